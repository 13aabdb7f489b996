/*
 * Lets the user turn a four-digit passcode lock on or off and choose its code. The on/off radio
 * group shows or hides the entry section, and the save button validates the code before storing it
 * through app. On success the screen finishes with result 444, which SettingsMenu checks for to
 * confirm the lock.
 */
package com.teldatia.misc;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.databinding.SettingsScreenLockBinding;
import com.teldatia.util.OnSingleClickListener;

public class SettingsLockScreen extends RRNoDrawActivity {

	private SettingsScreenLockBinding binding;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = SettingsScreenLockBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity(getString(R.string.title_passcode));

		// The radio states and field text are set before the group's listener is attached below,
		// so this initial setup does not trigger its field-clearing logic.
		binding.onOffSwitchOn.setChecked(app.hasPasscodeLock());
		binding.onOffSwitchOff.setChecked(!app.hasPasscodeLock());

		binding.passcodeEdit.setText(app.lockPasscode());
		binding.repeatEdit.setText(app.lockPasscode());

		binding.passcodeSection.setVisibility(app.hasPasscodeLock() ? View.VISIBLE : View.GONE);

		// This listener accepts no sign but does accept a decimal point, so a '.' can still be
		// typed; the save handler therefore checks that each character is a digit.
		DigitsKeyListener numericOnlyListener = new DigitsKeyListener(false, true);
		binding.passcodeEdit.setKeyListener(numericOnlyListener);
		binding.repeatEdit.setKeyListener(numericOnlyListener);

		TextWatcher w = new TextWatcher() {
			public void afterTextChanged(Editable s) {
				// Moves focus to the repeat field as soon as the first field holds four
				// characters; the watcher is attached only to the first field.
				if (s.length() == 4) {
					binding.repeatEdit.requestFocus();
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		};
		binding.passcodeEdit.addTextChangedListener(w);

		binding.onOffSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.onOffSwitch_On) {
					binding.passcodeSection.setVisibility(View.VISIBLE);
					binding.passcodeEdit.setText("");
					binding.repeatEdit.setText("");
				}
				else {
					// Switching off clears the stored passcode straight away, without a save;
					// switching on stores nothing until a valid code is saved.
					app.setLockPasscode("");
					binding.passcodeSection.setVisibility(View.GONE);
				}
			}
		});

		binding.saveButton.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View v) {
				String code = binding.passcodeEdit.getText().toString();
				String repeatCode = binding.repeatEdit.getText().toString();
				// Checks run in order: exactly four characters, then all digits, then equal to the
				// repeat field. The first failing check picks the message, e.g. '12.4' passes the
				// length check but fails the digit check.
				if (code.length() != 4) {
					errorDialog(getString(R.string.passcode_must_be_4_digits));
				}
				else if (!Character.isDigit(code.charAt(0))
						|| !Character.isDigit(code.charAt(1))
						|| !Character.isDigit(code.charAt(2))
						|| !Character.isDigit(code.charAt(3))) {
					errorDialog(getString(R.string.passcode_must_be_4_digits));
				}
				else if (!code.equals(repeatCode)) {
					errorDialog(getString(R.string.passcodes_don_t_match));
				}
				else {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(binding.passcodeEdit.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(binding.repeatEdit.getWindowToken(), 0);

					app.setLockPasscode(code);
					setResult(444);
					finish();
					transitionPopHorizontal();
				}
			}
		});
	}

	// --------------------------------------------------------------------------------------
	// Private Methods

	private void errorDialog(String message) {
		// Both fields are blanked on every error so the code and its repeat are re-entered from
		// scratch.
		binding.passcodeEdit.setText("");
		binding.repeatEdit.setText("");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage(message);
		builder.setTitle("Woops");
		builder.setNeutralButton("Ok", null);
		AlertDialog alert = builder.create();
		safeShowDialog(alert);
	}

}
