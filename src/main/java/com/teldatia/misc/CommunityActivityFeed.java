/*
 * Shows a paged feed of community activity in a list, loading the newest 20 entries first, then
 * older pages below the last real entry and newer ones above the first. One shared entries list
 * backs the adapter; each callback edits it in place and calls notifyDataSetChanged, and a single
 * loading entry stays at its end until an empty older page arrives. Each entry's secondsAgo is
 * aged every 20 seconds against its epochReference, so relative times stay current without
 * refetching. Two busy flags stop overlapping top or bottom requests.
 */
package com.teldatia.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.R;
import com.teldatia.databinding.CommunityActivityFeedBinding;
import com.teldatia.jsonmapped.CommunityActivityFeedData;
import com.teldatia.jsonmapped.CommunityActivityFeedEntry;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;
import org.ocpsoft.pretty.time.TimeUnit;
import org.ocpsoft.pretty.time.units.JustNow;

/**
 * Activity feed list. Once the first page loads, entries ends with one blank loading entry until the
 * oldest entry has been reached.
 * Pull-to-refresh and the refresh menu prepend newer entries, and reaching the loading row appends
 * older ones.
 */
public class CommunityActivityFeed extends RRNoDrawActivity implements SwipeRefreshLayout.OnRefreshListener  {

    private CommunityActivityFeedBinding binding;
    /**
     * The same list object the Adapter holds, so in-place edits here show after
     * notifyDataSetChanged; null until the first page succeeds.
     */
    private ArrayList<CommunityActivityFeedEntry> entries;

