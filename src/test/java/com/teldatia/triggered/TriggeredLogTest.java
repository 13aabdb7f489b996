/*
 * Logs a trigger through the entry screen reached from the log menu, uploads it with the call the
 * network job makes, and checks the server row. It then syncs as a supporter, opens the stored
 * log's view screen, edits it and checks that a second upload writes the edit. The table already
 * holds one row, so the test's log is read at index 1.
 */
package com.teldatia.triggered;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.db.BaseModel;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.logs.modelview.TriggeredLogView;
import com.teldatia.network.NetworkConnectedJobService;
import com.teldatia.sahttp.SimpleSyncDelegate;
import com.teldatia.util.DateHelper;

import org.junit.Test;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** A trigger logged from HOME's log menu, then edited from its detail screen, reaches the server. */
public class TriggeredLogTest extends ServerTest {

    /**
     * Runs the save-to-server step directly, as the network-connected job would, instead of
     * waiting for a scheduled job.
     */
    private void upload() {
        NetworkConnectedJobService.saveToServer(app, null);
    }

    @Test
    public void aTriggerIsLoggedAndEdited() throws Exception {
        signedIn("friend@home.example");
        // The menu intent carries an entryDate extra for the yesterday option, and the server's
        // local_time is later compared against it.
        Intent menu = fromLogMenu(R.string.triggered_log, R.id.yesterday);
        TriggeredLogEntry entry = start(TriggeredLogEntry.class, menu);
        ((EditText) entry.findViewById(R.id.triggerNameEdit)).setText("Saw the old crowd");
        RadioGroup strength = entry.findViewById(R.id.strengthSegmented);
        // Child index 6 of the segmented group must arrive on the server as strength 7.
        strength.check(strength.getChildAt(6).getId());
        entry.findViewById(R.id.cbContributingFactors_a_place).performClick();
        entry.findViewById(R.id.didTriggerWinNoYesSegmented_No).performClick();
        entry.findViewById(R.id.submitButton).performClick();

        upload();
        waitFor(() -> server.rows("triggered_log").size() == 2);
        Map<String, Object> row = server.rows("triggered_log").get(1);
        // Comparing lists lets one assertion cover the time, name, strength, the place factor as
        // its label text, and the No answer as false.
        assertEquals(List.of(DateHelper.dateTimeString((Date) menu.getSerializableExtra("entryDate")), "Saw the old crowd", 7,
                List.of(entry.getString(R.string.label_a_place)), false), List.of(row.get("local_time"), row.get("trigger_name"),
                row.get("trigger_strength_1_to_10"), row.get("contributing_factors"), row.get("did_trigger_win")));

        boolean[] synced = {false};
        app.syncSupporterWithServer(new SimpleSyncDelegate() {
            @Override
            public void supporterSyncFinished(boolean success, int count) {
                synced[0] = true;
            }
        });
        // The server id is used both to wait for the synced local record and to build the view
        // screen's intent.
        int id = ((Number) row.get("id")).intValue();
        // A background sync may take over this one; the log is there once either ends.
        waitFor(() -> synced[0] && BaseModel.hasRecordWithTypeAndId(BaseModel.ModelType.TRIGGERED_LOG, id, app.db()));
        TriggeredLogView view = start(TriggeredLogView.class, BaseModelHelper.getViewIntent(app, BaseModel.ModelType.TRIGGERED_LOG, id));
        // The edit button must be visible for this log; clicking it starts an entry screen
        // prefilled with the saved trigger name.
        assertEquals(View.VISIBLE, view.findViewById(R.id.editButton).getVisibility());
        view.findViewById(R.id.editButton).performClick();
        TriggeredLogEntry edit = start(TriggeredLogEntry.class, shadowOf(view).getNextStartedActivity());
        assertEquals("Saw the old crowd", ((EditText) edit.findViewById(R.id.triggerNameEdit)).getText().toString());
        ((EditText) edit.findViewById(R.id.thoughts)).setText("Walked the other way.");
        edit.findViewById(R.id.submitButton).performClick();
        upload();
        // Notes turning non-null shows that the edit has reached the server. The row must name the
        // first log's id as the one it edits and keep the name and strength.
        waitFor(() -> server.rows("triggered_log").size() == 2 && server.rows("triggered_log").get(1).get("notes_and_thoughts") != null);
        Map<String, Object> edited = server.rows("triggered_log").get(1);
        assertEquals(List.of(id, "Saw the old crowd", 7, "Walked the other way."), List.of(edited.get("edit_of_triggered_log_id"),
                edited.get("trigger_name"), edited.get("trigger_strength_1_to_10"), edited.get("notes_and_thoughts")));
    }
}
