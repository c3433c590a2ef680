/*
 * Connects PracticeActivity's ten view fields and three buttons to the inflated layout, then
 * disconnects them again. The constructor runs the base binding and then finds each view by id,
 * failing with the given description when one is missing. Each button's click goes to
 * target.onClicked through ButterKnife's debouncing listener, which drops multiple clicks posted
 * in the same frame. The button views are kept in fields only so that unbind can detach their
 * listeners. unbind works once: it nulls target, every view field and every button field, then
 * delegates to the base unbind.
 */
package com.norrinia.conversationpro.ui.practice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.base.BaseActivity_ViewBinding;

public class PracticeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PracticeActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  public View replayButton;

  public View nextLessonButton;

  public View backTimeLineButton;

  @UiThread
  public PracticeActivity_ViewBinding(PracticeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each button lookup in turn.
    View view;
    target.listConversations = Utils.findRequiredViewAsType(source, R.id.listConversations, "field 'listConversations'", RecyclerView.class);
    target.overlapLayout = Utils.findRequiredView(source, R.id.overlap_layout, "field 'overlapLayout'");
    target.prepareLayout = Utils.findRequiredView(source, R.id.prepare_layout, "field 'prepareLayout'");
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.ic_reward = Utils.findRequiredViewAsType(source, R.id.ic_reward, "field 'ic_reward'", ImageView.class);
    target.txt_reward = Utils.findRequiredViewAsType(source, R.id.txt_reward, "field 'txt_reward'", TextView.class);
    target.listPersons = Utils.findRequiredViewAsType(source, R.id.listPersons, "field 'listPersons'", RecyclerView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'layoutHeader'", FrameLayout.class);
    target.layoutTimeLine = Utils.findRequiredViewAsType(source, R.id.view_time_line, "field 'layoutTimeLine'", LinearLayout.class);
    target.layout_next_lesson = Utils.findRequiredViewAsType(source, R.id.layout_next_lesson, "field 'layout_next_lesson'", FrameLayout.class);
    // The description names the bound method, and it appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_replay, "method 'onClicked'");
    replayButton = view;
    // All three buttons share onClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_lesson, "method 'onClicked'");
    nextLessonButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_time_line, "method 'onClicked'");
    backTimeLineButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeActivity target = this.target;
    // A second call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listConversations = null;
    target.overlapLayout = null;
    target.prepareLayout = null;
    target.timer = null;
    target.ic_reward = null;
    target.txt_reward = null;
    target.listPersons = null;
    target.layoutHeader = null;
    target.layoutTimeLine = null;
    target.layout_next_lesson = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call into
    // the activity.
    replayButton.setOnClickListener(null);
    replayButton = null;
    nextLessonButton.setOnClickListener(null);
    nextLessonButton = null;
    backTimeLineButton.setOnClickListener(null);
    backTimeLineButton = null;

    // The base class's bindings are cleared last.
    super.unbind();
  }
}
