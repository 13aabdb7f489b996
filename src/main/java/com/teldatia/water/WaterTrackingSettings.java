/*
 * Lets the user edit a water-intake goal and pick its unit (oz, ml or L) through a radio group,
 * with a WaterTrackingHelper holding the stored goal and unit. Switching units first saves the
 * typed goal in the old unit, then stores the new unit and shows the goal again through the
 * helper. Pausing saves the typed goal in whichever unit is checked.
 */
package com.teldatia.water;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.databinding.ActivityWaterTrackingSettingsBinding;
import com.teldatia.misc.RRNoDrawActivity;

public class WaterTrackingSettings extends RRNoDrawActivity {
    private ActivityWaterTrackingSettingsBinding binding;

	private WaterTrackingHelper mHelper;

	/**
	 * Maps a unit to its radio button id; -1, which RadioGroup.check treats as clearing the
	 * selection, is returned when no case matches.
	 */
	private int checkedIdForWaterLogUnit(WaterTrackingHelper.WaterLogUnit waterLogUnit) {
		switch (waterLogUnit) {
			case OZ:
				return R.id.selector_oz;
			case ML:
				return R.id.selector_ml;
			case L:
				return R.id.selector_l;
		}
		return -1;
	}

	/**
	 * Inverse of checkedIdForWaterLogUnit; an id outside the three selectors gives null.
	 */
	private WaterTrackingHelper.WaterLogUnit getSelectedUnit(int selectedId) {
		switch (selectedId) {
			case R.id.selector_oz:
				return WaterTrackingHelper.WaterLogUnit.OZ;
			case R.id.selector_ml:
				return WaterTrackingHelper.WaterLogUnit.ML;
			case R.id.selector_l:
				return WaterTrackingHelper.WaterLogUnit.L;
		}
		return null;
	}

	private void updateGoalValue() {
		binding.goalValue.setText(mHelper.goalStrInUnit());
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWaterTrackingSettingsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
        setupActivity(getString(R.string.set_goal));

		mHelper = new WaterTrackingHelper(this);
		updateGoalValue();
		// The stored unit is checked before the listener is attached, so restoring it does not run
		// the save-and-convert logic below.
		binding.unitSelector.check(checkedIdForWaterLogUnit(mHelper.getUnit()));
		binding.unitSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// update the current goal into the current unit; an empty or unreadable goal keeps the saved one
				try {
					// getUnit still returns the old unit here, so the number is saved in the unit
					// it was shown in before setUnit switches it. For example, 64 typed under oz
					// is saved as 64 oz, and goalStrInUnit then renders it for the newly chosen
					// unit.
					mHelper.setGoal(Float.valueOf(binding.goalValue.getText().toString()), mHelper.getUnit());
				} catch (NumberFormatException e) {
				}
				WaterTrackingHelper.WaterLogUnit waterLogUnit = getSelectedUnit(checkedId);
				if (waterLogUnit != null) {
					mHelper.setUnit(waterLogUnit);
					updateGoalValue();
				}
			}
		});
		binding.doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				transitionPopHorizontal();
			}
		});
    }

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the text in whichever unit is checked at pause time. An empty or unreadable goal
		// keeps the saved one.
		try {
			mHelper.setGoal(Float.valueOf(binding.goalValue.getText().toString()), getSelectedUnit(binding.unitSelector.getCheckedRadioButtonId()));
		} catch (NumberFormatException e) {
		}
	}
}
