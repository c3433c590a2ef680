/*
 * Passes a fixed database file name, a null factory and version 1 to SQLiteAssetHelper.
 */
package app.conversation.db;

import android.content.Context;

import com.norrinia.conversationpro.data.datahelper.SQLiteAssetHelper;

public class ConversationDbHelper extends SQLiteAssetHelper {
    public ConversationDbHelper(Context context) {
        super(context, "cudu_con_pro.db", null, 1);
    }
}
