/*
 * Shows one meeting full screen, from a saved Bookmark or from a Meeting plus a chosen day. From
 * here the user can bookmark it, remove the bookmark, add it to the device calendar, check in, get
 * driving directions and see it on a map. onCreate copies the arguments into fields and asks for
 * calendar permissions, and onViewCreated fills the views and wires the buttons. The getters for
 * day, meeting and time prefer the Bookmark when one was passed, so every view and request reads
 * through them rather than the raw fields. Bookmark add and delete go to the server through
 * SAHTTPRequest, and the result is passed to the host when it implements BookmarkEventListener.
 */
package com.teldatia.meetingFinder;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.teldatia.R;
import com.teldatia.databinding.DialogMeetingDetailBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.meetingFinder.AddBookmarkResponse;
import com.teldatia.jsonmapped.meetingFinder.Bookmark;
import com.teldatia.jsonmapped.meetingFinder.Meeting;
import com.teldatia.misc.Application;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.CalendarHelper;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.location.SearchLocation;

import java.util.Calendar;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Callers pass either BOOKMARK_ARG, or MEETING_ARG with DOW_ARG, plus an optional search location
 * and bookmarked flag; all keys are read once in onCreate.
 */
public class MeetingDetailDialogFragment extends DialogFragment {
    public static final String DOW_ARG = "dow_arg";
    public static final String MEETING_ARG = "meeting_arg";
    public static final String SEARCH_LOCATION_ARG = "search_location_arg";
    public static final String IS_BOOKMARKED_ARG = "is_bookmarked_arg";
    public static final String BOOKMARK_ARG = "bookmark_arg";

    private DialogMeetingDetailBinding binding;
    private int mDow;
    private Meeting mMeeting;
    private Bookmark mBookmark;
    private SearchLocation mSearchLocation;
    /**
     * Lets a caller mark the meeting as bookmarked without passing the Bookmark itself;
     * isBookmarked() also returns true whenever a Bookmark is present.
     */
    private boolean mIsBookmarked = false;

    private Application mApp;
    /**
     * Set only when the hosting Context implements the interface; otherwise it stays null and the
     * request callbacks skip notifying.
     */
    private BookmarkEventListener mEventListener;

    /**
     * Matched in onRequestPermissionsResult to find the answer to the calendar request made in
     * onCreate.
     */
    private static final int REQUEST_CALENDAR_PERMISSION = 34;
    /**
     * Camera zoom used when centring the map on the meeting marker.
     */
    private static final float ZOOM_LEVEL = 12.0f;

