/*
 * Checks the lesson detail screen for lesson 1, after marking that lesson listened and tested in
 * the database before opening. It uses LessonDownloadTest.open, which stores fr as the meaning
 * language, together with MainTabsTest's sql and until helpers, then waits for the title to be
 * filled asynchronously. One test reads the step icons, header colours and header image. The other
 * walks the tab check boxes and go buttons, asserting which panel is shown and which activity is
 * started with the lesson.
 */
package com.norrinia.conversationpro.ui.lesson;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.StartApp;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.ui.conversation.ConversationActivity;
import com.norrinia.conversationpro.ui.learn.LearnActivity;
import com.norrinia.conversationpro.ui.practice.PracticeActivity;
import com.norrinia.conversationpro.ui.test.TestActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.norrinia.conversationpro.ui.lesson.LessonDownloadTest.app;
import static com.norrinia.conversationpro.ui.lesson.LessonDownloadTest.open;
import static com.norrinia.conversationpro.ui.main.MainTabsTest.sql;
import static com.norrinia.conversationpro.ui.main.MainTabsTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The lesson screen of "Saying Hello" (collection 1), read from the database. */
@RunWith(RobolectricTestRunner.class)
public class LessonContentActivityTest {

    @ClassRule
    public static final ExternalResource server = StartApp.contentServer();

    LessonContentActivity screen;

    @Before
    public void openLesson() {
        // Listened and tested; not learned, not practised.
        sql("update category set is_read = 1, is_test = 1 where _id = 1");
        Category lesson = new Category();
        lesson.setId(1);
        lesson.setCollectionId(1);
        // Only the id and collection id are set here; the title and meaning the first test expects
        // come from the database.
        screen = open(LessonContentActivity.class, LessonContentActivity.newIntent(app(), lesson));
        until(() -> screen.txtTitle.getText().length() > 0);
    }

    /**
     * Returns the resource id the view's drawable was created from, so icons are compared by id
     * rather than by image.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheLessonWithAChecksForTheStepsDone() {
        assertEquals("Saying Hello", screen.txtTitle.getText().toString());
        assertEquals("Dire bonjour", screen.txtMean.getText().toString());
        // The order is conversation, learn, exam, practice. With is_read and is_test set in setup,
        // the first and third show checks and the other two show arrows.
        assertEquals(Arrays.asList(R.drawable.ic_check_white, R.drawable.ic_arrow_white, R.drawable.ic_check_white, R.drawable.ic_arrow_white),
                Arrays.asList(icon(screen.icCheckConversation), icon(screen.icCheckLearn), icon(screen.icCheckExam), icon(screen.icCheckPractice)));
        // Collection 1 is a light one: dark text on its own colour, and its header image from the server.
        assertEquals(screen.getColor(R.color.text_color), screen.txtTitle.getCurrentTextColor());
        assertEquals(screen.getColor(R.color.collection_1), ((ColorDrawable) screen.rootHeader.getBackground()).getColor());
        until(() -> screen.backgroundHeader.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void tabsShowOnePanelAndButtonsOpenTheirScreenForTheLesson() {
        // Each pair is a tab check box and the button that should then start screens[i]. The
        // dialog tab holds both the conversation and learn buttons, so it appears twice.
        int[][] tabs = {{R.id.cb_exam, R.id.btnGoExam}, {R.id.cb_practice, R.id.btnGoPractice},
                {R.id.cb_dialog, R.id.btnGoConversation}, {R.id.cb_dialog, R.id.btnGoLearn}};
        Class<?>[] screens = {TestActivity.class, PracticeActivity.class, ConversationActivity.class, LearnActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            screen.findViewById(tabs[i][0]).performClick();
            View[] panels = {screen.viewDialog, screen.viewExam, screen.viewPractice};
            // The exam and practice tabs show their own panel; any other tab shows the dialog
            // panel, and the other two panels must be GONE.
            View shown = tabs[i][0] == R.id.cb_exam ? screen.viewExam : tabs[i][0] == R.id.cb_practice ? screen.viewPractice : screen.viewDialog;
            for (View panel : panels) assertEquals(panel == shown ? View.VISIBLE : View.GONE, panel.getVisibility());

            screen.findViewById(tabs[i][1]).performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Every started screen must receive lesson 1 under the category extra.
            assertEquals(1, ((Category) started.getParcelableExtra("category")).getId());
            // Idles between rounds so the next tab and button clicks are accepted, as the other
            // tests do around debounced clicks.
            StartApp.idle(50);
        }
    }
}
