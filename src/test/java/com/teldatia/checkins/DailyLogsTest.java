/*
 * Drives the log entry screens under Robolectric against the test server, fills each form, submits
 * it and checks two things: the newest server row of the matching table, and the text of the
 * detail screen built from the locally stored log. logFromMenu signs in, turns on sleep logging
 * and builds the activity that fromLogMenu's intent names. follow also picks up whatever activity
 * an open screen started once the main looper is idle. submitAndShow clicks done, waits for the
 * entry screen to finish, loads the newest local record of the given type and flattens every row
 * of its detail list into one " | "-separated string. The home check-in test changes the JVM
 * default time zone and restores it in a finally block.
 */
package com.teldatia.checkins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.recoveryPath.RPHome;
import com.teldatia.util.Segmented1To10Scale;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Exercise, sleep and the check-ins, logged from HOME's log menu (or its check-in button) and shown in detail. */
public class DailyLogsTest extends ServerTest {

    /** Signed in on HOME, picks the log type (and the day, when the type asks one) and opens its entry screen. */
    private Activity logFromMenu(int type, int day) throws Exception {
        signedIn("friend@home.example");
        // commit() writes the preference synchronously, so it is in place before fromLogMenu
        // resolves the menu choice.
        app.conf().edit().putBoolean("logging_enable_sleep", true).commit();
        return follow(fromLogMenu(type, day));
    }

    private static Activity follow(Activity from) throws Exception {
        // Idling the main looper first lets clicks and posts queued on it run, so the activity
        // they start is recorded. If nothing was started, getNextStartedActivity returns null and
        // the Intent overload fails on getComponent().
        shadowOf(Looper.getMainLooper()).idle();
        return follow(shadowOf(from).getNextStartedActivity());
    }

    private static Activity follow(Intent next) throws Exception {
        // The intent must name an explicit component; the class is loaded by name, and asSubclass
        // throws ClassCastException if it is not an Activity. setup() takes the screen through
        // create, start and resume, so its views are ready when returned.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Submits the entry screen and opens the detail screen of the log it stored; returns what that shows. */
    private String submitAndShow(Activity entry, BaseModel.ModelType type) throws Exception {
        entry.findViewById(R.id.done_button).performClick();
        // The entry screen is awaited before the database is read, so the record it stores is in
        // place first.
        waitFor(entry::isFinishing);
        // The newest stored id of this type is taken, so the detail shown is the submitted log's
        // only if nothing else of that type was stored in between.
        BaseModel log = BaseModel.loadById(new BaseModelIdentifier(BaseModel.latestIdByType(app.db(), type), type), app.db(), app.dbCryptoKey());
        Intent intent = BaseModelHelper.getViewIntent(app, log);
        // The detail screen is built directly from the helper's intent; it is not started by the
        // entry screen.
        Activity view = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ListView entries = view.findViewById(R.id.listView);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            // Each row is inflated fresh (no recycled view) and prefixed with " | ", so assertions
            // can match a phrase inside one row, such as "How was your day? Calm".
            text.append(" | ").append(spacedText(entries.getAdapter().getView(i, null, entries)));
        }
        return text.toString();
    }

