/*
 * Signs in a supporter, links them to the seed patient and syncs, then opens home and checks the
 * notification list in its top content holder. A tap on a comment notification opens the thought
 * view asking it to sync and scroll to comments, while a tap on the link notice sends an ack that
 * the server records as ref:2. After a background sync the server records the latest comment id
 * for the device, and the next notification check leaves only one item, the meditation.
 */
package com.teldatia.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.db.IsolatedThought;
import com.teldatia.logs.modelview.ThoughtView;
import com.teldatia.recoveryPath.RPHome;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** HOME lists the server's notifications; a tap opens the commented log or acks the notice. */
public class ClinicianNotificationTest extends ServerTest {

    private String title(ListView list, int position) {
        // Builds a fresh row from the adapter instead of reading a laid-out child, so any position
        // can be read whether or not it is on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void homeListsNotificationsAndTapsOpenOrAckThem() throws Exception {
        Map<String, Object> account = signedIn("friend@home.example");
        linkToSeedPatient(account);
        app.syncPatientWithServer(null);
        // Home is opened only after the sync has stored thought 10 locally.
        waitFor(() -> IsolatedThought.hasIsolatedThoughtWithId(10, app.db()));

        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        RPHome home = start(RPHome.class, new Intent());
        // The seed data gives four notifications before anything is acked or read.
        waitFor(() -> app.getClinicianNotifications().size() == 4);
        ListView list = home.findViewById(R.id.topContentHolder).findViewWithTag("topContentNotifications");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("You are now linked with Sam Rivera", title(list, 0));
        assertEquals("Jo is driving me, so I will make it.", title(list, 1));

        // Position 1 is the comment notification, whose title is the thought's text.
        list.performItemClick(null, 1, 1);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(ThoughtView.class.getName(), view.getComponent().getClassName());
        assertTrue(view.getBooleanExtra("doSyncThenScrollToComments", false));

        // Moves the shadow clock on a second, so the second tap happens at a later clock time than
        // the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list.performItemClick(null, 0, 0);
        // The acks list is absent until the first ack, hence the empty default.
        waitFor(() -> ((List<?>) server.account("friend@home.example").getOrDefault("acks", List.of())).contains("ref:2"));

        // The log screen syncs, after which the server lists only the unwatched meditation.
        app.syncWithServerBackground();
        // Long.valueOf(20).equals matches only a stored Long; an Integer 20 or a missing value
        // never satisfies the wait.
        waitFor(() -> server.rows("device").stream().anyMatch(d -> Long.valueOf(20).equals(d.get("latest_comment_id"))));
        app.doCheckNotification(false);
        // Re-checking notifications drops the list from four to one once the comment is seen and
        // the link notice acked.
        waitFor(() -> app.getClinicianNotifications().size() == 1);
        assertEquals("Dr. Lee sent you a meditation: River", title(list, 0));
    }
}
