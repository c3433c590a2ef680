/*
 * Shows the collections and, for a chosen collection, its categories, and sends a tapped category
 * to either a purchase dialog or a download dialog. When the view is created, a loading GIF
 * appears and the collection query runs off the main thread, with its result going to a
 * CollectionCallback. Category loads pass their result to LoadCategoriesCallback, which builds or
 * refreshes categoryAdapter on this fragment and hides the loading view. Taps in that adapter come
 * back into openCategory, so the bound views must exist before any of these callbacks arrive.
 */
package com.norrinia.conversationpro.ui.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.repository.AppSession;
import app.base.data.stream.StreamHelper;
import app.repository.ErrorConsumer;
import app.repository.ResultCallback;
import app.ui.base.BaseFragment;
import app.ui.callback.CollectionCallback;
import app.ui.callback.CategoryDownloadListener;
import app.ui.list.CategoryAdapter;
import app.ui.list.CollectionAdapter;

import com.bumptech.glide.Glide;
import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Collection;
import com.norrinia.conversationpro.ui._dialog.DownloadFragment;
import com.norrinia.conversationpro.ui._dialog.RemoveAdsDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CollectionFragment extends BaseFragment {
    @BindView(R.id.listCollection)
    public RecyclerView listCollections;
    @BindView(R.id.listCategory)
    public RecyclerView listCategories;
    @BindView(R.id.Loading)
    public View loading;
    @BindView(R.id.imgLoading)
    public ImageView imgLoading;

    public CollectionAdapter collectionAdapter;
    /**
     * Null until the first non-empty category result, when LoadCategoriesCallback creates it.
     * Later results reuse the same adapter.
     */
    public CategoryAdapter categoryAdapter;

    /**
     * Without a purchase, a locked category only offers the purchase dialog, and an unlocked one
     * downloads with CategoryDownloadListener. After a purchase, every category downloads with it,
     * whatever its lock state.
     */
    public void openCategory(Category category) {
        if (!activity.isPurchased()) {
            if (category.isLock()) {
                RemoveAdsDialog dialog = new RemoveAdsDialog(activity);
                // The dialog's purchase action only starts the purchase. It does not open the
                // download for this category afterwards.
                dialog.purchaseCallback = () -> {
                    activity.purchaseProduct();
                };
                dialog.show();
            } else {
                DownloadFragment fragment = new DownloadFragment(activity);
                fragment.category = category;
                fragment.listener = new CategoryDownloadListener(this);
                fragment.show();
            }
        } else {
            DownloadFragment fragment = new DownloadFragment(activity);
            fragment.category = category;
            fragment.listener = new CategoryDownloadListener(this);
            fragment.show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, container, false);
        // The Unbinder returned here is kept in the inherited field. Its unbind sets the four
        // bound view fields back to null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays visible until a non-empty category list reaches LoadCategoriesCallback. An empty
        // or failed load leaves it showing.
        loading.setVisibility(View.VISIBLE);
        Glide.with(activity).asGif().load(R.drawable.loading).into(imgLoading);
        ResultCallback callback = new CollectionCallback(this);
        AppSession session = getDataManager();
        // The query runs on the io scheduler and its items arrive on the main thread, where
        // session.deliverResult hands them to the CollectionCallback. An upstream error is turned
        // into a value by AppSession.emptyListOnError before it reaches the subscriber.
        Observable<List<Collection>> query = session.repository.getCollections();
        // query the collections and report the result or the error to the callback
        StreamHelper.bind(session.disposables, query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(AppSession::emptyListOnError)
                .doOnError(error -> {
                    AppSession.notifyError(callback, error);
                }).subscribe(result -> session.deliverResult(callback, result), new ErrorConsumer(callback));
    }

    /**
     * Each call builds a new LoadCategoriesCallback, but that callback reuses the fragment's
     * existing categoryAdapter, so repeated calls replace the shown list instead of stacking
     * adapters.
     */
    public final void loadCollectionById(int collectionId) {
        getDataManager().getCategoriesByCollectionId(collectionId, new LoadCategoriesCallback(this));
    }

    /**
     * Same as loadCollectionById, taking the id from the collection's get_id.
     */
    public void loadCollection(Collection collection) {
        getDataManager().getCategoriesByCollectionId(collection.get_id(), new LoadCategoriesCallback(this));
    }
}