    /** The text of a view and, joined with spaces, of the views inside it. */
    private static String spacedText(View view) {
        if (view instanceof TextView) {
            // TextView subclasses such as Button and CheckedTextView also end here, so their
            // children, if any, are not visited.
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        // The instanceof check sits in the loop condition, so a leaf that is not a TextView yields
        // an empty string. Each child's text is prefixed with a space, which is how a label and
        // its value in sibling views read as "Napping during the day Yes".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(' ').append(spacedText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void exerciseLoggedForYesterdayReachesTheServerAndShows() throws Exception {
        // The exercise type asks for a day, and R.id.yesterday is the day chosen for it.
        Activity entry = logFromMenu(R.string.exercise, R.id.yesterday);
        ((TextView) entry.findViewById(R.id.description)).setText("  swim  in the lake");
        ((TextView) entry.findViewById(R.id.duration_minutes)).setText("45");
        // The vigorous intensity option; the server row below expects "Vigorous".
        entry.findViewById(R.id.intensity_vigorous).performClick();
        String shown = submitAndShow(entry, BaseModel.ModelType.SD_EXERCISES);

        // The last row of the table is taken as the one this submission added.
        Map<String, Object> row = server.rows("sd_exercise").get(server.rows("sd_exercise").size() - 1);
        // The server keeps the description without its leading spaces but with the inner double
        // space. The duration must arrive as an Integer 45, since List.equals compares 45 with a
        // Long or String as unequal.
        assertEquals(List.of("swim  in the lake", 45, "Vigorous"), List.of(row.get("description"), row.get("duration_minutes"), row.get("intensity")));
        // The detail screen is expected to capitalise the description and collapse the double
        // space into one: "Swim in the lake".
        assertTrue(shown, shown.contains("Swim in the lake") && shown.contains("45 minutes") && shown.contains("Vigorous"));
    }

    @Test
    public void sleepLoggedForTheNightReachesTheServerAndShows() throws Exception {
        Activity entry = logFromMenu(R.string.sleep_log, R.id.today);
        ((SeekBar) entry.findViewById(R.id.time_to_fall_asleep_bar)).setProgress(30);
        ((Segmented1To10Scale) entry.findViewById(R.id.sleep_quality_scale)).selectValue(8);
        ViewGroup activities = entry.findViewById(R.id.activities_container);
        // The activity option is found by its view tag, and "napped" is also the value expected in
        // the server's activities list.
        activities.findViewWithTag("napped").performClick();
        String shown = submitAndShow(entry, BaseModel.ModelType.SLEEP_TRACKING_LOG);

        Map<String, Object> row = server.rows("sleep_tracking_log").get(server.rows("sleep_tracking_log").size() - 1);
        // The test never sets the into-bed time. The stored value ending " 23:00" and the shown
        // "11:00 PM" come from the entry screen without test input.
        assertTrue(String.valueOf(row.get("into_bed_time")).endsWith(" 23:00"));
        assertEquals(List.of(30, 8, List.of("napped")), List.of(row.get("minutes_to_fall_asleep"), row.get("sleep_quality_1_to_10"), row.get("activities")));
        assertTrue(shown, shown.contains("11:00 PM") && shown.contains("30 minutes") && shown.contains("8 out of 10")
                && shown.contains("Napping during the day Yes"));
    }

    @Test
    public void eveningCheckInAsksTheChosenQuestionsAndShowsTheAnswers() throws Exception {
        Activity entry = logFromMenu(R.string.label_evening_checkin, 0);
        // Each question takes two children, text and answer field (children 0 and 2 are texts, 1
        // and 3 are answers). So 6 children means three questions, and after one is turned off the
        // count drops to 4.
        waitFor(() -> ((ViewGroup) entry.findViewById(R.id.questions_container)).getChildCount() == 6);

        entry.findViewById(R.id.choose_questions_button).performClick();
        // The chooser screen is the activity the button click started.
        Activity choose = follow(entry);
        ListView questions = choose.findViewById(R.id.listView);
        waitFor(() -> questions.getAdapter() != null);
        // Position 6 of the chooser starts checked. Clicking it unchecks it, and the test waits
        // until the server account records the disabled question ids.
        assertTrue(((CheckedTextView) questions.getAdapter().getView(6, null, questions)).isChecked());
        questions.performItemClick(null, 6, 0);
        waitFor(() -> server.account("friend@home.example").get("evening_checkin_disabled_question_ids") != null);
        // The chooser's result is returned as RESULT_CANCELED with no data, and the check-in
        // screen is still expected to reload down to two questions.
        shadowOf(entry).receiveResult(shadowOf(entry).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        ViewGroup asked = entry.findViewById(R.id.questions_container);
        waitFor(() -> asked.getChildCount() == 4);
        assertEquals("How was your day?", ((TextView) asked.getChildAt(0)).getText().toString());
        assertEquals("What went well today?", ((TextView) asked.getChildAt(2)).getText().toString());
        ((TextView) asked.getChildAt(1)).setText("Calm");
        ((TextView) asked.getChildAt(3)).setText("A long walk");
        String shown = submitAndShow(entry, BaseModel.ModelType.RP_DAILY_CHECK_IN);

        Map<String, Object> row = server.rows("rp_daily_checkin").get(server.rows("rp_daily_checkin").size() - 1);
        // An evening check-in is stored with is_morning_checkin false; the morning tests below
        // expect true.
        assertEquals(false, row.get("is_morning_checkin"));
        assertTrue(shown, shown.contains("How was your day? Calm") && shown.contains("What went well today? A long walk"));
        assertFalse(shown, shown.contains("cravings"));
    }

    /** The server offers the morning check-in before noon by the shared clock, so the test sets a time zone where it is 9 am. */
    @Test
    public void homeOffersTheDueCheckInUntilItIsStored() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The offset is 9 minus the current UTC hour, so local time is 9 am with UTC's minutes. At
        // 14:xx UTC it is 9 - 14 = -5, and %+03d gives "GMT-05:00". At 02:xx UTC it gives
        // "GMT+07:00". The widest case, 23:xx UTC, gives "GMT-14:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 9 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
        try {
            signedIn("friend@home.example");
            app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
            // The default zone is switched before the home screen starts.
            RPHome home = start(RPHome.class, new Intent());
            Button button = home.findViewById(R.id.rpCheckinButton);
            waitFor(() -> button.getVisibility() == View.VISIBLE);
            assertEquals(home.getString(R.string.label_morning_checkin), button.getText().toString());
            // The tap is sent as real touch events through the activity's dispatch path, at 5
            // pixels inside the button's on-screen top-left corner. Down is at time 0 and up at 50
            // ms, so it does not rely on performClick.
            int[] at = new int[2];
            button.getLocationOnScreen(at);
            home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
            home.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
            // follow idles the looper and builds whatever activity the tap started.
            Activity entry = follow(home);

            ViewGroup asked = entry.findViewById(R.id.questions_container);
            // Six children means three morning questions, each a text followed by its answer
            // field.
            waitFor(() -> asked.getChildCount() == 6);
            assertEquals("How did you sleep?", ((TextView) asked.getChildAt(0)).getText().toString());
            ((TextView) asked.getChildAt(1)).setText("Fine");
            String shown = submitAndShow(entry, BaseModel.ModelType.RP_DAILY_CHECK_IN);
            assertEquals(true, server.rows("rp_daily_checkin").get(server.rows("rp_daily_checkin").size() - 1).get("is_morning_checkin"));
            assertTrue(shown, shown.contains("Fine"));

            // Once the morning check-in is stored, rerunning the app's check is expected to hide
            // the check-in button.
            app.doCheckNotification(false);
            waitFor(() -> button.getVisibility() == View.GONE);
        } finally {
            // Restoring the saved default keeps the shifted zone from leaking into later tests in
            // the same JVM.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void morningCheckInFromTheLogMenuIsStoredAsMorning() throws Exception {
        // 0 is passed because the check-in types take no day choice.
        Activity entry = logFromMenu(R.string.label_morning_checkin, 0);
        ViewGroup asked = entry.findViewById(R.id.questions_container);
        waitFor(() -> asked.getChildCount() == 6);
        assertEquals("How did you sleep?", ((TextView) asked.getChildAt(0)).getText().toString());
        ((TextView) asked.getChildAt(1)).setText("Well");
        submitAndShow(entry, BaseModel.ModelType.RP_DAILY_CHECK_IN);
        assertEquals(true, server.rows("rp_daily_checkin").get(server.rows("rp_daily_checkin").size() - 1).get("is_morning_checkin"));
    }
}
