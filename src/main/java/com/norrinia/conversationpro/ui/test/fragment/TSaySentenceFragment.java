/*
 * Shows a conversation sentence for the user to say aloud, with a speaker animation and a row of
 * five stars that can be filled to show a score. onViewCreated reads the conversation from the
 * arguments and asks the hosting TestActivity for audio-recording permission when the check fails.
 * It then sets up the speaker view and the sentence text. Stars are driven through showStars,
 * either directly or through the static updateStars. getCleanWord returns the sentence with some
 * punctuation removed.
 */
package com.norrinia.conversationpro.ui.test.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.base.BaseFragment;
import app.core.common.ui.speech.helper.SpeakerAnimation;
import app.core.common.ui.speech.helper.SpeechRecognizerHelper;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Conversation;
import com.norrinia.conversationpro.ui.test.TestActivity;

public class TSaySentenceFragment extends BaseFragment {


    @BindView(R.id.txt_btn_check)
    public TextView txtBtnCheck;
    @BindView(R.id.txtWord)
    public TextView txtWord;
    @BindView(R.id.img_volume)
    public ImageView imgVolume;
    @BindView(R.id.fr_speaker)
    public FrameLayout frameSpeaker;
    @BindView(R.id.btn_check)
    public FrameLayout btnCheck;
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

    public SpeakerAnimation speakerAnimation;
    public Conversation conversation;
    public SpeechRecognizerHelper speechRecognizer;
    public int attemptCount = 0;
    /**
     * -2 is the speaker meter's starting level before any reading arrives.
     */
    public double level = -2;

    /**
     * Lets code set the stars given the fragment as an argument; it simply forwards to showStars.
     */
    public static void updateStars(TSaySentenceFragment fragment, int stars) {
        fragment.showStars(stars);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_t_say_sentense, container, false);
        // Binding must happen here so the @BindView fields are set before onViewCreated uses
        // frameSpeaker and txtWord.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // Missing arguments leave conversation null, which skips all the setup below and
            // leaves the text and speaker unset.
            conversation = arg.getParcelable("conversation");
        }
        if (conversation != null) {
            // The cast requires a TestActivity host; getActivity may still return null, which is
            // checked next.
            TestActivity activity = (TestActivity) getActivity();
            if (activity != null) {
                // Recording is requested only when the permission check fails, so an already
                // granted permission is not requested again.
                if (!activity.getRecordPermission().checkPermissions()) {
                    activity.requestRecordAudio();
                }
            }

            // Created only when a conversation was passed in, so speakerAnimation stays null otherwise.
            speakerAnimation = new SpeakerAnimation(activity, frameSpeaker);
            // Stored on the animation and then applied as the icon's color filter, so both use the
            // same color.
            speakerAnimation.color = -941773062;
            speakerAnimation.iconView.setColorFilter(speakerAnimation.color);
            txtWord.setText(conversation.getContentWord());
        }
    }


    /**
     * Counts 1 to 5 fill that many stars from the left; any other value, including 0 or negatives,
     * shows all five gray.
     */
    public final void showStars(int starCount) {
        // Any exception is swallowed, so a call after unbind, when the star fields are null,
        // changes nothing instead of throwing.
        try {
            switch (starCount) {
                // Every case sets all five images, so a lower count clears stars that a higher
                // count filled earlier; e.g. 3 sets stars one to three to shape_oval_btn and four
                // and five to shape_oval_gray.
                case 1:
                    imgStar1.setImageResource(R.drawable.shape_oval_btn);
                    imgStar2.setImageResource(R.drawable.shape_oval_gray);
                    imgStar3.setImageResource(R.drawable.shape_oval_gray);
                    imgStar4.setImageResource(R.drawable.shape_oval_gray);
                    imgStar5.setImageResource(R.drawable.shape_oval_gray);
                    break;
                case 2:
                    imgStar1.setImageResource(R.drawable.shape_oval_btn);
                    imgStar2.setImageResource(R.drawable.shape_oval_btn);
                    imgStar3.setImageResource(R.drawable.shape_oval_gray);
                    imgStar4.setImageResource(R.drawable.shape_oval_gray);
                    imgStar5.setImageResource(R.drawable.shape_oval_gray);
                    break;
                case 3:
                    imgStar1.setImageResource(R.drawable.shape_oval_btn);
                    imgStar2.setImageResource(R.drawable.shape_oval_btn);
                    imgStar3.setImageResource(R.drawable.shape_oval_btn);
                    imgStar4.setImageResource(R.drawable.shape_oval_gray);
                    imgStar5.setImageResource(R.drawable.shape_oval_gray);
                    break;
                case 4:
                    imgStar1.setImageResource(R.drawable.shape_oval_btn);
                    imgStar2.setImageResource(R.drawable.shape_oval_btn);
                    imgStar3.setImageResource(R.drawable.shape_oval_btn);
                    imgStar4.setImageResource(R.drawable.shape_oval_btn);
                    imgStar5.setImageResource(R.drawable.shape_oval_gray);
                    break;
                case 5:
                    imgStar1.setImageResource(R.drawable.shape_oval_btn);
                    imgStar2.setImageResource(R.drawable.shape_oval_btn);
                    imgStar3.setImageResource(R.drawable.shape_oval_btn);
                    imgStar4.setImageResource(R.drawable.shape_oval_btn);
                    imgStar5.setImageResource(R.drawable.shape_oval_btn);
                    break;
                default:
                    imgStar1.setImageResource(R.drawable.shape_oval_gray);
                    imgStar2.setImageResource(R.drawable.shape_oval_gray);
                    imgStar3.setImageResource(R.drawable.shape_oval_gray);
                    imgStar4.setImageResource(R.drawable.shape_oval_gray);
                    imgStar5.setImageResource(R.drawable.shape_oval_gray);
                    break;
            }
        } catch (Exception ignore) {
        }
    }

    public final String getCleanWord() {
        // Removes ?, ', ., , and ! with trims in between; e.g. "Don't go, please!" becomes "Dont
        // go please". Inner spaces are kept, and a null conversation or sentence throws.
        return conversation.getContentWord().trim().replace("?", "").replace("'", "").trim().replace(".", "").trim().trim().replace(",", "").trim().trim().replace("!", "").trim();
    }
}
