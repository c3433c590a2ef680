// Stand-in for the ads SDK's InterstitialAd: never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    // The loader the app calls to load, check and show.
    public final Loader a_5 = new Loader();

    public InterstitialAd(Context context) {
    }

    // setAdUnitId
    public void a(String adUnitId) {
    }

    // setAdListener: never called back, as nothing loads.
    public void a(c.f.b.b.a.a_2 listener) {
    }

    public static final class Loader {
        // loadAd: nothing is loaded.
        public void a(Object request) {
        }

        // isLoaded
        public boolean a() {
            return false;
        }

        // show: nothing to show.
        public void b() {
        }
    }
}
