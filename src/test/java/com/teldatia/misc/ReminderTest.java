/*
 * Tests check-in reminder settings against the AlarmManager shadow. Armed alarms are read back as
 * hour:minute strings. A time and a sound are edited through ReminderSettings and
 * SettingsReminderSounds, and one reminder is switched off. An alarm is fired and the posted
 * notification is read. The default times asserted are 8:30 morning and 18:00 evening. The class
 * extends ScreenTest and uses its fromMoreMenu and follow helpers.
 */
package com.teldatia.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TimePicker;

import com.teldatia.R;
import com.teldatia.ScreenTest;
import com.teldatia.recoveryPath.RPHome;
import com.teldatia.settings.RpQuickToggleEnableReminders;
import com.teldatia.settings.SettingsRpReminderTimes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Check-in reminder times, on/off and sound, and the alarms that post the reminders. */
public class ReminderTest extends ScreenTest {

    /**
     * The shadow records every alarm the app sets, so the tests can read them back.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The times of day the alarms are set for. */
    private Set<String> armed() {
        // A set drops order and duplicates, so the assertions compare times without caring which
        // reminder was scheduled first.
        Set<String> times = new HashSet<>();
        alarms().getScheduledAlarms().forEach(a -> times.add(hourMinute(a.getTriggerAtMs())));
        return times;
    }

    /**
     * Formats in the default time zone as 24-hour H:mm with no leading zero on the hour. For
     * example, 07:15 becomes 7:15 and 6 pm becomes 18:00.
     */
    private static String hourMinute(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return String.format(Locale.US, "%d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    @Test
    public void reminderTimeOnOffAndSoundAreEdited() {
        SettingsRpReminderTimes times = start(SettingsRpReminderTimes.class, new Intent());
        Button morning = times.findViewById(R.id.morningCheckinButton);
        // The button shows the default morning time in 12-hour form with no space before AM.
        assertEquals("8:30AM", morning.getText().toString());
        morning.performClick();
        Intent edit = shadowOf(times).getNextStartedActivity();
        // ReminderSettings is built from the recorded intent, since Robolectric does not launch
        // started activities.
        ReminderSettings reminder = Robolectric.buildActivity(ReminderSettings.class, edit).setup().get();
        TimePicker picker = reminder.findViewById(R.id.timePicker);
        picker.setCurrentHour(7);
        picker.setCurrentMinute(15);
        reminder.findViewById(R.id.reminderSoundsButton).performClick();
        SettingsReminderSounds sounds = Robolectric.buildActivity(SettingsReminderSounds.class,
                shadowOf(reminder).getNextStartedActivity()).setup().get();
        sounds.findViewById(R.id.reminderSound2).performClick();
        // Picking the second sound writes 2 to notification_sound_id right away, before Done is
        // tapped.
        assertEquals(2, app.conf().getInt("notification_sound_id", -1));

        reminder.findViewById(R.id.doneButton).performClick();
        // Done's result is replayed to the times screen, which relabels the button and rearms both
        // alarms.
        shadowOf(times).receiveResult(edit, shadowOf(reminder).getResultCode(), null);
        assertEquals("7:15AM", morning.getText().toString());
        assertEquals(Set.of("7:15", "18:00"), armed());

        // Tapping the morning row on the quick toggle screen turns that reminder off, and its
        // alarm is dropped.
        start(RpQuickToggleEnableReminders.class, new Intent()).findViewById(R.id.morning_cb_wrapper).performClick();
        assertEquals(Set.of("18:00"), armed());
    }

    @Test
    public void homeReachesTheReminderTimesThroughSettings() {
        SettingsMenu settings = fromMoreMenu(R.string.menu_item_settings);
        ListView rows = settings.findViewById(R.id.menuList);
        // The reminder times row is the last row of the settings list.
        int reminders = rows.getAdapter().getCount() - 1;
        rows.performItemClick(rows.getAdapter().getView(reminders, null, rows), reminders, reminders);
        SettingsRpReminderTimes times = follow(settings);
        times.findViewById(R.id.eveningCheckinButton).performClick();
        ReminderSettings evening = follow(times);
        TimePicker picker = evening.findViewById(R.id.timePicker);
        picker.setCurrentHour(21);
        picker.setCurrentMinute(45);
        evening.findViewById(R.id.doneButton).performClick();
        // The evening time is stored as a 24-hour H:mm string.
        assertEquals("21:45", app.conf().getString("evening_checkin_time", null));
        assertEquals(Set.of("8:30", "21:45"), armed());
    }

    @Test
    public void homeArmsTheRemindersWhichPostOnTheirChannel() {
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        start(RPHome.class, new Intent());
        assertEquals(Set.of("8:30", "18:00"), armed());
        // Firing the first scheduled alarm should post a reminder notification.
        alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
        waitFor(() -> true);

        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("checkin_reminder", reminder.getChannelId());
        assertEquals(app.getString(R.string.time_for_your_checkin), reminder.extras.getString(Notification.EXTRA_TEXT));
        // The default sound is the raw alert_5 resource, addressed by its android.resource URI.
        assertEquals(Uri.parse("android.resource://com.teldatia/" + R.raw.alert_5), reminder.sound);
    }

    @Test
    public void eachReminderOnIsArmedDailyForItsNextTime() {
        long now = System.currentTimeMillis();
        // One hour ago is next due tomorrow; one hour ahead is still due today.
        app.conf().edit().putString("morning_checkin_time", hourMinute(now - 3600000))
                .putString("evening_checkin_time", hourMinute(now + 3600000)).commit();
        // resetAlarms rearms the reminders from the stored times. The indexes below expect the
        // evening alarm first.
        app.resetAlarms();
        List<ScheduledAlarm> set = alarms().getScheduledAlarms();
        long evening = set.get(0).getTriggerAtMs() - now;
        long morning = set.get(1).getTriggerAtMs() - now;
        assertTrue(evening > 0 && evening <= 3600000);
        // Times are cut to whole minutes. At 10:30:40, for example, morning is stored as 9:30 and
        // next fires tomorrow, 22:59:20 away, which is inside the 22 to 23 hour window.
        assertTrue(morning > 22 * 3600000 && morning <= 23 * 3600000);
        // The alarms repeat daily.
        assertEquals(AlarmManager.INTERVAL_DAY, set.get(1).getIntervalMs());

        app.conf().edit().putBoolean("evening_checkin_timeToggle", false).commit();
        app.resetAlarms();
        // With the evening toggle off, rearming leaves only the morning alarm.
        assertEquals(Set.of(hourMinute(now - 3600000)), armed());
    }
}
