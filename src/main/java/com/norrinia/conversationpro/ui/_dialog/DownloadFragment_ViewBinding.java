/*
 * Assigns the progress text and loading image of a DownloadFragment from its layout and clears
 * them again on unbind; no click handlers are attached.
 */
package com.norrinia.conversationpro.ui._dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;

public class DownloadFragment_ViewBinding implements Unbinder {
    public DownloadFragment target;

    @UiThread
    public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
        this.target = target;

        // Both lookups throw if a view is missing or has another type.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
        target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadFragment target = this.target;
        // Calling unbind a second time throws, since target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.progress = null;
        target.imgLoading = null;
    }
}
