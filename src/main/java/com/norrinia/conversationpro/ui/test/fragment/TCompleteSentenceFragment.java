/*
 * Builds a fill-in-the-blank question from a conversation passed in the fragment arguments. One
 * word of its sentence is blanked in the displayed text and becomes the correct answer, placed
 * among four radio options whose other choices are words from the same sentence. Tapping an option
 * records its text in selectedAnswer. The companion binding's check listener compares that against
 * correctAnswer and reports the outcome to the listener on the base fragment. Views must be bound
 * in onCreateView before onViewCreated fills them.
 */
package com.norrinia.conversationpro.ui.test.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.base.BaseFragment;
import app.util.AppUtil;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class TCompleteSentenceFragment extends BaseFragment {

    @BindView(R.id.layout_check)
    public FrameLayout layoutCheck;
    @BindView(R.id.txtWord)
    public TextView txtWord;
    @BindView(R.id.radioGroup1)
    public RadioGroup radioGroup;
    @BindView(R.id.radio0)
    public RadioButton radio1;
    @BindView(R.id.radio1)
    public RadioButton radio2;
    @BindView(R.id.radio2)
    public RadioButton radio3;
    @BindView(R.id.radio3)
    public RadioButton radio4;

    public Conversation conversation;
    /**
     * Stays empty when no conversation argument is given; compared case-insensitively with
     * selectedAnswer on check.
     */
    public String correctAnswer = "";
    /**
     * Holds the text of the most recently checked option, or stays empty if none has been checked.
     */
    public String selectedAnswer = "";
    public int blankIndex = 0;
    public List<String> wordList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_t_complete_sentense, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3})
    public void onRadioButtonClicked(RadioButton radioButton) {
        boolean checked = radioButton.isChecked();
        // Layout ids count from 0 while the fields count from 1, so radio0 maps to the field
        // radio1 and so on; both name the same view.
        switch (radioButton.getId()) {
            case R.id.radio0:
                // Only a button that is checked after the click updates the choice.
                if (checked) {
                    selectedAnswer = radio1.getText().toString();
                }
                break;
            case R.id.radio1:
                if (checked) {
                    selectedAnswer = radio2.getText().toString();
                }
                break;
            case R.id.radio2:
                if (checked) {
                    selectedAnswer = radio3.getText().toString();
                }
                break;
            case R.id.radio3:
                if (checked) {
                    selectedAnswer = radio4.getText().toString();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            conversation = arg.getParcelable("conversation");
        }
        if (conversation != null) {
            wordList = new ArrayList<>(Arrays.asList(conversation.getContentWord().split(" ")));
            blankIndex = AppUtil.randomInt(1, wordList.size() - 1);
            // The regex removes every character except letters, digits, space, apostrophe and the
            // listed punctuation; e.g. with "Can you help me with this?" and blankIndex 2, the
            // answer is "help" and the text shows "Can you _____ me with this?".
            correctAnswer = String.format("%s", wordList.get(blankIndex).replaceAll("[^a-zA-Z0-9'?!@#$%^&*,. ]", ""));
            wordList.set(blankIndex, "_____");
            // Shown before the placeholder is removed below, so the display keeps the blank.
            txtWord.setText(TextUtils.join(" ", wordList));

            String words[] = new String[4];
            // Removing the placeholder keeps "_____" out of the options; in the example, the pool
            // becomes Can, you, me, with, this?.
            wordList.remove(blankIndex);
            // Tracks used indexes so the four picked words come from different positions; equal
            // words at different positions can still repeat.
            HashSet<Integer> rand = new HashSet<>();
            // pick four distinct remaining words as answer options
            for (int i = 0; i < 4; i++) {
                int index = (int) (Math.random() * wordList.size());
                while (rand.contains(index)) {
                    index = (int) (Math.random() * wordList.size());
                }
                rand.add(index);
                words[i] = wordList.get(index);
            }
            int correctPos = AppUtil.randomInt(0, 3);

            // Overwrites one randomly chosen slot, so one of the four picked words is dropped and
            // the answer lands in a random position.
            words[correctPos] = correctAnswer;
            radio1.setText(words[0]);
            radio2.setText(words[1]);
            radio3.setText(words[2]);
            radio4.setText(words[3]);
        }
    }
}
