package com.teldatia.sahttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teldatia.ServerTest;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BeaconMessage;
import com.teldatia.db.Comment;
import com.teldatia.db.IsolatedThought;
import com.teldatia.db.ResolveAmbivalenceExercise;

import org.junit.Test;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Both syncs store what the server holds in the app's encrypted database. */
public class SyncTest extends ServerTest {
    private final boolean[] done = new boolean[1];
    private final boolean[] succeeded = new boolean[1];

    private final SyncDelegate delegate = new SyncDelegate() {
        public void patientSyncFinished(boolean success, int numSyncsRemaining) {
            done[0] = true;
        }

        public void newPatientLinked(boolean success, Integer patientId) {
            done[0] = true;
        }

        public void supporterSyncFinished(boolean success, int numSyncsRemaining) {
            succeeded[0] = success;
            done[0] = true;
        }
    };

    private void sync(Runnable call) {
        done[0] = false;
        call.run();
        waitFor(() -> done[0]);
    }

    @Test
    public void patientSyncLinksThePatientThenStoresSharedLogsAndComments() throws Exception {
        Map<String, Object> account = signedIn("friend@home.example");
        Map<String, Object> accept = new HashMap<>(Map.of("lookup_id", "K7Q2M9XA", "token", "P4T8W3ZD"));
        accept.put("account_device_uuid", account.get("device_uuid"));
        accept.put("account_long_lived_secret", account.get("long_lived_secret"));
        assertTrue(server.post("accept_link_invite_from_magic_url", accept).containsKey("success"));

        sync(() -> app.syncPatientWithServer(delegate));
        assertEquals(1, app.conf().getInt("linked_patient_id", 0));
        sync(() -> app.syncPatientWithServer(delegate));
        assertTrue(IsolatedThought.hasIsolatedThoughtWithId(10, app.db()));
        assertFalse(IsolatedThought.hasIsolatedThoughtWithId(11, app.db()));
        assertEquals(20, Comment.latestCommentId(app.db()));
    }

    @Test
    public void supporterSyncStoresTheAccountsOwnLogs() throws Exception {
        Map<String, Object> account = signedIn("me@home.example");
        Map<String, Object> thought = new HashMap<>(Map.of("message", "A calm walk", "lodged_at", "2026-03-01 10:00:00"));
        thought.put("account_device_uuid", account.get("device_uuid"));
        thought.put("account_long_lived_secret", account.get("long_lived_secret"));
        assertTrue(server.post("add_thought_log", thought).containsKey("success"));
        int id = ((Number) server.rows("thought").get(server.rows("thought").size() - 1).get("id")).intValue();

        sync(() -> app.syncSupporterWithServer(delegate));
        assertEquals(id, BaseModel.latestIdByType(app.db(), BaseModel.ModelType.ISOLATED_THOUGHTS));
        assertEquals("A calm walk", new IsolatedThought(app.db(), app.dbCryptoKey(), id).thoughts());
    }

    @Test
    public void aResolveAmbivalenceExerciseDeletedOnTheServerGoesAndTheBeaconMessageWithItsIdStays() throws Exception {
        Map<String, Object> account = signedIn("me@home.example");
        new ResolveAmbivalenceExercise(app.db(), app.dbCryptoKey(), 7, 1, new Date()).saveToDB();
        new BeaconMessage(app.db(), app.dbCryptoKey(), 7, 1, new Date()).saveToDB();
        Map<String, Object> deleted = new HashMap<>(Map.of("log_type", "resolve_ambivalence_exercise", "log_id", 7));
        deleted.put("account_device_uuid", account.get("device_uuid"));
        deleted.put("account_long_lived_secret", account.get("long_lived_secret"));
        assertTrue(server.post("/admin/deleted_log", deleted).containsKey("success"));

        sync(() -> app.syncSupporterWithServer(delegate));
        assertFalse(BaseModel.hasRecordWithTypeAndId(BaseModel.ModelType.RESOLVE_AMBIVALENCE_EXERCISE, 7, app.db()));
        assertTrue(BaseModel.hasRecordWithTypeAndId(BaseModel.ModelType.BEACON_MESSAGE, 7, app.db()));
    }

    @Test
    public void aMealWithoutATimeEndsTheSupporterSyncAsFailed() throws Exception {
        Map<String, Object> account = signedIn("me@home.example");
        Map<String, Object> meal = new HashMap<>(Map.of("meal_name", "Lunch"));
        meal.put("account_device_uuid", account.get("device_uuid"));
        meal.put("account_long_lived_secret", account.get("long_lived_secret"));
        assertTrue(server.post("submit_meal_log", meal).containsKey("success"));

        sync(() -> app.syncSupporterWithServer(delegate));
        assertFalse(succeeded[0]);
    }
}
