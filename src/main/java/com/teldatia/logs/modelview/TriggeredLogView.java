/*
 * Shows a triggered log as one rich text row and lets the user open its edit screen. edit() starts
 * the triggered log entry activity for a result. Unlike the other log views here, onActivityResult
 * takes the saved log's id from an intent extra rather than from the result code. It then reloads
 * the model and rebuilds the rows.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.db.TriggeredLog;
import com.teldatia.triggered.TriggeredLogEntry;
import com.teldatia.util.OnSingleClickListener;

public class TriggeredLogView extends BaseModelViewActivity<TriggeredLog> {
    /**
     * Compared in onActivityResult so that only the editor started by edit() can replace the
     * model.
     */
    private static final int EDIT_TRIGGERED_REQUEST_CODE = 339;

    private void edit() {
        Intent intent = new Intent(this, TriggeredLogEntry.class);
        intent.putExtra("editIdentifier",
                getBaseModel().identifier());
        startActivityForResult(intent, EDIT_TRIGGERED_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_triggered_log";
    }

    @Override
    protected void addModelSections() {
        // All of the log's details go into one formatted block built by formattedDetail.
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.triggered_log);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(),
                getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A reload needs the returned intent and its "triggered_log_id" extra. Because hasExtra is
        // checked first, the -1 default below is never used. A cancelled editor that returns no
        // data leaves the screen unchanged.
        if (requestCode == EDIT_TRIGGERED_REQUEST_CODE && data != null &&
                data.hasExtra("triggered_log_id")) {
            this.baseModel = new TriggeredLog(
                    app.db(), app.dbCryptoKey(),
                    data.getIntExtra("triggered_log_id", -1));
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
}
