/*
 * Shows the empty-state screen, with two buttons that ask the hosting activity through
 * RiskyEventListener to add an upcoming risky activity or situation.
 */
package com.teldatia.riskyevents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.databinding.FragmentRiskyEventsStartBinding;

public class RiskyEventsStartFragment extends Fragment {
	@Nullable
	private FragmentRiskyEventsStartBinding binding;

	/**
	 * Stays null when the host does not implement RiskyEventListener, and then both buttons do
	 * nothing.
	 */
	private RiskyEventListener mEventListener;

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		if (context instanceof RiskyEventListener) {
			mEventListener = (RiskyEventListener) context;
		}
	}

	@Nullable
	@Override
	public View onCreateView(
		@NonNull final LayoutInflater inflater,
		@Nullable final ViewGroup container,
		@Nullable final Bundle savedInstanceState) {
		// Kept so that onViewCreated, which runs after this method, can reach both buttons.
		binding = FragmentRiskyEventsStartBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.addActivityButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (mEventListener != null) {
					mEventListener.addUpcomingRiskyActivity();
				}
			}
		});

		binding.addSituationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (mEventListener != null) {
					mEventListener.addUpcomingRiskySituation();
				}
			}
		});
	}
}
