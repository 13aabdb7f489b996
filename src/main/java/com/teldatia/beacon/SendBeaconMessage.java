/*
 * Lets the user edit a draft message, then hands it to the device's SMS app addressed to every
 * phone number passed in. The draft and the JSON-encoded numbers arrive as extras. send trims the
 * text, and doSendSMS builds an smsto: URI and opens the SMS app for a result. On return a dialog
 * asks whether the message went out, and only "yes" reaches finishUp, which returns the text with
 * RESULT_OK.
 */
package com.teldatia.beacon;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityBeaconMessageBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class SendBeaconMessage extends RRNoDrawActivity {
	@InjectExtra(value = "draft")
	protected String draft;
	@InjectExtra(value = "phone_numbers_json")
	protected String phoneNumbersJSON;
	/**
	 * Set by send() just before the SMS app opens, so finishUp returns the trimmed text that was
	 * handed over.
	 */
	private String mMessageBody;
	private ArrayList<String> mPhoneNumbers;
	private static final int PERMISSION_REQUEST_CODE = 1;
	private static final int REQUEST_CODE_SMS = 41;
	private ActivityBeaconMessageBinding binding;

	/**
	 * BeaconRecipients.onActivityResult reads the "message" extra set here.
	 */
	private void finishUp() {
		Intent intent = new Intent();
		intent.putExtra("message", mMessageBody);
		setResult(RESULT_OK, intent);
		finish();
		transitionPopVertical();
	}

	private void send() {
		mMessageBody = binding.editText.getText().toString().trim();
		// A blank or whitespace-only message does nothing and shows no feedback.
		if (mMessageBody.isEmpty()) {
			return;
		}
		sendSMS();
	}

	private void sendSMS() {
		doSendSMS();
	}

	// Opens the SMS app with all recipients and the message body filled in
	public void doSendSMS() {
		// For the numbers "111" and "222" the URI becomes "smsto:111;222".
		StringBuilder s = new StringBuilder();
		s.append("smsto:");
		// recipients are separated by ";"
		boolean isFirst = true;
		for (String n : mPhoneNumbers) {
			if (!isFirst) {
				s.append(";");
			}
			isFirst = false;
			s.append(n);
		}
		final Uri smsUri = Uri.parse(s.toString());
		final Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
		// The "sms_body" extra fills the message text in the SMS app.
		intent.putExtra("sms_body", mMessageBody);
		startActivityForResult(intent, REQUEST_CODE_SMS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so the question is asked after any return from the SMS app.
		if (requestCode == REQUEST_CODE_SMS) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setTitle("Did you send the message?");
			builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					finishUp();
				}
			});
			// "No" only dismisses the dialog, so the user stays here and can edit or send again.
			builder.setNeutralButton(getString(R.string.no), null);
			AlertDialog alert = builder.create();
			safeShowDialog(alert);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		transitionPopVertical();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityBeaconMessageBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity("Edit message if desired");
		// The draft is empty when no distress points were given, so a plainer title is used.
		if (draft.isEmpty()) {
			resetTitle("Message");
		}

		mPhoneNumbers = (ArrayList) new SAMapper<>().fromJSON(phoneNumbersJSON, new TypeReference<ArrayList<String>>() {
		});

		binding.editText.setText(draft);
		binding.sendButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				send();
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		// Sending is retried only if the first requested permission was granted.
		if (requestCode == PERMISSION_REQUEST_CODE) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				sendSMS();
			}
		}
	}
}
