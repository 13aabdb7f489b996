/*
 * Shows one stool log as plain text rows and lets the user open an edit screen for it. The
 * indication and description rows are always built; a note row and a tags row are added only when
 * the log has them. Editing follows a request-and-result cycle: edit() starts the stool entry
 * activity with the log's identifier. A positive result code is then read back as the saved log's
 * id, and the screen rebuilds from a fresh database read.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.teldatia.R;
import com.teldatia.db.StoolTrackingLog;
import com.teldatia.stool.StoolTrackingHelper;
import com.teldatia.stool.StoolTrackingLogEntry;
import com.teldatia.util.OnSingleClickListener;

public class StoolTrackingLogView extends BaseModelViewActivity<StoolTrackingLog> {
    private static final int EDIT_STOOL_REQUEST_CODE = 334;

    private void edit() {
        Intent intent = new Intent(this, StoolTrackingLogEntry.class);
        intent.putExtra("editIdentifier",
                getBaseModel().identifier());
        startActivityForResult(intent, EDIT_STOOL_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_stool_tracking_log";
    }

    @Override
    protected void addModelSections() {
        // The indication is filled into a "colon" string resource, so its label and value share
        // one row.
        addEntry(new DefaultEntry(getString(R.string.indication_colon,
                getBaseModel().indication(this))));

        addEntry(new DefaultEntry(getBaseModel().descriptionText(this)));

        // The note row passes a label, a value and null as its third argument, and the tags row
        // below does the same.
        if (getBaseModel().hasNote()) {
            addEntry(new DefaultEntry(getString(R.string.note_colon),
                    getBaseModel().note(), null));
        }

        if (getBaseModel().hasTags()) {
            // The label's plural form follows the tag count, so one tag and three tags can get
            // different wording; the tags themselves are joined as "a, b, c".
            addEntry(new DefaultEntry(getResources().getQuantityString(
                    R.plurals.tags_colon, getBaseModel().tags().size()),
                    TextUtils.join(", ", getBaseModel().tags()), null));
        }
    }

    @Override
    protected String getActivityTitle() {
        // The title is built from the user's preferred stool terminology, so it can change with
        // that preference.
        return getString(R.string.stool_tracking,
                new StoolTrackingHelper(this).getPreferredStoolTerminology());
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
        if (requestCode == EDIT_STOOL_REQUEST_CODE && resultCode > 0) {
            this.baseModel = new StoolTrackingLog(app.db(), app.dbCryptoKey(), resultCode);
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
