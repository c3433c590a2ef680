/*
 * Covers tapping lessons in the Collections tab, in a collection's lesson screen and in the lesson
 * search screen, using helpers that other test classes import. open() stores fr as the meaning
 * language before building an activity, row() waits for an adapter position and returns its bound
 * view, and nextStarted() polls until the host starts an activity. tapDownloadsThenOpens and
 * lockedOffersPurchase hold the shared assertions. An unlocked lesson downloads and unzips its
 * audio once, then opens directly; a locked one shows the purchase dialog and stays locked. The
 * last test drops the active network and checks that the download dialog closes without opening
 * anything.
 */
package com.norrinia.conversationpro.ui.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AudioDownloader;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.StartApp;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.data.model.Collection;
import com.norrinia.conversationpro.ui._dialog.DownloadFragment;
import com.norrinia.conversationpro.ui._dialog.RemoveAdsDialog;
import com.norrinia.conversationpro.ui.base.BaseActivity;
import com.norrinia.conversationpro.ui.collection.CollectionFragment;
import com.norrinia.conversationpro.ui.main.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.norrinia.conversationpro.ui.main.MainTabsTest.query;
import static com.norrinia.conversationpro.ui.main.MainTabsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tapping a lesson in the three lesson lists, and the studying and search screens. */
@RunWith(RobolectricTestRunner.class)
public class LessonDownloadTest {

