/*
 * Covers which sections the feeling log form shows and how that choice is synced with the test
 * server. Sections changed in SettingsCustomizeLogForm show at once on FeelingLogEntry's form and
 * go up as log_section_config on the next poll. Changes posted to the server's admin endpoint
 * arrive on a poll and are applied with any custom feeling definitions. They are acked by
 * physician id, and also by their ref once the HOME notice is tapped. poll() runs one notification
 * check and blocks until the completion broadcast arrives.
 */
package com.teldatia.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.customfeeling.CustomFeelingManager;
import com.teldatia.feelings.FeelingLogEntry;
import com.teldatia.jsonmapped.Notification;
import com.teldatia.recoveryPath.RPHome;
import com.teldatia.settings.RpConfigureLoggingAndTracking;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Choosing the feeling log's sections, their upload, and a clinician's change of them. */
public class SettingsCustomizeLogFormTest extends ServerTest {

    @SuppressWarnings("unchecked")
    private Map<String, Object> uploaded() {
        // Returns the section map the server holds for the account: section names mapped to true
        // or false.
        return (Map<String, Object>) server.account("me@home.example").get("log_section_config");
    }

    private void poll() {
        // A one-element array, so the anonymous receiver can set the flag that the waitFor lambda
        // reads.
        boolean[] done = {false};
        // The receiver is registered before the check starts, so the completion broadcast cannot
        // be missed.
        app.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                done[0] = true;
            }
        }, new android.content.IntentFilter(Application.NOTIFICATION_POLL_COMPLETE));
        app.doCheckNotification(false);
        waitFor(() -> done[0]);
    }

    private List<String> formRows() {
        FeelingLogEntry entry = start(FeelingLogEntry.class, new Intent());
        RecyclerView form = entry.findViewById(R.id.recycler_view);
        // A fixed 1080 by 20000 pixel layout makes the RecyclerView create every row at once,
        // since it only creates children that fit.
        form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        form.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < form.getChildCount(); i++) {
            TextView name = form.getChildAt(i).findViewById(R.id.name);
            // Rows with no name view are kept as null entries.
            rows.add(name == null ? null : name.getText().toString());
        }
        return rows;
    }

    @Test
    public void aSectionSwitchedOffLeavesTheFormAndReachesTheServer() throws Exception {
        signedIn("me@home.example");
        poll();
        RpConfigureLoggingAndTracking logging = start(RpConfigureLoggingAndTracking.class, new Intent());
        logging.findViewById(R.id.feelingsConfigureButton).performClick();
        SettingsCustomizeLogForm settings = start(SettingsCustomizeLogForm.class, shadowOf(logging).getNextStartedActivity());
        ViewGroup entries = settings.findViewById(R.id.entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // The checkbox is found by its label text, so this depends on the string resources.
            if (((TextView) entries.getChildAt(i)).getText().toString().equals(settings.getString(R.string.feeling_sad))) {
                ((CheckBox) entries.getChildAt(i)).setChecked(false);
            }
        }
        // The form reflects the unchecked box immediately, before any upload.
        assertFalse(formRows().contains(settings.getString(R.string.sad)));
        poll();
        // After the next poll, the server holds sad as off and guilt still on.
        assertEquals(false, uploaded().get("sad"));
        assertEquals(true, uploaded().get("guilt"));
    }

    /** A clinician's feeling the app gets no definition for is skipped; the others in the change still apply. */
    @Test
    public void aFeelingWithoutDefinitionDoesNotStopTheRestOfTheChange() throws Exception {
        signedIn("me@home.example");
        poll();
        // Tired is switched on but comes with no definition; only Hungry has one.
        server.post("/admin/change_log_section_config", Map.of("email", "me@home.example", "physician_id", 7,
                "config", Map.of("custom_feeling[Tired]", true, "custom_feeling[Hungry]", true),
                "custom_feeling_definitions", List.of(Map.of("name", "Hungry", "tick_1", "1", "tick_2", "2", "tick_3", "3", "tick_4", "4", "tick_5", "5"))));
        poll();
        // Hungry is stored as the first custom feeling, so the undefined Tired was skipped without
        // failing the change.
        assertEquals("Hungry", new CustomFeelingManager(app.conf()).getCustomFeelingDefns().get(0).name);
    }

    /** The flavor's defaults go up with the first poll; a clinician's change is applied, one changing nothing is acked. */
    @Test
    public void defaultsAreUploadedAndAClinicianChangeAppliedOrAcked() throws Exception {
        signedIn("me@home.example");
        List<String> rows = formRows();
        assertTrue(rows.contains(app.getString(R.string.sad)));
        assertFalse(rows.contains(app.getString(R.string.feeling_energetic)));
        poll();
        // The first poll uploads the defaults: sad on, energetic and disgust off.
        assertEquals(List.of(true, false, false), List.of(uploaded().get("sad"), uploaded().get("energetic"), uploaded().get("disgust")));
        // The upload clears has_unsaved_log_config_changes. The fallback of true makes a missing
        // key fail the check.
        assertFalse(app.conf().getBoolean("has_unsaved_log_config_changes", true));

        // Sad is already on, so this change alters nothing and is only acked, as physician_id:8.
        server.post("/admin/change_log_section_config", Map.of("email", "me@home.example", "physician_id", 8, "config", Map.of("sad", true)));
        poll();
        waitFor(() -> ((List<?>) server.account("me@home.example").get("acks")).contains("physician_id:8"));

        server.post("/admin/change_log_section_config", Map.of("email", "me@home.example", "physician_id", 7,
                "config", Map.of("sad", false, "custom_feeling[Hungry]", true),
                "custom_feeling_definitions", List.of(Map.of("name", "Hungry", "tick_1", "1", "tick_2", "2", "tick_3", "3", "tick_4", "4", "tick_5", "5"))));
        poll();
        // Physician 7's change turns sad off locally, adds Hungry and leaves a clinician
        // notification carrying that physician id.
        assertFalse(app.conf().getBoolean("full_form_enable_sadSection", true));
        assertEquals("Hungry", new CustomFeelingManager(app.conf()).getCustomFeelingDefns().get(0).name);
        assertEquals(7, (int) app.getClinicianNotifications().get(0).physicianId);
        rows = formRows();
        assertFalse(rows.contains(app.getString(R.string.sad)));
        assertTrue(rows.contains("Hungry"));

        // Tapped on HOME, the notice is acked by its ref and the next poll doesn't bring it back.
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        RPHome home = start(RPHome.class, new Intent());
        ((ListView) home.findViewById(R.id.topContentHolder).findViewWithTag("topContentNotifications")).performItemClick(null, 0, 0);
        // Tapping the notice sends a second ack, so the ack list then holds two entries.
        waitFor(() -> ((List<?>) server.account("me@home.example").get("acks")).size() == 2);
        poll();
        // The acked change does not come back as a log-section notification on the next poll.
        assertFalse(app.getClinicianNotifications().stream().anyMatch(Notification::isLogSectionConfigChanged));
    }
}
