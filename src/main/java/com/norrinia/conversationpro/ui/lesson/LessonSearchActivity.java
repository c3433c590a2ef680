/*
 * Shows the categories that match a search query passed in the launching intent. setupListeners
 * reads the query and shows an animated loader. For a non-empty query it runs a repository search
 * on an io thread and hands the result, back on the main thread, to a ResultCallback; a non-empty
 * list goes to showCategories. showCategories builds the adapter on the first call and only swaps
 * data on later calls. It uses the ButterKnife-bound view fields, so binding in onCreate must have
 * set them before either method touches a view.
 */
package com.norrinia.conversationpro.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.lock.LockHandler;
import app.base.data.stream.StreamHelper;
import app.repository.AppSession;
import app.repository.ErrorConsumer;
import app.repository.ResultCallback;
import app.lesson.callback.SearchCategoryOpener;
import app.ui.list.CategoryAdapter;

import com.bumptech.glide.Glide;
import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.ui._dialog.DownloadFragment;
import com.norrinia.conversationpro.ui._dialog.RemoveAdsDialog;
import com.norrinia.conversationpro.ui.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LessonSearchActivity extends BaseActivity {

    @BindView(R.id.listCategories)
    public RecyclerView listCategories;


    @BindView(R.id.Loading)
    public View loading;
    @BindView(R.id.imgLoading)
    public ImageView imgLoading;

    /**
     * Null until the first non-empty result arrives; showCategories uses that null check to choose
     * between the first full setup and a plain data refresh.
     */
    public CategoryAdapter adapter;

    /**
     * Stores the query under "query_search", the key setupListeners reads back; a null or empty
     * query means no request is sent and only the loader is hidden.
     */
    public static Intent newIntent(Context context, String search){
        final Intent intent = new Intent(context, LessonSearchActivity.class);
        intent.putExtra("query_search", search);
        return intent;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_lesson_search;
    }

    @Override
    public void setupListeners() {
        String search = readStringExtra("query_search");

        // The loader is shown before any request and is hidden once the request ends, or at once
        // when no request is sent.
        loading.setVisibility(View.VISIBLE);
        // Glide decodes the loading drawable as an animated GIF into imgLoading, so the spinner
        // animates while the request runs.
        Glide.with(asBaseActivity()).asGif().load(R.drawable.loading).into(imgLoading);

        // TextUtils.isEmpty is true for both null and "", so a missing extra and an empty query
        // take the same no-request path.
        if(!TextUtils.isEmpty(search)){
            AppSession session = getAppHelper();
            // The result arrives as a raw List and is cast unchecked. A non-empty list is passed
            // to showCategories, which hides the loader itself. A null or empty list hides the
            // loader and leaves any list already shown unchanged.
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    List input = (List) result;
                    if(input!=null && input.size()>0){
                        showCategories(input);
                    } else {
                        loading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError() {
                    loading.setVisibility(View.GONE);
                }
            };
            // Runs the search request; failures fall back to a default result and are reported to the callback
            Observable<List<Category>> request = session.repository.searchCategories(search, session.preferences.getLanguage());
            // subscribeOn moves the repository call onto the io scheduler. observeOn brings the
            // result back to the main thread, because the callbacks change views and Android
            // allows that only on the main thread.
            StreamHelper.bind(session.disposables, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(AppSession::emptyListOnError)
                    .doOnError(error -> {
                        AppSession.notifyError(callback, error);
                    })
                    .subscribe(result -> session.deliverResult(callback, result), new ErrorConsumer(callback));

        } else {
            loading.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindUnbinder(ButterKnife.bind(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Takes a View so it has the shape of a click handler; it only delegates to the normal back
     * behaviour.
     */
    public void onNavBackPressed(View view) {
        onBackPressed();
    }

    /**
     * Both paths end by hiding the loader, so any non-empty result, first or later, clears the
     * spinner.
     */
    public void showCategories(List<Category> data){
        if(adapter==null){
            adapter = new CategoryAdapter(this);
            // A tap on a locked category by a user without a purchase opens the purchase dialog,
            // wired to purchaseProduct. Every other tap opens the download dialog for that
            // category, with a SearchCategoryOpener as its listener. For example, a purchased user
            // tapping a locked item still gets the download dialog.
            adapter.clickListener = (Category item) -> {
                if(!isPurchased()) {
                    if (item.isLock()) {
                        RemoveAdsDialog dialog = new RemoveAdsDialog(this);
                        dialog.purchaseCallback = this::purchaseProduct;
                        dialog.show();
                    } else {
                        DownloadFragment downloadFragment = new DownloadFragment(this);
                        downloadFragment.category = item;
                        downloadFragment.listener = new SearchCategoryOpener(this);
                        downloadFragment.show();
                    }
                }else{
                    DownloadFragment downloadFragment = new DownloadFragment(this);
                    downloadFragment.category = item;
                    downloadFragment.listener = new SearchCategoryOpener(this);
                    downloadFragment.show();
                }
            };
            // Both lock callbacks have empty bodies, so category selection and meaning requests
            // coming from the adapter are ignored on this screen.
            adapter.lockListener = new LockHandler() {
                @Override
                public void onCategorySelected(Category category, int index) {

                }

                @Override
                public void requestMeaning(Conversation conversation, int index) {

                }
            };
            // Read once when the adapter is created; the else branch reads it again so that a
            // purchase made after the first load unlocks the rows.
            adapter.unlocked = isPurchased();
            adapter.categories = data;

            listCategories.setHasFixedSize(false);
            listCategories.setLayoutManager(new LinearLayoutManager(this));
            listCategories.setAdapter(adapter);
        }else{
            adapter.categories = data;
            adapter.notifyDataSetChanged();

            adapter.unlocked = asBaseActivity().isPurchased();
            adapter.notifyDataSetChanged();
        }

        loading.setVisibility(View.GONE);
    }
}
