/*
 * Shows favorite conversations in a RecyclerView, one row per entry with a word, its meaning, a
 * sound icon, a delete button and a content area. The caller fills the public conversations list
 * and may set listener and speechPlayer. onCreateViewHolder inflates item_favorite, and
 * onBindViewHolder fills a row and routes its three taps, each throttled, to playback, deletion or
 * item selection. Sound taps go to speechPlayer.playConversation, while delete and content taps go
 * to the FavoriteListener along with the bound conversation.
 */
package app.favorite.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.speech.SpeechPlayer;

import com.jakewharton.rxbinding2.view.RxView;
import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Conversation;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FavoriteAdapter extends RecyclerView.Adapter {

    /**
     * Must be assigned before the adapter is attached, since getItemCount calls size() on it.
     */
    public List<Conversation> conversations;
    public Context context;
    public FavoriteListener listener;
    public SpeechPlayer speechPlayer;

    public FavoriteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a FavoriteViewHolder.
        FavoriteViewHolder FavoriteViewHolder = (FavoriteViewHolder) holder;
        Conversation conversation = conversations.get(position);
        // A null entry is skipped and the row's views are left as they were. Each click stream
        // below passes the first tap and then drops taps for the next 300 ms, so taps at 0, 100
        // and 350 ms give events at 0 and 350.
        if (conversation != null) {
            FavoriteViewHolder.wordText.setText(conversations.get(position).getContentWord());
            FavoriteViewHolder.meanText.setText(conversations.get(position).getContentMean());
            // listener and speechPlayer are read when the tap happens, not at bind time, so they
            // may be set or replaced after binding.
            RxView.clicks(FavoriteViewHolder.soundIcon)
                    .throttleFirst(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        if (speechPlayer != null) {
                            speechPlayer.playConversation(conversation);
                        }
                    });
            RxView.clicks(FavoriteViewHolder.deleteButton)
                    .throttleFirst(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        if (listener != null) {
                            // Passes along the position this row had when it was bound, together
                            // with its conversation.
                            listener.onDelete(conversation, position);
                        }
                    });
            RxView.clicks(FavoriteViewHolder.contentView)
                    .throttleFirst(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        if (listener != null) {
                            listener.onItemClick(conversation);
                        }
                    });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView adds the row to the list itself.
        View row = LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false);
        return new FavoriteViewHolder(row);
    }

    /**
     * Holds the views of one item_favorite row, which are looked up once when the row is inflated.
     */
    public class FavoriteViewHolder extends RecyclerView.ViewHolder {

        public TextView wordText, meanText;
        public ImageView soundIcon;
        public View contentView, deleteButton;

        public FavoriteViewHolder(View row) {
            super(row);

            wordText = row.findViewById(R.id.tv_title);
            meanText = row.findViewById(R.id.tv_mean);
            soundIcon = row.findViewById(R.id.img_sound);
            deleteButton = row.findViewById(R.id.btnDelete);
            contentView =row.findViewById(R.id.smContentView);
        }
    }

    /**
     * Receives row taps, and both methods run on the main thread because the click streams observe
     * on it.
     */
    public interface FavoriteListener {
        void onItemClick(Conversation conversation);

        void onDelete(Conversation conversation, int position);
    }
}
