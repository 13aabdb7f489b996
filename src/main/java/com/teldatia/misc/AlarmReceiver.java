/*
 * Posts the check-in reminder notification when the reminder alarm broadcast arrives, and creates
 * the channel that reminder uses. On API 26 and up, createNotificationChannels has to have run
 * before a reminder, because onReceive then sets that channel id. The sound comes from the stored
 * notification_sound_id, used as an index into SOUNDS.
 */
package com.teldatia.misc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.teldatia.R;

/**
 * Shows the check-in reminder when an alarm set by AlarmResetter fires; a tap opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /** Apart from GcmIntentService's ids 6 to 9; a new reminder replaces one still showing. */
    private static final int CHECKIN_REMINDER_NOTIFY_ID = 10;
    /**
     * Indexed by the stored notification_sound_id, so a stored id has to be below the six entries
     * here.
     */
    private static final int[] SOUNDS = {R.raw.alert_0, R.raw.alert_1, R.raw.alert_2, R.raw.alert_3, R.raw.alert_4, R.raw.alert_5};

    /**
     * The "checkin_reminder" channel that SettingsRpReminderTimes checks; channels exist only from
     * API 26.
     */
    public static void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // High importance lets the reminder show as a heads-up; creating a channel that already
        // exists does not change its importance.
        notificationManager.createNotificationChannel(new NotificationChannel("checkin_reminder",
                context.getString(R.string.rp_onboarding_checkin_reminders_heading), NotificationManager.IMPORTANCE_HIGH));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, EntryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification.Builder builder = new Notification.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentTitle(context.getString(R.string.rp_onboarding_checkin_reminders_heading))
                .setContentText(context.getString(R.string.time_for_your_checkin))
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        // The sound chosen in SettingsReminderSounds; -1 is silent.
        int soundId = Application.getConf(context).getInt("notification_sound_id", -1);
        if (soundId >= 0) {
            // A resource URI built from the package name and the raw sound's id.
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + SOUNDS[soundId]));
        }
        // On API 26 and up the notification goes to the checkin_reminder channel created above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("checkin_reminder");
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(CHECKIN_REMINDER_NOTIFY_ID, builder.build());
    }
}
