/*
 * Tests the main screen's Home, Collections and Statistics tabs after starting the app with fr as
 * the meaning language. It also provides database and polling helpers that the lesson tests
 * import. sql and query open a new ConversationDbHelper on the test application, run one statement
 * or read every column of every row as strings, and close the helper again. until polls a
 * condition for up to 100 rounds of 50 ms idling and fails the test otherwise, and next idles and
 * then takes the activity's next started intent. Tests seed the database with sql before
 * StartApp.start, so the screens read the changed rows.
 */
package com.norrinia.conversationpro.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.db.ConversationDbHelper;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.StartApp;
import com.norrinia.conversationpro.data.model.Collection;
import com.norrinia.conversationpro.ui.collection.CollectionFragment;
import com.norrinia.conversationpro.ui.favorite.FavoriteActivity;
import com.norrinia.conversationpro.ui.home.HomeFragment;
import com.norrinia.conversationpro.ui.language.ChooseLanguageActivity;
import com.norrinia.conversationpro.ui.lesson.LessonSearchActivity;
import com.norrinia.conversationpro.ui.lesson.LessonStudyingActivity;
import com.norrinia.conversationpro.ui.statistic.StatisticFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.norrinia.conversationpro.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's Home, Collections and Statistics tabs, read from the shipped database. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @ClassRule
    public static final ExternalResource server = StartApp.contentServer();

    /** Runs a statement on the app's own copy of the shipped database (copied on first open, as the app does). */
    public static void sql(String statement) {
        ConversationDbHelper helper = new ConversationDbHelper(RuntimeEnvironment.getApplication());
        // The helper is closed after each statement, so no connection stays open between calls.
        helper.getWritableDatabase().execSQL(statement);
        helper.close();
    }

    /** Every value a query on the app's database answers, row by row, as strings. */
    public static List<String> query(String query, String... args) {
        ConversationDbHelper helper = new ConversationDbHelper(RuntimeEnvironment.getApplication());
        List<String> out = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(query, args)) {
            while (c.moveToNext()) for (int i = 0; i < c.getColumnCount(); i++) out.add(c.getString(i));
            // Returning inside try still runs the cursor close, and then the helper close in
            // finally.
            return out;
        } finally {
            helper.close();
        }
    }

    public static void until(BooleanSupplier done) {
        // The condition is checked before each of up to 100 idles of 50 ms, so it returns at once
        // if already true and fails after about five seconds of idle time.
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) return;
            StartApp.idle(50);
        }
        fail("timed out");
    }

    public static Intent next(Activity activity) {
        StartApp.idle(50);
        return shadowOf(activity).getNextStartedActivity();
    }

    MainActivity main;

    <T extends Fragment> T tab(int item, Class<T> type) {
        // Item 0 means stay on the tab shown at start; any other value is a menu view id to click.
        if (item != 0) main.findViewById(item).performClick();
        StartApp.idle(100);
        // The fragment in the content container is cast to the requested type, so the wrong tab
        // fails with a ClassCastException.
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.content_fragment));
    }

    @Test
    public void homeShowsTodayAndStudiedCollectionsAndOpensTheirLessons() throws Exception {
        // Marks collection 4 as studied before the app starts, so it is the single row of the
        // studying list.
        sql("update collection set is_study = 1 where _id = 4");
        main = (MainActivity) StartApp.start("fr");
        HomeFragment home = tab(0, HomeFragment.class);
        until(() -> home.viewToday.getVisibility() == View.VISIBLE && home.liststudying.getChildCount() > 0);

        int day = Calendar.getInstance().get(Calendar.DATE);
        Collection today = home.todayCollection;
        // The today collection's id must equal the day of the month for days 1 to 30; on the 31st
        // the id is not checked, since the collection list holds 30 entries.
        if (day <= 30) assertEquals(day, today.get_id());
        // The header's title, level and count texts must equal that row's three columns, in that
        // order.
        assertEquals(query("select title, level, count from collection where _id = ?", "" + today.get_id()),
                Arrays.asList(home.txtTitle.getText().toString(), home.txtLevel.getText().toString(), home.txtCount.getText().toString()));
        assertEquals(Arrays.asList("Shopping", "Beginner", "2"), texts(home.liststudying));

        main.findViewById(R.id.itemToday).performClick();
        Intent opened = next(main);
        assertEquals(LessonStudyingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(today.get_id(), ((Collection) opened.getParcelableExtra("collection_studying")).get_id());

        home.liststudying.getChildAt(0).performClick();
        opened = next(main);
        assertEquals(4, ((Collection) opened.getParcelableExtra("collection_studying")).get_id());
    }

    @Test
    public void homeSearchOpensResultsOrAsksForText() throws Exception {
        main = (MainActivity) StartApp.start("fr");
        HomeFragment home = tab(0, HomeFragment.class);
        // The search button is found through the activity's view tree although the search box
        // belongs to the home fragment.
        main.findViewById(R.id.btn_search).performClick();
        assertEquals(main.getString(R.string.label_search_empty), ShadowToast.getTextOfLatestToast());
        assertNull(next(main));

        home.edtSearch.setText("Good");
        main.findViewById(R.id.btn_search).performClick();
        Intent search = next(main);
        assertEquals(LessonSearchActivity.class.getName(), search.getComponent().getClassName());
        // The typed text is passed on unchanged under query_search.
        assertEquals("Good", search.getStringExtra("query_search"));
    }

    @Test
    public void collectionsTabListsCollectionsAndThePickedOnesLessons() throws Exception {
        main = (MainActivity) StartApp.start("fr");
        CollectionFragment tab = tab(R.id.item2, CollectionFragment.class);
        until(() -> tab.loading.getVisibility() == View.GONE);
        // Thirty collections are listed, and the lesson list starts with the three lessons of the
        // first collection.
        assertEquals(30, tab.listCollections.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Greetings", "Beginner", "3"), texts(tab.listCollections.getChildAt(0)));
        assertEquals(3, tab.listCategories.getAdapter().getItemCount());
        // Rows: level, title, meaning in the chosen language.
        assertEquals(Arrays.asList("Beginner", "Saying Hello", "Dire bonjour"), texts(tab.listCategories.getChildAt(0)));

        tab.listCollections.getChildAt(1).performClick();
        // Tapping the second collection replaces the lesson list asynchronously, so the test waits
        // for one of its titles before counting.
        until(() -> texts(tab.listCategories).contains("What's Your Name?"));
        assertEquals(3, tab.listCategories.getAdapter().getItemCount());
    }

    @Test
    public void statisticsShowsProgressPurchaseAndItsButtons() throws Exception {
        // Three lessons listened and two practised, so the progress bars must reach 3 and 2.
        sql("update category set is_read = 1 where _id in (1, 2, 3)");
        sql("update category set is_practice = 1 where _id in (4, 5)");
        main = (MainActivity) StartApp.start("fr");
        HomeFragment home = tab(0, HomeFragment.class);
        until(() -> home.viewToday.getVisibility() == View.VISIBLE);
        StatisticFragment tab = tab(R.id.item3, StatisticFragment.class);
        until(() -> tab.progressListen.getProgress() == 3 && tab.progressSpeak.getProgress() == 2);
        assertEquals(620, tab.progressListen.getMax());
        assertEquals(View.VISIBLE, tab.viewPurchase.getVisibility());

        main.findViewById(R.id.btnShare).performClick();
        Intent share = next(main);
        // Share goes through a chooser wrapping an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        main.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=com.norrinia.conversationpro", next(main).getDataString());
        main.findViewById(R.id.btnFavorite).performClick();
        assertEquals(FavoriteActivity.class.getName(), next(main).getComponent().getClassName());
        main.findViewById(R.id.btnChangeLanguage).performClick();
        assertEquals(ChooseLanguageActivity.class.getName(), next(main).getComponent().getClassName());
        // The purchase button's offer is tested in RatingReminderPurchaseTest.
        // Lets ButterKnife's debounce re-enable clicks before the looper is reset.
        StartApp.idle(50);
    }
}
