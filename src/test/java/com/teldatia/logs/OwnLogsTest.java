/*
 * Drives the supporter's own log screens against the test server and the local database read with
 * app.dbCryptoKey(). Each test signs in, reaches an entry screen through fromMenu or a view
 * screen's edit button, and fills it in. It then checks the newest server row from last and the
 * synced local model. Screens started for a result are built with forResult, which leaves a
 * pending runnable that must run after the child finishes. account must be set before signed is
 * called.
 */
package com.teldatia.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.anger.AngerLogEntry;
import com.teldatia.db.AngerLog;
import com.teldatia.db.BaseModel;
import com.teldatia.db.DysfunctionalThoughtLog;
import com.teldatia.db.FiveMinuteLog;
import com.teldatia.db.IsolatedThought;
import com.teldatia.dysfunctionalthought.DysfunctionalThoughtLogEntry;
import com.teldatia.fiveminute.FiveMinuteLogEntry;
import com.teldatia.logs.modelview.AngerLogView;
import com.teldatia.logs.modelview.DysfunctionalThoughtLogView;
import com.teldatia.logs.modelview.FiveMinuteLogView;
import com.teldatia.logs.modelview.ThoughtView;
import com.teldatia.meditation.BreathingExerciseOnDemand;
import com.teldatia.misc.LogThought;
import com.teldatia.misc.PeopleSelectList;
import com.teldatia.network.NetworkConnectedJobService;
import com.teldatia.sahttp.SimpleSyncDelegate;
import com.teldatia.triggered.FeelingsSelector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** The supporter's own logs, from the log menu or a log's edit button, on- and offline. */
public class OwnLogsTest extends ServerTest {
    /**
     * Set by each test from signedIn; signed reads its device_uuid and long_lived_secret.
     */
    private Map<String, Object> account;

