/*
 * Wires the finish panel's views for ButterKnife. The constructor looks up the required views in
 * the inflated layout, stores the next-lesson frame on the target, and sends clicks from both
 * buttons to the same onClick. unbind reverses each of those steps. The two button views are kept
 * in fields so that unbind can detach their listeners.
 */
package com.norrinia.conversationpro.ui.learn.viewhodel;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;

public class FinishView_ViewBinding implements Unbinder {
    public FinishView target;

    public View viewBtnFinish;

    public View viewBtnNextLesson;

    @UiThread
    public FinishView_ViewBinding(final FinishView target, View source) {
        this.target = target;

        View view;
        target.layout_next_lesson = Utils.findRequiredViewAsType(source, R.id.layout_next_lesson, "field 'layout_next_lesson'", FrameLayout.class);
        // findRequiredView throws if the id is missing from the layout, so a layout without either
        // button fails at bind time rather than on the first click.
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
        viewBtnFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next_lesson, "method 'onClick'");
        viewBtnNextLesson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishView target = this.target;
        // Because target is cleared first, a second unbind throws instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_next_lesson = null;

        viewBtnFinish.setOnClickListener(null);
        viewBtnFinish = null;
        viewBtnNextLesson.setOnClickListener(null);
        viewBtnNextLesson = null;
    }
}
