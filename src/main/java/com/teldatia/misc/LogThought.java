/*
 * Lets the user write a thought, prefilled from the "thought_log" preference, and sends it with an
 * "add_thought_log" request. Submit saves the untrimmed text to that preference, disables the form
 * and starts the request. Success clears the preference, shows a toast, closes the screen and
 * starts a background sync. Failure stores the request as a local IsolatedThought and waits for a
 * network connection. Whether back asks for confirmation depends on the hasClickedSubmit flag and
 * on the text length.
 */
package com.teldatia.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.baoyz.actionsheet.ActionSheet;
import com.teldatia.R;
import com.teldatia.databinding.LogThoughtBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.IsolatedThought;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class LogThought extends RRNoDrawActivity {
	
	private static final String TAG = "LogThought";
	
	private LogThoughtBinding binding;
	

	
	/**
	 * The sheet appears only before submit and once more than 10 characters are typed. Its cancel
	 * button or a touch outside keeps the user on this screen; only the other button closes it.
	 */
	@Override
	public void onBackPressed() {
		
		// display confirmation dialog
		if (!hasClickedSubmit && hasSpentSignificantEffort()) {
			ActionSheet
				.createBuilder(LogThought.this, getSupportFragmentManager())
				.setOtherButtonTitles(this.getString(R.string.leave_without_submitting))
				.setCancelButtonTitle(this.getString(R.string.cancel))
				.setCancelableOnTouchOutside(true)
				.setListener(new ActionSheet.ActionSheetListener() {
					@Override
					public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }
					
					@Override
					public void onOtherButtonClick(ActionSheet actionSheet, int index) {
						// The canceled result tells the caller that nothing was submitted.
						setResult(RESULT_CANCELED);
						finish();
						transitionPopVertical();
					}
				})
				.show();
		} else {
			super.onBackPressed();
			transitionPopVertical();
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	// Whether the user has spent a significant amount of effort writing a thought.
	///////////////////////////////////////////////////////////////////////////////////
	private boolean hasSpentSignificantEffort() {
	    // did they enter some text
		AppCompatEditText thoughts = binding.thoughts;
		// Counts the untrimmed text, so spaces count too: 10 characters give false and back closes
		// at once, while 11 give true.
		if (thoughts != null && thoughts.getText().length() > 10) return true;
		return false;
	}
	
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(
		Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.thoughts.getWindowToken(), 0);
	}
	
	/**
	 * Set on the first non-empty submit and never cleared here, so after that back never asks for
	 * confirmation, even while the request is still running.
	 */
	private boolean hasClickedSubmit;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		hasClickedSubmit = false;
		
		binding = LogThoughtBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		
		setupActivity(getString(R.string.log_thoughts_heading));

		binding.header.setText(R.string.what_thoughts_or_concerns_are_going_through_your_mind_);
		binding.thoughts.setText(app.conf().getString("thought_log", ""));
		
		binding.submitButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// try storing the user's thought on the server
				
				String text = binding.thoughts.getText().toString().trim();
				// Whitespace-only input does nothing and leaves the form enabled.
				if (text.length() == 0) return;
				
				hasClickedSubmit = true;
				
				hideKeyboard();
				
				// Neither outcome enables the button and field again, which stops a second request
				// for the same text.
				binding.submitButton.setEnabled(false);
				binding.thoughts.setEnabled(false);
				binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
				binding.thankyou.setVisibility(View.GONE);
				
				// Kept until either outcome removes it, so a screen recreated before the request
				// ends starts with this text.
				SharedPreferences.Editor editor = app.conf().edit();
				editor.putString("thought_log", binding.thoughts.getText().toString());
				editor.apply();

				final ObjectNode requestData = new ObjectMapper().createObjectNode();
				requestData.put("lodged_at", DateHelper.dateTimeString());
				requestData.put("message", binding.thoughts.getText().toString());
				requestData.put("v2", true);
				
				new SAHTTPRequest<EmptyResponse>("add_thought_log", requestData, new SAHTTPDelegate<EmptyResponse>() {

					@Override
					public void requestFailed(SAHTTPDelegate.FailureType failureType, String content, int httpResponseCode) {
						// The same request object is handed on, so the local copy keeps lodged_at,
						// message and v2 exactly as sent.
						submitFailed(requestData);
					}
					
                    @Override
                    public void requestSuccess(EmptyResponse response, int httpResponseCode) {
                    	submitSuccess();
						app.syncWithServerBackground();
                    }
                    
				}, 0, EmptyResponse.class, app);
			}
		});
		
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		
		// show the soft keyboard straight away on large screens
		if (size.y >= 1200) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
		
	}
	
	/**
	 * Stores the failed request as an IsolatedThought under a new local id, with supporter id -1
	 * when there is no supporter. It starts listening for a network connection only after the save
	 * succeeds.
	 */
	private void saveLocally(ObjectNode requestData) {
		int localrrId = BaseModel.newLocalrrId(app.db());
		
		SupporterAndPatientHelper helperPerson = new SupporterAndPatientHelper(this);
		int supporterId = helperPerson.getSupporterId() == null ? -1 : helperPerson.getSupporterId().intValue();
		requestData.remove("account_long_lived_secret"); // don't store secret
		// Taken after the secret is removed and before "thoughts" is added, so body_string holds
		// only the request fields, such as lodged_at, message and v2.
		requestData.put("body_string", requestData.toString());
		requestData.put("thoughts", requestData.get("message")); // IsolatedThought reads the text under "thoughts"
		BaseModel log = new IsolatedThought(app.db(), app.dbCryptoKey(), localrrId, supporterId, new Date());
		log.bulkSetAttributes(requestData);
		if (!log.saveToDBLocal()) return; // failed for some reason, so exit local persistence
		app.listenForNetworkConnect(); // try uploading once a connection is available
	}
	
	/**
	 * Shows the done and thank-you views, saves the request locally and clears the draft. The
	 * thank-you text is thought_saved_locally when no network is available and
	 * connect_err_msg_thought_log when the network is up but the request still failed.
	 */
	protected void submitFailed(ObjectNode requestData) {
		binding.throbberLayout.throbber.setVisibility(View.GONE);
		binding.done.setVisibility(View.VISIBLE);
		binding.thankyou.setVisibility(View.VISIBLE);
		
		// api request failed, so store the request locally so it can be uploaded when an API connection is restored
		saveLocally(requestData);
		
		// the thought is stored locally, so the draft text is no longer needed
		SharedPreferences.Editor editor = app.conf().edit();
		editor.remove("thought_log");
		editor.apply();
		
		if (!app.isNetworkAvailable())
			binding.thankyou.setText(R.string.thought_saved_locally);
		else
			binding.thankyou.setText(R.string.connect_err_msg_thought_log);
	}
	
	/**
	 * Clears the draft so the next visit starts blank, then confirms with a toast and closes the
	 * screen.
	 */
	protected void submitSuccess() {
		binding.throbberLayout.throbber.setVisibility(View.GONE);

		SharedPreferences.Editor editor = app.conf().edit();
		editor.remove("thought_log");
		editor.apply();
		
		Toast.makeText(LogThought.this, R.string.thought_log_submitted_thank_you, Toast.LENGTH_SHORT).show();
		finish();
		transitionPopVertical();
		
	}

}
