/*
 * Shows a dysfunctional thought log as formatted text and opens the log entry screen to edit it.
 * The editor receives the log's identifier and reports the saved log's id back through the result
 * code. This view uses that id to reload the record, rebuild its sections and mark itself edited.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.db.DysfunctionalThoughtLog;
import com.teldatia.dysfunctionalthought.DysfunctionalThoughtLogEntry;
import com.teldatia.util.OnSingleClickListener;

public class DysfunctionalThoughtLogView extends BaseModelViewActivity<DysfunctionalThoughtLog> {
    private static final int EDIT_DYSFUNCTIONAL_THOUGHT_LOG_REQUEST_CODE = 339;

    private void edit() {
        Intent editIntent = new Intent(this, DysfunctionalThoughtLogEntry.class);
        // The editor finds the record to change from this identifier rather than from a date.
        editIntent.putExtra("editIdentifier", getBaseModel().identifier());
        startActivityForResult(editIntent, EDIT_DYSFUNCTIONAL_THOUGHT_LOG_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.dysfunctional_thought_log);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(),BaseModelViewActivity.getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a positive result code counts as an id: the standard RESULT_OK (-1) and
        // RESULT_CANCELED (0) both fail the check, while a result of 42 reloads the log with id
        // 42.
        if (requestCode == EDIT_DYSFUNCTIONAL_THOUGHT_LOG_REQUEST_CODE && resultCode > 0) {
            baseModel = new DysfunctionalThoughtLog(app.db(), app.dbCryptoKey(), resultCode);
            reloadSections();
            wasEdited = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.editButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View view) {
                edit();
            }
        });
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_dysfunctional_thought_log";
    }
}
