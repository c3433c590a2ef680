package app.ui.callback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.ResultCallback;
import app.ui.list.CollectionAdapter;

import com.norrinia.conversationpro.data.model.Collection;
import com.norrinia.conversationpro.ui.collection.CollectionFragment;

import java.util.List;

/**
 * Shows all collections in the collection tab's horizontal list, then loads the categories of the
 * first one; the Loading view stays until those categories arrive. Errors are ignored.
 */
public class CollectionCallback implements ResultCallback {

    public final CollectionFragment fragment;

    public CollectionCallback(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        List<Collection> collections = (List<Collection>) data;
        // A null or empty list has no first collection to open, so nothing changes.
        if (collections == null || collections.size() == 0) {
            return;
        }
        // The first result builds the adapter (with the selection highlight) once; later results
        // reuse it.
        if (fragment.collectionAdapter == null) {
            fragment.collectionAdapter = new CollectionAdapter(fragment.activity, true)
                    .setNav(fragment.activity.navigator)
                    .setCollections(collections)
                    .setOnItemClickListener(fragment::loadCollection);
            fragment.listCollections.setHasFixedSize(false);
            fragment.listCollections.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.HORIZONTAL, false));
            fragment.listCollections.setAdapter(fragment.collectionAdapter);
        } else {
            fragment.collectionAdapter.updateCollections(collections);
        }
        fragment.loadCollectionById(collections.get(0).get_id());
    }

    @Override
    public void onError() {

    }
}
