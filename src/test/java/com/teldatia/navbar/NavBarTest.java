/*
 * Checks the home screen's log menu, opened from the large nav bar item: which log types it lists,
 * the day choice some types ask for next, and the entry screen and entryDate extra that each
 * choice starts. Enabled types come from logging_enable_* booleans in the app's conf preferences,
 * and the test relies on the menu reading them again on each opening, toggling them between
 * openings. openLogMenu and tap both leave out child 0 of log_type_menu and treat every later
 * child as a TextView row matched by its text. The phone-size test scrolls the menu to the bottom
 * and checks that its last row and the nav bar are both wholly visible.
 */
package com.teldatia.navbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.anger.AngerLogEntry;
import com.teldatia.misc.LogThought;
import com.teldatia.recoveryPath.RPHome;
import com.teldatia.settings.RpConfigureLoggingAndTracking;
import com.teldatia.sleep.SleepTrackingLogEntry;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** HOME's log menu, type then day, starts the log's entry screen. */
public class NavBarTest extends ServerTest {

    private RPHome home() {
        // Same onboarding-complete flag as in the other home tests, so RPHome opens directly.
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        return start(RPHome.class, new Intent());
    }

    private List<String> openLogMenu(RPHome home) {
        home.findViewById(R.id.large_nav_bar_item).performClick();
        ViewGroup menu = home.findViewById(R.id.log_type_menu);
        List<String> rows = new ArrayList<>();
        // Child 0 is left out; every later child is cast to TextView, so a child of any other type
        // after it would throw a ClassCastException.
        for (int i = 1; i < menu.getChildCount(); i++) {
            rows.add(((TextView) menu.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private void tap(RPHome home, String row) {
        ViewGroup menu = home.findViewById(R.id.log_type_menu);
        for (int i = 1; i < menu.getChildCount(); i++) {
            // Clicks every row whose text matches, not just the first, and does nothing when no
            // row matches.
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(row)) {
                menu.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void logMenuStartsTheEntryScreenForTheDayChosen() {
        RPHome home = home();
        openLogMenu(home);
        tap(home, home.getString(R.string.anger_log));
        // For the anger log, picking a day is what starts the entry screen.
        home.findViewById(R.id.yesterday).performClick();
        Intent entry = shadowOf(home).getNextStartedActivity();
        assertEquals(AngerLogEntry.class.getName(), entry.getComponent().getClassName());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar logged = Calendar.getInstance();
        logged.setTime((Date) entry.getSerializableExtra("entryDate"));
        // Only the day of year is compared, so the time of day stored in entryDate does not affect
        // the check.
        assertEquals(yesterday.get(Calendar.DAY_OF_YEAR), logged.get(Calendar.DAY_OF_YEAR));
        // Choosing a day also hides the whole log menu container.
        assertEquals(View.GONE, home.findViewById(R.id.log_menu_container).getVisibility());
    }

    @Test
    public void menuOffersOnlyEnabledTypesAndThoughtsLogNow() {
        RPHome home = home();
        List<String> rows = openLogMenu(home);
        // With no logging flags written, thoughts are listed and sleep is not.
        assertTrue(rows.contains(home.getString(R.string.thought_log)));
        assertFalse(rows.contains(home.getString(R.string.sleep_log)));

        home.findViewById(R.id.configureLoggingAndTrackingButton).performClick();
        assertEquals(RpConfigureLoggingAndTracking.class.getName(), nextStarted(home));
        // Writes the flags straight to conf after the settings screen is started; the next opening
        // must list sleep and leave out thoughts.
        app.conf().edit().putBoolean("logging_enable_sleep", true).putBoolean("logging_enable_thoughts", false).commit();
        rows = openLogMenu(home);
        assertTrue(rows.contains(home.getString(R.string.sleep_log)));
        assertFalse(rows.contains(home.getString(R.string.thought_log)));

        tap(home, home.getString(R.string.sleep_log));
        // For sleep, the day is chosen with other and then confirmed with done before the entry
        // screen starts.
        home.findViewById(R.id.other).performClick();
        home.findViewById(R.id.done).performClick();
        Intent sleep = shadowOf(home).getNextStartedActivity();
        assertEquals(SleepTrackingLogEntry.class.getName(), sleep.getComponent().getClassName());
        // Only checks entryDate is not later than now, since the date the other choice gives is
        // not fixed by the test.
        assertTrue(((Date) sleep.getSerializableExtra("entryDate")).getTime() <= System.currentTimeMillis());

        app.conf().edit().putBoolean("logging_enable_thoughts", true).commit();
        openLogMenu(home);
        tap(home, home.getString(R.string.thought_log));
        Intent thought = shadowOf(home).getNextStartedActivity();
        assertEquals(LogThought.class.getName(), thought.getComponent().getClassName());
        // Thoughts open the log screen at once, with no day choice and no extras at all.
        assertNull(thought.getExtras());
    }

    /** Whole in the window: not cut off by the screen's edge or a scrolled parent. */
    private static boolean wholeInView(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when nothing shows; equal heights mean no part is
        // clipped, and the non-zero height keeps a view that was never laid out from passing with
        // 0 of 0 shown.
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && view.getHeight() > 0;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onAPhoneTheMenuScrollsToItsLastRowAboveTheBar() {
        RPHome home = home();
        openLogMenu(home);
        // Lets a second of main-looper time pass, so work posted with a delay of up to a second on
        // opening has run before views are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup menu = home.findViewById(R.id.log_type_menu);
        ((ScrollView) menu.getParent().getParent()).scrollTo(0, menu.getHeight());
        TextView last = (TextView) menu.getChildAt(menu.getChildCount() - 1);
        assertEquals(home.getString(R.string.beacon_message), last.getText().toString());
        assertTrue(wholeInView(last));
        assertTrue(wholeInView(home.findViewById(R.id.nav_bar_items)));
    }
}
