/*
 * Shows a used substance log as a rich text row, optionally followed by its linked triggers and
 * plan voice recordings. The edit intent comes from BaseModelHelper, and a positive result code is
 * read back as the saved log's id. With that id the screen reloads the model from the encrypted
 * database and rebuilds its rows. reloadSections is overridden so the model's attached trigger
 * logs are fetched before the base rebuild.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.db.TriggeredLog;
import com.teldatia.db.UsedSubstanceLog;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

public class UsedSubstanceLogView extends BaseModelViewActivity<UsedSubstanceLog> {
    private static final int EDIT_REQUEST_CODE = 340;
    private ArrayList<TriggeredLog> mAssociatedTriggerLogs;

    private void edit() {
        // The target edit screen is chosen by BaseModelHelper from the model, not named here.
        Intent intent = BaseModelHelper.getEditIntent(this, getBaseModel());
        startActivityForResult(intent, EDIT_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_used_substance_log";
    }


    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));

        // The combined entry is added when either linked triggers or plan recording ids exist, and
        // it receives both lists together.
        if (getBaseModel().hasAttachedTriggerLogIds() ||
                getBaseModel().hasPlanVoiceRecordingUuids()) {
            addEntry(new TriggerAndVoicePlanEntry(this,
                    getBaseModel().attachedTriggerLogs(app),
                    getBaseModel().planRecordingFilenames(this)));
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.used_substance);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(),
                getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // refresh it
        if (requestCode == EDIT_REQUEST_CODE && resultCode > 0) {
            this.baseModel = new UsedSubstanceLog(app.db(), app.dbCryptoKey(), resultCode);
            reloadSections();
            wasEdited = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.editButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                edit();
            }
        });
    }

    /**
     * Asks the model for its attached trigger logs and discards the result, then hands off to the
     * base reload.
     */
    @Override
    protected void reloadSections() {
        // reloads attached trigger logs
        getBaseModel().attachedTriggerLogs(app);
        super.reloadSections();
    }
}
