/*
 * Shows risky events in the shared scheduled/reviewed list screen, sorted into upcoming,
 * reviewable and reviewed groups. The event list arrives in the fragment arguments under
 * RISKY_EVENTS_ARG and is split in onCreate, or again in update when the host passes a newer list.
 * Row clicks and the two add buttons go to the hosting activity through RiskyEventListener, and
 * only upcoming events open for editing. RiskyEventsAdapter builds RiskyEventViewHolder rows for
 * the base list.
 */
package com.teldatia.riskyevents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.recoveryPath.util.scheduledreviewed.ScheduledReviewedListFragment;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class RiskyEventsListFragment extends ScheduledReviewedListFragment<RiskyEventsResponse.RiskyEvent> {
	public static final String RISKY_EVENTS_ARG = "risky_events";
	private static final String TAG = RiskyEventsListFragment.class.getSimpleName();
	/**
	 * Set only when the host context implements RiskyEventListener; every callback checks it for
	 * null and does nothing without it.
	 */
	private RiskyEventListener mEventListener;

	/**
	 * Each event lands in exactly one group. A reviewed event goes to reviewed even if isUpcoming
	 * is true, and an unreviewed event goes to upcoming or else to reviewable.
	 */
	private void setEventsByType(
		final ArrayList<RiskyEventsResponse.RiskyEvent> events) {
			ArrayList<RiskyEventsResponse.RiskyEvent> upcoming = new ArrayList<>();
			ArrayList<RiskyEventsResponse.RiskyEvent> reviewable = new ArrayList<>();
			ArrayList<RiskyEventsResponse.RiskyEvent> reviewed = new ArrayList<>();

		for (RiskyEventsResponse.RiskyEvent re : events) {
			if (re.hasBeenReviewed) {
				reviewed.add(re);
			} else if (re.isUpcoming()) {
				upcoming.add(re);
			} else {
				reviewable.add(re);
			}
		}

		setUpcoming(upcoming);
		setReviewable(reviewable);
		setReviewed(reviewed);
	}

	@Override
	protected EventAdapter<RiskyEventsResponse.RiskyEvent> getAdapter(
		final List<Item<RiskyEventsResponse.RiskyEvent>> itemList) {
		return new RiskyEventsAdapter(getContext(), itemList,
			new EventAdapter.OnEventClickedListener<RiskyEventsResponse.RiskyEvent>() {
				@Override
				public void onClicked(final RiskyEventsResponse.RiskyEvent event) {
					// Clicks on reviewable or reviewed rows are ignored; only upcoming rows open
					// the edit dialog.
					if (mEventListener == null) return;

					if (event.isUpcoming()) {
						mEventListener.editEvent(event);
					}
				}
		});
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		if (context instanceof RiskyEventListener) {
			mEventListener = (RiskyEventListener) context;
		}
	}

	@Override
	public void onCreate(final @Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<RiskyEventsResponse.RiskyEvent> riskyEvents = new ArrayList<>();
		// A missing bundle, a missing key or a null list all become an empty list, so the groups
		// are never built from null.
		if (getArguments() != null
			&& getArguments().containsKey(RISKY_EVENTS_ARG)) {
			riskyEvents = getArguments().getParcelableArrayList(RISKY_EVENTS_ARG);
			if (riskyEvents == null) {
				riskyEvents = new ArrayList<>();
			}
		}

		setEventsByType(riskyEvents);
	}

	@Override
	protected void setupButtons() {
		// The borderless button is hidden, and the two remaining buttons start adding an activity
		// or a situation.
		binding.borderlessButton.setVisibility(View.GONE);
		binding.button1.setText(R.string.add_upcoming_risky_activity);
		binding.button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (mEventListener != null) {
					mEventListener.addUpcomingRiskyActivity();
				}
			}
		});

		binding.button2.setText(R.string.add_upcoming_risky_situation);
		binding.button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (mEventListener != null) {
					mEventListener.addUpcomingRiskySituation();
				}
			}
		});
	}

	public void update(final ArrayList<RiskyEventsResponse.RiskyEvent> riskyEvents) {
		// Kept in the arguments too, which onCreate reads when a host shows this fragment again.
		getArguments().putParcelableArrayList(RISKY_EVENTS_ARG, riskyEvents);
		// The groups are rebuilt first because the scheduled and reviewed lists below are created
		// from them.
		setEventsByType(riskyEvents);
		updateScheduledList(createScheduledList());
		updateReviewedList(createReviewedList());
	}

	private static class RiskyEventsAdapter extends EventAdapter<RiskyEventsResponse.RiskyEvent> {
		RiskyEventsAdapter(final Context context,
			final List<Item<RiskyEventsResponse.RiskyEvent>> itemList,
			final @Nullable OnEventClickedListener<RiskyEventsResponse.RiskyEvent>
				onEventClickedListener) {
			super(context, itemList, onEventClickedListener);
		}

		@Override
		protected RecyclerView.ViewHolder createEventViewHolder(
			final @NonNull ViewGroup parent) {
			final View v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_scheduled_event,
				parent, false);
			return new RiskyEventViewHolder(getContext(), v);
		}

		@Override
		protected void bindViewHolder(
			final RecyclerView.ViewHolder holder,
			final RiskyEventsResponse.RiskyEvent riskyEvent) {
			final RiskyEventViewHolder riskyEventViewHolder = (RiskyEventViewHolder) holder;
			riskyEventViewHolder.bind(riskyEvent);
			// The fragment's click listener is looked up at tap time, so rows from an adapter
			// built without one do nothing when tapped.
			riskyEventViewHolder.setOnClickListener(new OnSingleClickListener() {
				@Override
				public void onSingleClick(final View v) {
					if (getOnEventClickedListener() != null) {
						getOnEventClickedListener().onClicked(riskyEvent);
					}
				}
			});
		}
	}
}
