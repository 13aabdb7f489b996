/*
 * Tests the day schedule screens against the test server. Most tests seed activities, events and
 * ticks by posting straight to server endpoints, then read what the checklist and editor screens
 * show. checklist starts the checklist for a yyyy-MM-dd date and treats the edit button becoming
 * visible as the sign it has loaded. post adds the signed-in account's device uuid and long-lived
 * secret to each request body. Every test that posts assigns account first, because post reads it.
 */
package com.teldatia.dailyschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.ServerTest;
import com.teldatia.util.DateHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The day's schedule from HOME's log menu, its editor, and ticking an activity for a date. */
public class DayScheduleTest extends ServerTest {
    /**
     * Holds the map signedIn returns; it is null until a test assigns it, and post would then
     * throw NullPointerException.
     */
    private Map<String, Object> account;

    private DayScheduleChecklistEntry checklist(String date) {
        DayScheduleChecklistEntry entry = start(DayScheduleChecklistEntry.class, new Intent().putExtra("date_str", date));
        waitFor(() -> entry.findViewById(R.id.editScheduleButton).getVisibility() == View.VISIBLE);
        return entry;
    }

    private CheckBox row(DayScheduleChecklistEntry entry, int position) {
        ListView list = entry.findViewById(R.id.listView);
        // With a null convertView the row is built fresh, so the checkbox reflects the adapter's
        // data at that moment.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.checkBox);
    }

    private void post(String name, Map<String, Object> body) {
        // The body is copied because Map.of maps are immutable and put on them throws
        // UnsupportedOperationException.
        Map<String, Object> signed = new HashMap<>(body);
        signed.put("account_device_uuid", account.get("device_uuid"));
        signed.put("account_long_lived_secret", account.get("long_lived_secret"));
        server.post(name, signed);
    }

    @Test
    public void scheduleIsSetUpThenTickedForToday() throws Exception {
        account = signedIn("friend@home.example");
        // Only checks that the menu choice resolves to the checklist class; the screen is then
        // started directly.
        assertEquals(DayScheduleChecklistEntry.class.getName(), fromLogMenu(R.string.daily_schedule, 0).getComponent().getClassName());
        String today = DateHelper.dateString(new Date());
        DayScheduleChecklistEntry entry = checklist(today);
        // With no schedule set up, the edit button reads "Setup a schedule".
        assertEquals("Setup a schedule", ((Button) entry.findViewById(R.id.editScheduleButton)).getText().toString());
        entry.findViewById(R.id.editScheduleButton).performClick();
        assertEquals(DailyScheduleDays.class.getName(), nextStarted(entry));

        DailyScheduleDays days = start(DailyScheduleDays.class, new Intent());
        ((ListView) days.findViewById(R.id.days_list)).performItemClick(null, 0, 0);
        Intent editorIntent = shadowOf(days).getNextStartedActivity();
        DayScheduleEditor editor = start(DayScheduleEditor.class, editorIntent);
        ListView slots = editor.findViewById(R.id.listView);
        waitFor(() -> slots.getAdapter() != null);
        // Hourly slots from midnight: the 08:00 slot's add button.
        slots.getAdapter().getView(8, null, slots).findViewById(R.id.addButton).performClick();
        ShadowActivity.IntentForResult add = shadowOf(editor).getNextStartedActivityForResult();
        // The 08:00 slot passes its start time to the add screen as "0800".
        assertEquals("0800", add.intent.getStringExtra("startTimeHHmm"));
        DayScheduleAddActivity adding = start(DayScheduleAddActivity.class, add.intent);
        ((EditText) adding.findViewById(R.id.activity_name)).setText("Morning walk");
        adding.findViewById(R.id.save_activity).performClick();
        waitFor(adding::isFinishing);
        // -1 is Activity.RESULT_OK. The add screen's result intent is handed to the editor as if
        // it had returned.
        shadowOf(editor).receiveResult(add.intent, -1, shadowOf(adding).getResultIntent());
        // 24 hourly slots plus the one added activity's row give 25.
        assertEquals(25, slots.getAdapter().getCount());

        DayScheduleChecklistEntry ticking = checklist(today);
        ((ListView) ticking.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // completed_dates of the first stored activity is polled until the tick reaches the
        // server, then must hold exactly today's date.
        waitFor(() -> !((List<?>) server.rows("scheduled_activity").get(0).get("completed_dates")).isEmpty());
        assertEquals(List.of(today), server.rows("scheduled_activity").get(0).get("completed_dates"));
    }

    /** A planned activity whose time has no seconds still gets a row in the editor. */
    @Test
    public void editorShowsAPlannedActivityWhoseTimeLacksSeconds() throws Exception {
        account = signedIn("friend@home.example");
        // The time is given as "08:00", without seconds, which is the case this test covers.
        post("add_scheduled_enjoyable_activity", Map.of("activity_name", "Bike ride", "expect_enjoy_percentage", 50,
                "has_foreseen_obstacles", false, "schedule_specific_date_time", DateHelper.dateString(new Date()) + " 08:00"));
        // dayOffset 0 opens the editor on today, the date the activity was planned for.
        DayScheduleEditor editor = start(DayScheduleEditor.class, new Intent().putExtra("dayOffset", 0));
        ListView slots = editor.findViewById(R.id.listView);
        waitFor(() -> slots.getAdapter() != null);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < slots.getAdapter().getCount(); i++) {
            shown.append(text(slots.getAdapter().getView(i, null, slots)));
        }
        assertTrue(shown.toString(), shown.toString().contains("Bike ride"));
    }

