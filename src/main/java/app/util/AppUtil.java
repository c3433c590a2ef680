/*
 * Static helpers for an inclusive random integer, a repeating alarm aimed at Alarm24hReceiver,
 * joining two strings with a pipe, and finding a theme's collection colour resource.
 */
package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.norrinia.conversationpro.receiver.Alarm24hReceiver;

import java.util.Random;

public class AppUtil {

    public static int randomInt(int min, int max) {
        // Both ends are inclusive: min 1, max 3 calls nextInt(3), giving 0 to 2, then adds 1.
        return new Random().nextInt((max - min) + 1) + min;
    }

    public static void scheduleDailyAlarm(Context context, int days) {
        Intent intent = new Intent(context, Alarm24hReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling first drops an alarm set earlier with an equal intent, so only one stays
        // scheduled.
        alarmManager.cancel(pendingIntent);
        // INTERVAL_DAY is a long, so the multiply stays in 64 bits: days = 30 gives 2,592,000,000
        // ms, which is past int range. The first alarm fires one full interval from now.
        long interval = days * AlarmManager.INTERVAL_DAY;
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pendingIntent);
    }

    public static String joinPipe(String a, String b) {
        return a + "|" + b;
    }

    public static int getCollectionColor(Context context, String theme) {
        try {
            // Yields a resource id, not a colour value; getIdentifier returns 0 when no such
            // colour exists.
            return context.getResources().getIdentifier("collection_" + theme, "color", context.getPackageName());
        } catch (Exception e) {
            return -1;
        }
    }
}
