/*
 * A small window pinned to the top-right corner that lets the user switch the morning and evening
 * check-in reminders on or off and shows each reminder's time. Tapping a row flips its check box,
 * then writes both flags through RpCheckinReminderTimes and asks the application to reset its
 * alarms. Done and back finish with RESULT_CANCELED. The modify-times button finishes with
 * RESULT_FIRST_USER, so the caller can tell the two exits apart.
 */
package com.teldatia.settings;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.databinding.ActivityRpQuickToggleEnableRemindersBinding;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Locale;

public class RpQuickToggleEnableReminders extends RRNoDrawActivity {
    private ActivityRpQuickToggleEnableRemindersBinding binding;
    /**
     * Row views in fixed order: index 0 is morning and index 1 is evening. Both save and onCreate
     * depend on this through cbIndex == 0.
     */
    private ArrayList<View> cbWrappers;
    private RpCheckinReminderTimes reminderTimes;

    /**
     * The check box is found inside the row by its "cb" tag. Saving happens after every single
     * flip.
     */
    private void checkBoxWrapperClicked(LinearLayout wrapper) {
        CheckBox cb = (CheckBox) wrapper.findViewWithTag("cb");
        cb.setChecked(!(cb.isChecked()));
        save();
    }

    /**
     * Writes both reminders each time, not only the one that changed. Then calls resetAlarms so
     * scheduled alarms match the new flags.
     */
    private void save() {
        int cbIndex = 0;

        for (View v : cbWrappers) {
            CheckBox cb = (CheckBox) v.findViewWithTag("cb");
            reminderTimes.enableReminder(cbIndex == 0, cb.isChecked());
            cbIndex += 1;
        }
        app.resetAlarms();
    }

    /**
     * Falls back to "08:30" when no time is stored. Leaves both fields untouched if the string is
     * not two colon-separated parts, and throws on non-numeric parts.
     */
    private void setTimeText(boolean isMorning, TextView textField, TextView amPmField) {
        String timeStr = reminderTimes.getTime(isMorning, "08:30");
        String[] components = timeStr.split(":");

        if (components.length != 2) {
            return;
        }

        int hour = Integer.parseInt(components[0]);
        int minute = Integer.parseInt(components[1]);

        // Exactly 0:00 and exactly 12:00 get the midnight and noon labels with an empty AM/PM
        // field.
        if (hour == 0 && minute == 0) {
            textField.setText(R.string.midnight);
            amPmField.setText("");
        } else if (hour == 12 && minute == 0) {
            textField.setText(R.string.noon);
            amPmField.setText("");
        } else {
            // Danish and German use zero-padded 24-hour text, e.g. 18:05 shows "18:05".
            if (Locale.getDefault().getLanguage().equals("da")
                    || Locale.getDefault().getLanguage().equals("de")) {
                String twentyFourHourDisplay = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
                textField.setText(twentyFourHourDisplay);
                amPmField.setText("");
            } else if (hour == 12) {
                textField.setText("12:" + ((minute>=10)?"":"0") + minute);
                amPmField.setText("PM");
            } else if (hour == 0) {
                textField.setText("12:" + ((minute>=10)?"":"0") + minute);
                amPmField.setText("AM");
            }
            else {
                textField.setText("" + (hour % 12) + ":" + ((minute>=10)?"":"0") + minute);
                amPmField.setText(hour < 12 ? "AM" : "PM");
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
        transitionNone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRpQuickToggleEnableRemindersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Portrait is forced only on API levels below 26.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setupActivity("");
        // setupActivity runs first, then its toolbar is hidden so the window shows only its own
        // content.
        binding.toolbarLayout.toolbar.setVisibility(View.GONE);

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View arg0) {
                setResult(RESULT_CANCELED);
                finish();
                transitionNone();
            }
        });

        binding.modifyTimesButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View arg0) {
                setResult(RESULT_FIRST_USER);
                finish();
                transitionNone();
            }
        });

        reminderTimes = new RpCheckinReminderTimes(this);
        cbWrappers = new ArrayList<>();
        cbWrappers.add(binding.morningCbWrapper);
        cbWrappers.add(binding.eveningCbWrapper);

        int cbIndex = 0;

        for (View v : cbWrappers) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    checkBoxWrapperClicked((LinearLayout) v);
                }
            });

            CheckBox cb = (CheckBox) v.findViewWithTag("cb");

            // Uses isReminderEnabled, which also requires a stored time, so a toggled-on reminder
            // with no time shows unchecked.
            cb.setChecked(reminderTimes.isReminderEnabled(cbIndex == 0));

            TextView text = (TextView) v.findViewWithTag("text");

            cbIndex += 1;
        }

        setTimeText(true, binding.morningCheckinTimeTextView, binding.morningCheckinTimeAMPMTextView);
        setTimeText(false, binding.eveningCheckinTimeTextView, binding.eveningCheckinTimeAMPMTextView);

        Resources r = getResources();
        // Converts 20dp and 47dp to pixels for the current density; at density 2.0 this gives 40
        // and 94. The cast below truncates any fraction.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, r.getDisplayMetrics());
        float py = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 47, r.getDisplayMetrics());
        setPosition((int) px, (int) py);
    }

    /**
     * With TOP|RIGHT gravity, x is the offset from the right edge and y the offset from the top.
     */
    public void setPosition(int x, int y) {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.TOP | Gravity.RIGHT;
        windowParams.y = y;
        windowParams.x = x;
        window.setAttributes(windowParams);
    }
}
