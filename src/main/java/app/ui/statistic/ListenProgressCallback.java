/*
 * Receives a listening progress count from a repository call and sets it on the fragment's listen
 * progress bar. Errors are ignored.
 */
package app.ui.statistic;

import app.repository.ResultCallback;

import com.norrinia.conversationpro.ui.statistic.StatisticFragment;

public class ListenProgressCallback implements ResultCallback {
    public final StatisticFragment fragment;

    public ListenProgressCallback(StatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not an Integer throws ClassCastException, and a null result throws when
        // it is unboxed for setProgress.
        Integer completed = (Integer) result;
        fragment.progressListen.setProgress(completed);
    }

    @Override
    public void onError() {

    }
}
