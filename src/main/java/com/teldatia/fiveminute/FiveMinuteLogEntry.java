/*
 * Lets the user write or edit a short journal entry, either as a seven-field morning form or a
 * two-field evening form. onCreate either loads an existing entry through editIdentifier or picks
 * the form from the clock, asking the user between noon and 4pm. setupMorning and setupEvening set
 * isMorningLog, which submit later reads to decide which fields to send. submit posts the entry,
 * retries once, and on a second failure either stores a new entry locally for later upload or,
 * when editing, shows an error. A new entry that succeeds shows a follow-up web page, while an
 * edit that succeeds waits for a supporter sync before returning the new record id and deleting
 * the old one.
 */
package com.teldatia.fiveminute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.baoyz.actionsheet.ActionSheet;
import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityFiveMinuteLogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.FiveMinuteLog;
import com.teldatia.jsonmapped.ImageAffirmationResponse;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SimpleSyncDelegate;
import com.teldatia.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class FiveMinuteLogEntry extends RRNoDrawActivity {
    /**
     * Present only when editing; a non-null value switches onCreate to edit mode and makes
     * saveSucceeded delete the record it names.
     */
    @InjectExtra(optional=true, value="editIdentifier")
    protected BaseModelIdentifier editIdentifier;

    private ActivityFiveMinuteLogEntryBinding binding;

    /**
     * Starts as morning but is set again by setupMorning or setupEvening when the form is shown;
     * submit reads it to choose the field set.
     */
    private boolean isMorningLog = true;
    private boolean mHasClickedSubmit = false;
    private boolean mIsEdit = false;
    /**
     * Loaded in setupForEdit; submit reuses its local time so an edited entry keeps its original
     * timestamp.
     */
    private FiveMinuteLog mForEdit;
    /**
     * Set on the first failed request so the retry in submit falls back instead of retrying again;
     * it is never cleared, so any later failure in this activity skips the retry.
     */
    private boolean mShouldSaveLocally = false;

    /**
     * Collects the nine input fields of both forms, including those in hidden sections, for
     * character counting and keyboard hiding; a new list is built on every call.
     */
    private ArrayList<TextView> allTextViews() {
        ArrayList<TextView> views = new ArrayList<TextView>();

        views.add(binding.morningGrateful1TextView);
        views.add(binding.morningGrateful2TextView);
        views.add(binding.morningGrateful3TextView);
        views.add(binding.morningMakeGreat1TextView);
        views.add(binding.morningMakeGreat2TextView);
        views.add(binding.morningMakeGreat3TextView);
        views.add(binding.morningIAmTextView);
        views.add(binding.eveningAmazingTodayTextView);
        views.add(binding.eveningReflectMakeBetterTextView);

        return views;
    }

    /**
     * The form and Done button stay hidden until a choice is made. Morning is the sheet's only
     * other button, while evening is wired as the cancel button and so arrives through onDismiss
     * with isCancel true; touching outside does not dismiss the sheet.
     */
    private void askMorningOrEvening() {
        binding.doneButton.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);

        ActionSheet.ActionSheetListener sheet = new ActionSheet.ActionSheetListener() {
            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                setupMorning();
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                if(isCancel) {
                    setupEvening();
                }
            }
        };

        String[] otherButtons = { getString(R.string.morning_entry) };

        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setOtherButtonTitles(otherButtons)
                .setCancelButtonTitle(getString(R.string.evening_entry))
                .setCancelableOnTouchOutside(false).setListener(sheet).show();
    }

    /**
     * Asks the server for an image affirmation and, on success, loads its URL in a web view that
     * is never attached to the layout; a failed request is ignored.
     */
    private void cacheImageAffirmation() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = mapper.createObjectNode();
        data.put("supports_gifs", "1");

        new SAHTTPRequest<ImageAffirmationResponse>("image_affirmation_for_feelings_only_log", data, new SAHTTPDelegate<ImageAffirmationResponse>() {
            @Override
            public void requestSuccess(ImageAffirmationResponse response, int attempt) {
                // preload the image affirmation URL in a throwaway web view
                if(response.imageAffirmationUrl != null) {
                    WebView wv = new WebView(FiveMinuteLogEntry.this);
                    wv.loadUrl(response.imageAffirmationUrl);
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int attempt) {}
        }, 1, ImageAffirmationResponse.class, app);
    }

    private void checkTimeOfDay() {
        // Zero-padded 24-hour HH:mm:ss strings sort in the same order as the times they hold, so
        // string comparison acts as a clock comparison. For example, 11:59:59 is below 12:00:00
        // and picks morning, and 16:00:01 is above 16:00:00 and picks evening. Everything from
        // 12:00:00 through 16:00:00 inclusive falls to the question.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String now = dateFormat.format(new Date());

        //between 12am and 12 noon show morning; between 4pm and 12am show evening; otherwise ask
        if(now.compareTo("12:00:00") < 0) {
            setupMorning();
        } else if(now.compareTo("16:00:00") > 0) {
            setupEvening();
        } else {
            askMorningOrEvening();
        }
    }

    /**
     * Sums the raw lengths of all nine fields, spaces included. For example, 31 characters spread
     * across any fields returns true, while exactly 30 returns false and lets back close without a
     * prompt.
     */
    private boolean hasSpentSignificantEffort() {
        int characterCount = 0;

        for(TextView tv : allTextViews()) {
            characterCount += tv.getText().length();
        }

        return characterCount > 30;
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        // If getSystemService returns null, nothing is hidden; otherwise each field's window token
        // is passed, so the keyboard closes whichever field holds focus.
        if (inputManager != null) {
            for(TextView tv : allTextViews()) {
                inputManager.hideSoftInputFromWindow(tv.getWindowToken(), 0);
            }
        }
    }

    /**
     * Reached only for a new entry whose request failed twice in a row.
     */
    private void saveLocally(ObjectNode data) {
        int localRRId = BaseModel.newLocalrrId(app.db());
        int modelType = BaseModel.ModelType.CRAVINGS_AND_URGES_LOG.intValue();

        // The secret key is dropped before the payload is serialized. body_string holds that
        // serialization, which is taken before body_string itself is added.
        data.remove("account_long_lived_secret");
        data.put("body_string", data.toString());

        FiveMinuteLog fiveMinuteLog = new FiveMinuteLog(app.db(), app.dbCryptoKey(), localRRId, modelType, new Date());
        fiveMinuteLog.bulkSetAttributes(data);

        // If the local write fails, the method returns without registering the network listener.
        if(!fiveMinuteLog.saveToDBLocal()) {
            return;
        }

        //listen for network connect
        app.listenForNetworkConnect();
    }

    /**
     * Reached only after an edit has been resent and a supporter sync reported new data.
     */
    private void saveSucceeded() {
        // The newest stored entry is taken as the resent one; with none stored, the edit is
        // reported as failed and nothing is deleted.
        BaseModel logEntry = FiveMinuteLog.latestFiveMinuteLog(app.db(), app.dbCryptoKey());

        if(logEntry == null) {
            saveFailed();
            return;
        }

        // The old record is removed only after a replacement has been found, so an earlier failure
        // leaves the original in place.
        if(editIdentifier != null) {
            BaseModel.deleteWithIdentifier(editIdentifier, app.db());
        }

        Intent data = new Intent();
        data.putExtra("five_minute_log_id", logEntry.rrId());
        setResult(Activity.RESULT_OK, data);

        finish();
    }

    /**
     * The dialog only informs: its OK button has no action, and the activity stays open with the
     * fields still filled in.
     */
    private void saveFailed() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setCancelable(true);
        b.setMessage(getString(R.string.failed_to_complete_the_edit_please));
        b.setTitle(R.string.hmmm);
        b.setPositiveButton(R.string.ok, null);
        safeShowDialog(b.create());
    }

    private void finalizeEditOrSave() {
        app.syncSupporterWithServer(new SimpleSyncDelegate() {
            @Override
            public void supporterSyncFinished(boolean newDataReceived, int attemptNumber) {
                // An edit counts as saved only when the sync reports new data and its attempt
                // number is not zero; any other outcome shows the failure dialog.
                if(newDataReceived && attemptNumber != 0) {
                    saveSucceeded();
                } else {
                    saveFailed();
                }
            }
        });
    }

    // MARK: Setup

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as content before any code below touches views.
        binding = ActivityFiveMinuteLogEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.quick_journal));

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                submit();
            }
        });

        // Runs in both new and edit mode, before the form type is chosen.
        cacheImageAffirmation();
        setupCardBackgrounds();

        // edit mode vs new mode
        if (editIdentifier != null) {
            setupForEdit();
        } else {
            checkTimeOfDay();
        }
    }

    // MARK: Click Listeners

    @Override
    public void onBackPressed() {
        // The prompt appears only for a new, unsubmitted entry with more than 30 characters typed;
        // edits and short entries close straight away.
        if(!mHasClickedSubmit && !mIsEdit && hasSpentSignificantEffort()) {
            ActionSheet.ActionSheetListener sheet = new ActionSheet.ActionSheetListener() {
                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    // Leaving reports RESULT_CANCELED, while the sheet's cancel button does
                    // nothing and keeps the user on the form.
                    setResult(RESULT_CANCELED);
                    finish();
                    transitionPopVertical();
                }

                @Override
                public void onDismiss(ActionSheet actionSheet, boolean b) {}
            };

            String[] otherButtons = { getString(R.string.leave_without_submitting) };

            ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setOtherButtonTitles(otherButtons)
                    .setCancelButtonTitle(getString(R.string.cancel))
                    .setCancelableOnTouchOutside(true).setListener(sheet).show();

        } else {
            super.onBackPressed();
            transitionPopVertical();
        }
    }

    // MARK: Edit

    void setupForEdit() {
        mIsEdit = true;
        // fillInWithLog picks the form from the stored entry rather than from the clock.
        mForEdit = (FiveMinuteLog) BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
        fillInWithLog(mForEdit);
    }

    private void fillInWithLog(FiveMinuteLog log) {
        // Only the fields of the stored entry's form are filled; the other form's fields stay
        // empty.
        if(log.isMorningLog()) {
            setupMorning();

            binding.morningGrateful1TextView.setText(log.morningGrateful1());
            binding.morningGrateful2TextView.setText(log.morningGrateful2());
            binding.morningGrateful3TextView.setText(log.morningGrateful3());
            binding.morningMakeGreat1TextView.setText(log.morningMakeGreat1());
            binding.morningMakeGreat2TextView.setText(log.morningMakeGreat2());
            binding.morningMakeGreat3TextView.setText(log.morningMakeGreat3());
            binding.morningIAmTextView.setText(log.morningIAm());

        } else {
            setupEvening();

            binding.eveningAmazingTodayTextView.setText(log.eveningAmazingToday());
            binding.eveningReflectMakeBetterTextView.setText(log.eveningReflectMakeBetter());
        }
    }

    // MARK: UI Setup

    private void setupCardBackgrounds() {
        // Applies to each direct child of sectionContainer; the drawable set by
        // setBackgroundResource replaces the color set just before it.
        for(int i=0; i < binding.sectionContainer.getChildCount(); i++){
            View child = binding.sectionContainer.getChildAt(i);
            child.setBackgroundColor(ContextCompat.getColor(this, R.color.all_white));
            child.setBackgroundResource(R.drawable.log_card_bg);
        }
    }

    /**
     * Shows the form and hides only the evening sections; the morning sections are left with
     * whatever visibility they already have.
     */
    private void setupMorning() {
        isMorningLog = true;
        binding.doneButton.setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.VISIBLE);

        //show morning entry
        binding.eveningAmazingTodaySection.setVisibility(View.GONE);
        binding.eveningReflectMakeBetterSection.setVisibility(View.GONE);
    }

    /**
     * Shows the form and hides only the morning sections; the evening sections are left as they
     * are.
     */
    private void setupEvening() {
        isMorningLog = false;
        binding.doneButton.setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.VISIBLE);

        //show evening entry
        binding.morningIAmSection.setVisibility(View.GONE);
        binding.morningGratefulSection.setVisibility(View.GONE);
        binding.morningMakeGreatSection.setVisibility(View.GONE);
    }

    // MARK: Submit

    private void submit() {
        hideKeyboard();

        //verify input worth recording
        int characterCount = 0;

        for(TextView tv : allTextViews()) {
            characterCount += tv.getText().length();
        }

        // An entirely empty form closes without a request and without setting a result. Counting
        // uses untrimmed text, so a field holding only spaces still counts and is then sent as an
        // empty string after trimming.
        if(characterCount == 0) {
            finish();
            transitionPopVertical();
            return;
        }

        //all good, let's submit
        ObjectMapper mapper = new ObjectMapper();
        final ObjectNode data = mapper.createObjectNode();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        // Edits keep the entry's original local time and new entries use the current time;
        // Locale.US keeps the formatted digits ASCII.
        if(mIsEdit) {
            data.put("local_time", dateFormat.format(mForEdit.localtime()));
        } else {
            data.put("local_time", dateFormat.format(new Date()));
        }

        // Only the active form's fields are sent, each trimmed, and is_morning_log tells the
        // server which set to expect.
        if(isMorningLog) {
            data.put("is_morning_log", true);
            data.put("morning_grateful_1", binding.morningGrateful1TextView.getText().toString().trim());
            data.put("morning_grateful_2", binding.morningGrateful2TextView.getText().toString().trim());
            data.put("morning_grateful_3", binding.morningGrateful3TextView.getText().toString().trim());
            data.put("morning_make_great_1", binding.morningMakeGreat1TextView.getText().toString().trim());
            data.put("morning_make_great_2", binding.morningMakeGreat2TextView.getText().toString().trim());
            data.put("morning_make_great_3", binding.morningMakeGreat3TextView.getText().toString().trim());
            data.put("morning_i_am", binding.morningIAmTextView.getText().toString().trim());
        } else {
            data.put("is_morning_log", false);
            data.put("evening_amazing_today", binding.eveningAmazingTodayTextView.getText().toString().trim());
            data.put("evening_reflect_make_better", binding.eveningReflectMakeBetterTextView.getText().toString().trim());
        }

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<FiveMinuteLogResponse>("add_five_minute_log", data, new SAHTTPDelegate<FiveMinuteLogResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int attempt) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // The first failure calls submit again, which rebuilds the payload from the
                // current field text; only a second failure reaches submitLogFailed.
                if(mShouldSaveLocally) {
                    submitLogFailed(data);

                } else {
                    //try once more and then save if the error persists
                    mShouldSaveLocally = true;
                    submit();
                }
            }

            @Override
            public void requestSuccess(FiveMinuteLogResponse response, int attempt) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // has_lodged_a_form is set after every successful send, whether the entry is new
                // or edited.
                app.conf().edit().putBoolean("has_lodged_a_form", true).apply();

                // An edit waits for a supporter sync before its result is known; a new entry
                // starts a background sync and immediately shows the post-log page for the
                // returned logId.
                if(mIsEdit) {
                    finalizeEditOrSave();

                } else {
                    app.syncWithServerBackground();
                    showPostLog(response.logId);
                }
            }
        }, 1, FiveMinuteLogResponse.class, app);
    }

    /**
     * Edits are never saved locally, so a failed edit leaves the user on the form with the dialog.
     * A new entry is stored for later upload, and the activity closes after a toast.
     */
    private void submitLogFailed(ObjectNode data) {
        if(mIsEdit) {
            saveFailed();

        } else {
            saveLocally(data);

            binding.doneButton.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.GONE);

            Toast.makeText(this, R.string.offline_log_upload_later, Toast.LENGTH_LONG).show();

            finish();
            transitionNone();
        }
    }

    private void showPostLog(int fiveMinuteLogId) {
        // Locale.US keeps the %d log id in ASCII digits; the device uuid and long-lived secret are
        // passed as query parameters.
        String url = String.format(Locale.US, "%s/rr_supporter_post_log/post_five_minute_log_webview?account_device_uuid=%s&account_long_lived_secret=%s&five_minute_log_id=%d", app.serverBaseUrl(), app.accountDeviceUuid(), app.accountLongLivedSecret(), fiveMinuteLogId);

        // JavaScript is enabled for the post-log page, and the default cache mode lets it use
        // cached resources when they are valid.
        binding.postLogLayout.postLogWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.postLogLayout.postLogWebView.getSettings().setJavaScriptEnabled(true);
        binding.postLogLayout.postLogWebView.loadUrl(url);

        binding.postLogLayout.postLogDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Finishes without calling setResult, so the caller receives no log id from a new
                // entry.
                finish();
            }
        });

        // The form is hidden and the post-log container is shown in its place.
        binding.scrollView.setVisibility(View.GONE);
        binding.postLogLayout.postLogContainer.setVisibility(View.VISIBLE);
    }
}
