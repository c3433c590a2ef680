// Stand-in for the ads SDK's AdSize: the one size the app names, carrying nothing.
package com.google.android.gms.ads;

public final class AdSize {
    // The banner size BaseActivity picks.
    public static final AdSize j = new AdSize();
}
