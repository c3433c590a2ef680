/*
 * Shows the user's favorite conversations, for the language saved in preferences, in a swipe-menu
 * list, with a loading GIF while they load and an empty view when there are none. setupListeners
 * creates the speech player, sets up the list and starts the favorites stream on an io thread,
 * which hands results on the main thread to a FavoriteCallback. displayConversations, also
 * reachable through the static updateList, creates the adapter on the first non-empty result and
 * swaps its list afterwards. onDelete removes a row only after the session reports the deletion
 * succeeded, and onDestroy releases the speech player the adapter shares.
 */
package com.norrinia.conversationpro.ui.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import app.speech.SpeechPlayer;
import app.base.data.stream.StreamHelper;
import app.repository.AppSession;
import app.repository.ResultCallback;
import app.repository.ErrorConsumer;
import app.favorite.callback.FavoriteCallback;
import app.favorite.adapter.FavoriteAdapter;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.ui.base.BaseActivity;
import com.tubb.smrv.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FavoriteActivity extends BaseActivity implements FavoriteAdapter.FavoriteListener {

    public SpeechPlayer speechPlayer;

    @BindView(R.id.rvFavorite)
    public SwipeMenuRecyclerView rvFavorite;

    @BindView(R.id.Loading)
    public View loading;

    @BindView(R.id.imgLoading)
    public ImageView imgLoading;

    @BindView(R.id.view_empty)
    public View viewEmpty;

    public FavoriteAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through FavoriteActivity_ViewBinding, and
        // the returned unbinder is handed to bindUnbinder.
        bindUnbinder(ButterKnife.bind(this));
    }

    @Override
    public void setupListeners() {
        // Created before any adapter exists, because displayConversations passes it to the adapter
        // as speechPlayer. It is released in onDestroy.
        speechPlayer = new SpeechPlayer(this);

        rvFavorite.setHasFixedSize(false);
        rvFavorite.setLayoutManager(new LinearLayoutManager(this));

        loading.setVisibility(View.VISIBLE);

        Glide.with(asBaseActivity()).asGif()
                .load(R.drawable.loading)
                .into(imgLoading);

        AppSession session = getAppHelper();
        ResultCallback callback = new FavoriteCallback(this);
        // The favorites query is keyed by the language stored in the session preferences, so each
        // language has its own favorites list.
        Observable<List<Conversation>> favoritesFlow = session.repository.getFavoriteConversations(session.preferences.getLanguage());
        // Results go to FavoriteCallback. Errors pass through notifyError and
        // ErrorConsumer with the same callback.
        StreamHelper.bind(session.disposables, favoritesFlow).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(AppSession::emptyListOnError)
                .doOnError(throwable -> AppSession.notifyError(callback, throwable))
                .subscribe(conversations -> session.deliverResult(callback, conversations),
                        new ErrorConsumer(callback));
    }

    @Override
    public void onDestroy() {
        // speechPlayer is only set in setupListeners, so it can still be null here.
        if (speechPlayer != null)
            speechPlayer.release();

        super.onDestroy();
    }

    public void onNavBackPressed(View view) {
        onBackPressed();
    }

    // Clicking a favorite conversation does nothing here
    @Override
    public void onItemClick(Conversation conversation) {

    }

    /*
     * Deletes the favorite and removes the item at position from the list
     * */
    @Override
    public void onDelete(final Conversation conversation, final int position) {

        // The list is changed only inside onSuccess, so a failed delete leaves the row on screen
        // and shows a toast instead.
        getAppHelper().deleteFavorite(conversation, new ResultCallback() {
            @Override
            public void onSuccess(@Nullable Object data) {
                Boolean aBoolean = (Boolean) data;
                if (adapter != null) {

                    adapter.notifyItemRemoved(position);
                    adapter.conversations.remove(position);
                    // The range is refreshed after the removal so the rows that shifted up are
                    // rebound with their new positions; deleting position 1 of 3 leaves 2 items
                    // and refreshes positions 0 to 1.
                    adapter.notifyItemRangeChanged(0, adapter.conversations.size());

                    // Removing the last row switches to the empty view, the same state
                    // displayConversations shows for an empty result.
                    if (adapter.conversations.size() == 0) {
                        viewEmpty.setVisibility(View.VISIBLE);
                        rvFavorite.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError() {
                showMessage(FavoriteActivity.this, R.string.message_error);
            }
        });
    }

    /**
     * These static helpers take the activity as an argument so code outside it can update its
     * views.
     */
    public static void hideLoading(FavoriteActivity activity) {
        activity.loading.setVisibility(View.GONE);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, FavoriteActivity.class);
    }

    public static void updateList(FavoriteActivity activity, List<Conversation> conversations) {
        activity.displayConversations(conversations);
    }

    public static void showMessage(FavoriteActivity activity, int message) {
        activity.showShortToast(message);
    }

    /**
     * A null or empty list shows the empty view. The first non-empty list creates the adapter with
     * the speech player from setupListeners and this activity as listener, and later lists replace
     * the adapter's list in place. The loading view is hidden on every path.
     */
    public final void displayConversations(List<Conversation> conversations) {
        if (conversations != null && conversations.size() != 0) {
            viewEmpty.setVisibility(View.GONE);
            rvFavorite.setVisibility(View.VISIBLE);

            // The adapter is attached to the RecyclerView only once, so later results reuse it and
            // keep its speechPlayer and listener.
            if (adapter == null) {
                adapter = new FavoriteAdapter(this);
                adapter.conversations = conversations;
                adapter.speechPlayer = speechPlayer;
                adapter.listener = this;

                rvFavorite.setAdapter(adapter);
            } else {
                adapter.conversations = conversations;
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            rvFavorite.setVisibility(View.GONE);
        }

        loading.setVisibility(View.GONE);
    }
}
