/*
 * Re-schedules the daily alarm through AppUtil.scheduleDailyAlarm with argument 1 on any broadcast
 * it receives, without checking the intent's action.
 */
package com.norrinia.conversationpro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AppUtil;

public class OnBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        AppUtil.scheduleDailyAlarm(context, 1);
    }
}
