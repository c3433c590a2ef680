/*
 * Wires ChooseLanguageActivity's views from the inflated layout into its fields, hooks the search
 * button to onClickSearch, and undoes all of it in unbind.
 */
package com.norrinia.conversationpro.ui.language;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.base.BaseActivity_ViewBinding;

public class ChooseLanguageActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ChooseLanguageActivity target;

  public View searchButton;

  @UiThread
  public ChooseLanguageActivity_ViewBinding(final ChooseLanguageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequired call throws if the id is missing from the layout or has the wrong type,
    // and the quoted description names the field in that error.
    target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rvLanguage, "field 'rvLanguage'", RecyclerView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.loading = Utils.findRequiredView(source, R.id.Loading, "field 'loading'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // The button has no field on the activity, so it is kept here for unbind to clear its
    // listener.
    View view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickSearch'");
    searchButton = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onClickSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseLanguageActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again. Subclass fields
    // are nulled before super.unbind releases the base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLanguage = null;
    target.imgLoading = null;
    target.loading = null;
    target.edtSearch = null;

    searchButton.setOnClickListener(null);
    searchButton = null;

    super.unbind();
  }
}
