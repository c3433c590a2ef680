/*
 * Binds each shown line to one of two mirrored bubbles in item_conversation and hides the other.
 * The public fields are read at bind time: displayedConversations gives the rows, sideByPerson
 * picks the side, wordListener is asked for missing meanings and speechPlayer replays a tapped
 * line. Taps only play once displayedConversations has at least as many lines as conversations.
 */
package app.ui.conversation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lock.LockHandler;
import app.speech.SpeechPlayer;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat-style list of the lines shown so far (displayedConversations). A person that maps to true
 * in sideByPerson speaks on the left, anyone else on the right; the active line is highlighted.
 */
public class ConversationAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * May be null; then binding never asks for a missing meaning.
     */
    public LockHandler wordListener;
    public SpeechPlayer.PlaybackListener playbackListener;
    public SpeechPlayer speechPlayer;
    /**
     * The whole conversation; only its size is read, to tell whether every line is already
     * displayed.
     */
    public List<Conversation> conversations;
    /**
     * Only Boolean.TRUE selects the left, so a person missing from the map or mapped to false is
     * drawn on the right.
     */
    public Map<String, Boolean> sideByPerson = new HashMap<>();
    /**
     * Item count and adapter positions both come from this list, not from conversations.
     */
    public List<Conversation> displayedConversations = new ArrayList<>();

    public ConversationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return displayedConversations.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationViewHolder h = (ConversationViewHolder) holder;
        Conversation conversation = displayedConversations.get(position);
        boolean left = Boolean.TRUE.equals(sideByPerson.get(conversation.getPerson()));
        // Both sides are set on every bind because holders are recycled; a holder last used for a
        // left line would otherwise keep its left bubble showing.
        h.contentLeft.setVisibility(left ? View.VISIBLE : View.GONE);
        h.contentRight.setVisibility(left ? View.GONE : View.VISIBLE);
        TextView person = left ? h.personLeft : h.personRight;
        TextView message = left ? h.messageLeft : h.messageRight;
        TextView mean = left ? h.meanLeft : h.meanRight;
        person.setText(conversation.getPerson());
        message.setText(conversation.getContentWord());
        mean.setText(conversation.getContentMean());
        (left ? h.contentLeft : h.contentRight).setBackgroundResource(conversation.isActive() ? R.color.background_highlight : R.color.white);

        // A line without a meaning asks for one; the answer comes back by this position.
        if (TextUtils.isEmpty(conversation.getContentMean()) && wordListener != null) {
            // This runs on every bind, so a line rebound before its meaning arrives asks again.
            wordListener.requestMeaning(conversation, position);
        }

        h.itemView.setOnClickListener(view -> {
            // Replaying a line while the conversation still runs would stop the running line, and
            // both completions would advance the run, so a tap plays only once all lines are shown.
            if (speechPlayer != null && conversations != null && displayedConversations.size() >= conversations.size()) {
                // With 5 lines in conversations and 3 displayed, 3 >= 5 fails and the tap does
                // nothing; once all 5 are shown, the Conversation captured at bind time is played.
                speechPlayer.playConversation(conversation);
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against viewGroup without attaching, since RecyclerView attaches the row
        // itself.
        return new ConversationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_conversation, viewGroup, false));
    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public View contentLeft;
        public View contentRight;
        public TextView personLeft;
        public TextView personRight;
        public TextView messageLeft;
        public TextView messageRight;
        public TextView meanLeft;
        public TextView meanRight;

        /**
         * The views of both bubbles are looked up once per holder, so onBindViewHolder only
         * toggles and fills them.
         */
        public ConversationViewHolder(View view) {
            super(view);
            contentLeft = view.findViewById(R.id.contentLeft);
            contentRight = view.findViewById(R.id.contentRight);
            personLeft = view.findViewById(R.id.personLeft);
            personRight = view.findViewById(R.id.personRight);
            messageLeft = view.findViewById(R.id.messageLeft);
            messageRight = view.findViewById(R.id.messageRight);
            meanLeft = view.findViewById(R.id.meanLeft);
            meanRight = view.findViewById(R.id.meanRight);
        }
    }
}
