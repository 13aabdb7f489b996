/*
 * With the water and stool flags set, checks that the log menu routes to each entry screen. A
 * water log must upload and update today's total against the goal, and a goal changed in settings
 * must be shown afterwards. A stool log must be saved both on the server and locally. The second
 * test checks that clearing the goal field leaves the shown goal unchanged.
 */
package com.teldatia.water;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.db.StoolTrackingLog;
import com.teldatia.network.NetworkConnectedJobService;
import com.teldatia.stool.StoolTrackingLogEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Water and stool logs from HOME's log menu, once enabled, reach the server. */
public class WaterAndStoolTest extends ServerTest {

    @Test
    public void waterAndStoolLogsAreSaved() throws Exception {
        signedIn("friend@home.example");
        // The flags are written before the menu is opened, since the menu checks below expect both
        // logs to be enabled.
        app.conf().edit().putBoolean("logging_enable_water", true).putBoolean("logging_enable_stool", true).commit();
        assertEquals(WaterTrackingLogEntry.class.getName(), fromLogMenu(R.string.water_log, 0).getComponent().getClassName());

        WaterTrackingLogEntry water = start(WaterTrackingLogEntry.class, new Intent());
        // With nothing logged and no goal set, the screen shows 0 ml against a goal of 2900 ml.
        assertEquals("Today: 0 ml. Goal: 2900 ml", ((TextView) water.findViewById(R.id.water_today)).getText().toString());
        ((EditText) water.findViewById(R.id.water_amount)).setText("250");
        water.findViewById(R.id.water_save).performClick();
        // The upload runs as the network job does.
        assertEquals(1, app.getSystemService(JobScheduler.class).getAllPendingJobs().size());
        NetworkConnectedJobService.saveToServer(app, null);
        waitFor(() -> server.rows("water_log").size() == 2);
        Map<String, Object> row = server.rows("water_log").get(1);
        assertEquals(server.account("friend@home.example").get("id"), row.get("supporter_id"));
        assertEquals("250", row.get("amount"));
        // Only the amount was entered, so the details JSON must carry the screen's beverage,
        // container and counts-toward-goal values.
        assertEquals("{\"beverage\":\"Water\",\"container\":\"Glass\",\"counts_toward_goal\":true}", row.get("details"));

        water.findViewById(R.id.water_goal_button).performClick();
        assertEquals(WaterTrackingSettings.class.getName(), nextStarted(water));
        ActivityController<WaterTrackingSettings> settings = Robolectric.buildActivity(WaterTrackingSettings.class).setup();
        ((EditText) settings.get().findViewById(R.id.goalValue)).setText("2500");
        // Pausing settings must save the new goal; a new entry screen then shows 250 ml today
        // against 2500.
        settings.pause();
        WaterTrackingLogEntry again = start(WaterTrackingLogEntry.class, new Intent());
        assertEquals("Today: 250 ml. Goal: 2500 ml", ((TextView) again.findViewById(R.id.water_today)).getText().toString());

        assertEquals(StoolTrackingLogEntry.class.getName(), fromLogMenu(R.string.stool_log, 0).getComponent().getClassName());
        StoolTrackingLogEntry stool = start(StoolTrackingLogEntry.class, new Intent());
        ((RadioGroup) stool.findViewById(R.id.stool_type)).check(4);
        stool.findViewById(R.id.stool_save).performClick();
        waitFor(stool::isFinishing);
        Map<String, Object> saved = server.rows("stool_tracking_log").get(0);
        assertEquals(4, saved.get("stool_type"));
        // The stool screen's result code is used as the local row id to load the log. Its
        // indication must read "Normal", and its server id must match the server row.
        StoolTrackingLog log = new StoolTrackingLog(app.db(), app.dbCryptoKey(), shadowOf(stool).getResultCode());
        assertEquals("Normal", log.indication(app));
        assertEquals(((Number) saved.get("id")).intValue(), log.rrId());
    }

    @Test
    public void leavingWithAClearedGoalKeepsTheSavedGoal() throws Exception {
        signedIn("friend@home.example");
        WaterTrackingLogEntry water = start(WaterTrackingLogEntry.class, new Intent());
        water.findViewById(R.id.water_goal_button).performClick();
        assertEquals(WaterTrackingSettings.class.getName(), nextStarted(water));
        ActivityController<WaterTrackingSettings> settings = Robolectric.buildActivity(WaterTrackingSettings.class).setup();
        ((EditText) settings.get().findViewById(R.id.goalValue)).setText("");
        // Clearing the field, pressing done and destroying the screen must save nothing, so the
        // entry screen still shows the 2900 goal.
        settings.get().findViewById(R.id.doneButton).performClick();
        settings.pause().stop().destroy();
        WaterTrackingLogEntry again = start(WaterTrackingLogEntry.class, new Intent());
        assertEquals("Today: 0 ml. Goal: 2900 ml", ((TextView) again.findViewById(R.id.water_today)).getText().toString());
    }
}
