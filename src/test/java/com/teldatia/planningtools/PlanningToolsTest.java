/*
 * Drives the planning tools screens, with their enjoyable activities and risky events, against the
 * test server, signed in as a supporter linked to the seed patient. Data is set up through post,
 * which adds the account's device credentials to each call and fails the test unless the reply has
 * success, and results are read back with server.rows. UI checks go through shown, which flattens
 * a view tree into its texts one a line after laying out any RecyclerView at a fixed 1000 by 4000
 * px, and clickRow, which lays a list out the same way so the row's view holder exists. Dialogs
 * are DialogFragments found by tag after idling the main looper, and two tests rebuild or
 * background an activity to check that state and late results survive.
 */
package com.teldatia.planningtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.enjoyable.EnjoyablePlannerActivity;
import com.teldatia.enjoyable.PlannedEnjoyableListFragment;
import com.teldatia.util.DateHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The planning tools HOME's second button opens, against the replacement server. */
public class PlanningToolsTest extends ServerTest {
    /**
     * The signedIn account; post reads its device_uuid and long_lived_secret for every server
     * call.
     */
    private Map<String, Object> account;
    /**
     * Set by open, or reassigned after a recreate, so the helpers always search the current
     * activity.
     */
    private PlanningToolsActivity planning;

    /** A supporter linked to the seed's patient Sam through its invite (relationship "friend"), intro seen. */
    @Before
    public void linked() throws Exception {
        account = signedIn("friend@home.example");
        // Accepts the seed invite through the server API, skipping the onboarding screens.
        post("accept_link_invite_from_magic_url", Map.of("lookup_id", "K7Q2M9XA", "token", "P4T8W3ZD"));
        app.syncPatientWithServer(null);
        // -1 is the default while unset; the seed patient's id is 1.
        waitFor(() -> app.conf().getInt("linked_patient_id", -1) == 1);
        // Marks the intro as seen, so tests other than the first open straight onto the lists.
        app.conf().edit().putBoolean("has_seen_get_started_planning_info_text", true).commit();
    }

    @Test
    public void hubShowsTheIntroThenBothLists() {
        post("add_risky_event", Map.of("event_type", "situation", "event_name", "Office party",
                "schedule_specific_date_time", DateHelper.dateTimeNoTString(DateHelper.tomorrow())));
        // Clears the intro flag set in the @Before, so this test sees the intro.
        app.conf().edit().remove("has_seen_get_started_planning_info_text").commit();
        open();
        assertTrue(((TextView) planning.findViewById(R.id.get_started_text)).getText().toString().startsWith("Get started planning with Sam."));
        // The patient bar takes this colour for the linked patient.
        assertEquals(Color.parseColor("#4A90D9"), ((ColorDrawable) planning.findViewById(R.id.patient_bar_layout).getBackground()).getColor());
        click(R.id.get_started_button);
        // With no activities planned, the enjoyable list shows the none text.
        waitFor(() -> shown(planning.findViewById(R.id.scheduledRecyclerView)).contains(app.getString(R.string.none)));

        riskyTab();
        assertTrue(shown(planning.findViewById(R.id.scheduledRecyclerView)).contains("Office party"));
        // Pressing get started records the intro as seen.
        assertTrue(app.conf().getBoolean("has_seen_get_started_planning_info_text", false));
    }

    @Test
    public void plansASuggestedActivityWithWhoAndWhen() {
        open();
        click(R.id.borderlessButton);
        View dialog = dialog("suggest_activity");
        // Row 0 of the suggestion list becomes the planned activity.
        clickRow(dialog.findViewById(R.id.recyclerView), 0);
        dialog.findViewById(R.id.sometime_tomorrow).performClick();
        dialog.findViewById(R.id.select_who_button).performClick();
        idle();
        clickRow(dialog.findViewById(R.id.recycler_view), 0);
        // Rows 0 and 2 of the who list are chosen; the server row below stores them as friend then
        // Family.
        clickRow(dialog.findViewById(R.id.recycler_view), 2);
        dialog.findViewById(R.id.done_button).performClick();
        idle();
        // Answers no in the dialog, then waits until supporter_patient_relationship is stored
        // before pressing done.
        dialog.findViewById(R.id.noButton).performClick();
        waitFor(() -> app.conf().getString("supporter_patient_relationship", null) != null);
        dialog.findViewById(R.id.done_button).performClick();

        waitFor(() -> shown(planning.findViewById(R.id.scheduledRecyclerView)).contains("Go for a walk"));
        Map<String, Object> row = server.rows("enjoyable_activity").get(0);
        assertEquals("Go for a walk", row.get("activity_name"));
        // who_with_multi keeps the order the rows were picked in.
        assertEquals(List.of(Map.of("name", "friend"), Map.of("name", "Family")), row.get("who_with_multi"));
        assertEquals(DateHelper.dateString(DateHelper.tomorrow()), row.get("schedule_anytime_date"));
    }

