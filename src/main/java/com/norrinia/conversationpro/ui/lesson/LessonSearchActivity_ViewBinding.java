/*
 * Copies the three search-screen views into the fields of LessonSearchActivity and clears them
 * again on unbind. The superclass binding runs first and handles the fields declared in
 * BaseActivity. unbind may run only once, and it clears this class's fields before the base class
 * clears its own.
 */
package com.norrinia.conversationpro.ui.lesson;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.base.BaseActivity_ViewBinding;

public class LessonSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LessonSearchActivity target;

  /**
   * Each lookup throws if the id is missing from the layout, and the typed lookups also throw if
   * the view is not of the given class.
   */
  @UiThread
  public LessonSearchActivity_ViewBinding(LessonSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listCategories = Utils.findRequiredViewAsType(source, R.id.listCategories, "field 'listCategories'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.Loading, "field 'loading'");
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    LessonSearchActivity target = this.target;
    // Clearing target before the fields turns a second unbind into an IllegalStateException
    // instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCategories = null;
    target.loading = null;
    target.imgLoading = null;

    super.unbind();
  }
}
