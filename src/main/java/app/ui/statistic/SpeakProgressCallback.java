/*
 * Receives a speaking progress count from a repository call and sets it on the fragment's speak
 * progress bar. Errors are ignored.
 */
package app.ui.statistic;

import app.repository.ResultCallback;

import com.norrinia.conversationpro.ui.statistic.StatisticFragment;

public class SpeakProgressCallback implements ResultCallback {
    public final StatisticFragment fragment;

    public SpeakProgressCallback(StatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not an Integer throws ClassCastException, and a null result throws when
        // it is unboxed.
        Integer completed = (Integer) result;
        fragment.progressSpeak.setProgress(completed);
    }

    @Override
    public void onError() {

    }
}