    @Test
    public void reviewsAPlannedActivityAndRecordsACompletedOne() {
        post("add_scheduled_enjoyable_activity", Map.of("activity_name", "Bike ride", "expect_enjoy_percentage", 50,
                "has_foreseen_obstacles", false, "schedule_specific_date_time", DateHelper.dateTimeNoTString(DateHelper.yesterday())));
        open();
        waitFor(() -> shown(planning.findViewById(R.id.scheduledRecyclerView)).contains(app.getString(R.string.awaiting_review)));
        // The activity is at adapter position 1 of the scheduled list.
        clickRow(planning.findViewById(R.id.scheduledRecyclerView), 1);
        View dialog = dialog("review_activity");
        dialog.findViewById(R.id.yesButton).performClick();
        ((SeekBar) dialog.findViewById(R.id.enjoySeekBar)).setProgress(75);
        ((EditText) dialog.findViewById(R.id.thoughtsEdit)).setText("Fresh air helped");
        dialog.findViewById(R.id.doneButton).performClick();
        // Boolean.TRUE.equals keeps the wait false while the field is missing or null.
        waitFor(() -> Boolean.TRUE.equals(server.rows("enjoyable_activity").get(0).get("has_been_reviewed")));
        Map<String, Object> reviewed = server.rows("enjoyable_activity").get(0);
        assertEquals(true, reviewed.get("activity_completed"));
        assertEquals(75, reviewed.get("enjoy_percentage"));
        assertEquals("Fresh air helped", reviewed.get("thoughts"));

        // The review dialog must be gone before button1 is used again.
        waitFor(() -> planning.getSupportFragmentManager().findFragmentByTag("review_activity") == null);
        click(R.id.button1);
        dialog = dialog("completed_activity");
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("Baked bread");
        dialog.findViewById(R.id.done_button).performClick();
        // The completed activity is a second server row; the wait also needs its dialog closed.
        waitFor(() -> server.rows("enjoyable_activity").size() == 2 && planning.getSupportFragmentManager().findFragmentByTag("completed_activity") == null);
        assertEquals(true, server.rows("enjoyable_activity").get(1).get("activity_completed"));
        riskyTab();
        ((RadioGroup) planning.findViewById(R.id.enjoyableRiskySelector)).getChildAt(0).performClick();
        idle();
        assertTrue(shown(planning.findViewById(R.id.reviewedRecyclerView)).contains("Baked bread"));
    }

    /** Rotating while the review form is open keeps the activity it reviews. */
    @Test
    public void reviewFormKeepsItsActivityWhenTheScreenIsRebuilt() {
        post("add_scheduled_enjoyable_activity", Map.of("activity_name", "Bike ride", "expect_enjoy_percentage", 50,
                "has_foreseen_obstacles", false, "schedule_specific_date_time", DateHelper.dateTimeNoTString(DateHelper.yesterday())));
        // setup runs create, start and resume; the controller is kept for the recreate below.
        ActivityController<PlanningToolsActivity> controller = Robolectric.buildActivity(PlanningToolsActivity.class).setup();
        planning = controller.get();
        waitFor(() -> shown(planning.findViewById(R.id.scheduledRecyclerView)).contains(app.getString(R.string.awaiting_review)));
        clickRow(planning.findViewById(R.id.scheduledRecyclerView), 1);
        // The first lookup only waits for the review dialog to exist before the rebuild.
        dialog("review_activity");
        // recreate gives a new activity, so planning is reassigned and dialog() searches the new
        // fragment manager.
        planning = controller.recreate().get();
        View dialog = dialog("review_activity");
        // The rebuilt dialog still names the activity it was opened for.
        assertEquals("Bike ride", ((TextView) dialog.findViewById(R.id.eventName)).getText().toString());
        dialog.findViewById(R.id.yesButton).performClick();
        dialog.findViewById(R.id.doneButton).performClick();
        waitFor(() -> Boolean.TRUE.equals(server.rows("enjoyable_activity").get(0).get("has_been_reviewed")));
    }

