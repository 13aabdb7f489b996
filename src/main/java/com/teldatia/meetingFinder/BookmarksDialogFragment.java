/*
 * Shows bookmarked meetings in a full-screen dialog, one weekday at a time, with a row of tabs
 * choosing the day. Arguments supply the bookmarks and a search location. The bookmarks are
 * bucketed into seven lists indexed by day of week and sorted by time, and the adapter reads the
 * bucket for the selected tab. When the host activity is a BookmarkEventListener, the fragment
 * registers with it while resumed, so pushed changes rebuild the buckets and refresh the list.
 * Tapping a bookmark opens a meeting detail dialog carrying that bookmark and the same search
 * location.
 */
package com.teldatia.meetingFinder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.teldatia.R;
import com.teldatia.databinding.DialogMeetingBookmarksBinding;
import com.teldatia.jsonmapped.meetingFinder.Bookmark;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.TextViewHolder;
import com.teldatia.util.location.SearchLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BookmarksDialogFragment extends DialogFragment implements BookmarksChangedListener {

    public static final String BOOKMARKS_ARG = "bookmarks_arg";
    public static final String SEARCH_LOCATION_ARG = "search_location_arg";

    /**
     * Number of day buckets. A bookmark's dayOfWeek is used directly as a list index, so it must
     * lie between 0 and 6.
     */
    private static final int NUM_DOW = 7;
    @Nullable private DialogMeetingBookmarksBinding binding;
    /**
     * The adapter is given this same list object. updateBookmarks builds a fresh one and hands it
     * over.
     */
    private ArrayList<ArrayList<Bookmark>> mBookmarksByDow;
    private BookmarkAdapter mAdapter;
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener;
    private BookmarkEventListener mEventListener;
    private SearchLocation mSearchLocation;

    public BookmarksDialogFragment() {

    }

    public class BookmarkComparator implements Comparator<Bookmark> {
        @Override
        public int compare(Bookmark o1, Bookmark o2) {
            // Compares the times as integers, so 930 orders before 1415.
            return Integer.valueOf(o1.timeHHmm).compareTo(Integer.valueOf(o2.timeHHmm));
        }
    }

    interface OnBookmarkClickedListener {
        void onBookmarkClicked(Bookmark bookmark);
    }

    /**
     * Replaces the buckets rather than clearing them, so a list already handed to the adapter
     * stays untouched until the adapter receives the new one.
     */
    private void initializeBookmarksByDow() {
        mBookmarksByDow = new ArrayList<>(NUM_DOW);

        for (int i=0; i < NUM_DOW; i++) {
            ArrayList<Bookmark> bookmarks = new ArrayList<>();
            mBookmarksByDow.add(bookmarks);
        }
    }

    private void setAndFilterBookmarks(ArrayList<Bookmark> bookmarks) {
        for (Bookmark bookmark : bookmarks) {
            // Appends without clearing, so callers must start from freshly initialized buckets, as
            // onCreate and updateBookmarks do. Otherwise bookmarks would appear twice.
            mBookmarksByDow.get(bookmark.dayOfWeek).add(bookmark);
        }

        // sort by time
        for (int i=0; i < NUM_DOW; i++) {
            BookmarkComparator mc = new BookmarkComparator();
            Collections.sort(mBookmarksByDow.get(i), mc);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity is the only source of live bookmark updates. Any other host leaves the
        // listener null, and the dialog shows only the bookmarks passed in its arguments.
        if (context instanceof BookmarkEventListener) {
            mEventListener = (BookmarkEventListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Buckets are created even without arguments, so the adapter always finds seven lists,
        // each possibly empty.
        initializeBookmarksByDow();
        if (getArguments() != null) {
            if (getArguments().containsKey(BOOKMARKS_ARG)) {
                ArrayList<Bookmark> bookmarks = getArguments().getParcelableArrayList(BOOKMARKS_ARG);
                if (bookmarks != null) {
                    setAndFilterBookmarks(bookmarks);
                }
            }

            if (getArguments().containsKey(SEARCH_LOCATION_ARG)) {
                mSearchLocation = getArguments().getParcelable(SEARCH_LOCATION_ARG);
            }

        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), getDialogStyle());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = DialogMeetingBookmarksBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes what onResume added, so no tab or bookmark callbacks arrive while paused.
        binding.dowTabLayout.getRoot().removeOnTabSelectedListener(mOnTabSelectedListener);

        if (mEventListener != null) {
            mEventListener.removeBookmarksChangedListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tab listener is built in onViewCreated, which runs before onResume, so it exists by
        // the time it is added here.
        binding.dowTabLayout.getRoot().addOnTabSelectedListener(mOnTabSelectedListener);

        if (mEventListener != null) {
            mEventListener.addBookmarksChangedListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.bookmarks);

        // Today's tab is selected before the tab listener is attached, so the adapter is given the
        // same day directly to keep list and tabs in step.
        binding.dowTabLayout.getRoot().getTabAt(DateHelper.dow()).select();
        mAdapter = new BookmarkAdapter(getContext(), mBookmarksByDow, DateHelper.dow(),
                new OnBookmarkClickedListener() {

            @Override
            public void onBookmarkClicked(Bookmark bookmark) {
                MeetingDetailDialogFragment fragment = new MeetingDetailDialogFragment();

                Bundle bundle = new Bundle();
                // The detail dialog receives the tapped bookmark plus the search location this
                // dialog was opened with.
                bundle.putParcelable("bookmark_arg",
                        bookmark);
                bundle.putParcelable(SEARCH_LOCATION_ARG,
                        mSearchLocation);
                fragment.setArguments(bundle);

                fragment.show(getFragmentManager().beginTransaction(), "meeting_detail");
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(mAdapter);

        Drawable drawable = getResources().getDrawable(R.drawable.grey_line);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(drawable));

        mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mAdapter != null) {
                    // Tab positions are used as day indexes, so the tab order must match the
                    // bucket order.
                    mAdapter.setDOW(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void updateBookmarks(ArrayList<Bookmark> bookmarks) {
        initializeBookmarksByDow();
        setAndFilterBookmarks(bookmarks);
        // Relies on the adapter built in onViewCreated, so updates are expected only once the view
        // exists.
        mAdapter.setBookmarksByDow(mBookmarksByDow);
    }

    @StyleRes
    protected int getDialogStyle() {
        return R.style.DialogFullScreen;
    }

    /**
     * Lists one day's sorted bookmarks, or a single placeholder row naming the day when that
     * bucket is empty.
     */
    static class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private OnBookmarkClickedListener mOnBookmarkClickedListener;
        private ArrayList<ArrayList<Bookmark>> mBookmarksByDow;
        private Integer mDow;
        private static int BOOKMARK_TYPE = 0;
        private static int TEXT_TYPE = 1;

        public BookmarkAdapter(Context context, ArrayList<ArrayList<Bookmark>> bookmarksByDow,
                               int dow, OnBookmarkClickedListener onBookmarkClickedListener) {
            mContext = context;
            mBookmarksByDow = bookmarksByDow;
            mDow = dow;
            mOnBookmarkClickedListener = onBookmarkClickedListener;
        }

        private Context getContext() {
            return mContext;
        }

        private boolean haveBookmarksForDow() {
            return !mBookmarksByDow.get(mDow).isEmpty();
        }

        public Bookmark getItem(int position) {
            return mBookmarksByDow.get(mDow).get(position);
        }

        @Override
        public int getItemCount() {
            if (haveBookmarksForDow()) {
                return mBookmarksByDow.get(mDow).size();
            }

            // An empty day still yields one row, which holds the placeholder text.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends only on whether the selected day has bookmarks, not on position, so
            // every row of one list shares a type.
            if (haveBookmarksForDow()) {
                return BOOKMARK_TYPE;
            } else {
                return TEXT_TYPE;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == BOOKMARK_TYPE) {
                // bookmark
                final Bookmark bookmark = getItem(position);
                MeetingViewHolder meetingHolder = (MeetingViewHolder) holder;
                meetingHolder.bind(bookmark.meeting, bookmark.timeHHmm);

                // setup click listener for item
                meetingHolder.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (mOnBookmarkClickedListener != null) {
                            mOnBookmarkClickedListener.onBookmarkClicked(bookmark);
                        }
                    }
                });
            } else {
                // text
                TextViewHolder textHolder = (TextViewHolder) holder;
                textHolder.bind(getContext().getString(R.string.no_entries_for_dow,
                        MeetingHelper.prettyLongDay(mDow)));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Chooses the layout from the same day state that getItemViewType uses, so the holder
            // matches the cast in onBindViewHolder.
            if (getItemViewType(viewType) == BOOKMARK_TYPE) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_meeting,
                        parent, false);
                return new MeetingViewHolder(getContext(), view);
            } else {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_no_entries,
                        parent, false);
                return new TextViewHolder(view);
            }
        }

        public void setBookmarksByDow(ArrayList<ArrayList<Bookmark>> bookmarksByDow) {
            mBookmarksByDow = bookmarksByDow;
            // Refreshes the whole list, since any row may change when the data or the selected day
            // changes.
            notifyDataSetChanged();
        }

        public void setDOW(int dow) {
            mDow = dow;
            notifyDataSetChanged();
        }
    }
}
