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

/**
 * Posts a reminder notification that opens MainActivity when tapped.
 */
public class Alarm24hReceiver extends BroadcastReceiver {
    public NotificationManager notificationManager;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String title = context.getString(R.string.app_name);
        String message = context.getString(R.string.alarm_learn_24h);
        Intent intentOpen = new Intent(context, MainActivity.class);
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP (0x04000000), so a running MainActivity is brought
        // forward rather than stacked again.
        intentOpen.setFlags(67108864);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intentOpen);
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT (0x08000000); from API 31 a PendingIntent
        // must also say whether it is mutable. Request code 0 means each alarm reuses and updates
        // the same PendingIntent.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, 134217728 | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notifManager = (NotificationManager) context.getSystemService("notification");
        // From API 26 a notification needs a channel. Older versions take the branch further down.
        if (Build.VERSION.SDK_INT >= 26) {
            Notification notification = null;
            if (Build.VERSION.SDK_INT >= 26) {
                // The manager is fetched once and then reused on later calls to this receiver
                // instance.
                if (this.notificationManager == null) {
                    this.notificationManager = (NotificationManager) context.getSystemService("notification");
                }
                NotificationChannel mChannel = this.notificationManager.getNotificationChannel("my_package_channel_1");
                // The channel is created only if it does not exist yet. Android keeps an existing
                // channel's importance and vibration, so editing these values does not affect
                // installs that already have the channel.
                if (mChannel == null) {
                    // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
                    mChannel = new NotificationChannel("my_package_channel_1", "my_package_channel", 4);
                    mChannel.setDescription("my_package_first_channel");
                    mChannel.enableVibration(true);
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    this.notificationManager.createNotificationChannel(mChannel);
                }
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "my_package_channel_1");
                // setDefaults(-1) is DEFAULT_ALL: default sound, vibration and lights.
                mBuilder.setContentTitle(title).setSmallIcon(R.mipmap.ic_launcher).setContentText(message).setDefaults(-1).setAutoCancel(true).setContentIntent(pendingIntent).setTicker(message);
                notification = mBuilder.build();
            }
            // Id 120 is fixed, so each new alarm replaces the previous notification instead of
            // adding another.
            notifManager.notify(120, notification);
            return;
        }
        // The channel-less builder is reached only below API 26.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(message);
        builder.setContentIntent(pendingIntent);
        Notification notification2 = builder.build();
        // 20 = FLAG_AUTO_CANCEL (16) | FLAG_INSISTENT (4). Assigning the value replaces any flags
        // set by build().
        notification2.flags = 20;
        notifManager.notify(112, notification2);
    }
}