    /** The list that arrives while the planner is in the background shows on return. */
    @Test
    public void plannerLeftBeforeItsListArrivesShowsTheListOnReturn() {
        plan("Bike ride", "schedule_anytime_date", DateHelper.dateString(DateHelper.tomorrow()));
        List<Runnable> held = new ArrayList<>();
        // Background tasks are collected instead of run, so the list cannot arrive while the
        // planner is visible.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ActivityController<EnjoyablePlannerActivity> controller = Robolectric.buildActivity(EnjoyablePlannerActivity.class).setup();
        // Saving state and stopping before any task runs puts the planner in the background.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // Restores the normal executor, so tasks started later run as usual.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Runs the held tasks now, while the planner is stopped, delivering its list in the
        // background.
        held.forEach(Runnable::run);
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        // Bringing the planner back must show the list fragment the held tasks produced.
        controller.start().resume();
        idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PlannedEnjoyableListFragment);
    }

    @Test
    public void plansEditsAndDeletesARiskyEvent() {
        open();
        riskyTab();
        click(R.id.button1);
        View dialog = dialog("add_activity");
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("Cousin's wedding");
        dialog.findViewById(R.id.date_time_button).performClick();
        pickTomorrowAt(19, 30);
        dialog.findViewById(R.id.select_who_button).performClick();
        idle();
        clickRow(dialog.findViewById(R.id.recycler_view), 3);
        dialog.findViewById(R.id.done_button).performClick();
        idle();
        dialog.findViewById(R.id.done_button).performClick();
        waitFor(() -> shown(planning.findViewById(R.id.scheduledRecyclerView)).contains("Cousin's wedding"));
        Map<String, Object> event = server.rows("risky_event").get(0);
        assertEquals("activity", event.get("event_type"));
        assertEquals(List.of(Map.of("name", "Friends")), event.get("who_with_multi"));
        assertTrue(event.toString(), event.get("schedule_specific_date_time").toString().endsWith(" 19:30:00"));

        clickRow(planning.findViewById(R.id.scheduledRecyclerView), 1);
        dialog = dialog("edit_event");
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("Wedding reception");
        dialog.findViewById(R.id.done_button).performClick();
        waitFor(() -> shown(planning.findViewById(R.id.scheduledRecyclerView)).contains("Wedding reception"));
        assertEquals(event.get("id"), server.rows("risky_event").get(0).get("id"));

        clickRow(planning.findViewById(R.id.scheduledRecyclerView), 1);
        dialog("edit_event");
        shadowOf(planning).clickMenuItem(R.id.action_delete);
        waitFor(() -> server.rows("risky_event").isEmpty());
    }

    @Test
    public void datesSortPlannedItemsIntoUpcomingAndReviewable() {
        Date now = new Date();
        // Four activities relative to now: an hour ahead, tomorrow with no time, today with no
        // time, and an hour ago.
        plan("In an hour", "schedule_specific_date_time", DateHelper.dateTimeNoTString(DateHelper.dateWithHourChange(now, 1)));
        plan("Tomorrow anytime", "schedule_anytime_date", DateHelper.dateString(DateHelper.tomorrow()));
        plan("Today anytime", "schedule_anytime_date", DateHelper.dateString(now));
        plan("An hour ago", "schedule_specific_date_time", DateHelper.dateTimeNoTString(DateHelper.dateWithHourChange(now, -1)));
        // A fifth activity is reviewed as not completed, so it must appear in neither group.
        post("review_non_completed_scheduled_enjoyable_activity", Map.of("enjoyable_activity_id",
                plan("Reviewed", "schedule_anytime_date", DateHelper.dateString(DateHelper.tomorrow()))));
        // One risky event a day ahead and one an hour ago.
        for (int hours : new int[] {24, -1}) {
            post("add_risky_event", Map.of("event_type", "activity", "event_name", "Risky " + hours,
                    "schedule_specific_date_time", DateHelper.dateTimeNoTString(DateHelper.dateWithHourChange(now, hours))));
        }

        open();
        String list = shown(planning.findViewById(R.id.scheduledRecyclerView));
        // Appending the newline makes the upcoming match end a line, as the heading text does in
        // shown's output.
        int upcoming = list.indexOf(app.getString(R.string.upcoming) + "\n"), reviewable = list.indexOf(app.getString(R.string.awaiting_review));
        // Future items follow the upcoming heading and come before the awaiting_review heading.
        assertTrue(list, upcoming >= 0 && upcoming < list.indexOf("In an hour") && upcoming < list.indexOf("Tomorrow anytime"));
        assertTrue(list, list.indexOf("In an hour") < reviewable && list.indexOf("Tomorrow anytime") < reviewable);
        // Today anytime counts as reviewable, like the one an hour ago; the reviewed activity is
        // not listed.
        assertTrue(list, reviewable < list.indexOf("Today anytime") && reviewable < list.indexOf("An hour ago") && !list.contains("Reviewed"));

        Map<String, Object> counts = post("notifications", Map.of("local_time_stamp", DateHelper.dateTimeString(now).replace(' ', 'T')));
        // Enjoyable: two upcoming (in an hour, tomorrow) and two reviewable (today, an hour ago);
        // risky: one each.
        assertEquals(List.of(2, 2, 1, 1), List.of(counts.get("enjoyable_activities_upcoming_count"), counts.get("enjoyable_activities_reviewable_count"),
                counts.get("event_preparation_upcoming_count"), counts.get("event_preparation_reviewable_count")));
        app.doCheckNotification(false);
        // Home stores the sums: 2 + 2 = 4 enjoyable and 1 + 1 = 2 event preparation.
        waitFor(() -> app.conf().getInt("home_enjoyable_activities_count", 0) == 4 && app.conf().getInt("home_event_preparation_count", 0) == 2);
    }

    /** Plans an enjoyable activity for the given time; returns its id. */
    private Object plan(String name, String dateKey, String date) {
        post("add_scheduled_enjoyable_activity", Map.of("activity_name", name, "expect_enjoy_percentage", 50, "has_foreseen_obstacles", false, dateKey, date));
        List<Map<String, Object>> rows = server.rows("enjoyable_activity");
        // Takes the id of the last row, relying on the server appending new rows at the end of
        // enjoyable_activity.
        return rows.get(rows.size() - 1).get("id");
    }

    /** Opens the planning tools as HOME does: the intro, or once it has been seen the enjoyable list. */
    private void open() {
        planning = start(PlanningToolsActivity.class, new Intent());
        // Either the intro's button or the enjoyable list appearing means the screen has loaded.
        waitFor(() -> planning.findViewById(R.id.get_started_button) != null || planning.findViewById(R.id.reviewedRecyclerView) != null);
    }

    /** Switches to the risky events tab and waits for its list. */
    private void riskyTab() {
        ((RadioGroup) planning.findViewById(R.id.enjoyableRiskySelector)).getChildAt(1).performClick();
        // button1's text changing to the add-risky label is the sign the risky tab is showing.
        waitFor(() -> app.getString(R.string.add_upcoming_risky_activity).equals(((TextView) planning.findViewById(R.id.button1)).getText().toString()));
    }

    private void click(int id) {
        planning.findViewById(id).performClick();
        idle();
    }

    private View dialog(String tag) {
        idle();
        // Throws NullPointerException when no fragment has the tag, failing the test at once.
        return ((DialogFragment) planning.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private void clickRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows never laid out, so the list is
        // laid out first.
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void pickTomorrowAt(int hour, int minute) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Each picker is the latest dialog at the time, so the date one must be handled before the
        // time dialog opens.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The texts a view shows, one a line, lists laid out in full. */
    private static String shown(View view) {
        // Any TextView subclass, such as a button or edit field, counts as one line of text.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        // Views that are neither text nor groups add nothing.
        if (view instanceof ViewGroup) {
            if (view instanceof RecyclerView) {
                layOut(view);
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private static void layOut(View list) {
        // Rows beyond 4000 px are not laid out, so very long lists would lose later text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Map<String, Object> post(String name, Map<String, Object> body) {
        Map<String, Object> call = new HashMap<>(body);
        call.put("account_device_uuid", account.get("device_uuid"));
        call.put("account_long_lived_secret", account.get("long_lived_secret"));
        Map<String, Object> reply = server.post(name, call);
        // The reply's text is the failure message when success is missing.
        assertTrue(reply.toString(), reply.containsKey("success"));
        return reply;
    }
}
