/*
 * Shows a day's schedule checklist as formatted text, with the delete button hidden, and lets the
 * user edit it in the checklist entry screen. The edit screen is opened for the checklist's date.
 * When it returns a checklist id, this view reloads that record from the database, rebuilds its
 * sections and marks itself edited.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.dailyschedule.DayScheduleChecklistEntry;
import com.teldatia.db.DayScheduleChecklist;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

public class DayScheduleChecklistView extends BaseModelViewActivity<DayScheduleChecklist> {
    private static final int EDIT_CHECKLIST = 339;

    private void edit() {
        Intent editIntent = new Intent(this, DayScheduleChecklistEntry.class);
        // The editor is addressed by date rather than by record id, using the date string of the
        // model's local time.
        editIntent.putExtra("date_str", DateHelper.dateString(getBaseModel().localtime()));
        startActivityForResult(editIntent, EDIT_CHECKLIST);
        transitionNone();
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s", getDateStr());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: a returned id extra alone triggers the reload, and
        // hasExtra ensures the -1 fallback is never used.
        if (requestCode == EDIT_CHECKLIST && data != null && data.hasExtra("day_schedule_checklist_id")) {
            baseModel = new DayScheduleChecklist(app.db(), app.dbCryptoKey(), data.getIntExtra("day_schedule_checklist_id", -1));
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
        binding.deleteButton.setVisibility(View.GONE);
    }

    @Override
    protected String getActivityTitle() {
        return "Schedule checklist";
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_day_schedule_checklist";
    }
}
