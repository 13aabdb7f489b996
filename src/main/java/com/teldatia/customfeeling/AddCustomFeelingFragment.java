/*
 * Form for creating or editing a custom feeling: an icon, a name, five tick labels and a reason
 * checkbox. If the arguments carry a CustomFeelingDefinition under FEELING_ARG, the form is filled
 * from it and gains a delete menu. On done, validate checks the fields in order, and
 * addCustomFeeling stores the result through CustomFeelingManager, replacing the edited entry by
 * its original name. The host activity opens the icon picker and is told when the form is
 * finished.
 */
package com.teldatia.customfeeling;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.teldatia.R;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.misc.Application;
import com.teldatia.util.OnSingleClickListener;

import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddCustomFeelingFragment extends Fragment {

	/**
	 * Argument key; it is the same string the activity uses for its intent extra.
	 */
	public static final String FEELING_ARG = "customFeelingDefinition";

	public interface AddCustomFeelingHandler {
		void selectFeelingIcon(ChooseFeelingIconFragment.FeelingIconChosenListener feelingIconListener);
		void onCustomFeelingDone();
	}

	/**
	 * Set in onAttach only when the hosting context implements the interface.
	 */
	private AddCustomFeelingHandler mAddCustomFeelingHandler;

	private CustomFeelingManager mCustomFeelingManager;

	private ImageView mFeelingsIcon;
	/**
	 * The chosen icon. It starts as avatar_no_bg_1, which validate treats as no icon chosen.
	 */
	@DrawableRes private int mFeelingsResId;
	private EditText mFeelingName;
	private EditText mTickValue1;
	private EditText mTickValue2;
	private EditText mTickValue3;
	private EditText mTickValue4;
	private EditText mTickValue5;
	private CheckBox mReasonTextCheckBox;
	/**
	 * Name the edited feeling had when opened, kept so the old entry can be removed even if the
	 * name field changes. A non-null value also marks that the fields were already filled.
	 */
	private String mEditedFeelingName = null;

	public AddCustomFeelingFragment() {
		// Required empty public constructor
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof  AddCustomFeelingHandler) {
			mAddCustomFeelingHandler = (AddCustomFeelingHandler) context;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFeelingsResId = R.drawable.avatar_no_bg_1;
		mCustomFeelingManager = new CustomFeelingManager(Application.getConf(getContext()));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_add_custom_feeling, container, false);
		Toolbar toolbar = view.findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.add_custom_feeling);

		mFeelingsIcon = view.findViewById(R.id.feeling_icon);
		mFeelingsIcon.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				hideKeyboard();
				// The picker's callback only stores the id; onResume shows it once the form is on
				// screen again.
				mAddCustomFeelingHandler.selectFeelingIcon(new ChooseFeelingIconFragment.FeelingIconChosenListener() {
					@Override
					public void feelingIconChosen(@DrawableRes int resId) {
						mFeelingsResId = resId;
					}
				});
			}
		});

		mFeelingName = view.findViewById(R.id.feeling_name);
		mTickValue1 = view.findViewById(R.id.tick_value_1);
		mTickValue2 = view.findViewById(R.id.tick_value_2);
		mTickValue3 = view.findViewById(R.id.tick_value_3);
		mTickValue4 = view.findViewById(R.id.tick_value_4);
		mTickValue5 = view.findViewById(R.id.tick_value_5);
		mReasonTextCheckBox = view.findViewById(R.id.reason_checked);

		Button doneButton = view.findViewById(R.id.done_button);
		doneButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Stores the feeling and closes only when every field passes validation.
				if (validate()) {
					addCustomFeeling();
					mAddCustomFeelingHandler.onCustomFeelingDone();
				}
			}
		});

		if (getFeelingForEdit() != null) {
			toolbar.setTitle(R.string.edit_custom_feeling);

			// In a German locale the title is shown in <small> markup.
			if (Locale.getDefault().getLanguage().equals("de")) {
				toolbar.setTitle(Html.fromHtml(String.format("<small>%s</small>", getString(R.string.edit_custom_feeling))));
			}

			updateFieldsForEdit();

			toolbar.inflateMenu(R.menu.custom_feeling_menu);
			toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem menuItem) {
					if (menuItem.getItemId() == R.id.action_delete) {
						// Deletes by the original name, then closes the same way done does.
						mCustomFeelingManager.removeCustomFeeling(mEditedFeelingName);
						mAddCustomFeelingHandler.onCustomFeelingDone();
						return true;
					}
					return false;
				}
			});
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs each time the form comes back from the icon picker, so a newly chosen icon appears.
		mFeelingsIcon.setImageDrawable(null);
		mFeelingsIcon.setImageResource(mFeelingsResId);
	}

	/**
	 * Returns null for a new feeling.
	 */
	private CustomFeelingDefinition getFeelingForEdit() {
		CustomFeelingDefinition feelingForEdit = null;

		// Edit mode applies only when the key is present.
		if (getArguments() != null && getArguments().containsKey(FEELING_ARG)) {
			feelingForEdit = getArguments().getParcelable(FEELING_ARG);
		}

		return feelingForEdit;
	}

	private void updateFieldsForEdit() {
		CustomFeelingDefinition feelingToEdit = getFeelingForEdit();
		// fill the fields only once per instance so a chosen icon is kept when the view returns
		if (feelingToEdit == null || mEditedFeelingName != null) {
			return;
		}

		mEditedFeelingName = feelingToEdit.name;
		// Turns the stored full resource name, written by getResourceName, back into an id.
		// getIdentifier returns 0 when no such drawable exists.
		mFeelingsResId = getResources().getIdentifier(feelingToEdit.iconResourceName, "drawable", null);
		mFeelingName.setText(feelingToEdit.name);
		mTickValue1.setText(feelingToEdit.tick1);
		mTickValue2.setText(feelingToEdit.tick2);
		mTickValue3.setText(feelingToEdit.tick3);
		mTickValue4.setText(feelingToEdit.tick4);
		mTickValue5.setText(feelingToEdit.tick5);
		mReasonTextCheckBox.setChecked(feelingToEdit.enableReason);
	}

	private void addCustomFeeling() {
		CustomFeelingDefinition feeling = new CustomFeelingDefinition();
		// The icon is stored by full resource name rather than numeric id, and getIdentifier
		// resolves it again when editing.
		feeling.iconResourceName = getResources().getResourceName(mFeelingsResId);
		feeling.name = mFeelingName.getText().toString();
		feeling.tick1 = mTickValue1.getText().toString();
		feeling.tick2 = mTickValue2.getText().toString();
		feeling.tick3 = mTickValue3.getText().toString();
		feeling.tick4 = mTickValue4.getText().toString();
		feeling.tick5 = mTickValue5.getText().toString();
		feeling.enableReason = mReasonTextCheckBox.isChecked();

		// Editing replaces the entry: the old one is removed by the name it had when opened, then
		// the new one is added, so a rename does not leave both.
		if (mEditedFeelingName != null) {
			mCustomFeelingManager.removeCustomFeeling(mEditedFeelingName);
		}
		mCustomFeelingManager.addCustomFeeling(feeling);
	}

	/**
	 * Hides the soft keyboard before the icon picker opens or a validation dialog shows.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)
				getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mFeelingName.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(mTickValue1.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(mTickValue2.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(mTickValue3.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(mTickValue4.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(mTickValue5.getWindowToken(), 0);
	}

	private boolean validate() {
		hideKeyboard();

		String errorMsg = null;

		// Checks run in order and stop at the first failure: icon, then name, then ticks 1 to 5.
		if (mFeelingsResId == R.drawable.avatar_no_bg_1) {
			errorMsg = getString(R.string.field_name_is_required,
					getString(R.string.feeling_icon));
		} else if (TextUtils.isEmpty(mFeelingName.getText())) {
			errorMsg = getString(R.string.field_name_is_required,
					getString(R.string.feeling_name));
		} else {
			EditText[] ticks = { mTickValue1, mTickValue2, mTickValue3, mTickValue4, mTickValue5 };
			for (int i = 0; i < ticks.length; i++) {
				EditText ems = ticks[i];
				if (TextUtils.isEmpty(ems.getText())) {
					// In a German locale a fixed sentence is used instead of naming the tick.
					if (Locale.getDefault().getLanguage().equals("de")) {
						errorMsg = "Bestimmen Sie die Abstufungen der Bewertung";
						break;
					}
					// For example, an empty third field gives tick_n formatted with 3.
					errorMsg = getString(R.string.field_name_is_required,
							getString(R.string.tick_n, i + 1));
					break;
				}
			}
		}

		// The first error becomes the dialog title, and returning false keeps the form open.
		boolean valid = errorMsg == null;
		if (!valid) {
			new AlertDialog.Builder(getContext())
					.setTitle(errorMsg)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
						}
					})
					.create()
					.show();
		}

		return valid;
	}

}
