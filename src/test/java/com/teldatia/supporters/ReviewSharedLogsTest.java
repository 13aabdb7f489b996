/*
 * Checks the review screen for shared logs. The account accepts a link invite and adds a thought
 * log on the server, a supporter sync pulls it in, and the last-review timestamp is set earlier
 * than the log so the log is listed. Choosing a supporter in the row's dialog must update the
 * row's text and the thought row stored on the server.
 */
package com.teldatia.supporters;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.sahttp.SyncDelegate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Reviewing the logs shared since the last review and changing who sees one. */
public class ReviewSharedLogsTest extends ServerTest {

    /** The shared-with text of the list's log row, the one after the configure row and its day. */
    private static String sharedWith(RecyclerView list) {
        // A fixed measure and layout make the RecyclerView bind its visible rows; without them
        // findViewHolderForAdapterPosition can return null for position 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.shared_with)).getText().toString();
    }

    @Test
    public void aLogSharedWithAnotherSupporterShowsAndIsStored() throws Exception {
        Map<String, Object> body = new HashMap<>(signedIn("me@home.example"));
        // The invite and log calls read the device id and secret under account_-prefixed keys, so
        // the signed-in values are copied under those names.
        body.put("account_device_uuid", body.get("device_uuid"));
        body.put("account_long_lived_secret", body.get("long_lived_secret"));
        body.putAll(Map.of("lookup_id", "K7Q2M9XA", "token", "P4T8W3ZD", "message", "A calm walk", "lodged_at", "2024-03-01 10:00:00"));
        server.post("accept_link_invite_from_magic_url", body);
        server.post("add_thought_log", body);
        // A one-element array lets the anonymous delegate set a flag that the waitFor lambda can
        // read, since captured locals must be effectively final.
        boolean[] synced = {false};
        app.syncSupporterWithServer(new SyncDelegate() {
            public void patientSyncFinished(boolean success, int count) { }
            public void newPatientLinked(boolean success, Integer patientId) { }
            public void supporterSyncFinished(boolean success, int count) { synced[0] = true; }
        });
        waitFor(() -> synced[0]);
        // A review timestamp earlier than the log's lodged time keeps the log inside the range the
        // screen lists.
        app.conf().edit().putLong("last_shared_logs_review_timestamp",
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2024-01-01").getTime()).commit();

        ReviewSharedLogsActivity review = start(ReviewSharedLogsActivity.class, new Intent());
        RecyclerView list = review.findViewById(R.id.recyclerView);
        // Three items: the configure row, the day row and the log row, as the note on sharedWith
        // describes.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Not shared", sharedWith(list));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView supporters = dialog.getListView();
        assertEquals("Jordan", supporters.getAdapter().getItem(0));
        // Checking the first supporter and confirming must relabel the row as shared with that
        // supporter, and must store supporter id 3 on the newest thought row.
        supporters.performItemClick(supporters.getChildAt(0), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> sharedWith(list).equals("Shared with:\n  Jordan"));
        assertEquals(List.of(3), server.rows("thought").get(server.rows("thought").size() - 1).get("shared_with_supporter_ids"));
    }
}
