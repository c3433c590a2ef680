package com.norrinia.conversationpro.ui.test.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;

public class TTranslateSentenceFragment_ViewBinding implements Unbinder {
  @UiThread
  public TTranslateSentenceFragment_ViewBinding(final TTranslateSentenceFragment target,
      View source) {
    // Fails early if img_volume is missing from the layout or is not an ImageView.
    ImageView imgVolume = Utils.castView(Utils.findRequiredView(source, R.id.img_volume,
        "field 'imgVolume' and method 'onClickAudio'"), R.id.img_volume, "field 'imgVolume'", ImageView.class);
    // The fragment has no bound fields, so nothing more is bound.
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nothing is bound, so there is nothing to clear.
  }
}
