/*
 * Exercises the lesson-learning pager against lessons read from the app's database, with each
 * lesson's audio unzipped from a bundled test archive into the folder the player reads. Setup
 * picks French as the meaning language, grants microphone permission and loads lesson 18. open()
 * builds the activity and waits for its adapter, and page() finds the card view currently built
 * for a position. Tests page through cards, toggle the hide-meaning and auto-play switches, tap
 * the heart, drive the speak dialog through a shadow speech recognizer and press the finish page's
 * buttons. They read results back from views, a reopened activity and the database.
 */
package com.norrinia.conversationpro.ui.learn;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ImageView;

import app.conversation.db.ConversationRepository;
import app.repository.AppSession;
import app.util.AudioDownloader;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.StartApp;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.ui._dialog.DialogSpeakFragment;
import com.norrinia.conversationpro.ui.learn.viewhodel.FinishView;
import com.norrinia.conversationpro.ui.learn.viewhodel.LearnView;
import com.norrinia.conversationpro.ui.test.TestActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearnActivityTest {
    /**
     * A JUnit class rule, so the resource's before and after steps run once around all tests of
     * the class rather than around each test.
     */
    @ClassRule
    public static final ExternalResource server = StartApp.contentServer();

    Application app;
    ConversationRepository db;
    Category category;
    String dir;

    // Lesson 18 in French, its audio downloaded: 4 cards (the third has no French meaning) and
    // the finish page.
    @Before
    public void downloadLesson() {
        app = RuntimeEnvironment.getApplication();
        db = new ConversationRepository(app);
        // Stores fr as the meaning language before any activity is built; the category below is
        // fetched for fr as well.
        new AppSession(app).saveString("LANGUAGE_MEAN_CODE", "fr");
        // Granted up front; speakDialogScoresWhatWasSaid expects the record tap to show the speak
        // dialog directly.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        dir = AudioDownloader.getAudioDir(app) + "cate_18";
        // Unzipping must succeed before each test, because the player and the speak dialog look
        // for the lesson's <id>.mp3 files in this folder, 96.mp3 among them.
        assertTrue(AudioDownloader.unzip("stubs/content/audio/cate_18.zip", dir));
        category = db.getCategory(18, "fr").blockingFirst();
    }

    LearnActivity open() {
        LearnActivity activity = Robolectric.buildActivity(LearnActivity.class, LearnActivity.createIntent(app, category)).setup().get();
        // Waits up to 100 × 50 ms for the adapter, which is set asynchronously, then idles once
        // more so the pager lays out its first pages.
        for (int i = 0; i < 100 && activity.conversationAdapter == null; i++) StartApp.idle(50);
        StartApp.idle(50);
        return activity;
    }

    /**
     * Searches only the pager's current children, so it returns null for a card not yet built. The
     * finish page is matched by class alone, while a learn card must also match its position
     * field.
     */
    static <T extends View> T page(LearnActivity activity, Class<T> type, int position) {
        for (int i = 0; i < activity.listConversation.getChildCount(); i++) {
            View child = activity.listConversation.getChildAt(i);
            if (type == FinishView.class ? child instanceof FinishView
                    : child instanceof LearnView && ((LearnView) child).position == position) return type.cast(child);
        }
        return null;
    }

    @Test
    public void showsFirstCardThenPagingPlaysAndTranslates() {
        LearnActivity activity = open();
        assertEquals("What do you do in your free time?", page(activity, LearnView.class, 0).txtTitle.getText().toString());
        // Progress counts pages from 1: the first card reads 1, and moving to position 2 reads 3.
        assertEquals(1, activity.progressOne.getProgress());

        activity.listConversation.setCurrentItem(2);
        assertEquals(3, activity.progressOne.getProgress());
        String mp3 = new File(dir, "96.mp3").getAbsolutePath();
        // Reporting the load of 96.mp3 fires the shadow pool's load-complete handling, after which
        // wasPathPlayed shows whether the card at position 2 played that file.
        ShadowSoundPool pool = shadowOf(activity.speechPlayer.player.soundPool);
        pool.notifyPathLoaded(mp3, true);
        assertTrue(pool.wasPathPlayed(mp3));
        // no French meaning: the card shows the translation's answer (the stand-in echoes)
        for (int i = 0; i < 100 && page(activity, LearnView.class, 2).txtMean.length() == 0; i++) StartApp.idle(50);
        assertEquals("I prefer playing football.", page(activity, LearnView.class, 2).txtMean.getText().toString());
    }

    @Test
    public void switchesHideMeaningsStopAutoPlayAndAreKept() {
        // Lesson 1: six cards, the fifth and sixth built only when swiping on.
        category = db.getCategory(1, "fr").blockingFirst();
        LearnActivity activity = open();
        // Each performClick toggles its switch once, turning meanings to hidden and auto-play to
        // off.
        activity.switch_hide_scription.performClick();
        activity.switch_auto_play.performClick();
        assertNull(page(activity, LearnView.class, 4));
        // Moving to position 3 builds the later cards; with auto-play off no player is created, so
        // the player field stays null.
        activity.listConversation.setCurrentItem(3);
        assertNull(activity.speechPlayer.player);
        // Checks all six cards, including those built after the switch was flipped, so the hide
        // setting must apply to newly built cards too.
        for (int position = 0; position < 6; position++) {
            assertEquals(View.GONE, page(activity, LearnView.class, position).txtMean.getVisibility());
        }

        // A second activity reads the switches back, which shows both settings persist beyond the
        // first instance.
        LearnActivity reopened = open();
        assertTrue(reopened.switch_hide_scription.isChecked());
        assertFalse(reopened.switch_auto_play.isChecked());
        assertEquals(View.GONE, page(reopened, LearnView.class, 0).txtMean.getVisibility());
        reopened.switch_hide_scription.performClick();
        assertEquals(View.VISIBLE, page(reopened, LearnView.class, 0).txtMean.getVisibility());
    }

    /**
     * Reads the favourite flag of the first conversation of lesson 18 in fr straight from the
     * database, so it reflects what the heart click wrote.
     */
    boolean favourite() {
        return db.getConversations("fr", 18).blockingFirst().get(0).isFavorite();
    }

    @Test
    public void heartMarksAndUnmarksFavourite() {
        LearnActivity activity = open();
        // Two rounds: the first click must set the flag and the second must clear it. Each round
        // polls up to 40 × 50 ms because the write lands asynchronously.
        for (boolean expected : new boolean[]{true, false}) {
            page(activity, LearnView.class, 0).cbLove.performClick();
            StartApp.idle(50); // also re-enables ButterKnife's debounced clicks for later tests
            for (int i = 0; i < 40 && favourite() != expected; i++) StartApp.idle(50);
            assertEquals(expected, favourite());
        }
    }

    /**
     * Feeds the given phrases as the latest recognizer's results, then counts the star images
     * whose drawable was created from shape_oval_btn, which is the score the tests assert.
     */
    int say(DialogSpeakFragment dialog, String... heard) {
        StartApp.idle(50);
        // Must run after the dialog has started listening, since it takes the most recently
        // created recognizer.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
        recognizer.triggerOnResults(results);
        StartApp.idle(50);
        int stars = 0;
        for (ImageView star : new ImageView[]{dialog.imgStar1, dialog.imgStar2, dialog.imgStar3, dialog.imgStar4, dialog.imgStar5}) {
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.shape_oval_btn) stars++;
        }
        return stars;
    }

    @Test
    public void speakDialogScoresWhatWasSaid() {
        // Registers a service answering the RecognitionService interface in the shadow package
        // manager, so SpeechRecognizer finds a recognition service available and the dialog can
        // listen.
        ComponentName service = new ComponentName("org.example.speech", "org.example.speech.Recognizer");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        LearnActivity activity = open();
        page(activity, LearnView.class, 0).record.performClick();
        StartApp.idle(50);
        DialogSpeakFragment dialog = (DialogSpeakFragment) ShadowDialog.getLatestDialog();
        assertEquals("What do you do in your free time?", dialog.txtTitleBack.getText().toString());

        dialog.frameSpeaker.performClick();
        // An exact repeat scores 5. Dropping "free" and the question mark ("What do you do in your
        // time") scores 4.
        assertEquals(5, say(dialog, "What do you do in your free time?"));
        dialog.frameSpeaker.performClick();
        assertEquals(4, say(dialog, "What do you do in your time"));
        // nothing heard: it listens again, four times at most
        dialog.frameSpeaker.performClick();
        // Empty results keep the last score of 4. The animation is still running after attempts 1
        // to 4 and has stopped after the 5th.
        for (int attempt = 1; attempt <= 5; attempt++) {
            assertEquals(4, say(dialog, ""));
            assertEquals(attempt <= 4, dialog.speakerAnimation.running);
        }
    }

    FinishView lastPage(LearnActivity activity) {
        // Position 4 is the finish page after the four cards, so progress reads 5.
        activity.listConversation.setCurrentItem(4);
        StartApp.idle(50);
        assertEquals(5, activity.progressOne.getProgress());
        return page(activity, FinishView.class, 4);
    }

    @Test
    public void lastPageFinishMarksLearnedAndNextOpensTest() {
        LearnActivity activity = open();
        lastPage(activity).findViewById(R.id.btn_finish).performClick();
        StartApp.idle(50);
        assertTrue(activity.isFinishing());
        // The learned flag is written asynchronously, so the test polls up to 40 × 50 ms before
        // the final check.
        for (int i = 0; i < 40 && !db.getCategory(18, "fr").blockingFirst().getIsLearn(); i++) StartApp.idle(50);
        assertTrue(db.getCategory(18, "fr").blockingFirst().getIsLearn());

        // A fresh activity is opened because the first one is already finishing.
        activity = open();
        lastPage(activity).findViewById(R.id.btn_next_lesson).performClick();
        StartApp.idle(50);
        assertEquals(TestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
