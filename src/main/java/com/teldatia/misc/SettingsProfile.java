/*
 * Edits the patient profile kept in app.conf(): name, age, location, gender and avatar. Each text
 * field saves when it loses focus and the gender group saves on every change. Save writes the
 * values locally, then posts them to the server's save_profile_settings endpoint in a SubmitTask,
 * whose result picks a success or failure dialog. Choosing an avatar goes through SettingsAvatar
 * and a set_avatar_id request. Resync clears local log data and syncs with the server; this
 * activity receives the SyncDelegate callbacks and retries failed supporter syncs.
 */
package com.teldatia.misc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.account.GDPRDataRequest;
import com.teldatia.databinding.SettingsProfileBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.Http;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncDelegate;
import com.teldatia.util.BasicNameValuePair;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.node.ObjectNode;

public class SettingsProfile extends RRNoDrawActivity implements SyncDelegate {
	private final static int AVATAR_REQUEST_CODE = 1444;

	private SettingsProfileBinding binding;

	private View.OnFocusChangeListener saveListener = new View.OnFocusChangeListener() {
		public void onFocusChange(View view, boolean hasFocus) {
			if (!hasFocus) {
				save();
			}
		}
	};

	/**
	 * Returns the tag of the checked button, or an empty string when none is checked. A checked id
	 * with no matching view throws IllegalStateException.
	 */
	private String getCheckedTag(RadioGroup rbg) {
		int checkedId = rbg.getCheckedRadioButtonId();
		if (checkedId == -1) {
			return "";
		}
		else {
			View checkedView = findViewById(checkedId);
			if (checkedView != null) {
				return (String) checkedView.getTag();
			}
			else {
				throw new IllegalStateException("Find view from getCheckedTag is null");
			}
		}
	}

	/**
	 * Runs on every focus loss and gender change, so the whole profile may be posted several times
	 * in a row. Each call writes preferences first and then starts its own SubmitTask.
	 */
	private void save() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.name.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(binding.age.getWindowToken(), 0);

		String name = binding.name.getText().toString().trim();
		String location = binding.location.getText().toString().trim();
		String age = binding.age.getText().toString().trim();
		// The server gets a short gender code, '-' when nothing is checked, while preferences keep
		// the checked button's tag, which onCreate uses to restore the selection.
		String gender = "-";
		if (binding.genderMaleFemale.getCheckedRadioButtonId() == R.id.genderMaleFemale_Female) {
			gender = "F";
		}
		if (binding.genderMaleFemale.getCheckedRadioButtonId() == R.id.genderMaleFemale_Male) {
			gender = "M";
		}
		if (binding.genderMaleFemale.getCheckedRadioButtonId() == R.id.genderMaleFemale_NonBinary) {
			gender = "NB";
		}

		SharedPreferences.Editor edit = app.conf().edit();
		edit.putString("patient_name", name);
		edit.putString("patient_location", location);
		edit.putString("patient_age", age);
		edit.putString("patient_gender_tag", getCheckedTag(binding.genderMaleFemale));
		edit.apply();

