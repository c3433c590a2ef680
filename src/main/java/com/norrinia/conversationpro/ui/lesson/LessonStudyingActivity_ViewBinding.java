/*
 * Copies the nine header, list and loader views into the fields of LessonStudyingActivity and
 * clears them on unbind. The base binding runs first for the fields declared in BaseActivity. Each
 * lookup is required, so a layout that lacks any of these ids fails when the binding is created.
 * unbind works once: it releases the activity reference, nulls each field, then lets the base
 * binding clear its own fields.
 */
package com.norrinia.conversationpro.ui.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.base.BaseActivity_ViewBinding;

public class LessonStudyingActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LessonStudyingActivity target;

  /**
   * The lookup order has no effect on the result. Each lookup throws when its id is absent, and
   * the typed lookups also throw when the view is not an ImageView, TextView or RecyclerView as
   * requested. main_layout and loading are plain Views.
   */
  @UiThread
  public LessonStudyingActivity_ViewBinding(LessonStudyingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listCategories = Utils.findRequiredViewAsType(source, R.id.listCategories, "field 'listCategories'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.Loading, "field 'loading'");
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.btnColor = Utils.findRequiredViewAsType(source, R.id.btnColor, "field 'btnColor'", ImageView.class);
    target.backgroundHeader = Utils.findRequiredViewAsType(source, R.id.backgroundHeader, "field 'backgroundHeader'", ImageView.class);
    target.main_layout = Utils.findRequiredView(source, R.id.main_layout, "field 'main_layout'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.titleColor = Utils.findRequiredViewAsType(source, R.id.titleColor, "field 'titleColor'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonStudyingActivity target = this.target;
    // Clearing target before the fields makes any second call throw instead of running the field
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCategories = null;
    target.loading = null;
    target.imgLoading = null;
    target.btnColor = null;
    target.backgroundHeader = null;
    target.main_layout = null;
    target.txtTitle = null;
    target.titleColor = null;
    target.txtCount = null;

    // Runs after this class's fields are nulled, so the base binding releases its own fields last.
    super.unbind();
  }
}
