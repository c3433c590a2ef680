/*
 * Hands AudioDownloader's completion to CollectionFragment: the fragment given at construction
 * supplies both the intent's context and the startActivity call.
 */
package app.ui.callback;

import app.util.AudioDownloader;

import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.ui.collection.CollectionFragment;
import com.norrinia.conversationpro.ui.lesson.LessonContentActivity;

/**
 * Opens the lesson content screen once a category's audio download completes; progress updates
 * are ignored.
 */
public class CategoryDownloadListener implements AudioDownloader.DownloadListener {

    public final CollectionFragment fragment;

    public CategoryDownloadListener(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int progress, long total) {

    }

    @Override
    public void onDownloadComplete(Category category) {
        // The intent is built from fragment.activity, so that field must already be set when the
        // download completes.
        fragment.startActivity(LessonContentActivity.newIntent(fragment.activity, category));
    }
}
