// Stand-in for the ads SDK's AdRequest: built and handed to the stand-in ads, which load nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    // The request data an interstitial's loader is handed; nothing reads it.
    public final Object a = new Object();

    public static final class Builder {
        // addTestDevice
        public Builder a(String deviceId) {
            return this;
        }

        // build
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
