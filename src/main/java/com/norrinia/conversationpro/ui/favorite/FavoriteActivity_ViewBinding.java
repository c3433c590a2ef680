/*
 * Links FavoriteActivity's four view fields to views in the layout by id, and clears them again on
 * unbind. It builds on the base activity binding, which both the constructor and unbind call into.
 */
package com.norrinia.conversationpro.ui.favorite;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.base.BaseActivity_ViewBinding;
import com.tubb.smrv.SwipeMenuRecyclerView;

public class FavoriteActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Holds the activity until unbind. A null value means the bindings were already cleared, so a
     * second unbind throws.
     */
    public FavoriteActivity target3;

    @UiThread
    public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
        super(target, source);
        target3 = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted field description goes into that error.
        target.rvFavorite = Utils.findRequiredViewAsType(source, R.id.rvFavorite, "field 'rvFavorite'", SwipeMenuRecyclerView.class);
        target.loading = Utils.findRequiredView(source, R.id.Loading, "field 'loading'");
        target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
        target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    }

    @Override
    public void unbind() {
        FavoriteActivity target = target3;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target3 = null;

        target.rvFavorite = null;
        target.loading = null;
        target.imgLoading = null;
        target.viewEmpty = null;

        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
