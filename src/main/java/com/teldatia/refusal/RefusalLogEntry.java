/*
 * Collects one refusal log through a scrolling form and posts it to the server as
 * "add_refusal_log", or reloads a stored log when editIdentifier is passed so that the same form
 * edits it. onCreate builds the checkbox groups, wires the pickers and fills the form for an edit,
 * and that order matters because setupForEdit needs the checkbox containers to have children.
 * submit reads every field into one JSON node; a failed request is retried once before the data is
 * kept locally for later upload. A new log then shows a GIF screen, while an edit or a log started
 * for a result waits on a supporter sync and returns the saved log's rrId. The state shared across
 * these steps is the chosen time in mWhenDate and the who-with selections.
 */
package com.teldatia.refusal;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityRefusalLogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.RefusalLog;
import com.teldatia.jsonmapped.ImageAffirmationResponse;
import com.teldatia.jsonmapped.NextGifURLResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.InterpersonalRelationshipsResponse;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.misc.PeopleSelectList;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SimpleSyncDelegate;
import com.teldatia.stool.GifPostLog;
import com.teldatia.triggered.SingleSelectList;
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

public class RefusalLogEntry extends RRNoDrawActivity {
    /**
     * Formats the time half of the when button, such as "9:05 PM", and is used only by
     * updateWhenButtonText.
     */
    private static SimpleDateFormat sTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());
    /**
     * The first three codes tell onActivityResult which picker screen returned;
     * REQUEST_CODE_POST_LOG marks the GIF screen that is opened after a successful new log.
     */
    private static final int REQUEST_CODE_LOCATION = 10;
    private static final int REQUEST_CODE_ACTIVITY = 11;
    private static final int PEOPLE_SELECT_LIST_REQUEST_CODE = 12;

    private static final int REQUEST_CODE_POST_LOG = 3434;

	/**
	 * Set only by setupForEdit, and it decides whether submit sends the edit id and whether a
	 * failure may be saved offline.
	 */
	private boolean mIsEdit = false;
	private boolean mHasClickedSubmit = false;
	/**
	 * Present only when an existing log is opened for editing; a non-null value makes onCreate
	 * call setupForEdit and makes saveSucceeded delete the old record.
	 */
	@InjectExtra(optional = true, value = "editIdentifier")
	protected BaseModelIdentifier editIdentifier;
	private RefusalLog mForEdit;
    private ActivityRefusalLogEntryBinding binding;


    /**
     * When supplied, the log's time is fixed to this value and the when selector is hidden.
     */
    @InjectExtra(optional = true, value = "entryDate")
    protected Date entryDate;

    /**
     * The moment the refusal happened, sent as "local_time"; the when button, the when selector
     * and both pickers read it and replace it.
     */
    private Date mWhenDate;
    /**
     * Lets the when button move the selector to "earlier today" without the selector listener
     * reacting to that change.
     */
    private boolean mIgnoreSegmentedChange;
    /**
     * Kept from the submit response and passed to the GIF screen as its first GIF.
     */
    private String mNextGifURL;

    /**
     * The label is both the visible text and the value that is saved, so checkedValues and
     * checkAllValues match on it.
     */
    private void addCheckbox(ViewGroup parentView, String label){
        CheckBox checkBox = new CheckBox(this);
        checkBox.setTag(label);
        checkBox.setText(label);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        parentView.addView(checkBox);
    }

    /**
     * Asks for an affirmation image URL and loads it into a WebView that is never added to the
     * layout; failures are ignored and the form does not wait on this request.
     */
    private void cacheImageAffirmation(){
        ObjectNode dataNode = (new ObjectMapper()).createObjectNode();
        dataNode.put("supports_gifs", "1");
        SAHTTPRequest request = new SAHTTPRequest<>("image_affirmation_for_feelings_only_log", dataNode, new SAHTTPDelegate<ImageAffirmationResponse>() {
            @Override
            public void requestSuccess(ImageAffirmationResponse response, int attempts) {
                if(response.imageAffirmationUrl != null) {
                    new WebView(RefusalLogEntry.this).loadUrl(response.imageAffirmationUrl);
                }
            }

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType type, String shortDesc, int attempts) {
                // no biggie
            }
        }, 1, ImageAffirmationResponse.class, app);
    }

    /**
     * Restores saved values into one checkbox group whose last child is the "Other" box, so the
     * loop stops one child short of the end. A saved value that matches no preset label checks
     * "Other" and is copied into the free-text field; if there are several such values, the field
     * keeps only the last one. For example, saved ["Guilt", "Shame"] checks Guilt, checks Other,
     * and puts "Shame" into the field.
     */
    private void checkAllValues(ArrayList<String> valuesToCheck, ViewGroup parentView, EditText otherEdit){
	    ArrayList<String> foundTags = new ArrayList<>();
        for (int i = 0; i < parentView.getChildCount() - 1; i++) {
            CheckBox child = (CheckBox) parentView.getChildAt(i);
            child.setChecked(valuesToCheck.contains(child.getText().toString()));
            foundTags.add(child.getText().toString());
        }

        for(String tag : valuesToCheck){
            if(!foundTags.contains(tag)){
                // Checking "Other" also fires the group's change listener, which shows the
                // free-text field.
                CheckBox otherCB = (CheckBox)parentView.getChildAt(parentView.getChildCount()-1);
                otherCB.setChecked(true);
                otherEdit.setText(tag);
            }
        }
    }


    /**
     * Appends the labels of the checked preset boxes in layout order, then handles "Other" apart
     * from them. A checked "Other" with typed text adds the trimmed text, such as "Relief", and a
     * checked "Other" with a blank field adds the label "Other" itself. A group with nothing
     * checked gives an empty array, and that array is still sent.
     */
    private ArrayNode checkedValues(ViewGroup parentView, EditText otherEdit, ArrayNode arrayNode){
        for(int i = 0; i < parentView.getChildCount() -1; i++){
            CheckBox child = (CheckBox)parentView.getChildAt(i);
            if(child.isChecked()){
                arrayNode.add(child.getText().toString());
            }
        }

        CheckBox otherCB = (CheckBox)parentView.getChildAt(parentView.getChildCount()-1);

        if(otherCB.isChecked()){
            if(otherEdit.getText().toString().trim().length() > 0){
                arrayNode.add(otherEdit.getText().toString().trim());
            }
            else {
                arrayNode.add(otherCB.getText().toString());
            }
        }

        return arrayNode;
    }

    /**
     * mRelationships holds every known person for the picker; the two mSelected lists hold this
     * log's choices as named people and as generic labels, and submit and updateWhoWithLabelValue
     * read only the selected lists.
     */
    private ArrayList<Relationship> mRelationships = new ArrayList<Relationship>();
    private ArrayList<Relationship> mSelectedRelationships = new ArrayList<Relationship>();
    private ArrayList<String> mSelectedGenericRelationships = new ArrayList<String>();
    private ArrayList<String> mGenericRelationshipOptions = new ArrayList<String>();

    /**
     * Fills mRelationships from the server so that the people picker can offer them; on failure
     * the list stays as it was.
     */
    private void fetchRelationships(){
        SAHTTPRequest relationshipsRequest = new SAHTTPRequest<>("recovery_path/get_interpersonal_relationships", null, new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {
            @Override
            public void requestSuccess(InterpersonalRelationshipsResponse response, int attempts) {
                mRelationships  = response.relationships;

            }

            @Override
            public void requestFailed(FailureType type, String shortDescription, int attempts) {

            }
        }, 0, InterpersonalRelationshipsResponse.class, app);

    }

    /**
     * Reached after a successful request for edits or for a log opened for a result, and reports
     * success only when the sync actually ran and synced a nonzero count.
     */
    private void finalizeEditOrSave(){
        app.syncSupporterWithServer(new SimpleSyncDelegate() {
            @Override
            public void supporterSyncFinished(boolean syncJustOccurred, int syncCount) {
                if(syncJustOccurred && syncCount != 0) {
                    saveSucceeded();
                }
                else {
                    saveFailed();
                }
            }
        });
    }

    /**
     * The GIF screen's result is handled in onActivityResult, which closes this activity whatever
     * the result code.
     */
    private void flipInGifView(){
        Intent intent = new Intent(this, GifPostLog.class);
        intent.putExtra("screen_title", getString(R.string.refusal));
        intent.putExtra("get_next_gif_action", "get_next_high_five_gif_url");
        intent.putExtra("hide_adjust_button", true);
        if(mNextGifURL != null) {
            intent.putExtra("first_gif_url", mNextGifURL);
        }
        startActivityForResult(intent, REQUEST_CODE_POST_LOG);
        transitionNone();
    }

    /**
     * Hides the keyboard for the free-text fields before a picker opens or the form is sent.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(binding.thoughts.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(binding.feelingsInMomentOtherEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(binding.feelingsAfterMomentOtherEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(binding.drewStrengthFromOtherEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(binding.verbalRefusalLanguageOtherEdit.getWindowToken(), 0);
        }
    }

    /**
     * Shows the failure dialog and leaves the form open, so the user can submit again.
     */
    private void saveFailed() {

        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setCancelable(true);
        b.setMessage(getString(R.string.failed_to_complete_the_edit_please));
        b.setTitle(R.string.hmmm);
        b.setPositiveButton(R.string.ok, null);
        safeShowDialog(b.create());
    }


    /**
     * Stores the request body as a new local log with a fresh local id so it can be uploaded
     * later. "account_long_lived_secret" is removed before the body is serialized, so neither the
     * stored fields nor "body_string" contain it. If the database save fails, the method returns
     * without registering for network reconnects.
     */
    private void saveLocally(ObjectNode bodyNode) {
        int submitLocalRRId = BaseModel.newLocalrrId(app.db());
        int submitModelType = BaseModel.ModelType.TRIGGERED_LOG.intValue();
        bodyNode.remove("account_long_lived_secret");
        // The node's JSON text is taken before this key is added, so "body_string" does not
        // contain itself.
        bodyNode.put("body_string", bodyNode.toString());

        BaseModel localLog = new RefusalLog(app.db(), app.dbCryptoKey(), submitLocalRRId, submitModelType, new Date());
        localLog.bulkSetAttributes(bodyNode);
        if(!localLog.saveToDBLocal()) {
            return;
        }
        app.listenForNetworkConnect();
    }

	/**
	 * Takes the newest stored refusal log as the saved result and deletes the edited record only
	 * after that log is found. If no log is found, the failure dialog is shown and the activity
	 * stays open.
	 */
	private void saveSucceeded() {
        BaseModel log = RefusalLog.latestRefusalLog(app.db(), app.dbCryptoKey());
        if (log == null) {
            saveFailed();
            return;
        }

		if(editIdentifier != null) {
			BaseModel.deleteWithIdentifier(editIdentifier, app.db());
		}
		// The log's rrId is passed back as the result code to the activity that started this one.
		setResult(log.rrId());
		finish();
	}

    /**
     * The chosen label comes back in onActivityResult under REQUEST_CODE_ACTIVITY; "Other" is the
     * last option and there makes a free-text field appear.
     */
    private void selectActivity(){
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.socializing_in_person));
        options.add(getString(R.string.social_media));
        options.add(getString(R.string.eating));
        options.add(getString(R.string.preparing_food));
        options.add(getString(R.string.text_messaging));
        options.add(getString(R.string.family_event));
        options.add(getString(R.string.party_or_celebration));
        options.add(getString(R.string.watching_show_or_movie));
        options.add(getString(R.string.work_activity));
        options.add(getString(R.string.studying));
        options.add(getString(R.string.nothing_relevant));
        options.add(getString(R.string.shopping));
        options.add(getString(R.string.consuming_alcohol_or_substances));
        options.add(getString(R.string.browsing_internet));
        options.add(getString(R.string.phone_call));
        options.add(getString(R.string.physical_activity));
        options.add(getString(R.string.other));

        Intent intent = new Intent(this, SingleSelectList.class);
        intent.putExtra("options_json", (new SAMapper<>()).toJSON(options));
        startActivityForResult(intent, REQUEST_CODE_ACTIVITY);
    }

    /**
     * Works like selectActivity but for places, and returns under REQUEST_CODE_LOCATION.
     */
    private void selectLocation(){
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.where_school_college_university));
        options.add(getString(R.string.where_work));
        options.add(getString(R.string.home));
        options.add(getString(R.string.friend_s_house));
        options.add(getString(R.string.where_restaurant_cafe));
        options.add(getString(R.string.at_a_treatment_center));
        options.add(getString(R.string.on_transportation));
        options.add(getString(R.string.outdoors));
        options.add(getString(R.string.grocery_store));
        options.add(getString(R.string.store_or_shop));
        options.add(getString(R.string.kitchen));
        options.add(getString(R.string.bedroom));
        options.add(getString(R.string.lounge_room));
        options.add(getString(R.string.restroom));
        options.add(getString(R.string.park));
        options.add(getString(R.string.other));

        Intent intent = new Intent(this, SingleSelectList.class);
        intent.putExtra("options_json", (new SAMapper<>()).toJSON(options));
        startActivityForResult(intent, REQUEST_CODE_LOCATION);
    }

    private void setupCardBackgrounds(){
        for(int i = 0; i < binding.sectionContainer.getChildCount(); i++){
            View card = binding.sectionContainer.getChildAt(i);
            card.setBackgroundColor(ContextCompat.getColor(this, R.color.all_white));
            card.setBackgroundResource(R.drawable.log_card_bg);
        }
    }

    /**
     * Each of these group setups adds its boxes with "Other" last, and that position is what
     * checkedValues and checkAllValues depend on. The "Other" listener shows the matching
     * free-text field while the box is checked and hides it again when unchecked.
     */
    private void setupDrewStrengthFromCheckboxes(){
	    String[] items = {"Thoughts of supporters", "Resilience skills I've learned", "Other"};

        for(String item : items){
            addCheckbox(binding.drewStrengthFromCheckboxContainer, item);
        }

        CheckBox other = (CheckBox)binding.drewStrengthFromCheckboxContainer.getChildAt(binding.drewStrengthFromCheckboxContainer.getChildCount()-1);
        other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int visibility = isChecked ? View.VISIBLE : View.GONE;
                binding.drewStrengthFromOtherEdit.setVisibility(visibility);
            }
        });
    }

    private void setupFeelingsAfterMomentCheckboxes(){
	    String[] items = {"Pride", "Guilt", "Nervousness", "Regret", "Betrayal", "Angry", "Conflicted", "Other"};

	    for(String item : items){
	        addCheckbox(binding.feelingsAfterMomentCheckboxContainer, item);
        }

        CheckBox other = (CheckBox)binding.feelingsAfterMomentCheckboxContainer.getChildAt(binding.feelingsAfterMomentCheckboxContainer.getChildCount()-1);
        other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int visibility = isChecked ? View.VISIBLE : View.GONE;
                binding.feelingsAfterMomentOtherEdit.setVisibility(visibility);
            }
        });
    }

    private void setupFeelingsInMomentCheckboxes(){
        String[] items = {"Anxiety", "Strong temptation", "Conflicted", "Excitement", "Nervousness", "Betrayal", "Other"};

        for(String item : items){
            addCheckbox(binding.feelingsInMomentCheckboxContainer, item);
        }

        CheckBox other = (CheckBox)binding.feelingsInMomentCheckboxContainer.getChildAt(binding.feelingsInMomentCheckboxContainer.getChildCount()-1);
        other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int visibility = isChecked ? View.VISIBLE : View.GONE;
                binding.feelingsInMomentOtherEdit.setVisibility(visibility);
            }
        });
    }

	/**
	 * Loads the stored log and copies every answered field back into the form; fields without an
	 * answer keep their defaults. The time cannot be changed here because the when selector is
	 * hidden. This must run after the checkbox groups exist, which onCreate ensures by calling it
	 * last.
	 */
	private void setupForEdit(){
		mIsEdit = true;
		mForEdit = (RefusalLog) BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
		mWhenDate = mForEdit.localtime();
		updateWhenButtonText();
		binding.whenSelector.setVisibility(View.GONE);

		if(mForEdit.answeredWhoWithMulti()){
		    ArrayList<String> socialSupporters = new ArrayList<>();
		    ArrayList<Relationship> relationships = new ArrayList<>();
			// Entries with a "relationship" key become named people and the rest become generic
			// labels. This mirrors submit, which writes "relationship" only for non-empty values,
			// so a saved log splits back the same way it was sent.
			for(Map<String, Object> whoWithEntry : mForEdit.whoWithMulti()){
                if(whoWithEntry.get("relationship") != null){
                    Relationship relationship = new Relationship();
                    relationship.relationship = (String) whoWithEntry.get("relationship");
                    relationship.name = (String) whoWithEntry.get("name");
                    relationships.add(relationship);
                }
                else{
                    if(whoWithEntry.get("name") != null) {
                        socialSupporters.add((String) whoWithEntry.get("name"));
                    }
                }
            }

            mSelectedRelationships = relationships;
			mSelectedGenericRelationships = socialSupporters;
			updateWhoWithLabelValue();
		}

		if(mForEdit.answeredLocation()){
		    binding.locationValueLabel.setText(mForEdit.location());
		    binding.locationValueLabel.setVisibility(View.VISIBLE);
        }

        if(mForEdit.answeredActivity()){
		    binding.activityValueLabel.setText(mForEdit.activity());
		    binding.activityValueLabel.setVisibility(View.VISIBLE);
        }

        if(mForEdit.answeredInMomentFeelings()){
		    ArrayList<String> feelingsInMoment = mForEdit.inMomentFeelings();
		    checkAllValues(feelingsInMoment, binding.feelingsInMomentCheckboxContainer, binding.feelingsInMomentOtherEdit);
        }

        if(mForEdit.answeredAfterMomentFeelings()){
		    ArrayList<String> feelingsAfterMoment = mForEdit.afterMomentFeelings();
		    checkAllValues(feelingsAfterMoment, binding.feelingsAfterMomentCheckboxContainer, binding.feelingsAfterMomentOtherEdit);
        }

        if(mForEdit.answeredDrewStrengthFrom()){
		    ArrayList<String> drewStrengthFrom = mForEdit.drewStrengthFrom();
		    checkAllValues(drewStrengthFrom, binding.drewStrengthFromCheckboxContainer, binding.drewStrengthFromOtherEdit);
        }

        if(mForEdit.answeredVerbalRefusalLanguage()){
		    ArrayList<String> verbalRefusalLanguage = mForEdit.verbalRefusalLanguage();
		    checkAllValues(verbalRefusalLanguage, binding.verbalRefusalLanguageCheckboxContainer, binding.verbalRefusalLanguageOtherEdit);
        }

        if(mForEdit.answeredHowHardToRefuse1to10()){
		    // The 1 to 10 scale is stored one-based and the buttons are zero-based, so a stored 7
		    // checks child 6; values outside the button range are ignored.
		    int howHardToRefuseIndex = mForEdit.howHardToRefuse1to10() - 1;
		    if(howHardToRefuseIndex >= 0 && howHardToRefuseIndex < binding.howHardToRefuseSegmented.getChildCount()){
                RadioButton child = (RadioButton) binding.howHardToRefuseSegmented.getChildAt(howHardToRefuseIndex);
                child.setChecked(true);
            }
        }

        if(mForEdit.answeredHowProud0to10()){
            // The 0 to 10 scale maps straight to the child index, so a stored 0 checks the first
            // button.
            int howProudIndex = mForEdit.howProud0to10();
            if(howProudIndex >= 0 && howProudIndex < binding.howProudSegmented.getChildCount()){
                RadioButton child = (RadioButton) binding.howProudSegmented.getChildAt(howProudIndex);
                child.setChecked(true);
            }
        }

        if(mForEdit.answeredDidRewardSelf()){
		    // Checking the yes/no group fires its listener, so the reward text field is shown for
		    // yes even before the next lines run.
		    binding.didRewardSelfYesNoSegmented.check(mForEdit.didRewardSelf() ? R.id.didRewardSelfYesNoSegmented_Yes : R.id.didRewardSelfYesNoSegmented_No);
		    if(mForEdit.didRewardSelf()){
		        binding.howRewardedSelfEdit.setText(mForEdit.howRewardSelf());
		        binding.howRewardedSelfEdit.setVisibility(View.VISIBLE);
            }
        }

		if(mForEdit.answeredNotesAndThoughts()){
		    binding.thoughts.setText(mForEdit.notesAndThoughts());
        }
	}

	private void setupGenericWhoWithOptions(){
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

    private void setupVerbalRefusalLanguageCheckboxes(){
        String[] items = {"No", "No thank you", "No thanks, but lets do [some other activity] instead", "I told you no! Now let's talk about something else", "Other"};

        for(String item : items){
            addCheckbox(binding.verbalRefusalLanguageCheckboxContainer, item);
        }

        CheckBox other = (CheckBox)binding.verbalRefusalLanguageCheckboxContainer.getChildAt(binding.verbalRefusalLanguageCheckboxContainer.getChildCount()-1);
        other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int visibility = isChecked ? View.VISIBLE : View.GONE;
                binding.verbalRefusalLanguageOtherEdit.setVisibility(visibility);
            }
        });
    }

	/**
	 * Opens a date picker limited to today and earlier. The chosen day keeps the hour and minute
	 * of the current mWhenDate, and the time picker then opens so the user can change them.
	 */
	private void showDateTimePicker() {
		final Calendar c = Calendar.getInstance();
		c.setTime(mWhenDate);
		DatePickerDialog datePickerDialog;

		datePickerDialog = new DatePickerDialog(
				this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						Calendar calendar = Calendar.getInstance();
						calendar.set(year, monthOfYear, dayOfMonth);

						calendar.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
						calendar.set(Calendar.MINUTE, c.get(Calendar.MINUTE));

						mWhenDate = calendar.getTime();
						showTimePicker();
					}
				},
				c.get(Calendar.YEAR),
				c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH)
		);

		// Dates after the current moment cannot be picked.
		datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

		datePickerDialog.show();
	}

	/**
	 * Replaces only the hour and minute of mWhenDate; the day stays as it was. The false argument
	 * shows a 12-hour clock. Cancelling changes nothing and leaves the button text as it was.
	 */
	private void showTimePicker() {
		Calendar c = Calendar.getInstance();
		c.setTime(mWhenDate);

		TimePickerDialog timePickerDialog = new TimePickerDialog(
				this,
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
						c.set(Calendar.HOUR_OF_DAY, hourOfDay);
						c.set(Calendar.MINUTE, minute);
						mWhenDate = c.getTime();

						updateWhenButtonText();
					}
				},
				c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE),
				false
		);
		timePickerDialog.show();
	}

    /**
     * Builds the request body from the form and sends it. The first failure sets
     * mShouldSaveLocally and calls submit again, so the whole body is rebuilt from the form; only
     * a second failure leads to submitLogFailed. Each call starts a new request.
     */
    private void submit(){
        mHasClickedSubmit = true;
        hideKeyboard();

        ObjectMapper objectMapper = new ObjectMapper();
        final ObjectNode dataNode = objectMapper.createObjectNode();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        // An edit keeps the original "logged_at_local_time" and names the log it replaces, while a
        // new log uses the current time for that field.
        if(mIsEdit){
            dataNode.put("edit_of_refusal_log_id", mForEdit.rrId());
            dataNode.put("logged_at_local_time", mForEdit.loggedAtLocalTime());
        }
        else{
            dataNode.put("logged_at_local_time", dateFormat.format(new Date()));
        }

        dataNode.put("local_time", dateFormat.format(mWhenDate));

        // "who_with_multi" is left out when nobody is selected. Named people are written before
        // generic labels, and "relationship" is written only when it is non-empty.
        if(mSelectedRelationships.size() > 0 || mSelectedGenericRelationships.size() > 0){
            ArrayNode whoWithMultiNode = objectMapper.createArrayNode();
            for(Relationship relationship : mSelectedRelationships){
                ObjectNode node = objectMapper.createObjectNode();
                node.put("name", relationship.name);
                if(relationship.relationship != null && relationship.relationship.length() > 0){
                    node.put("relationship", relationship.relationship);
                }
                whoWithMultiNode.add(node);
            }

            for(String genericName : mSelectedGenericRelationships){
                ObjectNode node = objectMapper.createObjectNode();
                node.put("name", genericName);

                whoWithMultiNode.add(node);
            }

            dataNode.put("who_with_multi", whoWithMultiNode);
        }

        // A location is sent only after one was picked. When "Other" was picked and text was
        // typed, the typed text is sent, for example "Gym"; otherwise the picked label is sent as
        // shown.
        if(binding.locationValueLabel.getVisibility() == View.VISIBLE && binding.locationValueLabel.getText().length() > 0){
            if(binding.locationOtherEdit.getVisibility() == View.VISIBLE && !binding.locationOtherEdit.getText().toString().trim().isEmpty()){
                dataNode.put("location", binding.locationOtherEdit.getText().toString().trim());
            }
            else{
                dataNode.put("location", binding.locationValueLabel.getText().toString());
            }
        }

        // Same rule as location: typed text replaces "Other" only when it is non-blank.
        if(binding.activityValueLabel.getVisibility() == View.VISIBLE && binding.activityValueLabel.getText().length() > 0){
            if(binding.activityOtherEdit.getVisibility() == View.VISIBLE && !binding.activityOtherEdit.getText().toString().trim().isEmpty()){
                dataNode.put("activity", binding.activityOtherEdit.getText().toString().trim());
            }
            else{
                dataNode.put("activity", binding.activityValueLabel.getText().toString());
            }
        }

        dataNode.put("in_moment_feelings", checkedValues(binding.feelingsInMomentCheckboxContainer, binding.feelingsInMomentOtherEdit, objectMapper.createArrayNode()));
        dataNode.put("after_moment_feelings", checkedValues(binding.feelingsAfterMomentCheckboxContainer, binding.feelingsAfterMomentOtherEdit, objectMapper.createArrayNode()));
        dataNode.put("verbal_refusal_language", checkedValues(binding.verbalRefusalLanguageCheckboxContainer, binding.verbalRefusalLanguageOtherEdit, objectMapper.createArrayNode()));
        dataNode.put("drew_strength_from", checkedValues(binding.drewStrengthFromCheckboxContainer, binding.drewStrengthFromOtherEdit, objectMapper.createArrayNode()));

        if(!binding.thoughts.getText().toString().trim().isEmpty()){
            dataNode.put("notes_and_thoughts", binding.thoughts.getText().toString().trim());
        }

        // The rating is read from the checked button's text, so each button's text must be a
        // number; the check against -1 keeps parseInt from being given an empty string.
        if(binding.howHardToRefuseSegmented.getCheckedRadioButtonId() != -1){
            dataNode.put("how_hard_to_refuse_1_to_10", Integer.parseInt(getSelectedRadioButtonText(binding.howHardToRefuseSegmented)));
        }

        if(binding.howProudSegmented.getCheckedRadioButtonId() != -1){
            dataNode.put("how_proud_0_to_10", Integer.parseInt(getSelectedRadioButtonText(binding.howProudSegmented)));
        }

        // The reward text is sent only for yes, because the field is visible only then.
        if(binding.didRewardSelfYesNoSegmented.getCheckedRadioButtonId() != -1){
            dataNode.put("did_reward_self", binding.didRewardSelfYesNoSegmented.getCheckedRadioButtonId() == R.id.didRewardSelfYesNoSegmented_Yes);
            if(binding.howRewardedSelfEdit.getVisibility() == View.VISIBLE && binding.howRewardedSelfEdit.getText().toString().trim().length() > 0){
                dataNode.put("how_rewarded_self", binding.howRewardedSelfEdit.getText().toString().trim());
            }
        }


        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // On success the flag that a form has been lodged is set. A new log with no calling
        // activity triggers a background sync and opens the GIF screen; an edit, or a log started
        // for a result, waits for the supporter sync instead.
        SAHTTPRequest request = new SAHTTPRequest<>("add_refusal_log", dataNode, new SAHTTPDelegate<NextGifURLResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType type, String shortDesc, int attempts) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                if(mShouldSaveLocally){
                    submitLogFailed( dataNode);
                }
                else {
                    mShouldSaveLocally = true;
                    submit();
                }
                return;
            }

            @Override
            public void requestSuccess(NextGifURLResponse t, int attempts) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                app.conf().edit().putBoolean("has_lodged_a_form", true).apply();
                if(!mIsEdit && getCallingActivity() == null) {
                    app.syncWithServerBackground();
                    if(t.nextGifURL != null){
                        mNextGifURL = t.nextGifURL;
                    }
                    flipInGifView();
                }
                else{
                    finalizeEditOrSave();
                }
            }
        }, 1, NextGifURLResponse.class, app);
    }

    /**
     * An edit that cannot reach the server is never queued and only shows the failure dialog. A
     * new log is stored locally, the form is hidden, a toast says it will upload later, and the
     * activity closes.
     */
    private void submitLogFailed( ObjectNode bodyNode) {
        if (mIsEdit) {
            saveFailed();
            return;
        }

        saveLocally( bodyNode);
        binding.submitButton.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        Toast.makeText(RefusalLogEntry.this, R.string.offline_log_upload_later, Toast.LENGTH_LONG).show();
        RefusalLogEntry.this.finish();
        RefusalLogEntry.this.transitionNone();
    }

	/**
	 * Becomes true after the first failed request, so the retry inside submit is the last attempt
	 * before the log is saved offline.
	 */
	private boolean mShouldSaveLocally = false;
	/**
	 * The button reads the time and then the day, for example "9:05 PM" followed by the day text
	 * that DateHelper gives for "EEEE MMM d".
	 */
	private void updateWhenButtonText() {
		String whenTimeText = sTimeFormat.format(mWhenDate);
		String whenDayText = DateHelper.prettyDayOrFormat(this, mWhenDate, "EEEE MMM d");
		binding.whenButton.setText(String.format("%s %s", whenTimeText, whenDayText));
	}

	/**
	 * Shows one line per selection, named people first. A person named "Coach" with relationship
	 * "mentor" shows as "- Coach (mentor)", and a generic label shows as "- Partner". With no
	 * selections the label is hidden.
	 */
	private void updateWhoWithLabelValue()
    {
        ArrayList<String> displayWho = new ArrayList<String>();
        for(Relationship relationship : mSelectedRelationships){
            if(relationship.relationship != null && relationship.relationship.length() > 0){
                displayWho.add(String.format("- %s (%s)", relationship.name, relationship.relationship));
            }
            else{
                displayWho.add(String.format("- %s", relationship.name));
            }
        }
        for(String genericWho : mSelectedGenericRelationships){
            displayWho.add(String.format("- %s", genericWho));
        }

        if(displayWho.size() == 0){
            binding.whoWithMultiValueLabel.setVisibility(View.GONE);
        }
        else{
            binding.whoWithMultiValueLabel.setVisibility(View.VISIBLE);
            binding.whoWithMultiValueLabel.setText(TextUtils.join("\n", displayWho));
        }
    }

    /**
     * Returns the checked button's text, or an empty string when nothing in the group is checked.
     */
    String getSelectedRadioButtonText(RadioGroup group){
        if(group.getCheckedRadioButtonId() != -1){
            RadioButton selectedButton = group.findViewById(group.getCheckedRadioButtonId());
            return selectedButton.getText().toString();
        }
        else{
            return "";
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == REQUEST_CODE_LOCATION && resultCode == RESULT_OK){
		    String location = data.getStringExtra("option");
            binding.locationValueLabel.setText(location);
            binding.locationValueLabel.setVisibility(View.VISIBLE);
            // Choosing "Other" shows the free-text field and any other choice hides it; any text
            // already typed stays in the field, but submit ignores it while the field is hidden.
            binding.locationOtherEdit.setVisibility(location.equals(getString(R.string.other)) ? View.VISIBLE : View.GONE);
        }
        else if(requestCode == REQUEST_CODE_ACTIVITY && resultCode == RESULT_OK){
            String activity = data.getStringExtra("option");
            binding.activityValueLabel.setText(activity);
            binding.activityValueLabel.setVisibility(View.VISIBLE);
            binding.activityOtherEdit.setVisibility(activity.equals(getString(R.string.other)) ? View.VISIBLE : View.GONE);

        }
        else if(requestCode == PEOPLE_SELECT_LIST_REQUEST_CODE && resultCode == RESULT_OK){
            // The people picker sends back the full list of people as well as the two selected
            // lists, and all three replace the current values, so people it added stay available
            // the next time it opens.
            String selectedRelationshipsJson = data.getStringExtra("selected_relationship_options_json");
            String selectedGenericOptionsJson = data.getStringExtra("selected_generic_options_json");

            String allRelationshipOptionsJson = data.getStringExtra("relationship_options_json");

            mRelationships = (new SAMapper<ArrayList<Relationship>>()).fromJSON(allRelationshipOptionsJson,
                    new TypeReference<ArrayList<Relationship>>(){});

            mSelectedRelationships = (new SAMapper<ArrayList<Relationship>>()).fromJSON(selectedRelationshipsJson,
                    new TypeReference<ArrayList<Relationship>>(){});

            mSelectedGenericRelationships = (new SAMapper<ArrayList<String>>()).fromJSON(selectedGenericOptionsJson,
                    new TypeReference<ArrayList<String>>(){});

            updateWhoWithLabelValue();
        }

        else if (requestCode == REQUEST_CODE_POST_LOG) {
            finish();
            transitionNone();
        }
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
		transitionPopVertical();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		binding = ActivityRefusalLogEntryBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity(getString(R.string.refusal));

		// The free-text fields start hidden and are shown by their listeners or by
		// setupForEdit.
		binding.verbalRefusalLanguageOtherEdit.setVisibility(View.GONE);
		binding.feelingsInMomentOtherEdit.setVisibility(View.GONE);
		binding.feelingsAfterMomentOtherEdit.setVisibility(View.GONE);
		binding.drewStrengthFromOtherEdit.setVisibility(View.GONE);
		binding.howRewardedSelfEdit.setVisibility(View.GONE);
		binding.locationOtherEdit.setVisibility(View.GONE);
		binding.activityOtherEdit.setVisibility(View.GONE);

		// Without entryDate, the time defaults to now and the selector stays usable; with it, the
		// time is fixed and the selector is hidden.
		if (entryDate == null) {
			mWhenDate = new Date();
		}
		else {
			mWhenDate = entryDate;
			updateWhenButtonText();
			binding.whenSelector.setVisibility(View.GONE);
		}

        // OnSingleClickListener is used for the submit button and the picker buttons.
        binding.submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                submit();
            }
        });
		binding.whoWithMultiSelectButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {


			    Intent intent = new Intent(RefusalLogEntry.this, PeopleSelectList.class);
                // The picker gets every option and current selection as JSON, and the results come
                // back to onActivityResult under PEOPLE_SELECT_LIST_REQUEST_CODE.
                intent.putExtra("relationship_options_json", (new SAMapper<>()).toJSON(mRelationships));
                intent.putExtra("selected_relationship_options_json", (new SAMapper<>()).toJSON(mSelectedRelationships));
                intent.putExtra("generic_options_json", (new SAMapper<>()).toJSON(mGenericRelationshipOptions));
                intent.putExtra("selected_generic_options_json", (new SAMapper<>()).toJSON(mSelectedGenericRelationships));
                startActivityForResult(intent, PEOPLE_SELECT_LIST_REQUEST_CODE);
                transitionPushVertical();
            }
		});

		binding.activityButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
			    hideKeyboard();
			    selectActivity();
            }
		});
		binding.locationButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
                hideKeyboard();
                selectLocation();

            }
		});

		binding.whenButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Unless "previous day" is selected, the selector moves to "earlier today" and
				// only the time picker opens. mIgnoreSegmentedChange is held true around check()
				// so that the selector listener does not open a second time picker.
				int checkedId = binding.whenSelector.getCheckedRadioButtonId();
				if (checkedId != R.id.selectorPreviousDay) {
					mIgnoreSegmentedChange = true;
					binding.whenSelector.check(R.id.selectorEarlierToday);
					mIgnoreSegmentedChange = false;
					showTimePicker();
				}
				else {
					showDateTimePicker();
				}
			}
		});

		// "Earlier today" moves mWhenDate to today and keeps its hour and minute, then opens the
		// time picker. "Just now" sets mWhenDate to the current time. "Previous day" opens the
		// date picker, which then opens the time picker.
		binding.whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (mIgnoreSegmentedChange) {
					return;
				}

				Calendar c = Calendar.getInstance();
				c.setTime(mWhenDate);
				if (checkedId == R.id.selectorEarlierToday) {
					Date now = new Date();
					Calendar newCal = Calendar.getInstance();
					newCal.setTime(now);
					newCal.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
					newCal.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
					mWhenDate = newCal.getTime();
					showTimePicker();
				}
				else if (checkedId == R.id.selectorJustNow) {
					mWhenDate = new Date();
					updateWhenButtonText();
				}
				else if (checkedId == R.id.selectorPreviousDay) {
					showDateTimePicker();
				}
			}
		});

        binding.didRewardSelfYesNoSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                binding.howRewardedSelfEdit.setVisibility(checkedId == R.id.didRewardSelfYesNoSegmented_Yes ? View.VISIBLE : View.GONE);
            }
        });

        // The checkbox groups must exist before setupForEdit runs, and the "Other" listeners must
        // be attached before it checks any boxes, so this order keeps setupForEdit last.
        setupGenericWhoWithOptions();
        setupCardBackgrounds();
        cacheImageAffirmation();
        setupVerbalRefusalLanguageCheckboxes();
        setupFeelingsInMomentCheckboxes();
        setupFeelingsAfterMomentCheckboxes();
        setupDrewStrengthFromCheckboxes();
		fetchRelationships();

        if (editIdentifier != null) {
			setupForEdit();
		}
	}
}
