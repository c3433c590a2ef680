/*
 * Binds the listen-and-type fragment. Its volume image asks the hosting TestActivity to play the
 * fragment's conversation, and its check button compares the typed text against the conversation's
 * sentence. Both sides go through the fragment's cleanText before a case-insensitive comparison,
 * and the cleaned sentence is sent to the ResultListener with the verdict. Views with listeners
 * are kept here so unbind can detach them.
 */
package com.norrinia.conversationpro.ui.test.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.ui.base.BaseFragment;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.test.TestActivity;

public class TListenSentenceFragment_ViewBinding implements Unbinder {
    public TListenSentenceFragment target;

    public View volumeView;

    public View checkView;

    @UiThread
    public TListenSentenceFragment_ViewBinding(final TListenSentenceFragment target, View source) {
        this.target = target;

        View view;
        // This view is both stored in imgVolume and given a click handler, so it is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.img_volume, "field 'imgVolume' and method 'onClickAudio'");
        target.imgVolume = Utils.castView(view, R.id.img_volume, "field 'imgVolume'", ImageView.class);
        volumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Skips playback when the fragment is detached; when attached, the host must be a
                // TestActivity or the cast fails.
                if (target.getActivity() != null) {
                    ((TestActivity) target.getActivity()).playConversation(target.conversation);
                }
            }
        });
        target.layoutCheck = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layoutCheck'", FrameLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_listen, "field 'editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_check, "method 'onCheck'");
        checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                TListenSentenceFragment fragment = target;
                // The conversation must be set by the time of the click, as its sentence is read
                // here without a null check.
                boolean isCorrect = fragment.cleanText(fragment.editText.getText().toString())
                        .equalsIgnoreCase(fragment.cleanText(fragment.conversation.getContentWord()));
                BaseFragment.ResultListener listener = fragment.listener;
                if (listener != null) {
                    listener.onResult(isCorrect, false, fragment.cleanText(fragment.conversation.getContentWord()));
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here instead of clearing fields twice.
        TListenSentenceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgVolume = null;
        target.layoutCheck = null;
        target.editText = null;

        volumeView.setOnClickListener(null);
        volumeView = null;
        checkView.setOnClickListener(null);
        checkView = null;
    }
}
