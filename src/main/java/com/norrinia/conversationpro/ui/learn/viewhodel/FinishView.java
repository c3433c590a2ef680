/*
 * Inflates the end-of-lesson panel into this frame and sends clicks from both of its buttons to
 * one handler that switches on the view id. Both actions reach the learn screen through the
 * listener, which must be a LearnActivity.FinishActions. Finishing marks the category learned if
 * it is not already, then closes the screen. The next-lesson button opens the test.
 */
package com.norrinia.conversationpro.ui.learn.viewhodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.learn.LearnActivity;

public class FinishView extends FrameLayout {

    @BindView(R.id.layout_next_lesson)
    public FrameLayout layout_next_lesson;
    public FinishListener listener;

    public FinishView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_finish_learn, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * With no listener set, a click does nothing. The cast to LearnActivity.FinishActions is
     * unchecked, so any other FinishListener implementation throws ClassCastException here.
     */
    @OnClick({R.id.btn_next_lesson, R.id.btn_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                if (listener != null) {
                    LearnActivity.FinishActions listener = (LearnActivity.FinishActions) this.listener;
                    // Mark the lesson as learned before closing the screen
                    if (!LearnActivity.getCategory(listener.activity).getIsLearn())
                        listener.activity.getAppHelper().markLearned(LearnActivity.getCategory(listener.activity).getId());
                    listener.activity.finish();
                }
                break;
            case R.id.btn_next_lesson:
                if (listener != null) {
                    LearnActivity.FinishActions listener = (LearnActivity.FinishActions) this.listener;
                    listener.activity.openTest();
                }
                break;
        }
    }

    /**
     * Declares no methods. onClick reaches the learn screen only through the FinishActions cast,
     * not through this interface.
     */
    public interface FinishListener {

    }
}
