package com.teldatia.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.teldatia.R;
import com.teldatia.util.OnSingleClickListener;

import java.util.Locale;

/**
 * Edits the check-in reminder of the "alarmKey" extra: its on/off flag (the key plus "Toggle") and
 * its "H:MM" time. Done stores both and re-arms the alarms; the reminder sound is one tap away.
 */
public class ReminderSettings extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_settings);
        setupActivity(getString(R.string.title_reminder_times));

        final String alarmKey = getIntent().getStringExtra("alarmKey");
        final CheckBox toggle = findViewById(R.id.reminderToggle);
        final TimePicker timePicker = findViewById(R.id.timePicker);
        // A missing flag counts as on, as SettingsRpReminderTimes shows it.
        toggle.setChecked(app.conf().getBoolean(alarmKey + "Toggle", true));
        String[] hourMinute = app.conf().getString(alarmKey, "8:30").split(":");
        timePicker.setCurrentHour(Integer.parseInt(hourMinute[0]));
        timePicker.setCurrentMinute(Integer.parseInt(hourMinute[1]));

        findViewById(R.id.reminderSoundsButton).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(ReminderSettings.this, SettingsReminderSounds.class));
                transitionPushHorizontal();
            }
        });
        findViewById(R.id.doneButton).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                app.conf().edit()
                        .putString(alarmKey, String.format(Locale.US, "%d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute()))
                        .putBoolean(alarmKey + "Toggle", toggle.isChecked())
                        .apply();
                app.resetAlarms();
                // 1: on at the time shown, 2: off; SettingsRpReminderTimes refreshes its labels on either.
                setResult(toggle.isChecked() ? 1 : 2);
                finish();
                transitionPopHorizontal();
            }
        });
    }
}
