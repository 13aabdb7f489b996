/*
 * Runs the messaging screens against the test server from a HOME screen reached through home().
 * home() signs in, links to the seed patient, syncs and marks onboarding done. One test opens the
 * team chat from the nav bar, the other opens the direct messages from a clinician notification.
 * Each test reads its list through rows() and checks what was sent through lastComment().
 */
package com.teldatia.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.recoveryPath.RPHome;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The chat with the patient's team and the direct messages with a clinician. */
public class MessagesTest extends ServerTest {

    /** Signs in, accepts the seed's invite, syncs the patient's data and opens HOME. */
    private RPHome home() throws Exception {
        Map<String, Object> account = signedIn("friend@home.example");
        // The link is made before the sync, so the sync has the patient's data to pull.
        linkToSeedPatient(account);
        app.syncPatientWithServer(null);
        // The onboarding flag is committed before HOME starts.
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        // The image affirmation's host can't be reached.
        ImageLoader.getInstance().denyNetworkDownloads(true);
        return start(RPHome.class, new Intent());
    }

    /** The texts each row of the list shows. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView builds a fresh row view for each position; text() turns
            // that view into the compared string.
            rows.add(text(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private Map<String, Object> lastComment() {
        List<Map<String, Object>> comments = server.rows("comment");
        // The newest comment is the table's last row; an empty table makes get(-1) throw.
        return comments.get(comments.size() - 1);
    }

    @Test
    public void navBarOpensTheTeamChatWhichListsAndSendsMessages() throws Exception {
        RPHome home = home();
        home.findViewById(R.id.message_nav_bar_item).performClick();
        // The chat is built from the intent HOME started, so it receives HOME's extras.
        TeamMessages chat = Robolectric.buildActivity(TeamMessages.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = chat.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        List<String> rows = rows(list);
        // Row 0 is left out of the comparison.
        assertEquals(List.of("Dr. Lee | Welcome to Sam's team chat. Ask us anything here.", "Thanks for being here, everyone.",
                "Dr. Lee", "Jo is driving me, so I will make it. | Mon 8:15 AM"), rows.subList(1, 5));
        // Position 3, the row holding only the sender's name, opens the fullscreen image viewer.
        list.performItemClick(null, 3, 3);
        assertEquals(ViewAffirmationImageFullscreen.class.getName(), nextStarted(chat));

        ((TextView) chat.findViewById(R.id.sendText)).setText("See you at the meeting");
        chat.findViewById(R.id.sendButton).performClick();
        waitFor(() -> "See you at the meeting".equals(lastComment().get("text")));
        assertEquals(1, lastComment().get("patient_id"));
        // The sent message is appended as row 5, credited to "You".
        waitFor(() -> rows(list).get(5).equals("You | See you at the meeting"));

        // The patient's reply comes with a pull-to-refresh.
        server.post("/admin/patient_message", Map.of("patient_id", 1, "text", "Great, see you there"));
        chat.onRefresh();
        waitFor(() -> rows(list).size() == 7);
        assertEquals("Great, see you there", rows(list).get(6));
    }

    @Test
    public void clinicianNoteOpensTheDirectMessagesWhichListAndSendThem() throws Exception {
        RPHome home = home();
        // The notifications load asynchronously after HOME starts, so the test waits for all four.
        waitFor(() -> app.getClinicianNotifications().size() == 4);
        // The notification list is found by its tag inside the top content holder.
        ListView notes = home.findViewById(R.id.topContentHolder).findViewWithTag("topContentNotifications");
        notes.performItemClick(null, 3, 3);
        DirectMessages direct = Robolectric.buildActivity(DirectMessages.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = direct.findViewById(R.id.listView);
        waitFor(() -> rows(list).equals(List.of("Dr. Lee | Could we talk about Sam's weekend plan?")));

        ((TextView) direct.findViewById(R.id.sendText)).setText("Yes, on Friday");
        direct.findViewById(R.id.sendButton).performClick();
        waitFor(() -> rows(list).size() == 2);
        assertEquals("You | Yes, on Friday", rows(list).get(1));
        // The reply goes to clinician 5 and is not shared with the treatment team.
        assertEquals(List.of("Yes, on Friday", 5, false), List.of(lastComment().get("text"), lastComment().get("clinician_id"),
                lastComment().get("shared_with_treatment_team")));
    }
}
