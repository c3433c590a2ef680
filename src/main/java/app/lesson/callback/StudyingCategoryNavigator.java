package app.lesson.callback;

import app.util.AudioDownloader;

import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.ui.lesson.LessonContentActivity;
import com.norrinia.conversationpro.ui.lesson.LessonStudyingActivity;

/**
 * When a studying category's audio download finishes, starts LessonContentActivity for it;
 * download progress is not shown.
 */
public class StudyingCategoryNavigator implements AudioDownloader.DownloadListener{

    public final LessonStudyingActivity activity;

    public StudyingCategoryNavigator(LessonStudyingActivity activity) {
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
