/*
 * A Robolectric test checks the splash screen's version check against a local ContentServer that
 * serves files from a temporary folder. splashWithVersionFile writes the version JSON, or none,
 * and starts the server. It points the content.server.url system property at it and then launches
 * the splash screen. stopServer stops the server after each test and puts back a URL that was set
 * before. updateDialog waits until an alert appears or the screen finishes.
 */
package com.norrinia.conversationpro.ui.splash;

import android.app.AlertDialog;
import android.content.Intent;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.StartApp;
import com.norrinia.conversationpro.ui.language.ChooseLanguageActivity;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check, against a content server serving a version file of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    public ContentServer server;
    /**
     * Read when the test instance is built, before splashWithVersionFile overwrites the property.
     */
    public String serverUrl = System.getProperty("content.server.url");

    public SplashActivity splashWithVersionFile(String json) throws Exception {
        if (json != null) Files.write(new File(folder.getRoot(), "com.norrinia.conversationpro.json").toPath(), json.getBytes());
        // Port 0 lets the system choose a free port, and port() reports the one in use.
        server = ContentServer.start(0, folder.getRoot());
        System.setProperty("content.server.url", "http://127.0.0.1:" + server.port() + "/");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
        if (serverUrl != null) System.setProperty("content.server.url", serverUrl);
    }

    public AlertDialog updateDialog(SplashActivity splash) {
        // Stops at most after 100 rounds, or sooner once a dialog exists or the splash is
        // finishing. A null result therefore means no dialog appeared.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null && !splash.isFinishing(); i++) StartApp.idle(20);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        StartApp.idle(10);
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        // A version file with versionCode 2 must bring up the update dialog. Its positive button
        // opens the store page and finishes the splash.
        SplashActivity splash = splashWithVersionFile("{\"versionCode\": 2}");
        AlertDialog dialog = updateDialog(splash);
        assertEquals(splash.getString(R.string.message_update_content), shadowOf(dialog).getMessage());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("details?id=com.norrinia.conversationpro"));
        assertTrue(splash.isFinishing());

        // Reset so the second launch's dialog is the latest one. That launch uses the same server
        // and file, and its negative button must start nothing and still finish.
        ShadowAlertDialog.reset();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(updateDialog(splash), AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void missingVersionFileGoesOnAsWithoutUpdate() throws Exception {
        // With no version file, no dialog appears and the splash goes straight on to the language
        // chooser.
        SplashActivity splash = splashWithVersionFile(null);
        assertNull(updateDialog(splash));
        assertEquals(ChooseLanguageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