    /** Opens HOME's log menu, taps the type's row and, if asked, today; returns the entry screen. */
    private <T extends Activity> T fromMenu(int type, int day) {
        // Tests pass 0 or R.id.today as day.
        return follow(fromLogMenu(type, day));
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Intent next) {
        try {
            // Loads the activity class named by the intent's component and builds it with that
            // intent; setup takes it through create, start and resume so its views exist. A class
            // that can't be found fails the test with an AssertionError.
            return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts what the screen started for a result, and hands its result back once it finished. */
    private <T extends Activity> T forResult(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        T next = follow(started.intent);
        // The lambda reads the child's result code and intent only when run, so pending.run() must
        // come after the child's done or back action; each forResult call replaces the previous
        // pending.
        pending = () -> shadowOf(from).receiveResult(started.intent, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
        return next;
    }

    private Runnable pending;

    /**
     * Copies the body, since Map.of maps can't be changed, and adds the account's credentials;
     * account must already be set.
     */
    private Map<String, Object> signed(Map<String, Object> body) {
        Map<String, Object> signed = new HashMap<>(body);
        signed.put("account_device_uuid", account.get("device_uuid"));
        signed.put("account_long_lived_secret", account.get("long_lived_secret"));
        return signed;
    }

    private void syncOwn() {
        // A one-element array lets the anonymous delegate set the flag, because captured locals
        // must be effectively final.
        boolean[] done = {false};
        app.syncSupporterWithServer(new SimpleSyncDelegate() {
            @Override public void supporterSyncFinished(boolean success, int count) { done[0] = true; }
        });
        // Waits for the finish callback whether or not the sync succeeded.
        waitFor(() -> done[0]);
    }

    private <T extends Activity> T view(Class<T> cls, BaseModel log) {
        // View screens find their log by the baseModelIdentifier extra.
        return start(cls, new Intent().putExtra("baseModelIdentifier", log.identifier()));
    }

    private static String page(WebView web) throws Exception {
        // Opens the URL the WebView last loaded and reads it whole as UTF-8, so assertions can
        // search the page's source text.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void check(ViewGroup boxes, String... labels) {
        for (int i = 0; i < boxes.getChildCount(); i++) {
            // Rows that are not themselves CheckBoxes hold one under R.id.checkbox.
            CheckBox box = boxes.getChildAt(i) instanceof CheckBox c ? c : boxes.getChildAt(i).findViewById(R.id.checkbox);
            // Each box ends checked exactly when its label is listed, so check(container, "Racing
            // heart") leaves that box ticked and clears the rest.
            box.setChecked(List.of(labels).contains(box.getText().toString()));
        }
    }

    /** The morning-or-evening question, once it shows. */
    private AlertDialog sheet() {
        // Polls until the latest dialog exists and is showing, so one that is not showing yet is
        // not returned.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private Map<String, Object> last(String type) {
        List<Map<String, Object>> rows = server.rows(type);
        // Newest row of that type on the server; fails if the table is empty.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void aThoughtFromTheMenuIsStoredSyncedAndFlagged() throws Exception {
        account = signedIn("me@home.example");
        // The thought log is opened without tapping a day.
        LogThought thought = fromMenu(R.string.thought_log, 0);
        ((EditText) thought.findViewById(R.id.thoughts)).setText("The walk helped");
        thought.findViewById(R.id.submitButton).performClick();
        waitFor(thought::isFinishing);
        assertEquals("The walk helped", last("thought").get("thoughts"));
        // The server row alone doesn't prove the local copy; this waits for a synced thought with
        // a positive id.
        waitFor(() -> IsolatedThought.latestIsolatedThoughtId(app.db()) > 0);
        IsolatedThought synced = new IsolatedThought(app.db(), app.dbCryptoKey(), IsolatedThought.latestIsolatedThoughtId(app.db()));
        assertEquals("The walk helped", synced.thoughts());

        ThoughtView view = view(ThoughtView.class, synced);
        // On a thought view the edit button toggles the flag: the first click sets it, the second
        // clears it, each checked on a fresh load by rrId.
        view.findViewById(R.id.editButton).performClick();
        assertTrue(new IsolatedThought(app.db(), app.dbCryptoKey(), synced.rrId()).isFlagged());
        view.findViewById(R.id.editButton).performClick();
        assertFalse(new IsolatedThought(app.db(), app.dbCryptoKey(), synced.rrId()).isFlagged());
    }

    /** The picker adds a person (saved to the server) and picks a generic option. */
    @Test
    public void anAngerLogWithPeopleShowsItsPostLogPageAndEdits() throws Exception {
        account = signedIn("me@home.example");
        AngerLogEntry anger = fromMenu(R.string.anger_log, R.id.today);
        anger.findViewById(R.id.whoAtMultiSelectButton).performClick();
        PeopleSelectList people = forResult(anger);
        ListView list = people.findViewById(R.id.listView);
        // Position 1 opens the add_relationship dialog, which walks through a relationship list, a
        // second list and then a name field, each waited for as it appears.
        list.performItemClick(null, 1, 0);
        waitFor(() -> people.getSupportFragmentManager().findFragmentByTag("add_relationship") != null);
        View d = ((DialogFragment) people.getSupportFragmentManager().findFragmentByTag("add_relationship")).requireView();
        clickRow(d.findViewById(R.id.relationship_list), "Family");
        waitFor(() -> d.findViewById(R.id.recyclerView) != null);
        clickRow(d.findViewById(R.id.recyclerView), "Other");
        waitFor(() -> d.findViewById(R.id.name) != null);
        ((EditText) d.findViewById(R.id.name)).setText("Jo");
        d.findViewById(R.id.yes_button).performClick();
        d.findViewById(R.id.done_button).performClick();
        // The dialog's done saves the new person to the relationships table.
        waitFor(() -> !server.rows("relationships").isEmpty());
        assertEquals("Jo", ((Map<?, ?>) ((List<?>) server.rows("relationships").get(0).get("relationships")).get(0)).get("name"));
        // Scans the list's rows for the partner option and clicks it, so the result holds both the
        // new person and that generic option.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getView(i, null, list) instanceof TextView row && row.getText().toString().equals(people.getString(R.string.who_with_partner))) {
                list.performItemClick(null, i, 0);
            }
        }
        people.findViewById(R.id.doneButton).performClick();
        // Delivers the picker's result to the anger screen now that done was pressed.
        pending.run();

        check(anger.findViewById(R.id.sensationsCheckboxContainer), "Racing heart");
        ((EditText) anger.findViewById(R.id.thoughts)).setText("Nobody listens");
        ((RadioGroup) anger.findViewById(R.id.strengthSegmented)).getChildAt(6).performClick();
        // Strength children map to values at index plus one: child 6 was clicked and is stored as
        // strength_1_to_10 of 7.
        anger.findViewById(R.id.submitButton).performClick();
        waitFor(() -> anger.findViewById(R.id.post_log_web_view).isShown());
        Map<String, Object> stored = last("anger_log");
        // The added person keeps name and relationship; the generic option stores only its name.
        assertEquals(List.of(Map.of("name", "Jo", "relationship", "Family"), Map.of("name", anger.getString(R.string.who_with_partner))),
                stored.get("who_with_multi"));
        assertEquals(List.of(List.of("Racing heart"), "Nobody listens", 7), List.of(stored.get("sensations"), stored.get("thoughts"), stored.get("strength_1_to_10")));
        // The post-log page contains the thoughts just written.
        assertTrue(page(anger.findViewById(R.id.post_log_web_view)).contains("Nobody listens"));
        anger.findViewById(R.id.post_log_action1_button).performClick();
        // The first post-log action opens the breathing exercise.
        assertEquals(BreathingExerciseOnDemand.class.getName(), shadowOf(anger).getNextStartedActivity().getComponent().getClassName());

        // Waits for the log to reach the local database before opening its view screen.
        waitFor(() -> AngerLog.latestAngerLog(app.db(), app.dbCryptoKey()) != null);
        AngerLog synced = AngerLog.latestAngerLog(app.db(), app.dbCryptoKey());
        AngerLogView view = view(AngerLogView.class, synced);
        view.findViewById(R.id.editButton).performClick();
        AngerLogEntry edit = forResult(view);
        assertEquals("Nobody listens", ((TextView) edit.findViewById(R.id.thoughts)).getText().toString());
        ((EditText) edit.findViewById(R.id.thoughts)).setText("We talked it through");
        edit.findViewById(R.id.submitButton).performClick();
        waitFor(edit::isFinishing);
        // Editing sends a deleted_log for exactly the original server id, and a new row marked
        // is_edited_log.
        assertEquals(List.of(stored.get("id")), server.rows("deleted_log").stream().map(r -> r.get("log_id")).toList());
        assertEquals(List.of("We talked it through", true), List.of(last("anger_log").get("thoughts"), last("anger_log").get("is_edited_log")));
        assertEquals("We talked it through", AngerLog.latestAngerLog(app.db(), app.dbCryptoKey()).thoughts());
        // The old local record is gone; the edited one is now the latest.
        assertNull(BaseModel.loadById(synced.identifier(), app.db(), app.dbCryptoKey()));
    }

    /** The journal asks morning or evening between noon and 4 pm local time, so the test sets that time zone. */
    @Test
    public void morningAndEveningJournalsAreStoredAndOneIsEdited() throws Exception {
        account = signedIn("me@home.example");
        TimeZone zone = TimeZone.getDefault();
        // Sets the default zone to GMT plus 13 minus the current UTC hour, so local time falls in
        // the 13:00 hour. At 20:xx UTC the format gives GMT-07:00, and at 02:xx UTC it gives
        // GMT+11:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 13 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
        try {
            FiveMinuteLogEntry morning = fromMenu(R.string.quick_journal, 0);
            // The sheet's first item picks morning, stored as is_morning_log true.
            sheet().getListView().performItemClick(null, 0, 0);
            ((EditText) morning.findViewById(R.id.morningGrateful1TextView)).setText("Coffee");
            ((EditText) morning.findViewById(R.id.morningIAmTextView)).setText("I am patient");
            morning.findViewById(R.id.doneButton).performClick();
            waitFor(() -> morning.findViewById(R.id.post_log_web_view).isShown());
            assertEquals(List.of(true, "Coffee", "I am patient"), List.of(last("five_minute_log").get("is_morning_log"),
                    last("five_minute_log").get("morning_grateful_1"), last("five_minute_log").get("morning_i_am")));
            assertTrue(page(morning.findViewById(R.id.post_log_web_view)).contains("I am patient"));

            FiveMinuteLogEntry evening = fromMenu(R.string.quick_journal, 0);
            // The negative button picks evening, whose form shows in scrollView.
            sheet().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitFor(() -> evening.findViewById(R.id.scrollView).isShown());
            ((EditText) evening.findViewById(R.id.eveningAmazingTodayTextView)).setText("Dinner with Jo");
            evening.findViewById(R.id.doneButton).performClick();
            waitFor(() -> evening.findViewById(R.id.post_log_web_view).isShown());
            assertEquals(List.of(false, "Dinner with Jo"), List.of(last("five_minute_log").get("is_morning_log"), last("five_minute_log").get("evening_amazing_today")));
        } finally {
            // Restores the zone even when an assertion fails, so later tests run in the usual
            // zone.
            TimeZone.setDefault(zone);
        }
        // Pulls the server's journals into the local database; the latest is the evening entry.
        syncOwn();
        FiveMinuteLog synced = FiveMinuteLog.latestFiveMinuteLog(app.db(), app.dbCryptoKey());
        FiveMinuteLogView view = view(FiveMinuteLogView.class, synced);
        view.findViewById(R.id.editButton).performClick();
        FiveMinuteLogEntry edit = forResult(view);
        ((EditText) edit.findViewById(R.id.eveningReflectMakeBetterTextView)).setText("Sleep earlier");
        edit.findViewById(R.id.doneButton).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Sleep earlier", last("five_minute_log").get("evening_reflect_make_better"));
        FiveMinuteLog edited = FiveMinuteLog.latestFiveMinuteLog(app.db(), app.dbCryptoKey());
        assertEquals(List.of("Dinner with Jo", "Sleep earlier"), List.of(edited.eveningAmazingToday(), edited.eveningReflectMakeBetter()));
        // The pre-edit record is gone from the local database.
        assertNull(BaseModel.loadById(synced.identifier(), app.db(), app.dbCryptoKey()));
    }

    @Test
    public void aDysfunctionalThoughtRecordIsEditedWithFeelings() throws Exception {
        account = signedIn("me@home.example");
        // Seeds a record on the server with the account's credentials and empty feelings and
        // distortions; syncOwn then brings it into the local database.
        server.post("add_dysfunctional_thought_log", signed(Map.of("local_time", "2024-03-01 10:00:00", "situation", "Missed the bus",
                "alternate_thoughts", "There is another", "feelings", List.of(), "distortions", List.of())));
        syncOwn();
        DysfunctionalThoughtLogView view = view(DysfunctionalThoughtLogView.class, DysfunctionalThoughtLog.latestDysfunctionalThoughtLog(app.db(), app.dbCryptoKey()));
        view.findViewById(R.id.editButton).performClick();
        DysfunctionalThoughtLogEntry edit = forResult(view);
        edit.findViewById(R.id.feelingsButton).performClick();
        FeelingsSelector feelings = forResult(edit);
        ViewGroup sections = feelings.findViewById(R.id.feelingsContainer);
        ((CheckBox) ((ViewGroup) sections.getChildAt(2)).getChildAt(0)).setChecked(true);
        // The first box of the third feelings section was ticked; it is stored with theId anxious.
        feelings.findViewById(R.id.doneButton).performClick();
        pending.run();
        // The label reads one emotion selected once the result is delivered.
        assertEquals(edit.getString(R.string.one_emotion_selected), ((TextView) edit.findViewById(R.id.feelingsValueLabel)).getText().toString());
        check(edit.findViewById(R.id.identifyDistoritionsCheckboxContainer), "Fortune telling");
        edit.findViewById(R.id.submitButton).performClick();
        waitFor(edit::isFinishing);

        Map<String, Object> stored = last("dysfunctional_thought_log");
        assertEquals(List.of("Missed the bus", List.of("Fortune telling"), "anxious"), List.of(stored.get("situation"), stored.get("distortions"),
                ((Map<?, ?>) ((List<?>) stored.get("feelings")).get(0)).get("theId")));
        // Counts rows without a patient_id, the same filter the offline anger test uses for this
        // account's logs: after the edit exactly one is left.
        assertEquals(1, server.rows("dysfunctional_thought_log").stream().filter(r -> r.get("patient_id") == null).count());
        DysfunctionalThoughtLog edited = DysfunctionalThoughtLog.latestDysfunctionalThoughtLog(app.db(), app.dbCryptoKey());
        assertEquals(List.of("anxious", "Fortune telling"), List.of(edited.feelings().get(0).theId, edited.distortions().get(0)));
    }

    /** A new log that fails twice is kept in the app's DB, unsaved, with the request it would have sent. */
    @Test
    public void anAngerLogThatCannotBeSentIsSavedLocally() throws Exception {
        account = signedIn("me@home.example");
        // Points the app at a URL where the test server is not listening, so sending fails.
        app.conf().edit().putString("localhost_url", "http://127.0.0.1:9").commit();
        AngerLogEntry anger = fromMenu(R.string.anger_log, R.id.today);
        ((EditText) anger.findViewById(R.id.thoughts)).setText("Stuck in traffic");
        anger.findViewById(R.id.submitButton).performClick();
        waitFor(anger::isFinishing);
        // The screen still finishes and tells the user the log will upload later.
        assertEquals(anger.getString(R.string.offline_log_upload_later), ShadowToast.getTextOfLatestToast());
        AngerLog local = (AngerLog) BaseModel.getUnsavedItems(app, BaseModel.ModelType.ANGER_LOG).get(0);
        // A negative rrId marks the record as kept only in the local database.
        assertTrue(local.rrId() < 0);
        assertEquals("Stuck in traffic", local.thoughts());
        // None of this account's anger logs reached the server.
        assertTrue(server.rows("anger_log").stream().noneMatch(r -> r.get("patient_id") == null));
    }

    /** A thought saved while the server can't be reached goes up when the network job runs. */
    @Test
    public void theNetworkJobUploadsWhatWasSavedOffline() throws Exception {
        account = signedIn("me@home.example");
        app.conf().edit().putString("localhost_url", "http://127.0.0.1:9").commit();
        LogThought thought = fromMenu(R.string.thought_log, 0);
        ((EditText) thought.findViewById(R.id.thoughts)).setText("Written on the train");
        thought.findViewById(R.id.submitButton).performClick();
        // Offline, the thought screen still shows its thank-you view.
        waitFor(() -> thought.findViewById(R.id.thankyou).isShown());
        // Keeps the negative local id so the later upload can be matched to it.
        int localId = BaseModel.getUnsavedItems(app).get(0).rrId();

        app.conf().edit().putString("localhost_url", server.url()).commit();
        // Calls onStartJob directly with null parameters to run the upload without a scheduler.
        Robolectric.setupService(NetworkConnectedJobService.class).onStartJob(null);
        waitFor(() -> !server.rows("thought").isEmpty() && IsolatedThought.latestIsolatedThoughtId(app.db()) > 0);
        // The upload carries deletes_offline_local_id equal to the local id; it is read as a
        // Number and converted, because the parsed type of a JSON number can vary.
        assertEquals(List.of("Written on the train", localId), List.of(last("thought").get("thoughts"), ((Number) last("thought").get("deletes_offline_local_id")).intValue()));
        assertTrue(BaseModel.getUnsavedItems(app).isEmpty());
        // After the upload the offline record is removed and the thought remains only under its
        // synced id.
        assertFalse(IsolatedThought.hasIsolatedThoughtWithId(localId, app.db()));
        assertEquals("Written on the train", new IsolatedThought(app.db(), app.dbCryptoKey(), IsolatedThought.latestIsolatedThoughtId(app.db())).thoughts());
    }
}
