/*
 * Shows a consent screen whose text comes from the server, then either records agreement or ends
 * the app. onCreate hides the text and buttons, wires the listeners and starts the request. On
 * success the response fills the text and the disagree label and reveals the controls; on failure
 * a retry prompt sends the same request again. Back is ignored, so the screen is left only by
 * agreeing, which stores has_gdpr_informed_consent and finishes, or by confirming disagreement,
 * which exits the process.
 */
package com.teldatia.misc;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.databinding.ActivityGdprinformedConsentBinding;
import com.teldatia.jsonmapped.ConsentLanguageResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

public class GDPRInformedConsent extends RRNoDrawActivity {
	private ConsentLanguageResponse informedConsentLanguage;
	private ActivityGdprinformedConsentBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityGdprinformedConsentBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupActivity("Consent");
		
		// The text and buttons stay hidden until the consent text has loaded, so the user cannot
		// agree before it is shown.
		binding.plainLanguageTextScroll.setVisibility(View.GONE);
		binding.agreePlainLanguageButton.setVisibility(View.GONE);
		binding.plainLanguageText.setVisibility(View.GONE);
		binding.disagreeButton.setVisibility(View.GONE);

		binding.agreePlainLanguageButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				agreePlainLanguage();
			}
		});
		binding.disagreeButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				disagree();
			}
		});
		
		getConsentLanguage();
	}
	
	@Override 
	public void onBackPressed() {
		// do nothing
	}
	
	private void disagree() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// With the dialog cancelable and Cancel set as the neutral button, dismissing it leaves
		// the user on the consent screen.
		builder.setCancelable(true); 
		builder.setTitle(R.string.are_you_sure);
		builder.setPositiveButton(R.string.i_dont_agree, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GDPRInformedConsent.this.finish();
				// After finishing, System.exit(0) ends the whole process instead of returning to
				// an earlier activity.
				System.exit(0);
			}
		});
		builder.setNeutralButton(R.string.cancel, null);
		safeShowDialog(builder.create());
	}
	
	private void agreePlainLanguage() {
		// apply() updates the in-memory preferences at once and writes them to disk in the
		// background.
		app.conf().edit().putBoolean("has_gdpr_informed_consent", true).apply();
		finish();
		transitionPopVertical();
	}
	
	private void getConsentLanguage() {
		final GDPRInformedConsent activity = this;
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		
		new SAHTTPRequest<>("/rr_supporter/get_gdpr_informed_consent_language", null, new SAHTTPDelegate<ConsentLanguageResponse>() {
			public void requestFailed(SAHTTPDelegate.FailureType ft, String errorNotification, int httpCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				// The retry calls getConsentLanguage again, which shows the throbber and sends a
				// fresh request.
				activity.genericNetworkFailureWithRetry(ft, new FailureRetryHandler() {
					@Override
					public void retry() {
						getConsentLanguage();
					}
				});
			}
			public void requestSuccess(ConsentLanguageResponse result, int httpCode) {
				// The throbber is hidden first, then the response text fills both the consent text
				// and the disagree button label before the controls become visible.
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				informedConsentLanguage = result;
				binding.plainLanguageText.setText(informedConsentLanguage.serviceText);
				binding.disagreeButton.setText(informedConsentLanguage.serviceDisagreeButtonText);
				binding.plainLanguageTextScroll.setVisibility(View.VISIBLE);
				binding.agreePlainLanguageButton.setVisibility(View.VISIBLE);
				binding.plainLanguageText.setVisibility(View.VISIBLE);
				binding.disagreeButton.setVisibility(View.VISIBLE);
			}
		}, 1, ConsentLanguageResponse.class, app);
	}
}
