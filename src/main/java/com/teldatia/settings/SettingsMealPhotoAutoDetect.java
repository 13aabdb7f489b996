/*
 * Edits meal-photo auto-detection preferences through a MealPhotoAutoDetect helper and sends them
 * to the server whenever the screen pauses. Three radio groups each pass their choice to the
 * helper on change, and choosing anything but yes for auto-detection hides the vegetarian and
 * vegan sections. save() reports through a delegate: either outcome hides the throbber, and a
 * failure offers a retry that calls save() again.
 */
package com.teldatia.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.databinding.SettingsMealPhotoAutoDetectBinding;
import com.teldatia.helpers.MealPhotoAutoDetect;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivityWithHomeAction;
import com.teldatia.sahttp.SAHTTPDelegate;

public class SettingsMealPhotoAutoDetect extends RRNoDrawActivityWithHomeAction {

	private SettingsMealPhotoAutoDetectBinding binding;
	private MealPhotoAutoDetect mMealPhotoAutoDetect;

	/**
	 * Each retry builds a fresh delegate, so repeated failures keep offering retries with no fixed
	 * limit here.
	 */
	private void save() {
		mMealPhotoAutoDetect.saveAutoDetectSettings(new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestSuccess(EmptyResponse ignore, int code) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
			}

			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int code) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry() {
						save();
					}
				});
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = SettingsMealPhotoAutoDetectBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity(getString(R.string.meal_photo_auto_detection));

		mMealPhotoAutoDetect = new MealPhotoAutoDetect(this);

		// The listener is attached before the check() below, so when check() changes the
		// selection, section visibility and setEnabled follow the stored value. Any id other than
		// enable_yes counts as disabled.
		binding.autoDetectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup radioGroup, int i) {
					if(i == R.id.enable_yes) {
						binding.vegetarianSection.setVisibility(View.VISIBLE);
						binding.veganSection.setVisibility(View.VISIBLE);
					} else {
						binding.vegetarianSection.setVisibility(View.GONE);
						binding.veganSection.setVisibility(View.GONE);
					}

					mMealPhotoAutoDetect.setEnabled(i == R.id.enable_yes);
				}
		});
		binding.autoDetectGroup.check(mMealPhotoAutoDetect.isEnabled() ? R.id.enable_yes : R.id.enable_no);

		// The diet groups follow the same order: listener first, then the stored value is checked.
		binding.vegetarianGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				mMealPhotoAutoDetect.setIsVegetarian(i == R.id.vegetarian_yes);
			}
		});
		binding.vegetarianGroup.check(mMealPhotoAutoDetect.isVegetarian() ? R.id.vegetarian_yes : R.id.vegetarian_no);

		binding.veganGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				mMealPhotoAutoDetect.setIsVegan(i == R.id.vegan_yes);
			}
		});
		binding.veganGroup.check(mMealPhotoAutoDetect.isVegan() ? R.id.vegan_yes : R.id.vegan_no);
	}

	/**
	 * Pausing happens when leaving the screen or the app, so edits are sent without a separate
	 * save button.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		save();
	}
}
