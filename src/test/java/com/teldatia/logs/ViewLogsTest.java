/*
 * Robolectric tests of the logs screen, run against the `server` inherited from ScreenTest. Most
 * tests either link to the seeded patient through linked() or sign in and post their own log with
 * withCredentials(), then sync and start ViewLogs. They read its RecyclerView through open(),
 * rows(), at() and row(), which lay the list out at a fixed size so view holders exist. Detail
 * screens are read with shown(), which joins a screen's header with each entry of its ListView.
 * The account field is filled by signing in and must be set before withCredentials() runs.
 */
package com.teldatia.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.R;
import com.teldatia.ScreenTest;
import com.teldatia.db.IsolatedThought;
import com.teldatia.logs.modelview.BaseModelViewActivity;
import com.teldatia.logs.modelview.ThoughtView;
import com.teldatia.logs.viewholders.LogMessageViewHolder;
import com.teldatia.misc.LogThought;
import com.teldatia.sahttp.SyncDelegate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The logs list, each log's detail screen, comments and deleting a log. */
public class ViewLogsTest extends ScreenTest {
    /**
     * Sign-in result whose device_uuid and long_lived_secret sign each server post; it stays null
     * until a test signs in.
     */
    private Map<String, Object> account;

    /** Signs in, accepts the seed's invite and runs the patient sync the app runs in the background. */
    private void linked() throws Exception {
        account = signedIn("friend@home.example");
        // The invite is accepted directly on the server, so the app only learns of the link
        // through the patient sync that follows.
        server.post("accept_link_invite_from_magic_url", withCredentials(Map.of("lookup_id", "K7Q2M9XA", "token", "P4T8W3ZD")));
        sync(true);
    }

    /**
     * Copies the body before adding the two credential fields, because the Map.of bodies passed in
     * are immutable and would reject put. A credential key already in the body would be
     * overwritten. If account has not been set, account.get throws.
     */
    private Map<String, Object> withCredentials(Map<String, Object> body) {
        Map<String, Object> signed = new HashMap<>(body);
        signed.put("account_device_uuid", account.get("device_uuid"));
        signed.put("account_long_lived_secret", account.get("long_lived_secret"));
        return signed;
    }

    private void sync(boolean patient) {
        // A one-element array gives the anonymous delegate a flag it can set, which a captured
        // local variable could not be.
        boolean[] done = {false};
        SyncDelegate delegate = new SyncDelegate() {
            // Any of the three callbacks counts as finished and the success flag is ignored, so a
            // failed sync still ends the wait and later asserts catch the failure.
            public void patientSyncFinished(boolean success, int count) { done[0] = true; }
            public void newPatientLinked(boolean success, Integer patientId) { done[0] = true; }
            public void supporterSyncFinished(boolean success, int count) { done[0] = true; }
        };
        if (patient) {
            app.syncPatientWithServer(delegate);
        } else {
            app.syncSupporterWithServer(delegate);
        }
        // Blocks until a callback fires, so callers can read synced data right after this returns.
        waitFor(() -> done[0]);
    }

