/*
 * Styles the header of LessonContentActivity from a loaded Category. Each of the four progress
 * flags (read, learn, test and practice) shows a check icon when set and an arrow icon otherwise.
 * The header background comes from AppUtil.getCollectionColor by collection id. The text and
 * button tint switch between white and text_color depending on that id, and the word and meaning
 * are set last. Errors leave the header unchanged.
 */
package app.lesson.callback;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import a.a.b.b.g.e_2;

import app.repository.ResultCallback;
import app.speech.ToneIndexes;
import app.util.AppUtil;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.ui.lesson.LessonContentActivity;

public class LessonContentCallback implements ResultCallback {

    public final LessonContentActivity activity;

    public LessonContentCallback(LessonContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // Throws ClassCastException for any other type, and a null value throws
        // NullPointerException at the first flag read.
        Category category = (Category) data;

        if (category.getIsRead()) {
            activity.icCheckConversation.setImageResource(R.drawable.ic_check_white);
        } else {
            activity.icCheckConversation.setImageResource(R.drawable.ic_arrow_white);
        }

        if (category.getIsLearn()) {
            activity.icCheckLearn.setImageResource(R.drawable.ic_check_white);
        } else {
            activity.icCheckLearn.setImageResource(R.drawable.ic_arrow_white);
        }

        if (category.getIsTest()) {
            activity.icCheckExam.setImageResource(R.drawable.ic_check_white);
        } else {
            activity.icCheckExam.setImageResource(R.drawable.ic_arrow_white);
        }

        if (category.getIsPractive()) {
            activity.icCheckPractice.setImageResource(R.drawable.ic_check_white);
        } else {
            activity.icCheckPractice.setImageResource(R.drawable.ic_arrow_white);
        }

        // headers of the listed collections use white text
        if (e_2.a(ToneIndexes.INDEXES, category.getCollectionId())) {
            // The button tint and all three texts are set together so the whole header stays one
            // color.
            ImageViewCompat.setImageTintList(activity.btnColor, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)));
            activity.titleColor.setTextColor(ContextCompat.getColor(activity, R.color.white));
            activity.txtTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
            activity.txtMean.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            // Every other collection uses text_color for the same four views.
            ImageViewCompat.setImageTintList(activity.btnColor, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.text_color)));
            activity.titleColor.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
            activity.txtTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
            activity.txtMean.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
        }

        // The collection id is passed as text, so for id 3 the lookup key is "3".
        activity.rootHeader.setBackgroundResource(AppUtil.getCollectionColor(activity, String.valueOf(category.getCollectionId())));
        activity.txtTitle.setText(category.getWord());
        activity.txtMean.setText(category.getMean());
    }

    @Override
    public void onError() {
    }
}
