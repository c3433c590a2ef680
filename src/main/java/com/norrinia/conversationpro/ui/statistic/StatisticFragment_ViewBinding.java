/*
 * Binds StatisticFragment to its layout. The constructor looks up the two progress bars and the
 * purchase panel into the fragment's fields and wires five buttons to debounced click handlers.
 * Share and rate call into the host activity, favorite and change-language start new screens, and
 * purchase calls the fragment's own onClickPurchase. unbind reverses all of this and may run only
 * once.
 */
package com.norrinia.conversationpro.ui.statistic;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.favorite.FavoriteActivity;
import com.norrinia.conversationpro.ui.language.ChooseLanguageActivity;

public class StatisticFragment_ViewBinding implements Unbinder {
  public StatisticFragment target;

  /**
   * Each button view is kept so unbind can detach its listener.
   */
  public View viewShare;

  public View viewRate;

  public View viewFavorite;

  public View viewPurchaseButton;

  public View viewChangeLanguage;

  @UiThread
  public StatisticFragment_ViewBinding(final StatisticFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the layout; the quoted text names the field
    // or handler in that error message.
    target.progressListen = Utils.findRequiredViewAsType(source, R.id.progress_listen, "field 'progressListen'", ProgressBar.class);
    target.progressSpeak = Utils.findRequiredViewAsType(source, R.id.progress_speak, "field 'progressSpeak'", ProgressBar.class);
    target.viewPurchase = Utils.findRequiredView(source, R.id.viewPurchase, "field 'viewPurchase'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onClickShare'");
    viewShare = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first is handled, so
    // a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activity.shareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRate, "method 'onClickRate'");
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activity.openInPlayStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFavorite, "method 'onClickFavorite'");
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The intent is built from the host activity but started through the fragment.
        target.startActivity(FavoriteActivity.createIntent(target.activity));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPurchase, "method 'onClickPurchase'");
    viewPurchaseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPurchase();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeLanguage, "method 'onChangeLanguage'");
    viewChangeLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startActivity(ChooseLanguageActivity.createIntent(target.activity));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticFragment target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressListen = null;
    target.progressSpeak = null;
    target.viewPurchase = null;

    // Listeners are removed before the references are dropped, so the button views no longer hold
    // handlers that reach the fragment.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewPurchaseButton.setOnClickListener(null);
    viewPurchaseButton = null;
    viewChangeLanguage.setOnClickListener(null);
    viewChangeLanguage = null;
  }
}
