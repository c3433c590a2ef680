/*
 * Builds and posts a reminder notification each time this receiver gets a broadcast, whatever the
 * intent holds. The title is the app name and the text is a string resource. Tapping the
 * notification opens MainActivity through a PendingIntent built from a TaskStackBuilder. From
 * Android O a high-importance channel is looked up or created first, and the notification goes out
 * under id 120; on older releases a plain builder is used and the result is posted under id 112.
 */
package com.norrinia.conversationpro.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.ui.main.MainActivity;

public class Alarm24hReceiver extends BroadcastReceiver {
    /**
     * Cached on first use from O onward, so later broadcasts to this receiver instance skip the
     * system-service lookup; the local notifManager used for posting is fetched again on every
     * call.
     */
    public NotificationManager notificationManager;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String title = context.getString(R.string.app_name);
        String message = context.getString(R.string.alarm_learn_24h);
        Intent intentOpen = new Intent(context, MainActivity.class);
        // A running MainActivity is brought forward rather than stacked again.
        intentOpen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intentOpen);
        // From API 31 a PendingIntent must also say whether it is mutable. Request code 0 means
        // each alarm reuses and updates the same PendingIntent.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (this.notificationManager == null) {
                    this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // getNotificationChannel returns null until the channel exists, so creation
                // happens only once and later calls reuse the stored channel.
                NotificationChannel mChannel = this.notificationManager.getNotificationChannel("my_package_channel_1");
                if (mChannel == null) {
                    mChannel = new NotificationChannel("my_package_channel_1", "my_package_channel", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setDescription("my_package_first_channel");
                    mChannel.enableVibration(true);
                    // The pattern alternates off and on durations in milliseconds, starting with a
                    // 100 ms pause.
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    this.notificationManager.createNotificationChannel(mChannel);
                }
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "my_package_channel_1");
                // Default sound, vibration and lights.
                mBuilder.setContentTitle(title).setSmallIcon(R.mipmap.ic_launcher).setContentText(message).setDefaults(NotificationCompat.DEFAULT_ALL).setAutoCancel(true).setContentIntent(pendingIntent).setTicker(message);
                notification = mBuilder.build();
            }
            // Reusing id 120 makes each new reminder replace the previous one instead of stacking.
            notifManager.notify(120, notification);
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(message);
        builder.setContentIntent(pendingIntent);
        Notification notification2 = builder.build();
        // Assigning the flags replaces any set by build().
        notification2.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
        notifManager.notify(112, notification2);
    }
}
