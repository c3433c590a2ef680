/*
 * Receives a looked-up meaning as a String and, unless the fragment is being removed, stores it on
 * the fragment's conversation and shows it in txtMean; errors are ignored.
 */
package app.test.callback;

import app.repository.ResultCallback;

import com.norrinia.conversationpro.ui.test.fragment.TTrueFalseFragment;

public class MeanViewCallback implements ResultCallback {
    public final TTrueFalseFragment fragment;

    public MeanViewCallback(TTrueFalseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object mean) {
        // The cast sits outside the try, so a non-String result throws to the caller instead of
        // being swallowed.
        final String meanValue = (String) mean;
        try {
            if (!fragment.isRemoving()) {
                if (TTrueFalseFragment.getConversation(fragment) != null) {
                    TTrueFalseFragment.getConversation(fragment).setContentMean(meanValue);
                }
                if (fragment.txtMean != null) {
                    fragment.txtMean.setText(meanValue);
                }
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onError() {

    }
}
