/*
 * Drives the language picker under Robolectric. Each test builds the activity, waits until its
 * language list has rows, then types into the search box, clicks the search button or a row. It
 * then checks the list, the toast, the flag image, the stored preference and the next started
 * activity. The helpers shown() and search() are how the tests read and change the list, and
 * search() idles afterwards so the filtered rows are laid out before assertions run.
 */
package com.norrinia.conversationpro.ui.language;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.StartApp;
import com.norrinia.conversationpro.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageActivityTest {
    public ChooseLanguageActivity picker;

    @Before
    public void openPicker() {
        picker = Robolectric.buildActivity(ChooseLanguageActivity.class, ChooseLanguageActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Polls up to 100 times at 20 ms each and stops as soon as the list has a child, so the
        // list's asynchronous fill is done before any test reads it. If it never fills, the tests
        // fail on their own assertions.
        for (int i = 0; i < 100 && picker.rvLanguage.getChildCount() == 0; i++) StartApp.idle(20);
    }

    public List<String> shown() {
        return StartApp.texts(picker.rvLanguage);
    }

    public void search(String text) {
        picker.edtSearch.setText(text);
        picker.findViewById(R.id.btn_search).performClick();
        StartApp.idle(50);
    }

    @Test
    public void searchByAListedNameShowsJustThatLanguageWithItsFlag() {
        // The unfiltered list is checked first so that, after the search, child 0 can only be the
        // single matching row.
        assertEquals(Arrays.asList("French", "Spanish", "Vietnamese"), shown().subList(0, 3));
        search("German");
        assertEquals(Arrays.asList("German"), shown());
        ImageView flag = picker.rvLanguage.getChildAt(0).findViewById(R.id.flag);
        assertEquals(R.drawable.flag_de, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, picker.loading.getVisibility());
        search("Thai");
        flag = picker.rvLanguage.getChildAt(0).findViewById(R.id.flag);
        assertEquals(R.drawable.flag_th, shadowOf(flag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptySearchShowsTheToastAndKeepsTheList() {
        int listed = shown().size();
        search("");
        assertEquals(picker.getString(R.string.label_search_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(listed, shown().size());
    }

    @Test
    public void pickingStoresTheCodeAndOpensTheMainScreen() {
        // Child 1 is Spanish in the unfiltered order asserted by the first test, which is why the
        // stored code must be es.
        picker.rvLanguage.getChildAt(1).performClick();
        assertEquals("es", PreferenceManager.getDefaultSharedPreferences(picker).getString("LANGUAGE_MEAN_CODE", null));
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, picker.isFinishing());
    }
}
