/*
 * Passes the conversations loaded for LearnActivity to LearnActivity.showConversations, or shows
 * the shared error message when loading fails.
 */
package app.learn.callback;

import app.repository.ResultCallback;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.ui.learn.LearnActivity;

import java.util.List;

public class LearnCallback implements ResultCallback {

    public final LearnActivity activity;

    public LearnCallback(LearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // Throws ClassCastException if data is not a List.
        List<Conversation> conversations = (List<Conversation>) data;
        LearnActivity.showConversations(activity, conversations);
    }

    @Override
    public void onError() {
        LearnActivity.showMessage(activity, R.string.message_error);
    }
}
