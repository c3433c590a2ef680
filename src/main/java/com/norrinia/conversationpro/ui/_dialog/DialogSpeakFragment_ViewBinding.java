/*
 * Connects a DialogSpeakFragment to its layout. The constructor looks up the title, star and
 * speaker views, assigns them to the dialog's fields, and attaches tap handlers to the speaker and
 * close button. The speaker handler drives the dialog's recognizer and animation, and the close
 * handler dismisses the dialog if it is showing. unbind reverses this once, nulling the fields and
 * detaching both listeners.
 */
package com.norrinia.conversationpro.ui._dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.ui.dialog.SpeechController;
import app.core.common.ui.speech.helper.SpeechRecognizerHelper;

import com.norrinia.conversationpro.R;

public class DialogSpeakFragment_ViewBinding implements Unbinder {
    public DialogSpeakFragment target;
    public View frameSpeakerView;
    public View closeButtonView;

    @UiThread
    public DialogSpeakFragment_ViewBinding(DialogSpeakFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error.
        target.txtTitleBack = Utils.findRequiredViewAsType(source, R.id.txtTitleBack, "field 'txtTitleBack'", TextView.class);
        target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.imgStar1, "field 'imgStar1'", ImageView.class);
        target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.imgStar2, "field 'imgStar2'", ImageView.class);
        target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.imgStar3, "field 'imgStar3'", ImageView.class);
        target.imgStar4 = Utils.findRequiredViewAsType(source, R.id.imgStar4, "field 'imgStar4'", ImageView.class);
        target.imgStar5 = Utils.findRequiredViewAsType(source, R.id.imgStar5, "field 'imgStar5'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.fr_speaker, "field 'frameSpeaker' and method 'onClickSpeaker'");
        target.frameSpeaker = Utils.castView(view, R.id.fr_speaker, "field 'frameSpeaker'", FrameLayout.class);
        // Kept so unbind can detach this listener later.
        frameSpeakerView = view;
        // DebouncingOnClickListener ignores taps arriving in quick succession, so a double tap
        // runs doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // While the animation runs, a tap starts listening again and counts a repeat. If no
                // recognizer exists yet, the tap does nothing.
                if (target.speakerAnimation.running) {
                    if (target.speechRecognizer != null) {
                        target.speechRecognizer.start(target.getCleanContentWord());
                        target.clickCount++;
                    }
                } else {
                    // The recognizer is created on the first tap and reused after that. The animation
                    // starts after listening begins.
                    if (target.speechRecognizer == null) {
                        target.speechRecognizer = new SpeechRecognizerHelper(target.context, new SpeechController(target));
                    }
                    target.speechRecognizer.start(target.getCleanContentWord());
                    target.speakerAnimation.start();
                }
            }
        });
        // The close button needs no field on the dialog; only its view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'ClickLate'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.isShowing()) {
                    target.dismiss();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogSpeakFragment target = this.target;
        // A second call finds target null and throws, so unbind must be called at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Only the view fields are cleared; speechRecognizer and speakerAnimation are left to the
        // dialog's own detach handling.
        target.txtTitleBack = null;
        target.imgStar1 = null;
        target.imgStar2 = null;
        target.imgStar3 = null;
        target.imgStar4 = null;
        target.imgStar5 = null;
        target.frameSpeaker = null;

        // Detaching the listeners drops their references to the dialog, so the views no longer
        // keep it reachable.
        frameSpeakerView.setOnClickListener(null);
        frameSpeakerView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
