/*
 * Lets the user fill in or edit a thought record (situation, automatic thought, feelings, two 0–10
 * belief ratings, alternate thoughts and checked distortions) and posts it to
 * add_dysfunctional_thought_log. onCreate builds the distortion checkboxes before setupForEdit,
 * because editing ticks those checkboxes from the stored model. submit validates the form, builds
 * the JSON body and sends it; the first failed send is retried, and a later failure either stores
 * a new log locally for later upload or, when editing, shows an error dialog. After a successful
 * send, edits and launches for a result finish through a supporter sync, and other new logs show a
 * post-log web page.
 */
package com.teldatia.dysfunctionalthought;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.baoyz.actionsheet.ActionSheet;
import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityDysfunctionalThoughtLogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DysfunctionalThoughtLog;
import com.teldatia.jsonmapped.ImageAffirmationResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SimpleSyncDelegate;
import com.teldatia.triggered.FeelingsSelector;
import com.teldatia.triggered.ModelFeeling;
import com.teldatia.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class DysfunctionalThoughtLogEntry extends RRNoDrawActivity {

    /**
     * Current feeling selection. setupForEdit or the FeelingsSelector result replaces it
     * wholesale, and submit sends it as the feelings array.
     */
    ArrayList<ModelFeeling> mFeelingsData = new ArrayList<>();
    /**
     * Filled by addDistortionCheckbox in the order of the title array; submit and setupForEdit
     * both walk it.
     */
    ArrayList<CheckBox> mDistortedCheckboxes;

    @InjectExtra(value = "editIdentifier", optional = true)
    protected BaseModelIdentifier editIdentifier;

    private static final int REQUEST_CODE_FEELINGS = 13;


    private ActivityDysfunctionalThoughtLogEntryBinding binding;

    /**
     * Set at the start of every submit, even when validation then stops it, so from then on back
     * leaves without the confirmation sheet.
     */
    private boolean mHasClickedSubmit = false;
    private boolean mIsEdit = false;

    private DysfunctionalThoughtLog mForEdit;


    /**
     * Shared by every info button, so tapping one cancels whichever toast is still showing before
     * the new one appears.
     */
    Toast mToast;

    /**
     * Returns the checked button's label, or an empty string when nothing is checked (id -1).
     */
    String getSelectedRadioButtonText(RadioGroup grp) {
        int checkedId = grp.getCheckedRadioButtonId();
        if (checkedId != -1) {
            RadioButton rb = (RadioButton) grp.findViewById(grp.getCheckedRadioButtonId());
            return rb.getText().toString();
        }
        return "";
    }


    @Override
    public void onBackPressed() {
        // Back leaves at once after any submit attempt, while editing, or when too little has been
        // typed; otherwise an action sheet asks before the entry is discarded.
        if (mHasClickedSubmit || mIsEdit || !hasSpentSignificantEffort()) {
            super.onBackPressed();
            transitionPopVertical();
            return;
        }
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setOtherButtonTitles(getString(R.string.leave_without_submitting))
                .setCancelButtonTitle(getString(R.string.cancel))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean b) {
                        // pass
                    }
                    // The leave option is the only other button, so any index leaves with
                    // RESULT_CANCELED.
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int i) {
                        setResult(RESULT_CANCELED);
                        DysfunctionalThoughtLogEntry.this.finish();
                        DysfunctionalThoughtLogEntry.this.transitionPopVertical();
                    }
                }).show();
    }

    /**
     * Only the situation and automatic thought fields are checked, and a field counts only above
     * five characters, so "Hello" (5) does not count but "Hello!" (6) does.
     */
    private boolean hasSpentSignificantEffort() {
        // Did they start filling in any of the fields?
        final int kFilledInFieldMinLength = 5;
        if (binding.situationEdit.getText().length() > kFilledInFieldMinLength)
            return true;
        if (binding.automaticThoughtEdit.getText().length() > kFilledInFieldMinLength)
            return true;
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDysfunctionalThoughtLogEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("Dysfunctional Thought Record");

        binding.submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });

        binding.feelingsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                hideKeyboard();
                selectFeeling();
            }
        });

        binding.automaticThoughtsInfoButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mToast != null)
                    mToast.cancel();
                mToast = Toast.makeText(DysfunctionalThoughtLogEntry.this, "Write automatic/negative thought that preceeded emotion", Toast.LENGTH_LONG);
                mToast.show();
            }});

        binding.postLogLayout.postLogDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }});


        setupDistortionCheckboxes();

        // setupForEdit must run after setupDistortionCheckboxes, since it ticks boxes in
        // mDistortedCheckboxes, which is empty before then.
        if (editIdentifier != null)
            setupForEdit();

        setupCardBackgrounds();

        cacheImageAffirmation();
    }

    /**
     * Fetches an affirmation image URL and loads it into a WebView that is never attached to the
     * layout, so the load only fetches the content; failures are ignored.
     */
    private void cacheImageAffirmation() {
        ObjectMapper m = new ObjectMapper();
        ObjectNode postData = m.createObjectNode();
        postData.put("supports_gifs", "1");
        new SAHTTPRequest<>("image_affirmation_for_feelings_only_log", postData, new SAHTTPDelegate<ImageAffirmationResponse>() {
            @Override
            public void requestSuccess(ImageAffirmationResponse response, int httpResponseCode) {
                if (response.imageAffirmationUrl != null) {
                    // Cache the image.
                    WebView wv = new WebView(DysfunctionalThoughtLogEntry.this);
                    wv.loadUrl(response.imageAffirmationUrl);
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int httpResponseCode) {
                // Swallow.
            }
        }, 1, ImageAffirmationResponse.class, app);
    }

    private void setupCardBackgrounds() {
        // Every direct child of sectionContainer gets the card background drawable.
        for (int i = 0; i < binding.sectionContainer.getChildCount(); i++) {
            View v = binding.sectionContainer.getChildAt(i);
            v.setBackgroundColor(ContextCompat.getColor(this, R.color.all_white));
            v.setBackgroundResource(R.drawable.log_card_bg);
        }
    }

    private void setupDistortionCheckboxes() {
        String[] distortionTitles = new String[] {
                "All or nothing thinking",
                "Overgeneralization",
                "Mental filter",
                "Discounting the positives" ,
                "Mind reading",
                "Fortune telling",
                "Magnification or minimization",
                "Emotional reasoning",
                "\"Should\" statements",
                "Labeling and mislabeling"
        };
        String[] distortionInfoTexts = new String[] {
                "You look at things in absolute, black-and white categories",
                "You view a negative event as a never-ending pattern of defeat.",
                "You dwell on the negatives and ignore the positives.",
                "You insist that your accomplishments or positive qualities \"don\u2019t count.\"",
                "You assume that people are reacting negatively to you when there\u2019s no definite evidence for this",
                "You arbitrarily predict that things will turn out badly.",
                "You blow things up way out of proportion or you shrink their importance inappropriately.",
                "You reason from how you feel. \"I feel like an idiot, so I really must be one.\" Or, \"I don\u2019t feel like doing it, so I\u2019ll put it off.\"",
                "You criticize yourself or other people with \"shoulds\" or \"shouldn\u2019ts.\" \"Musts,\" \"oughts,\" and \"have tos\" are similar offenders",
                "You identify with your shortcomings. Instead of saying, \"I made a mistake,\" you tell yourself, \"I\u2019m a jerk,\" \"a fool,\" \"a loser.\""
        };

        mDistortedCheckboxes = new ArrayList<>();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The count of 10 matches both arrays, pairing title i with info text i.
        for (int i=0; i<10; i++) {
            addDistortionCheckbox(inflater, distortionTitles[i], distortionInfoTexts[i]);
        }
    }

    /**
     * The row is inflated without attaching it (false) and is added to the container only after
     * its checkbox is registered. The title is stored both as text and as tag: setupForEdit
     * matches stored distortions against the text, and submit sends the tag.
     */
    private void addDistortionCheckbox(LayoutInflater inflater, String title, String infoText) {
        View v = inflater.inflate(R.layout.checkbox_and_info_button,
                binding.identifyDistoritionsCheckboxContainer, false);

        CheckBox checkbox = v.findViewById(R.id.checkbox);
        checkbox.setText(title);
        checkbox.setTag(title);
        mDistortedCheckboxes.add(checkbox);

        ImageButton infoButton = v.findViewById(R.id.infoButton);
        infoButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mToast != null)
                    mToast.cancel();
                mToast = Toast.makeText(DysfunctionalThoughtLogEntry.this, infoText, Toast.LENGTH_LONG);
                mToast.show();
            }
        });
        binding.identifyDistoritionsCheckboxContainer.addView(v);
    }

    private void setupForEdit() {
        mIsEdit = true;

        // Loads the stored log with the app's database and crypto key; the cast assumes the
        // identifier refers to a thought log. Each field is filled only if that question was
        // answered, so unanswered ones keep their layout defaults.
        mForEdit = (DysfunctionalThoughtLog) BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());

        if (mForEdit.answeredSituation())
            binding.situationEdit.setText(mForEdit.situation());

        if (mForEdit.answeredAutomaticThought())
            binding.automaticThoughtEdit.setText(mForEdit.automaticThought());

        if (mForEdit.answeredAlternateThoughts())
            binding.alternateThoughtsEdit.setText(mForEdit.alternateThoughts());

        if (mForEdit.answeredFeelings()) {
            mFeelingsData = mForEdit.feelings();
            binding.feelingsValueLabel.setVisibility(View.VISIBLE);
            if (mFeelingsData.size() == 1)
                binding.feelingsValueLabel.setText(R.string.one_feeling_selected);
            else {
                // For example, with 3 stored feelings the x_feelings_selected string is formatted
                // with 3.
                String t = String.format(getString(R.string.x_feelings_selected), mFeelingsData.size());
                binding.feelingsValueLabel.setText(t);
            }
        } else {
            binding.feelingsValueLabel.setVisibility(View.GONE);
        }

        if (mForEdit.answeredBeliefInAutomaticThought()) {
            int belief = mForEdit.beliefInAutomaticThought0to10();
            // The stored 0–10 value picks the radio button at that child position, so button order
            // must follow the values; an out-of-range value leaves nothing checked.
            if (belief >= 0 && belief < binding.beliefInAutomaticThoughtSegmented.getChildCount()) {
                RadioButton b = (RadioButton) binding.beliefInAutomaticThoughtSegmented.getChildAt(belief);
                b.setChecked(true);
            }
        }

        if (mForEdit.answeredBeliefInRationalThoughts()) {
            int belief = mForEdit.beliefInRationalThoughts0to10();
            if (belief >= 0 && belief < binding.beliefInRationalThoughtsSegmented.getChildCount()) {
                RadioButton b = (RadioButton) binding.beliefInRationalThoughtsSegmented.getChildAt(belief);
                b.setChecked(true);
            }
        }

        if (mForEdit.answeredDistortions()) {
            ArrayList<String> distorsList = mForEdit.distortions();
            // Every checkbox is set, so any box not in the stored list is explicitly unchecked.
            for (CheckBox c : mDistortedCheckboxes) {
                c.setChecked(distorsList.contains(c.getText().toString()));
            }
        }
    }

    /**
     * Hides the keyboard for each of the three text fields' windows; if the manager is null,
     * nothing happens.
     */
    private void hideKeyboard() {
        InputMethodManager mgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            mgr.hideSoftInputFromWindow(binding.automaticThoughtEdit.getWindowToken(), 0);
            mgr.hideSoftInputFromWindow(binding.situationEdit.getWindowToken(), 0);
            mgr.hideSoftInputFromWindow(binding.alternateThoughtsEdit.getWindowToken(), 0);
        }
    }

    /**
     * Controls what a failed send does: while false the send is retried once, and once true the
     * body is saved locally or an error is shown. It is never reset, so after one failure every
     * later failure in this activity goes straight to submitLogFailed.
     */
    private boolean mShouldSaveLocally = false;

    /**
     * Situation and alternate thoughts must be non-blank after trimming. The first empty one gets
     * focus and the keyboard, and the method returns without sending.
     */
    private void submit() {
        mHasClickedSubmit = true;

        // Check required fields
        if (binding.situationEdit.getText().toString().trim().isEmpty()) {
            binding.situationEdit.requestFocus();
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(binding.situationEdit, InputMethodManager.SHOW_IMPLICIT);
            binding.scrollView.smoothScrollTo(0, 0);
            return;
        }
        if (binding.alternateThoughtsEdit.getText().toString().trim().isEmpty()) {
            binding.alternateThoughtsEdit.requestFocus();
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(binding.alternateThoughtsEdit, InputMethodManager.SHOW_IMPLICIT);
            return;
        }

        hideKeyboard();

        ObjectMapper m = new ObjectMapper();
        final ObjectNode postData = m.createObjectNode();
        // An edit carries the server id of the log it replaces.
        if (mIsEdit) {
            postData.put("edit_of_dysfunctional_thought_log_id", mForEdit.rrId());
        }

        // Locale.US keeps the digits ASCII whatever the device locale; the pattern gives the
        // device's local date and 24-hour time with no zone.
        String localTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        postData.put("local_time", localTime);

        // Optional text fields are left out rather than sent empty; after validation, situation is
        // always present.
        if (!binding.situationEdit.getText().toString().trim().isEmpty())
            postData.put("situation", binding.situationEdit.getText().toString().trim());
        if (!binding.automaticThoughtEdit.getText().toString().trim().isEmpty())
            postData.put("automatic_thought", binding.automaticThoughtEdit.getText().toString().trim());

        // Convert the "segmented" values into raw 0-10 ints
        if (binding.beliefInAutomaticThoughtSegmented.getCheckedRadioButtonId() != -1) {
            postData.put("belief_in_automatic_thought_0_to_10", Integer.parseInt(getSelectedRadioButtonText(binding.beliefInAutomaticThoughtSegmented)));
        }

        // Feelings are always sent, as an empty array when none are selected.
        postData.put("feelings", m.valueToTree(mFeelingsData));
        if (!binding.alternateThoughtsEdit.getText().toString().trim().isEmpty())
            postData.put("alternate_thoughts", binding.alternateThoughtsEdit.getText().toString().trim());
        if (binding.beliefInRationalThoughtsSegmented.getCheckedRadioButtonId() != -1) {
            postData.put("belief_in_rational_thoughts_0_to_10", Integer.parseInt(getSelectedRadioButtonText(binding.beliefInRationalThoughtsSegmented)));
        }


        // distortions
        ArrayNode distortions = m.createArrayNode();
        // Sends the tag (the title) of each checked box; with none checked, an empty array is
        // still sent.
        for (CheckBox c : mDistortedCheckboxes) {
            if (c.isChecked()) {
                String distortion = (String) c.getTag();
                distortions.add(distortion);
            }
        }
        postData.put("distortions", distortions);

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("add_dysfunctional_thought_log", postData, new SAHTTPDelegate<AddDysfunctionalThoughtLogResponse>() {

            @Override
            public void requestFailed(FailureType failureType, String message, int httpResponseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // On the first failure this sets the flag and calls submit again, which
                // re-validates and rebuilds the body with a fresh local_time. A later failure
                // passes that last body to submitLogFailed.
                if (mShouldSaveLocally)
                    submitLogFailed(postData);
                else {
                    mShouldSaveLocally = true;
                    submit();
                }
            }

            @Override
            public void requestSuccess(AddDysfunctionalThoughtLogResponse response, int httpResponseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Records in the app's preferences that the user has submitted a form.
                app.conf().edit().putBoolean("has_lodged_a_form", true).apply();

                // Edits, and launches that expect a result, finish through a supporter sync so the
                // caller gets the saved model; a plain new log triggers a background sync and
                // shows the post-log page.
                if (mIsEdit || getCallingActivity() != null) {
                    finalizeEditOrSave();
                    return;
                }
                app.syncWithServerBackground();
                showPostLog(response.logId);

            }
        }, 1, AddDysfunctionalThoughtLogResponse.class, app);
    }

    /**
     * The save counts as succeeded only when the sync reports success and a non-zero
     * errorResponseCode; any other combination shows the failure dialog.
     */
    private void finalizeEditOrSave() {
        app.syncSupporterWithServer(new SimpleSyncDelegate() {
            @Override
            public void supporterSyncFinished(boolean success, int errorResponseCode) {
                if (success && errorResponseCode != 0)
                    DysfunctionalThoughtLogEntry.this.saveSucceeded();
                else
                    DysfunctionalThoughtLogEntry.this.saveFailed();
            }
        });
    }

    /**
     * After the supporter sync, takes the newest thought log in the local database as the saved
     * one, or shows the failure dialog if there is none. When editing, the old local model is then
     * deleted, and the model's rrId is passed to setResult as the result code.
     */
    private void saveSucceeded() {
        // Return the new or edited BaseModel
        BaseModel m = DysfunctionalThoughtLog.latestDysfunctionalThoughtLog(app.db(), app.dbCryptoKey());
        if (m == null) {
            saveFailed();
            return;
        }
        if (editIdentifier != null) {
            BaseModel.deleteWithIdentifier(editIdentifier, app.db());
        }
        setResult(m.rrId());
        DysfunctionalThoughtLogEntry.this.finish();
    }

    /**
     * An edit that could not be sent is not stored. A new log is saved locally, the form is
     * hidden, and the activity closes with a toast saying it will be uploaded later.
     */
    private void submitLogFailed(ObjectNode postData) {
        if (mIsEdit) {
            saveFailed();
        } else {
            saveLocally(postData);

            binding.submitButton.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.GONE);
            Toast.makeText(this, R.string.offline_log_upload_later, Toast.LENGTH_LONG).show();
            finish();
            transitionNone();
        }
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
     * Any account_long_lived_secret key is removed before serialising, so it is absent from
     * body_string. The whole node, body_string included, then goes to bulkSetAttributes, and if
     * the local save fails, no reconnect listener is registered.
     */
    private void saveLocally(ObjectNode logBodyJSON) {
        int newRrId = BaseModel.newLocalrrId(app.db());
        int type = BaseModel.ModelType.TRIGGERED_LOG.intValue();
        logBodyJSON.remove("account_long_lived_secret");
        logBodyJSON.put("body_string", logBodyJSON.toString());
        DysfunctionalThoughtLog model = new DysfunctionalThoughtLog(app.db(), app.dbCryptoKey(),
                newRrId, type, new Date());
        model.bulkSetAttributes(logBodyJSON);
        if (!model.saveToDBLocal())
            return;
        app.listenForNetworkConnect();
    }

    /**
     * Replaces the form with a web page for the new log. The URL carries the server base, the
     * device uuid, the account secret and the log id, and JavaScript is enabled for the page; the
     * done button then just finishes.
     */
    private void showPostLog(int newlyCreatedLogId)
    {
        String postLogURL = String.format(Locale.US,
                "%s/rr_patient_post_log_v2/post_dysfunctional_thought_log_webview?account_device_uuid=%s&account_long_lived_secret=%s&log_id=%d",
                app.serverBaseUrl(),
                app.accountDeviceUuid(), app.accountLongLivedSecret(),
                newlyCreatedLogId
        );
        binding.postLogLayout.postLogWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.postLogLayout.postLogWebView.getSettings().setJavaScriptEnabled(true);
        binding.postLogLayout.postLogWebView.loadUrl(postLogURL);
        binding.scrollView.setVisibility(View.GONE);
        binding.postLogLayout.postLogContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the current selection to FeelingsSelector as JSON so the picker opens with it
     * selected; the answer comes back in onActivityResult under the same extra name.
     */
    private void selectFeeling() {
        Intent intent = new Intent(this, FeelingsSelector.class);
        SAMapper m = new SAMapper();
        String json = m.toJSON(mFeelingsData);
        intent.putExtra("model_feelings_json", json);
        intent.putExtra("override_title", "Emotions");
        this.startActivityForResult(intent, REQUEST_CODE_FEELINGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the feelings picker is handled, so cancelling keeps the previous
        // selection. An empty list hides and clears the label; for example, 2 emotions formats
        // x_emotions_selected with 2.
        if (requestCode == REQUEST_CODE_FEELINGS && resultCode == RESULT_OK) {
            String feelingsJSON = data.getStringExtra("model_feelings_json");
            SAMapper<ArrayList<ModelFeeling>> mapper = new SAMapper<ArrayList<ModelFeeling>>();
            mFeelingsData = mapper.fromJSON(feelingsJSON, new TypeReference<ArrayList<ModelFeeling>>() {});
            if (mFeelingsData.isEmpty()) {
                binding.feelingsValueLabel.setVisibility(View.GONE);
                binding.feelingsValueLabel.setText("");
            } else {
                binding.feelingsValueLabel.setVisibility(View.VISIBLE);
                if (mFeelingsData.size() == 1)
                    binding.feelingsValueLabel.setText(R.string.one_emotion_selected);
                else {
                    String t = String.format(getString(R.string.x_emotions_selected), mFeelingsData.size());
                    binding.feelingsValueLabel.setText(t);
                }
            }
        }
    }

}
