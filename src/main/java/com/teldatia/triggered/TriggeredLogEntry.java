/*
 * Hides the layout's sections that this form does not fill and, in an edit, copies the stored
 * log's values into the controls. submit builds a new TriggeredLog with a fresh local id from the
 * controls and the date in mWhenDate. It saves the log locally, calls the app's
 * listenForNetworkConnect, and only then deletes the edited original. An edit keeps the original's
 * logged_at_local_time and records its id, so an edit is a new record replacing the old one rather
 * than a change in place.
 */
package com.teldatia.triggered;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityTriggeredLogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.TriggeredLog;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * The triggered log form: a new log (dated "entryDate" when given), or an edit of "editIdentifier".
 * It is saved locally and uploaded by SaveToServerTask (add_triggered_log); the result carries the
 * new local log as "triggered_log_id".
 */
public class TriggeredLogEntry extends RRNoDrawActivity {
    /**
     * Null for a new log. When set, onCreate loads that log into the form and submit deletes it
     * after saving the replacement.
     */
    @InjectExtra(optional = true, value = "editIdentifier")
    protected BaseModelIdentifier editIdentifier;

    /**
     * Used only for new logs. An edit takes its date from the stored log instead.
     */
    @InjectExtra(optional = true, value = "entryDate")
    protected Date entryDate;

    private ActivityTriggeredLogEntryBinding binding;
    /**
     * The loaded original, kept so submit can copy its logged_at_local_time and rrId. Null for a
     * new log.
     */
    private TriggeredLog mForEdit;
    /**
     * The log's date: entryDate or now, replaced by the original's localtime in an edit. The form
     * cannot change it because the when controls are hidden.
     */
    private Date mWhenDate;

    private CheckBox[] factors() {
        // A box's label is what gets stored, so the prefill and submit steps both match factors by
        // their text.
        return new CheckBox[] {binding.cbContributingFactorsAMemory, binding.cbContributingFactorsAPersonOrPeople,
                binding.cbContributingFactorsAPlace, binding.cbContributingFactorsASituation, binding.cbContributingFactorsAThing,
                binding.cbContributingFactorsAnActivity, binding.cbContributingFactorsFeelings, binding.cbContributingFactorsThoughts};
    }

    private void checkYesNo(RadioGroup group, RadioButton yes, RadioButton no, boolean answered, boolean value) {
        // An unanswered question leaves the group with nothing checked, which yesNo turns back
        // into null.
        if (answered) {
            group.check(value ? yes.getId() : no.getId());
        }
    }

    /** The answer, or null when neither is checked. */
    private static Boolean yesNo(RadioGroup group, RadioButton yes) {
        // Three states: -1 (nothing checked) gives null, the yes button's id gives true, and any
        // other checked id gives false.
        return group.getCheckedRadioButtonId() == -1 ? null : group.getCheckedRadioButtonId() == yes.getId();
    }

    private void setupForEdit() {
        mForEdit = (TriggeredLog) BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
        mWhenDate = mForEdit.localtime();
        binding.triggerNameEdit.setText(mForEdit.triggerName());
        // Stored as 1 to 10 but used as a 0-based child index: strength 4 checks the child at
        // index 3. Out-of-range values, such as 0 becoming -1, check nothing.
        int strength = mForEdit.triggerStrength1to10() - 1;
        if (strength >= 0 && strength < binding.strengthSegmented.getChildCount()) {
            binding.strengthSegmented.check(binding.strengthSegmented.getChildAt(strength).getId());
        }
        for (CheckBox factor : factors()) {
            // Every box is set either way, and is checked only when its label is in the stored
            // list.
            factor.setChecked(mForEdit.contributingFactors().contains(factor.getText().toString()));
        }
        checkYesNo(binding.didTriggerWinNoYesSegmented, binding.didTriggerWinNoYesSegmentedYes, binding.didTriggerWinNoYesSegmentedNo,
                mForEdit.answeredDidTriggerWin(), mForEdit.didTriggerWin());
        checkYesNo(binding.didTrySkillNoYesSegmented, binding.didTrySkillNoYesSegmentedYes, binding.didTrySkillNoYesSegmentedNo,
                mForEdit.answeredDidTrySkill(), mForEdit.didTrySkill());
        checkYesNo(binding.stillFeelingTriggeredSegmented, binding.stillFeelingTriggeredSegmentedYes, binding.stillFeelingTriggeredSegmentedNo,
                mForEdit.answeredStillFeelingTriggered(), mForEdit.stillFeelingTriggered());
        binding.thoughts.setText(mForEdit.notesAndThoughts());
    }