		// The stored id defaults to -1 here, and an id of 1 is also sent as -1; e.g. a stored 1
		// and a missing id both post avatar_id=-1.
		int avatarId = app.conf().getInt("patient_avatar_id", -1);
		if (avatarId == 1) {
			avatarId = -1;
		}
		ArrayList<BasicNameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("account_device_uuid", app.accountDeviceUuid()));
		params.add(new BasicNameValuePair("account_long_lived_secret", app.accountLongLivedSecret()));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("age", age));
		params.add(new BasicNameValuePair("location", location));
		params.add(new BasicNameValuePair("gender", gender));
		params.add(new BasicNameValuePair("avatar_id", avatarId + ""));
		params.add(new BasicNameValuePair("version_2", "1"));

		String baseUrl = app.serverBaseUrl();
		new SubmitTask().execute(baseUrl + "/save_profile_settings", params);
	}

	/**
	 * Shows the no-network message when app reports no network, otherwise the generic
	 * trouble-connecting one.
	 */
	private void saveFailed() {
		binding.throbberLayout.throbber.setVisibility(View.GONE);
		String message = getString(R.string.trouble_connecting);
		if (!app.isNetworkAvailable()) {
			message = getString(R.string.no_network);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage(message);
		builder.setTitle(R.string.hmmm);
		builder.setPositiveButton(R.string.ok, null);
		AlertDialog alert = builder.create();
		safeShowDialog(alert);
	}

	/**
	 * showedDialog is true only for result 2 from SubmitTask, the reply that says a login email
	 * was sent.
	 */
	private void saveSuccess(boolean showedDialog) {
		binding.throbberLayout.throbber.setVisibility(View.GONE);
		if (showedDialog) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setMessage(getString(R.string.you_have_been_sent_a_confirmation));
			builder.setTitle(getString(R.string.email_sent));
			builder.setPositiveButton(R.string.ok, null);
			AlertDialog alert = builder.create();
			safeShowDialog(alert);
		}
	}

	/**
	 * Returns true only if the tag is non-empty and names a RadioButton in the group. A tagged
	 * view of another type raises ClassCastException, which is reported as false.
	 */
	private boolean setRadioButtonChecked(RadioGroup rgm, String tag) {
		if (tag.length() > 0) {
			try {
				RadioButton rb = rgm.findViewWithTag(tag);
				if (rb != null) {
					rb.setChecked(true);
					return true;
				}
			} catch (ClassCastException e) {
				return false;
			}
		}
		return false;
	}

	private void updateAvatarImage() {
		// Defaults to 1 when no avatar is stored and builds a drawable name such as avatar_no_bg_3
		// for id 3, looked up by name in this package.
		int avatarId = app.conf().getInt("patient_avatar_id", 1);
		int iconRes = getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getPackageName());
		binding.avatar.setImageResource(iconRes);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only the request code and a non-null intent are checked; a missing avatar_id extra
		// stores and sends 0.
		if (requestCode == AVATAR_REQUEST_CODE && intent != null) {
			SharedPreferences.Editor edit = app.conf().edit();
			int imageId = intent.getIntExtra("avatar_id", 0);
			edit.putInt("patient_avatar_id", imageId);
			edit.apply();

			ObjectNode msg = SAMapper.objectMapperInstance().createObjectNode();
			msg.put("avatar_id", imageId);
			// The request uses app.devNullDelegate as its delegate, not this activity.
			new SAHTTPRequest<>("set_avatar_id",
					msg,
					app.devNullDelegate,
					1,
					EmptyResponse.class,
					app);

			updateAvatarImage();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = SettingsProfileBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity(getString(R.string.title_profile));

		updateAvatarImage();
		binding.name.setText(app.conf().getString("patient_name", ""));
		binding.age.setText(app.conf().getString("patient_age", ""));
		binding.location.setText(app.conf().getString("patient_location", ""));
		String savedGenderTag = app.conf().getString("patient_gender_tag", "");
		// The gender tag is restored before the group's listener is attached below, so restoring
		// it does not call save.
		if (savedGenderTag.length() > 0) {
			setRadioButtonChecked(binding.genderMaleFemale, savedGenderTag);
		}

		binding.name.setOnFocusChangeListener(saveListener);
		binding.age.setOnFocusChangeListener(saveListener);
		binding.location.setOnFocusChangeListener(saveListener);
		binding.genderMaleFemale.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				save();
			}
		});
		binding.avatar.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View view) {
				Intent intent = new Intent(SettingsProfile.this, SettingsAvatar.class);
				startActivityForResult(intent, AVATAR_REQUEST_CODE);
				transitionPushHorizontal();
			}
		});
		binding.resyncButton.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View view) {
				resync();
			}
		});

		// The data-request button is shown only when app reports Europe hosting.
		binding.requestAllDataButton.setVisibility(app.useEuropeHosting() ? View.VISIBLE : View.GONE);
		binding.requestAllDataButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				Intent gdprDataRequestIntent = new Intent(SettingsProfile.this, GDPRDataRequest.class);
				startActivity(gdprDataRequestIntent);
				transitionPushVertical();
			}
		});
	}

	// ---------------------------------------------------------------------------------------
	// Protected Methods

	protected void resync() {
		// Resets syncRetryCount before starting so supporterSyncFinished allows a fresh set of
		// retries.
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		BaseModel.deleteAllLogData(app.db());
		syncRetryCount = 0;
		app.syncSupporterWithServer(SettingsProfile.this);
	}

	// ---------------------------------------------------------------------------------------
	// Private

	private class SubmitTask extends AsyncTask<Object, Void, Integer> {
		protected Integer doInBackground(Object... args) {
			int retCode = 0;
			// Expects exactly a URL and a parameter list. Any other argument count, a null reply
			// or an unrecognised reply yields 0, which onPostExecute treats as failure.
			if (args.length == 2) {
				String url = (String) args[0];
				@SuppressWarnings("unchecked")
				ArrayList<BasicNameValuePair> params = (ArrayList<BasicNameValuePair>) args[1];
				response = Http.getInstance().postFormBody(url, params);
				if (response != null) {
					// Maps the reply text to 1 for plain success and 2 for success with a login
					// email sent.
					if ("success".equals(response)) {
						retCode = 1;
					}
					else if (response.equals("success|web_login_email_sent")) {
						retCode = 2;
					}
					else {
						retCode = 0;
					}
				}
			}
			return retCode;
		}

		protected void onPostExecute(Integer result) {
			if (result > 0) {
				saveSuccess(result == 2);
			}
			else {
				saveFailed();
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	// Private - Local

	private int syncRetryCount = 0;
	protected String response = "";

	// ---------------------------------------------------------------------------------------
	// SyncDelegate

	@Override
	public void newPatientLinked(boolean success, Integer patientId) {
		// ignore
	}

	@Override
	public void patientSyncFinished(boolean success, int responseCode) {
		// ignore
	}

	public void supporterSyncFinished(boolean success, int responseCode) {
		binding.throbberLayout.throbber.setVisibility(View.GONE);
		if (!success) {
			// With a limit of 3, a failing sync is tried at most three times in all: the first
			// failure sets the count to 1 and retries, and the third sets it to 3 and stops.
			syncRetryCount++;
			if (syncRetryCount < 3) {
				app.syncSupporterWithServer(SettingsProfile.this);
			}
		}
	}
}
