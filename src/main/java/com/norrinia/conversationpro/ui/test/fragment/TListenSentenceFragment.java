package com.norrinia.conversationpro.ui.test.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.base.BaseFragment;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Conversation;

/**
 * Listening question: the learner plays the sentence and types what was heard. The binding
 * compares the typed text with the sentence when check is tapped.
 */
public class TListenSentenceFragment extends BaseFragment {
    @BindView(R.id.img_volume)
    public ImageView imgVolume;
    @BindView(R.id.layout_check)
    public FrameLayout layoutCheck;
    @BindView(R.id.edit_listen)
    public EditText editText;
    public Conversation conversation;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_t_listen_sentense, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            conversation = arg.getParcelable("conversation");
        }
    }

    /**
     * Drops ? ' . , and ! and the spaces at the ends, as TSaySentenceFragment.getCleanWord does, so
     * punctuation never makes a typed answer wrong.
     */
    public final String cleanText(String text) {
        return text.trim().replace("?", "").replace("'", "").trim().replace(".", "").trim().replace(",", "").trim().replace("!", "").trim();
    }
}
