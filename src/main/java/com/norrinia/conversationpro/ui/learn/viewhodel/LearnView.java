/*
 * Shows one conversation as a card: its word, its meaning and a favourite box, which the
 * constructor fills from the given Conversation. User actions go out through LearnListener for
 * favourite, translate and speak permission, or straight to the SpeechPlayer for playback. While
 * the card is attached to a window it is subscribed to the default EventBus. UpdateViewEvent posts
 * can then rewrite the meaning on the card whose position matches, or show and hide the meaning on
 * every attached card. Callers chain setListener and setPosition after construction.
 */
package com.norrinia.conversationpro.ui.learn.viewhodel;

import app.core.common.helper.net.NetworkUtils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.event.UpdateViewEvent;
import app.speech.SpeechPlayer;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.ui._dialog.DialogSpeakFragment;
import com.norrinia.conversationpro.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class LearnView extends FrameLayout {
    public Context context;
    @BindView(R.id.txtMean)
    public TextView txtMean;
    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.img_micro_speak)
    public ImageView record;
    @BindView(R.id.img_volume)
    public ImageView volume;
    @BindView(R.id.cbLove)
    public AppCompatCheckBox cbLove;
    /**
     * May be null. The constructor then leaves the texts empty, onClickVolume skips playback, and
     * onClickLove and the dialog still receive it as it is.
     */
    public Conversation conversation;
    public LearnListener listener;
    public SpeechPlayer speechPlayer;
    public String text;
    public Animation animation;
    /**
     * Stays 0 until setPosition is called, so a card without a position also matches text updates
     * aimed at position 0.
     */
    public int position;

    /**
     * ButterKnife.bind must run before the texts are set, because txtMean, txtTitle and cbLove
     * stay null until it does.
     */
    public LearnView(BaseActivity context, Conversation conversation, SpeechPlayer speechPlayer, Category category) {
        super(context);
        this.conversation = conversation;
        this.context = context;
        this.speechPlayer = speechPlayer;
        this.text = text;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_view_learn, this, true);
        ButterKnife.bind(this, view);
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(this.context, R.anim.alpha_scale_animation);
        }
        if (this.conversation != null) {
            txtMean.setText(conversation.getContentMean());
            txtTitle.setText(conversation.getContentWord());
            cbLove.setChecked(conversation.isFavorite());
        }
        // A card built after the hide-transcription switch was set follows the stored setting;
        // the switch's event reaches only the cards that exist when it is sent.
        txtMean.setVisibility(PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("key_hide_transcription", false) ? GONE : VISIBLE);
    }

    public LearnView setListener(LearnListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with EventBus.getDefault().unregister(this) in onDetachedFromWindow. Attach and
        // detach must stay balanced.
        EventBus.getDefault().register(this);
    }

    /**
     * The checkbox toggles its own checked state on tap. This handler only reports the
     * conversation, and storing the favourite is up to the listener.
     */
    @OnClick(R.id.cbLove)
    public void onClickLove() {
        if (listener != null) {
            listener.onLoveClick(this.conversation);
        }
    }

    /**
     * The checks run in order. Offline shows a toast and stops. A context that is not a
     * BaseActivity, or a missing listener, does nothing. Otherwise the listener decides between
     * opening the speak dialog and onSpeakDenied. Any exception from building or showing the
     * dialog is printed and dropped.
     */
    @OnClick(R.id.img_micro_speak)
    public void onClickSpeak() {
        if (!NetworkUtils.isOnline(context)) {
            Toast.makeText(context, R.string.message_no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        if (context instanceof BaseActivity) {
            if (listener != null) {
                if (listener.canShowSpeakDialog()) {
                    try {
                        new DialogSpeakFragment(context, conversation).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (listener != null) {
                        listener.onSpeakDenied();
                    }
                }
            }
        }

    }

    @OnClick(R.id.btn_translate)
    public void onClickTranslate() {
        if (listener != null) {
            listener.onTranslate(this.conversation);
        }
    }

    /**
     * Does nothing when either the player or the conversation is missing.
     */
    @OnClick(R.id.img_volume)
    public void onClickVolume() {
        if (speechPlayer != null && conversation != null) {
            speechPlayer.playConversation(conversation);
        }
    }

    /**
     * Any exception from unregistering is printed and swallowed, so detaching carries on.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, so it may touch txtMean. A text update with position 2 changes
     * only the card whose setPosition was 2. A non-text event reaches every subscribed card. Any
     * exception during the update is silently ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateView(UpdateViewEvent events) {
        try {
            if (events.updateText) {
                if (events.position == this.position)
                    txtMean.setText(events.text);
            } else {
                // A hide-transcription event: the meaning is hidden while the switch is on.
                txtMean.setVisibility(events.hideTranscription ? GONE : VISIBLE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns this so the call can be chained with setListener.
     */
    public LearnView setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * canShowSpeakDialog is asked on each speak tap after the network check. False calls
     * onSpeakDenied instead of opening the dialog.
     */
    public interface LearnListener {
        void onSpeakDenied();

        void onTranslate(Conversation conversation);

        void onLoveClick(Conversation conversation);

        boolean canShowSpeakDialog();
    }
}
