/*
 * Attaches tap handlers to a RemoveAdsDialog's close and purchase buttons without assigning any of
 * its fields. Close dismisses the dialog if it is showing. Purchase first runs the dialog's
 * purchaseCallback, when set, then dismisses. unbind detaches both listeners once.
 */
package com.norrinia.conversationpro.ui._dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;

public class RemoveAdsDialog_ViewBinding implements Unbinder {
    public RemoveAdsDialog target;
    public View closeButton;
    public View purchaseButton;

    @UiThread
    public RemoveAdsDialog_ViewBinding(RemoveAdsDialog target, View source) {
        this.target = target;

        // The quoted text only names the target in the error thrown if btn_close is missing.
        closeButton = Utils.findRequiredView(source, R.id.btn_close, "method 'ClickLate'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.isShowing()) {
                    target.dismiss();
                }
            }
        });
        purchaseButton = Utils.findRequiredView(source, R.id.btnPurchase, "method 'ClickDown'");
        purchaseButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The callback runs before dismiss, so the dialog is still showing while it runs;
                // with no callback the tap only closes the dialog.
                if (target.purchaseCallback != null) {
                    target.purchaseCallback.onPurchase();
                }
                if (target.isShowing()) {
                    target.dismiss();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
        purchaseButton.setOnClickListener(null);
        purchaseButton = null;
    }
}
