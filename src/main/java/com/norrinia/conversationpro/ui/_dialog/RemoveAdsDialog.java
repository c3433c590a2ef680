package com.norrinia.conversationpro.ui._dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.norrinia.conversationpro.R;

/**
 * Offer to buy the app, shown for a locked category and from the statistics tab. The buttons are
 * wired in RemoveAdsDialog_ViewBinding: close dismisses, purchase calls purchaseCallback and then
 * dismisses.
 */
public class RemoveAdsDialog extends AppCompatDialog {

    /**
     * Optional; the dialog only signals the choice, the caller runs the purchase.
     */
    public PurchaseCallback purchaseCallback;

    public interface PurchaseCallback {
        void onPurchase();
    }

    public RemoveAdsDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remove_ads);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            // Full width, WRAP_CONTENT height, and a transparent window so the layout's own
            // background shows, as in DownloadFragment.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
