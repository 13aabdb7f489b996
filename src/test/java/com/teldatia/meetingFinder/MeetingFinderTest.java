package com.teldatia.meetingFinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.util.Segmented1To10Scale;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/** J1: meetings near a place the user searched, by day, narrowed by the filters. */
public class MeetingFinderTest extends ServerTest {

    @Test
    public void findsMeetingsNearAPlaceByDayAndFilters() throws Exception {
        signedIn("alex@example.com");
        MeetingFinderActivity finder = searchSpringfield();
        RecyclerView list = finder.findViewById(R.id.recycler_view);
        finder.<TabLayout>findViewById(R.id.dow_tab_layout).getTabAt(2).select();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Tuesday Night Group", ((TextView) list.getChildAt(0).findViewById(R.id.meeting_name)).getText().toString());
        finder.<TabLayout>findViewById(R.id.dow_tab_layout).getTabAt(6).select();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Saturday Morning Tools", ((TextView) list.getChildAt(0).findViewById(R.id.meeting_name)).getText().toString());

        // Only meetings with a speaker: Saturday's has none
        shadowOf(finder).clickMenuItem(R.id.filter);
        DialogFragment filters = shown(finder, "filters");
        ViewGroup tags = filters.getView().findViewById(R.id.tags_section);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((CheckBox) tags.getChildAt(i)).getText().toString().equals("speaker")) {
                tags.getChildAt(i).performClick();
            }
        }
        filters.getView().findViewById(R.id.done_button).performClick();
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void bookmarksAMeetingAndDeletesTheBookmark() throws Exception {
        signedIn("alex@example.com");
        MeetingFinderActivity finder = searchSpringfield();
        DialogFragment detail = tuesdayMeeting(finder);
        detail.getView().findViewById(R.id.bookmarkButton).performClick();
        waitFor(() -> !detail.getView().findViewById(R.id.bookmarkButton).isEnabled());
        Map<String, Object> bookmark = server.rows("meeting_bookmark").get(0);
        assertEquals("Tuesday Night Group", ((Map<?, ?>) bookmark.get("meeting")).get("meeting_name"));
        assertEquals("1930", bookmark.get("time_HHmm"));
        detail.getView().findViewById(R.id.closeButton).performClick();

        finder.findViewById(R.id.bookmarks_button).performClick();
        DialogFragment bookmarks = shown(finder, "bookmarks");
        bookmarks.getView().<TabLayout>findViewById(R.id.dow_tab_layout).getTabAt(2).select();
        RecyclerView list = bookmarks.getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.meeting_name) != null);
        list.getChildAt(0).performClick();
        DialogFragment bookmarked = shown(finder, "meeting_detail");
        Toolbar toolbar = bookmarked.getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        waitFor(() -> server.rows("meeting_bookmark").isEmpty());
        waitFor(() -> list.getChildAt(0).findViewById(R.id.meeting_name) == null);
    }

    @Test
    public void checksInAtAMeeting() throws Exception {
        signedIn("alex@example.com");
        DialogFragment detail = tuesdayMeeting(searchSpringfield());
        detail.getView().findViewById(R.id.checkInButton).performClick();
        DialogFragment checkIn = shown(detail.getActivity(), "meeting_detail");
        ((Segmented1To10Scale) checkIn.getView().findViewById(R.id.feeling_after_selector)).selectValue(8);
        ((TextView) checkIn.getView().findViewById(R.id.thoughts_edit)).setText("Good share tonight");
        checkIn.getView().findViewById(R.id.done_button).performClick();
        waitFor(() -> server.rows("support_meeting_checkin").size() == 1);
        Map<String, Object> row = server.rows("support_meeting_checkin").get(0);
        assertEquals("Tuesday Night Group", ((Map<?, ?>) row.get("meeting")).get("meeting_name"));
        assertEquals(2, row.get("day_of_week"));
        assertEquals(8, row.get("feeling_after_1_to_10"));
        assertEquals("Good share tonight", row.get("notes_and_thoughts"));
        waitFor(() -> checkIn.getView().findViewById(R.id.post_log_layout).getVisibility() == View.VISIBLE);
    }

    /** Starts the finder as the More item does and picks the place found for "Springfield" (the geocoder's answer is the host's part). */
    private MeetingFinderActivity searchSpringfield() {
        // the user allowed calendar access earlier; the location prompt stays unanswered
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        MeetingFinderActivity finder = start(MeetingFinderActivity.class, new Intent());
        ((SearchView) finder.findViewById(R.id.search_view)).setIconified(false);
        DialogFragment search = shown(finder, "search");
        Address place = new Address(Locale.US);
        place.setLatitude(39.78);
        place.setLongitude(-89.65);
        place.setAddressLine(0, "Springfield, IL");
        shadowOf((Geocoder) ReflectionHelpers.getField(search, "mGeocoder")).setFromLocation(List.of(place));
        ((SearchView) search.getView().findViewById(R.id.search_view)).setQuery("Springfield", true);
        RecyclerView places = search.getView().findViewById(R.id.recycler_view);
        waitFor(() -> places.getChildCount() == 1);
        places.getChildAt(0).performClick();

        return finder;
    }

    /** Tuesday's one meeting, tapped in the list. */
    private DialogFragment tuesdayMeeting(MeetingFinderActivity finder) {
        finder.<TabLayout>findViewById(R.id.dow_tab_layout).getTabAt(2).select();
        RecyclerView list = finder.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        return shown(finder, "meeting_detail");
    }

    /** The dialog the activity shows last under the tag, once it is on screen. */
    private DialogFragment shown(FragmentActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
