/*
 * Receives the favorites query result for FavoriteActivity. On success the data is cast to a list
 * of conversations and handed to FavoriteActivity.updateList. On error the loading indicator is
 * hidden and a short error toast is shown.
 */
package app.favorite.callback;

import app.repository.ResultCallback;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.ui.favorite.FavoriteActivity;

import java.util.List;

public class FavoriteCallback implements ResultCallback {

    public final FavoriteActivity activity;

    public FavoriteCallback(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // Throws ClassCastException if data is not a List.
        List<Conversation> conversations = (List<Conversation>) data;
        FavoriteActivity.updateList(activity, conversations);
    }

    @Override
    public void onError() {
        FavoriteActivity.hideLoading(activity);
        activity.showShortToast(R.string.message_error);
    }
}
