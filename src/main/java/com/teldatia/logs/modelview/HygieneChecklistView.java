/*
 * Shows a daily hygiene checklist as rich text with a date-only header and lets it be edited but
 * not deleted. Editing opens HygieneChecklistEntry with the checklist's identifier. A returned
 * intent carrying "daily_hygiene_checklist_id" causes the checklist to be reloaded from the
 * database, the sections to be rebuilt and wasEdited to be set. The delete button is hidden in
 * onCreate. When the launching intent sets popVertical to true, leaving with back plays the
 * vertical pop transition.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.binding.InjectExtra;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DailyHygieneChecklist;
import com.teldatia.hygiene.HygieneChecklistEntry;
import com.teldatia.util.OnSingleClickListener;

public class HygieneChecklistView extends BaseModelViewActivity<DailyHygieneChecklist> {

    private static final int EDIT_CHECKLIST = 0x153;
    /**
     * Optional extra; it may stay null, which onBackPressed treats the same as false.
     */
    @InjectExtra(optional = true, value = "popVertical")
    protected Boolean popVertical;

    private void edit() {
        Intent editIntent = new Intent(this, HygieneChecklistEntry.class);
        BaseModelIdentifier identifier = baseModel.identifier();
        editIntent.putExtra("editIdentifier", identifier);

        startActivityForResult(editIntent, EDIT_CHECKLIST);
        transitionPushVertical();
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getActivityTitle() {
        return "Hygiene checklist";
    }

    @Override
    protected String getHeaderText() {
        // The header holds only the date; unlike the timed logs, no time is appended.
        return String.format("%s", getDateStr());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored unless the reply comes from the edit screen and carries an intent; a cancelled
        // edit changes nothing.
        if (requestCode == EDIT_CHECKLIST && data != null) {
            if (data.hasExtra("daily_hygiene_checklist_id")) {
                // Reloaded by id from the database so the view reflects the saved checklist.
                this.baseModel = new DailyHygieneChecklist(app.db(), app.dbCryptoKey(), data.getIntExtra("daily_hygiene_checklist_id", -1));
                reloadSections();
                wasEdited = true;
            }
        }
    }

    @Override
    protected String getDeleteEndpoint() {
        return "-";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.editButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                HygieneChecklistView.this.edit();
            }
        });
        // Deletion is not offered for checklists, so the button is hidden once the base setup has
        // run.
        binding.deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Boolean.TRUE.equals makes a null popVertical count as false, with no unboxing.
        if(Boolean.TRUE.equals(popVertical))
        {
            transitionPopVertical();
        }
    }
}
