/*
 * Hosts the planning screen for the linked patient, where a radio selector switches one container
 * between planned enjoyable activities and risky events. Each list is fetched from the server the
 * first time it is needed and is then kept in memory together with its list fragment. On a first
 * visit an intro fragment fills the container until its button calls onGetStarted, which records
 * in the app configuration that the intro was seen. Add, edit, review and suggestion requests from
 * child fragments open dialog fragments, whose mode is set by a dialog_type bundle argument.
 * Updated lists come back through the update callbacks and go to the cached fragments.
 */
package com.teldatia.planningtools;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.databinding.ActivityPlanningToolsBinding;
import com.teldatia.enjoyable.EnjoyableActivityDialogFragment;
import com.teldatia.enjoyable.EnjoyableEventListener;
import com.teldatia.enjoyable.PlannedEnjoyableListFragment;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.riskyevents.RiskyEventDialogFragment;
import com.teldatia.riskyevents.RiskyEventListener;
import com.teldatia.riskyevents.RiskyEventsListFragment;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;

import org.codehaus.jackson.node.ObjectNode;

public class PlanningToolsActivity extends RRNoDrawActivity implements PlanningEventListener, EnjoyableEventListener, RiskyEventListener {
    private ActivityPlanningToolsBinding binding;

    private SupporterAndPatientHelper mSupporterAndPatientHelper;

    /**
     * updateFragment creates each of these once and then reuses it, so switching tabs reattaches
     * the same instance instead of rebuilding it.
     */
    private PlannedEnjoyableListFragment mEnjoyableListFragment;
    private RiskyEventsListFragment mRiskyListFragment;

    /**
     * Null means not fetched yet. Both assignments store a non-null list, empty when the response
     * had none, so a field never returns to null once loaded.
     */
    private ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> mEnjoyableActivities;
    private ArrayList<RiskyEventsResponse.RiskyEvent> mRiskyEvents;

