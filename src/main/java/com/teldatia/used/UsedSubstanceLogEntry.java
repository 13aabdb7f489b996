/*
 * Runs the screen for entering or editing a substance-use log. The user sets a time, a substance,
 * company, a place, attached trigger logs, two yes/no answers, voice recordings and notes, and
 * Done turns them into one JSON request. When an editIdentifier extra is present, setupForEdit
 * first fills the views from the stored log. Attached triggers come from a background load of
 * recent trigger logs, or from TriggeredLogEntry, which is started for a result and merged back in
 * onActivityResult. Recording and playback share the recorder, player, playing-uuid and timer
 * fields. A failed send is retried once; after that a new log is stored locally and an edit shows
 * an error.
 */
package com.teldatia.used;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityUsedSubstanceLogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.TriggeredLog;
import com.teldatia.db.UsedSubstanceLog;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.used.AddUsedSubstanceLogResponse;
import com.teldatia.misc.Application;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.recoveryPath.util.TextAnimationBuilder;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SimpleSyncDelegate;
import com.teldatia.triggered.TriggeredLogEntry;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class UsedSubstanceLogEntry extends RRNoDrawActivity {
    private static final String TAG = "UsedSubstanceLogEntry";
    /**
     * Largest daysBetween result, between a candidate trigger log and the picked date, that still
     * offers the log in the add-trigger dialog. A result of 2 passes and 3 does not.
     */
    private static final int MAX_DAYS_DIFF_TRIGGERED_LOGS = 2;
    /**
     * Activity-result code for creating a new trigger log. It shares the value 1 with
     * REQUEST_RECORD_AUDIO_PERMISSION without clashing, because activity results and permission
     * results arrive through separate callbacks.
     */
    private static final int ADD_TRIGGERED_REQUEST = 1;
    private static final int EDIT_TRIGGERED_REQUEST = 2;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 1;
    @InjectExtra(optional = true, value="editIdentifier") protected BaseModelIdentifier editIdentifier;
    @InjectExtra(optional = true, value="no_post_log") protected Boolean noPostLog;

    /**
     * The stored log being edited. It is loaded only by setupForEdit, so it is null for a new
     * entry.
     */
    private UsedSubstanceLog mForEdit;
    /**
     * Up to the ten most recent trigger logs, filled in when the background task finishes. Until
     * then it is empty, so the add-trigger button goes straight to a new trigger entry.
     */
    private ArrayList<TriggeredLog> mCandidateTriggeredLogs = new ArrayList<>();
    /**
     * Trigger logs attached to this entry, in display order. Their rrIds become
     * attached_trigger_log_ids in the request.
     */
    private ArrayList<TriggeredLog> mAddedLogs = new ArrayList<>();
    /**
     * View holders reused across rebuilds of the trigger list. The list only grows, so spare
     * holders simply stay detached.
     */
    private ArrayList<TriggeredListItemHolder> triggeredListItemHolders = new ArrayList<>();
    /**
     * The attached log whose edit screen is open. onActivityResult uses it to find the slot where
     * the edited log goes back.
     */
    private TriggeredLog mEditingLog;
    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private boolean mIsRecording = false;
    /**
     * File uuids of the voice recordings, in list order. Each holder at index i shows the uuid at
     * index i, which is what lets getPlayingHolder look up a holder by position.
     */
    private ArrayList<String> mAudioFileUuids = new ArrayList<>();
    private ArrayList<AudioRecordingListItemHolder> recordingListItemHolders = new ArrayList<>();
    private String mPlayingAudioFileUuid = null;
    private AnimationDrawable mRecordingAnimation;
    private Timer mTimer;
    /**
     * Set by the first failed send so that the second failure falls back to the local save. The
     * shown code never clears it.
     */
    private boolean mShouldSaveLocally = false;
    private ActivityUsedSubstanceLogEntryBinding binding;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that carry a trigger_log_id extra are used, so a cancelled or empty result
        // leaves the attached list unchanged.
        if (resultCode == Activity.RESULT_OK && data.hasExtra("triggered_log_id")) {
            // The log is reloaded from the database by id, so the object added below is a
            // different instance from any object already in mAddedLogs.
            TriggeredLog newLog = TriggeredLog.triggeredLogWithId(data.getIntExtra("triggered_log_id", -1), app.db(), app);
            if (requestCode == ADD_TRIGGERED_REQUEST) {
                mAddedLogs.add(newLog);
            } else if (requestCode == EDIT_TRIGGERED_REQUEST) {
                // The edited log keeps its place. For example, with [A, B, C] and B being edited,
                // index is 1, removing B leaves [A, C], and the new log is inserted at 1, giving
                // [A, new, C]. If B is no longer found, the new log is appended.
                int index = mAddedLogs.indexOf(mEditingLog);
                mAddedLogs.remove(mEditingLog);
                mAddedLogs.add(index < 0 ? mAddedLogs.size() : index, newLog);
                mEditingLog = null;
            }
            updateTriggeredLogs();
        }
    }

    /**
     * Builds the choices for the add-trigger dialog. It keeps candidate logs within
     * MAX_DAYS_DIFF_TRIGGERED_LOGS days of logDate and drops any whose rrId is already attached.
     * It matches by id rather than by object because reloaded logs are separate instances.
     */
    private ArrayList<TriggeredLog> filterTriggerLogsByDateAndAdded(Date logDate) {
        ArrayList<TriggeredLog> triggeredLogs = new ArrayList<>();
        Set<Integer> addedLogIds = new HashSet<>(pullRrids(mAddedLogs));
        for (TriggeredLog triggeredLog : mCandidateTriggeredLogs) {
            if (DateHelper.daysBetween(triggeredLog.localtime(), logDate) <= MAX_DAYS_DIFF_TRIGGERED_LOGS &&
                    !addedLogIds.contains(triggeredLog.rrId())) {
                triggeredLogs.add(triggeredLog);
            }
        }
        return triggeredLogs;
    }

    /**
     * Collects the rrIds in list order. They are used both for the duplicate check and for the
     * request's attached_trigger_log_ids array.
     */
    private List<Integer> pullRrids(List<TriggeredLog> triggeredLogs) {
        List<Integer> ids = new ArrayList<>();
        for (TriggeredLog triggeredLog : triggeredLogs) {
            ids.add(triggeredLog.rrId());
        }
        return ids;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, which finishes the activity, so that the vertical
        // pop transition replaces the default one.
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUsedSubstanceLogEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The screen must be inflated and set as content before setupActivity and before the
        // listeners below touch binding.
        setupActivity(getString(R.string.used));

        binding.whatSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The free-text box is shown only while "other" is checked. Hiding it does not
                // clear its text; addUsedSubstanceLog reads the text only when "other" is checked.
                if (i == R.id.other) {
                    binding.editWhatOther.setVisibility(View.VISIBLE);
                } else {
                    binding.editWhatOther.setVisibility(View.GONE);
                }
            }
        });
        binding.editWhatOther.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.editWhatOther.setRawInputType(InputType.TYPE_CLASS_TEXT);



        // Loads recent trigger logs off the main thread and swaps them into
        // mCandidateTriggeredLogs when done. The list is only read when the add-trigger button is
        // pressed, so nothing else is refreshed.
        new RecentTriggeredLogsAsyncTask(new RecentTriggeredLogsAsyncTask.TriggeredLogsLoadedListener() {
            @Override
            public void onLogsLoaded(ArrayList<TriggeredLog> triggeredLogs) {
                mCandidateTriggeredLogs = triggeredLogs;
            }
        }, app).execute();

        binding.addTriggerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Candidates are filtered against the date currently picked, so changing the date
                // changes which triggers are offered.
                final ArrayList<TriggeredLog> triggeredLogs = filterTriggerLogsByDateAndAdded(binding.whenSection.getPickedDate());

                // With nothing to offer, the dialog is skipped and a new trigger is created
                // directly.
                if (triggeredLogs.isEmpty()) {
                    startAddTriggerActivity();
                    return;
                }

                // For example, 3 candidate logs give 5 items: indices 0 to 2 are the logs, 3 adds
                // a new trigger and 4 cancels.
                int itemsLength = triggeredLogs.size() + 2; // One for add new trigger, one for cancel
                final String[] items = new String[itemsLength];
                for (int i = 0; i < triggeredLogs.size(); i++) {
                    if (triggeredLogs.get(i).triggerName() != null &&
                            !triggeredLogs.get(i).triggerName().isEmpty()) {
                        items[i] = triggeredLogs.get(i).triggerName();
                    } else {
                        // A log with a null or empty trigger name is still listed, under this
                        // fixed label.
                        items[i] = "Trigger";
                    }
                }

                items[itemsLength - 2] = getString(R.string.add_new_trigger_log);
                items[itemsLength - 1] = getString(R.string.cancel);

                AlertDialog.Builder builder = new AlertDialog.Builder(UsedSubstanceLogEntry.this)
                        .setTitle(getString(R.string.add_a_trigger))
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int action) {
                                // The two fixed actions are checked from the end of the array, so
                                // any smaller index maps directly onto triggeredLogs.
                                if (action == items.length - 1) {
                                    dialogInterface.dismiss();
                                } else if (action == items.length - 2) {
                                    startAddTriggerActivity();
                                    dialogInterface.dismiss();
                                } else {
                                    mAddedLogs.add(triggeredLogs.get(action));
                                    updateTriggeredLogs();
                                }
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        binding.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permission, recording waits for onRequestPermissionsResult.
                // Otherwise the same button toggles between starting and stopping.
                if (!hasRecordAudioPermission()) {
                    ActivityCompat.requestPermissions(UsedSubstanceLogEntry.this,
                            new String[] {Manifest.permission.RECORD_AUDIO},
                            REQUEST_RECORD_AUDIO_PERMISSION);
                } else if (mIsRecording) {
                    stopRecording();
                } else {
                    startRecording();
                }
            }
        });

        binding.thoughtsEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.thoughtsEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addUsedSubstanceLog();
            }
        });

        // Edit filling runs last so that it sets views whose listeners are already attached.
        // Checking "other" therefore also reveals the free-text box.
        if (isEdit()) {
            setupForEdit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the resume on to the when-section view, which has its own onResume hook.
        binding.whenSection.onResume();
    }

    private void setupForEdit() {
        // Loads the stored log through the same identifier that was passed in, using the database
        // crypto key.
        mForEdit = (UsedSubstanceLog)BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
        binding.whenSection.setPickedDate(mForEdit.localtime());

        // Restores the substance by comparing the stored text with each radio button's label. The
        // first exact match is checked.
        for (int i = 0; i < binding.whatSelector.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton)binding.whatSelector.getChildAt(i);
            if (mForEdit.whatSubstances().equals(radioButton.getText().toString())) {
                binding.whatSelector.check(radioButton.getId());
                break;
            }
        }

        // If no label matched, the stored text must have been free text, so "other" is checked and
        // the text is put back in its box.
        if (binding.whatSelector.getCheckedRadioButtonId() == -1) {
            binding.whatSelector.check(R.id.other);
            binding.editWhatOther.setText(mForEdit.whatSubstances());
        }

        if (!TextUtils.isEmpty(mForEdit.whoWith())) {
            binding.whoWith.setWhoWith(mForEdit.whoWith());
        }

        if (!TextUtils.isEmpty(mForEdit.location())) {
            binding.where.setWhere(mForEdit.location());
        }

        // Attached triggers and recordings are restored into the same lists that the add and
        // record flows use, so saving sends them again unless the user removes them.
        if (mForEdit.hasAttachedTriggerLogIds()) {
            mAddedLogs = mForEdit.attachedTriggerLogs(app);
            updateTriggeredLogs();
        }

        if (mForEdit.answeredHasDebrief()) {
            // Each yes/no answer is restored only if it was answered, so an unanswered question
            // stays blank and is left out of the request on save.
            binding.debriefedSelector.checkYesIf(mForEdit.hasDebriefed());
        }

        if (mForEdit.answeredHasCommittedToPlan()) {
            binding.committedSelector.checkYesIf(mForEdit.hasCommitedToPlan());
        }

        if (mForEdit.hasPlanVoiceRecordingUuids()) {
            mAudioFileUuids = mForEdit.planVoiceRecordingUuids();
            updateRecordingList();
        }

        if (mForEdit.answeredNotesAndThoughts()) {
            binding.thoughtsEdit.setText(mForEdit.notesAndThoughts());
        }
    }

    private boolean hasRecordAudioPermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            // Recording starts as soon as the permission is granted. A denial or an empty result
            // array does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            }
        }
    }

    private boolean isEdit() {
        return editIdentifier != null;
    }

    private void startAddTriggerActivity() {
        // The new trigger's entry date is five minutes before now: 5 × 60 × 1000 = 300000 ms.
        Date date = new Date(System.currentTimeMillis() - 5 * 60 * 1000);
        Intent intent = new Intent(UsedSubstanceLogEntry.this, TriggeredLogEntry.class);
        // This extra marks the trigger entry as one to attach to this log; the result is handled
        // under ADD_TRIGGERED_REQUEST.
        intent.putExtra("mode_attach_to_used_log", true);
        intent.putExtra("entryDate", date);
        startActivityForResult(intent, ADD_TRIGGERED_REQUEST);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the recorder and player whenever the screen stops. A recording in progress is
        // finalized and stays in the list.
        if (mRecorder != null) {
            stopRecording();
        } if (mPlayer != null) {
            stopPlaying();
        }
    }

    /**
     * Rebuilds the trigger list from mAddedLogs. It first grows the holder pool to at least one
     * holder per log, then binds holder i to log i and attaches its view. Removing a log reruns
     * this, so the views always match the list.
     */
    private void updateTriggeredLogs() {
        binding.triggerList.removeAllViews();
        while (mAddedLogs.size() > triggeredListItemHolders.size()) {
            View view = LayoutInflater
                    .from(this)
                    .inflate(R.layout.list_item_trigger, binding.triggerList,false);
            triggeredListItemHolders.add(new TriggeredListItemHolder(view));
        }

        // One listener is shared by every row. Editing remembers the log so that onActivityResult
        // can put the edited version back in the same slot.
        TriggeredListItemHolder.EditOrRemoveListener listener = new TriggeredListItemHolder.EditOrRemoveListener() {
            @Override
            public void onEdit(TriggeredLog triggeredLog) {
                mEditingLog = triggeredLog;
                Intent intent = new Intent(UsedSubstanceLogEntry.this, TriggeredLogEntry.class);
                intent.putExtra("editIdentifier", triggeredLog.identifier());
                startActivityForResult(intent, EDIT_TRIGGERED_REQUEST);
            }

            @Override
            public void onRemove(TriggeredLog triggeredLog) {
                mAddedLogs.remove(triggeredLog);
                updateTriggeredLogs();
            }
        };

        for (int i = 0; i < mAddedLogs.size(); i ++) {
            triggeredListItemHolders.get(i).bind(mAddedLogs.get(i), listener);
            binding.triggerList.addView(triggeredListItemHolders.get(i).getView());
        }
    }

    private void addUsedSubstanceLog() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        final ObjectNode requestData = mapper.createObjectNode();
        // The request is built fresh on each call, including the retry, from the current state of
        // the views and lists.
        requestData.put("local_time", DateHelper.dateTimeString(binding.whenSection.getPickedDate()));

        // An edit keeps the original logged-at time. A new entry stamps the current time.
        if (isEdit()) {
            requestData.put("edit_of_triggered_log_id", mForEdit.rrId());
            requestData.put("logged_at_local_time", mForEdit.loggedAtLocalTime());
        } else {
            requestData.put("logged_at_local_time", DateHelper.dateTimeString(new Date()));
        }

        String declineToSpecify = getString(R.string.decline_to_specify);
        // The "other" text counts only when it is non-empty after trimming. For example, "  "
        // falls through to the decline-to-specify text, as does having no button checked.
        if (this.binding.whatSelector.getCheckedRadioButtonId() == R.id.other
                && ! TextUtils.isEmpty(binding.editWhatOther.getText().toString().trim())) {
            requestData.put("what_substances", binding.editWhatOther.getText().toString().trim());
        } else if (this.binding.whatSelector.getCheckedRadioButtonId() == R.id.the_usual) {
            requestData.put("what_substances", getString(R.string.the_usual));
        } else {
            requestData.put("what_substances", declineToSpecify);
        }

        String whoWith = binding.whoWith.getWhoWith();
        // Who-with and location are sent only when the views return non-null values, so unanswered
        // fields are left out rather than sent as null.
        if (whoWith != null) {
            requestData.put("who_with", whoWith);
        }

        if (binding.where.getWhere() != null) {
            requestData.put("location", binding.where.getWhere());
        }

        // The attached trigger ids are always sent, even as an empty array, so an edit that
        // removes every trigger clears them.
        ArrayNode attachedLogIds = mapper.createArrayNode();
        for (Integer id : pullRrids(mAddedLogs)) {
            attachedLogIds.add(id);
        }
        requestData.put("attached_trigger_log_ids", attachedLogIds);

        // A null answer means the question was not answered, and the key is left out.
        Boolean hasDebriefed = this.binding.debriefedSelector.getBooleanAnswer();
        if (hasDebriefed != null) {
            requestData.put("has_debriefed_with_confidant", hasDebriefed);
        }

        Boolean hasCommited = this.binding.committedSelector.getBooleanAnswer();
        if (hasCommited != null) {
            requestData.put("has_committed_to_plan", hasCommited);
        }

        // The recording uuids are always sent, even as an empty array, in list order.
        ArrayNode voiceUuids = mapper.createArrayNode();
        for (String uuid : mAudioFileUuids) {
            voiceUuids.add(uuid);
        }
        requestData.put("plan_voice_recording_uuids", voiceUuids);

        if (!TextUtils.isEmpty(binding.thoughtsEdit.getText())) {
            requestData.put("notes_and_thoughts", binding.thoughtsEdit.getText().toString());
        }

        if (isEdit()) {
            requestData.put("edit_of_triggered_log_id", editIdentifier.rrId());
        }

        // The throbber is shown until the delegate receives a success or failure callback. Each
        // callback hides it first.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        SAHTTPRequest<AddUsedSubstanceLogResponse> addUsedSubstanceLogRequest = new SAHTTPRequest<>(
                "add_used_substance_log", requestData, new SAHTTPDelegate<AddUsedSubstanceLogResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String failureMessage, int failureStatus) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The first failure retries once; a second failure falls back to saving locally
                if (mShouldSaveLocally) {
                    addUsedSubstanceLogFailed(requestData);
                } else {
                    mShouldSaveLocally = true;
                    addUsedSubstanceLog();
                }
            }

            @Override
            public void requestSuccess(AddUsedSubstanceLogResponse response, int attempts) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                if (isEdit()) {
                    finalizeEdit();
                } else {
                    // A preference records that at least one form has been lodged. This happens
                    // only for new logs, not edits.
                    app.conf().edit().putBoolean("has_lodged_a_form", true).apply();
                    // With the no_post_log extra set to true, the screen closes at once. Otherwise
                    // the follow-up web page for the new log id is shown.
                    if (Boolean.TRUE.equals(noPostLog)) {
                        finish();
                        transitionPopVertical();
                    } else {
                        showPostLog(response.usedSubstanceLogId);
                    }
                }
            }
        }, 0, AddUsedSubstanceLogResponse.class, app);
    }

    private void showPostLog(int usedSubstanceLogId) {
        // Builds the post-log page address from the app's server base URL, account values and the
        // new log id. Locale.US keeps the %d digits in ASCII whatever the device locale is.
        String postLogUrl = String.format(Locale.US, "%s/rr_patient_post_log_v2/post_used_substance_log_webview?account_device_uuid=%s&account_long_lived_secret=%s&used_substance_log_id=%d", app.serverBaseUrl(), app.accountDeviceUuid(), app.accountLongLivedSecret(), usedSubstanceLogId);
        binding.postLogLayout.postLogWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript is enabled because the post-log page is loaded as a web view page.
        binding.postLogLayout.postLogWebView.getSettings().setJavaScriptEnabled(true);
        binding.postLogLayout.postLogWebView.loadUrl(postLogUrl);
        binding.postLogLayout.postLogDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        // The form is hidden and the web view container is shown in its place. The container's
        // done button finishes the activity.
        binding.scrollView.setVisibility(View.GONE);
        binding.postLogLayout.postLogContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Called only after the retry has failed too. An edit shows an error and leaves the form open.
     * A new log is saved locally, and the screen tells the user and closes.
     */
    private void addUsedSubstanceLogFailed(ObjectNode requestData) {
        if (isEdit()) { saveFailed();
        } else {
            saveLocally(requestData);
            binding.doneButton.setVisibility(View.GONE);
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
     * The edit is confirmed only after syncing with the server. It counts as saved only when the
     * sync reports success with a nonzero attempt count; any other outcome shows the edit-failed
     * dialog.
     */
    private void finalizeEdit() {
        app.syncSupporterWithServer(new SimpleSyncDelegate() {
            @Override
            public void supporterSyncFinished(boolean success, int attempts) {
                if (success && attempts != 0) {
                    saveSucceeded();
                } else {
                    saveFailed();
                }
            }
        });
    }

    /**
     * Takes the newest stored log to be the saved edit. The old record is deleted only once a
     * newest log exists. The new log's rrId is passed to setResult as the activity's result code.
     */
    private void saveSucceeded() {
        BaseModel savedLog = UsedSubstanceLog.latestUsedSubstanceLog(app.db(), app.dbCryptoKey());
        if (savedLog == null) {
            saveFailed();
            return;
        }
        if (editIdentifier != null) {
            BaseModel.deleteWithIdentifier(editIdentifier, app.db());
        }
        setResult(savedLog.rrId());
        finish();
    }

    /**
     * Stores the request as a local log with a fresh local rrId. The account_long_lived_secret
     * key, if present, is removed, and the request's JSON text is copied into body_string before
     * every field is set on the model.
     */
    private void saveLocally(ObjectNode requestData) {
        int rrId = BaseModel.newLocalrrId(app.db());
        int modelType = BaseModel.ModelType.USED_SUBSTANCE_LOG.intValue();
        requestData.remove("account_long_lived_secret");
        requestData.put("body_string", requestData.toString());

        UsedSubstanceLog planLog = new UsedSubstanceLog(app.db(), app.dbCryptoKey(), rrId, modelType, binding.whenSection.getPickedDate());
        planLog.bulkSetAttributes(requestData);
        boolean didSave = planLog.saveToDBLocal();
        // If the local save fails, it returns without starting to listen for network connection.
        if (!didSave) { return; }
        app.listenForNetworkConnect();
    }

    public void startRecording() {
        // Recording and playback never overlap: any playback is stopped first.
        stopPlaying();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        String mFileName = Application.createUuid();
        // Each recording gets a new uuid, which names its file and later identifies it in the
        // list.
        mRecorder.setOutputFile(UsedSubstanceLog.getPlanRecordingFilename(this, mFileName));
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            mRecorder.prepare();
        } catch (IOException e) {
            Log.e(TAG, "prepare() failed", e);
            mRecorder.release();
            mRecorder = null;
            return;
        }

        mRecorder.start();
        // The uuid is listed only after start succeeds. The list view itself is refreshed only in
        // stopRecording.
        mAudioFileUuids.add(mFileName);
        mIsRecording = true;
        updateRecordUI();
    }

    /**
     * Cancels the progress timer, resets the playing row to its stopped look, and clears the
     * playing uuid. Then it stops and releases the player. It is safe to call when nothing is
     * playing.
     */
    private void stopPlaying() {
        clearTimer();
        if (getPlayingUuid() != null && getPlayingHolder() != null) {
            getPlayingHolder().updateForStop(this, getPlayingUuid());
            setPlayingUuid(null);
        }
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void startPlaying(String uuid) {
        // Any earlier playback is stopped first, so at most one player and one timer exist at a
        // time.
        stopPlaying();
        mPlayer = new MediaPlayer();
        try {
            // The uuid is set before the player is prepared so that the row updates below can find
            // the holder. On failure it is cleared again.
            setPlayingUuid(uuid);
            mPlayer.setDataSource(UsedSubstanceLog.getPlanRecordingFilename(this, getPlayingUuid()));
            mPlayer.prepare();
            mPlayer.start();
            updateForPlaying();
            startTimer();
        } catch (IOException e) {
            Log.e(TAG, "prepare() failed", e);
            setPlayingUuid(null);
            mPlayer.release();
            mPlayer = null;
        }
    }

    private String getPlayingUuid() { return mPlayingAudioFileUuid; }

    private void setPlayingUuid(String mPlayingAudioFileUuid) {
        this.mPlayingAudioFileUuid = mPlayingAudioFileUuid;
    }

    /**
     * Polls playback every 250 ms. TimerTask runs off the main thread, so each tick posts its view
     * work to recordingList. When playback has ended, the row is reset and the timer stops itself.
     */
    private void startTimer() {
        clearTimer();
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                binding.recordingList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getPlayingHolder() == null) { return; }
                        if (safeIsPlaying()) {
                            updateForPlaying();
                        } else {
                            updateForStop();
                            clearTimer();
                        }
                    }
                });
            }
        },0, 250);
    }

    /**
     * Finds the holder by the playing uuid's position in mAudioFileUuids, relying on holder i
     * showing uuid i.
     */
    private AudioRecordingListItemHolder getPlayingHolder() {
        if (getPlayingUuid() != null) {
            int idx = mAudioFileUuids.indexOf(getPlayingUuid());
            return recordingListItemHolders.get(idx);
        }
        return null;
    }

    private void updateForPlaying() {
        if (getPlayingHolder() != null) {
            getPlayingHolder().updateForPlaying(mPlayer.getCurrentPosition());
        }
    }

    private void updateForStop() {
        if (getPlayingHolder() != null) {
            getPlayingHolder().updateForStop(this, getPlayingUuid());
        }
    }

    /**
     * The timer is purged, cancelled and then set to null, so later checks see that no timer is
     * active.
     */
    private void clearTimer() {
        if (mTimer != null) {
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * A player that is null, or that throws IllegalStateException from isPlaying, is treated as
     * not playing. The timer then resets the row instead of crashing.
     */
    private boolean safeIsPlaying() {
        if (mPlayer == null) { return false; }
        try {
            return mPlayer.isPlaying();
        } catch(IllegalStateException e) {
            return false;
        }
    }

    private void stopRecording() {
        // Does nothing if no recording is active, so onStop can call it unconditionally.
        if (mRecorder == null) { return; }
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;

        mIsRecording = false;
        updateRecordUI();
        // The list is rebuilt here, so a new recording's row appears only once recording stops.
        updateRecordingList();
    }

    private AnimationDrawable getRecordingAnimation() {
        // The animation is built once and reused: four text frames, 500 ms each, in red at 16 sp.
        if (mRecordingAnimation == null) {
            mRecordingAnimation = new TextAnimationBuilder(this)
                    .setTextList(new String[]{"Recording", "Recording.", "Recording..", "Recording..."})
                    .setTextColor(R.color.red)
                    .setTextSizeSp(16)
                    .setDurationMs(500)
                    .createAnimation();
        }

        return mRecordingAnimation;
    }

    private void updateRecordUI() {
        binding.recordButton.setText(mIsRecording ? R.string.stop_recording :
                R.string.make_recording);
        if (mIsRecording) {
            binding.recordingProgressImage.setImageDrawable(getRecordingAnimation());
            getRecordingAnimation().start();
        } else {
            binding.recordingProgressImage.setImageDrawable(null);
            // The field is checked directly so that stopping never builds an animation that was
            // never shown.
            if (mRecordingAnimation != null) {
                getRecordingAnimation().stop();
            }
        }
    }

    /**
     * Rebuilds the recording list like the trigger list: it grows the reused holder pool to the
     * number of uuids, then binds holder i to uuid i.
     */
    private void updateRecordingList() {
        binding.recordingList.removeAllViews();
        while (mAudioFileUuids.size() > recordingListItemHolders.size()) {
            View view = LayoutInflater
                    .from(this)
                    .inflate(R.layout.list_item_recording, binding.recordingList,false);
            recordingListItemHolders.add(new AudioRecordingListItemHolder(view));
        }

        AudioRecordingListItemHolder.ActionListener listener = new AudioRecordingListItemHolder.ActionListener() {
            @Override
            public void onDelete(String uuid) {
                // Deleting the row that is playing stops playback first, so the player and timer
                // never refer to a removed uuid.
                if (getPlayingUuid() != null && getPlayingUuid().equals(uuid)) {
                    stopPlaying();
                }
                mAudioFileUuids.remove(uuid);
                updateRecordingList();
            }

            @Override
            public void onPlayOrStop(String uuid) {
                // Pressing the row that is playing stops it. Pressing any other row starts that
                // recording, and startPlaying first stops whatever was playing.
                if (getPlayingUuid() != null && getPlayingUuid().equals(uuid)) {
                    stopPlaying();
                } else {
                    startPlaying(uuid);
                }
            }
        };

        for (int i = 0; i < mAudioFileUuids.size(); i++) {
            recordingListItemHolders.get(i).bind(this, mAudioFileUuids.get(i), listener);
            binding.recordingList.addView(recordingListItemHolders.get(i).getView());
        }
    }

    /**
     * Loads the NUM_LOGS most recent trigger logs on a background thread. It hands them to the
     * listener on the main thread in onPostExecute. The listener is skipped when null.
     */
    private static class RecentTriggeredLogsAsyncTask extends AsyncTask<Void, Void, ArrayList<TriggeredLog>> {
        private static final int NUM_LOGS = 10;
        private TriggeredLogsLoadedListener mListener;
        private Application mApp;

        interface TriggeredLogsLoadedListener {
            void onLogsLoaded(ArrayList<TriggeredLog> logs);
        }

        RecentTriggeredLogsAsyncTask(TriggeredLogsLoadedListener listener, Application app) {
            mListener = listener;
            mApp = app;
        }

        @Override
        protected ArrayList<TriggeredLog> doInBackground(Void... unused) {
            return TriggeredLog.latestLogs(mApp.db(), mApp.dbCryptoKey(), NUM_LOGS);
        }

        @Override
        protected void onPostExecute(ArrayList<TriggeredLog> triggeredLogs) {
            super.onPostExecute(triggeredLogs);
            if (mListener != null) {
                mListener.onLogsLoaded(triggeredLogs);
            }
        }
    }
}
