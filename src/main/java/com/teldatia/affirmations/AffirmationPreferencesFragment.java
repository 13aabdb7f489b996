/*
 * Asks for the patient's phone number, pre-filled from what SupporterAndPatientHelper has stored,
 * with an optional pick from contacts. A contact pick comes back through onActivityResult, which
 * copies that contact's number into the edit field. Done strips separators, checks that the result
 * is a global phone number, stores it through the helper and tells the host listener. The toolbar
 * close icon calls the listener's onClose.
 */
package com.teldatia.affirmations;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.teldatia.R;
import com.teldatia.databinding.FragmentAffirmationPreferencesBinding;
import com.teldatia.helpers.SupporterAndPatientHelper;

public class AffirmationPreferencesFragment extends Fragment {

	/**
	 * Lets onActivityResult tell this fragment's contact-pick result apart from any other request
	 * code.
	 */
	private static final int REQUEST_SELECT_PHONE_NUMBER = 45;

	/**
	 * Stays null when the host context does not implement AffirmationEventListener.
	 */
	private AffirmationEventListener mEventListener;
	private SupporterAndPatientHelper mSupporterAndPatientHelper;
	@Nullable
	private FragmentAffirmationPreferencesBinding binding;

	private String getPhoneNumberEditText() {
		// Removes formatting, so "(555) 123-4567" becomes "5551234567"; both validation and
		// storage use this form.
		return PhoneNumberUtils.stripSeparators(binding.phoneNumberEdit.getText().toString());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or any other request code leaves the field unchanged.
		if (requestCode == REQUEST_SELECT_PHONE_NUMBER && resultCode == Activity.RESULT_OK) {
			// Get the URI and query the content provider for the phone number
			Uri contactUri = data.getData();
			if (contactUri == null) {
				return;
			}
			String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};

			Cursor cursor = getContext().getContentResolver()
					.query(contactUri, projection, null, null, null);

			// If the cursor returned is valid, get the phone number
			if (cursor != null && cursor.moveToFirst()) {
				int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
				String number = cursor.getString(numberIndex);

				binding.phoneNumberEdit.setText(number);
			}
			// The cursor is closed whether or not it held a row.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof AffirmationEventListener) {
			mEventListener = (AffirmationEventListener) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSupporterAndPatientHelper = new SupporterAndPatientHelper(getContext());
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentAffirmationPreferencesBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.toolbarLayout.toolbar.setTitle(R.string.affirmation_preferences);
		binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.assets_close);
		binding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mEventListener.onClose();
			}
		});

		binding.phoneNumberQuestion.setText(getString(R.string.what_is_patients_phone_number, mSupporterAndPatientHelper.getPatientName()));

		// With no stored phone, the field keeps whatever the layout gives it.
		if (mSupporterAndPatientHelper.getPatientPhone() != null) {
			binding.phoneNumberEdit.setText(mSupporterAndPatientHelper.getPatientPhone());
		}

		binding.contactsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

				// If no app can handle the pick intent, the tap does nothing.
				if (intent.resolveActivity(getContext().getPackageManager()) != null) {
					startActivityForResult(intent, REQUEST_SELECT_PHONE_NUMBER);
				}
			}
		});

		binding.doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An invalid number only shows a dialog; nothing is stored and the listener is not
				// called.
				if (!PhoneNumberUtils.isGlobalPhoneNumber(getPhoneNumberEditText())) {
					new AlertDialog.Builder(getContext())
							.setTitle(R.string.phone_number_required)
							.setMessage(R.string.please_enter_a_phone_number)
							.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create().show();
				} else {
					mSupporterAndPatientHelper.setPatientPhone(getPhoneNumberEditText());
					// The number has already been stored, so it persists even without a listener.
					if (mEventListener != null) {
						mEventListener.onPhoneNumberSet();
					}
				}
			}
		});

	}
}
