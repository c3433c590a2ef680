/*
 * Serves the files under stubs/content on a local port and points the app at them through the
 * content.server.url system property. It then launches SplashActivity and follows at most one
 * activity that it starts. Other tests reuse the rule from contentServer(). They also reuse
 * idle(), which lets both real time and looper time pass, and texts(), which reads what a view
 * shows.
 */
package com.norrinia.conversationpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.norrinia.conversationpro.ui.language.ChooseLanguageActivity;
import com.norrinia.conversationpro.ui.main.MainActivity;
import com.norrinia.conversationpro.ui.splash.SplashActivity;

import contentserver.ContentServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would: the content-server stand-in on this machine, then the launcher
 * activity, following each screen it opens. `-Dstart.print=true` prints the screen reached;
 * `-Dstart.language=fr` stores a chosen language first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Set by a rule's before() and stopped by its after(). This one static field is shared by
     * every rule made here.
     */
    public static ContentServer server;

    /** The content-server stand-in around a test class, on a free port, with the app pointed at it. */
    public static ExternalResource contentServer() {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                // Port 0 lets the system pick a free port, and port() reads it back to build the
                // URL.
                server = ContentServer.start(0, new File("stubs/content"));
                System.setProperty("content.server.url", "http://127.0.0.1:" + server.port() + "/");
            }

            @Override
            protected void after() {
                server.stop();
            }
        };
    }

    @ClassRule
    public static final ExternalResource contentServer = contentServer();

    /** Launches SplashActivity and returns the last screen it leads to. */
    public static Activity start(String language) throws Exception {
        if (language != null) {
            // commit writes the language synchronously, so it is stored before SplashActivity is
            // built below.
            android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .edit().putString("LANGUAGE_MEAN_CODE", language).commit();
        }
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits up to 100 rounds of 50 ms for the splash to start a screen. Only the first one
        // started is built, given 200 ms more and returned. If none is started, the splash itself
        // is returned.
        for (int i = 0; i < 100; i++) {
            idle(50);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                // The next screen is built from the intent's class name and given that same
                // intent, so its extras arrive as the splash set them.
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                idle(200);
                break;
            }
        }
        if (Boolean.getBoolean("start.print")) {
            System.out.println("Screen: " + current.getClass().getSimpleName());
            for (String text : texts(current.getWindow().getDecorView())) System.out.println("  " + text);
        }
        return current;
    }

    public static void idle(long millis) {
        try {
            // The real sleep gives work on other threads time to post its results. The main looper
            // is then advanced by the same span, so posted and delayed messages run.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Collects the non-empty text of each visible TextView under the view, depth first in child
     * order. A view that is not visible hides its whole subtree.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void start() throws Exception {
        String language = System.getProperty("start.language");
        Activity reached = start(language);
        // Without a stored language the launch ends on the language picker; with one it ends on
        // the main screen.
        assertEquals(language == null ? ChooseLanguageActivity.class : MainActivity.class, reached.getClass());
    }

    @Test
    public void startWithLanguageReachesMainScreen() throws Exception {
        assertEquals(MainActivity.class, start("fr").getClass());
    }
}
