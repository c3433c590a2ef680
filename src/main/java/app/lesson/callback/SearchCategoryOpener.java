/*
 * Opens the lesson content screen from lesson search once a category's audio download finishes.
 * Progress updates are ignored, and completion starts LessonContentActivity for the downloaded
 * category.
 */
package app.lesson.callback;

import app.util.AudioDownloader;

import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.ui.lesson.LessonContentActivity;
import com.norrinia.conversationpro.ui.lesson.LessonSearchActivity;

public class SearchCategoryOpener implements AudioDownloader.DownloadListener{

    public final LessonSearchActivity activity;

    public SearchCategoryOpener(LessonSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress, long totalBytesRead) {

    }

    @Override
    public void onDownloadComplete(Category category) {
        activity.startActivity(LessonContentActivity.newIntent(activity, category));
    }
}