    private void submit() {
        Integer supporterId = new SupporterAndPatientHelper(this).getSupporterId();
        // Always a new local id, even in an edit. -1 is stored when there is no supporter id.
        TriggeredLog log = new TriggeredLog(app.db(), app.dbCryptoKey(), BaseModel.newLocalrrId(app.db()),
                supporterId == null ? -1 : supporterId, mWhenDate);
        log.setValue("account_device_uuid", app.accountDeviceUuid());
        log.setValue("local_time", DateHelper.dateTimeString(mWhenDate));
        // An edit keeps the original's logging time, while a new log takes the current time.
        log.setValue("logged_at_local_time", mForEdit == null ? DateHelper.dateTimeString() : mForEdit.stringValueForKey("logged_at_local_time", null));
        if (mForEdit != null) {
            log.setValue("edit_of_triggered_log_id", mForEdit.rrId());
        }
        log.setValue("trigger_name", binding.triggerNameEdit.getText().toString().trim());
        int strength = binding.strengthSegmented.getCheckedRadioButtonId();
        if (strength != -1) {
            // The checked id is turned back into its position plus one, so index 3 becomes
            // strength 4. With nothing checked the value stays unset.
            log.setValue("trigger_strength_1_to_10", binding.strengthSegmented.indexOfChild(binding.strengthSegmented.findViewById(strength)) + 1);
        }
        ArrayList<String> checked = new ArrayList<>();
        for (CheckBox factor : factors()) {
            if (factor.isChecked()) {
                checked.add(factor.getText().toString());
            }
        }
        // Stored even when no box is checked, as an empty list.
        log.setValue("contributing_factors", checked);
        log.setValue("did_trigger_win", yesNo(binding.didTriggerWinNoYesSegmented, binding.didTriggerWinNoYesSegmentedYes));
        log.setValue("did_try_skill", yesNo(binding.didTrySkillNoYesSegmented, binding.didTrySkillNoYesSegmentedYes));
        log.setValue("still_feeling_triggered", yesNo(binding.stillFeelingTriggeredSegmented, binding.stillFeelingTriggeredSegmentedYes));
        // A blank note is left unset rather than stored as an empty string.
        if (!binding.thoughts.getText().toString().trim().isEmpty()) {
            log.setValue("notes_and_thoughts", binding.thoughts.getText().toString().trim());
        }
        // If the local save fails, the form stays open and the original is kept.
        if (!log.saveToDBLocal()) {
            return;
        }
        app.listenForNetworkConnect();
        // The edited original is replaced by the new local log.
        if (editIdentifier != null) {
            BaseModel.deleteWithIdentifier(editIdentifier, app.db());
        }
        // The local id of the new log, which in an edit differs from editIdentifier.
        setResult(RESULT_OK, new Intent().putExtra("triggered_log_id", log.rrId()));
        finish();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTriggeredLogEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.triggered_log));

        // Only the sections this form fills are shown.
        for (View section : new View[] {binding.whenSelector, binding.whenButton, binding.whoWithSection, binding.whoWithMultiSection,
                binding.locationSection, binding.activitySection, binding.feelingsSection, binding.behaviorUrgeSection,
                binding.challengedThinkingSection, binding.triggerNameHistoryButton, binding.throbberLayout.throbber}) {
            // The throbber is hidden too, since this form sends no request while it is open.
            section.setVisibility(View.GONE);
        }
        // Set before setupForEdit, which overwrites it with the original's date.
        mWhenDate = entryDate == null ? new Date() : entryDate;
        if (editIdentifier != null) {
            setupForEdit();
        }
        binding.submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });
    }
}
