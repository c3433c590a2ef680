/*
 * Binds TestActivity to its layout. The constructor first lets the base binding bind its own
 * views, then looks up fourteen required views into the activity's fields and hooks three buttons
 * to the activity's click handlers. The three button views are also kept on this object so that
 * unbind can detach their listeners later. unbind clears the activity fields and listeners before
 * handing over to the base class, reversing the constructor's order, and may run only once per
 * binding.
 */
package com.norrinia.conversationpro.ui.test;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.base.BaseActivity_ViewBinding;

public class TestActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a null value is how a second unbind call is detected.
     */
    public TestActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view; the other two button
     * fields serve the same purpose.
     */
    public View goCorrectButton;

    public View goButton;

    public View doneCorrectButton;

    @UiThread
    public TestActivity_ViewBinding(final TestActivity target, View source) {
        // Base-class bindings run first, so any views the base binds are in place before this
        // subclass binds its own.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.viewDoneCorrect = Utils.findRequiredViewAsType(source, R.id.view_done_correct, "field 'viewDoneCorrect'", FrameLayout.class);
        target.viewCheckCorrect = Utils.findRequiredViewAsType(source, R.id.view_check_correct, "field 'viewCheckCorrect'", FrameLayout.class);
        target.viewCheck1 = Utils.findRequiredViewAsType(source, R.id.view_check_1, "field 'viewCheck1'", FrameLayout.class);
        target.textResults = Utils.findRequiredViewAsType(source, R.id.txt_text_results, "field 'textResults'", TextView.class);
        target.txtReward = Utils.findRequiredViewAsType(source, R.id.txt_reward, "field 'txtReward'", TextView.class);
        target.txtCountTest = Utils.findRequiredViewAsType(source, R.id.txt_count_test, "field 'txtCountTest'", TextView.class);
        target.imgCorrect = Utils.findRequiredViewAsType(source, R.id.img_correct, "field 'imgCorrect'", ImageView.class);
        target.viewTemp = Utils.findRequiredViewAsType(source, R.id.view_temp, "field 'viewTemp'", FrameLayout.class);
        target.imgStar1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'imgStar1'", ImageView.class);
        target.imgStar2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'imgStar2'", ImageView.class);
        target.imgStar3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'imgStar3'", ImageView.class);
        target.imgCorrectDone = Utils.findRequiredViewAsType(source, R.id.view_img_correct_done, "field 'imgCorrectDone'", ImageView.class);
        target.txtCorrectDone = Utils.findRequiredViewAsType(source, R.id.txtCorrectDone, "field 'txtCorrectDone'", TextView.class);
        target.progressOne = Utils.findRequiredViewAsType(source, R.id.progress_one, "field 'progressOne'", ProgressBar.class);
        View view;
        // Only the click is bound for this button, not a field on the activity; the ButterKnife
        // debouncing listener drops a click that arrives while a previous click is still being
        // handled.
        view = Utils.findRequiredView(source, R.id.btn_go_correct, "method 'onClickGoCorrect'");
        goCorrectButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoCorrect();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go, "method 'onClickGo'");
        goButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGo();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_done_correct, "method 'onClickDoneCorrect'");
        doneCorrectButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDoneCorrect();
            }
        });
    }

    @Override
    public void unbind() {
        TestActivity target = this.target;
        // A second call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other steps, so the binding counts as unbound even if a later step
        // throws.
        this.target = null;

        target.viewDoneCorrect = null;
        target.viewCheckCorrect = null;
        target.viewCheck1 = null;
        target.textResults = null;
        target.txtReward = null;
        target.txtCountTest = null;
        target.imgCorrect = null;
        target.viewTemp = null;
        target.imgStar1 = null;
        target.imgStar2 = null;
        target.imgStar3 = null;
        target.imgCorrectDone = null;
        target.txtCorrectDone = null;
        target.progressOne = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which capture
        // the activity.
        goCorrectButton.setOnClickListener(null);
        goCorrectButton = null;
        goButton.setOnClickListener(null);
        goButton = null;
        doneCorrectButton.setOnClickListener(null);
        doneCorrectButton = null;

        // Base unbind runs last, the reverse of the constructor, where the base bound first.
        super.unbind();
    }
}
