/*
 * A Robolectric test plays a whole practice conversation: it picks a role, lets the screen play
 * the other speaker's recorded lines, and answers each listening turn through the shadow speech
 * recognizer. setUp stores the meaning language, grants microphone permission and registers a
 * recognition service so speech recognition can start. It also clears the static Speech holder and
 * unpacks lesson 1's audio archive into the app's audio folder. plays and hear must be called in
 * the order the conversation takes its turns. The test ends by checking that the lesson is saved
 * with the practised, learned and read flags.
 */
package com.norrinia.conversationpro.ui.practice;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import app.conversation.db.ConversationRepository;
import app.util.AudioDownloader;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.StartApp;
import com.norrinia.conversationpro.data.model.Category;

import net.gotev.speech.Speech;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<PracticeActivity> controller;
    PracticeActivity a;
    SpeechRecognizer heard;

    @Before
    public void setUp() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("LANGUAGE_MEAN_CODE", "fr").commit();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A service with the RecognitionService intent filter makes a recognition service
        // resolvable in the shadow package manager, which the screen's SpeechRecognizer needs.
        ComponentName service = new ComponentName("speech.test", "speech.test.Recognizer");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        // The recognizer holder is app-wide and static: drop one an earlier test's application made.
        Speech.instance = null;
        // The folder name cate_1 must match the one plays builds its mp3 paths from. A failed
        // unzip stops the test at setup.
        assertTrue(AudioDownloader.unzip("stubs/content/audio/cate_1.zip", AudioDownloader.getAudioDir(app) + "cate_1"));
    }

    @After
    public void tearDown() {
        // Unregisters the screen from the shared event bus.
        if (controller != null) controller.pause().stop().destroy();
    }

    Category category() {
        // Builds its own repository and closes its helper each call, because the test calls this
        // repeatedly while polling for the saved flags.
        ConversationRepository r = new ConversationRepository(app);
        Category c = r.getCategory(1, "fr").blockingFirst();
        r.dbHelper.close();
        return c;
    }

    void waitFor(java.util.function.BooleanSupplier done) {
        // Polls at most 100 rounds of 50 each. The final assert turns a timeout into a failure
        // instead of letting the test go on.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) StartApp.idle(50);
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the line with this id to play its mp3 and lets the clip load. */
    void plays(int id) {
        String path = new File(AudioDownloader.getAudioDir(app) + "cate_1", id + ".mp3").getAbsolutePath();
        // Waits until the player has switched to this line's file before touching its SoundPool.
        waitFor(() -> a.speechPlayer.player != null && path.equals(a.speechPlayer.player.filePath));
        // The shadow SoundPool only plays once the path is reported loaded. The check after it
        // confirms the load led to a play.
        shadowOf(a.speechPlayer.player.soundPool).notifyPathLoaded(path, true);
        assertTrue(shadowOf(a.speechPlayer.player.soundPool).wasPathPlayed(path));
    }

    /** Waits for a new listening session and answers it with text ("" = nothing heard). */
    void hear(String text) {
        // Waits for a recognizer other than the one last answered that has also been started.
        // Without this, a second hear could answer the old session again.
        waitFor(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != heard
                && shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent() != null);
        heard = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle results = new Bundle();
        // An empty string gives an empty result list, which the screen treats as nothing heard.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(text.isEmpty() ? Arrays.asList() : Arrays.asList(text)));
        shadowOf(heard).triggerOnResults(results);
        StartApp.idle(10);
    }

    TextView row(int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that isn't bound, so this throws
        // if the position is off screen.
        return a.listConversations.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    // Anna is spoken by the user, Tom's lines are played.
    @Test
    public void practisingOneRoleRunsTheLinesAndMarksPractised() {
        controller = Robolectric.buildActivity(PracticeActivity.class, PracticeActivity.createIntent(app, category())).setup();
        a = controller.get();
        waitFor(() -> StartApp.texts(a.listPersons).contains("Anna"));
        for (int i = 0; i < a.listPersons.getChildCount(); i++) {
            TextView person = (TextView) a.listPersons.getChildAt(i);
            if (person.getText().toString().equals("Anna")) person.performClick();
        }
        StartApp.idle(10);
        // Right after the role is chosen, a preparing view shows and the list is empty. Three
        // seconds of main-looper time hide it and show the first line.
        assertEquals(View.VISIBLE, a.prepareLayout.getVisibility());
        assertEquals(0, a.conversationAdapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, a.prepareLayout.getVisibility());
        assertTrue(StartApp.texts(a.listConversations).contains("Hello, Anna!"));

        plays(1);
        // Lower-case words without punctuation still count as a match. Row 1 then shows the full
        // sentence in green, and its recording line is hidden.
        hear("hi tom how are you");
        assertEquals("Hi, Tom! How are you?", row(1, R.id.messageRight).getText().toString());
        assertEquals(Color.parseColor("#4CAF50"), row(1, R.id.messageRight).getCurrentTextColor());
        assertEquals(View.GONE, row(1, R.id.messageRecording).getVisibility());

        plays(3);
        // Four empty answers show the say-again toast only three times. The row then gives up and
        // shows dashes.
        for (int i = 0; i < 4; i++) hear("");
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.message_say_again), ShadowToast.getTextOfLatestToast());
        assertEquals("( ------ )", row(3, R.id.messageRecording).getText().toString());

        plays(5);
        // Wrong words are echoed in brackets in red.
        hear("nice to meet you");
        assertEquals("( nice to meet you )", row(5, R.id.messageRecording).getText().toString());
        assertEquals(Color.RED, row(5, R.id.messageRecording).getCurrentTextColor());

        // After the last turn the timeline shows, and the category row must have all three flags
        // stored.
        waitFor(() -> a.layoutTimeLine.getVisibility() == View.VISIBLE);
        waitFor(() -> {
            Category saved = category();
            return saved.getIsPractive() && saved.getIsLearn() && saved.getIsRead();
        });
    }
}
