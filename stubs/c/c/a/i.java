// Stand-in for Glide 4's RequestBuilder under its obfuscated name c.c.a.i: holds the real
// com.bumptech.glide.RequestBuilder and hands on to it.
package c.c.a;

import android.widget.ImageView;

import c.c.a.n.l.k;

import com.bumptech.glide.RequestBuilder;

public class i {
    public RequestBuilder<?> builder;

    public i(RequestBuilder<?> builder) {
        this.builder = builder;
    }

    // load(resourceId). A bare int goes to a(int) (error) instead, so callers box the id.
    public i a(Integer resourceId) {
        builder = builder.load(resourceId);
        return this;
    }

    // error(resourceId)
    public i a(int resourceId) {
        builder = builder.error(resourceId);
        return this;
    }

    // placeholder(resourceId)
    public i b(int resourceId) {
        builder = builder.placeholder(resourceId);
        return this;
    }

    // diskCacheStrategy
    public i a(k strategy) {
        builder = builder.diskCacheStrategy(strategy.strategy);
        return this;
    }

    // into(view)
    public void a(ImageView view) {
        builder.into(view);
    }
}
