package com.teldatia.meetingFinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.teldatia.R;
import com.teldatia.ServerTest;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Locale;

/** J1: meetings near a place the user searched, by day, narrowed by the filters. */
public class MeetingFinderTest extends ServerTest {

    @Test
    public void findsMeetingsNearAPlaceByDayAndFilters() throws Exception {
        signedIn("alex@example.com");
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

    /** The dialog the activity shows last under the tag, once it is on screen. */
    private DialogFragment shown(FragmentActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
