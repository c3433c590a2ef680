/*
 * Delivers the language list to ChooseLanguageActivity. On success the list is shown and kept in
 * activity.languages. On error an error message is shown and loading is hidden.
 */
package app.language.callback;

import app.repository.ResultCallback;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Language;
import com.norrinia.conversationpro.ui.language.ChooseLanguageActivity;

import java.util.List;

public class LanguageCallback implements ResultCallback {

    public final ChooseLanguageActivity activity;

    public LanguageCallback(ChooseLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // Throws ClassCastException if data is not a List.
        List<Language> languages = (List<Language>) data;
        ChooseLanguageActivity.showLanguages(activity, languages);
        activity.languages = languages;
    }

    @Override
    public void onError() {
        ChooseLanguageActivity.showMessage(activity, R.string.message_error);
        activity.hideLoading();
    }
}
