// Stand-in for the ads SDK's InterstitialAd: never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    // Never called back, as nothing loads.
    public void setAdListener(AdListener listener) {
    }

    // Nothing is loaded.
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    // Nothing to show.
    public void show() {
    }
}
