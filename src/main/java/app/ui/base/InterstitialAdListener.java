package app.ui.base;

import com.google.android.gms.ads.AdListener;
import com.norrinia.conversationpro.ui.base.BaseActivity;

/**
 * The listener an activity's interstitial ad gets when it is set up; it ignores every event.
 */
public class InterstitialAdListener extends AdListener {

    /**
     * Keeps nothing from the activity argument, and onAdLoaded() has no body.
     */
    public InterstitialAdListener(BaseActivity activity) {
    }

    @Override
    public void onAdLoaded() {

    }
}
