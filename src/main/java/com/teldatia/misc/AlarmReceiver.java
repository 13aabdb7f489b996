package com.teldatia.misc;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.teldatia.R;

// TODO(Step 21): show the check-in reminder when its alarm fires. Until then only the channel
// exists.
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The "checkin_reminder" channel that SettingsRpReminderTimes checks; channels exist only from
     * API 26.
     */
    public static void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel("checkin_reminder",
                context.getString(R.string.rp_onboarding_checkin_reminders_heading), NotificationManager.IMPORTANCE_HIGH));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
