/*
 * Runs the enjoyable-activity planner screen: it loads the activity list from the server and then
 * shows either a start screen or the scheduled/reviewed list. It also opens the add, edit, review
 * and completion dialogs. Those dialogs are EnjoyableActivityDialogFragment instances whose type
 * is passed as an int under dialog_type. Because this activity is their EnjoyableEventListener,
 * their results come back through updateEnjoyableActivities. Every list update also refreshes the
 * unreviewed count kept in app preferences.
 */
package com.teldatia.enjoyable;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;

public class EnjoyablePlannerActivity extends RRNoDrawActivity implements EnjoyableEventListener {
    /**
     * Holds the latest list from the server or from a dialog, and may be null; the count and the
     * list fragment are both built from it.
     */
    private ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> mEnjoyableActivities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_with_nav);
        setupActivity(getString(R.string.enjoyable_activity_planner));

        fetchEnjoyableActivities();
    }

    private void fetchEnjoyableActivities() {
        // Both callbacks hide the throbber again, so each retry shows it anew.
        throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("get_enjoyable_activities", null, new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, final String originalUrl, int responseCode) {
                        throbber.setVisibility(View.GONE);
                        // Retrying calls this method again, which issues a fresh request.
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                fetchEnjoyableActivities();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(EnjoyableActivitiesResponse jsonResponse, int responseCode) {
                        throbber.setVisibility(View.GONE);
                        // A load from the server always opens with the reviewed-list flag off.
                        updateEnjoyableActivities(jsonResponse.enjoyableActivities);
                    }
                }, 0, EnjoyableActivitiesResponse.class, app);
    }

    @Override
    public void planNewActivity() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        EnjoyableActivityDialogFragment edf = new EnjoyableActivityDialogFragment();
        Bundle args = new Bundle();

        // Add and edit share ADD_ACTIVITY. Editing differs only by the activity passed under
        // EDIT_ENJOYABLE_ACTIVITY_ARG, which the dialog copies into its add child.
        args.putInt("dialog_type", EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY.getInt());

        edf.setArguments(args);
        edf.show(transaction, "add_activity");
    }

    @Override
    public void editActivity(EnjoyableActivitiesResponse.EnjoyableActivity activity) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        EnjoyableActivityDialogFragment edf = new EnjoyableActivityDialogFragment();
        Bundle args = new Bundle();

        args.putInt("dialog_type", EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY.getInt());
        args.putParcelable(EnjoyableActivityDialogFragment.EDIT_ENJOYABLE_ACTIVITY_ARG, activity);

        edf.setArguments(args);
        edf.show(transaction, "edit_activity");
    }

    @Override
    public void reviewActivity(EnjoyableActivitiesResponse.EnjoyableActivity activity) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        EnjoyableActivityDialogFragment edf = new EnjoyableActivityDialogFragment();
        Bundle args = new Bundle();

        args.putInt("dialog_type", EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.REVIEW_ACTIVITY.getInt());
        args.putParcelable(EnjoyableActivityDialogFragment.REVIEW_ENJOYABLE_ACTIVITY_ARG, activity);

        edf.setArguments(args);
        edf.show(transaction, "review_activity");
    }

    @Override
    public void addCompletedActivity() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        EnjoyableActivityDialogFragment edf = new EnjoyableActivityDialogFragment();
        Bundle args = new Bundle();

        args.putInt("dialog_type", EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.COMPLETED_ACTIVITY.getInt());

        edf.setArguments(args);
        edf.show(transaction, "completed_activity");
    }

    @Override
    public void showActivityIdeas() {
    }

    public void updateEnjoyableActivities(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities) {
        updateEnjoyableActivities(enjoyableActivities, false);
    }

    @Override
    public void updateEnjoyableActivities(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities, boolean showReviewedList) {
        // Stored first because the count update and the fragment swap both read this field.
        mEnjoyableActivities = enjoyableActivities;

        updateCountCache();

        // A null or empty list shows the start screen; anything else rebuilds the list fragment
        // with the given reviewed-list flag.
        if (enjoyableActivities == null || enjoyableActivities.isEmpty()) {
            showStartFragment();
        }
        else {
            showActivityListFragment(showReviewedList);
        }
    }

    private void updateCountCache() {
        // A null list leaves the stored count unchanged, while an empty list writes 0.
        if (mEnjoyableActivities == null) {
            return;
        }

        int unreviewedCount = 0;
        for (EnjoyableActivitiesResponse.EnjoyableActivity activity:mEnjoyableActivities) {
            // An activity counts if it is upcoming or not yet reviewed, so an upcoming activity
            // counts even when reviewed. For one upcoming, one past unreviewed and one past
            // reviewed activity the stored count is 2.
            if (activity.isUpcoming() || !Boolean.TRUE.equals(activity.hasBeenReviewed)) {
                unreviewedCount++;
            }
        }

        // apply writes the preference asynchronously.
        app.conf().edit().putInt("home_enjoyable_activities_count", unreviewedCount).apply();
    }

    private void showActivityListFragment(boolean showReviewedList) {
        PlannedEnjoyableListFragment plannedEnjoyableListFragment = new PlannedEnjoyableListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(PlannedEnjoyableListFragment.ENJOYABLE_ACTIVITIES_ARG, mEnjoyableActivities);
        args.putBoolean(PlannedEnjoyableListFragment.SHOW_REVIEWED_LIST_ARG, showReviewedList);
        plannedEnjoyableListFragment.setArguments(args);

        // A new fragment replaces whatever sits in fragment_container each time.
        // commitAllowingStateLoss lets this run when a network or dialog result arrives after the
        // state has been saved, where commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, plannedEnjoyableListFragment)
                .commitAllowingStateLoss();
    }

    private void showStartFragment() {
        EnjoyableStartFragment startFragment = new EnjoyableStartFragment();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, startFragment).commitAllowingStateLoss();
    }
}
