/*
 * Hosts the add/edit custom feeling flow in a single fragment container. On first creation it adds
 * AddCustomFeelingFragment and passes the optional customFeelingDefinition extra as its argument,
 * which opens the form in edit mode. Choosing an icon swaps in ChooseFeelingIconFragment on the
 * back stack, and popFragment returns from it. Finishing the form sets RESULT_OK and closes the
 * activity.
 */
package com.teldatia.customfeeling;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.binding.ExtraInjector;
import com.teldatia.binding.InjectExtra;
import com.teldatia.jsonmapped.CustomFeelingDefinition;

public class AddCustomFeelingActivity extends AppCompatActivity implements AddCustomFeelingFragment.AddCustomFeelingHandler, ChooseFeelingIconFragment.FragmentPopHandler {

	@InjectExtra(value = "customFeelingDefinition", optional = true)
	protected CustomFeelingDefinition customFeelingDefinition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Extras must be bound before customFeelingDefinition is read below.
		ExtraInjector.bind(this);

		setContentView(R.layout.activity_add_custom_feeling);

		// Runs only on first creation. After a recreate the fragment manager restores the existing
		// fragment, and adding another would put a second form in the container.
		if (savedInstanceState == null) {
			Fragment fragment = new AddCustomFeelingFragment();
			if (customFeelingDefinition != null) {
				Bundle args = new Bundle();
				args.putParcelable(AddCustomFeelingFragment.FEELING_ARG, customFeelingDefinition);
				fragment.setArguments(args);
			}

			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, fragment)
					.commit();
		}
	}

	@Override
	public void onCustomFeelingDone() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void selectFeelingIcon(ChooseFeelingIconFragment.FeelingIconChosenListener feelingIconListener) {
		ChooseFeelingIconFragment fragment = new ChooseFeelingIconFragment();
		fragment.setFeelingIconListener(feelingIconListener);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Animations for the forward replace come first, then the pop-enter and pop-exit pair used
		// when going back.
		transaction.setCustomAnimations(
				R.anim.slide_in_right, R.anim.slide_out_left,
				R.anim.slide_in_left, R.anim.slide_out_right);
		transaction.replace(R.id.fragment_container, fragment);
		// The back stack entry lets the back key or popFragment return to the form.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	public void popFragment() {
		getSupportFragmentManager().popBackStack();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Editing leaves with a slide down, while adding slides back to the right.
		if (customFeelingDefinition != null) {
			overridePendingTransition(R.anim.nothing, R.anim.slide_down);
		} else {
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}
}
