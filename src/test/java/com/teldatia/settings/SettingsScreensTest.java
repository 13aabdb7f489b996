/*
 * Drives settings screens through Robolectric against the test server: notification preferences
 * and wallpapers opened from the settings menu, meal-photo auto-detect answers, and the developer
 * screen reached from HOME. Screens that save remotely are paused, and the test then polls the
 * server account until the new value shows. fromSettingsMenu supplies the intent the menu itself
 * starts, so each screen gets real extras.
 */
package com.teldatia.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.db.BaseModel;
import com.teldatia.db.RpDailyCheckIn;
import com.teldatia.misc.SettingsMenu;
import com.teldatia.misc.SettingsWallpapers;
import com.teldatia.recoveryPath.RPHome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Settings screens as Settings, HOME or the host opens them. */
public class SettingsScreensTest extends ServerTest {

    /**
     * Opens the settings menu, clicks the list row at the given position and returns the intent
     * the menu started. The tests below pass 1 for notification preferences and 2 for wallpapers.
     */
    private Intent fromSettingsMenu(int row) {
        SettingsMenu menu = start(SettingsMenu.class, new Intent());
        ListView list = menu.findViewById(R.id.menuList);
        // performItemClick needs a row view, so one is built from the adapter, giving the listener
        // the same position and id a real tap would.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void notificationPreferenceIsSavedOnLeaving() throws Exception {
        signedIn("prefs@home.example");
        ActivityController<SettingsNotificationPreferences> screen =
                Robolectric.buildActivity(SettingsNotificationPreferences.class, fromSettingsMenu(1)).setup();
        CheckBox push = screen.get().findViewById(R.id.push_on_new_message);
        // Waiting until the box shows checked means the server's true value has loaded; the click
        // then flips it to false, which pausing must send.
        waitFor(push::isChecked);
        push.performClick();
        // The channel button must open the system's per-channel notification settings for the
        // channel id "message", read from the next started intent.
        screen.get().findViewById(R.id.manageMessageChannelButton).performClick();
        Intent channel = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, channel.getAction());
        assertEquals("message", channel.getStringExtra(Settings.EXTRA_CHANNEL_ID));
        screen.pause();
        waitFor(() -> Boolean.FALSE.equals(server.account("prefs@home.example").get("push_notification_on_new_message")));
    }

    @Test
    public void leavingBeforeThePreferenceLoadsKeepsIt() throws Exception {
        // Pausing a first screen right after setup must not overwrite the server value with an
        // unloaded one: a second screen built from the same intent must still come to show the box
        // checked.
        signedIn("prefs@home.example");
        Intent open = fromSettingsMenu(1);
        Robolectric.buildActivity(SettingsNotificationPreferences.class, open).setup().pause();
        CheckBox push = Robolectric.buildActivity(SettingsNotificationPreferences.class, open).setup().get().findViewById(R.id.push_on_new_message);
        waitFor(push::isChecked);
    }

    @Test
    public void wallpaperIsChosenForTheDay() {
        // The day spinner must start on the locale's name for Sunday. Clicking grid position 3
        // must then store "03" under the day key ending in 6 and show the matching thumbnail.
        SettingsWallpapers screen = Robolectric.buildActivity(SettingsWallpapers.class, fromSettingsMenu(2)).setup().get();
        assertEquals(new DateFormatSymbols().getWeekdays()[Calendar.SUNDAY], ((Spinner) screen.findViewById(R.id.daySpinner)).getSelectedItem());
        ((GridView) screen.findViewById(R.id.wallpaperGrid)).performItemClick(null, 3, 3);
        assertEquals("03", app.conf().getString("wallpaper_for_day_of_week_6", null));
        ImageView day = screen.findViewById(R.id.dayWallpaper);
        assertEquals(R.drawable.rp_wallpaper_thumb_03, shadowOf(day.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void autoDetectSettingsAreSavedOnLeaving() throws Exception {
        signedIn("meals@home.example");
        ActivityController<SettingsMealPhotoAutoDetect> screen = Robolectric.buildActivity(SettingsMealPhotoAutoDetect.class).setup();
        // Only the vegan answer is clicked, yet the saved map must still carry enabled true and
        // vegetarian false next to vegan true.
        screen.get().findViewById(R.id.vegan_yes).performClick();
        screen.pause();
        waitFor(() -> server.account("meals@home.example").get("auto_detection_settings") != null);
        assertEquals(Map.of("enabled", true, "vegetarian", false, "vegan", true), server.account("meals@home.example").get("auto_detection_settings"));
    }

    @Test
    public void developerSettingsChooseTheServerAndClearCheckins() throws Exception {
        // Two check-ins are shared on the server and the account is linked to the seed patient.
        // After the sync, the latest local check-in id must be 2102 and record 812 must exist.
        Map<String, Object> account = signedIn("dev@home.example");
        server.sharePatientLog("rp_daily_checkin", 2101, true);
        server.sharePatientLog("rp_daily_checkin", 2102, true);
        linkToSeedPatient(account);
        app.syncPatientWithServer(null);
        waitFor(() -> RpDailyCheckIn.latestRpDailyCheckInId(app.db()) == 2102
                && BaseModel.hasRecordWithTypeAndId(BaseModel.ModelType.RP_DAILY_CHECK_IN, 812, app.db()));

        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        RPHome home = start(RPHome.class, new Intent());
        // Five clicks on HOME's box must start the developer screen, whose intent is then used to
        // build it.
        for (int i = 0; i < 5; i++) {
            home.findViewById(R.id.dev_settings_ee_box).performClick();
        }
        SettingsDevelopment dev = Robolectric.buildActivity(SettingsDevelopment.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The local-server option starts selected. Choosing develop and then local again must
        // change the app's base URL and then restore the test server's URL.
        assertTrue(((RadioButton) dev.findViewById(R.id.button_localhost)).isChecked());
        dev.findViewById(R.id.button_develop).performClick();
        assertEquals("https://develop.app-server.example:4443", app.serverBaseUrl());
        dev.findViewById(R.id.button_localhost).performClick();
        assertEquals(server.url(), app.serverBaseUrl());

        // The latest is the one logged last, 812 of 2024-03-08.
        dev.findViewById(R.id.deleteLatestRPCheckinButton).performClick();
        waitFor(() -> !BaseModel.hasRecordWithTypeAndId(BaseModel.ModelType.RP_DAILY_CHECK_IN, 812, app.db()));
        // The shift button must move check-in 2101's local time on the server to the polled value.
        // Delete-all must then empty the server table and leave a latest local id of 0.
        dev.findViewById(R.id.timeShiftRPCheckins24Button).performClick();
        waitFor(() -> server.rows("rp_daily_checkin").stream().anyMatch(r -> Long.valueOf(2101).equals(((Number) r.get("id")).longValue())
                && "2024-03-03 08:05:00".equals(r.get("local_time"))));
        dev.findViewById(R.id.deleteAllRPCheckinsButton).performClick();
        waitFor(() -> server.rows("rp_daily_checkin").isEmpty() && RpDailyCheckIn.latestRpDailyCheckInId(app.db()) == 0);
    }
}
