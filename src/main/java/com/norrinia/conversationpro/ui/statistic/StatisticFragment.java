/*
 * Shows the learner's listening and speaking progress and a purchase panel. After the view is
 * inflated and bound, it sets both bars' range and hides the purchase panel for buyers. It then
 * starts two background counts whose results go to SpeakProgressCallback and
 * ListenProgressCallback on the main thread. The purchase button opens a RemoveAdsDialog that
 * hands the purchase itself to the hosting activity.
 */
package com.norrinia.conversationpro.ui.statistic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.repository.AppSession;
import app.repository.ErrorConsumer;
import app.repository.ResultCallback;
import app.ui.base.BaseFragment;
import app.ui.statistic.ListenProgressCallback;
import app.ui.statistic.SpeakProgressCallback;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui._dialog.RemoveAdsDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StatisticFragment extends BaseFragment {

  @BindView(R.id.progress_listen)
  public ProgressBar progressListen;

  @BindView(R.id.progress_speak)
  public ProgressBar progressSpeak;

  @BindView(R.id.viewPurchase)
  public View viewPurchase;

  @Nullable@Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
      container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_statistic, container, false);
    // The Unbinder is kept in the inherited field so the view bindings can be released later.
    unbinder = butterknife.ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getArguments();
    // Both bars share a maximum of 620, so the counts delivered later are drawn on one scale.
    progressListen.setMax(620);
    progressSpeak.setMax(620);
    if (activity.isPurchased()) {
      viewPurchase.setVisibility(View.GONE);
    } else {
      viewPurchase.setVisibility(View.VISIBLE);
    }
    // Load both progress counts in the background and deliver them to the callbacks
    AppSession speakSession = getDataManager();
    ResultCallback speakCallback = new SpeakProgressCallback(this);
    // The count runs on an IO thread and is delivered on the main thread. Any error is replaced by
    // the value AppSession.zeroOnError returns before it reaches the subscriber.
    speakSession.repository.countPracticedCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .onErrorReturn(AppSession::zeroOnError)
        .doOnError(error -> {
          AppSession.notifyError(speakCallback, error);
        }).subscribe(count -> AppSession.deliverResult(speakCallback, count),
            new ErrorConsumer(speakCallback));
    // The same pipeline runs again, with the count of read categories feeding the listen callback.
    AppSession listenSession = getDataManager();
    ResultCallback listenCallback = new ListenProgressCallback(this);
    listenSession.repository.countReadCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .onErrorReturn(AppSession::zeroOnError)
        .doOnError(error -> {
          AppSession.notifyError(listenCallback, error);
        }).subscribe(count -> AppSession.deliverResult(listenCallback, count),
            new ErrorConsumer(listenCallback));
  }

  @OnClick(R.id.btnPurchase)
  public void onClickPurchase() {
    RemoveAdsDialog removeAdsDialog = new RemoveAdsDialog(activity);
    // The dialog only calls back; the purchase is carried out by the activity.
    removeAdsDialog.purchaseCallback = () -> activity.purchaseProduct();
    removeAdsDialog.show();
  }
}
