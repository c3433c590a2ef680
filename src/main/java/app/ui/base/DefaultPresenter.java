package app.ui.base;

import com.google.android.gms.ads.AdListener;
import com.norrinia.conversationpro.ui.base.BaseActivity;

/**
 * Base activity presenter class
 */
public class DefaultPresenter extends AdListener {

    /**
     * Keeps nothing from the activity argument, and onAdLoaded() has no body.
     */
    public DefaultPresenter(BaseActivity activity) {
    }

    @Override
    public void onAdLoaded() {

    }
}
