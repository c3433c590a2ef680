/*
 * Binds BaseActivity's four required views from a root view and clears them again, in
 * ButterKnife's binding pattern.
 */
package com.norrinia.conversationpro.ui.base;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;

public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;

    /**
     * Each lookup throws, naming the field, if the id is missing; the progress bar also throws if
     * its view is not a ProgressBar.
     */
    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.mOverLapLayout = Utils.findRequiredView(source, R.id.overlap_layout, "field 'mOverLapLayout'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mLayoutNoInternet = Utils.findRequiredView(source, R.id.layout_no_internet, "field 'mLayoutNoInternet'");
        target.btnTryAgain = Utils.findRequiredView(source, R.id.btn_try_again, "field 'btnTryAgain'");
    }

    /**
     * Clears target first, so a second call throws instead of clearing twice; the views are then
     * nulled on the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOverLapLayout = null;
        target.mProgressBar = null;
        target.mLayoutNoInternet = null;
        target.btnTryAgain = null;
    }
}
