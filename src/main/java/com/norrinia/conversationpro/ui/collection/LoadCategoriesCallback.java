/*
 * Receives the category list for a chosen collection and shows it in the fragment's category list.
 * It creates the CategoryAdapter on the first non-empty result and refreshes it on later ones.
 * Category taps go back to CollectionFragment.openCategory, and lock taps go to a
 * CategoryClickListener.
 */
package com.norrinia.conversationpro.ui.collection;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.repository.ResultCallback;
import app.ui.callback.CategoryClickListener;
import app.ui.list.CategoryAdapter;

import com.norrinia.conversationpro.data.model.Category;

import java.util.List;

public class LoadCategoriesCallback implements ResultCallback {
    private final CollectionFragment fragment;

    public LoadCategoriesCallback(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be a List. A non-list throws here, and a list of another element type
        // fails only when an element is read as a Category.
        List<Category> categories = (List<Category>) data;
        // A null or empty list changes nothing, so the previous categories and the loading view
        // stay as they were.
        if (categories != null && categories.size() > 0) {
            if (fragment.categoryAdapter == null) {
                CategoryAdapter adapter = new CategoryAdapter(fragment.activity);
                adapter.clickListener = category -> {
                    fragment.openCategory(category);
                };
                adapter.lockListener = new CategoryClickListener(fragment);
                // The purchase state is read when the adapter is built and again on each refresh,
                // so a purchase shows as unlocked on the next load.
                adapter.unlocked = fragment.activity.isPurchased();
                adapter.categories = categories;
                fragment.categoryAdapter = adapter;
                fragment.listCategories.setHasFixedSize(false);
                fragment.listCategories.setLayoutManager(new LinearLayoutManager(fragment.activity));
                fragment.listCategories.setAdapter(fragment.categoryAdapter);
            } else {
                // The list is swapped and the unlock flag is re-read from the activity on the
                // existing adapter, without rebuilding it.
                fragment.categoryAdapter.categories = categories;
                fragment.categoryAdapter.notifyDataSetChanged();
                fragment.categoryAdapter.unlocked = fragment.activity.isPurchased();
                fragment.categoryAdapter.notifyDataSetChanged();
            }

            fragment.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Errors are ignored, so the loading view stays visible.
     */
    @Override
    public void onError() {

    }
}
