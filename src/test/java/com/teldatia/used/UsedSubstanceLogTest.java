/*
 * Three tests of the used-substance entry screen. The first adds a trigger through a nested
 * trigger screen, picks the usual substances, records a plan, and checks the server row and the
 * post-log web page. The second checks that a trigger edit delivered after the screen is recreated
 * still leaves one listed trigger, and the third edits a log synced from the linked seed patient.
 * Results from nested screens are handed back with receiveResult.
 */
package com.teldatia.used;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.db.BaseModel;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.logs.modelview.UsedSubstanceLogView;
import com.teldatia.triggered.TriggeredLogEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** A used-substance log with a trigger and a voice-recorded plan, from HOME's log menu, and an edit of the patient's, reach the server. */
public class UsedSubstanceLogTest extends ServerTest {

    @Test
    public void aUseFromTheLogMenuWithARecordedPlanShowsItsPostLogPage() throws Exception {
        signedIn("friend@home.example");
        // Recording needs the audio permission, so it is granted before the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        UsedSubstanceLogEntry entry = start(UsedSubstanceLogEntry.class, fromLogMenu(R.string.used_substance, 0));
        entry.findViewById(R.id.add_trigger_button).performClick();
        Intent add = shadowOf(entry).getNextStartedActivity();
        TriggeredLogEntry trigger = start(TriggeredLogEntry.class, add);
        ((EditText) trigger.findViewById(R.id.triggerNameEdit)).setText("Saw the old crowd");
        trigger.findViewById(R.id.submitButton).performClick();
        // Robolectric does not deliver a started activity's result to its caller, so the trigger
        // screen's result code and intent are passed back by hand; one trigger row must then
        // appear.
        shadowOf(entry).receiveResult(add, shadowOf(trigger).getResultCode(), shadowOf(trigger).getResultIntent());
        assertEquals(1, ((ViewGroup) entry.findViewById(R.id.trigger_list)).getChildCount());
        ((RadioGroup) entry.findViewById(R.id.what_selector)).check(R.id.the_usual);
        // Two clicks must leave exactly one recording listed, so the pair starts and ends a single
        // recording.
        entry.findViewById(R.id.record_button).performClick();
        entry.findViewById(R.id.record_button).performClick();
        assertEquals(1, ((ViewGroup) entry.findViewById(R.id.recording_list)).getChildCount());
        ((EditText) entry.findViewById(R.id.thoughts_edit)).setText("Call my sponsor first.");
        entry.findViewById(R.id.done_button).performClick();
        // The post-log web view showing marks the end of the save; the server row is then read at
        // index 1 because the table already holds one row.
        waitFor(() -> entry.findViewById(R.id.post_log_web_view).isShown());
        Map<String, Object> row = server.rows("used_substance_log").get(1);
        assertEquals(List.of(entry.getString(R.string.the_usual), 1, 1, "Call my sponsor first."), List.of(row.get("what_substances"),
                ((List<?>) row.get("attached_trigger_log_ids")).size(), ((List<?>) row.get("plan_voice_recording_uuids")).size(), row.get("notes_and_thoughts")));
        String url = shadowOf((WebView) entry.findViewById(R.id.post_log_web_view)).getLastLoadedUrl();
        // The page URL must sit under the test server's post-log path, and fetching it must return
        // text containing the entered notes.
        assertTrue(url.startsWith(server.url() + "/rr_patient_post_log_v2/post_used_substance_log_webview?"));
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Call my sponsor first."));
        }
    }

    @Test
    public void aTriggerEditedWhileTheScreenIsRecreatedIsListed() throws Exception {
        signedIn("friend@home.example");
        ActivityController<UsedSubstanceLogEntry> screen = Robolectric.buildActivity(UsedSubstanceLogEntry.class, fromLogMenu(R.string.used_substance, 0)).setup();
        screen.get().findViewById(R.id.add_trigger_button).performClick();
        Intent add = shadowOf(screen.get()).getNextStartedActivity();
        TriggeredLogEntry trigger = start(TriggeredLogEntry.class, add);
        ((EditText) trigger.findViewById(R.id.triggerNameEdit)).setText("Saw the old crowd");
        trigger.findViewById(R.id.submitButton).performClick();
        shadowOf(screen.get()).receiveResult(add, shadowOf(trigger).getResultCode(), shadowOf(trigger).getResultIntent());
        screen.get().findViewById(R.id.trigger_list).findViewById(R.id.edit_button).performClick();
        Intent edit = shadowOf(screen.get()).getNextStartedActivity();
        TriggeredLogEntry editor = start(TriggeredLogEntry.class, edit);
        ((EditText) editor.findViewById(R.id.triggerNameEdit)).setText("Passed the bar");
        editor.findViewById(R.id.submitButton).performClick();
        // Recreating the screen between the editor's submit and delivery of its result checks that
        // the pending trigger survives recreation; the list must still hold exactly one trigger.
        screen.recreate();
        shadowOf(screen.get()).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.trigger_list)).getChildCount());
    }

    @Test
    public void anEditOfThePatientsLogIsStored() throws Exception {
        Map<String, Object> account = signedIn("friend@home.example");
        linkToSeedPatient(account);
        app.syncPatientWithServer(null);
        // The seed log 805 must be synced locally before its view screen can be opened.
        waitFor(() -> BaseModel.hasRecordWithTypeAndId(BaseModel.ModelType.USED_SUBSTANCE_LOG, 805, app.db()));
        UsedSubstanceLogView view = start(UsedSubstanceLogView.class, BaseModelHelper.getViewIntent(app, BaseModel.ModelType.USED_SUBSTANCE_LOG, 805));
        view.findViewById(R.id.editButton).performClick();
        UsedSubstanceLogEntry entry = start(UsedSubstanceLogEntry.class, shadowOf(view).getNextStartedActivity());
        ((EditText) entry.findViewById(R.id.thoughts_edit)).setText("Call my sponsor first.");
        entry.findViewById(R.id.done_button).performClick();
        waitFor(() -> server.rows("used_substance_log").size() == 2);
        Map<String, Object> row = server.rows("used_substance_log").get(1);
        // Besides the notes, the expected values are the seed log's own; the stored row must give
        // 805 under edit_of_triggered_log_id.
        assertEquals(List.of(805, "Alcohol", "Old friends", true, "Call my sponsor first."), List.of(row.get("edit_of_triggered_log_id"),
                row.get("what_substances"), row.get("who_with"), row.get("has_committed_to_plan"), row.get("notes_and_thoughts")));
    }
}
