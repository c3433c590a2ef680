/*
 * Binds the four view fields of a CollectionFragment from its inflated layout and sets them back
 * to null on unbind.
 */
package com.norrinia.conversationpro.ui.collection;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;

public class CollectionFragment_ViewBinding implements Unbinder {
  public CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    // Each lookup is required and fails here if the layout lacks the id or the view has another
    // type, rather than leaving the field null.
    target.listCollections = Utils.findRequiredViewAsType(source, R.id.listCollection, "field 'listCollections'", RecyclerView.class);
    target.listCategories = Utils.findRequiredViewAsType(source, R.id.listCategory, "field 'listCategories'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.Loading, "field 'loading'");
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes that check trip on any later call.
    this.target = null;

    target.listCollections = null;
    target.listCategories = null;
    target.loading = null;
    target.imgLoading = null;
  }
}
