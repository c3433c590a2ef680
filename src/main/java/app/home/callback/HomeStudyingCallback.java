/*
 * Shows the collections the user is studying in the home fragment's horizontal list. The first
 * successful result builds a CollectionAdapter, wires item taps to fragment.openLesson and
 * attaches the adapter with a horizontal LinearLayoutManager. After that, fragment.studyingAdapter
 * marks the setup as done, so later results only replace the data and refresh the list. Errors are
 * ignored.
 */
package app.home.callback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.ResultCallback;
import app.ui.list.CollectionAdapter;

import com.norrinia.conversationpro.data.model.Collection;
import com.norrinia.conversationpro.ui.home.HomeFragment;

import java.util.List;

public class HomeStudyingCallback implements ResultCallback {

    public final HomeFragment fragment;

    public HomeStudyingCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        List<Collection> collections = (List<Collection>) data;
        // A null adapter means this is the first result delivered to this fragment.
        if (fragment.studyingAdapter == null) {
            CollectionAdapter adapter = new CollectionAdapter(fragment.activity, false);
            adapter.setNav(fragment.navigator);
            adapter.setCollections(collections);
            fragment.studyingAdapter = adapter;
            fragment.studyingAdapter.setOnItemClickListener(collection -> fragment.openLesson(collection));
            // Lets the list's size follow its content instead of being treated as fixed.
            fragment.liststudying.setHasFixedSize(false);
            fragment.liststudying.setLayoutManager(new LinearLayoutManager(fragment.activity, RecyclerView.HORIZONTAL, false));
            fragment.liststudying.setAdapter(fragment.studyingAdapter);
        } else {
            // Redraws every row, because which items changed is not tracked.
            fragment.studyingAdapter.updateCollections(collections);
            fragment.studyingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError() {

    }
}
