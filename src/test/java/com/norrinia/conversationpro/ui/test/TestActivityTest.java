/*
 * Robolectric tests run the lesson test screen question by question, answering through each
 * question fragment's own views and reading results from the activity's fields. start loads a
 * lesson from the repository in French and launches the screen with it. It then waits for the
 * first fragment in content_fragment, and question returns whatever fragment is there now. Because
 * the first question type is drawn at random, startWith restarts the screen until the wanted type
 * is shown. The tests cover lives and stars, losing, the complete-sentence, listen and say
 * questions, and binding the translate question.
 */
package com.norrinia.conversationpro.ui.test;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import app.conversation.db.ConversationRepository;

import butterknife.ButterKnife;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.StartApp;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.ui.test.fragment.TCompleteSentenceFragment;
import com.norrinia.conversationpro.ui.test.fragment.TListenSentenceFragment;
import com.norrinia.conversationpro.ui.test.fragment.TSaySentenceFragment;
import com.norrinia.conversationpro.ui.test.fragment.TTranslateSentenceFragment;
import com.norrinia.conversationpro.ui.test.fragment.TTrueFalseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    TestActivity a;

    @Before
    public void setUp() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("LANGUAGE_MEAN_CODE", "fr").commit();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    Category category(int id) {
        ConversationRepository r = new ConversationRepository(app);
        Category c = r.getCategory(id, "fr").blockingFirst();
        r.dbHelper.close();
        return c;
    }

    /** Starts the test for a lesson and waits for its first question. */
    ActivityController<TestActivity> start(int categoryId) {
        // setup() runs the full startup lifecycle. The loop then waits at most 100 rounds for a
        // question fragment.
        ActivityController<TestActivity> c = Robolectric.buildActivity(TestActivity.class, TestActivity.createIntent(app, category(categoryId))).setup();
        a = c.get();
        for (int i = 0; i < 100 && question() == null; i++) StartApp.idle(10);
        return c;
    }

    Fragment question() {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    void click(View v) {
        // Asserting performClick returns true makes a tap on a view with no click listener fail
        // here.
        assertTrue(v.performClick());
        StartApp.idle(10);
    }

    /** Answers the true/false question shown: true is right when the meaning shown is the word's own. */
    void answerTrueFalse(boolean right) {
        TTrueFalseFragment q = (TTrueFalseFragment) question();
        // Compares the meaning on screen with the line's own meaning. For example, when they match
        // and right is false, btnFalse is tapped, which is a wrong answer.
        boolean isTrue = q.txtMean.getText().toString().equals(q.conversation.getContentMean());
        click(isTrue == right ? q.btnTrue : q.btnFalse);
        click(q.getView().findViewById(R.id.btn_check));
    }

    int star(ImageView star) {
        // getCreatedFromResId gives the drawable resource an ImageView was set from, which tells a
        // lit star from an unlit one.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    // Lesson 16 has four medium lines only: three true/false questions, then one to say.
    @Test
    public void answersGiveLivesAndFinishingShowsStarsAndMarksTested() {
        start(16);
        // Lesson 16 gives four questions, counted in the "n of 4" label.
        assertEquals("1 of 4", a.txtCountTest.getText().toString());
        answerTrueFalse(true);
        assertEquals(View.VISIBLE, a.viewCheckCorrect.getVisibility());
        click(a.findViewById(R.id.btn_go_correct));
        assertEquals("2 of 4", a.txtCountTest.getText().toString());
        // Captured before answering, because the wrong-answer panel must show this meaning in
        // label_answer.
        String meaning = ((TTrueFalseFragment) question()).conversation.getContentMean();
        answerTrueFalse(false);
        assertEquals(View.VISIBLE, a.viewCheck1.getVisibility());
        assertEquals(app.getString(R.string.label_answer, meaning), a.textResults.getText().toString());
        // One wrong answer leaves 2 lives.
        assertEquals(2, a.lives);
        click(a.findViewById(R.id.btn_go));
        answerTrueFalse(true);
        click(a.findViewById(R.id.btn_go_correct));
        // The say question is checked without speaking, yet the test still finishes with the
        // well-done text, star 2 on and star 3 off.
        click(((TSaySentenceFragment) question()).txtBtnCheck);

        assertEquals(View.VISIBLE, a.viewDoneCorrect.getVisibility());
        assertEquals(app.getString(R.string.label_well_done), a.txtCorrectDone.getText().toString());
        assertEquals(R.drawable.ratingbar_staron, star(a.imgStar2));
        assertEquals(R.drawable.ratingbar_staroff, star(a.imgStar3));
        boolean marked = false;
        // Polls the database, because the tested, learned and read flags are saved after the
        // result screen shows.
        for (int i = 0; i < 100 && !marked; i++, StartApp.idle(10)) {
            Category saved = category(16);
            marked = saved.getIsTest() && saved.getIsLearn() && saved.getIsRead();
        }
        assertTrue(marked);
        // Reporting the correct sound as loaded lets the shadow SoundPool record it as played.
        shadowOf(a.player.player.soundPool).notifyResourceLoaded(R.raw.correct_sound, true);
        assertTrue(shadowOf(a.player.player.soundPool).wasResourcePlayed(R.raw.correct_sound));
    }

    @Test
    public void wrongAnswerOnTheLastLifeLosesTheTest() {
        start(16);
        // Two wrong answers, each followed by btn_go, use up two lives. The third wrong answer
        // ends the test at once with the lose text and star 1 off.
        for (int i = 0; i < 2; i++) {
            answerTrueFalse(false);
            click(a.findViewById(R.id.btn_go));
        }
        answerTrueFalse(false);
        assertEquals(View.VISIBLE, a.viewDoneCorrect.getVisibility());
        assertEquals(app.getString(R.string.label_lose), a.txtCorrectDone.getText().toString());
        assertEquals(R.drawable.ratingbar_staroff, star(a.imgStar1));
    }

    // Lesson 33's lines are all long: each question asks for the word left out of the sentence.
    @Test
    public void longLinesAskToCompleteTheSentence() {
        start(33);
        TCompleteSentenceFragment q = (TCompleteSentenceFragment) question();
        assertTrue(q.txtWord.getText().toString().contains("_____"));
        RadioButton right = null;
        // Picks the option whose text equals correctAnswer. If none matches, right stays null and
        // click throws.
        for (RadioButton option : new RadioButton[]{q.radio4, q.radio3, q.radio2, q.radio1}) {
            if (option.getText().toString().equals(q.correctAnswer)) right = option;
        }
        click(right);
        click(q.getView().findViewById(R.id.btn_check));
        assertEquals(View.VISIBLE, a.viewCheckCorrect.getVisibility());
    }

    @Test
    public void translateQuestionBindsAndUnbinds() {
        start(16);
        // Binding a new translate fragment to the current question's view and unbinding at once
        // passes as long as ButterKnife does not throw.
        ButterKnife.bind(new TTranslateSentenceFragment(), question().getView()).unbind();
    }

    /** The first question is drawn at random: start again until it is of this type. */
    Fragment startWith(Class<?> type, int categoryId) {
        ActivityController<TestActivity> c = start(categoryId);
        // Up to 60 restarts, each destroying the previous controller first. If the type never
        // turns up, the last question is returned and the caller's cast fails.
        for (int i = 0; i < 60 && !type.isInstance(question()); i++) {
            c.pause().stop().destroy();
            c = start(categoryId);
        }
        return question();
    }

    @Test
    public void listenComparesTypedTextIgnoringCaseAndPunctuation() {
        TListenSentenceFragment q = (TListenSentenceFragment) startWith(TListenSentenceFragment.class, 1);
        String sentence = q.conversation.getContentWord();
        // Unrelated text gives the wrong-answer panel, showing the sentence as cleanText returns
        // it.
        q.editText.setText("something else");
        click(q.getView().findViewById(R.id.btn_check));
        assertEquals(View.VISIBLE, a.viewCheck1.getVisibility());
        assertEquals(app.getString(R.string.label_answer, q.cleanText(sentence)), a.textResults.getText().toString());
        // Upper case with commas, full stops, exclamation and question marks and apostrophes
        // removed still counts as correct.
        q.editText.setText(sentence.toUpperCase().replaceAll("[,.!?']", ""));
        click(q.getView().findViewById(R.id.btn_check));
        assertEquals(View.VISIBLE, a.viewCheckCorrect.getVisibility());
    }

    @Test
    public void sayingTheSentenceShowsFiveStars() {
        // Registers a recognition service so the say question's SpeechRecognizer can start.
        ComponentName service = new ComponentName("speech.test", "speech.test.Recognizer");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        TSaySentenceFragment q = (TSaySentenceFragment) startWith(TSaySentenceFragment.class, 1);
        // Tapping the speaker starts listening. Answering with the sentence in lower case lights
        // star 5 and relabels the check button with string_go.
        click(q.frameSpeaker);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(q.conversation.getContentWord().toLowerCase())));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals(R.drawable.shape_oval_btn, star(q.imgStar5));
        assertEquals(app.getString(R.string.string_go), q.txtBtnCheck.getText().toString());
    }
}
