// Stand-in for Glide 4 (com.bumptech.glide.Glide) under its obfuscated name c.c.a.c_2: hands on to
// the real Glide.with.
package c.c.a;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class c_2 {
    // Glide.with(context)
    public static j a(Context context) {
        return new j(Glide.with(context));
    }

    // Glide.with(context) as well (the one caller that uses this name passes a Context too).
    public static j c(Context context) {
        return new j(Glide.with(context));
    }
}
