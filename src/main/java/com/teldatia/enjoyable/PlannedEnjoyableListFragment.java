/*
 * Shows enjoyable activities in the shared scheduled/reviewed list screen. The list arrives in the
 * arguments and is split into upcoming, reviewable and reviewed groups that go to the base class;
 * update supplies a new list and splits it again. The three buttons and the row clicks forward to
 * the EnjoyableEventListener captured in onAttach, which opens the matching dialog. Rows are built
 * by EnjoyableActivityAdapter with EnjoyableActivityViewHolder.
 */
package com.teldatia.enjoyable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.recoveryPath.util.scheduledreviewed.ScheduledReviewedListFragment;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class PlannedEnjoyableListFragment extends ScheduledReviewedListFragment<EnjoyableActivitiesResponse.EnjoyableActivity> {
    /**
     * These use the same key strings as the dialog's ENJOYABLE_ACTIVITIES_ARG and
     * SHOW_REVIEWED_LIST_ARG, so dialog result bundles and these arguments use matching names.
     */
    public static final String ENJOYABLE_ACTIVITIES_ARG = "enjoyable_activities";
    public static final String SHOW_REVIEWED_LIST_ARG = "show_reviewed_list";
    private static final String TAG = PlannedEnjoyableListFragment.class.getSimpleName();

    /**
     * Null when the context does not implement the listener, in which case every button and row
     * click does nothing.
     */
    private EnjoyableEventListener mEventListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof EnjoyableEventListener) {
            mEventListener = (EnjoyableEventListener)context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments or no list key, the fragment starts with all three groups empty.
        ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities = new ArrayList<>();
        if (getArguments() != null && getArguments().containsKey(ENJOYABLE_ACTIVITIES_ARG)) {
            enjoyableActivities = getArguments().getParcelableArrayList(ENJOYABLE_ACTIVITIES_ARG);
        }
        setActivitiesByType(enjoyableActivities);
    }

    /**
     * Reviewed status takes precedence: an activity with hasBeenReviewed TRUE goes to reviewed
     * even if it is upcoming. Of the rest, upcoming ones go to upcoming, and past ones whose flag
     * is false or null become reviewable.
     */
    private void setActivitiesByType(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> allActivities) {
        ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> upcomingActivities = new ArrayList<>();
        ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> reviewableActivities = new ArrayList<>();
        ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> reviewedActivities = new ArrayList<>();

        for (EnjoyableActivitiesResponse.EnjoyableActivity activity:allActivities) {
            if (Boolean.TRUE.equals(activity.hasBeenReviewed)) {
                reviewedActivities.add(activity);
            }
            else if (activity.isUpcoming()) {
                upcomingActivities.add(activity);
            }
            else {
                reviewableActivities.add(activity);
            }
        }

        setUpcoming(upcomingActivities);
        setReviewable(reviewableActivities);
        setReviewed(reviewedActivities);
    }

    @Override
    protected void setupButtons() {
        // borderlessButton asks for activity ideas, button1 logs a completed activity and button2
        // plans a new one.
        binding.borderlessButton.setText(R.string.activity_ideas);
        binding.borderlessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.showActivityIdeas();
                }
            }
        });

        binding.button1.setText(R.string.add_completed_activity);
        binding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.addCompletedActivity();
                }
            }
        });

        binding.button2.setText(R.string.plan_an_enjoyable_activity);
        binding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.planNewActivity();
                }
            }
        });
    }

    @Override
    protected EventAdapter<EnjoyableActivitiesResponse.EnjoyableActivity>
            getAdapter(List<Item<EnjoyableActivitiesResponse.EnjoyableActivity>> items) {
        return new EnjoyableActivityAdapter(getContext(), items,
                new EventAdapter.OnEventClickedListener<EnjoyableActivitiesResponse.EnjoyableActivity>() {
            @Override
            public void onClicked(EnjoyableActivitiesResponse.EnjoyableActivity item) {
                if (mEventListener == null) {
                    return;
                }
                // Upcoming items open the editor and reviewable ones the review. Clicks on reviewed
                // items do nothing here.
                if (item.isUpcoming()) {
                    mEventListener.editActivity(item);
                } else if (!Boolean.TRUE.equals(item.hasBeenReviewed)) {
                    mEventListener.reviewActivity(item);
                }
            }
        });
    }

    /**
     * Expects the fragment to have arguments, as the host's list fragment does. It regroups the
     * activities before rebuilding both base-class lists.
     */
    public void update(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities) {
        // Kept in the arguments too, which onCreate reads when a host shows this fragment again.
        getArguments().putParcelableArrayList(ENJOYABLE_ACTIVITIES_ARG, enjoyableActivities);
        setActivitiesByType(enjoyableActivities);
        // Both lists are rebuilt only after the groups have been set.
        updateScheduledList(createScheduledList());
        updateReviewedList(createReviewedList());
    }

    /**
     * Being static, it holds no reference to the fragment and reaches its context and click
     * listener through the EventAdapter base.
     */
    private static class EnjoyableActivityAdapter extends EventAdapter<EnjoyableActivitiesResponse.EnjoyableActivity> {
        EnjoyableActivityAdapter(Context context, List<Item<EnjoyableActivitiesResponse.EnjoyableActivity>> events,
                                 OnEventClickedListener<EnjoyableActivitiesResponse.EnjoyableActivity> listener) {
            super(context, events, listener);
        }

        @NonNull
        @Override
        protected RecyclerView.ViewHolder createEventViewHolder(@NonNull ViewGroup parent) {
            // Every row uses list_item_scheduled_event, inflated without attaching so that the
            // RecyclerView adds it itself.
            View eventView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_scheduled_event, parent, false);

            return new EnjoyableActivityViewHolder(getContext(), eventView);
        }

        @Override
        protected void bindViewHolder(RecyclerView.ViewHolder holder, final EnjoyableActivitiesResponse.EnjoyableActivity enjoyableActivity) {
            EnjoyableActivityViewHolder eventViewHolder = (EnjoyableActivityViewHolder)holder;

            eventViewHolder.bind(enjoyableActivity);

            // A fresh listener on each bind captures this row's activity, so a recycled holder
            // reports the item it now shows.
            eventViewHolder.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The adapter's listener may be null, and then the click is ignored.
                    if (getOnEventClickedListener() != null) {
                        getOnEventClickedListener().onClicked(enjoyableActivity);
                    }
                }
            });
        }
    }
}