    /** A daily activity shows from its first date on, a one-off only on its date; ticks hold per date. */
    @Test
    public void datesDecideWhichActivitiesShowAndWhetherTicked() throws Exception {
        account = signedIn("friend@home.example");
        String day = "2030-05-01", next = "2030-05-02";
        // The two seeded activities share a first date but differ in repeat type: daily and
        // one_off.
        post("recovery_path/save_scheduled_activity", Map.of("date", day, "name", "Walk", "start_time_HHmm", "0800", "repeat_type_id", "daily"));
        post("recovery_path/save_scheduled_activity", Map.of("date", day, "name", "Dentist", "start_time_HHmm", "1000", "repeat_type_id", "one_off"));
        // Row 0 is the walk because it was posted first; its id is used to tick it for day only.
        Object walk = server.rows("scheduled_activity").get(0).get("id");
        post("recovery_path/set_scheduled_activity_completed_state_for_date", Map.of("scheduled_activity_id", walk, "date", day, "completed", true));

        DayScheduleChecklistEntry first = checklist(day);
        assertEquals(2, ((ListView) first.findViewById(R.id.listView)).getAdapter().getCount());
        assertTrue(row(first, 0).isChecked());
        // Row 0 is expected to be the 08:00 walk and row 1 the 10:00 dentist; only the walk was
        // ticked.
        assertTrue(!row(first, 1).isChecked());
        // The title for a date in 2030 must not be the one used for today.
        assertTrue(!first.getSupportActionBar().getTitle().toString().startsWith("Today"));

        DayScheduleChecklistEntry second = checklist(next);
        assertEquals(1, ((ListView) second.findViewById(R.id.listView)).getAdapter().getCount());
        // The daily walk repeats on the next day but shows unticked, since its tick was set for
        // day alone.
        assertTrue(!row(second, 0).isChecked());
        // The day before the first date shows neither activity.
        assertEquals(0, checklist("2030-04-30").<ListView>findViewById(R.id.listView).getAdapter().getCount());
    }

    /** An enjoyable activity planned for a time shows that time on the day's checklist. */
    @Test
    public void aPlannedActivityShowsItsTime() throws Exception {
        account = signedIn("friend@home.example");
        post("add_scheduled_enjoyable_activity", Map.of("activity_name", "Swim", "schedule_specific_date_time", "2030-05-01 15:30:00"));
        // The pattern is parsed with Locale.US, but the expected text is formatted in the default
        // locale's short time style, matching what the checklist shows.
        Date at = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2030-05-01 15:30");
        // Row 1's checkbox text is expected to carry the planned time.
        assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT).format(at), row(checklist("2030-05-01"), 1).getText().toString());
    }

    /** A risky event still to come goes to the activity editor as not yet completed. */
    @Test
    public void anUpcomingRiskyEventIsEditedAsNotCompleted() throws Exception {
        account = signedIn("friend@home.example");
        // LocalDate's toString gives yyyy-MM-dd, so the event falls on tomorrow at 08:00:00.
        post("add_risky_event", Map.of("event_name", "Party", "schedule_specific_date_time", LocalDate.now().plusDays(1) + " 08:00:00"));
        // dayOffset 1 opens the editor on tomorrow, the event's date.
        DayScheduleEditor editor = start(DayScheduleEditor.class, new Intent().putExtra("dayOffset", 1));
        ListView slots = editor.findViewById(R.id.listView);
        waitFor(() -> slots.getAdapter() != null);
        // The event's row follows the 08:00 slot.
        slots.performItemClick(null, 9, 9);
        // The clicked row's activity reaches the editor screen it starts as a JSON extra, parsed
        // back here with SAMapper.
        String json = shadowOf(editor).getNextStartedActivityForResult().intent.getStringExtra("day_schedule_activity_json");
        DailySchedule.DayScheduleActivity edited = new SAMapper<DailySchedule.DayScheduleActivity>().fromJSON(json, DailySchedule.DayScheduleActivity.class);
        assertEquals("Party", edited.name);
        assertEquals("not_completed", edited.stateForThisDate);
    }
}
