/*
 * Robolectric tests check the rating dialog, the daily reminder alarm and the purchase paths on
 * the main and lesson screens. Each test writes settings into the default SharedPreferences held
 * in prefs and starts screens through launch. It then inspects dialogs, started intents, alarms
 * and notifications through Robolectric shadows. The class rule keeps one content server up for
 * every test in the class, and chooseLanguage stores the meaning language before each test.
 * openLockedLesson keeps the lesson screen it starts in the lessons field, which the billing test
 * later reads.
 */
package com.norrinia.conversationpro.ui.main;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import app.ui.dialog.RatingDialog;

import com.conversation.app.billing.BillingProcessor;
import com.conversation.app.billing.BillingService;
import com.conversation.app.billing.TransactionDetails;
import com.google.android.gms.ads.AdView;
import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.StartApp;
import com.norrinia.conversationpro.data.model.Collection;
import com.norrinia.conversationpro.receiver.Alarm24hReceiver;
import com.norrinia.conversationpro.ui._dialog.DownloadFragment;
import com.norrinia.conversationpro.ui._dialog.RemoveAdsDialog;
import com.norrinia.conversationpro.ui.base.BaseActivity;
import com.norrinia.conversationpro.ui.lesson.LessonStudyingActivity;
import com.norrinia.conversationpro.ui.statistic.StatisticFragment;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatingReminderPurchaseTest {
    public Context app = RuntimeEnvironment.getApplication();
    public SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * As a ClassRule the ExternalResource starts once before the first test of the class and stops
     * after the last one, so the tests share one server.
     */
    @ClassRule
    public static final ExternalResource server = StartApp.contentServer();

    @Before
    public void chooseLanguage() {
        // commit writes synchronously, so the language is stored before any screen launched
        // afterwards reads it.
        prefs.edit().putString("LANGUAGE_MEAN_CODE", "fr").commit();
    }

    public <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned. The
        // idle that follows lets work posted during startup finish before the caller asserts.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartApp.idle(100);
        return activity;
    }

    public MainActivity main() {
        return launch(MainActivity.class, MainActivity.createIntent(app));
    }

    public static void click(View view) {
        view.performClick();
        StartApp.idle(20);
    }

    @Test
    public void ratingDialogAtTheFourthStartOpensTheStoreOnAHighRatingAndNotAgain() {
        // Counter value 4 must bring up the rating dialog. Further down, value 8 must not.
        prefs.edit().putInt("COUNTER_RATING", 4).commit();
        MainActivity main = main();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A low rating keeps the dialog open and only swaps the visible step, as the two
        // visibility checks show.
        dialog.ratingBar.setRating(2);
        assertEquals(View.VISIBLE, dialog.stepTwo.getVisibility());
        assertEquals(View.INVISIBLE, dialog.stepOne.getVisibility());
        // A 5-star rating both starts the store page intent and dismisses the dialog.
        dialog.ratingBar.setRating(5);
        assertEquals("market://details?id=com.norrinia.conversationpro", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        // Clears the recorded dialogs, so the null check below sees only what the second launch
        // shows.
        ShadowDialog.reset();
        prefs.edit().putInt("COUNTER_RATING", 8).commit();
        main();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dailyReminderIsScheduledPostsTheNotificationAndSurvivesBoot() {
        main();
        // Launching the main screen alone must leave a repeating alarm scheduled, with a one-day
        // interval.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The alarm's PendingIntent must be aimed at the 24-hour receiver.
        assertEquals(Alarm24hReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Firing the alarm sends its PendingIntent. The receiver must then post notification id
        // 120, whose tap intent opens MainActivity.
        alarms.fireAlarm(alarm);
        StartApp.idle(20);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(120);
        assertEquals(app.getString(R.string.alarm_learn_24h), shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        // The alarm is cancelled first, so the daily alarm found afterwards can only come from the
        // boot broadcast rescheduling it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        StartApp.idle(20);
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().interval);
    }

    public StatisticFragment statistics(MainActivity main) {
        // Selecting item3 in the bottom navigation swaps the statistics fragment into
        // content_fragment. The idle lets that transaction run before the lookup.
        main.navigationView.setSelectedItemId(R.id.item3);
        StartApp.idle(50);
        return (StatisticFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    @Test
    public void unpaidPurchaseUnlocksNothingAndAdsStayButAStoredFlagHidesTheOffer() {
        MainActivity main = main();
        StatisticFragment stats = statistics(main);
        // The statistics page's purchase button opens the offer dialog. Its own buy button closes
        // it, but the purchase state does not change.
        click(stats.getView().findViewById(R.id.btnPurchase));
        Dialog offer = ShadowDialog.getLatestDialog();
        click(offer.findViewById(R.id.btnPurchase));
        assertFalse(offer.isShowing());
        assertFalse(main.isPurchased());
        assertEquals(View.VISIBLE, stats.viewPurchase.getVisibility());
        // The banner container's first child is still an AdView, and the interstitial never loads.
        assertTrue(((ViewGroup) main.findViewById(R.id.lnAdmob)).getChildAt(0) instanceof AdView);
        assertFalse(main.interstitialAd.isLoaded());

        // Storing the flag alone, with no purchase event, is enough for a freshly launched main
        // screen to hide the offer view.
        prefs.edit().putBoolean("PURCHASE_APP", true).commit();
        assertEquals(View.GONE, statistics(main()).viewPurchase.getVisibility());
    }

    /**
     * Set by openLockedLesson, so tests can reach the lesson screen's billing processor after
     * opening a lesson.
     */
    public LessonStudyingActivity lessons;

    public Dialog openLockedLesson() {
        // A Collection built in memory with id 1 is enough to open the lesson list. No database
        // row is read here.
        Collection greetings = new Collection();
        greetings.set_id(1);
        greetings.setTitle("Greetings");
        lessons = launch(LessonStudyingActivity.class, LessonStudyingActivity.newIntent(app, greetings));
        // Polls at most 100 rounds until at least three rows are bound. Clicking index 2 earlier
        // would get a null child.
        for (int i = 0; i < 100 && lessons.listCategories.getChildCount() < 3; i++) StartApp.idle(20);
        // "Saying Goodbye", the locked lesson, is listed last.
        click(lessons.listCategories.getChildAt(2));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void withThePurchaseFlagStoredLockedLessonsOpenTheDownload() {
        // Without the flag, the locked lesson offers the remove-ads dialog. With the flag stored,
        // the same tap opens the download dialog.
        assertTrue(openLockedLesson() instanceof RemoveAdsDialog);
        prefs.edit().putBoolean("PURCHASE_APP", true).commit();
        Dialog download = openLockedLesson();
        assertTrue(download instanceof DownloadFragment);
        // Lets the download end here rather than in the next test.
        for (int i = 0; i < 100 && download.isShowing(); i++) StartApp.idle(20);
    }

    @Test
    public void buyOnALockedLessonReachesTheBillingServiceAndEndsInABillingErrorStillLocked() {
        Dialog offer = openLockedLesson();
        BillingProcessor processor = lessons.billingProcessor;
        List<Integer> answers = new ArrayList<>();
        BillingService store = processor.billingService;
        // Replaces the billing service with a lambda that calls the original, records each
        // RESPONSE_CODE and hands the bundle back unchanged, so app behaviour stays the same.
        processor.billingService = (apiVersion, packageName, productId, type, payload) -> {
            Bundle answer = store.getBuyIntent(apiVersion, packageName, productId, type, payload);
            answers.add(answer.getInt("RESPONSE_CODE"));
            return answer;
        };
        List<Integer> errors = new ArrayList<>();
        BillingProcessor.BillingHandler app = processor.eventHandler;
        // Wraps the screen's handler the same way. All four callbacks are forwarded, and error
        // codes are also recorded.
        processor.eventHandler = new BillingProcessor.BillingHandler() {
            public void onPurchaseHistoryRestored() { app.onPurchaseHistoryRestored(); }
            public void onBillingError(int errorCode, Throwable error) { errors.add(errorCode); app.onBillingError(errorCode, error); }
            public void onProductPurchased(String productId, TransactionDetails details) { app.onProductPurchased(productId, details); }
            public void onBillingInitialized() { app.onBillingInitialized(); }
        };
        click(offer.findViewById(R.id.btnPurchase));
        assertFalse(offer.isShowing());
        // Exactly one buy-intent call, answered with code 3, and exactly one billing error, 101.
        // Afterwards the lesson stays locked and still opens the offer.
        assertEquals(Arrays.asList(3), answers);
        assertEquals(Arrays.asList(101), errors);
        assertFalse(lessons.isPurchased());
        assertTrue(openLockedLesson() instanceof RemoveAdsDialog);
    }

    @Test
    public void aPurchaseTheTestPlaysLeavesTheNextScreenWithoutBannerOrInterstitial() {
        BillingProcessor processor = main().billingProcessor;
        // Caching the product id and then calling onProductPurchased with null details plays a
        // completed purchase without going through the store.
        processor.cachedProducts.put(BaseActivity.productId);
        processor.eventHandler.onProductPurchased(BaseActivity.productId, null);
        MainActivity next = main();
        // The next main screen must add no banner view and must leave the interstitial null.
        assertEquals(0, ((ViewGroup) next.findViewById(R.id.lnAdmob)).getChildCount());
        assertNull(next.interstitialAd);
    }
}
