/*
 * Screen for recording or editing an anger log: it builds the form's checkboxes, segmented
 * controls and people picker, lets the user choose when it happened, and posts the answers to the
 * "add_anger_log" endpoint. New logs are filled from the current time or the entryDate extra;
 * edits load the stored AngerLog named by editIdentifier and prefill every control through
 * fillInWithLog, which needs the checkboxes to exist already. On a failed post the form retries
 * once and then keeps a new log in the local database for later upload, while a failed edit only
 * shows an error dialog. After a successful new post the form is swapped for a post-log web view,
 * and after an edit it syncs and returns the new log id to the caller.
 */
package com.teldatia.anger;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAngerLogEntryBinding;
import com.teldatia.db.AngerLog;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.ImageAffirmationResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.InterpersonalRelationshipsResponse;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.meditation.BreathingExerciseOnDemand;
import com.teldatia.misc.PeopleSelectList;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SimpleSyncDelegate;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class AngerLogEntry extends RRNoDrawActivity {
	/**
	 * Request code for the people picker; onActivityResult reads the picker's JSON extras only for
	 * this code with RESULT_OK.
	 */
	private static final int PEOPLE_SELECT_LIST_REQUEST_CODE = 12;

	/**
	 * Set only when editing; its presence makes onCreate call setupForEdit, and saveSucceeded
	 * deletes the record it names once the edited copy is stored.
	 */
	protected @InjectExtra(optional=true, value="editIdentifier") BaseModelIdentifier editIdentifier;
	/**
	 * When given, it becomes the fixed "when" of a new log and the when selector is hidden.
	 */
	protected @InjectExtra(optional=true, value="entryDate") Date entryDate;

	/**
	 * Relationship options sent to the people picker, filled by fetchRelationships or replaced by
	 * the picker's returned list.
	 */
	private ArrayList<Relationship> mRelationships = new ArrayList<>();
	/**
	 * The picker's chosen named relationships and chosen generic options; submit turns both into
	 * who_with_multi and updateWhoAtLabelValue lists them.
	 */
	private ArrayList<Relationship> mSelectedRelationships = new ArrayList<>();
	private ArrayList<String> mSelectedGenericRelationships = new ArrayList<>();
	private ArrayList<String> mGenericRelationshipOptions = new ArrayList<>();

	/**
	 * Shared static formatter for the time half of the when button, for example "3:05 PM".
	 */
	private static SimpleDateFormat sTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());

	private ArrayList<CheckBox> mConstructiveResponsesCheckboxes;

	/**
	 * Duration amount whose unit is set by howLongMinHourSegmented: 10 means 10 minutes, or 10
	 * hours when the hours segment is checked. Kept within 0 to 300 by howLongPlusMinusChanged.
	 */
	private int mHowLongNumeric = 10;
	private boolean mIsEdit = false;
	/**
	 * Set after the first failed post so the retry that follows falls through to submitLogFailed
	 * instead of retrying again; it is never cleared.
	 */
	private boolean mShouldSaveLocally = false;
	private AngerLog mForEdit;
	private ActivityAngerLogEntryBinding binding;
	/**
	 * Only one info toast is kept, so tapping another info button cancels the visible one before
	 * showing its own.
	 */
	private Toast mToast;
	/**
	 * The moment the anger happened, sent as local_time; changed by the when selector and the date
	 * and time pickers.
	 */
	private Date mWhenDate;
	/**
	 * True while code checks or clears a radio group itself, so its change listener returns early
	 * instead of treating it as a user tap.
	 */
	private boolean mIgnoreSegmentedChange;

	/**
	 * The text doubles as tag and label; checkedValues and checkAllValues read the label back to
	 * match stored answers.
	 */
	private void addCheckbox(ViewGroup parent, String text) {
		CheckBox checkBox = new CheckBox(this);
		checkBox.setTag(text);
		checkBox.setText(text);
		checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		parent.addView(checkBox);
	}

	/**
	 * Inflates a checkbox with an info button into the constructive responses container and
	 * records the checkbox so submit and fillInWithLog can walk them in order.
	 */
	private void addConstructiveResponseCheckbox(LayoutInflater inflater, String text,
												 final String infoText) {
		View self = inflater.inflate(R.layout.checkbox_and_info_button, binding.constructiveResponsesCheckboxContainer, false);
		CheckBox checkbox = self.findViewById(R.id.checkbox);
		checkbox.setText(text);
		checkbox.setTag(text);
		mConstructiveResponsesCheckboxes.add(checkbox);
		ImageButton b = self.findViewById(R.id.infoButton);
		b.setOnClickListener(new OnSingleClickListener() {
			@Override public void onSingleClick(View view) {
				if (mToast != null) {
					mToast.cancel();
				}
				mToast = Toast.makeText(AngerLogEntry.this, infoText, Toast.LENGTH_LONG);
				mToast.show();
			}
		});

		binding.constructiveResponsesCheckboxContainer.addView(self);
	}

	/**
	 * Posts a request asking for a GIF-capable image affirmation and, if a URL comes back, loads
	 * it into a new WebView that is not added to the layout. Failures are ignored.
	 */
	private void cacheImageAffirmation() {
		ObjectMapper mapper = new ObjectMapper();
		ObjectNode params = mapper.createObjectNode();
		params.put("supports_gifs", "1");
		new SAHTTPRequest<>("image_affirmation_for_feelings_only_log", params,
				new SAHTTPDelegate<ImageAffirmationResponse>() {

					@Override public void requestFailed(FailureType failureType, String errorMessage, int statusCode) {

					}

					@Override
					public void requestSuccess(ImageAffirmationResponse responseObject, int statusCode) {
						if (responseObject.imageAffirmationUrl != null) {
							WebView view = new WebView(AngerLogEntry.this);
							view.loadUrl(responseObject.imageAffirmationUrl);
						}
					}
				}, 1, ImageAffirmationResponse.class, app);
	}

	/**
	 * Rebuilds the checked state of a checkbox list whose last child is the "Other" box. Each
	 * fixed box is checked if its label is in values; any value matching no fixed label checks
	 * Other and is written into otherEdit, so with two unmatched values the later one ends up in
	 * the text. A stored plain "Other" is also unmatched, because the loop stops before the last
	 * child, so it checks Other and puts the word into the edit field.
	 */
	private void checkAllValues(ArrayList<String> values, ViewGroup layoutToCheck, EditText otherEdit) {
		ArrayList<String> foundValues = new ArrayList<>();

		for (int i = 0; i < layoutToCheck.getChildCount() - 1; i++) {
			CheckBox toCheck = (CheckBox) layoutToCheck.getChildAt(i);
			toCheck.setChecked(values.contains(toCheck.getText().toString()));
			foundValues.add(toCheck.getText().toString());
		}

		for (String value : values) {
			if (!foundValues.contains(value)) {
				CheckBox other = (CheckBox) layoutToCheck.getChildAt(layoutToCheck.getChildCount() - 1);
				other.setChecked(true);
				otherEdit.setText(value);
			}
		}
	}

	/**
	 * Appends the label of each checked constructive response box to the given array, in display
	 * order, and returns that same array.
	 */
	private ArrayNode checkedConstructiveResponses(ArrayNode constructiveResponses) {
		for (CheckBox cb : mConstructiveResponsesCheckboxes) {
			if (cb.isChecked()) {
				constructiveResponses.add(cb.getText().toString());
			}
		}
		return constructiveResponses;
	}

	/**
	 * Collects checked labels from all but the last child, then handles the last child as "Other":
	 * its trimmed free text is added, or the box label itself if the text is blank. For example
	 * Racing heart plus Other with text "  tight chest " gives ["Racing heart", "tight chest"].
	 */
	private ArrayNode checkedValues(ViewGroup layoutToCheck, EditText otherEdit, ArrayNode sensations) {
		for (int i = 0; i < layoutToCheck.getChildCount() - 1; i++) {
			CheckBox toCheck = (CheckBox) layoutToCheck.getChildAt(i);
			if (toCheck.isChecked()) {
				sensations.add(toCheck.getText().toString());
			}
		}

		CheckBox other = (CheckBox) layoutToCheck.getChildAt(layoutToCheck.getChildCount() - 1);

		if (other.isChecked()) {
			if (otherEdit.getText().toString().trim().length() > 0) {
				sensations.add(otherEdit.getText().toString().trim());
			} else {
				sensations.add(other.getText().toString());
			}
		}

		return sensations;
	}

	/**
	 * Loads the user's saved relationships for the people picker; only success changes
	 * mRelationships, so on failure the picker receives whatever list is already held.
	 */
	private void fetchRelationships() {
		new SAHTTPRequest<>("recovery_path/get_interpersonal_relationships", null,
				new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {
					@Override
					public void requestSuccess(InterpersonalRelationshipsResponse responseObject, int statusCode) {
						mRelationships = responseObject.relationships;
					}

					@Override public void requestFailed(FailureType failureType, String errorMessage, int statusCode) {

					}
				},  0, InterpersonalRelationshipsResponse.class, app);
	}

	/**
	 * Copies a stored log into the form, touching each section only if the log answered it, so
	 * unanswered questions keep their defaults.
	 */
	private void fillInWithLog(AngerLog angerLog) {
		if (angerLog.answeredSensations()) {
			ArrayList<String> sensations = angerLog.sensations();
			checkAllValues(sensations, binding.sensationsCheckboxContainer, binding.sensationsOtherEdit);
		}

		// Entries with a relationship become named Relationship objects; entries with only a name
		// are treated as generic options, matching how submit writes them.
		if (angerLog.answeredWhoAtMulti()) {
			ArrayList<String> others = new ArrayList<>();
			ArrayList<Relationship> relationships = new ArrayList<>();

			for (Map<String, Object> o : angerLog.whoWithMulti()) {
				if (o.get("relationship") != null) {
					Relationship r = new Relationship();
					r.relationship = (String) o.get("relationship");
					r.name = (String) o.get("name");
					relationships.add(r);
				} else if (o.get("name") != null) {
					others.add((String) o.get("name"));
				}
			}

			mSelectedRelationships = relationships;
			mSelectedGenericRelationships = others;
			updateWhoAtLabelValue();
		}

		if (angerLog.answeredThoughts()) {
			binding.thoughts.setText(angerLog.thoughts());
		}

		if (angerLog.answeredHowExpressed()) {
			binding.howExpressedTextView.setText(angerLog.howExpressed());
		}

		// Strength is stored as 1 to 10 and the segment children are zero-based, so a strength of
		// 7 checks child 6; out-of-range values leave the group untouched.
		if (angerLog.answeredStrength1to10()) {
			int strength = angerLog.strength1to10() - 1;
			if (strength >= 0 && strength < binding.strengthSegmented.getChildCount()) {
				((RadioButton) binding.strengthSegmented.getChildAt(strength)).setChecked(true);
			}
		}

		// Whole hours are shown in hours: 120 minutes checks the hours segment and shows 2, while
		// 90 minutes stays as 90 in minutes.
		if (angerLog.durationMinutes() >= 60 && angerLog.durationMinutes() % 60 == 0) {
			binding.howLongMinHourSegmented.check(R.id.segmentedHours);
			mHowLongNumeric = angerLog.durationMinutes() / 60;
		} else {
			mHowLongNumeric = angerLog.durationMinutes();
		}

		binding.howLongValueLabel.setText(String.format(Locale.US, "%d", mHowLongNumeric));

		if (angerLog.answeredConstructiveResponses()) {
			ArrayList<String> constructiveResponses = angerLog.constructiveResponses();
			for (CheckBox cb :mConstructiveResponsesCheckboxes) {
				cb.setChecked(constructiveResponses.contains(cb.getText().toString()));
			}
		}

		// The 0 to 10 happiness score maps straight to the child index, so 0 checks the first
		// button.
		if (angerLog.answeredHowHappyWithResponse0to10()) {
			int howHappy = angerLog.howHappyWithResponse0to10();
			if (howHappy >= 0 && howHappy < binding.howHappyWithResponseSegmented.getChildCount()) {
				((RadioButton) binding.howHappyWithResponseSegmented.getChildAt(howHappy)).setChecked(true);
			}
		}

		if (angerLog.answeredTimeOverHowRespond()) {
			binding.timeOverTextView.setText(angerLog.timeOverHowRespond());
		}
	}

	/**
	 * Used after an edited log is posted; it only reports success when the supporter sync succeeds
	 * with a non-zero sync type, since saveSucceeded reads the edited log back from the local
	 * database.
	 */
	private void finalizeEditOrSave() {
		app.syncSupporterWithServer(new SimpleSyncDelegate() {
			@Override public void supporterSyncFinished(boolean success, int syncType) {
				if (success && syncType != 0) {
					saveSucceeded();
				} else {
					saveFailed();
				}
			}
		});
	}

	/**
	 * Hides the keyboard for each free-text field's window; called before submitting and whenever
	 * a segmented control changes.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)
				getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(binding.thoughts.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(binding.sensationsOtherEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(binding.howExpressedTextView.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(binding.howExpressedTextView.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(binding.timeOverTextView.getWindowToken(), 0);
		}
	}

	/**
	 * Steps the duration by 5 when increasing from 5 or more, otherwise by 1, then clamps to 0 to
	 * 300. For example 3 plus gives 4, 5 plus gives 10, 10 minus gives 9, and 298 plus gives 300.
	 */
	private void howLongPlusMinusChanged(boolean plus) {
		int inc = 5;
		if (!plus || mHowLongNumeric < 5 || (mHowLongNumeric == 5 && !plus)) {
			inc = 1;
		}

		if (plus) {
			mHowLongNumeric += inc;
		} else {
			mHowLongNumeric -= inc;
		}

		if (mHowLongNumeric > 300) {
			mHowLongNumeric = 300;
		} else if (mHowLongNumeric < 0) {
			mHowLongNumeric = 0;
		}

		binding.howLongValueLabel.setText(String.format(Locale.US, "%d", mHowLongNumeric));

		// Clear the plus/minus selection shortly after so the same button can be pressed again.
		new Handler().postDelayed(new Runnable() {
			@Override public void run() {
				mIgnoreSegmentedChange = true;
				binding.howLongPlusMinusSegmented.clearCheck();
				mIgnoreSegmentedChange = false;
			}
		}, 200);
	}

	/**
	 * True when the "just now" segment is checked; drives the label wording and
	 * was_logged_in_the_moment for new logs.
	 */
	private boolean isHappeningNow() {
		return binding.whenSelector.getCheckedRadioButtonId() == R.id.selectorJustNow;
	}

	private void saveFailed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage(getString(R.string.failed_to_complete_the_edit_please));
		builder.setTitle(R.string.hmmm);
		builder.setPositiveButton(R.string.ok, null);
		safeShowDialog(builder.create());
	}

	/**
	 * Stores a new log locally under a fresh local id when the post could not be sent. The secret
	 * key is removed before the parameters are serialized into body_string, so the stored body
	 * omits it; the supporter id defaults to -1 when the helper has none.
	 */
	private void saveLocally(ObjectNode params) {
		int newRRId = BaseModel.newLocalrrId(app.db());
		SupporterAndPatientHelper helper = new SupporterAndPatientHelper(this);

		int supporterId = -1;
		if (helper.getSupporterId() != null) {
			supporterId = helper.getSupporterId();
		}

		params.remove("account_long_lived_secret");
		params.put("body_string", params.toString());
		BaseModel baseModel = new AngerLog(app.db(), app.dbCryptoKey(), newRRId, supporterId, mWhenDate);
		baseModel.bulkSetAttributes(params);
		// If the local save fails the method stops here, so no network listener is registered for
		// an upload.
		if (!baseModel.saveToDBLocal()) {
			return;
		}

        app.listenForNetworkConnect();
	}

	/**
	 * Takes the newest stored anger log as the result of the edit; without one the edit is
	 * reported as failed. The old record is deleted only after a new one is found, and its id is
	 * returned to the caller.
	 */
	private void saveSucceeded() {
		BaseModel log = AngerLog.latestAngerLog(app.db(), app.dbCryptoKey());
		if (log == null) {
			saveFailed();
			return;
		}

		if (editIdentifier != null) {
			BaseModel.deleteWithIdentifier(editIdentifier, app.db());
		}

		Intent returnIntent = new Intent();
		returnIntent.putExtra("anger_log_id", log.rrId());
		setResult(Activity.RESULT_OK, returnIntent);
		finish();
	}

	/**
	 * Gives each direct child of the section container the card background; the drawable set
	 * second replaces the plain white color.
	 */
	private void setupCardBackgrounds() {
		for (int i = 0; i < binding.sectionContainer.getChildCount(); i++) {
			View child = binding.sectionContainer.getChildAt(i);
			child.setBackgroundColor(ContextCompat.getColor(this, R.color.all_white));
			child.setBackgroundResource(R.drawable.log_card_bg);
		}
	}

	/**
	 * Labels and info texts are parallel arrays: the info at index i belongs to the label at index
	 * i. The loop creates six checkboxes, one per info text, so the seventh label has no checkbox.
	 */
	private void setupConstructiveResponses() {

		String[] checkboxOptions = new String[]{
				"Internal dialogue about how to respond",
				"Be assertive that you were upset and need some space/time",
				"Left the situation",
				"Focused on your breath",
				"Counted to ten",
				"Allowed yourself to cry",
				"Other"
		};

		String[] infoOptions = new String[]{
				"Helpful inner dialogues you might like to use\n\n" +
				" - I can keep my cool and remain in control of myself\n\n" +
				" - It's up to me to remain in control. I know I can do it\n\n" +
				" - I can stay relaxed and get through this in a  way that I can feel good about in the end\n\n" +
				" - I can't control how other people act and feel. Even if the actions of others upset me, I  can only control my own behavior",
				"By being assertive upfront about your feelings and expressing a desire to take some time allows you the freedom to gather your thoughts and feelings before you talk through the issues.",
				"If you feel you are unable to control your anger it is often best to leave the situation. Leaving is a perfectly fine coping strategy to get through triggered anger.",
				"Relaxation and meditation can be very helpful to bring your nervous system back to baseline when you are angry or worked up.",
				"The simple act of counting to 10 can buy you some time to calm yourself down so you don't react impulsively in a way you may regret later",
				"If you need an emotional outlet, take it. Crying is healthier than lashing out."
		};

		mConstructiveResponsesCheckboxes = new ArrayList<>();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0, j = 0; i < 6; i++, j++) {
			String info = infoOptions[i];
			addConstructiveResponseCheckbox(inflater, checkboxOptions[j], info);
		}
	}

	/**
	 * Loads the log being edited and shows its own time; the when selector is hidden because an
	 * edit keeps the original moment unless the when button is used.
	 */
	private void setupForEdit() {
		mIsEdit = true;
		mForEdit = (AngerLog) BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
		mWhenDate = mForEdit.localtime();
		updateWhenButtonText();
		binding.whenSelector.setVisibility(View.GONE);
		fillInWithLog(mForEdit);
	}

	/**
	 * Fixed generic choices for the people picker, sent as generic_options_json; the picker's
	 * return never replaces this list.
	 */
	private void setupGenericWhoWithOptions() {
		mGenericRelationshipOptions.add(getString(R.string.who_with_partner));
		mGenericRelationshipOptions.add(getString(R.string.who_with_spouse));
		mGenericRelationshipOptions.add(getString(R.string.who_with_parents));
		mGenericRelationshipOptions.add(getString(R.string.who_with_sibling));
		mGenericRelationshipOptions.add(getString(R.string.who_with_siblings));
		mGenericRelationshipOptions.add(getString(R.string.who_with_child));
		mGenericRelationshipOptions.add(getString(R.string.who_with_children));
		mGenericRelationshipOptions.add(getString(R.string.who_with_relative));
		mGenericRelationshipOptions.add(getString(R.string.who_with_relatives));
		mGenericRelationshipOptions.add(getString(R.string.who_with_co_worker));
		mGenericRelationshipOptions.add(getString(R.string.who_with_co_workers));
		mGenericRelationshipOptions.add(getString(R.string.boss));
		mGenericRelationshipOptions.add(getString(R.string.collegue));
		mGenericRelationshipOptions.add(getString(R.string.collegues));
		mGenericRelationshipOptions.add(getString(R.string.stranger));
		mGenericRelationshipOptions.add(getString(R.string.strangers));
		mGenericRelationshipOptions.add(getString(R.string.acquaintance));
		mGenericRelationshipOptions.add(getString(R.string.acquaintances));
		mGenericRelationshipOptions.add(getString(R.string.other));
	}

	/**
	 * The last option must stay "Other": checkedValues and checkAllValues treat the final child as
	 * the free-text choice, and the listener below shows the text field only while it is checked.
	 */
	private void setupSensations() {
		String[] options = new String[]{
				"Feeling hot in the neck/face",
				"Racing heart",
				"Shaking or trembling",
				"Pacing",
				"Sweating, e.g. your palms, head",
				"Clenching your fists",
				"Clenching your jaw or grinding your teeth",
				"Headache",
				"Stomach ache",
				"Dizziness",
				"Other"
		};

		for (String text : options) {
			addCheckbox(binding.sensationsCheckboxContainer, text);
		}

		CheckBox other = (CheckBox) binding.sensationsCheckboxContainer.getChildAt(binding.sensationsCheckboxContainer.getChildCount() - 1);
		other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				binding.sensationsOtherEdit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * Opens the on-demand breathing exercise over this screen; this activity stays underneath.
	 */
	private void showBreathingExercise() {
		Intent intent = new Intent(AngerLogEntry.this, BreathingExerciseOnDemand.class);
		startActivity(intent);
		transitionPushVertical();
	}

	/**
	 * Picks a date up to today, keeping the hour and minute of the current mWhenDate, then chains
	 * into showTimePicker to set the time on that date.
	 */
	private void showDateTimePicker() {
		final Calendar mORCDate = Calendar.getInstance();
		mORCDate.setTime(mWhenDate);

		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
			@Override public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
				Calendar setCalendar = Calendar.getInstance();
				setCalendar.set(year, month, dayOfMonth);
				setCalendar.set(Calendar.HOUR_OF_DAY, mORCDate.get(Calendar.HOUR_OF_DAY));
				setCalendar.set(Calendar.MINUTE, mORCDate.get(Calendar.MINUTE));
				mWhenDate = setCalendar.getTime();
				showTimePicker();
			}
		};
		DatePickerDialog datePickerDialog;
		datePickerDialog = new DatePickerDialog(AngerLogEntry.this, listener, mORCDate.get(Calendar.YEAR),
				mORCDate.get(Calendar.MONTH), mORCDate.get(Calendar.DATE));

		datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		datePickerDialog.show();
	}

	/**
	 * Replaces the form with a web view summarizing the posted log, identified by logId and the
	 * account's device id and secret.
	 */
	private void showPostLog(int logId) {
		String url = String.format(Locale.US,
				"%s/rr_supporter_post_log/post_anger_log_webview?account_device_uuid=%s&" +
				"account_long_lived_secret=%s&log_id=%d",
				app.serverBaseUrl(), app.accountDeviceUuid(),
				app.accountLongLivedSecret(), logId);
		binding.postLogLayout.postLogWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		binding.postLogLayout.postLogWebView.getSettings().setJavaScriptEnabled(true);
		binding.postLogLayout.postLogWebView.loadUrl(url);
		binding.postLogLayout.postLogDoneButton.setOnClickListener(new OnSingleClickListener() {
			@Override public void onSingleClick(View view) {
				finish();
			}
		});

		// If the log was right now show the breathing exercise
		long diffMillis = mWhenDate.getTime() - new Date().getTime();
		// The breathing exercise button appears only when the log's moment is within an hour
		// either side of now, for example 40 minutes ago but not 2 hours ago.
		if (Math.abs(diffMillis) < 60 * 60 * 1000L) {
			binding.postLogLayout.postLogAction1Button.setVisibility(View.VISIBLE);
			binding.postLogLayout.postLogAction1Button.setText("Do a breathing exercise");
			binding.postLogLayout.postLogAction1Button.setOnClickListener(new OnSingleClickListener() {
				@Override public void onSingleClick(View view) {
					showBreathingExercise();
				}
			});
		}

		binding.scrollView.setVisibility(View.GONE);
		binding.postLogLayout.postLogContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Keeps the date of mWhenDate and replaces only hour and minute, using a 12-hour dialog, then
	 * refreshes the when button.
	 */
	private void showTimePicker() {
		final Calendar mORCDate = Calendar.getInstance();
		mORCDate.setTime(mWhenDate);

		TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

				Calendar setCalendar = mORCDate;
				setCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
				setCalendar.set(Calendar.MINUTE, selectedMinute);
				mWhenDate = setCalendar.getTime();
				updateWhenButtonText();
			}
		};

		TimePickerDialog mTimePicker = new TimePickerDialog(AngerLogEntry.this, timePickerListener, mORCDate.get(Calendar.HOUR_OF_DAY), mORCDate.get(Calendar.MINUTE), false);
		mTimePicker.show();
	}

	/**
	 * Builds the request from the form and posts it. On the first failure it sets
	 * mShouldSaveLocally and calls itself again; a second failure goes to submitLogFailed, which
	 * saves new logs locally and reports edits as failed.
	 */
	private void submit() {
		hideKeyboard();
		final ObjectMapper mapper = new ObjectMapper();
		final ObjectNode params = mapper.createObjectNode();
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

		// An edit keeps its original logged-at time and names the log it replaces; a new log is
		// stamped with the current time.
		if (mIsEdit) {
			params.put("edit_of_anger_log_id", mForEdit.rrId());
			params.put("logged_at_local_time", mForEdit.loggedAtLocalTime());
		} else {
			params.put("logged_at_local_time", dateFormat.format(new Date())); // now
		}

		params.put("local_time", dateFormat.format(mWhenDate));

		// who_with_multi is sent only when something is selected; named relationships carry a
		// relationship key only if it is non-empty, and generic options send just a name.
		if (mSelectedRelationships.size() > 0 || mSelectedGenericRelationships.size() > 0) {
			ArrayNode whoWithMulti = mapper.createArrayNode();

			for (Relationship r : mSelectedRelationships) {
				ObjectNode node = mapper.createObjectNode();
				node.put("name", r.name);
				if (r.relationship != null && r.relationship.length() > 0) {
					node.put("relationship", r.relationship);
				}

				whoWithMulti.add(node);
			}

			for (String string : mSelectedGenericRelationships) {
				ObjectNode node = mapper.createObjectNode();
				node.put("name", string);
				whoWithMulti.add(node);
			}

			params.put("who_with_multi", whoWithMulti);
		}

		// An edit keeps its stored in-the-moment flag since the when selector is hidden during
		// edits.
		if (mIsEdit) {
			params.put("was_logged_in_the_moment", mForEdit.wasLoggedInTheMoment());
		} else {
			params.put("was_logged_in_the_moment", isHappeningNow());
		}
		params.put("sensations", checkedValues(binding.sensationsCheckboxContainer, binding.sensationsOtherEdit,
				mapper.createArrayNode()));

		if (binding.thoughts.getText().toString().trim().length() != 0) {
			params.put("thoughts", binding.thoughts.getText().toString().trim());
		}

		if (binding.howExpressedTextView.getText().toString().trim().length() != 0) {
			params.put("how_expressed", binding.howExpressedTextView.getText().toString().trim());
		}

		// Converts to minutes: a value of 2 with the hours segment checked is sent as 120.
		params.put("duration_minutes", mHowLongNumeric *
				(binding.howLongMinHourSegmented.getCheckedRadioButtonId() == R.id.segmentedHours ? 60 : 1));

		// The selected button's label is parsed as the number, so these segment labels must be
		// plain integers.
		if (binding.strengthSegmented.getCheckedRadioButtonId() != -1) {
			int strength = Integer.parseInt(getSelectedRadioButtonText(binding.strengthSegmented));
			params.put("strength_1_to_10", strength);
		}

		if (binding.howHappyWithResponseSegmented.getCheckedRadioButtonId() != -1) {
			int howHappy = Integer.parseInt(getSelectedRadioButtonText(binding.howHappyWithResponseSegmented));
			params.put("how_happy_with_response_0_to_10", howHappy);
		}

		// Always sent as an empty array; the form has no trigger log selection.
		params.put("attached_trigger_log_ids", mapper.createArrayNode());
		params.put("constructive_responses", checkedConstructiveResponses(mapper.createArrayNode()));

		if (binding.timeOverTextView.getText().toString().trim().length() != 0) {
			params.put("time_over_how_respond", binding.timeOverTextView.getText().toString().trim());
		}

		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		SAHTTPDelegate<AddAngerLogResponse> delegate = new SAHTTPDelegate<AddAngerLogResponse>() {
			@Override public void requestFailed(FailureType failureType, String errorMessage, int statusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				if (mShouldSaveLocally) {
					submitLogFailed(params);
				} else {
					mShouldSaveLocally = true; // next time fail for real
					submit(); // retry to trigger offline case
				}
			}

			// Sets a flag recording that a form has been lodged, then edits finish through a sync
			// while new logs sync in the background and show the post-log view with the server's
			// log id.
			@Override public void requestSuccess(AddAngerLogResponse responseObject, int statusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				app.conf().edit().putBoolean("has_lodged_a_form", true).apply();
				if (mIsEdit) {
					finalizeEditOrSave();
				} else {
					app.syncWithServerBackground();

					showPostLog(responseObject.angerLogId);
				}
			}
		};

		new SAHTTPRequest<>("add_anger_log", params, delegate, 1, AddAngerLogResponse.class, app);
	}

	/**
	 * Only new logs fall back to local storage; the screen is hidden and closed with an offline
	 * notice, since the upload happens later.
	 */
	private void submitLogFailed(ObjectNode params) {
		if (mIsEdit) {
			saveFailed();
			return;
		}
		saveLocally(params);
		binding.submitButton.setVisibility(View.GONE);
		binding.scrollView.setVisibility(View.GONE);
		Toast.makeText(this,  R.string.offline_log_upload_later,  Toast.LENGTH_LONG).show();
		finish();
		transitionNone();
	}

	/**
	 * Picks present-tense or past-tense question wording based on whether "just now" is checked
	 * when this runs.
	 */
	private void updateLabelTextBasedOnIsNow() {
		if (isHappeningNow()) {
			binding.sensationsLabel.setText(getString(R.string.what_are_or_were_the_physical_sensations));
			binding.thoughtsLabel.setText(getString(R.string.what_are_or_were_the_thoughts_going_through_your_head));
			binding.howExpressedLabel.setText(getString(R.string.how_have_you_expressed_your_anger));
			binding.whoAtMultiLabel.setText(getString(R.string.who_are_you_angry_with_if_applicable));
			binding.howLongLabel.setText(getString(R.string.approx_how_long_have_you_been_feeling_angry_for));
			binding.constructiveResponsesLabel.setText(getString(R.string.which_constructive_ways_have_you_been_dealing_with_the_anger_if_any));
		} else {
			binding.sensationsLabel.setText(getString(R.string.what_were_the_physical_sensations));
			binding.thoughtsLabel.setText(getString(R.string.what_were_the_thoughts_going_through_your_head));
			binding.howExpressedLabel.setText(getString(R.string.how_did_you_express_your_anger));
			binding.whoAtMultiLabel.setText(getString(R.string.who_were_you_angry_with_if_applicable));
			binding.howLongLabel.setText(getString(R.string.approx_how_long_did_you_feel_angry));
			binding.constructiveResponsesLabel.setText(getString(R.string.which_constructive_ways_did_you_deal_with_the_anger_if_any));
		}
	}

	/**
	 * Button text is the time followed by the day from DateHelper, which uses "EEEE MMM d" as its
	 * format pattern.
	 */
	private void updateWhenButtonText() {
		String time = sTimeFormat.format(mWhenDate);
		String day = DateHelper.prettyDayOrFormat(this, mWhenDate, "EEEE MMM d");
		binding.whenButton.setText(String.format("%s %s", time, day));
	}

	/**
	 * Lists named relationships as "- name (relationship)" or "- name", then generic options as "-
	 * option", one per line; the label is hidden when nothing is selected.
	 */
	private void updateWhoAtLabelValue() {
		ArrayList<String> segments = new ArrayList<>();

		for (Relationship r: mSelectedRelationships) {
			if (r.relationship != null && r.relationship.length() > 0) {
				segments.add(String.format("- %s (%s)", r.name, r.relationship));
			} else {
				segments.add(String.format("- %s", r.name));
			}
		}

		for (String string : mSelectedGenericRelationships) {
			segments.add(String.format("- %s", string));
		}

		if (segments.size() == 0) {
			binding.whoAtMultiValueLabel.setVisibility(View.GONE);
		} else {
			binding.whoAtMultiValueLabel.setVisibility(View.VISIBLE);
			binding.whoAtMultiValueLabel.setText(TextUtils.join("\n", segments));
		}
	}

	/**
	 * Returns the checked button's text, or an empty string when nothing is checked; submit checks
	 * for a selection first because an empty string would not parse as a number.
	 */
	String getSelectedRadioButtonText(RadioGroup rg) {
		if (rg.getCheckedRadioButtonId() != -1) {
			int id = rg.getCheckedRadioButtonId();
			RadioButton radioButton = rg.findViewById(id);
			return radioButton.getText().toString();
		}
		return "";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)  {
		super.onActivityResult(requestCode, resultCode, data);

		// The picker returns all three lists as JSON; each replaces the matching field wholesale,
		// including the relationship options, which may have been added to in the picker.
		if (requestCode == PEOPLE_SELECT_LIST_REQUEST_CODE && resultCode == RESULT_OK) {
			String selectedJSON = data.getStringExtra("selected_relationship_options_json");
			String selectedGenericJSON = data.getStringExtra("selected_generic_options_json");
			String relationshipsJSON = data.getStringExtra("relationship_options_json");

			mRelationships = new SAMapper<ArrayList<Relationship>>().fromJSON(relationshipsJSON, new TypeReference<ArrayList<Relationship>>() {
			});
			mSelectedRelationships = new SAMapper<ArrayList<Relationship>>().fromJSON(selectedJSON, new TypeReference<ArrayList<Relationship>>() {
			});
			mSelectedGenericRelationships = new SAMapper<ArrayList<String>>().fromJSON(selectedGenericJSON, new TypeReference<ArrayList<String>>() {
			});
			updateWhoAtLabelValue();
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
		binding = ActivityAngerLogEntryBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity("Anger");
		binding.sensationsOtherEdit.setVisibility(View.GONE);

		// Without an entry date the log defaults to now and the when selector stays visible for
		// choosing another time.
		if (entryDate == null) {
			mWhenDate = new Date();
		} else {
			mWhenDate = entryDate;
			binding.whenSelector.setVisibility(View.GONE);
		}

		// Sends the current options and selections to the picker as JSON so it can show them
		// pre-checked.
		binding.whoAtMultiSelectButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				Intent intent = new Intent(AngerLogEntry.this, PeopleSelectList.class);
				intent.putExtra("relationship_options_json", new SAMapper<ArrayList<Relationship>>().toJSON(mRelationships));
				intent.putExtra("selected_relationship_options_json", new SAMapper<ArrayList<Relationship>>().toJSON(mSelectedRelationships));
				intent.putExtra("generic_options_json", new SAMapper<ArrayList<String>>().toJSON(mGenericRelationshipOptions));
				intent.putExtra("selected_generic_options_json", new SAMapper<ArrayList<String>>().toJSON(mSelectedGenericRelationships));
				startActivityForResult(intent, PEOPLE_SELECT_LIST_REQUEST_CODE);
				transitionPushVertical();
			}
		});

		binding.whenButton.setOnClickListener(new OnSingleClickListener() {
			@Override public void onSingleClick(View view) {
				// With "previous day" selected the button opens the date picker; otherwise it
				// switches to "earlier today" with the listener suppressed, so mWhenDate is not
				// reset, and opens the time picker directly.
				if (binding.whenSelector.getCheckedRadioButtonId() == R.id.selectorPreviousDay) {
					showDateTimePicker();
				} else {
					// Fire the time picker for earlier today
					mIgnoreSegmentedChange = true;
					binding.whenSelector.check(R.id.selectorEarlierToday);
					mIgnoreSegmentedChange = false;
					showTimePicker();
				}
			}
		});

		binding.whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (mIgnoreSegmentedChange) {
					return;
				}
				// Snapshot of the current when date, whose hour and minute carry over to the new
				// choice.
				final Calendar mORCDate = Calendar.getInstance();
				mORCDate.setTime(mWhenDate);
				// "Earlier today" moves the date to today while keeping the previous hour and
				// minute, then asks for a time; "just now" resets to the current moment; "previous
				// day" opens the date picker.
				if (checkedId == R.id.selectorEarlierToday) {
					Date date = new Date();
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					calendar.set(Calendar.HOUR_OF_DAY, mORCDate.get(Calendar.HOUR_OF_DAY));
					calendar.set(Calendar.MINUTE, mORCDate.get(Calendar.MINUTE));

					mWhenDate = calendar.getTime();
					showTimePicker();
				} else if (checkedId == R.id.selectorJustNow) {
					mWhenDate = new Date();
					updateWhenButtonText();
				} else if (checkedId == R.id.selectorPreviousDay) {
					showDateTimePicker();
				}
			}
		});

		binding.howLongMinHourSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				hideKeyboard();
			}
		});

		// Plus and minus are radio buttons cleared shortly after each press by
		// howLongPlusMinusChanged; the clear is ignored through mIgnoreSegmentedChange.
		binding.howLongPlusMinusSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				hideKeyboard();
				if (mIgnoreSegmentedChange) {
					return;
				}
				howLongPlusMinusChanged(i == R.id.segmentedPlus);
			}
		});

		binding.strengthSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				hideKeyboard();
			}
		});

		binding.howHappyWithResponseSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				hideKeyboard();
			}
		});

		binding.submitButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				submit();
			}
		});

		// The checkboxes must exist before setupForEdit runs, because fillInWithLog checks them by
		// label.
		setupConstructiveResponses();
		setupGenericWhoWithOptions();
		setupCardBackgrounds();
		setupSensations();
		cacheImageAffirmation();
		fetchRelationships();
		updateLabelTextBasedOnIsNow();

		// Editing runs last so the loaded log overrides the defaults set above.
		if (editIdentifier != null) {
			setupForEdit();
		}
	}
}
