/*
 * Fills the home screen's today card with the collection returned by a repository query. On
 * success it loads the collection image with Glide, sets the title, level and lesson count, and
 * keeps the collection in fragment.todayCollection. The loading image is then hidden and the card
 * shown, even when the collection is null. Errors change nothing on screen.
 */
package app.home.callback;

import android.view.View;

import app.repository.ResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Collection;
import com.norrinia.conversationpro.ui.home.HomeFragment;

public class HomeCollectionCallback implements ResultCallback {

    public final HomeFragment fragment;

    public HomeCollectionCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        Collection collection = (Collection) data;
        if (collection != null) {
            // The image URL is navigator.url() followed by image/collection_<id>.jpg, so for id 12
            // it ends in image/collection_12.jpg. The placeholder shows while loading and on
            // failure, and DiskCacheStrategy.ALL caches both the source and the resized image.
            Glide.with(fragment.activity)
                    .load(fragment.navigator.url() + "image" + String.format("/collection_%s", collection.get_id()) + ".jpg")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.placeholder_list)
                    .error(R.drawable.placeholder_list)
                    .into(fragment.imageToday);

            fragment.txtTitle.setText(collection.getTitle());
            fragment.txtLevel.setText(collection.getLevel());
            // Formatting with %s makes a numeric count show as text rather than be taken as a
            // string resource id by setText.
            fragment.txtCount.setText(String.format("%s", collection.getCountLesson()));

            fragment.todayCollection = collection;
        }
        fragment.imgLoading.setVisibility(View.GONE);
        fragment.viewToday.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
    }
}
