/*
 * Shows the categories of one collection that arrives as a parcelable extra. setupListeners reads
 * the collection, shows an animated loader and, when a collection is present, styles the header.
 * It then asks the app helper for that collection's categories. A non-empty answer goes to
 * showCategories, which builds the adapter on the first call and refreshes it later. The adapter's
 * click listener opens either the purchase dialog or the download dialog.
 */
package com.norrinia.conversationpro.ui.lesson;

import a.a.b.b.g.e_2;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.text.StringBuilders;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.lock.LockHandler;
import app.repository.ResultCallback;
import app.speech.ToneIndexes;
import app.lesson.callback.StudyingCategoryOpener;
import app.ui.list.CategoryAdapter;
import app.util.AppUtil;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Collection;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.ui._dialog.DownloadFragment;
import com.norrinia.conversationpro.ui._dialog.RemoveAdsDialog;
import com.norrinia.conversationpro.ui.base.BaseActivity;

import java.util.List;

public class LessonStudyingActivity extends BaseActivity {

    @BindView(R.id.btnColor)
    public ImageView btnColor;
    @BindView(R.id.listCategories)
    public RecyclerView listCategories;
    @BindView(R.id.backgroundHeader)
    public ImageView backgroundHeader;
    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.titleColor)
    public TextView titleColor;
    @BindView(R.id.txtCount)
    public TextView txtCount;
    @BindView(R.id.main_layout)
    public View main_layout;

    @BindView(R.id.Loading)
    public View loading;
    @BindView(R.id.imgLoading)
    public ImageView imgLoading;

    public CategoryAdapter adapter;

    /**
     * Set from the intent in setupListeners; the header styling and the category request both use
     * its id.
     */
    public Collection collection;

    /**
     * The collection is stored under "collection_studying", the key setupListeners reads back.
     */
    public static Intent newIntent(Context context, Collection collection){
        final Intent intent = new Intent(context, LessonStudyingActivity.class);
        intent.putExtra("collection_studying", collection);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lesson_studying;
    }

    @Override
    public void setupListeners() {
        // When this extra is null, nothing after the loader runs, so the header stays unstyled and
        // no categories are requested.
        collection = (Collection) this.readParcelableExtra("collection_studying");

        loading.setVisibility(View.VISIBLE);
        Glide.with(asBaseActivity()).asGif().load(R.drawable.loading).into(imgLoading);

        if(collection != null){
            // When e_2.a returns true for ToneIndexes.INDEXES and this collection's id, the button
            // tint and both title texts are white; otherwise they use text_color.
            if(e_2.a(ToneIndexes.INDEXES, collection.get_id())){
                ImageViewCompat.setImageTintList(btnColor, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                titleColor.setTextColor(ContextCompat.getColor(this, R.color.white));
                txtTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
            }else{
                ImageViewCompat.setImageTintList(btnColor, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_color)));
                titleColor.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                txtTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color));
            }
            // The header URL is built from navigator.url(), "image" and the collection id: for id
            // 7 it is url() + "image/collection_7_header.png". DiskCacheStrategy.ALL caches both
            // the downloaded source and the resized image.
            Glide.with(this)
                    .load(navigator.url()+"image"+ String.format("/collection_%s_header", collection.get_id()) + ".png")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(backgroundHeader);
            // The background resource is looked up by the id as a string, for example "7" for id
            // 7.
            main_layout.setBackgroundResource(AppUtil.getCollectionColor(this, String.valueOf(collection.get_id())));
            txtTitle.setText(collection.getTitle());
            // The format string is "%s " followed by the label_lesson text, so a count of 12 with
            // label text L prints as "12 L".
            txtCount.setText(String.format(StringBuilders.create("%s ").append(getString(R.string.label_lesson)).toString(), collection.getCountLesson()));
            // Only a non-empty list reaches showCategories, the one place that hides the loader,
            // so an empty list or an error leaves the loader showing.
            getAppHelper().getCategoriesByCollectionId(collection.get_id(), new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    List input = (List) result;
                    if(input!=null && input.size()>0){
                        showCategories(input);
                    }
                }

                @Override
                public void onError() {

                }
            });
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindUnbinder(ButterKnife.bind(this));
    }

    public void onNavBackPressed(View view) {
        onBackPressed();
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


    public void showCategories(List<Category> data){
        if(adapter==null){

            adapter = new CategoryAdapter(this);

            // Without a purchase, a locked category opens the purchase dialog wired to
            // purchaseProduct. Any other tap opens the download dialog for the category, with a
            // StudyingCategoryOpener as its listener. For example, an unpurchased user tapping an
            // unlocked row gets the download dialog.
            adapter.clickListener = (Category item) -> {
                if(!isPurchased()) {
                    if (item.isLock()) {
                        RemoveAdsDialog dialog = new RemoveAdsDialog(this);
                        dialog.purchaseCallback = this::purchaseProduct;
                        dialog.show();
                    } else {
                        DownloadFragment downloadFragment = new DownloadFragment(this);
                        downloadFragment.category = item;
                        downloadFragment.listener = new StudyingCategoryOpener(this);
                        downloadFragment.show();
                    }
                }else{
                    DownloadFragment downloadFragment = new DownloadFragment(this);
                    downloadFragment.category = item;
                    downloadFragment.listener = new StudyingCategoryOpener(this);
                    downloadFragment.show();
                }
            };
            // Both callbacks have empty bodies, so lock events from the adapter are ignored on
            // this screen.
            adapter.lockListener = new LockHandler() {
                @Override
                public void onCategorySelected(Category category, int index) {

                }

                @Override
                public void requestMeaning(Conversation conversation, int index) {

                }
            };
            // Snapshot taken at creation; the else branch re-reads the purchase state so a later
            // purchase unlocks the rows when new data arrives.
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

        // Reached on both the creation and the refresh paths, so any non-empty category list
        // clears the spinner.
        loading.setVisibility(View.GONE);
    }

}
