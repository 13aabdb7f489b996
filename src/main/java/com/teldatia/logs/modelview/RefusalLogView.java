/*
 * Shows a refusal log as a single rich-text section and lets it be edited. Editing opens
 * RefusalLogEntry with the log's identifier, started for a result. Unlike the other editable
 * views, the editor's reply is read from resultCode: a positive code is taken as the saved log's
 * id, the log is reloaded from the database, the sections are rebuilt and wasEdited is set.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.RefusalLog;
import com.teldatia.refusal.RefusalLogEntry;
import com.teldatia.util.OnSingleClickListener;

public class RefusalLogView extends BaseModelViewActivity<RefusalLog> {

    private static final int EDIT_REFUSAL_LOG_REQUEST_CODE = 0x153;

    private void edit() {
        Intent editIntent = new Intent(this, RefusalLogEntry.class);
        BaseModelIdentifier identifier = getBaseModel().identifier();
        // The editor receives the identifier of the log shown here.
        editIntent.putExtra("editIdentifier", identifier);
        startActivityForResult(editIntent, EDIT_REFUSAL_LOG_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.refusal);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode doubles as the saved log's id; for example, 42 loads RefusalLog 42. RESULT_OK
        // (-1) and RESULT_CANCELED (0) are not positive, so they leave the view unchanged.
        if (requestCode == EDIT_REFUSAL_LOG_REQUEST_CODE && resultCode > 0) {
            this.baseModel = new RefusalLog(app.db(), app.dbCryptoKey(), resultCode);
            reloadSections();
            wasEdited = true;
        }
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_refusal_log";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.editButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RefusalLogView.this.edit();
            }
        });
    }
}
