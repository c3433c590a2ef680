/*
 * Drives FavoriteActivity over conversation rows that MainTabsTest's sql helper flags as
 * favourites, with French meanings. open() stores the language, builds the screen and waits for
 * its loading view to be gone. tap() clicks a view in an on-screen row, then idles so the click's
 * work can run. The tests cover listing, playing a line, deleting one row at a time, and the empty
 * state.
 */
package com.norrinia.conversationpro.ui.favorite;

import android.view.View;

import app.util.AudioDownloader;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static com.norrinia.conversationpro.ui.main.MainTabsTest.query;
import static com.norrinia.conversationpro.ui.main.MainTabsTest.sql;
import static com.norrinia.conversationpro.ui.main.MainTabsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favourites screen, as opened from Statistics, over the favourites in the database. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    FavoriteActivity screen;

    void open() {
        // Stored before the screen is built, so its first load already returns French meanings.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("LANGUAGE_MEAN_CODE", "fr").commit();
        screen = Robolectric.buildActivity(FavoriteActivity.class, FavoriteActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        until(() -> screen.loading.getVisibility() == View.GONE);
    }

    void tap(int row, int id) {
        // The row index picks a child view of the RecyclerView, so it follows the rows laid out on
        // screen.
        screen.rvFavorite.getChildAt(row).findViewById(id).performClick();
        StartApp.idle(50);
    }

    @Test
    public void listsPlaysAndDeletesFavouritesUntilNoneAreLeft() {
        sql("update conversation set is_favorite = 1 where _id in (1, 2)");
        open();
        String delete = screen.getString(R.string.label_delete);
        assertEquals(Arrays.asList("Hello, Anna!", "Bonjour, Anna !", delete, "Hi, Tom! How are you?", "Salut, Tom ! Comment vas-tu ?", delete),
                StartApp.texts(screen.rvFavorite));

        // The speaker plays the line's mp3 from its lesson's audio folder.
        tap(1, R.id.img_sound);
        String mp3 = AudioDownloader.getAudioDir(screen) + "cate_1/2.mp3";
        shadowOf(screen.speechPlayer.player.soundPool).notifyPathLoaded(mp3, true);
        assertTrue(shadowOf(screen.speechPlayer.player.soundPool).wasPathPlayed(mp3));

        // Deleting the first row clears its flag in the database and removes it from the list,
        // leaving only id 2.
        tap(0, R.id.btnDelete);
        until(() -> screen.rvFavorite.getAdapter().getItemCount() == 1);
        StartApp.idle(50);
        assertEquals(Arrays.asList("Hi, Tom! How are you?", "Salut, Tom ! Comment vas-tu ?", delete), StartApp.texts(screen.rvFavorite));
        assertEquals(Collections.singletonList("2"), query("select _id from conversation where is_favorite = 1"));

        tap(0, R.id.btnDelete);
        // Removing the last favourite hides the list and shows the empty view in its place.
        until(() -> screen.viewEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.rvFavorite.getVisibility());
        assertEquals(Collections.emptyList(), query("select _id from conversation where is_favorite = 1"));
    }

    @Test
    public void withNoFavouritesShowsTheEmptyView() {
        // No row is flagged in this test, so the screen opens straight on the empty view.
        open();
        assertEquals(View.VISIBLE, screen.viewEmpty.getVisibility());
        assertEquals(View.GONE, screen.rvFavorite.getVisibility());
    }
}
