/*
 * Taps each of the six SettingsMenu rows in turn and checks which screen each one starts. It then
 * checks the passcode row's value and the dialog shown when SettingsLockScreen returns result 444.
 */
package com.teldatia.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.settings.RpConfigureLoggingAndTracking;
import com.teldatia.settings.SettingsComplianceRegion;
import com.teldatia.settings.SettingsNotificationPreferences;
import com.teldatia.settings.SettingsRpReminderTimes;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The settings menu's rows open their screens; the passcode row shows and reports its state. */
public class SettingsMenuTest extends ServerTest {

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingsMenu menu = start(SettingsMenu.class, new Intent());
        ListView list = menu.findViewById(R.id.menuList);
        Class<?>[] screens = {RpConfigureLoggingAndTracking.class, SettingsNotificationPreferences.class,
                SettingsWallpapers.class, SettingsLockScreen.class, SettingsComplianceRegion.class, SettingsRpReminderTimes.class};
        // The count check ties the menu to exactly these rows, in this order.
        assertEquals(screens.length, list.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // Row 3 is the passcode row. getView builds a fresh row, so its value shows the current
        // state.
        TextView passcode = list.getAdapter().getView(3, null, list).findViewById(R.id.value);
        assertEquals(menu.getString(R.string.off), passcode.getText().toString());

        app.setLockPasscode("2468");
        // With a passcode now stored, replaying result 444 from the lock settings shows the
        // passcode-required dialog.
        shadowOf(menu).receiveResult(new Intent(menu, SettingsLockScreen.class), 444, null);
        assertEquals(menu.getString(R.string.password_now_required), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        passcode = list.getAdapter().getView(3, null, list).findViewById(R.id.value);
        // The rebuilt passcode row now reads On.
        assertEquals(menu.getString(R.string.on), passcode.getText().toString());
    }
}
