/*
 * Shows a conversation's text and scores the user's spoken attempt with five star views.
 * ButterKnife.bind in onCreate fills the view fields and, through the generated binding, wires the
 * speaker tap that creates the recognizer and starts the animation. showStars and updateStars set
 * the rating by filling the first N stars. On detach the recognizer and the animation are
 * released, so both stop whenever the dialog leaves the screen.
 */
package com.norrinia.conversationpro.ui._dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.common.ui.speech.helper.SpeechRecognizerHelper;
import app.core.common.ui.speech.helper.SpeakerAnimation;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Conversation;

/**
 * Full-screen dialog that shows a conversation's text. Tapping the speaker listens to the user
 * saying it, and up to five stars show how close the spoken text came.
 */
public class DialogSpeakFragment extends AppCompatDialog {
    @BindView(R.id.fr_speaker)
    public FrameLayout frameSpeaker;
    @BindView(R.id.imgStar1)
    public ImageView imgStar1;
    @BindView(R.id.imgStar2)
    public ImageView imgStar2;
    @BindView(R.id.imgStar3)
    public ImageView imgStar3;
    @BindView(R.id.imgStar4)
    public ImageView imgStar4;
    @BindView(R.id.imgStar5)
    public ImageView imgStar5;
    /**
     * Its content word is shown as the title and, with punctuation removed, is the text handed to
     * the recognizer.
     */
    public Conversation conversation;
    public Context context;
    public double level;
    public SpeechRecognizerHelper speechRecognizer;
    public SpeakerAnimation speakerAnimation;
    @BindView(R.id.txtTitleBack)
    public TextView txtTitleBack;
    /**
     * Drawable for a filled star; unfilled stars use shape_oval_gray.
     */
    public int starDrawable = R.drawable.shape_oval_btn;
    /**
     * Incremented by the speaker tap handler each time listening restarts while the animation is
     * running.
     */
    public int clickCount = 0;

    /**
     * Only stores its arguments; the views do not exist until onCreate runs.
     */
    public DialogSpeakFragment(Context context, Conversation conversation) {
        super(context);
        this.level = -2;
        this.context = context;
        this.conversation = conversation;
    }

    // Lets speech callbacks update the star rating of this dialog.
    public static void showStars(DialogSpeakFragment fragment, int rating) {
        // Forwards to updateStars on the given dialog; a null fragment throws NullPointerException
        // here, outside the catch in updateStars.
        fragment.updateStars(rating);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fragment_speak);
        // Must run before any bound field is used; it also attaches the speaker and close click
        // handlers.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            // The dialog fills the screen. The transparent background leaves only the layout's own
            // drawing visible.
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Created after binding because it draws into frameSpeaker.
        this.speakerAnimation = new SpeakerAnimation(this.context, this.frameSpeaker);
        speakerAnimation.color = -941773062;
        speakerAnimation.iconView.setColorFilter(speakerAnimation.color);
        // getContentWord is called unguarded, so conversation must not be null by the time the
        // dialog is shown.
        this.txtTitleBack.setText(this.conversation.getContentWord());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The recognizer exists only after the first speaker tap, hence the null check; releasing
        // it here frees it when the dialog closes.
        if (this.speechRecognizer != null) {
            this.speechRecognizer.release();
        }
        if (this.speakerAnimation != null) {
            this.speakerAnimation.stop();
        }
    }

    // The conversation text without punctuation, as passed to speech.
    public final String getCleanContentWord() {
        // Each replace removes every occurrence of that character, while the trims strip only the
        // ends, so inner spaces stay; for example " Hi, it's me! " becomes "Hi its me".
        return this.conversation.getContentWord().trim().replace("?", "").replace("'", "").trim().replace(".", "").trim().replace(",", "").trim().replace("!", "").trim();
    }

    /**
     * Fills the first rating stars and grays the rest: 3 fills stars 1 to 3 and grays 4 and 5. Any
     * value outside 1 to 5, such as 0 or 7, grays all five. Any exception, for example from views
     * cleared by unbind, is swallowed.
     */
    public final void updateStars(int rating) {
        try {
            if (rating != 1) {
                if (rating != 2) {
                    if (rating != 3) {
                        if (rating != 4) {
                            if (rating != 5) {
                                this.imgStar1.setImageResource(R.drawable.shape_oval_gray);
                                this.imgStar2.setImageResource(R.drawable.shape_oval_gray);
                                this.imgStar3.setImageResource(R.drawable.shape_oval_gray);
                                this.imgStar4.setImageResource(R.drawable.shape_oval_gray);
                                this.imgStar5.setImageResource(R.drawable.shape_oval_gray);
                                return;
                            }
                            this.imgStar1.setImageResource(this.starDrawable);
                            this.imgStar2.setImageResource(this.starDrawable);
                            this.imgStar3.setImageResource(this.starDrawable);
                            this.imgStar4.setImageResource(this.starDrawable);
                            this.imgStar5.setImageResource(this.starDrawable);
                            return;
                        }
                        this.imgStar1.setImageResource(this.starDrawable);
                        this.imgStar2.setImageResource(this.starDrawable);
                        this.imgStar3.setImageResource(this.starDrawable);
                        this.imgStar4.setImageResource(this.starDrawable);
                        this.imgStar5.setImageResource(R.drawable.shape_oval_gray);
                        return;
                    }
                    this.imgStar1.setImageResource(this.starDrawable);
                    this.imgStar2.setImageResource(this.starDrawable);
                    this.imgStar3.setImageResource(this.starDrawable);
                    this.imgStar4.setImageResource(R.drawable.shape_oval_gray);
                    this.imgStar5.setImageResource(R.drawable.shape_oval_gray);
                    return;
                }
                this.imgStar1.setImageResource(this.starDrawable);
                this.imgStar2.setImageResource(this.starDrawable);
                this.imgStar3.setImageResource(R.drawable.shape_oval_gray);
                this.imgStar4.setImageResource(R.drawable.shape_oval_gray);
                this.imgStar5.setImageResource(R.drawable.shape_oval_gray);
                return;
            }
            this.imgStar1.setImageResource(this.starDrawable);
            this.imgStar2.setImageResource(R.drawable.shape_oval_gray);
            this.imgStar3.setImageResource(R.drawable.shape_oval_gray);
            this.imgStar4.setImageResource(R.drawable.shape_oval_gray);
            this.imgStar5.setImageResource(R.drawable.shape_oval_gray);
        } catch (Exception ignored) {
        }
    }
}
