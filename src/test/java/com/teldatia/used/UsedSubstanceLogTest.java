package com.teldatia.used;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.db.BaseModel;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.logs.modelview.UsedSubstanceLogView;
import com.teldatia.sahttp.SyncDelegate;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** D10: the patient's used-substance log, edited with a voice-recorded plan, reaches the server. */
public class UsedSubstanceLogTest extends ServerTest {

    @Test
    public void anEditWithARecordedPlanIsStored() throws Exception {
        Map<String, Object> account = signedIn("friend@home.example");
        server.post("accept_link_invite_from_magic_url", Map.of("lookup_id", "K7Q2M9XA", "token", "P4T8W3ZD",
                "account_device_uuid", account.get("device_uuid"), "account_long_lived_secret", account.get("long_lived_secret")));
        for (int i = 0; i < 2; i++) {
            boolean[] synced = {false};
            app.syncPatientWithServer(new SyncDelegate() {
                public void patientSyncFinished(boolean success, int count) { synced[0] = true; }
                public void newPatientLinked(boolean success, Integer patientId) { synced[0] = true; }
                public void supporterSyncFinished(boolean success, int count) { }
            });
            waitFor(() -> synced[0]);
        }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        UsedSubstanceLogView view = start(UsedSubstanceLogView.class, BaseModelHelper.getViewIntent(app, BaseModel.ModelType.USED_SUBSTANCE_LOG, 805));
        view.findViewById(R.id.editButton).performClick();
        UsedSubstanceLogEntry entry = start(UsedSubstanceLogEntry.class, shadowOf(view).getNextStartedActivity());
        entry.findViewById(R.id.record_button).performClick();
        entry.findViewById(R.id.record_button).performClick();
        assertEquals(1, ((ViewGroup) entry.findViewById(R.id.recording_list)).getChildCount());
        ((EditText) entry.findViewById(R.id.thoughts_edit)).setText("Call my sponsor first.");
        entry.findViewById(R.id.done_button).performClick();
        waitFor(() -> server.rows("used_substance_log").size() == 2);
        Map<String, Object> row = server.rows("used_substance_log").get(1);
        assertEquals(List.of(805, "Alcohol", "Old friends", true, "Call my sponsor first."), List.of(row.get("edit_of_triggered_log_id"),
                row.get("what_substances"), row.get("who_with"), row.get("has_committed_to_plan"), row.get("notes_and_thoughts")));
        assertEquals(1, ((List<?>) row.get("plan_voice_recording_uuids")).size());
    }
}
