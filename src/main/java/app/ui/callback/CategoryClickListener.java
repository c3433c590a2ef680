package app.ui.callback;

import app.lock.LockHandler;

import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.ui.collection.CollectionFragment;

/**
 * Lock events of the collection tab's category list. Both do nothing, as on the studying and search
 * screens: the row click (CollectionFragment.openCategory) decides what a locked row does.
 */
public class CategoryClickListener implements LockHandler {

    public final CollectionFragment fragment;

    public CategoryClickListener(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategorySelected(Category category, int position) {

    }

    @Override
    public void requestMeaning(Conversation conversation, int position) {

    }
}
