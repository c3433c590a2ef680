/*
 * Binds the complete-the-sentence fragment's views and clicks. Three plain views are looked up,
 * four radio buttons are both stored in the fragment and routed to its onRadioButtonClicked, and
 * the check button's listener grades the answer. Grading compares the fragment's correctAnswer and
 * selectedAnswer case-insensitively and passes the verdict and the correct answer to the
 * fragment's ResultListener, if one is set. Every view with a listener is also kept here so unbind
 * can detach it, and unbind may run only once.
 */
package com.norrinia.conversationpro.ui.test.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.ui.base.BaseFragment;

import com.norrinia.conversationpro.R;

public class TCompleteSentenceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public TCompleteSentenceFragment target;

    public View radio1View;

    public View radio2View;

    public View radio3View;

    public View radio4View;

    public View checkView;

    @UiThread
    public TCompleteSentenceFragment_ViewBinding(final TCompleteSentenceFragment target, View source) {
        this.target = target;

        target.layoutCheck = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layoutCheck'", FrameLayout.class);
        target.txtWord = Utils.findRequiredViewAsType(source, R.id.txtWord, "field 'txtWord'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup'", RadioGroup.class);
        View view;
        // The layout id radio0 feeds the field radio1, and each of the four buttons is offset by
        // one this way, so renaming ids or fields must keep the pairs in step.
        view = Utils.findRequiredView(source, R.id.radio0, "field 'radio1' and method 'onRadioButtonClicked'");
        // castView throws if the found view is not a RadioButton, naming the quoted field in the
        // message.
        target.radio1 = Utils.castView(view, R.id.radio0, "field 'radio1'", RadioButton.class);
        radio1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam turns the clicked view into the RadioButton the handler expects,
                // failing with a message naming both methods if the view is some other type.
                target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio1, "field 'radio2' and method 'onRadioButtonClicked'");
        target.radio2 = Utils.castView(view, R.id.radio1, "field 'radio2'", RadioButton.class);
        radio2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio2, "field 'radio3' and method 'onRadioButtonClicked'");
        target.radio3 = Utils.castView(view, R.id.radio2, "field 'radio3'", RadioButton.class);
        radio3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio3, "field 'radio4' and method 'onRadioButtonClicked'");
        target.radio4 = Utils.castView(view, R.id.radio3, "field 'radio4'", RadioButton.class);
        radio4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
            }
        });
        // Only the click is bound for the check button; no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.btn_check, "method 'onCheck'");
        checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                TCompleteSentenceFragment fragment = target;
                // Both fields are read at click time: with nothing chosen, selectedAnswer is empty
                // and matches only an empty correctAnswer, while "Help" matches "help".
                boolean isCorrect = fragment.correctAnswer.equalsIgnoreCase(fragment.selectedAnswer);
                // The listener belongs to BaseFragment; without one, the result is computed and
                // discarded.
                BaseFragment.ResultListener listener = fragment.listener;
                if (listener != null) {
                    // The second argument is always false from this button, and the third carries
                    // the expected word.
                    listener.onResult(isCorrect, false, fragment.correctAnswer);
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TCompleteSentenceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment fields so the fragment no longer refers to the old view tree.
        target.layoutCheck = null;
        target.txtWord = null;
        target.radioGroup = null;
        target.radio1 = null;
        target.radio2 = null;
        target.radio3 = null;
        target.radio4 = null;

        // This class implements Unbinder directly, so there is no base unbind to call after these
        // steps.
        radio1View.setOnClickListener(null);
        radio1View = null;
        radio2View.setOnClickListener(null);
        radio2View = null;
        radio3View.setOnClickListener(null);
        radio3View = null;
        radio4View.setOnClickListener(null);
        radio4View = null;
        checkView.setOnClickListener(null);
        checkView = null;
    }
}
