package app.lock;

import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Conversation;

/**
 * Row events that a list hands back to its screen: a category row reports itself (CategoryAdapter
 * calls it for a row whose meaning is empty), a conversation row asks for its missing meaning.
 * The int is the row's position in the list that reported it.
 */
public interface LockHandler {
    void onCategorySelected(Category category, int position);

    void requestMeaning(Conversation conversation, int position);
}
