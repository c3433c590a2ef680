/*
 * Binds the learn card's views for ButterKnife. Two text views are stored on the target. Three
 * clickable views are stored and also given listeners, and the translate button only gets a
 * listener. Every listener is a DebouncingOnClickListener that calls the matching no-argument
 * handler on the target. unbind nulls the target's fields, removes each listener, and may be
 * called only once.
 */
package com.norrinia.conversationpro.ui.learn.viewhodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;

public class LearnView_ViewBinding implements Unbinder {
    public LearnView target;

    public View viewCbLove;

    public View viewImgVolume;

    public View viewImgMicroSpeak;

    public View viewBtnTranslate;

    @UiThread
    public LearnView_ViewBinding(final LearnView target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is absent from the inflated layout, naming the
        // field or method in the message. Binding therefore fails as a whole rather than leaving a
        // null field.
        target.txtMean = Utils.findRequiredViewAsType(source, R.id.txtMean, "field 'txtMean'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_micro_speak, "field 'record' and method 'onClickSpeak'");
        // castView checks the found view's type, so an img_micro_speak that is not an ImageView
        // throws here.
        target.record = Utils.castView(view, R.id.img_micro_speak, "field 'record'", ImageView.class);
        viewImgMicroSpeak = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSpeak();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_volume, "field 'volume' and method 'onClickVolume'");
        target.volume = Utils.castView(view, R.id.img_volume, "field 'volume'", ImageView.class);
        viewImgVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVolume();
            }
        });
        view = Utils.findRequiredView(source, R.id.cbLove, "field 'cbLove' and method 'onClickLove'");
        target.cbLove = Utils.castView(view, R.id.cbLove, "field 'cbLove'", AppCompatCheckBox.class);
        viewCbLove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLove();
            }
        });
        // LearnView has no field for btn_translate, so the view is kept only in viewBtnTranslate
        // for unbind.
        view = Utils.findRequiredView(source, R.id.btn_translate, "method 'onClickTranslate'");
        viewBtnTranslate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTranslate();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LearnView target = this.target;
        // A second call throws, because target is cleared before anything else happens.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMean = null;
        target.txtTitle = null;
        target.record = null;
        target.volume = null;
        target.cbLove = null;

        // The listeners are removed so the views no longer hold the anonymous classes, which
        // reference the target.
        viewImgMicroSpeak.setOnClickListener(null);
        viewImgMicroSpeak = null;
        viewImgVolume.setOnClickListener(null);
        viewImgVolume = null;
        viewCbLove.setOnClickListener(null);
        viewCbLove = null;
        viewBtnTranslate.setOnClickListener(null);
        viewBtnTranslate = null;
    }
}
