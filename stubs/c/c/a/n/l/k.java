// Stand-in for Glide 4's DiskCacheStrategy under its obfuscated name c.c.a.n.l.k: holds the real
// com.bumptech.glide.load.engine.DiskCacheStrategy.
package c.c.a.n.l;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class k {
    // The one constant the app uses; it caches the collection images, so ALL (gaps.md 1.6).
    public static final k b = new k(DiskCacheStrategy.ALL);

    public final DiskCacheStrategy strategy;

    public k(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
