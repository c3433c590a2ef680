/*
 * Plays lesson 18 from start to finish in ConversationActivity. The lesson's audio zip is unpacked
 * into the app's audio folder and the activity is started for the French category. Each line is
 * then checked in turn for its texts, its side of the screen and the mp3 it plays. The test waits
 * for the end-of-lesson panel and checks that the lesson and its collection were marked. It
 * finishes by pressing Replay and then Next lesson.
 */
package com.norrinia.conversationpro.ui.conversation;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.conversation.db.ConversationRepository;
import app.repository.AppSession;
import app.ui.conversation.adapter.ConversationAdapter;
import app.util.AudioDownloader;

import com.norrinia.conversationpro.StartApp;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.ui.learn.LearnActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    @ClassRule
    public static final ExternalResource server = StartApp.contentServer();

    // Lesson 18 in French: Steve and Jenny take turns; line 3 has no French meaning, so it shows
    // what the translation answered (the stand-in answers the English text).
    static final String[][] LINES = {
            {"Steve", "What do you do in your free time?", "Que fais-tu pendant ton temps libre ?"},
            {"Jenny", "I like reading and painting.", "J'aime lire et peindre."},
            {"Steve", "I prefer playing football.", "I prefer playing football."},
            {"Jenny", "Maybe we can watch a match together.", "On pourrait peut-être regarder un match ensemble."}};

    @Test
    public void playsLinesOneByOneThenMarksLessonListened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AppSession(app).saveString("LANGUAGE_MEAN_CODE", "fr");
        // A lesson's audio lives in a folder named cate_ plus the category id, under getAudioDir.
        // The mp3 checks below find each line's file there.
        String dir = AudioDownloader.getAudioDir(app) + "cate_18";
        assertTrue(AudioDownloader.unzip("stubs/content/audio/cate_18.zip", dir));
        ConversationRepository db = new ConversationRepository(app);
        Category category = db.getCategory(18, "fr").blockingFirst();
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.getStartIntent(app, category)).setup().get();

        for (int line = 0; line < LINES.length; line++) {
            if (line == 0) {
                // Waits for the adapter to exist. It starts with no rows, and the first line only
                // appears after the three-second countdown is run off on the looper.
                for (int i = 0; i < 100 && activity.adapter == null; i++) StartApp.idle(50);
                assertEquals(0, activity.adapter.getItemCount());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the countdown
            }
            ConversationAdapter.ConversationViewHolder row = null;
            for (int i = 0; i < 100 && (row == null || row.meanLeft.length() + row.meanRight.length() == 0); i++) {
                StartApp.idle(50);
                row = (ConversationAdapter.ConversationViewHolder) activity.listConversations.findViewHolderForAdapterPosition(line);
            }
            // The adapter holds exactly one row for each line reached so far.
            assertEquals(line + 1, activity.adapter.getItemCount());
            assertEquals(Arrays.asList(LINES[line]), StartApp.texts(row.itemView));
            // Even positions, Steve's lines, show the left content, and odd positions, Jenny's,
            // hide it.
            assertEquals(line % 2 == 0, row.contentLeft.getVisibility() == View.VISIBLE);
            // its mp3 from the downloaded lesson is played; its end leads to the next line
            String mp3 = new File(dir, activity.conversations.get(line).getId() + ".mp3").getAbsolutePath();
            assertTrue(new File(mp3).exists());
            // The shadow SoundPool plays a path only after it is told the path has loaded.
            // Reporting the load lets the player start it, and the next check confirms that.
            ShadowSoundPool pool = shadowOf(activity.speechPlayer.player.soundPool);
            pool.notifyPathLoaded(mp3, true);
            assertTrue(pool.wasPathPlayed(mp3));
        }

        // After the fourth line the timeline panel appears. The read flag is polled in the
        // database afterwards, up to 40 times, because it may be written after the panel is shown.
        for (int i = 0; i < 100 && activity.layoutTimeLine.getVisibility() != View.VISIBLE; i++) StartApp.idle(50);
        assertEquals(View.VISIBLE, activity.layoutTimeLine.getVisibility());
        for (int i = 0; i < 40 && !db.getCategory(18, "fr").blockingFirst().getIsRead(); i++) StartApp.idle(50);
        assertTrue(db.getCategory(18, "fr").blockingFirst().getIsRead());
        // Finishing a lesson also sets its collection's study flag to 1.
        assertEquals(1, db.getCollection(category.getCollectionId()).blockingFirst().getIsStudy());

        // Replay starts over from the countdown; Next lesson opens Learn for the same lesson.
        activity.findViewById(com.norrinia.conversationpro.R.id.btn_replay).performClick();
        // Replay empties the list at once. After the countdown it starts again from the first
        // line.
        assertEquals(0, activity.adapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LINES[0][1], activity.adapter.displayedConversations.get(0).getContentWord());
        activity.findViewById(com.norrinia.conversationpro.R.id.btn_next_lesson).performClick();
        StartApp.idle(50); // also re-enables ButterKnife's debounced clicks for later tests
        // Next lesson is checked only through the intent recorded by the shadow activity.
        assertEquals(LearnActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
