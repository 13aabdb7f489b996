/*
 * A base fragment that shows events in two tabbed lists switched by a ViewSwitcher. One is a
 * scheduled list with sticky section headers for upcoming and awaiting-review events; the other is
 * a reviewed list. Callers hand in the three event lists through the setters, which sort them by
 * best date, latest first. onViewCreated then flattens the lists into Item rows and asks the
 * subclass for an adapter through getAdapter. Subclasses also supply the buttons and the event row
 * views, and can rebuild either list later through the update methods, which replace the adapter.
 */
package com.teldatia.recoveryPath.util.scheduledreviewed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.teldatia.R;
import com.teldatia.databinding.FragmentScheduledReviewedListBinding;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.util.StickyHeaderItemDecoration;
import com.teldatia.util.TextViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ScheduledReviewedListFragment<EVENT extends HasBestDate> extends Fragment {
    /**
     * A boolean argument: when true, the fragment opens on the reviewed tab, and the argument is
     * consumed on first use.
     */
    public static final String SHOW_REVIEWED_LIST_ARG = "show_reviewed_list";

    /**
     * These tab indexes also fix the order of the ViewSwitcher children, with the scheduled list
     * first.
     */
    private static final Integer SCHEDULED_POSITION = 0;
    private static final Integer REVIEWED_POSITION = 1;
    protected FragmentScheduledReviewedListBinding binding;
    /**
     * These lists stay empty until the setters fill them, and an empty list yields the none row.
     */
    private ArrayList<EVENT> mUpcoming = new ArrayList<>();
    private ArrayList<EVENT> mReviewable = new ArrayList<>();
    private ArrayList<EVENT> mReviewed = new ArrayList<>();
    private EventComparator mEventComparator = new EventComparator();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentScheduledReviewedListBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab is selected before the listener below is added, so its callback does not fire
        // here and the switcher has to be advanced by hand. Removing the argument makes a later
        // view rebuild with the same arguments open on the scheduled tab.
        if (getArguments() != null && getArguments().getBoolean(SHOW_REVIEWED_LIST_ARG, false)) {
            binding.scheduleReviewTabLayout.getTabAt(REVIEWED_POSITION).select();
            binding.viewSwitcher.showNext();
            getArguments().remove(SHOW_REVIEWED_LIST_ARG);
        } else {
            binding.scheduleReviewTabLayout.getTabAt(SCHEDULED_POSITION).select();
        }

        binding.scheduleReviewTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The switcher holds two children, so previous and next each land on one list.
                // Reselecting the current tab does nothing, so each callback here is a real switch
                // between the two tabs.
                if (tab.getPosition() == SCHEDULED_POSITION) {
                    binding.viewSwitcher.showPrevious();
                } else if (tab.getPosition() == REVIEWED_POSITION) {
                    binding.viewSwitcher.showNext();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.scheduledRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapters are built from whatever lists were set before this point. Lists set later
        // need updateScheduledList or updateReviewedList to appear.
        binding.scheduledRecyclerView.setAdapter(getAdapter(createScheduledList()));
        // Only the scheduled list has section headers, so only it gets the sticky header
        // decoration.
        binding.scheduledRecyclerView.addItemDecoration(new StickyHeaderItemDecoration());

        Drawable divider = getResources().getDrawable(R.drawable.grey_line);
        binding.scheduledRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration(divider));

        binding.reviewedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.reviewedRecyclerView.setAdapter(getAdapter(createReviewedList()));
        binding.reviewedRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration(divider));

        // This runs last, so subclasses can rely on the fully set up binding and lists.
        setupButtons();
    }

    public void setReviewable(ArrayList<EVENT> entries) {
        // Sorts the caller's list in place, latest best date first, and keeps that same list
        // object rather than a copy.
        Collections.sort(entries, Collections.reverseOrder(mEventComparator));
        mReviewable = entries;
    }

    public void setReviewed(ArrayList<EVENT> entries) {
        Collections.sort(entries, Collections.reverseOrder(mEventComparator));
        mReviewed = entries;
    }

    public void setUpcoming(ArrayList<EVENT> entries) {
        Collections.sort(entries, Collections.reverseOrder(mEventComparator));
        mUpcoming = entries;
    }

    protected abstract void setupButtons();

    /**
     * Each update swaps in a new adapter from getAdapter rather than changing the current one.
     */
    protected void updateScheduledList(List<Item<EVENT>> list) {
        binding.scheduledRecyclerView.setAdapter(getAdapter(list));
    }

    protected void updateReviewedList(List<Item<EVENT>> list) {
        binding.reviewedRecyclerView.setAdapter(getAdapter(list));
    }

    protected List<Item<EVENT>> createScheduledList() {
        List<Item<EVENT>> items = new ArrayList<>();
        // Each row stores the index of its section's header row so the sticky decoration can find
        // it. With two upcoming and three reviewable events, the rows are: header 0, then events 1
        // and 2 pointing at 0; header 3, then events 4 to 6 pointing at 3.
        int currentHeaderPosition = items.size();

        if (!mUpcoming.isEmpty()) {
            items.add(new Item<EVENT>(getString(R.string.upcoming), currentHeaderPosition));
            for (EVENT event : mUpcoming) {
                items.add(new Item<EVENT>(event, currentHeaderPosition));
            }
            // This is recorded before the next header is added, so it equals that header's own
            // index.
            currentHeaderPosition = items.size();
        }

        if (!mReviewable.isEmpty()) {
            items.add(new Item<EVENT>(getString(R.string.awaiting_review), currentHeaderPosition));
            for (EVENT thought : mReviewable) {
                items.add(new Item<EVENT>(thought, currentHeaderPosition));
            }
        }

        if (mUpcoming.isEmpty() && mReviewable.isEmpty()) {
            // The placeholder row gets header position -1 rather than a section index.
            items.add(new Item<EVENT>(getString(R.string.none), true));
        }

        return items;
    }

    protected List<Item<EVENT>> createReviewedList() {
        List<Item<EVENT>> items = new ArrayList<>();

        for (EVENT event : mReviewed) {
            // Reviewed rows carry no header position, and this list has no sticky header
            // decoration.
            items.add(new Item<EVENT>(event));
        }

        if (mReviewed.isEmpty()) {
            items.add(new Item<EVENT>(getString(R.string.none), true));
        }

        return items;
    }

    /**
     * Called for both lists in onViewCreated and again on each update, so it must build a fresh
     * adapter over the given list.
     */
    protected abstract EventAdapter<EVENT> getAdapter(List<Item<EVENT>> list);

    /**
     * The ordinal doubles as the RecyclerView view type and is decoded back in onCreateViewHolder.
     */
    enum ItemType {
        HEADER,
        EVENT_TYPE,
        TEXT
    }

    public static class Item<EVENT> {
        ItemType mType;
        private String mHeader;
        /**
         * Index of the header row for this item's section. It is boxed, so it stays null for items
         * built without a position.
         */
        Integer mHeaderPosition;
        private EVENT mEvent;

        Item(String header, int position) {
            mType = ItemType.HEADER;
            mHeader = header;
            mHeaderPosition = position;
        }

        /**
         * A placeholder text row whose header position is -1.
         */
        Item(String text, boolean empty) {
            mType = ItemType.TEXT;
            mHeader = text;
            mHeaderPosition = -1;
        }

        Item(String text) {
            mType = ItemType.TEXT;
            mHeader = text;
            mHeaderPosition = 0;
        }

        Item(EVENT event, int position) {
            mType = ItemType.EVENT_TYPE;
            mEvent = event;
            mHeaderPosition = position;
        }

        Item(EVENT event) {
            mType = ItemType.EVENT_TYPE;
            mEvent = event;
        }
    }

    /**
     * Compares ascending by best date; the setters reverse it.
     */
    private class EventComparator implements Comparator<EVENT> {
        @Override
        public int compare(EVENT lhs, EVENT rhs) {
            return lhs.getBestDate().compareTo(rhs.getBestDate());
        }
    }

    public static abstract class EventAdapter<EVENT> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderItemDecoration.StickyHeaderAdapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private List<Item<EVENT>> mItemList;
        private OnEventClickedListener<EVENT> mListener;

        protected EventAdapter(Context context, List<Item<EVENT>> itemList, OnEventClickedListener<EVENT> listener) {
            mContext = context;
            mItemList = itemList;
            mListener = listener;
        }

        protected Context getContext() {
            return mContext;
        }

        @Override
        public int getHeaderPosition(int itemPosition) {
            // Returns -1 for positions outside the list instead of throwing.
            if (itemPosition < 0 || itemPosition >= getItemCount()) {
                return -1;
            }

            return getItem(itemPosition).mHeaderPosition;
        }

        public Item<EVENT> getItem(int position) {
            return mItemList.get(position);
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).mType.ordinal();
        }

        protected OnEventClickedListener<EVENT> getOnEventClickedListener() {
            return mListener;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Item<EVENT> item = getItem(position);
            // Header and text rows both keep a plain string in mHeader and share TextViewHolder.
            // Event rows are handed to the subclass.
            switch (item.mType) {
                case HEADER:
                    TextViewHolder headerViewHolder = (TextViewHolder) holder;
                    headerViewHolder.bind(item.mHeader);
                    break;
                case TEXT:
                    TextViewHolder textViewHolder = (TextViewHolder) holder;
                    textViewHolder.bind(item.mHeader);
                    break;
                case EVENT_TYPE:
                    bindViewHolder(holder, item.mEvent);
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Maps the view type back to the constant whose ordinal getItemViewType returned. The
            // switch covers all three constants.
            ItemType type = ItemType.values()[viewType];
            switch (type) {
                case HEADER:
                    View headerView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_header, parent, false);
                    return new TextViewHolder(headerView);
                case TEXT:
                    View textView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_centered_text, parent, false);
                    return new TextViewHolder(textView);
                case EVENT_TYPE:
                    return createEventViewHolder(parent);
            }

            return null;
        }

        @Override
        public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position is a header row index as returned by getHeaderPosition, so this item's
            // mHeader holds the section title.
            Item<EVENT> item = getItem(position);
            TextViewHolder headerViewHolder = (TextViewHolder) holder;
            headerViewHolder.bind(item.mHeader);
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
            // Uses the same header layout as the in-list header rows, so the pinned header matches
            // them.
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_header, parent, false);
            return new TextViewHolder(view);
        }

        /**
         * Subclasses bind event rows here, using holders made by createEventViewHolder.
         */
        protected abstract void bindViewHolder(RecyclerView.ViewHolder holder, EVENT event);

        protected abstract RecyclerView.ViewHolder createEventViewHolder(@NonNull ViewGroup viewType);

        public interface OnEventClickedListener<EVENT> {
            void onClicked(EVENT event);
        }
    }
}
