/*
 * Connects LearnActivity's pager, menu, progress bar and two switches from the inflated layout.
 * Both switches are routed to onCheckChanged and both menu buttons to onClicked. The views that
 * carry listeners are also kept in fields here, so unbind can remove those listeners before
 * dropping the references.
 */
package com.norrinia.conversationpro.ui.learn;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.base.BaseActivity_ViewBinding;

public class LearnActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LearnActivity target;

  public View autoPlaySwitch;

  public View hideTranscriptionSwitch;

  public View settingButton;

  public View closeButton;

  @UiThread
  public LearnActivity_ViewBinding(final LearnActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listConversation = Utils.findRequiredViewAsType(source, R.id.listConversation, "field 'listConversation'", ViewPager.class);
    target.menu = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
    target.progressOne = Utils.findRequiredViewAsType(source, R.id.progress_one, "field 'progressOne'", ProgressBar.class);
    // Each switch is looked up once as a View, cast to Switch for the activity field, and kept
    // untyped here. The description names both the field and the method, so a missing id reports
    // both uses.
    View view = Utils.findRequiredView(source, R.id.switch_auto_play, "field 'switch_auto_play' and method 'onCheckChanged'");
    target.switch_auto_play = Utils.castView(view, R.id.switch_auto_play, "field 'switch_auto_play'", Switch.class);
    autoPlaySwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_hide_scription, "field 'switch_hide_scription' and method 'onCheckChanged'");
    target.switch_hide_scription = Utils.castView(view, R.id.switch_hide_scription, "field 'switch_hide_scription'", Switch.class);
    hideTranscriptionSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckChanged(button, checked);
      }
    });
    // The two buttons share onClicked, which tells them apart by the clicked view's id; debouncing
    // filters rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onClicked'");
    settingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LearnActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listConversation = null;
    target.menu = null;
    target.progressOne = null;
    target.switch_auto_play = null;
    target.switch_hide_scription = null;

    ((CompoundButton) autoPlaySwitch).setOnCheckedChangeListener(null);
    autoPlaySwitch = null;
    ((CompoundButton) hideTranscriptionSwitch).setOnCheckedChangeListener(null);
    hideTranscriptionSwitch = null;
    settingButton.setOnClickListener(null);
    settingButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;

    super.unbind();
  }
}