    /**
     * Preference key set when the intro is dismissed. It is read with a default of false, so a
     * fresh install shows the intro.
     */
    private static final String HAS_SEEN_INFO_TEXT_KEY = "has_seen_get_started_planning_info_text";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlanningToolsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.planning_tools));
        mSupporterAndPatientHelper = new SupporterAndPatientHelper(this);

        // Without a linked patient, the coloured name bar is hidden.
        if (mSupporterAndPatientHelper.getLinkedPatientId() != null) {
            binding.patientBarLayout.patientBar.setBackgroundColor(mSupporterAndPatientHelper.getPatientColor());
            binding.patientBarLayout.patientBarPatientName.setText(mSupporterAndPatientHelper.getPatientName());
        } else {
            binding.patientBarLayout.patientBar.setVisibility(View.GONE);
        }

        // The selection is made before the listener is attached, so it does not trigger
        // updateFragment. That is why the enjoyable data is the one fetched below.
        binding.enjoyableRiskySelector.check(R.id.enjoyable_activities_button);
        binding.enjoyableRiskySelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                updateFragment();
            }
        });

        // A first visit shows the intro and defers any fetch until onGetStarted. Later visits load
        // the default tab's data at once, and a successful fetch calls updateFragment to show the
        // list.
        if (!hasSeenInfoText()) {
            StartPlanningFragment startPlanningFragment = new StartPlanningFragment();
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, startPlanningFragment)
                .commit();
        } else {
            fetchEnjoyableActivities();
        }
    }

    @Override
    public void onGetStarted() {
        // The flag is saved first so the intro never returns. updateFragment then fetches or shows
        // whichever tab is selected at that moment.
        setHasSeenInfoText();
        updateFragment();
    }

    private boolean hasSeenInfoText() {
        return app.conf().getBoolean(HAS_SEEN_INFO_TEXT_KEY, false);
    }

    private void setHasSeenInfoText() {
        app.conf().edit().putBoolean(HAS_SEEN_INFO_TEXT_KEY, true).apply();
    }

    @Override
    public void planNewActivity() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        EnjoyableActivityDialogFragment newFragment = new EnjoyableActivityDialogFragment();
        Bundle bundle = new Bundle();
        // dialog_type tells EnjoyableActivityDialogFragment which mode to open in, and show(ft,
        // tag) adds the dialog and commits the transaction itself.
        bundle.putInt("dialog_type", EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY.getInt());
        newFragment.setArguments(bundle);

        newFragment.show(ft, "add_activity");
    }

    @Override
    public void addUpcomingRiskyActivity() {
        addUpcomingEvent(false);
    }

    @Override
    public void addUpcomingRiskySituation() {
        addUpcomingEvent(true);
    }

    /**
     * Shared by both risky add callbacks. is_situation tells a situation from an activity and also
     * picks the dialog tag.
     */
    private void addUpcomingEvent(boolean isSituation) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_situation", isSituation);
        addOrEditEvent(bundle, isSituation ? "add_situation" : "add_activity");
    }

    @Override
    public void editEvent(RiskyEventsResponse.RiskyEvent eventToEdit) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("edit_risky_event", eventToEdit);
        addOrEditEvent(bundle, "edit_event");
    }

    @Override
    public void editActivity(EnjoyableActivitiesResponse.EnjoyableActivity toEdit) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        EnjoyableActivityDialogFragment enjoyableActivityDialogFragment = new EnjoyableActivityDialogFragment();
        Bundle bundle = new Bundle();
        // Editing reuses the ADD_ACTIVITY mode, and only the activity under
        // enjoyable_activity_to_edit sets it apart from planNewActivity.
        bundle.putInt("dialog_type", EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY.getInt());
        bundle.putParcelable("enjoyable_activity_to_edit", toEdit);
        enjoyableActivityDialogFragment.setArguments(bundle);

        enjoyableActivityDialogFragment.show(ft, "edit_activity");
    }

    @Override
    public void reviewActivity(EnjoyableActivitiesResponse.EnjoyableActivity toReview) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        EnjoyableActivityDialogFragment enjoyableActivityDialogFragment = new EnjoyableActivityDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_type", EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.REVIEW_ACTIVITY.getInt());
        bundle.putParcelable("enjoyable_activity_to_review", toReview);
        enjoyableActivityDialogFragment.setArguments(bundle);

        enjoyableActivityDialogFragment.show(ft, "review_activity");
    }

    @Override
    public void addCompletedActivity() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        EnjoyableActivityDialogFragment enjoyableActivityDialogFragment = new EnjoyableActivityDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_type", EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.COMPLETED_ACTIVITY.getInt());
        enjoyableActivityDialogFragment.setArguments(bundle);

        enjoyableActivityDialogFragment.show(ft, "completed_activity");
    }

    private void addOrEditEvent(Bundle bundle, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        RiskyEventDialogFragment newFragment = new RiskyEventDialogFragment();
        // Every risky dialog, edits included, opens with ADD_RISKY_EVENT, so an edit is marked
        // only by the edit_risky_event extra. The caller's bundle is extended in place.
        bundle.putInt("dialog_type", RiskyEventDialogFragment.RiskyEventDialogType.ADD_RISKY_EVENT.getInt());
        newFragment.setArguments(bundle);

        newFragment.show(ft, tag);
    }

    @Override
    public void showActivityIdeas() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        EnjoyableActivityDialogFragment enjoyableActivityDialogFragment = new EnjoyableActivityDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_type", EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.SUGGEST_ACTIVITY.getInt());
        enjoyableActivityDialogFragment.setArguments(bundle);

        enjoyableActivityDialogFragment.show(ft, "suggest_activity");
    }

    /**
     * Reads the selector when called, not the tab that started a fetch, and takes one of three
     * paths for that tab. It reattaches the cached fragment, or fetches while the data is null
     * (the fetch calls back here on success), or builds the fragment once from loaded data.
     */
    private void updateFragment() {
        if (binding.enjoyableRiskySelector.getCheckedRadioButtonId() == R.id.enjoyable_activities_button) {
            if (mEnjoyableListFragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, mEnjoyableListFragment)
                        .commit();
            } else if (mEnjoyableActivities == null) {
                fetchEnjoyableActivities();
            } else {
                // For example, once a fetch returns 3 activities, this branch runs a single time,
                // and every later switch back to this tab takes the first branch.
                mEnjoyableListFragment = new PlannedEnjoyableListFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("enjoyable_activities", mEnjoyableActivities);
                bundle.putBoolean("show_reviewed_list", false);
                mEnjoyableListFragment.setArguments(bundle);

                // Uses commitAllowingStateLoss because this path is reached from a network
                // callback that may arrive after the activity saved its state, when commit() would
                // throw IllegalStateException.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, mEnjoyableListFragment)
                        .commitAllowingStateLoss();
            }
        } else {

            if (mRiskyListFragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, mRiskyListFragment)
                        .commit();
            } else if (mRiskyEvents == null) {
                fetchRiskyEvents();
            } else {
                mRiskyListFragment = new RiskyEventsListFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("risky_events", mRiskyEvents);
                bundle.putBoolean("show_reviewed_list", false);
                mRiskyListFragment.setArguments(bundle);

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, mRiskyListFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Shows the throbber, posts patient_id to get_enjoyable_activities and waits on the delegate.
     * A failure hides the throbber and offers a retry that reruns this whole method.
     */
    private void fetchEnjoyableActivities() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("patient_id", mSupporterAndPatientHelper.getLinkedPatientId());
        new SAHTTPRequest<>("get_enjoyable_activities", node, new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String description, int message) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchEnjoyableActivities();
                    }
                });
            }

            @Override
            public void requestSuccess(EnjoyableActivitiesResponse response, int message) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // A null list becomes an empty one, so updateFragment builds an empty list
                // fragment instead of seeing null and fetching again.
                mEnjoyableActivities = response.enjoyableActivities == null ? new ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity>() : response.enjoyableActivities;
                updateFragment();
            }
        }, 0, EnjoyableActivitiesResponse.class, app);
    }

    /**
     * Same flow as fetchEnjoyableActivities, but for the get_risky_events request and the risky
     * list.
     */
    private void fetchRiskyEvents() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("patient_id", mSupporterAndPatientHelper.getLinkedPatientId());
        new SAHTTPRequest<>("get_risky_events", node, new SAHTTPDelegate<RiskyEventsResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String description, int message) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchRiskyEvents();
                    }
                });
            }

            @Override
            public void requestSuccess(RiskyEventsResponse response, int message) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                mRiskyEvents = response.riskyEvents == null ? new ArrayList<RiskyEventsResponse.RiskyEvent>() : response.riskyEvents;
                updateFragment();
            }
        }, 0, RiskyEventsResponse.class, app);
    }

    @Override
    public void updateEnjoyableActivities(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities, boolean showReviewedList) {
        // The call goes straight to the enjoyable list fragment, so updateFragment must already
        // have created it. mEnjoyableActivities itself is left as it was.
        mEnjoyableListFragment.update(enjoyableActivities);
    }

    @Override
    public void updateRiskyEvents(ArrayList<RiskyEventsResponse.RiskyEvent> riskyEvents) {
        // Likewise expects the risky list fragment to exist already.
        mRiskyListFragment.update(riskyEvents);
    }
}