    @ClassRule
    public static final ExternalResource server = StartApp.contentServer();

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens a screen as the app does once a language is chosen. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // commit() writes synchronously, so the value is already stored when the activity is
        // created and set up on the next line.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("LANGUAGE_MEAN_CODE", "fr").commit();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Gives background loads started during setup 100 ms of idling before callers assert.
        StartApp.idle(100);
        return activity;
    }

    static View row(RecyclerView list, int position) {
        // Waits until the adapter exists and has more than position items. Scrolling then makes
        // sure a view holder is bound, since findViewHolderForAdapterPosition returns null for
        // rows that are not laid out.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        StartApp.idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent nextStarted(Activity host) {
        // A one-slot array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes the intent from the queue, so calling it again afterwards would miss it.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Tapping an unlocked lesson fetches audio/cate_<id>.zip from the stand-in, unzips its mp3 files
     * into the lesson's audio folder and opens the lesson; a second tap opens it without a download.
     */
    static void tapDownloadsThenOpens(BaseActivity host, RecyclerView list, int position, int categoryId) {
        ShadowToast.reset();
        row(list, position).performClick();
        // The dialog is fetched right after the click, while the download is still running, so it
        // is expected to be showing.
        DownloadFragment dialog = (DownloadFragment) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Intent lesson = nextStarted(host);
        assertEquals(LessonContentActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(categoryId, ((Category) lesson.getParcelableExtra("category_lesson_content")).getId());
        assertFalse(dialog.isShowing());
        // After a complete download the dialog's progress text ends at 100 / 100, and exactly one
        // toast was shown along the way.
        assertEquals("100 / 100", dialog.progress.getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
        File folder = new File(AudioDownloader.getAudioDir(host), "cate_" + categoryId);
        List<String> files = Arrays.asList(folder.list());
        // Sorted because File.list gives no fixed order, while the query below orders by its
        // single column.
        Collections.sort(files);
        // One <conversation id>.mp3 per line of the lesson, where SpeechPlayer looks for it.
        assertEquals(query("select _id || '.mp3' from conversation where cate_id = ? order by 1", "" + categoryId), files);
        // Only the unzipped mp3 files remain; the downloaded archive is removed.
        assertFalse(new File(AudioDownloader.getAudioDir(host), "cate_" + categoryId + ".zip").exists());

        // The second tap must open the lesson with no toast at all, which shows the download was
        // not repeated.
        ShadowToast.reset();
        StartApp.idle(50);
        row(list, position).performClick();
        assertEquals(categoryId, ((Category) nextStarted(host).getParcelableExtra("category_lesson_content")).getId());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** A locked lesson, unpaid, offers the remove-ads dialog; its purchase (billing answers unpaid) unlocks nothing. */
    static void lockedOffersPurchase(BaseActivity host, RecyclerView list, int position) {
        // The icon view is kept so the same lock icon can be checked again after the purchase
        // attempt.
        ImageView icon = row(list, position).findViewById(R.id.icFinish);
        assertEquals(R.drawable.ic_lock, shadowOf(icon.getDrawable()).getCreatedFromResId());
        row(list, position).performClick();
        RemoveAdsDialog dialog = (RemoveAdsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Idles so the dialog settles before its purchase button is clicked.
        StartApp.idle(50);
        dialog.findViewById(R.id.btnPurchase).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(host.isPurchased());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(R.drawable.ic_lock, shadowOf(icon.getDrawable()).getCreatedFromResId());
        StartApp.idle(50);
    }

    @Test
    public void collectionsTabLessons() throws Exception {
        MainActivity main = (MainActivity) StartApp.start("fr");
        // item2 is the menu view clicked to reach the Collections tab, whose fragment is then
        // looked up in the content container.
        main.findViewById(R.id.item2).performClick();
        StartApp.idle(100);
        CollectionFragment tab = (CollectionFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        // Collection 1: Saying Hello, Good Morning, then the locked Saying Goodbye.
        lockedOffersPurchase(main, tab.listCategories, 2);
        tapDownloadsThenOpens(main, tab.listCategories, 0, 1);
    }

    @Test
    public void collectionScreenShowsHeaderAndItsLessons() throws Exception {
        // Only id, title and lesson count are set. The header texts come from these fields, while
        // the lesson rows are loaded for collection 3.
        Collection restaurant = new Collection();
        restaurant.set_id(3);
        restaurant.setTitle("At the Restaurant");
        restaurant.setCountLesson(3);
        LessonStudyingActivity screen = open(LessonStudyingActivity.class, LessonStudyingActivity.newIntent(app(), restaurant));
        assertEquals("At the Restaurant", screen.txtTitle.getText().toString());
        // The count text is the set count 3 joined with the label_lesson string.
        assertEquals("3 " + screen.getString(R.string.label_lesson), screen.txtCount.getText().toString());
        // Collection 3 is a dark one: white title on its own colour.
        assertEquals(0xFFFFFFFF, screen.txtTitle.getCurrentTextColor());
        assertEquals(screen.getColor(R.color.collection_3), ((ColorDrawable) screen.main_layout.getBackground()).getColor());
        until(() -> screen.backgroundHeader.getDrawable() instanceof BitmapDrawable);

        // Ordering Food, Asking for the Bill, then the locked Booking a Table.
        lockedOffersPurchase(screen, screen.listCategories, 2);
        // Row 0 of collection 3 is lesson 7.
        tapDownloadsThenOpens(screen, screen.listCategories, 0, 7);
    }

    @Test
    public void searchShowsLessonsWhoseTitleHasTheText() throws Exception {
        LessonSearchActivity screen = open(LessonSearchActivity.class, LessonSearchActivity.newIntent(app(), "good"));
        until(() -> screen.loading.getVisibility() == View.GONE);
        // Each matching lesson contributes three texts: level, title and meaning. "good" matches
        // both Good Morning and Saying Goodbye, so the match ignores case.
        assertEquals(Arrays.asList("Beginner", "Good Morning", "Bonjour le matin", "Beginner", "Saying Goodbye", "Dire au revoir"),
                StartApp.texts(screen.listCategories));

        lockedOffersPurchase(screen, screen.listCategories, 1);
        // Row 0 here is Good Morning, lesson 2.
        tapDownloadsThenOpens(screen, screen.listCategories, 0, 2);
    }

    @Test
    public void aSearchWithNoMatchOrNoTextHidesTheLoader() {
        // Both a query with no match and an empty query must end with the loader hidden and no
        // adapter set on the list.
        for (String text : new String[]{"no such lesson", ""}) {
            LessonSearchActivity screen = open(LessonSearchActivity.class, LessonSearchActivity.newIntent(app(), text));
            until(() -> screen.loading.getVisibility() == View.GONE);
            assertNull(screen.listCategories.getAdapter());
        }
    }

    @Test
    public void offlineClosesTheDialogWithAToast() throws Exception {
        LessonSearchActivity screen = open(LessonSearchActivity.class, LessonSearchActivity.newIntent(app(), "Bill"));
        // With no active network info the app sees itself as offline before the row is tapped.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(screen.listCategories, 0).performClick();
        DownloadFragment dialog = (DownloadFragment) ShadowDialog.getLatestDialog();
        until(() -> !dialog.isShowing());
        // Compared with the exact literal the app shows when it is offline.
        assertEquals("Xin hãy kiểm tra internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // No audio folder may be created for lesson 8, the lesson whose row the search for Bill
        // returns.
        assertFalse(new File(AudioDownloader.getAudioDir(screen), "cate_8").exists());
    }
}