    /**
     * Handles the first page; on failure the throbber is hidden and the retry reruns getData,
     * which reissues the 20-entry request.
     */
    private SAHTTPDelegate<CommunityActivityFeedData> dataHandler = new SAHTTPDelegate<CommunityActivityFeedData>() {

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType type, String errMsg, int statusCode) {

            binding.throbberLayout.throbber.setVisibility(View.GONE);

            genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                @Override
                public void retry() {
                    CommunityActivityFeed.this.getData();
                }
            });
        }

        @Override
        public void requestSuccess(CommunityActivityFeedData response, int statusCode) {

            binding.throbberLayout.throbber.setVisibility(View.GONE);

            // The response list becomes the backing list itself, so the loading entry added below
            // lives in it too.
            entries = response.entries;

            // Stamps each entry with its arrival second; updateTimes later adds the seconds passed
            // since this stamp to secondsAgo.
            long nowInSec = System.currentTimeMillis() / 1000;

            for (CommunityActivityFeedEntry entry : response.entries) {
                entry.epochReference = nowInSec;
            }

            // Add an entry for the loading view
            CommunityActivityFeedEntry blankEntry = new CommunityActivityFeedEntry();
            // The loading row marks where older pages go; getMoreBottom reads the entry just above
            // it.
            blankEntry.isLoadingEntry = true;
            entries.add(blankEntry);

            // Builds a new adapter over this list and makes the list visible.
            setupList();

            // Starts the 20-second loop that keeps the relative times current.
            updateTimesDelayed(20);

            // Fetches the next older page at once; the gettingMoreBottom flag keeps the loading
            // row's own getView call from sending a duplicate.
            getMoreBottom();
        }
    };

    Handler handler = new Handler();

    /**
     * Handles newer entries for pull-to-refresh and the refresh menu; both outcomes clear the busy
     * flag and both indicators so another refresh can start.
     */
    private SAHTTPDelegate<CommunityActivityFeedData> getMoreTopHandler = new SAHTTPDelegate<CommunityActivityFeedData>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType type, String errMsg, int statusCode) {
            gettingMoreTop = false;
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void requestSuccess(CommunityActivityFeedData response, int statusCode) {
            gettingMoreTop = false;
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);

            // A missing or empty page, or a list not yet loaded, leaves the list untouched.
            if (response.entries == null) return;
            if (response.entries.isEmpty()) return;
            if (entries.isEmpty()) return;

            long nowInSec = System.currentTimeMillis() / 1000;

            for (CommunityActivityFeedEntry entry : response.entries) {
                entry.epochReference = nowInSec;
            }

            // Prepend entries from feed to top of entries array
            entries.addAll(0, response.entries);

            // The adapter wraps this same list, so notifying is enough and no new adapter is
            // built.
            BaseAdapter adapter = (BaseAdapter) binding.listView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Failure only clears the flag, so the loading row stays and the next time it is drawn it
     * requests again.
     */
    private SAHTTPDelegate<CommunityActivityFeedData> getMoreBottomHandler = new SAHTTPDelegate<CommunityActivityFeedData>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType type, String errMsg, int statusCode) {
            gettingMoreBottom = false;
        }

        @Override
        public void requestSuccess(CommunityActivityFeedData response, int statusCode) {
            gettingMoreBottom = false;

            if (response.entries == null) return;
            if (response.entries.isEmpty()) {
                // Oldest entry reached, so drop the loading row
                if (!entries.isEmpty() && entries.get(entries.size()-1).isLoadingEntry) {
                    entries.remove(entries.size()-1);
                    ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
                }
                return;
            }
            // From here the last element is taken to be the loading entry.
            if (entries.isEmpty()) return;

            long nowInSec = System.currentTimeMillis() / 1000;

            for (CommunityActivityFeedEntry entry : response.entries) {
                entry.epochReference = nowInSec;
            }

            // Get blank entry from bottom of array and hold onto it
            CommunityActivityFeedEntry blankEntry = entries.get(entries.size()-1);
            // Lifting the loading entry off and re-adding it keeps it last, e.g. [a, b, loading]
            // plus page [c, d] becomes [a, b, c, d, loading].
            entries.remove(entries.size()-1);

            // Append entries from feed to bottom of entries array
            entries.addAll(response.entries);

            // Re-add blank entry to bottom of entries array
            entries.add(blankEntry);

            BaseAdapter adapter = (BaseAdapter) binding.listView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Busy flags, set before a request is sent and cleared in both outcomes of its handler.
     */
    private boolean gettingMoreBottom = false;
    private boolean gettingMoreTop    = false;

    /**
     * Requests the newest 20 entries with no id bound, showing the throbber through
     * setVisibleWithDelay.
     */
    private void getData() {

        ObjectNode requestInfo = (new ObjectMapper()).createObjectNode();
        requestInfo.put("max_cnt", 20);

        new SAHTTPRequest<>("community_activity_feed_entries", requestInfo, dataHandler, 0, CommunityActivityFeedData.class, app);

        binding.throbberLayout.throbber.setVisibleWithDelay();
    }

    /**
     * Requests up to 50 entries older than the last real entry. Runs after the first page loads
     * and whenever the loading row is drawn, so the flag is what keeps repeated draws to one
     * request.
     */
    private void getMoreBottom() {

        // Nothing to page from when only the loading entry is present
        if (gettingMoreBottom || entries.size() < 2) return;

        gettingMoreBottom = true;

        ObjectNode requestInfo = (new ObjectMapper()).createObjectNode();
        // The last item in entries will always be the "load more entries" template, so -2
        requestInfo.put("max_id", entries.get(entries.size()-2).ref);
        requestInfo.put("max_cnt", 50);
        new SAHTTPRequest<>("community_activity_feed_entries", requestInfo, getMoreBottomHandler, 0, CommunityActivityFeedData.class, app);
    }

    /**
     * Requests entries newer than the first one in the list; when busy or not yet loaded it only
     * clears the indicators that onRefresh or the menu may have turned on.
     */
    private void getMoreTop() {

        // Make sure at least first round of data has loaded
        if (gettingMoreTop || (entries == null) || entries.isEmpty()) {
            // Turn off refresh indicator and throbber (these are turned on elsewhere)
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            return;
        }

        gettingMoreTop = true;

        ObjectNode requestInfo = (new ObjectMapper()).createObjectNode();
        // One past the newest ref, e.g. newest ref 500 asks from 501 up; no max_cnt is sent on
        // this request.
        requestInfo.put("min_id", entries.get(0).ref + 1);
        new SAHTTPRequest<>("community_activity_feed_entries", requestInfo, getMoreTopHandler, 0, CommunityActivityFeedData.class, app);
    }

    /**
     * Attaches a fresh Adapter over the current entries list; each successful first-page load
     * replaces the previous one.
     */
    private void setupList() {

        binding.listView.setVisibility(View.VISIBLE);

        Adapter arrayAdapter = new Adapter(this, entries);
        binding.listView.setAdapter(arrayAdapter);
    }

    /**
     * Ages every entry by the seconds since its epochReference, then restamps it, e.g. secondsAgo
     * 90 stamped at 1000 and run at 1020 becomes 110 stamped at 1020. It then schedules itself
     * again, a loop that ends only when onDestroy clears the handler.
     */
    private void updateTimes() {

        if (entries == null) return;

        long nowInSec = System.currentTimeMillis() / 1000;

        for (CommunityActivityFeedEntry entry : entries) {
            entry.secondsAgo += nowInSec - entry.epochReference;
            entry.epochReference = nowInSec;
        }

        // Reload data
        BaseAdapter adapter = (BaseAdapter) binding.listView.getAdapter();
        adapter.notifyDataSetChanged();

        // Run the next update
        updateTimesDelayed(20);
    }

    /**
     * Posts updateTimes on the activity's handler after delaySecs seconds, converted to
     * milliseconds.
     */
    private void updateTimesDelayed(int delaySecs) {
        handler.postDelayed(new Runnable() {
            public void run() {
                updateTimes();
            }
        }, delaySecs * 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CommunityActivityFeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.activity_title_activity_feed));
        registerThrobber(binding.throbberLayout.throbber);

        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // The first load starts before the list is hidden; setupList makes it visible once data
        // arrives.
        getData();

        binding.listView.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.refresh_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Shows the throbber and loads newer entries; getMoreTop hides it again if it cannot
            // start.
            case R.id.popover_menu_item_refresh:
                binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
                getMoreTop();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Two row kinds: the loading row, which triggers the next older page whenever drawn, and entry
     * rows, which reuse rowView when given one.
     */
    private class Adapter extends ArrayAdapter<CommunityActivityFeedEntry> {

        private final Context context;
        private final ArrayList<CommunityActivityFeedEntry> entries;
        @SuppressLint("SimpleDateFormat")
        private SimpleDateFormat weekdayFormatter = new SimpleDateFormat("EEE");

        public Adapter(Context context, ArrayList<CommunityActivityFeedEntry> entries) {
            super(context, R.layout.community_coping_tactic, entries);
            this.context = context;
            this.entries = entries;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * Type 0 is the loading row and 1 an entry row, so a recycled view passed in for an entry
         * row came from an entry row.
         */
        @Override
        public int getItemViewType(int position) {

            if (entries.get(position).isLoadingEntry) {
                return 0;
            } else {
                return 1;
            }
        }

        /**
         * A negative secondsAgo puts the date after the reference and yields a "from now" phrase;
         * any such text becomes the moments_ago string.
         */
        private String fixFuture(String str) {

            if (str.contains("from now")) {
                str = getString(R.string.moments_ago);
            }

            return str;
        }

        /**
         * Fills the seven slots tagged day0..day6 and smile0..smile6; the first smileyCount smiles
         * are visible and the rest invisible, so the layout keeps its spacing. A count of zero or
         * less hides the whole box.
         */
        private void setupStreakBox(View streakBox, int smileyCount, int firstDayOfWeek) {

            // Remove streak box if no smilies
            if (smileyCount <= 0) {
                streakBox.setVisibility(View.GONE);
                return;
            }

            streakBox.setVisibility(View.VISIBLE);

            for (int i = 0; i < 7; i++) {
                TextView tv = (TextView) streakBox.findViewWithTag(String.format(Locale.US, "day%d", i));
                View v = streakBox.findViewWithTag(String.format(Locale.US, "smile%d", i));

                v.setVisibility((i < smileyCount) ? View.VISIBLE : View.INVISIBLE);

                // Find weekday label using same mechanism from calendar
                int day = firstDayOfWeek + i;
                // Wraps the seven-day cycle: firstDayOfWeek 3 with i 5 gives 8, which becomes 1,
                // Calendar.SUNDAY.
                if (day > 7) day -= 7;

                // Don't draw label for weekday that don't exist in this scheme
                if ((day < Calendar.SUNDAY) || (day > Calendar.SATURDAY)) continue;

                // Step forward from today, at most a week, to reach that weekday
                Calendar calendarDay = Calendar.getInstance();
                // Takes at most six steps, since one of any seven consecutive days matches; "EEE"
                // then gives the abbreviated weekday name in the default locale.
                while (calendarDay.get(Calendar.DAY_OF_WEEK) != day) {
                    calendarDay.add(Calendar.DATE, 1);
                }

                tv.setText(weekdayFormatter.format(calendarDay.getTime()));
            }
        }

        @NonNull
        @Override
        public View getView(int position, View rowView, @NonNull ViewGroup parent) {

            CommunityActivityFeedEntry entry = entries.get(position);

            // Display loading view if necessary
            if (entry.isLoadingEntry) {
                // Get more entries when this row is about to display
                getMoreBottom();

                // The loading row ignores rowView and inflates a new view each time.
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                return inflater.inflate(R.layout.community_activity_feed_loading_entry, parent, false);
            }

            if(rowView == null) {
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.community_activity_feed_entry, parent, false);
            }

            ImageView imageViewStarAward = rowView.findViewById(R.id.starAward);
            ImageView imageViewAvatar    = rowView.findViewById(R.id.avatar);
            TextView textViewAlias       = rowView.findViewById(R.id.alias);
            TextView textViewLocation    = rowView.findViewById(R.id.location);
            TextView textViewLogCount    = rowView.findViewById(R.id.logCount);
            TextView textViewTimeAgo     = rowView.findViewById(R.id.timeAgoLabel);
            TextView textViewPrimary     = rowView.findViewById(R.id.primaryDescription);
            TextView textViewSecondary   = rowView.findViewById(R.id.secondaryDescription);
            LinearLayout streakBox       = rowView.findViewById(R.id.streakBox);

            // getIdentifier returns 0 when no drawable has that name, which falls back to
            // avatar_no_bg_14 below.
            int avatarId = getResources().getIdentifier("drawable/avatar_no_bg_" + entry.avatarId, null, getPackageName());

            if (entry.isCurrentUser) {
                // For the current user a stored patient_avatar_id replaces the entry's avatar; -1
                // means none is stored.
                int patientAvatarId = app.conf().getInt("patient_avatar_id", -1);
                if (patientAvatarId != -1) {
                    avatarId = getResources().getIdentifier("drawable/avatar_no_bg_" + patientAvatarId, null, getPackageName());
                }
            }

            if (avatarId == 0) {
                imageViewAvatar.setImageResource(R.drawable.avatar_no_bg_14);
            } else {
                imageViewAvatar.setImageResource(avatarId);
            }

            textViewAlias.setText((entry.alias == null) ? "" : entry.alias);

            if (entry.isCurrentUser) {
                textViewAlias.setText(R.string.you);
            }

            textViewLocation.setText((entry.location == null) ? "" : entry.location);

            // Exactly 1 uses the singular string; any other count, zero included, is formatted
            // into x_logs.
            if(entry.logCount == 1) {
                textViewLogCount.setText(getString(R.string.one_log));
            } else {
                textViewLogCount.setText(String.format(getString(R.string.x_logs), entry.logCount));
            }

            // Measures from the Unix epoch: the entry sits secondsAgo seconds before it, e.g. 300
            // gives Date(-300000), five minutes ago. JustNow is widened to 60000 ms so any gap
            // under a minute uses that unit.
            PrettyTime p = new PrettyTime(new Date(0));
            for (TimeUnit t: p.getUnits()) {
                if (t instanceof JustNow) {
                    ((JustNow)t).setMaxQuantity(60000);
                }
            }

            String formattedDate = p.format(new Date(-1000 * entry.secondsAgo));

            textViewTimeAgo.setText(fixFuture(formattedDate));
            textViewPrimary.setText(entry.primaryDesc);
            textViewSecondary.setText(entry.secondaryDesc);

            setupStreakBox(streakBox, entry.smileyCount, entry.smileyFirstDayJava());

            // The star shows only for smileyCount 7 or more and starValue from 2 to 12; then star_
            // plus the value is looked up by name.
            if ((entry.smileyCount < 7) || (entry.starValue < 2) || (entry.starValue > 12)) {
                imageViewStarAward.setVisibility(View.GONE);
            } else {
                imageViewStarAward.setVisibility(View.VISIBLE);
                imageViewStarAward.setImageResource(getResources().getIdentifier("drawable/star_" + entry.starValue, null, getPackageName()));
            }

            return rowView;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh takes the same path as the refresh menu item.
        getMoreTop();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending updateTimes post so the loop stops with the activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
