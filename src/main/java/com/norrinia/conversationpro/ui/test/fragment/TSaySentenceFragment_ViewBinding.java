/*
 * Copies the views of a TSaySentenceFragment, found in a source view, into the fragment's fields
 * and attaches debounced click handlers to three of them; unbind undoes this. The check button
 * stops any recognition and speaker animation, then reports a result through the fragment's
 * listener. The speaker frame needs a network connection and record permission. It creates the
 * recognizer on first use and starts it with the fragment's cleaned word. The three view fields
 * keep the clickable views so unbind can remove their listeners, and unbind works only once per
 * binding.
 */
package com.norrinia.conversationpro.ui.test.fragment;

import app.core.common.helper.net.NetworkUtils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.ui.base.BaseFragment;
import app.core.common.ui.speech.helper.SpeakerAnimation;
import app.core.common.ui.speech.helper.SpeechRecognizerHelper;
import app.test.callback.SpeechCallback;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.test.TestActivity;

public class TSaySentenceFragment_ViewBinding implements Unbinder {
  public TSaySentenceFragment target;

  /**
   * Like the next two fields, this holds a clickable view only so that unbind can later clear its
   * listener.
   */
  public View viewTxtBtnCheck;

  public View viewImgVolume;

  public View viewFrameSpeaker;

  @UiThread
  public TSaySentenceFragment_ViewBinding(final TSaySentenceFragment target, View source) {
    this.target = target;

    View view;
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.txtWord, "field 'txtWord'", TextView.class);
    // findRequiredView fails if the layout lacks this id, and the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.txt_btn_check, "field 'txtBtnCheck' and method 'onCheck'");
    target.txtBtnCheck = Utils.castView(view, R.id.txt_btn_check, "field 'txtBtnCheck'", TextView.class);
    viewTxtBtnCheck = view;
    // Butterknife's debouncing listener drops taps that arrive before handling of the previous tap
    // is re-enabled, so a double tap reports only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both the recognizer and the animation are null-checked because the recognizer only
        // exists after the first speaker tap.
        SpeechRecognizerHelper recognizer = target.speechRecognizer;
        if (recognizer != null) {
          recognizer.stop();
        }
        SpeakerAnimation animation = target.speakerAnimation;
        if (animation != null) {
          animation.stop();
        }
        BaseFragment.ResultListener listener = target.listener;
        if (listener != null) {
          // The result is always reported as true, true with no text, whatever was or wasn't
          // recognized.
          listener.onResult(true, true, null);
        }
      }
    });
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_volume, "field 'imgVolume' and method 'onClickAudio'");
    target.imgVolume = Utils.castView(view, R.id.img_volume, "field 'imgVolume'", ImageView.class);
    viewImgVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // getActivity returns null once the fragment is detached, and then nothing plays. The cast
        // assumes the host is TestActivity.
        if (target.getActivity() != null) {
          ((TestActivity) target.getActivity()).playConversation(target.conversation);
        }
      }
    });
    target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.imgStar1, "field 'imgStar1'", ImageView.class);
    target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.imgStar2, "field 'imgStar2'", ImageView.class);
    target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.imgStar3, "field 'imgStar3'", ImageView.class);
    target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.imgStar4, "field 'imgStar4'", ImageView.class);
    target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.imgStar5, "field 'imgStar5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fr_speaker, "field 'frameSpeaker' and method 'onClickSpeaker'");
    target.frameSpeaker = Utils.castView(view, R.id.fr_speaker, "field 'frameSpeaker'", FrameLayout.class);
    viewFrameSpeaker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // With no connection, only a short toast appears and recognition is not touched.
        if (!NetworkUtils.isOnline(target.activity)) {
          Toast.makeText(target.activity, R.string.message_no_internet, Toast.LENGTH_SHORT).show();
        } else {
          TestActivity activity = (TestActivity) target.getActivity();
          if (activity != null) {
            // Without record permission, the tap only asks the activity to request it and starts
            // nothing.
            if (activity.getRecordPermission().checkPermissions()) {
              // While the animation is already running, a tap restarts recognition and counts one
              // more attempt. attemptCount is not raised on the tap that starts the animation.
              if (target.speakerAnimation.running) {
                SpeechRecognizerHelper recognizer = target.speechRecognizer;
                if (recognizer != null) {
                  recognizer.start(target.getCleanWord());
                  target.attemptCount++;
                }
              } else {
                // Create the recognizer lazily on the first tap
                if (target.speechRecognizer == null) {
                  target.speechRecognizer = new SpeechRecognizerHelper(target.activity, new SpeechCallback(target));
                }
                // The recognizer starts before the animation, so the animation's running flag
                // turns true only after recognition has begun.
                target.speechRecognizer.start(target.getCleanWord());
                target.speakerAnimation.start();
              }
            } else {
              activity.requestRecordAudio();
            }
          }
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a second unbind call hits the null check and throws.
    TSaySentenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWord = null;
    target.txtBtnCheck = null;
    target.btnCheck = null;
    target.imgVolume = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.imgStar4 = null;
    target.imgStar5 = null;
    target.frameSpeaker = null;

    // Removing the listeners drops the anonymous handlers, and with them the captured target
    // reference the handlers hold.
    viewTxtBtnCheck.setOnClickListener(null);
    viewTxtBtnCheck = null;
    viewImgVolume.setOnClickListener(null);
    viewImgVolume = null;
    viewFrameSpeaker.setOnClickListener(null);
    viewFrameSpeaker = null;
  }
}
