/*
 * Shows one quick morning or evening log as a single rich-text section and lets the user edit it.
 * The edit button opens FiveMinuteLogEntry with the log's identifier, started for a result. When
 * the editor returns an intent carrying "five_minute_log_id", the model is reloaded from the
 * database with the app's crypto key, the sections are rebuilt and wasEdited is set. The title
 * follows isMorningLog, and the header joins the date with the log's local time.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.FiveMinuteLog;
import com.teldatia.fiveminute.FiveMinuteLogEntry;
import com.teldatia.util.OnSingleClickListener;

public class FiveMinuteLogView extends BaseModelViewActivity<FiveMinuteLog> {

    /**
     * Tags the editor's result so onActivityResult reacts only to replies from the edit screen
     * started here.
     */
    private static final int EDIT_FIVE_MINUTE_LOG_REQUEST_CODE = 0x153;

    private void edit() {
        Intent editIntent = new Intent(this, FiveMinuteLogEntry.class);

        BaseModelIdentifier identifier = getBaseModel().identifier();
        editIntent.putExtra("editIdentifier", identifier);

        // Started for a result so onActivityResult can pick up the saved log's id.
        startActivityForResult(editIntent, EDIT_FIVE_MINUTE_LOG_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getActivityTitle() {
        return getBaseModel().isMorningLog() ? "Quick Morning Log" : "Quick Evening Log";
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the editor closes without returning data, leaves the current
        // model and sections unchanged.
        if (requestCode == EDIT_FIVE_MINUTE_LOG_REQUEST_CODE && data != null) {
            if (data.hasExtra("five_minute_log_id")) {
                // The model is rebuilt from storage by id rather than from the intent, so the
                // screen shows what was actually saved.
                this.baseModel = new FiveMinuteLog(app.db(), app.dbCryptoKey(), data.getIntExtra("five_minute_log_id", -1));
                reloadSections();
                wasEdited = true;
            }
        }
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_five_minute_log";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, which runs before binding is used here.
        binding.editButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                FiveMinuteLogView.this.edit();
            }
        });
    }
}
