/*
 * Copies TTrueFalseFragment's views, found in a source view, into its fields and attaches
 * debounced click handlers to four views. The volume icon plays the fragment's conversation
 * through the host TestActivity. The true and false buttons swap their backgrounds and set
 * selectedAnswer to 1 or 0. The check button compares selectedAnswer with the fragment's
 * correctAnswer and reports the outcome through the fragment's listener. unbind nulls the fields
 * and detaches every listener, and it can run only once.
 */
package com.norrinia.conversationpro.ui.test.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.ui.base.BaseFragment;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.test.TestActivity;

public class TTrueFalseFragment_ViewBinding implements Unbinder {
  public TTrueFalseFragment target;

  public View viewImgVolume;

  public View viewBtnTrue;

  public View viewBtnFalse;

  /**
   * The check view has no matching field in the fragment, so this is its only reference, and it is
   * used by unbind.
   */
  public View viewBtnCheck;

  @UiThread
  public TTrueFalseFragment_ViewBinding(final TTrueFalseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_volume, "field 'imgVolume' and method 'onClickAudio'");
    target.imgVolume = Utils.castView(view, R.id.img_volume, "field 'imgVolume'", ImageView.class);
    viewImgVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // getActivity returns null once the fragment is detached, and then the tap does nothing.
        // The cast assumes the host is TestActivity.
        if (target.getActivity() != null) {
          ((TestActivity) target.getActivity()).playConversation(target.conversation);
        }
      }
    });
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.txtWord, "field 'txtWord'", TextView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txtMean, "field 'txtMean'", TextView.class);
    target.layoutCheck = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layoutCheck'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnTrue, "field 'btnTrue' and method 'onClickBtnTrue'");
    target.btnTrue = view;
    viewBtnTrue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The chosen button gets the filled background and the other gets the border, so only one
        // appears selected at a time.
        target.btnTrue.setBackgroundResource(R.drawable.shape_bg_btn);
        target.btnFalse.setBackgroundResource(R.drawable.shape_border);
        // 1 means true and 0 means false, matching how the fragment encodes correctAnswer.
        target.selectedAnswer = 1;
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFalse, "field 'btnFalse' and method 'onClickBtnFalse'");
    target.btnFalse = view;
    viewBtnFalse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnFalse.setBackgroundResource(R.drawable.shape_bg_btn);
        target.btnTrue.setBackgroundResource(R.drawable.shape_border);
        target.selectedAnswer = 0;
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onCheck'");
    viewBtnCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // selectedAnswer starts at -1. When correctAnswer is 0 or 1, checking before either button
        // is picked compares -1 with that value and counts as wrong.
        boolean isCorrect = target.selectedAnswer == target.correctAnswer;
        BaseFragment.ResultListener listener = target.listener;
        // The second argument is false here, unlike the sentence fragment's check, which passes
        // true.
        if (listener != null) {
          // Always sends this conversation's own meaning, even when otherConversation's meaning was
          // the one displayed.
          listener.onResult(isCorrect, false, target.conversation.getContentMean());
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TTrueFalseFragment target = this.target;
    // The target is cleared first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVolume = null;
    target.txtWord = null;
    target.txtMean = null;
    target.layoutCheck = null;
    target.btnTrue = null;
    target.btnFalse = null;

    viewImgVolume.setOnClickListener(null);
    viewImgVolume = null;
    viewBtnTrue.setOnClickListener(null);
    viewBtnTrue = null;
    viewBtnFalse.setOnClickListener(null);
    viewBtnFalse = null;
    // With its listener cleared, no handler on this view still refers to the fragment through its
    // captured target.
    viewBtnCheck.setOnClickListener(null);
    viewBtnCheck = null;
  }
}
