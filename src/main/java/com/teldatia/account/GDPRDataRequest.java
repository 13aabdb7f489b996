/*
 * Lets the user ask the server for an export of their data, protected by a zip password. On
 * create, the form and Done button stay hidden while account details load; the reply sets
 * hasAccount, and setup() then shows either the account-password field or the email field. Done
 * validates the zip password and whichever field is shown, posts the request, and on success shows
 * a dialog whose OK button finishes the activity. Each network failure offers a retry, which
 * repeats the same call from the start.
 */
package com.teldatia.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.databinding.ActivityGdprdataRequestBinding;
import com.teldatia.jsonmapped.AccountDetails;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRBaseActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class GDPRDataRequest extends RRBaseActivity {

	/**
	 * Set only from the account-details reply; it decides which field setup() shows and which one
	 * done() validates and sends.
	 */
	private boolean hasAccount;
	private ActivityGdprdataRequestBinding binding;

	private void allDone() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the OK button, which finishes the activity, is the only way out of
		// the dialog.
		builder.setCancelable(false);
		builder.setTitle(R.string.request_accepted);
		builder.setMessage(R.string.you_should_receive_email_soon);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
				transitionPopVertical();
			}
		});
		builder.create().show();
	}

	private void done() {
		// The request may have been started from any of the three fields, so the keyboard is
		// dismissed before validation can show a toast.
		hideKeyboard();

		ObjectMapper objectMapper = new ObjectMapper();
		ObjectNode request = objectMapper.createObjectNode();

		String zipPassword = binding.zipPasswordEdit.getText().toString();
		// For example, a 5-character entry is cleared and rejected here, and nothing is sent.
		if (zipPassword.length() < 6) {
			binding.zipPasswordEdit.setText("");
			Toast.makeText(this, R.string.zip_passowrd_must_be_at_least_6_chars, Toast.LENGTH_SHORT).show();
			return;
		}
		request.put("zip_password", zipPassword);

		if (hasAccount) {
			String accountPassword = binding.accountPasswordEdit.getText().toString();
			// Only the length is checked locally; a short entry is cleared and reported with the
			// incorrect-password message before any request is made.
			if (accountPassword.length() < 6) {
				binding.accountPasswordEdit.setText("");
				Toast.makeText(this, R.string.incorrect_password, Toast.LENGTH_SHORT).show();
				return;
			}
			request.put("account_password", binding.accountPasswordEdit.getText().toString());
		} else {
			String emailAddress = binding.emailAddressEdit.getText().toString();
			if (!EmailValidator.getInstance().isValid(emailAddress)) {
				Toast.makeText(this, R.string.invalid_email_address_, Toast.LENGTH_SHORT).show();
				return;
			}
			request.put("email_address", binding.emailAddressEdit.getText().toString());
		}

		// Both callbacks hide the throbber again before doing anything else.
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

		new SAHTTPRequest<>("account/request_gdpr_data_dump", request, new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String errorMessage, int httpStatusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry() {
						// Retrying re-reads and re-validates all fields, so any edits made
						// meanwhile are used.
						done();
					}
				});
			}

			@Override
			public void requestSuccess(EmptyResponse object, int httpStatusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				allDone();
			}
		}, 1, EmptyResponse.class, app);
	}

	private void getAccountDetails() {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

		new SAHTTPRequest<>("account/account_details", null, new SAHTTPDelegate<AccountDetails>() {
			@Override
			public void requestFailed(FailureType failureType, String errorMessage, int httpStatusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry() {
						getAccountDetails();
					}
				});
			}

			@Override
			public void requestSuccess(AccountDetails object, int httpStatusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				// A null hasAccount in the reply counts as false, which leads to the email path.
				hasAccount = Boolean.TRUE.equals(object.hasAccount);
				setup();
			}
		}, 1, AccountDetails.class, app);
	}

	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Each of the three fields is passed so that the keyboard closes whichever one has focus.
		inputManager.hideSoftInputFromWindow(binding.accountPasswordEdit.getApplicationWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(binding.emailAddressEdit.getApplicationWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(binding.zipPasswordEdit.getApplicationWindowToken(), 0);
	}

	private void setup() {
		binding.doneButton.setVisibility(View.VISIBLE);
		binding.scrollView.setVisibility(View.VISIBLE);

		binding.accountPasswordEdit.setVisibility(hasAccount ? View.VISIBLE : View.GONE);
		binding.emailAddressEdit.setVisibility(hasAccount ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityGdprdataRequestBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupBaseActivity("Data Request");

		registerThrobber(binding.throbberLayout.throbber);

		// Hidden until setup() runs, so Done cannot be pressed before hasAccount is known.
		binding.scrollView.setVisibility(View.GONE);
		binding.doneButton.setVisibility(View.GONE);

		getAccountDetails();

		binding.doneButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				done();
			}
		});
	}
}