    /** The list's row at position, scrolled into view. */
    private static RecyclerView.ViewHolder at(RecyclerView list, int position) {
        // Scrolling alone does not bind the row. The measure and layout at a fixed 1080 by 1920
        // make the RecyclerView create holders for the visible positions; without them
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The rows the list shows: a header's date or a row's labels. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Each position is scrolled to and laid out in turn, so the result also covers rows beyond
        // the first screen, at the cost of one layout per row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(text(at(list, i).itemView));
        }
        return rows;
    }

    /**
     * Returns the first row whose text contains the fragment, laid out by at(). If no row matches,
     * the test fails with the full row list in the message.
     */
    private RecyclerView.ViewHolder row(RecyclerView list, String containing) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(containing)) {
                return at(list, i);
            }
        }
        throw new AssertionError("no row with " + containing + " in " + rows);
    }

    private RecyclerView open(ViewLogs logs) {
        RecyclerView list = logs.findViewById(R.id.recycler_view);
        // Waits for at least one item, so this cannot open a list that is expected to be empty;
        // the deletion tests call it before deleting.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }


    /**
     * Builds "header | entry | entry". The adapter is asked for fresh views with a null
     * convertView, so entries are read whether or not the ListView has laid them out.
     */
    private static String shown(BaseModelViewActivity<?> view) {
        ListView entries = view.findViewById(R.id.listView);
        StringBuilder text = new StringBuilder(((TextView) view.findViewById(R.id.header1)).getText());
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            text.append(" | ").append(text(entries.getAdapter().getView(i, null, entries)));
        }
        return text.toString();
    }

    /**
     * A day header sits directly above its log row. A log the patient has not shared stays hidden
     * until sharePatientLog marks it shared and onRefresh is called directly, as a pull would call
     * it.
     */
    @Test
    public void listShowsThePatientsSharedLogsByDayAndRefreshes() throws Exception {
        linked();
        ViewLogs logs = start(ViewLogs.class, new Intent());
        RecyclerView list = open(logs);
        List<String> rows = rows(list);
        // The friend button is labelled with the linked patient's name.
        assertEquals("Sam", ((TextView) logs.findViewById(R.id.friend_button)).getText().toString());
        assertTrue(rows.contains("Monday, Mar 4"));
        assertTrue(rows.get(rows.indexOf("Monday, Mar 4") + 1).contains("Thoughts | Woke up calm."));
        assertFalse(rows.toString().contains("Hard night"));

        // Shares the patient's thought 11, which the list showed no trace of before.
        server.sharePatientLog("thought", 11, true);
        logs.onRefresh();
        waitFor(() -> rows(list).toString().contains("Hard night"));
    }

    /** Opened right after the invite is accepted, the screen links the patient and fetches the shared logs the Friend tab then shows. */
    @Test
    public void theFriendTabShowsTheLogsOfAPatientLinkedAsTheScreenOpened() throws Exception {
        account = signedIn("friend@home.example");
        // The user's own log is synced before the invite is accepted, and no patient sync follows,
        // so the screen itself must link the patient when it starts.
        server.post("add_thought_log", withCredentials(Map.of("message", "A calm walk", "lodged_at", "2024-03-01 10:00:00")));
        sync(false);
        server.post("accept_link_invite_from_magic_url", withCredentials(Map.of("lookup_id", "K7Q2M9XA", "token", "P4T8W3ZD")));
        ViewLogs logs = start(ViewLogs.class, new Intent());
        pass(1);
        // The throbber hiding marks the start-up loading as over. Switching to Your logs and back
        // to Friend must then show the patient's log.
        waitFor(() -> !logs.findViewById(R.id.throbber).isShown());
        logs.findViewById(R.id.your_button).performClick();
        RecyclerView list = open(logs);
        logs.findViewById(R.id.friend_button).performClick();
        waitFor(() -> rows(list).toString().contains("Thoughts | Woke up calm."));
    }

    /** A pull to refresh that can't reach the server stops spinning and says so. */
    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        linked();
        ViewLogs logs = start(ViewLogs.class, new Intent());
        open(logs);
        // Points the server setting at a local port the test treats as unreachable. This happens
        // after the first load, so only the refresh fails.
        app.conf().edit().putString("localhost_url", "http://127.0.0.1:9").commit();
        SwipeRefreshLayout swipe = logs.findViewById(R.id.swipe_refresh_layout);
        // The spinner is set running first, so the wait below proves that the failure path turns
        // it off.
        swipe.setRefreshing(true);
        logs.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(logs.getString(R.string.please_check_your_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens each log row in turn and records what its detail screen shows.
     */
    @Test
    public void eachLogOpensItsDetailScreenShowingWhatItHolds() throws Exception {
        linked();
        ViewLogs logs = start(ViewLogs.class, new Intent());
        RecyclerView list = open(logs);
        Map<String, String> details = new HashMap<>();
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            RecyclerView.ViewHolder holder = at(list, i);
            if (holder.itemView instanceof TextView || holder instanceof LogMessageViewHolder) {
                continue; // a day header, or a comment, which opens the messages
            }
            holder.itemView.performClick();
            BaseModelViewActivity<?> view = follow(logs);
            // Keyed by class name, so logs that open the same screen overwrite each other; the 16
            // below counts distinct detail screens, not rows.
            details.put(view.getClass().getSimpleName(), shown(view));
        }
        assertEquals(16, details.size());
        assertTrue(details.get("ThoughtView").contains("with Jo. | You | Jo is driving me"));
        assertTrue(details.get("RefusalLogView").contains("Notes\n  Left before the toasts."));
        assertTrue(details.get("WaterLogView").contains("Water (Bottle) | 500 ml"));
        assertTrue(details.get("WhyNearOrAtPlaceToAvoidLogView").contains("Reasons\n  Walking home"));
        assertTrue(details.get("DailyCheckInView").contains("How was your day? | Busy but good"));
        // Splitting on the separator gives more than one part only if the screen listed at least
        // one entry after its header.
        for (String shown : details.values()) {
            assertTrue(shown, shown.split(" \\| ").length > 1);
        }
    }

    /**
     * Sends a comment and a thumbs-up from a thought's detail screen, then checks both the screen
     * and the server's comment rows.
     */
    @Test
    public void aCommentAndAThumbsUpReachTheServerAndShowOnTheLog() throws Exception {
        linked();
        ViewLogs logs = start(ViewLogs.class, new Intent());
        row(open(logs), "Woke up calm.").itemView.performClick();
        ThoughtView thought = follow(logs);
        thought.findViewById(R.id.commentButton).performClick();
        ((TextView) thought.findViewById(R.id.commentText)).setText("Proud of you");
        thought.findViewById(R.id.sendCommentButton).performClick();
        waitFor(() -> shown(thought).contains("You | Proud of you"));
        thought.findViewById(R.id.thumbsUpButton).performClick();
        waitFor(() -> shown(thought).contains("You | \uD83D\uDC4D"));

        List<Map<String, Object>> comments = server.rows("comment");
        // The text comment is the second-newest row and the thumbs-up the newest, so both are
        // found from the end of the table whatever comments were seeded before.
        Map<String, Object> comment = comments.get(comments.size() - 2);
        // The comment must be tied to thought 10 of patient 1, with type thought.
        assertEquals(List.of("Proud of you", 10, "thought", 1), List.of(comment.get("text"), comment.get("associated_id"),
                comment.get("associated_type"), comment.get("patient_id")));
        assertEquals("\uD83D\uDC4D", comments.get(comments.size() - 1).get("text"));
    }

    @Test
    public void deletingOwnLogRemovesItFromTheServerAndTheList() throws Exception {
        account = signedIn("me@home.example");
        server.post("add_thought_log", withCredentials(Map.of("message", "A calm walk", "lodged_at", "2024-03-01 10:00:00")));
        sync(false);
        ViewLogs logs = start(ViewLogs.class, new Intent());
        logs.findViewById(R.id.your_button).performClick();
        RecyclerView list = open(logs);
        // The user's only log, the one just posted, shows under its own day header.
        assertEquals(List.of("Friday, Mar 1", "10:00 | AM | Thoughts | A calm walk"), rows(list));

        row(list, "A calm walk").itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A count of zero shows that the day header went away with its only log.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.rows("thought").stream().noneMatch(t -> "A calm walk".equals(t.get("thoughts"))));
        // The server also records the deletion together with its log type.
        assertEquals("thought", server.rows("deleted_log").get(0).get("log_type"));
    }

    /** A log the server doesn't have yet goes without a request, and its day's header with it. */
    @Test
    public void anUnsyncedLogIsDeletedLocally() throws Exception {
        account = signedIn("me@home.example");
        server.post("add_thought_log", withCredentials(Map.of("message", "Synced", "lodged_at", "2024-03-02 09:00:00")));
        sync(false);
        int me = app.conf().getInt("supporter_id", 0);
        // Built with an id of -1 and saved with saveToDBLocal rather than saveToDB, unlike the
        // thoughts in the paging test.
        IsolatedThought unsynced = new IsolatedThought(app.db(), app.dbCryptoKey(), -1, me,
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2024-03-01 10:00"));
        unsynced.setValue("thoughts", "Not uploaded");
        unsynced.saveToDBLocal();
        ViewLogs logs = start(ViewLogs.class, new Intent());
        logs.findViewById(R.id.your_button).performClick();
        RecyclerView list = open(logs);
        // Four items: one header and one row for each of the two days.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        row(list, "Not uploaded").itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two items remain, the other day's header and row; the deleted log's header is gone with
        // it.
        waitFor(() -> rows(list).size() == 2);
        assertEquals(List.of("Saturday, Mar 2", "9:00 | AM | Thoughts | Synced"), rows(list));
        // An empty deleted_log table means no delete request reached the server.
        assertTrue(server.rows("deleted_log").isEmpty());
    }

    /**
     * The list loads 200 logs, and scrolling to the end loads the rest; a day that spans two pages
     * (Jan 10 here) keeps one header, and each day's logs follow its header newest first.
     */
    @Test
    public void scrollingToTheEndLoadsTheNextPageUnderOneHeaderADay() throws Exception {
        linked();
        // Thoughts start at 00:30 and are 5 hours apart. The first day therefore holds ids 1000 to
        // 1004 (00:30, 05:30, 10:30, 15:30, 20:30), and id 1005 falls at 01:30 the next day.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2024-01-01 00:30").getTime();
        for (int i = 0; i < 230; i++) {
            // The L on 1000L makes the last multiply long. i * 5 * 3600 stays within int (at most
            // 4,122,000 for i = 229), but times 1000 it reaches about 4.1 billion, past int's
            // range.
            IsolatedThought thought = new IsolatedThought(app.db(), app.dbCryptoKey(), 1000 + i, 1, new Date(start + i * 5 * 3600 * 1000L));
            thought.setValue("thoughts", "Thought " + i);
            thought.saveToDB();
        }
        ViewLogs logs = start(ViewLogs.class, new Intent());
        RecyclerView list = open(logs);
        // The wait below counts this same list object again as the next page arrives.
        List<ViewLogs.Entry> entries = ((LogAdapter) list.getAdapter()).getEntries();
        // Only the first page, 200 logs, is loaded at first.
        assertEquals(200, entries.stream().filter(e -> e.contentId != null).count());

        // Laying out the last position reaches the end of the list, which loads the next page. The
        // wait repeats this until 230 + 21 entries with a content id are present.
        waitFor(() -> at(list, list.getAdapter().getItemCount() - 1) != null
                && entries.stream().filter(e -> e.contentId != null).count() == 230 + 21);
        List<String> headers = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (ViewLogs.Entry entry : entries) {
            if (entry.isDayHeader) {
                headers.add(entry.dateStr);
            }
            ids.add(entry.isDayHeader ? null : entry.contentId.rrId());
        }
        // Equal sizes mean no day got two headers, not even the day split across pages.
        assertEquals(new HashSet<>(headers).size(), headers.size());
        // The earliest day comes last, since the list runs newest first.
        assertEquals("2024-01-01", headers.get(headers.size() - 1));
        // The tail is the first day's header followed by its five logs, newest first, as traced
        // from the 5-hour spacing above.
        assertEquals(Arrays.asList(null, 1004, 1003, 1002, 1001, 1000), ids.subList(ids.size() - 6, ids.size()));
    }

    /** A thought saved while the server can't be reached shows its text under Your logs. */
    @Test
    public void anOfflineThoughtShowsItsText() throws Exception {
        account = signedIn("me@home.example");
        server.post("add_thought_log", withCredentials(Map.of("message", "Synced", "lodged_at", "2024-03-02 09:00:00")));
        sync(false);
        // The unreachable server is set only after the first sync, so the thought is saved while
        // the server is out of reach.
        app.conf().edit().putString("localhost_url", "http://127.0.0.1:9").commit();
        LogThought thought = start(LogThought.class, fromLogMenu(R.string.thought_log, 0));
        ((EditText) thought.findViewById(R.id.thoughts)).setText("Written on the train");
        thought.findViewById(R.id.submitButton).performClick();
        // The thank-you view appearing means the submit finished despite the failed connection.
        waitFor(() -> thought.findViewById(R.id.thankyou).isShown());
        ViewLogs logs = fromMoreMenu(R.string.menu_item_logs);
        logs.findViewById(R.id.your_button).performClick();
        List<String> rows = rows(open(logs));
        // Index 1 is the first log under the newest day header.
        assertTrue(rows.toString(), rows.get(1).endsWith("Thoughts | Written on the train"));
    }
}
