/*
 * Drives the meeting finder against the test server. Each test signs in, starts the finder and
 * picks a geocoded place through searchSpringfield. It then reads a day's tab through day, or
 * opens Tuesday's meeting through tuesdayMeeting. Lists and dialogs fill asynchronously, so the
 * helpers wait on the UI with waitFor and shown. Rows read back with server.rows confirm what the
 * app sent for bookmarks and check-ins, and DeviceCalendar, registered as the calendar content
 * provider, captures calendar inserts. Filter changes are checked after a place is known, except
 * in the test of the no-place case.
 */
package com.teldatia.meetingFinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.jsonmapped.meetingFinder.Meeting;
import com.teldatia.util.location.SearchLocation;
import com.teldatia.util.Segmented1To10Scale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Meetings near a place the user searched, by day, narrowed by the filters; a meeting's
 * bookmark and calendar event; a check-in at a meeting; the distance and filter rules they
 * rest on.
 */
public class MeetingFinderTest extends ServerTest {

    @Test
    public void findsMeetingsNearAPlaceByDayAndFilters() throws Exception {
        signedIn("alex@example.com");
        MeetingFinderActivity finder = searchSpringfield();
        RecyclerView list = finder.findViewById(R.id.recycler_view);
        // Tab index 2 holds Tuesday and 6 holds Saturday. day reads the adapter's items, so the
        // names are known before the RecyclerView lays out any child view.
        assertEquals(List.of("Tuesday Night Group"), day(finder, 2));
        // Child views appear only after a layout pass, so the row text is read once the list has
        // one child.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Tuesday Night Group", ((TextView) list.getChildAt(0).findViewById(R.id.meeting_name)).getText().toString());
        assertEquals(List.of("Saturday Morning Tools"), day(finder, 6));

        // Only meetings with a speaker: Saturday's has none
        shadowOf(finder).clickMenuItem(R.id.filter);
        DialogFragment filters = shown(finder, "filters");
        ViewGroup tags = filters.getView().findViewById(R.id.tags_section);
        // The tag checkboxes have no per-tag id, so the speaker box is found by its label.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((CheckBox) tags.getChildAt(i)).getText().toString().equals("speaker")) {
                tags.getChildAt(i).performClick();
            }
        }
        filters.getView().findViewById(R.id.done_button).performClick();
        // Saturday's tab is still selected from the last day call, so an empty list means Done
        // applied the tag filter.
        waitFor(() -> list.getChildCount() == 0);

        // the map, which Google Play services would draw
        shadowOf(finder).clickMenuItem(R.id.map_list_toggle);
        // Only the holder's visibility is checked.
        assertEquals(View.VISIBLE, finder.findViewById(R.id.map_holder).getVisibility());
    }

    @Test
    public void bookmarksAMeetingNavigatesAndDeletesTheBookmark() throws Exception {
        signedIn("alex@example.com");
        MeetingFinderActivity finder = searchSpringfield();
        DialogFragment detail = tuesdayMeeting(finder);
        detail.getView().findViewById(R.id.bookmarkButton).performClick();
        // The bookmark button turns disabled once the save has finished, so the server row is read
        // only after that.
        waitFor(() -> !detail.getView().findViewById(R.id.bookmarkButton).isEnabled());
        // Row 0 is this bookmark; the delete at the end waits for the table to be empty, so it is
        // the only row.
        Map<String, Object> bookmark = server.rows("meeting_bookmark").get(0);
        assertEquals("Tuesday Night Group", ((Map<?, ?>) bookmark.get("meeting")).get("meeting_name"));
        // The time is stored as a four-digit 24-hour string, here 1930 for 19:30, the same format
        // the isMorning and isEvening checks take in filterRules.
        assertEquals("1930", bookmark.get("time_HHmm"));

        // directions, with the maps app installed
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "Navigation";
        // Registering a ResolveInfo for this exact intent, with the maps package, makes the
        // package manager report that app as installed. The URI encodes "12 Elm Street,
        // Springfield" with %20 for each space and %2C for the comma.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=12%20Elm%20Street%2C%20Springfield")).setPackage(maps.activityInfo.packageName), maps);
        detail.getView().findViewById(R.id.directionsButton).performClick();
        // getNextStartedActivity returns the intent that the directions click launched.
        assertEquals("google.navigation:q=12%20Elm%20Street%2C%20Springfield", shadowOf(finder).getNextStartedActivity().getDataString());
        detail.getView().findViewById(R.id.closeButton).performClick();

        finder.findViewById(R.id.bookmarks_button).performClick();
        DialogFragment bookmarks = shown(finder, "bookmarks");
        // The bookmarks dialog has its own day tabs, indexed as in the finder, so tab 2 is
        // Tuesday.
        bookmarks.getView().<TabLayout>findViewById(R.id.dow_tab_layout).getTabAt(2).select();
        RecyclerView list = bookmarks.getView().findViewById(R.id.recycler_view);
        // Both checks are needed because the row is still there after the delete but lacks a
        // meeting_name view, so a child count alone can't tell the states apart.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.meeting_name) != null);
        list.getChildAt(0).performClick();
        DialogFragment bookmarked = shown(finder, "meeting_detail");
        Toolbar toolbar = bookmarked.getView().findViewById(R.id.toolbar);
        // The delete goes through the toolbar menu item by id, the same action a tap on it runs.
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        waitFor(() -> server.rows("meeting_bookmark").isEmpty());
        waitFor(() -> list.getChildAt(0).findViewById(R.id.meeting_name) == null);
    }

    @Test
    public void addsAMeetingToTheCalendar() throws Exception {
        // setupContentProvider registers DeviceCalendar under the calendar authority before the
        // calendar button is tapped, so the app's calendar query and event insert reach it.
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        signedIn("alex@example.com");
        DialogFragment detail = tuesdayMeeting(searchSpringfield());
        Button add = detail.getView().findViewById(R.id.calendarButton);
        add.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Picking the chooser item must insert exactly one event.
        assertEquals(1, calendar.events.size());
        ContentValues event = calendar.events.get(0);
        // 7 is the id that DeviceCalendar.query reports for its only calendar, so the event goes
        // to the calendar the provider listed.
        assertEquals("7", event.getAsString(CalendarContract.Events.CALENDAR_ID));
        assertEquals("Tuesday Night Group", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals("FREQ=WEEKLY", event.getAsString(CalendarContract.Events.RRULE));
        // the next Tuesday at 19:30
        ZonedDateTime next = LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.TUESDAY)).atTime(19, 30).atZone(ZoneId.systemDefault());
        // nextOrSame keeps today when today is Tuesday, so a time already past must move a week
        // on. For example, on a Tuesday at 20:00 the expected start becomes the following Tuesday
        // at 19:30.
        if (!next.isAfter(ZonedDateTime.now())) {
            next = next.plusWeeks(1);
        }
        assertEquals(next.toInstant().toEpochMilli(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
        // The calendar button is disabled once the event has been inserted.
        assertFalse(add.isEnabled());
    }

    @Test
    public void checksInAtAMeeting() throws Exception {
        signedIn("alex@example.com");
        DialogFragment detail = tuesdayMeeting(searchSpringfield());
        detail.getView().findViewById(R.id.checkInButton).performClick();
        // The check-in dialog uses the same tag as the detail; shown returns the fragment the
        // manager finds last under that tag.
        DialogFragment checkIn = shown(detail.getActivity(), "meeting_detail");
        ((Segmented1To10Scale) checkIn.getView().findViewById(R.id.feeling_after_selector)).selectValue(8);
        ((TextView) checkIn.getView().findViewById(R.id.thoughts_edit)).setText("Good share tonight");
        checkIn.getView().findViewById(R.id.done_button).performClick();
        waitFor(() -> server.rows("support_meeting_checkin").size() == 1);
        Map<String, Object> row = server.rows("support_meeting_checkin").get(0);
        assertEquals("Tuesday Night Group", ((Map<?, ?>) row.get("meeting")).get("meeting_name"));
        // day_of_week 2 matches the Tuesday tab index the meeting was opened from.
        assertEquals(2, row.get("day_of_week"));
        assertEquals(8, row.get("feeling_after_1_to_10"));
        assertEquals("Good share tonight", row.get("notes_and_thoughts"));
        waitFor(() -> checkIn.getView().findViewById(R.id.post_log_layout).getVisibility() == View.VISIBLE);
        // The web view's last loaded URL is fetched straight from the server, and the page it
        // returns must echo the note.
        try (InputStream page = new URL(shadowOf((WebView) checkIn.getView().findViewById(R.id.post_log_web_view)).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Good share tonight"));
        }
    }

    /** Two quick taps on Done store one check-in. */
    @Test
    public void aDoubleTapOnDoneChecksInOnce() throws Exception {
        signedIn("alex@example.com");
        DialogFragment detail = tuesdayMeeting(searchSpringfield());
        detail.getView().findViewById(R.id.checkInButton).performClick();
        DialogFragment checkIn = shown(detail.getActivity(), "meeting_detail");
        View done = checkIn.getView().findViewById(R.id.done_button);
        for (int tap = 0; tap < 2; tap++) {
            // Raw down and up events 50 ms apart at (1,1) go through the view's own touch
            // handling, unlike performClick.
            done.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            done.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
            // Idling the main looper after each tap runs the work that tap queued before the next
            // tap arrives.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the app's requests run one after another, so this runs once every tap's request is sent
        CountDownLatch sent = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(sent::countDown);
        waitFor(() -> sent.getCount() == 0);
        // Two taps must still produce exactly one stored check-in.
        assertEquals(1, server.rows("support_meeting_checkin").size());
    }

    /** With no place searched and no location known, a filter change has nothing to fetch around. */
    @Test
    public void changingAFilterBeforeAnyPlaceIsKnownFetchesNothing() throws Exception {
        signedIn("alex@example.com");
        // The finder is started without searchSpringfield, and no location permission is granted,
        // so it knows no place.
        MeetingFinderActivity finder = start(MeetingFinderActivity.class, new Intent());
        // Changing the distance would normally refetch, but with no place the Tuesday tab must
        // stay empty.
        new MeetingFilters(finder).setDistanceLocalUnits(1);
        assertEquals(List.of(), day(finder, 2));
    }

    @Test
    public void distanceRules() throws Exception {
        Map<String, Object> account = signedIn("alex@example.com");
        // the server: the meetings within the radius, nearest first, and the radius as sent
        Map<String, Object> near = server.post("recovery_path/get_support_meetings_for_location", Map.of("latitude", 39.8003, "longitude", -89.6437,
                "distance_meters", 2500, "account_device_uuid", account.get("device_uuid"), "account_long_lived_secret", account.get("long_lived_secret")));
        // The echoed radius comes back as a Long, hence 2500L.
        assertEquals(2500L, near.get("distance_meters"));
        // The query point is Saturday's meeting's own location, set below, so that meeting is at
        // distance zero and comes first.
        assertEquals(List.of("Saturday Morning Tools", "Tuesday Night Group"), names((List<Map<String, Object>>) near.get("meetings")));

        // the app: the filter's 5 mi, then 1 mi (1609 m), around a place 2.3 km from Saturday's meeting
        MeetingFinderActivity finder = searchSpringfield();
        assertEquals(List.of("Saturday Morning Tools"), day(finder, 6));
        // 1 mi is 1609 m, below the 2.3 km to Saturday's meeting, so only Saturday's list must
        // empty while Tuesday's nearer meeting stays.
        new MeetingFilters(finder).setDistanceLocalUnits(1);
        // The refetch after the filter change is asynchronous, so the test polls until Saturday's
        // list is empty.
        waitFor(() -> day(finder, 6).isEmpty());
        assertEquals(List.of("Tuesday Night Group"), day(finder, 2));

        // distances shown in whole miles, or kilometres where the locale measures so
        Meeting saturday = new Meeting();
        SearchLocation place = new SearchLocation(new LatLng(39.78, -89.65));
        saturday.locationLat = 39.8003;
        saturday.locationLng = -89.6437;
        // The distance from the place to the meeting works out to about 2.3 km, about 1.44 mi.
        // Rounding and truncating both give "1 mi" here, and "2 km" under the UK locale.
        assertEquals("1 mi", MeetingHelper.getDistanceText(app, place, saturday));
        Locale.setDefault(Locale.UK);
        assertEquals("2 km", MeetingHelper.getDistanceText(app, place, saturday));
    }

    @Test
    public void filterRules() throws Exception {
        signedIn("alex@example.com");
        MeetingFinderActivity finder = searchSpringfield();
        MeetingFilters filters = new MeetingFilters(finder);
        // Excluding "aa" empties Tuesday but keeps Saturday, so only Tuesday's meeting carries
        // that program ref.
        filters.setProgramRefsExcluded(List.of("aa"));
        assertEquals(List.of(), day(finder, 2));
        assertEquals(List.of("Saturday Morning Tools"), day(finder, 6));

        // Clearing the exclusion first means the time-of-day checks see both meetings.
        filters.setProgramRefsExcluded(List.of());
        // Tuesday's meeting is at 1930, so it counts as evening; Saturday's counts as morning.
        filters.setTimeOfDay("evening");
        assertEquals(List.of("Tuesday Night Group"), day(finder, 2));
        assertEquals(List.of(), day(finder, 6));
        filters.setTimeOfDay("morning");
        assertEquals(List.of(), day(finder, 2));
        assertEquals(List.of("Saturday Morning Tools"), day(finder, 6));

        // a meeting must carry every tag chosen
        filters.resetFilters();
        filters.setTags(List.of("open", "speaker"));
        assertEquals(List.of("Tuesday Night Group"), day(finder, 2));
        assertEquals(List.of(), day(finder, 6));

        // The boundaries: up to 1159 is morning, 1200 through 1659 is afternoon, and from 1700 on
        // is evening.
        assertTrue(MeetingHelper.isMorning("1159") && MeetingHelper.isAfternoon("1200") && MeetingHelper.isAfternoon("1659") && MeetingHelper.isEvening("1700"));
    }

    /** The names of the meetings the finder lists on the day's tab. */
    private List<String> day(MeetingFinderActivity finder, int dow) {
        // Selecting the tab makes the finder load that day's list into the adapter.
        finder.<TabLayout>findViewById(R.id.dow_tab_layout).getTabAt(dow).select();
        // The condition is already true, so the call serves only to run the pending work from the
        // tab switch. A refetch that takes longer is polled by the caller, as distanceRules does.
        waitFor(() -> true);
        // The adapter is read rather than the child views, so rows not yet laid out are counted
        // too.
        MeetingFinderActivity.MeetingListAdapter adapter = (MeetingFinderActivity.MeetingListAdapter) ((RecyclerView) finder.findViewById(R.id.recycler_view)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).meetingName);
        }
        return names;
    }

    /**
     * Pulls meeting_name from each meeting map of a raw server reply, keeping the server's order.
     */
    private static List<String> names(List<Map<String, Object>> meetings) {
        List<String> names = new ArrayList<>();
        meetings.forEach(m -> names.add((String) m.get("meeting_name")));
        return names;
    }

    /** Starts the finder as the More item does and picks the place found for "Springfield" (the geocoder's answer is the host's part). */
    private MeetingFinderActivity searchSpringfield() {
        // the user allowed calendar access earlier; the location prompt stays unanswered
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        MeetingFinderActivity finder = start(MeetingFinderActivity.class, new Intent());
        ((SearchView) finder.findViewById(R.id.search_view)).setIconified(false);
        // Opening the search view shows the "search" dialog.
        DialogFragment search = shown(finder, "search");
        Address place = new Address(Locale.US);
        place.setLatitude(39.78);
        place.setLongitude(-89.65);
        place.setAddressLine(0, "Springfield, IL");
        // The dialog's mGeocoder field is reached by reflection, and its shadow is told to return
        // this one address.
        shadowOf((Geocoder) ReflectionHelpers.getField(search, "mGeocoder")).setFromLocation(List.of(place));
        ((SearchView) search.getView().findViewById(R.id.search_view)).setQuery("Springfield", true);
        RecyclerView places = search.getView().findViewById(R.id.recycler_view);
        // The one address appears as a single row, which is tapped to set the place the finder
        // searches around.
        waitFor(() -> places.getChildCount() == 1);
        places.getChildAt(0).performClick();

        return finder;
    }

    /** Tuesday's one meeting, tapped in the list. */
    private DialogFragment tuesdayMeeting(MeetingFinderActivity finder) {
        finder.<TabLayout>findViewById(R.id.dow_tab_layout).getTabAt(2).select();
        RecyclerView list = finder.findViewById(R.id.recycler_view);
        // Waits for exactly one row, which holds only while no filter hides Tuesday's meeting.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        return shown(finder, "meeting_detail");
    }

    /** The dialog the activity shows last under the tag, once it is on screen. */
    private DialogFragment shown(FragmentActivity activity, String tag) {
        // A fragment can be found by its tag before its view exists; callers use getView right
        // away, so both are awaited.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The device's calendar provider: one calendar, and the events added to it. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Holds the values of each insert in call order; it is package-private so the tests can
         * read it.
         */
        final List<ContentValues> events = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Ignores the URI and the selection and returns one row holding 7. MatrixCursor.addRow
            // rejects a row whose length differs from the projection's, so this works only for a
            // one-column projection.
            MatrixCursor calendars = new MatrixCursor(projection);
            calendars.addRow(new Object[]{7});
            return calendars;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            events.add(values);
            // The returned id is the count after adding, so the first insert yields an id of 1.
            return ContentUris.withAppendedId(uri, events.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
