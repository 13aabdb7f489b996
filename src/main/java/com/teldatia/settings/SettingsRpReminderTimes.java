/*
 * Lists the morning and evening check-in reminder times kept in app.conf() and opens
 * ReminderSettings to edit either one. Each button shows "off", the midnight or noon string, a
 * 24-hour time for Danish and German, or a 12-hour AM/PM time for other languages. The button
 * texts are filled in onCreate and refreshed when ReminderSettings returns result code 1 or 2. On
 * API 26 and up, a red warning replaces the reminder text while the "checkin_reminder" channel is
 * blocked, and a button opens that channel's system settings.
 */
package com.teldatia.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.teldatia.R;
import com.teldatia.databinding.ActivitySettingsRpReminderTimesBinding;
import com.teldatia.misc.RRNoDrawActivityWithHomeAction;
import com.teldatia.misc.ReminderSettings;
import com.teldatia.util.OnSingleClickListener;

import java.util.Locale;

public class SettingsRpReminderTimes extends RRNoDrawActivityWithHomeAction {
    /**
     * Matched in onActivityResult to recognise results coming back from ReminderSettings.
     */
    private static final int REQUEST_CODE = 11;
    private ActivitySettingsRpReminderTimesBinding binding;


    private boolean isReminderChannelSilent() {
        // used to call out if notifications cannot be shown
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelID = "checkin_reminder";
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (manager.getNotificationChannel(channelID)).getImportance() == NotificationManager.IMPORTANCE_NONE;
    }

    private void modifyReminder(String alarmKey) {
        Intent intent = new Intent(this, ReminderSettings.class);
        // ReminderSettings gets the conf key itself; this screen reads back that key and the key
        // plus "Toggle".
        intent.putExtra("alarmKey", alarmKey);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void setReminderButtonText(Button button, String alarmKey) {
        // A missing toggle counts as on.
        boolean showAlarm = app.conf().getBoolean(alarmKey + "Toggle", true);
        if (!showAlarm) {
            button.setText(R.string.off);
            return;
        }

        // A missing time falls back to "00:00" and so shows as midnight.
        String timeString = app.conf().getString(alarmKey, "00:00");
        String[] timeArray = timeString.split(":");
        // A value without exactly one colon leaves the button's current text unchanged.
        if (timeArray.length != 2) {
            return;
        }

        int hour = Integer.parseInt(timeArray[0]);
        int minute = Integer.parseInt(timeArray[1]);

        // localize time format
        if (hour == 0 && minute == 0) {
            button.setText(R.string.midnight);
            return;
        }
        if (hour == 12 && minute == 0) {
            button.setText(R.string.noon);
            return;
        }

        final String language = Locale.getDefault().getLanguage();
        if (language.equals("da") || language.equals("de")) {
            // Danish and German use the 24h format:
            button.setText(String.format(Locale.ENGLISH, "%02d:%02d", hour, minute));
        } else {
            // everyone else gets the 12h format with AM/PM:
            if (hour == 12) {
                // Noon itself is handled above, so this covers 12:01 to 12:59; for example "12:30"
                // gives "12:30PM".
                button.setText("12:" + (minute >= 10 ? "" : "0") + minute + "PM");
            } else if (hour == 0) {
                // Covers 00:01 to 00:59; for example "00:15" gives "12:15AM".
                button.setText("12:" + (minute >= 10 ? "" : "0") + minute + "AM");
            } else {
                // The hour is taken mod 12 with no leading zero and only the minute is padded:
                // "13:05" gives 13 % 12 = 1 and "1:05PM", while "09:45" gives "9:45AM".
                button.setText("" + (hour % 12) + ":" + (minute >= 10 ? "" : "0") + minute + (hour < 12 ? "AM" : "PM"));
            }
        }
    }

    private void setReminderButtonTexts() {
        setReminderButtonText(binding.morningCheckinButton, "morning_checkin_time");
        setReminderButtonText(binding.eveningCheckinButton, "evening_checkin_time");
    }

    private void updateReminderSettingsText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isReminderChannelSilent()) {
            binding.reminderSettingsText.setText(R.string.meal_reminder_channel_warning);
            binding.reminderSettingsText.setTextColor(Color.RED);
        } else {
            binding.reminderSettingsText.setText(R.string.settings_for_reminders);
            binding.reminderSettingsText.setTextColor(getResources().getColor(R.color.all_black));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, such as a cancelled edit, leave the texts as they are.
        if (requestCode == REQUEST_CODE && (resultCode == 1 || resultCode == 2)) {
            setReminderButtonTexts();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsRpReminderTimesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.title_reminder_times));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Hides the whole channel group; onResume still calls updateReminderSettingsText,
            // which then only sets the default text.
            binding.manageRemindersGroup.setVisibility(View.GONE);
        } else {
            updateReminderSettingsText();
            binding.manageReminderChannelButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // jump directly to the notification channel settings screen, only available in API 26 and up
                    Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    // Same channel id that isReminderChannelSilent checks.
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, "checkin_reminder");
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    startActivity(intent);

                }
            });
        }
        binding.morningCheckinButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                modifyReminder("morning_checkin_time");
            }
        });
        binding.eveningCheckinButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                modifyReminder("evening_checkin_time");
            }
        });

        setReminderButtonTexts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the channel after the user returns from the system settings screen.
        updateReminderSettingsText();
    }
}
