/*
 * Lets a user who has an account move it between the Europe and US hosting regions, then syncs
 * with the new region. A checkbox click goes through changeRegion, a confirmation dialog and a
 * password dialog. beginMoveComplianceRegion then sends the move request, and on success the
 * screen polls the move status until it reports completion. At that point it flips the app's
 * Europe-hosting flag, deletes local log data and starts a supporter sync, whose result arrives in
 * supporterSyncFinished. pollRetryCount and syncRetryCount each cap their loop at three failures,
 * and the throbber is shown while polling and syncing run.
 */
package com.teldatia.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.databinding.ActivitySettingsComplianceRegionBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.MoveComplianceRegionPollResponse;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncDelegate;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class SettingsComplianceRegion extends RRNoDrawActivity implements SyncDelegate {
	private ActivitySettingsComplianceRegionBinding binding;

	@Override
	public String screenName() { return "ComplianceRegionSwitcher"; }

	public static final int REQUEST_CODE = 177;
	/**
	 * Result code passed to setResult when the user has no account yet, just before this screen
	 * finishes.
	 */
	public static final int NEEDS_ACCOUNT_RESPONSE_CODE = 109;

	/**
	 * Failed supporter syncs for the current move. It is reset to 0 each time a sync starts, and
	 * the third failure (count reaching 3) stops retrying and calls showSyncTrouble.
	 */
	private int syncRetryCount = 0;

	/**
	 * Failed polls since polling for the move started. The third failure stops polling.
	 */
	private int pollRetryCount = 0;

	/**
	 * Shows a cancelable password prompt. Only the positive button starts the move; back or an
	 * outside tap just logs the cancel. The soft keyboard is hidden using the password field's
	 * window token before the request begins.
	 */
	private void askForAccountPassword(final boolean toEurope) {
		LayoutInflater inflater = getLayoutInflater();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		final View dialogView = inflater.inflate(R.layout.dialog_get_password, null);

		builder.setMessage(R.string.enter_password_to_move_compliance_regions);
		builder.setTitle(R.string.password);
		builder.setView(dialogView)
			.setPositiveButton(getString(R.string.move_account), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					RRAnalytics.event(screenName(), "Clicked", "MoveAccount", "hj2ohPho");
					// The field is read only at confirm time, and its text goes straight to
					// beginMoveComplianceRegion without any check here.
					String password = ((EditText) dialogView.findViewById(R.id.password)).getText().toString();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(dialogView.findViewById(R.id.password).getWindowToken(), 0);
					beginMoveComplianceRegion(toEurope, password);
				}
		}).setOnCancelListener( new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				RRAnalytics.event(screenName(), "Clicked", "PasswordSolicitationCancel", "g1Uesohn");
			}
		});

		builder.setCancelable(true);

		safeShowDialog(builder.create());
	}

	/**
	 * Builds the JSON body for the move request; for example, toEurope=true gives
	 * destination_region "europe" plus the typed patient_password. Success only starts the polling
	 * loop, and the region flag is not changed until a poll reports completion.
	 */
	private void beginMoveComplianceRegion(final boolean toEurope, String password) {
		ObjectMapper mapper = new ObjectMapper();

		ObjectNode node = mapper.createObjectNode();
		node.put("destination_region", toEurope ? "europe" : "us");
		node.put("patient_password", password);

		SAHTTPRequest<EmptyResponse> task = new SAHTTPRequest<EmptyResponse>("move_account_to_different_compliance_region", node, new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestSuccess(EmptyResponse response, int responseCode) {
				RRAnalytics.event(screenName(), "System", "AccountPartMoved", "7ohVuang");
				startPollingForUpdatesOnMove();
			}

			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int code) {
				// Only this exact server message produces a dialog, one that points the user to
				// support; any other failure leaves the screen as it is.
				if ("Existing Account Auth Failed".equals(message)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(SettingsComplianceRegion.this);
					builder.setCancelable(true);
					builder.setTitle(R.string.move_account_failed);
					builder.setMessage(R.string.please_contact_support_to_move_account);
					builder.setPositiveButton(getString(R.string.ok), null);
					AlertDialog dialog = builder.create();
					safeShowDialog(dialog);
				}
			}
		}, 1, EmptyResponse.class, app);
	}

	/**
	 * Entry point for both checkbox rows. Tapping the region already in use only logs an event,
	 * and an account status of 0 routes to pleaseCreateAnAccountFirst. Otherwise a yes/cancel
	 * dialog explains the effects, and yes leads on to the password prompt.
	 */
	private void changeRegion(final boolean toEurope) {
		if(app.useEuropeHosting() == toEurope) {
			RRAnalytics.event(screenName(), "Clicked", "TheCurrentRegionCheckbox", "aerUy2sh");
			return;
		}

		RRAnalytics.event(screenName(), "Clicked", toEurope ? "EuropeCheckbox" : "NonEuropeCheckbox", "Aeznesh8");
		if(app.accountStatus() == 0) {
			pleaseCreateAnAccountFirst();
			return;
		}

		// Change region (with verification)...
		String destinationRegion = toEurope ? getString(R.string.frankfrut_germany) : getString(R.string.the_usa);
		// The explanation resource has a format slot, which is filled with the destination's
		// display name taken from resources.
		String message = String.format(getString(R.string.moving_compliance_region_effects_explanation), destinationRegion);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(message);

		builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				RRAnalytics.event(screenName(), "Clicked", "AreYouSureYes", "Thiuo6aa");
				askForAccountPassword(toEurope);
			}
		});

		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				RRAnalytics.event(screenName(), "Clicked", "AreYouSureCancel", "e6naF9si");
			}
		});

		builder.setCancelable(true);

		safeShowDialog(builder.create());
	}

	/**
	 * Picks the device country. It uses the SIM's ISO country when that is exactly two letters,
	 * uppercased: "de" becomes "DE", while "deu" fails the pattern. Otherwise it uses the default
	 * locale's country. Any exception while reading telephony data is swallowed and also falls
	 * back to the locale.
	 */
	private String countryCode() {
		String cc = null;

		try {
			TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

			if (manager != null) {
				String simCountryIso = manager.getSimCountryIso();
				if (simCountryIso != null && java.util.regex.Pattern.matches("^[a-zA-Z][a-zA-Z]$", simCountryIso))
					cc = simCountryIso.toUpperCase();
			}
		} catch(Exception e) {
			; // silent fail
		}

		if(cc == null)
			// Bank on the system country code...
			cc = Locale.getDefault().getCountry();

		return cc;
	}

	/**
	 * Starts the sync against the new region. All local log data is deleted first, the sync retry
	 * counter starts from zero, and the throbber stays shown until supporterSyncFinished resolves
	 * the sync.
	 */
	private void doSyncWithNewComplianceRegionServer() {
		RRAnalytics.event(screenName(), "System", "StartingSyncWithNewRegion", "oochms0h");
		BaseModel.deleteAllLogData(app.db());
		syncRetryCount = 0;
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		app.syncSupporterWithServer(this);
	}

	/**
	 * True when countryCode() equals one of the listed strings. The match is exact and
	 * case-sensitive. It works because SIM codes are uppercased in countryCode, and
	 * Locale.getCountry returns uppercase letters or, for some locales, a three-digit UN M.49
	 * code, which the numeric entries cover.
	 */
	private boolean isCountryCodeInEurpoe() {
		return Arrays.asList(
			"AL", // Albania
			"AD", // Andorra
			"AT", // Austria
			"BY", // Belarus
			"BE", // Belgium
			"BA", // Bosnia and Herzegovina
			"BG", // Bulgaria
			"HR", // Croatia
			"CY", // Cyprus
			"CZ", // Czechia
			"DK", // Denmark
			"EE", // Estonia
			"FO", // Faroe Islands
			"FI", // Finland
			"FR", // France
			"DE", // Germany
			"GI", // Gibraltar
			"GR", // Greece
			"HU", // Hungary
			"IS", // Iceland
			"IE", // Ireland
			"IM", // Isle of Man
			"IT", // Italy
			"RS",
			"LV", // Latvia
			"LI", // Liechtenstein
			"LT", // Lithuania
			"LU", // Luxembourg
			"MK", // Macedonia
			"MT", // Malta
			"MD", // Moldova
			"MC", // Monaco
			"ME", // Montenegro
			"NL", // Netherlands
			"NO", // Norway
			"PL", // Poland
			"PT", // Portugal
			"RO", // Romania
			"RU", // Russia
			"SM", // San Marino
			"RS", // Serbia
			"SK", // Slovakia
			"SI", // Slovenia
			"ES", // Spain
			"SE", // Sweden
			"CH", // Switzerland
			"UA", // Ukraine
			"GB", // United Kingdom
			"VA", // Vatican City
			"RS",
			"GG", // Guernsey
			"JE", // Jersey

			/* UN M.49 region codes for Europe and its sub-regions */
			"150",
			"151",
			"154",
			"039",
			"155"
		).contains(countryCode());
	}

	/**
	 * Tells the user an account is needed. OK sets NEEDS_ACCOUNT_RESPONSE_CODE and closes the
	 * screen, while cancelling the dialog leaves the screen open with no result set.
	 */
	private void pleaseCreateAnAccountFirst() {
		RRAnalytics.event(screenName(), "System", "NoAccount", "ophIeCh6");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.please_create_an_account_first);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				setResult(NEEDS_ACCOUNT_RESPONSE_CODE);
				finish();
			}
		});
		builder.setCancelable(true);

		safeShowDialog(builder.create());
	}

	/**
	 * If stillGoing is true, this polls again. If completed is true, it flips the hosting flag and
	 * syncs. If neither is true, nothing further happens and the throbber stays visible. A failed
	 * poll is re-issued until the third failure, which hides the throbber and shows a dialog.
	 */
	private void pollForUpdateOnMove() {
		RRAnalytics.event(screenName(), "System", "PollLogMigration", "haiZae7c");
		SAHTTPRequest<MoveComplianceRegionPollResponse> task = new SAHTTPRequest<MoveComplianceRegionPollResponse>("moving_account_to_different_compliance_region", null, new SAHTTPDelegate<MoveComplianceRegionPollResponse>() {
			@Override
			public void requestSuccess(MoveComplianceRegionPollResponse poll, int code) {
				// Boolean.TRUE.equals lets a null stillGoing or completed count as false instead
				// of throwing on unboxing. Each still-going reply issues the next poll at once,
				// with no delay added here.
				if(Boolean.TRUE.equals(poll.stillGoing)) {
					RRAnalytics.event(screenName(), "System", "PollingStillGoing", "ighaeH0e");
					pollForUpdateOnMove();
				} else if(Boolean.TRUE.equals(poll.completed)) {
					RRAnalytics.event(screenName(), "System", "PollingCompleted", "chEs0hoo");
					// The flag is toggled, not set from the chosen destination; for example, a
					// stored false becomes true. The throbber is hidden here, but
					// doSyncWithNewComplianceRegionServer shows it again straight away.
					boolean useEuropeHosting = SettingsComplianceRegion.this.app.useEuropeHosting();
					SettingsComplianceRegion.this.app.setUseEuropeHosting(!useEuropeHosting);
					binding.throbberLayout.throbber.setVisibility(View.GONE);
					doSyncWithNewComplianceRegionServer();
				}
			}

			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int code) {
				RRAnalytics.event(screenName(), "System", "PollingFailedRetrying", "naiNae9e");
				// Because of the pre-increment, failures 1 and 2 re-poll and failure 3 (count 3)
				// gives up. A successful poll does not reset the count.
				if(++pollRetryCount >= 3) {
					showSyncTrouble();
				} else {
					pollForUpdateOnMove();
				}
			}
		}, 1, MoveComplianceRegionPollResponse.class, app);
	}

	/**
	 * Resets pollRetryCount before the first poll, so each move gets its own three-failure
	 * allowance, and shows the throbber for the whole polling run.
	 */
	private void startPollingForUpdatesOnMove() {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		RRAnalytics.event(screenName(), "System", "StartPollingForLogMigration", "ieHur4qu");
		pollRetryCount = 0;
		pollForUpdateOnMove();
	}

	/**
	 * Follows the same three-failure rule as polling: failures 1 and 2 restart the supporter sync
	 * with this activity as delegate, and failure 3 calls showSyncTrouble. A retry does not delete
	 * log data again.
	 */
	private void syncWithServerFailed() {
		RRAnalytics.event(screenName(), "System", "SyncFailed", "Ch0aieho");
		if(++syncRetryCount >= 3) {
			showSyncTrouble();
		} else {
			// Retry from the beginning...
			app.syncSupporterWithServer(this);
		}
	}

	/**
	 * Gives up: hides the throbber, shows the syncing-issue dialog and resets the checkboxes to the
	 * stored region.
	 */
	private void showSyncTrouble() {
		binding.throbberLayout.throbber.setVisibility(View.GONE);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(R.string.syncing_issue);
		builder.setMessage(R.string.we_had_some_trouble_syncing);
		builder.setPositiveButton(getString(R.string.ok), null);
		safeShowDialog(builder.create());
		updateCheckBoxes();
	}

	/**
	 * Leaves exactly one box checked, matching the stored hosting flag. Within this screen the
	 * flag changes only when a poll reports completion, so calling this undoes any box state left
	 * by a tap.
	 */
	private void updateCheckBoxes() {
		if (app.useEuropeHosting()) {
			binding.europeCheckBox.setChecked(true);
			binding.nonEuropeCheckBox.setChecked(false);
		} else {
			binding.nonEuropeCheckBox.setChecked(true);
			binding.europeCheckBox.setChecked(false);
		}
	}

	/**
	 * Fills the warning paragraph's format slot with countryCode(), for example "GB".
	 */
	private String warningParaText() {
		return String.format(getString(R.string.compliance_region_warning_paragraph), countryCode());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivitySettingsComplianceRegionBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity(getString(R.string.compliance_region));

		binding.warningParagraph.setText(warningParaText());

		updateCheckBoxes();

		// Clicks land on the wrapper rows, not the boxes. Each row passes its fixed region to
		// changeRegion, which decides whether anything happens.
		binding.europeCheckBoxWrapper.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				changeRegion(true);
			}
		});
		binding.nonEuropeCheckBoxWrapper.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				changeRegion(false);
			}
		});
}

	/**
	 * Left empty because this screen starts only supporter syncs, so patient sync results are not
	 * acted on.
	 */
	@Override
	public void patientSyncFinished(boolean success, int responseCode) {
	}

	@Override
	public void supporterSyncFinished(boolean success, int responseCode) {
		// A failure goes through the retry counter; a success shows a short toast and closes the
		// screen.
		if(!success)
			syncWithServerFailed();
		else {
			RRAnalytics.event(screenName(), "System", "SyncCompleted", "Iewnohm2");
			Toast.makeText(this, R.string.done, Toast.LENGTH_SHORT).show();
			finish();
			updateCheckBoxes();
		}
	}

	/**
	 * Not acted on by this screen.
	 */
	@Override
	public void newPatientLinked(boolean success, Integer error) {

	}
}
