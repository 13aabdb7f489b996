/*
 * A Robolectric test that hosts BottomTimePickerDialogFragment in a bare AppCompatActivity, passes
 * the starting hour, minute and cancel flag as arguments, and records the picked time through its
 * listener. The sheet is shown through the host's fragment manager, and the main looper is idled
 * after showing and again after Done, because those steps are posted rather than run at once.
 */
package com.teldatia.medication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.teldatia.R;
import com.teldatia.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The time sheet opens on the given time; Done hands the picked time to its listener. */
public class BottomTimePickerDialogFragmentTest extends ServerTest {

    @Test
    public void handsThePickedTimeToTheListener() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is applied before setup, so the activity is created with the app's styles.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        BottomTimePickerDialogFragment sheet = new BottomTimePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(BottomTimePickerDialogFragment.HOUR_ARG, 8);
        args.putInt(BottomTimePickerDialogFragment.MIN_ARG, 30);
        args.putBoolean(BottomTimePickerDialogFragment.HAS_CANCEL_ARG, true);
        sheet.setArguments(args);
        // Two-element holder that the anonymous listener writes the hour and minute into.
        int[] picked = new int[2];
        sheet.setListener(new BottomTimePickerDialogFragment.EventListener() {
            @Override
            public void onDelete() {
            }

            @Override
            public void onDone(int hour, int minute) {
                picked[0] = hour;
                picked[1] = minute;
            }
        });
        sheet.show(host.get().getSupportFragmentManager(), "time");
        // Fragment transactions commit asynchronously, so the sheet's view exists only after the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        View view = sheet.requireView();
        TimePicker picker = view.findViewById(R.id.timePicker);
        assertEquals(8, picker.getHour());
        assertEquals(30, picker.getMinute());
        // Only the cancel flag was passed, so the delete button stays hidden while cancel shows.
        assertEquals(View.GONE, view.findViewById(R.id.deleteButton).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.cancelButton).getVisibility());
        picker.setHour(21);
        picker.setMinute(15);
        view.findViewById(R.id.doneButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{21, 15}, picked);
        // Done also closes the sheet.
        assertFalse(sheet.isAdded());
    }
}
