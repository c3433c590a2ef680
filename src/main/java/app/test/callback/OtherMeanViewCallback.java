/*
 * Follows the same flow as MeanViewCallback, but stores the meaning on the object from
 * getOtherConversation; txtMean shows it either way, and onError does nothing.
 */
package app.test.callback;

import app.repository.ResultCallback;

import com.norrinia.conversationpro.ui.test.fragment.TTrueFalseFragment;

public class OtherMeanViewCallback implements ResultCallback {
    public final TTrueFalseFragment fragment;

    public OtherMeanViewCallback(TTrueFalseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object mean) {
        final String meanValue = (String) mean;
        try {
            // While the fragment is being removed both updates are skipped; otherwise each target
            // is updated only if it is non-null, independently of the other.
            if (!fragment.isRemoving()) {
                if (TTrueFalseFragment.getOtherConversation(fragment) != null) {
                    TTrueFalseFragment.getOtherConversation(fragment).setContentMean(meanValue);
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
