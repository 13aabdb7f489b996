/*
 * Finds support meetings near a location and shows them either as a list for one weekday or as
 * colored, clustered markers on a map. The search location comes from the device's last known fix,
 * from a place picked in the search field, or from the center of the visible map. Each new
 * location triggers a server fetch of meetings within a distance. The response is filtered by
 * program, tags and time of day into seven per-day lists, which both the list adapter and the map
 * markers read for the selected tab. Bookmarks and filter options load once at creation, and
 * bookmark changes are pushed to registered listeners. The map is built lazily the first time the
 * user switches to it, and code that touches the map checks mapFragment first.
 */
package com.teldatia.meetingFinder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.teldatia.R;
import com.teldatia.databinding.ActivityMeetingFinderBinding;
import com.teldatia.helpers.Distance;
import com.teldatia.jsonmapped.meetingFinder.Bookmark;
import com.teldatia.jsonmapped.meetingFinder.BookmarkAndFilterOptionsResponse;
import com.teldatia.jsonmapped.meetingFinder.Meeting;
import com.teldatia.jsonmapped.meetingFinder.MeetingsForLocationResponse;
import com.teldatia.jsonmapped.meetingFinder.ScheduledTime;
import com.teldatia.jsonmapped.meetingFinder.SupportProgramType;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.misc.Application;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.HorizontalCardHelper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.location.SearchLocation;
import com.teldatia.util.location.SearchLocationFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MeetingFinderActivity extends RRNoDrawActivity implements SearchLocationFragment.OnSearchLocationSelectedListener,
        BookmarkEventListener, MeetingFilters.OnFiltersChangedListener, ClusterManager.OnClusterClickListener<MeetingClusterItem>, ClusterManager.OnClusterItemClickListener<MeetingClusterItem> {
    private static final String TAG = "MeetingFinderActivity";
    /**
     * Days per week and the size of mMeetingsByDOW; scheduled times whose recurringDayOfWeek falls
     * outside 0..6 are dropped when grouping.
     */
    private static final int NUM_DOW = 7;

    /**
     * Request code sent with the location permission prompt in onCreate.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 4;
    /**
     * Padding in pixels around the marker bounds when the camera is fitted to all of a day's
     * meetings.
     */
    private static final int MAP_PADDING_PX = 100;

    private ActivityMeetingFinderBinding binding;

    /**
     * Selected weekday index, kept equal to the selected tab position and read by the list
     * adapter, the map markers and the detail dialog.
     */
    private int mDow;
    /**
     * Radius the server reports for the meetings now in mAllMeetings, null before the first
     * successful fetch; onFiltersChanged compares it with the current filter distance to choose
     * between a local refilter and a refetch.
     */
    private Long mDistanceMetersForMeetings;
    /**
     * Radius set by the map search button, from the visible center to the northeast corner; while
     * non-null it wins over the filter distance and stops updateMapMarkers from moving the camera.
     * A change to a distance filter clears it.
     */
    private Long mOverrideFilterDistanceMeters = null;

    /**
     * Null until the bookmarks request succeeds; the bookmarks button, isBookmarked and
     * deleteBookmark all read it.
     */
    private ArrayList<Bookmark> mBookmarks;

    private ArrayList<String> mAllFilterTags;
    private ArrayList<SupportProgramType> mAllSupportProgramTypes;

    /**
     * Each listener receives the whole bookmark list after every update or deletion.
     */
    private ArrayList<BookmarksChangedListener> mBookmarkListeners = new ArrayList<>();

    private MeetingFilters mMeetingFilters;
    private SearchLocation mSearchLocation;
    private ArrayList<Meeting> mAllMeetings;
    /**
     * Seven lists indexed by day. setAndFilterMeetings replaces the outer list instead of clearing
     * it, so the list adapter must be given the new reference through setMeetingsByDow after each
     * regroup.
     */
    private ArrayList<ArrayList<Meeting>> mMeetingsByDOW;

    private MeetingListAdapter mListAdapter;
    private SelectedMeetingMapAdapter mMapAdapter;

    private OnMeetingClickedListener mOnMeetingClickedListener;

    /**
     * Null until the user first switches to the map; it acts as the flag that the map and
     * mMapAdapter have been set up.
     */
    protected SupportMapFragment mapFragment;
    /**
     * Created on the first map-ready callback in updateMapMarkers and reused after that, so
     * listeners, renderer and algorithm are attached only once.
     */
    private ClusterManager<MeetingClusterItem> mClusterManager;

    /**
     * Starts true, matching the initial layout where the list is visible and the map is hidden.
     */
    private boolean mIsListShowing = true;
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener;

    //region bookmarks
    @Override
    public void addBookmarksChangedListener(BookmarksChangedListener listener) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        mBookmarkListeners.add(listener);
    }

    @Override
    public void removeBookmarksChangedListener(BookmarksChangedListener listener) {
        mBookmarkListeners.remove(listener);
    }

    /**
     * Sends no parameters. On failure the generic retry handler re-issues the whole request. On
     * success it stores the bookmarks, the tags and the program types used by the filter dialog
     * and by getColor. Markers already built before this returns keep the gray fallback color
     * until the next marker update.
     */
    private void fetchBookmarksAndFilterOptions() {
        new SAHTTPRequest<>("recovery_path/get_support_meeting_bookmarks_and_filter_options", null, new SAHTTPDelegate<BookmarkAndFilterOptionsResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String failureMessage, int failureErrorCode) {
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchBookmarksAndFilterOptions();
                    }
                });
            }

            @Override
            public void requestSuccess(BookmarkAndFilterOptionsResponse response, int responseHTTPStatusCode) {
                mBookmarks = response.bookmarks;

                mAllFilterTags = response.allFilterTags;
                mAllSupportProgramTypes = response.allProgramTypes;
            }
        }, 0, BookmarkAndFilterOptionsResponse.class, app);
    }

    @Override
    public void updateBookmarks(ArrayList<Bookmark> bookmarks) {
        mBookmarks = bookmarks;
        for (BookmarksChangedListener listener : mBookmarkListeners) {
            listener.updateBookmarks(mBookmarks);
        }
    }

    @Override
    public void deleteBookmark(int bookmarkId) {
        for (Iterator<Bookmark> iterator = mBookmarks.iterator(); iterator.hasNext(); ) {
            Bookmark bookmark = iterator.next();
            if (bookmark.id == bookmarkId) {
                iterator.remove();
                break;
            }
        }
        for (BookmarksChangedListener listener : mBookmarkListeners) {
            listener.updateBookmarks(mBookmarks);
        }
    }
    //endregion

    //region Activity Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMeetingFinderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.meeting_finder));

        // The prompt appears only when neither fine nor coarse location is granted; coarse alone
        // is enough to go straight to fetchLastLocation.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        } else {
            fetchLastLocation();
        }

        // The filters must exist before onResume registers this activity as their listener and
        // before any fetch reads the distance from them.
        mMeetingFilters = new MeetingFilters(this);
        fetchBookmarksAndFilterOptions();

        // The tab is selected before onResume attaches mOnTabSelectedListener, so this select
        // fires no listener; mDow is set directly instead.
        mDow = DateHelper.dow();
        TabLayout.Tab firstTab = binding.dowTabLayout.getRoot().getTabAt(mDow);
        firstTab.select();

        // Seven empty lists let the list adapter report zero items for any day before the first
        // fetch finishes.
        initializeMeetingsByDOW();

        // Shared by the list and map adapters; it opens the detail dialog with the current day,
        // the meeting, the search location and whether the meeting is bookmarked.
        mOnMeetingClickedListener = new MeetingFinderActivity.OnMeetingClickedListener() {
            @Override
            public void onMeetingClicked(Meeting meeting) {
                MeetingDetailDialogFragment dialog = new MeetingDetailDialogFragment();
                Bundle args = new Bundle();
                args.putInt("dow_arg", mDow);
                args.putParcelable("meeting_arg", meeting);
                args.putParcelable("search_location_arg", mSearchLocation);
                args.putBoolean("is_bookmarked_arg", isBookmarked(meeting));
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager().beginTransaction(), "meeting_detail");
            }
        };

        mListAdapter = new MeetingFinderActivity.MeetingListAdapter(this, mMeetingsByDOW, mDow, mOnMeetingClickedListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mListAdapter);

        Drawable divider_line = getResources().getDrawable(R.drawable.grey_line);
        RecyclerView.ItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration(divider_line);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // Switching tabs changes mDow, redraws the list for that day and, once the map exists,
        // rebuilds its markers.
        mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mDow = tab.getPosition();
                if (mListAdapter != null) {
                    mListAdapter.setDOW(mDow);
                }
                if (mapFragment != null) {
                    updateMapMarkers();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };

        // Focus is cleared first so the picker does not open at once. Later focus opens
        // SearchLocationFragment, whose choice comes back through searchLocationSelected.
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SearchLocationFragment searchLocationFragment = new SearchLocationFragment();
                    searchLocationFragment.show(getSupportFragmentManager().beginTransaction(), "search");
                }
            }
        });

        // Searches the area now on screen: the center of the visible bounds becomes the search
        // location, and the center-to-corner distance becomes the radius. For example, 5000.7 m
        // between center and northeast corner becomes an override of 5000, because the cast to
        // long truncates.
        binding.searchMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapFragment != null) {
                    mapFragment.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            Projection projection = googleMap.getProjection();
                            VisibleRegion visibleRegion = projection.getVisibleRegion();
                            LatLngBounds bounds = visibleRegion.latLngBounds;
                            SearchLocation mapCenterLocation = new SearchLocation(bounds.getCenter());
                            mapCenterLocation.title = getString(R.string.map_center);

                            mOverrideFilterDistanceMeters = (long) Distance.calculateDistanceInMeters(bounds.getCenter(), bounds.northeast);
                            Log.d(TAG, "Override filter distance meters: " + mOverrideFilterDistanceMeters);

                            searchLocationSelected(mapCenterLocation);
                        }
                    });
                }
            }
        });

        binding.bookmarksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A centered toast replaces the dialog while bookmarks are still null or empty.
                if (mBookmarks == null || mBookmarks.isEmpty()) {
                    Toast toast = Toast.makeText(MeetingFinderActivity.this, getString(R.string.no_bookmarks_yet), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                BookmarksDialogFragment dialog = new BookmarksDialogFragment();
                Bundle args = new Bundle();
                args.putParcelableArrayList("bookmarks_arg", mBookmarks);
                args.putParcelable("search_location_arg", mSearchLocation);
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager().beginTransaction(), "bookmarks");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tab and filter listeners are removed here and added back in onResume, so changes
        // made while paused do not trigger fetches or redraws.
        binding.dowTabLayout.getRoot().removeOnTabSelectedListener(mOnTabSelectedListener);
        mMeetingFilters.removeOnFiltersChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.dowTabLayout.getRoot().addOnTabSelectedListener(mOnTabSelectedListener);
        mMeetingFilters.addOnFiltersChangedListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Only fine location is requested, so the first result is the one that counts; an empty
        // result array is ignored.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchLastLocation();
        }
    }
    //endregion

    //region Data Fetch + Processing
    private void fetchMeetingsForLocation() {
        // Body holds latitude, longitude and distance_meters; mSearchLocation must already be set,
        // since every caller reaches this after it has been assigned.
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("latitude", mSearchLocation.latitude);
        params.put("longitude", mSearchLocation.longitude);
        params.put("distance_meters", getFilterDistanceInMeters());

        // The throbber is hidden again in both the failure and success callbacks.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("recovery_path/get_support_meetings_for_location", params, new SAHTTPDelegate<MeetingsForLocationResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String failureMessage, int failureErrorCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchMeetingsForLocation();
                    }
                });
            }

            @Override
            public void requestSuccess(MeetingsForLocationResponse response, int responseHTTPStatusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // Stores the radius the server used, then regroups the meetings. The new per-day
                // lists must be handed to the list adapter, because setAndFilterMeetings allocates
                // them fresh. Once the map exists, the cards get the new search location and the
                // markers are rebuilt.
                mDistanceMetersForMeetings = response.distanceMeters;
                mAllMeetings = response.meetings;
                setAndFilterMeetings();
                mListAdapter.setMeetingsByDow(mMeetingsByDOW);
                if (mapFragment != null) {
                    mMapAdapter.setSearchLocation(mSearchLocation);
                    updateMapMarkers();
                }
            }
        }, 0, MeetingsForLocationResponse.class, app);
    }

    @SuppressLint("MissingPermission")
    private void fetchLastLocation() {
        // getLastLocation can succeed with a null location when the device has no recent fix. In
        // that case a dialog is shown and no meetings are fetched; the user can still search for a
        // place.
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MeetingFinderActivity.this)
                                    .setTitle(R.string.current_location_not_found)
                                    .setMessage(R.string.turn_on_location_for_better_search_results)
                                    .setNeutralButton(R.string.ok, null)
                                    .setCancelable(true);
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            return;
                        }
                        // Title and details both use the same label for the device position.
                        mSearchLocation = new SearchLocation(location);
                        mSearchLocation.title = getString(R.string.current_location);
                        mSearchLocation.details = getString(R.string.current_location);
                        fetchMeetingsForLocation();
                    }
                });
    }

    @Override
    public void onFiltersChanged(String key) {
        if (mMeetingFilters.isDistanceKey(key)) {
            mOverrideFilterDistanceMeters = null;
        }
        // Long.equals compares values; a null mDistanceMetersForMeetings, meaning no fetch yet,
        // always goes to the refetch branch.
        if (mDistanceMetersForMeetings != null && mDistanceMetersForMeetings.equals(getFilterDistanceInMeters())) {
            setAndFilterMeetings();
            mListAdapter.setMeetingsByDow(mMeetingsByDOW);
            if (mapFragment != null) {
                updateMapMarkers();
            }
        } else if (mSearchLocation != null) {
            fetchMeetingsForLocation();
        }
    }
    //endregion

    //region View Actions
    private boolean isListShowing() {
        return mIsListShowing;
    }

    private void setListShowing(boolean listShowing) {
        this.mIsListShowing = listShowing;
    }

    /**
     * The dialog receives all known tags and program types, which are null until the options
     * request succeeds, and a flag for whether a map-area radius is overriding the distance
     * filter.
     */
    private void showFilterDialog() {
        FiltersDialogFragment filtersDialogFragment = new FiltersDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("tags_arg", mAllFilterTags);
        args.putParcelableArrayList("program_types_arg", mAllSupportProgramTypes);
        args.putBoolean("has_distance_override_arg", mOverrideFilterDistanceMeters != null);
        filtersDialogFragment.setArguments(args);
        filtersDialogFragment.show(getSupportFragmentManager().beginTransaction(), "filters");
    }

    /**
     * Flips between list and map; the map is set up only the first time it is shown and reused
     * afterwards.
     */
    private void toggleMapList() {
        setListShowing(!isListShowing());
        if (isListShowing()) {
            binding.mapHolder.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.mapHolder.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            if (mapFragment == null) {
                setupMap();
            }
        }
    }
    //endregion

    //region Activity Options
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_map_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter:
                showFilterDialog();
                return true;
            case R.id.map_list_toggle:
                toggleMapList();
                // The menu title names the view the button switches to, so it reads map while the
                // list is showing.
                item.setTitle(isListShowing() ? R.string.map : R.string.list);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //endregion

    //region Map + Filter
    private void setupMap() {
        // Finds the map fragment in the layout and builds the horizontal, page-snapping card strip
        // with its adapter. Once the strip has a real height, the map's bottom padding is set to
        // that height so map controls and camera fits stay clear of the cards.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        binding.mapRecyclerView.setLayoutManager(new LinearLayoutManager(this,  RecyclerView.HORIZONTAL, false));
        mMapAdapter = new SelectedMeetingMapAdapter(this, new ArrayList<Meeting>(), mSearchLocation, mOnMeetingClickedListener);
        binding.mapRecyclerView.setAdapter(mMapAdapter);
        binding.mapRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int recyclerViewHeight = binding.mapRecyclerView.getHeight();
                // Layout passes before the strip is measured report 0; returning keeps the
                // listener registered for the next pass.
                if (recyclerViewHeight == 0) {
                    return;
                }
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        googleMap.setPadding(0, 0, 0, recyclerViewHeight);
                    }
                });
                // Removing the listener after the first nonzero height makes the padding run once.
                binding.mapRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.mapRecyclerView);
        binding.hideListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides only the card strip; the markers stay.
                binding.mapRecyclerViewContainer.setVisibility(View.GONE);
            }
        });
        // Draws markers for the current day straight away, since the tab listener only redraws the
        // map on later tab changes.
        updateMapMarkers();
    }

    @ColorInt
    private int getColor(String programRef) {
        if (mAllSupportProgramTypes == null) {
            return Color.GRAY;
        }
        for (SupportProgramType supportProgramType : mAllSupportProgramTypes) {
            if (supportProgramType.ref.equals(programRef)) {
                return Color.parseColor(supportProgramType.colorHex);
            }
        }
        return Color.GRAY;
    }

    @Override
    public boolean onClusterClick(Cluster<MeetingClusterItem> cluster) {
        ArrayList<Meeting> meetings = new ArrayList<>();
        for (MeetingClusterItem clusterItem : cluster.getItems()) {
            meetings.add(clusterItem.getMeeting());
        }

        binding.mapRecyclerViewContainer.setVisibility(View.VISIBLE);
        binding.searchMapButton.setVisibility(View.GONE);
        mMapAdapter.setMeetings(meetings);
        return true;
    }

    @Override
    public boolean onClusterItemClick(MeetingClusterItem clusterItem) {
        ArrayList<Meeting> meetings = new ArrayList<>();
        meetings.add(clusterItem.getMeeting());

        binding.mapRecyclerViewContainer.setVisibility(View.VISIBLE);
        binding.searchMapButton.setVisibility(View.GONE);
        mMapAdapter.setMeetings(meetings);
        return true;
    }

    /**
     * Callers must have run setupMap, because mMapAdapter and mapFragment are used without checks.
     * It empties the card strip, then rebuilds the cluster items for mDow once the map is ready.
     */
    private void updateMapMarkers() {
        mMapAdapter.setMeetings(new ArrayList<Meeting>());
        binding.searchMapButton.setVisibility(View.GONE);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // First-time setup: the cluster manager receives camera-idle and marker-click
                // events so it can recluster and route taps to onClusterClick and
                // onClusterItemClick.
                if (mClusterManager == null) {
                    mClusterManager = new ClusterManager<>(MeetingFinderActivity.this, googleMap);
                    mClusterManager.setOnClusterClickListener(MeetingFinderActivity.this);
                    mClusterManager.setOnClusterItemClickListener(MeetingFinderActivity.this);
                    mClusterManager.setRenderer(new MeetingClusterRenderer(MeetingFinderActivity.this, googleMap, mClusterManager));
                    mClusterManager.setAlgorithm(new MeetingClusterAlgorithm());

                    googleMap.setOnCameraIdleListener(mClusterManager);
                    googleMap.setOnMarkerClickListener(mClusterManager);

                    googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                        @Override
                        public void onCameraMoveStarted(int reason) {
                            // Only moves not started by code, such as user gestures, hide the
                            // cards and reveal the map search button, after a 500 ms delay. Camera
                            // animations started here therefore leave the strip alone.
                            if (reason != REASON_DEVELOPER_ANIMATION) {
                                binding.mapHolder.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.mapRecyclerViewContainer.setVisibility(View.GONE);
                                        binding.searchMapButton.setVisibility(View.VISIBLE);
                                    }
                                }, 500);
                            }
                        }
                    });
                }
                // Removes the previous day's or previous search's items before adding the current
                // ones.
                mClusterManager.clearItems();

                // The my-location layer and button are turned on only when fine location is
                // granted.
                if (ContextCompat.checkSelfPermission(MeetingFinderActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                }

                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                if (mMeetingsByDOW.get(mDow) == null && mMeetingsByDOW.get(mDow).isEmpty()) {
                    return;
                }

                // Each meeting becomes an item with its formatted time for this day, its
                // coordinate and its program color, and each coordinate widens the bounds used to
                // fit the camera.
                List<MeetingClusterItem> clusterItems = new ArrayList<>();
                for (Meeting meeting : mMeetingsByDOW.get(mDow)) {
                    String strTime = MeetingHelper.prettyFormatTime(MeetingFinderActivity.this, MeetingHelper.strTimeForDOW(mDow, meeting.meetingScheduledTimes));
                    LatLng coordinate = new LatLng(meeting.locationLat, meeting.locationLng);
                    clusterItems.add(new MeetingClusterItem(meeting, strTime, coordinate, getColor(meeting.programRef)));
                    builder.include(coordinate);
                }

                mClusterManager.addItems(clusterItems);

                // With items and no map-area override, the camera is animated to fit all of them
                // once the map has loaded; the resulting camera idle makes the cluster manager
                // recluster. Otherwise clustering runs at once at the current camera, so a
                // map-area search does not move the view. Building bounds requires at least one
                // point, which the isEmpty check ensures.
                if (!clusterItems.isEmpty() && mOverrideFilterDistanceMeters == null) {
                    LatLngBounds bounds = builder.build();
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, MAP_PADDING_PX);
                    googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            googleMap.animateCamera(cameraUpdate);
                        }
                    });
                } else {
                    mClusterManager.cluster();
                }
            }
        });
    }
    //endregion

    //region Search Location
    @Override
    public void searchLocationSelected(SearchLocation searchLocation) {
        mSearchLocation = searchLocation;
        fetchMeetingsForLocation();
        binding.searchView.setQuery(searchLocation.title, false);
        binding.searchView.clearFocus();
    }
    //endregion

    //region Filters
    private Long getFilterDistanceInMeters() {
        // A map-area override wins. Otherwise the filter distance in local units is scaled to
        // meters, for example 5 miles × 1609 = 8045 m or 10 km × 1000 = 10000 m.
        if (mOverrideFilterDistanceMeters != null) {
            return mOverrideFilterDistanceMeters;
        }

        int distanceInUnits = mMeetingFilters.getDistanceLocalUnits();
        long multiplier = Application
                .useMetricUnits() ? 1000L : 1609L; // 1609 meters = 1 mile
        // The int count is widened to long before the multiply, so the product is computed in
        // long.
        Long distanceInMeters = distanceInUnits * multiplier;
        Log.d(TAG, "Filter distance meters: " + distanceInMeters);
        return distanceInMeters;
    }

    /**
     * Any time-of-day value other than the three named ones lets every time through.
     */
    private boolean isRightTimeOfDay(String strTime) {
        String timeOfDay = mMeetingFilters.getTimeOfDay();
        switch (timeOfDay) {
            case "morning":
                return MeetingHelper.isMorning(strTime);
            case "afternoon":
                return MeetingHelper.isAfternoon(strTime);
            case "evening":
                return MeetingHelper.isEvening(strTime);
            default:
                return true;
        }
    }
    //endregion

    //region Meeting Filtering + Adapters
    private boolean isBookmarked(Meeting meeting) {
        // Matches on the bookmarked meeting's ref; before bookmarks load, nothing counts as
        // bookmarked.
        if (mBookmarks == null) {
            return false;
        }
        for (Bookmark bookmark : mBookmarks) {
            if (bookmark.meeting.ref.equals(meeting.ref)) {
                return true;
            }
        }
        return false;
    }

    // Groups the meetings that pass the filters by day of week, each day sorted by time.
    private void setAndFilterMeetings() {
        // Allocates fresh lists; the list adapter keeps the old ones until setMeetingsByDow is
        // called.
        initializeMeetingsByDOW();

        Set<String> excludedRefs = mMeetingFilters.getProgramRefsExcluded();
        Set<String> filterTags = mMeetingFilters.getTags();

        for (Meeting meeting : mAllMeetings) {
            // Meetings with no schedule cannot be placed on a day and are skipped.
            if (meeting.meetingScheduledTimes == null) {
                continue;
            }

            if (excludedRefs.contains(meeting.programRef)) {
                continue;
            }

            // A meeting must carry every selected tag; an empty tag selection passes every
            // meeting, because containsAll on an empty set is true.
            if (!meeting.meetingTags.containsAll(filterTags)) {
                continue;
            }

            // A meeting is added once for each of its scheduled times that passes, so one meeting
            // can appear under several days.
            for (ScheduledTime time : meeting.meetingScheduledTimes) {
                String strTime = time.timeHHmm;

                // The time-of-day filter applies to each scheduled time separately, so a meeting
                // can pass on one day and be dropped on another.
                if (!isRightTimeOfDay(strTime)) {
                    continue;
                }

                if (time.recurringDayOfWeek == null || time.recurringDayOfWeek < 0 || time.recurringDayOfWeek >= NUM_DOW) {
                    continue;
                }
                mMeetingsByDOW.get(time.recurringDayOfWeek).add(meeting);
            }
        }

        // Each day is sorted by the meeting's time on that particular day, which is why a separate
        // comparator is built per index.
        for (int i = 0; i < NUM_DOW; i++) {
            MeetingComparator comparator = new MeetingComparator(i);
            Collections.sort(mMeetingsByDOW.get(i), comparator);
        }
    }

    private void initializeMeetingsByDOW() {
        mMeetingsByDOW = new ArrayList<>(NUM_DOW);
        for (int i = 0; i < NUM_DOW; i++) {
            mMeetingsByDOW.add(new ArrayList<Meeting>());
        }
    }

    /**
     * Implemented once in onCreate and shared by both adapters.
     */
    interface OnMeetingClickedListener {
        void onMeetingClicked(Meeting meeting);
    }

    /**
     * Shows one day's meetings out of the seven lists. It holds a reference to the outer list, so
     * a regroup needs setMeetingsByDow, and a tab change needs setDOW.
     */
    static class MeetingListAdapter extends MeetingAdapter {
        private ArrayList<ArrayList<Meeting>> mMeetingsByDow;
        private Integer mDow;


        public MeetingListAdapter(Context context, ArrayList<ArrayList<Meeting>> meetingsByDow, int dow, OnMeetingClickedListener onMeetingClickedListener) {
            super(context, onMeetingClickedListener);
            this.mMeetingsByDow = meetingsByDow;
            this.mDow = dow;
        }

        @Override
        public Meeting getItem(int position) {
            // Position indexes the list for mDow, so it must be below that day's size as reported
            // by getItemCount.
            return mMeetingsByDow.get(mDow).get(position);
        }

        @Override
        public int getItemCount() {
            return mMeetingsByDow.get(mDow).size();
        }

        public void setDOW(int dow) {
            this.mDow = dow;
            notifyDataSetChanged();
        }

        public void setMeetingsByDow(ArrayList<ArrayList<Meeting>> meetingsByDow) {
            this.mMeetingsByDow = meetingsByDow;
            notifyDataSetChanged();
        }

        @Override
        @LayoutRes
        int getLayoutId() {
            return R.layout.list_item_meeting;
        }
    }

    /**
     * Feeds the card strip under the map with the meetings of the tapped cluster or marker, and
     * binds each card together with the current search location.
     */
    private static class SelectedMeetingMapAdapter extends MeetingAdapter {

        private ArrayList<Meeting> mMeetings;
        private SearchLocation mSearchLocation;
        private DisplayMetrics displayMetrics;

        public SelectedMeetingMapAdapter(Context context, ArrayList<Meeting> meetings, SearchLocation searchLocation, OnMeetingClickedListener onMeetingClickedListener) {
            super(context, onMeetingClickedListener);
            this.mMeetings = meetings;
            this.mSearchLocation = searchLocation;
            // Display metrics are read once and used to size each card in onBindViewHolder.
            displayMetrics = getContext().getResources().getDisplayMetrics();
        }

        @Override
        public Meeting getItem(int position) {
            return mMeetings.get(position);
        }

        @Override
        public int getItemCount() {
            return mMeetings.size();
        }

        public void setMeetings(ArrayList<Meeting> meetings) {
            this.mMeetings = meetings;
            notifyDataSetChanged();
        }

        private void setSearchLocation(SearchLocation searchLocation) {
            this.mSearchLocation = searchLocation;
            notifyDataSetChanged();
        }

        @Override
        @LayoutRes
        int getLayoutId() {
            return R.layout.list_item_meeting_card;
        }

        @Override
        public void onBindViewHolder(@NonNull MeetingViewHolder viewHolder, int position) {
            final Meeting meeting = getItem(position);
            viewHolder.bind(meeting, mSearchLocation);
            viewHolder.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (getOnMeetingClickedListener() != null) {
                        getOnMeetingClickedListener().onMeetingClicked(meeting);
                    }
                }
            });

            HorizontalCardHelper.CardPosition cardPosition = position == 0 ? HorizontalCardHelper.CardPosition.FIRST : (position == getItemCount() - 1 ? HorizontalCardHelper.CardPosition.LAST : HorizontalCardHelper.CardPosition.MIDDLE);
            viewHolder.itemView.setLayoutParams(HorizontalCardHelper.getLayoutParamsForCard(cardPosition, displayMetrics));
        }
    }

    /**
     * Common base for both adapters: subclasses supply the items, the count and the layout id. It
     * inflates that layout into a MeetingViewHolder and forwards taps to the listener when one is
     * set.
     */
    abstract static class MeetingAdapter extends RecyclerView.Adapter<MeetingViewHolder> {

        private Context mContext;
        private OnMeetingClickedListener mOnMeetingClickedListener;

        public MeetingAdapter(Context context, OnMeetingClickedListener onMeetingClickedListener) {
            this.mContext = context;
            this.mOnMeetingClickedListener = onMeetingClickedListener;
        }

        protected Context getContext() {
            return mContext;
        }

        protected OnMeetingClickedListener getOnMeetingClickedListener() {
            return mOnMeetingClickedListener;
        }

        public abstract Meeting getItem(int position);

        @Override
        public void onBindViewHolder(@NonNull MeetingViewHolder viewHolder, int position) {
            final Meeting meeting = getItem(position);
            viewHolder.bind(meeting);
            viewHolder.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (mOnMeetingClickedListener != null) {
                        mOnMeetingClickedListener.onMeetingClicked(meeting);
                    }
                }
            });
        }

        @NonNull
        @Override
        public MeetingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the stored context instead of the parent's; attachToRoot is false because the
            // RecyclerView attaches the view itself.
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(getLayoutId(), parent, false);
            return new MeetingViewHolder(getContext(), view);
        }

        @LayoutRes
        abstract int getLayoutId();
    }

    /**
     * Orders meetings by their time on one given day, read through MeetingHelper.intTimeForDOW.
     * setAndFilterMeetings sorts each day's list only with the comparator built for that same day.
     */
    public class MeetingComparator implements Comparator<Meeting> {
        int mDowToCompare = 0;

        public MeetingComparator(int dowToCompare) {
            this.mDowToCompare = dowToCompare;
        }

        private Integer timeForDOW(ArrayList<ScheduledTime> scheduledTimes) {
            return MeetingHelper.intTimeForDOW(mDowToCompare, scheduledTimes);
        }

        @Override
        public int compare(Meeting meetingA, Meeting meetingB) {
            return timeForDOW(meetingA.meetingScheduledTimes).compareTo(timeForDOW(meetingB.meetingScheduledTimes));
        }
    }
    //endregion
}
