/*
 * Passes the result of loading test conversations to the test screen. A successful result is cast
 * to a List and handed to TestActivity.loadConversationsInto, and a failure shows the error
 * message.
 */
package app.ui.test;

import app.repository.ResultCallback;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.test.TestActivity;

import java.util.List;

public class TestLoadCallback implements ResultCallback {

    public final TestActivity activity;

    public TestLoadCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The raw List is passed on without checking its element type, and a result that is not a
        // List throws ClassCastException.
        List conversations = (List) result;
        TestActivity.loadConversationsInto(activity, conversations);
    }

    @Override
    public void onError() {
        // A failed load shows the error message.
        TestActivity.showMessage(activity, R.string.message_error);
    }
}
