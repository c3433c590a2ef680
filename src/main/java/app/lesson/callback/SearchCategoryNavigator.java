package app.lesson.callback;

import app.util.AudioDownloader;

import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.ui.lesson.LessonContentActivity;
import com.norrinia.conversationpro.ui.lesson.LessonSearchActivity;

/**
 * When a searched category's audio download finishes, starts LessonContentActivity for it;
 * download progress is not shown.
 */
public class SearchCategoryNavigator implements AudioDownloader.DownloadListener{

    public final LessonSearchActivity activity;

    public SearchCategoryNavigator(LessonSearchActivity activity) {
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
