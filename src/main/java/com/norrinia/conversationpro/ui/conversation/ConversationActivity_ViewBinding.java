/*
 * Binds the conversation screen's views and its three buttons on top of the base activity's
 * bindings, and undoes both on unbind. Each button click goes through a debouncing listener into
 * ConversationActivity.onClicked, which tells the buttons apart by view id.
 */
package com.norrinia.conversationpro.ui.conversation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.base.BaseActivity_ViewBinding;

public class ConversationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept apart from the base binding's target, so this class can check and clear its own part
   * before delegating.
   */
  public ConversationActivity target2;

  /**
   * The button views are held so that unbind can detach their listeners.
   */
  public View replayButton;
  public View nextLessonButton;
  public View backTimeLineButton;

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    // The base bindings are set up first, then this screen's own fields.
    super(target, source);
    target2 = target;

    // Every lookup is required, so a layout without one of these ids fails during binding instead
    // of leaving a null field.
    target.listConversations = Utils.findRequiredViewAsType(source, R.id.listConversations, "field 'listConversations'", RecyclerView.class);
    target.overlapLayout = Utils.findRequiredView(source, R.id.overlap_layout, "field 'overlapLayout'");
    target.prepareLayout = Utils.findRequiredView(source, R.id.prepare_layout, "field 'prepareLayout'");
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'layoutHeader'", FrameLayout.class);
    target.layout_next_lesson = Utils.findRequiredViewAsType(source, R.id.layout_next_lesson, "field 'layout_next_lesson'", FrameLayout.class);
    target.layoutTimeLine = Utils.findRequiredViewAsType(source, R.id.view_time_line, "field 'layoutTimeLine'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_replay, "method 'onClicked'");
    replayButton = view;
    // The debouncing listener drops repeated clicks that arrive before the main thread has
    // processed the previous one, so a quick double tap on replay or next lesson runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_lesson, "method 'onClicked'");
    nextLessonButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_time_line, "method 'onClicked'");
    backTimeLineButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConversationActivity target = target2;
    // A second unbind throws, because target2 was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target2 = null;

    target.listConversations = null;
    target.overlapLayout = null;
    target.prepareLayout = null;
    target.timer = null;
    target.layoutHeader = null;
    target.layout_next_lesson = null;
    target.layoutTimeLine = null;

    // Removing the listeners drops the references from the buttons back to the activity.
    replayButton.setOnClickListener(null);
    replayButton = null;
    nextLessonButton.setOnClickListener(null);
    nextLessonButton = null;
    backTimeLineButton.setOnClickListener(null);
    backTimeLineButton = null;

    // The base bindings are cleared last.
    super.unbind();
  }
}
