/*
 * Hosts the risky event planner. onCreate loads the user's risky events from the server, then puts
 * a list fragment in R.id.fragment_container, or a start fragment when there are none. Both
 * fragments and the add/edit dialog call back through the RiskyEventListener methods, which either
 * open RiskyEventDialogFragment or hand over an updated list. mRiskyEvents holds the latest list,
 * and each time it changes, updateCountCache stores a count of events still needing attention in
 * the app configuration.
 */
package com.teldatia.riskyevents;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;

public class RiskyEventPlannerActivity extends RRNoDrawActivity implements RiskyEventListener {

	/**
	 * Latest events from the server or from updateRiskyEvents; may be null when the response
	 * carried no list.
	 */
	private ArrayList<RiskyEventsResponse.RiskyEvent> mRiskyEvents;

	/**
	 * Shows RiskyEventDialogFragment with the caller's arguments plus a dialog_type entry;
	 * actionName becomes the fragment tag, so add_activity, add_situation and edit_event dialogs
	 * carry distinct tags.
	 */
	private void addOrEditEvent(final Bundle args, final String actionName) {
		final FragmentManager fragmentManager = getSupportFragmentManager();
		final FragmentTransaction transaction = fragmentManager.beginTransaction();

		final RiskyEventDialogFragment dialog = new RiskyEventDialogFragment();
		args.putInt("dialog_type",
				RiskyEventDialogFragment.RiskyEventDialogType.ADD_RISKY_EVENT.getInt());
		dialog.setArguments(args);
		dialog.show(transaction, actionName);
	}

	private void addUpcomingEvent(final boolean isSituation) {
		final Bundle args = new Bundle();
		args.putBoolean("is_situation", isSituation);

		addOrEditEvent(args, isSituation ? "add_situation" : "add_activity");
	}

	private void fetchRiskyEvents() {
		throbber.setVisibility(View.VISIBLE);

		// The throbber stays visible until one of the callbacks hides it; a failure offers a retry
		// that repeats this whole request.
		new SAHTTPRequest<>("get_risky_events", null,
				new SAHTTPDelegate<RiskyEventsResponse>() {
			@Override
			public void requestFailed(final SAHTTPDelegate.FailureType failureType,
									  final String errorMessage, final int returnCode) {
				throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry() {
						fetchRiskyEvents();
					}
				});
			}

			@Override
			public void requestSuccess(final RiskyEventsResponse response, final int statusCode) {
				throbber.setVisibility(View.GONE);

				mRiskyEvents = response.riskyEvents;
				updateCountCache();

				// A null or empty list leads to the start screen, whose buttons offer the same add
				// actions as the list screen.
				if (response.riskyEvents != null && !response.riskyEvents.isEmpty()) {
					showListFragment(false);
				} else {
					showStartFragment();
				}
			}
		}, 0, RiskyEventsResponse.class, app);
	}

	private void showListFragment(final boolean showReviewedList) {
		final Fragment fragment = new RiskyEventsListFragment();
		final Bundle args = new Bundle();
		args.putParcelableArrayList(RiskyEventsListFragment.RISKY_EVENTS_ARG, mRiskyEvents);
		args.putBoolean("show_reviewed_list", showReviewedList);
		fragment.setArguments(args);
		// commitAllowingStateLoss lets the swap go ahead even when the response arrives after the
		// activity state was saved.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment)
				.commitAllowingStateLoss();
	}

	private void showStartFragment() {
		final Fragment fragment = new RiskyEventsStartFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment)
				.commitAllowingStateLoss();
	}

	private void updateCountCache() {
		// With no list received, the previously stored count is left unchanged.
		if (mRiskyEvents == null) return;

		int remaining = 0;
		for (RiskyEventsResponse.RiskyEvent riskyEvent : mRiskyEvents) {
			// An event counts if it is still upcoming or not yet reviewed; one upcoming, one past
			// unreviewed and one reviewed past event store a count of 2.
			if (riskyEvent.isUpcoming() || !riskyEvent.hasBeenReviewed) {
				remaining++;
			}
		}

		app.conf().edit().putInt("home_event_preparation_count", remaining).apply();
	}

	@Override
	public void addUpcomingRiskyActivity() {
		addUpcomingEvent(false);
	}

	@Override
	public void addUpcomingRiskySituation() {
		addUpcomingEvent(true);
	}

	@Override
	public void editEvent(final RiskyEventsResponse.RiskyEvent event) {
		final Bundle args = new Bundle();
		args.putParcelable("edit_risky_event", event);

		addOrEditEvent(args, "edit_event");
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_with_nav);
		setupActivity(getString(R.string.risky_event_planner));

		fetchRiskyEvents();
	}

	@Override
	public void updateRiskyEvents(final ArrayList<RiskyEventsResponse.RiskyEvent> events) {
		mRiskyEvents = events;
		updateCountCache();
		showListFragment(false);
	}
}
