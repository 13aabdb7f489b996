/*
 * Child page of the risky event dialog where the user picks who they will be with from the fixed
 * full_who_list array. The current choice arrives in the child arguments under who_list and
 * pre-checks the matching rows. Done returns the checked entries under the same key to the dialog
 * page named by previous_dialog_type.
 */
package com.teldatia.riskyevents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.R;
import com.teldatia.databinding.FragmentSelectWhoBinding;
import com.teldatia.recoveryPath.util.adapter.SelectMultiStringAdapter;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SelectWhoRiskyFragment
	extends RRDialogChildFragment<RiskyEventDialogFragment.RiskyEventDialogType> {
	@Nullable
	private FragmentSelectWhoBinding binding;
	/**
	 * Starts empty, so nothing is pre-checked when no who_list was passed.
	 */
	private ArrayList<String> mWhoWith = new ArrayList<>();
	private SelectMultiStringAdapter mAdapter;

	@Override
	public void onCreate(final @Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getChildArguments() != null
			&& getChildArguments().containsKey("who_list")) {
			mWhoWith = getChildArguments().getStringArrayList("who_list");
			// The key is removed after reading, so the passed-in choice is consumed once and a
			// later onCreate does not read it again.
			getChildArguments().remove("who_list");
		}
	}

	@Nullable
	@Override
	public View onCreateView(
		@NonNull final LayoutInflater inflater,
		@Nullable final ViewGroup container,
		@Nullable final Bundle savedInstanceState) {
		binding = FragmentSelectWhoBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.toolbarLayout.toolbar.setTitle(R.string.who_with);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		List<String> whoList =
			Arrays.asList(getContext().getResources().getStringArray(R.array.full_who_list));
		mAdapter = new SelectMultiStringAdapter(getContext(), whoList, new HashSet<>(mWhoWith));
		binding.recyclerView.setAdapter(mAdapter);

		binding.doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Bundle args = new Bundle();
				args.putStringArrayList("who_list", mAdapter.getCheckedTexts());

				// previous_dialog_type holds an ordinal of RiskyEventDialogType; without it, or
				// without child arguments, the page returns to values()[0].
				int previousType = 0;
				if (getChildArguments() != null) {
					previousType =
						getChildArguments().getInt("previous_dialog_type", 0);
				}
				getListener().popFragment(
					RiskyEventDialogFragment.RiskyEventDialogType.values()[previousType], args);
			}
		});
	}

	@Override
	public RiskyEventDialogFragment.RiskyEventDialogType getDialogType() {
		return RiskyEventDialogFragment.RiskyEventDialogType.SELECT_WHO;
	}
}
