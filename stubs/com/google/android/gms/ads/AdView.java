// Stand-in for the ads SDK's banner AdView: an empty FrameLayout that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    // Nothing is loaded.
    public void loadAd(AdRequest request) {
    }
}
