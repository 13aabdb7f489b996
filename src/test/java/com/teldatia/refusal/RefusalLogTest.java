package com.teldatia.refusal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.logs.modelview.RefusalLogView;
import com.teldatia.sahttp.SyncDelegate;
import com.teldatia.stool.GifPostLog;
import com.teldatia.triggered.SingleSelectList;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** D9: a refusal log, edited from the patient's shared one or logged anew, reaches the server. */
public class RefusalLogTest extends ServerTest {

    @Test
    public void editedAndNewRefusalLogsAreStoredAndANewOneShowsTheGifs() throws Exception {
        Map<String, Object> account = signedIn("friend@home.example");
        server.post("accept_link_invite_from_magic_url", Map.of("lookup_id", "K7Q2M9XA", "token", "P4T8W3ZD",
                "account_device_uuid", account.get("device_uuid"), "account_long_lived_secret", account.get("long_lived_secret")));
        BaseModelIdentifier shared = new BaseModelIdentifier(804, BaseModel.ModelType.REFUSAL_LOG);
        for (int i = 0; i < 2; i++) {
            boolean[] synced = {false};
            app.syncPatientWithServer(new SyncDelegate() {
                public void patientSyncFinished(boolean success, int count) { synced[0] = true; }
                public void newPatientLinked(boolean success, Integer patientId) { synced[0] = true; }
                public void supporterSyncFinished(boolean success, int count) { }
            });
            waitFor(() -> synced[0]);
        }
        assertNotNull(BaseModel.loadById(shared, app.db(), app.dbCryptoKey()));

        RefusalLogView view = start(RefusalLogView.class, BaseModelHelper.getViewIntent(app, BaseModel.ModelType.REFUSAL_LOG, 804));
        view.findViewById(R.id.editButton).performClick();
        Intent edit = shadowOf(view).getNextStartedActivity();
        RefusalLogEntry entry = start(RefusalLogEntry.class, edit);
        entry.findViewById(R.id.activityButton).performClick();
        Intent pick = shadowOf(entry).getNextStartedActivity();
        SingleSelectList list = start(SingleSelectList.class, pick);
        ListView options = list.findViewById(R.id.listView);
        options.performItemClick(null, 2, 2);
        shadowOf(entry).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        entry.findViewById(R.id.submitButton).performClick();
        waitFor(() -> server.rows("refusal_log").size() == 2);
        Map<String, Object> row = server.rows("refusal_log").get(1);
        assertEquals(List.of(804, "Eating", List.of("Nervous"), 9, "Left before the toasts."), List.of(row.get("edit_of_refusal_log_id"),
                row.get("activity"), row.get("in_moment_feelings"), row.get("how_proud_0_to_10"), row.get("notes_and_thoughts")));

        RefusalLogEntry fresh = start(RefusalLogEntry.class, new Intent());
        fresh.findViewById(R.id.submitButton).performClick();
        waitFor(() -> server.rows("refusal_log").size() == 3);
        assertEquals(server.account("friend@home.example").get("id"), server.rows("refusal_log").get(2).get("supporter_id"));
        waitFor(() -> shadowOf(fresh).peekNextStartedActivity() != null);
        GifPostLog gif = start(GifPostLog.class, shadowOf(fresh).getNextStartedActivity());
        WebView web = gif.findViewById(R.id.gifWebView);
        assertEquals(server.url() + "/media/affirmations/3.jpeg", shadowOf(web).getLastLoadedUrl());
        gif.findViewById(R.id.showAnotherButton).performClick();
        waitFor(() -> shadowOf(web).getLastLoadedUrl().endsWith("/media/affirmations/2.jpeg"));
    }
}