    /**
     * Looked up from the layout in onViewCreated and removed again in onDestroyView.
     */
    protected SupportMapFragment mapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is read only if present, so a missing key leaves its field at the Java default:
        // day 0, null objects, flag false.
        if (getArguments() != null) {
            if (getArguments().containsKey(DOW_ARG)) {
                mDow = getArguments().getInt(DOW_ARG);
            }
            if (getArguments().containsKey(MEETING_ARG)) {
                mMeeting = getArguments().getParcelable(MEETING_ARG);
            }
            if (getArguments().containsKey(SEARCH_LOCATION_ARG)) {
                mSearchLocation = getArguments().getParcelable(SEARCH_LOCATION_ARG);
            }
            if (getArguments().containsKey(IS_BOOKMARKED_ARG)) {
                mIsBookmarked = getArguments().getBoolean(IS_BOOKMARKED_ARG, false);
            }
            if (getArguments().containsKey(BOOKMARK_ARG)) {
                mBookmark = getArguments().getParcelable(BOOKMARK_ARG);
            }
        }
        // Asks for both calendar permissions together when either one is missing; the answer
        // arrives in onRequestPermissionsResult, which shows or hides the calendar button.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, REQUEST_CALENDAR_PERMISSION);
        }
    }

    @StyleRes
    protected int getDialogStyle() {
        return R.style.DialogFullScreen;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog takes its theme from getDialogStyle(), which subclasses can override; the
        // window title is dropped so only the layout's own toolbar shows.
        Dialog dialog = new Dialog(getContext(), getDialogStyle());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BookmarkEventListener) {
            mEventListener = (BookmarkEventListener)context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the nested map fragment when the view goes away; commitAllowingStateLoss lets
        // this run even after the host has saved its state.
        if (mapFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
            mapFragment = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CALENDAR_PERMISSION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Only the first result is checked, which is WRITE_CALENDAR given the order of the array
        // requested in onCreate.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            binding.calendarButton.setVisibility(View.VISIBLE);
        } else {
            if (binding.calendarButton != null) {
                binding.calendarButton.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogMeetingDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title comes from getDow() and getTimeHHmm(), so a bookmark's day and time take
        // precedence over the arguments.
        binding.toolbarLayout.toolbar.setTitle(getTitle());
        // The delete menu exists only when a Bookmark was passed, because deleteBookmark needs its
        // id.
        if (haveBookmark()) {
            binding.toolbarLayout.toolbar.inflateMenu(R.menu.delete_menu);
            binding.toolbarLayout.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_delete:
                            deleteBookmark();
                            return true;
                    }
                    return false;
                }
            });
        }
        binding.organization.setText(getMeeting().organizationShort);
        binding.meetingName.setText(getMeeting().meetingName);
        // The tags line is hidden when the list is null or empty; otherwise the tags are joined,
        // so [A, B] shows as "A, B".
        if (getMeeting().meetingTags == null || getMeeting().meetingTags.isEmpty()) {
            binding.meetingTags.setVisibility(View.GONE);
        } else {
            binding.meetingTags.setVisibility(View.VISIBLE);
            binding.meetingTags.setText(TextUtils.join(", ", getMeeting().meetingTags));
        }

        binding.locationDescription.setText(getMeeting().locationName);
        binding.locationAddress.setText(getMeeting().locationAddress);
        // Distance needs a search location and both meeting coordinates; if any one is missing the
        // field is hidden instead.
        if (mSearchLocation == null || getMeeting().locationLat == null || getMeeting().locationLng == null) {
            binding.distance.setVisibility(View.GONE);
        } else {
            binding.distance.setVisibility(View.VISIBLE);
            binding.distance.setText(MeetingHelper.getDistanceText(getContext(), mSearchLocation, getMeeting()));
        }

        // Must be assigned before addMarkerAndMove, which calls getMapAsync on this field.
        mapFragment = (SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.detail_map_fragment);
        addMarkerAndMove();

        // hide the bookmark button if already bookmarked
        if (isBookmarked()) {
            binding.bookmarkButton.setVisibility(View.GONE);
        }

        binding.bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookmarkMeeting();
            }
        });

        binding.calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item positions matter to the handler below: 0 adds a single event, 1 a weekly
                // repeat, and 2 is the cancel entry, which only dismisses.
                String[] listItems = {getString(R.string.add_just_once), getString(R.string.add_each_week), getString(R.string.cancel)};
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setItems(listItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 2) {
                            dialogInterface.dismiss();
                        } else {
                            CalendarHelper.Frequency frequency = i == 0 ? CalendarHelper.Frequency.ONE_OFF : CalendarHelper.Frequency.SAME_DAY_EACH_WEEK;
                            addToCalendar(frequency);
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        binding.checkInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetingCheckInDialogFragment fragment = new MeetingCheckInDialogFragment();
                Bundle args = new Bundle();
                // These keys match this class's DOW_ARG and MEETING_ARG values; day, meeting and
                // time come from the getters, so a bookmark's values are passed on.
                args.putInt("dow_arg", getDow());
                args.putParcelable("meeting_arg", getMeeting());
                args.putString("time_hhmm_arg", getTimeHHmm());
                fragment.setArguments(args);
                fragment.show(getFragmentManager().beginTransaction(), "meeting_detail");
            }
        });

        binding.directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an address there is nothing to navigate to, so the tap is ignored.
                if (getMeeting().locationAddress == null) {
                    return;
                }
                // Builds a navigation URI restricted to the Google Maps app package; if no
                // installed activity resolves it, the tap does nothing.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(getMeeting().locationAddress));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            }
        });

        binding.closeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Greys out the button and blocks taps; used after a bookmark or calendar add succeeds so the
     * same action cannot be repeated from this dialog.
     */
    private void disableButton(Button button) {
        button.setEnabled(false);
        button.setAlpha(0.5f);
    }

    /**
     * Reverses disableButton and also makes the button visible, since onViewCreated hides the
     * bookmark button for a meeting that is already bookmarked.
     */
    private void enableButton(Button button) {
        button.setVisibility(View.VISIBLE);
        button.setEnabled(true);
        button.setAlpha(1.0f);
    }

    private String getTitle() {
        return MeetingHelper.prettyDayTime(getDow(), getTimeHHmm());
    }

    public boolean isBookmarked() {
        return haveBookmark() || mIsBookmarked;
    }

    /**
     * Shows the progress indicator, turns the meeting into a JSON tree with the shared Jackson
     * mapper and posts it with the chosen day and HHmm time. On failure a network error dialog
     * offers a retry that repeats this whole method; on success the host receives the returned
     * bookmark list and the bookmark button is disabled.
     */
    private void bookmarkMeeting() {
        binding.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode args = mapper.createObjectNode();
        ObjectNode meeting = (ObjectNode)mapper.valueToTree(getMeeting());
        // the scheduled times are left out; only the chosen day and time are sent
        meeting.remove("meeting_scheduled_times");
        args.put("meeting", meeting);
        args.put("day_of_week", getDow());
        args.put("time_HHmm", getTimeHHmm());
        new SAHTTPRequest<>("recovery_path/add_support_meeting_bookmark", args, new SAHTTPDelegate<AddBookmarkResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String s, int code) {
                binding.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        bookmarkMeeting();
                    }
                }).show();
            }

            @Override
            public void requestSuccess(AddBookmarkResponse addBookmarkResponse, int code) {
                binding.throbber.setVisibility(View.GONE);
                if (mEventListener != null) {
                    mEventListener.updateBookmarks(addBookmarkResponse.bookmarks);
                }
                disableButton(binding.bookmarkButton);
            }
        }, 0, AddBookmarkResponse.class, getApp());
    }

    /**
     * Sends only the bookmark id. It is reached only through the toolbar delete item, which exists
     * only when a Bookmark was passed, so getBookmark() is set here.
     */
    private void deleteBookmark() {
        binding.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode args = mapper.createObjectNode();
        args.put("id", getBookmark().id);
        new SAHTTPRequest<>("recovery_path/delete_support_meeting_bookmark", args, new SAHTTPDelegate<AddBookmarkResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String s, int code) {
                binding.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        deleteBookmark();
                    }
                }).show();
            }

            @Override
            public void requestSuccess(AddBookmarkResponse addBookmarkResponse, int code) {
                binding.throbber.setVisibility(View.GONE);
                if (mEventListener != null) {
                    mEventListener.deleteBookmark(getBookmark().id);
                }
                enableButton(binding.bookmarkButton);
                binding.toolbarLayout.toolbar.getMenu().removeItem(R.id.action_delete);
            }
        }, 0, AddBookmarkResponse.class, getApp());
    }

    /**
     * The map loads asynchronously; once ready, the my-location layer is turned on only if fine
     * location is granted.
     */
    private void addMarkerAndMove() {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    map.setMyLocationEnabled(true);
                    map.getUiSettings().setMyLocationButtonEnabled(true);
                }
                // With no coordinates the map is left without a marker; otherwise a marker titled
                // with the location name is added and the camera jumps to it at ZOOM_LEVEL.
                if (getMeeting().locationLat == null || getMeeting().locationLng == null) {
                    return;
                }
                LatLng position = new LatLng(getMeeting().locationLat, getMeeting().locationLng);
                MarkerOptions markerOpts = new MarkerOptions()
                        .position(position)
                        .title(getMeeting().locationName);
                Marker marker = map.addMarker(markerOpts);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), ZOOM_LEVEL);
                map.moveCamera(cameraUpdate);
            }
        });
    }

    /**
     * Writes one event to the default calendar, starting at the next occurrence of the meeting's
     * day and time; the frequency decides whether CalendarHelper builds it as a one-off or weekly
     * event.
     */
    private void addToCalendar(CalendarHelper.Frequency frequency) {
        String calID = CalendarHelper.getDefaultCalendarId(getContext());
        if (calID == null) {
            // no default calendar available
            return;
        }
        Calendar nextCalendar = MeetingHelper.getNextCalendar(getDow(), getTimeHHmm());
        // The insert happens only with WRITE_CALENDAR granted; without it nothing is written and
        // the button stays enabled.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            ContentResolver cr = getContext().getContentResolver();
            ContentValues values = CalendarHelper.getActivityValues(getContext(), getMeeting().meetingName, nextCalendar.getTime(), frequency);
            cr.insert(CalendarContract.Events.CONTENT_URI, values);
            disableButton(binding.calendarButton);
        }
    }

    /**
     * Resolves the Application from the context on first use and caches it for later requests.
     */
    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    public int getDow() {
        // The day comes from the bookmark when present, otherwise from DOW_ARG.
        return haveBookmark() ? getBookmark().dayOfWeek : mDow;
    }

    public Meeting getMeeting() {
        return haveBookmark() ? getBookmark().meeting : mMeeting;
    }

    public String getTimeHHmm() {
        // A bookmark stores its own time; without one, the time is looked up for the chosen day
        // among the meeting's scheduled times.
        if (haveBookmark()) {
            return getBookmark().timeHHmm;
        }
        return MeetingHelper.strTimeForDOW(getDow(), getMeeting().meetingScheduledTimes);
    }

    public Bookmark getBookmark() {
        return mBookmark;
    }

    /**
     * The presence of a Bookmark alone decides which source every getter above uses.
     */
    public boolean haveBookmark() {
        return getBookmark() != null;
    }
}
