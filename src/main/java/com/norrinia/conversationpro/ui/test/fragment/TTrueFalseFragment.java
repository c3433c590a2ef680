package com.norrinia.conversationpro.ui.test.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.base.BaseFragment;
import app.test.callback.MeanViewCallback;
import app.test.callback.OtherMeanViewCallback;
import app.util.AppUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Conversation;

/**
 * Shows a word with either its own meaning or another conversation's meaning, and the user judges
 * whether they match.
 */
public class TTrueFalseFragment extends BaseFragment {
    @BindView(R.id.img_volume)
    public ImageView imgVolume;
    @BindView(R.id.txtWord)
    public TextView txtWord;
    @BindView(R.id.txtMean)
    public TextView txtMean;
    @BindView(R.id.layout_check)
    public FrameLayout layoutCheck;
    @BindView(R.id.btnTrue)
    public View btnTrue;
    @BindView(R.id.btnFalse)
    public View btnFalse;

    //0 la false/ 1 la true
    public int correctAnswer = -1;
    /**
     * Both stay -1 until set. A check with no choice made compares -1 against 0 or 1 and counts as
     * wrong.
     */
    public int selectedAnswer = -1;
    public Conversation conversation;
    public Conversation otherConversation;

    public static Conversation getConversation(TTrueFalseFragment fragment) {
        return fragment.conversation;
    }

    public static Conversation getOtherConversation(TTrueFalseFragment fragment) {
        return fragment.otherConversation;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_t_choose_true_false, container, false);
        // The binding is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle b = getArguments();
        if (b != null) {
            conversation = b.getParcelable("conversation");
            otherConversation = b.getParcelable("conversation1");
        }

        // Without a conversation, nothing is shown and correctAnswer stays -1.
        if (null == conversation) return;

        // A value of 1 shows the word's own meaning, so "true" is right. Any other value shows
        // otherConversation's meaning, so "false" is right.
        correctAnswer = AppUtil.randomInt(0, 1);
        txtWord.setText(conversation.getContentWord());
        if (correctAnswer == 1) {
            // The text is set before the emptiness check, so an empty meaning shows blank until
            // requestContentMean's callback fills it.
            txtMean.setText(conversation.getContentMean());

            //get mean
            if (TextUtils.isEmpty(conversation.getContentMean()))
                getDataManager().requestContentMean(String.format("%s", conversation.getId()), //conversationId
                        conversation.getContentWord(),
                        0,
                        new MeanViewCallback(this));
        } else {
            // otherConversation is not null-checked, so it must be in the arguments whenever this
            // branch can run.
            txtMean.setText(otherConversation.getContentMean());

            //get mean
            if (TextUtils.isEmpty(otherConversation.getContentMean()))
                getDataManager().requestContentMean(String.format("%s", otherConversation.getId()), //conversationId
                        otherConversation.getContentWord(),
                        0,
                        new OtherMeanViewCallback(this));
        }
    }
}
