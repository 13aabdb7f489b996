/*
 * Shows one anger log entry on the shared log view screen, supplying its title, delete endpoint,
 * header and a single rich-text section. The edit button opens the entry editor for this log. When
 * the editor returns a new log id, the model is rebuilt from the database and the list is redrawn,
 * and wasEdited makes the base class ask the caller to reload on back.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.anger.AngerLogEntry;
import com.teldatia.db.AngerLog;
import com.teldatia.util.OnSingleClickListener;

public class AngerLogView extends BaseModelViewActivity<AngerLog> {
    private static final int EDIT_ANGER_LOG_REQUEST_CODE = 339;

    /**
     * Passes this log's identifier under "editIdentifier" so the editor opens it; the request code
     * lets onActivityResult recognise the reply.
     */
    private void edit() {
        Intent i = new Intent(this, AngerLogEntry.class);
        i.putExtra("editIdentifier", getBaseModel().identifier());
        startActivityForResult(i, EDIT_ANGER_LOG_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getHeaderText() {
        // Joins the day label from getDateStr, " - " and the time; with a Danish locale the time
        // part reads "14.05".
        return "" + getDateStr() + " - " + getTimeFormatter().format(getBaseModel().localtime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == EDIT_ANGER_LOG_REQUEST_CODE) {
            // Coming back from editing an existing anger log, update with new anger log
            if (intent != null && intent.hasExtra("anger_log_id")) {
                // The -1 default is never returned here, because hasExtra was checked first.
                int newAngerLogId = intent.getIntExtra("anger_log_id", -1);
                baseModel = new AngerLog(app.db(), app.dbCryptoKey(), newAngerLogId);
                reloadSections();
                wasEdited = true;
            }
        }
    }

    @Override
    protected String getActivityTitle() {
        return "Anger";
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_anger_log";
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
