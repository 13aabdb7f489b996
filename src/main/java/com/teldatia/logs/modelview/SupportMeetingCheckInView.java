/*
 * Shows a support meeting check-in as a single rich text row. Editing happens in a dialog fragment
 * shown over this screen, not in a separate activity. onEdit, this class's OnEditListener
 * callback, receives the edited check-in's id. It then reloads the model from the encrypted
 * database, rebuilds the rows and marks the screen as edited.
 */
package com.teldatia.logs.modelview;

import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.db.SupportMeetingCheckIn;
import com.teldatia.meetingFinder.MeetingCheckInDialogFragment;

public class SupportMeetingCheckInView extends
        BaseModelViewActivity<SupportMeetingCheckIn>
        implements OnEditListener {
    @Override
    protected String getDeleteEndpoint() {
        return "delete_support_meeting_checkin";
    }

    @Override
    protected void addModelSections() {
        // The whole check-in is shown as one formatted block, so any change in layout has to
        // happen in formattedDetail.
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.meeting_check_in);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(),
                getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeetingCheckInDialogFragment fragment = new MeetingCheckInDialogFragment();
                Bundle args = new Bundle();
                // The identifier is passed as a Parcelable under "edit_identifier_arg", which is
                // how this dialog is told which check-in to edit.
                args.putParcelable("edit_identifier_arg",
                        baseModel.identifier());
                fragment.setArguments(args);
                // The fragment is shown with the tag "edit_check_in" inside a new transaction from
                // the support fragment manager.
                fragment.show(getSupportFragmentManager().beginTransaction(),
                        "edit_check_in");
            }
        });
    }

    @Override
    public void onEdit(int supportMeetingCheckInId) {
        // Loads the check-in by the id given to onEdit; nothing here checks that the id matches
        // the one shown before.
        baseModel = new SupportMeetingCheckIn(
                app.db(), app.dbCryptoKey(), supportMeetingCheckInId);
        reloadSections();
        wasEdited = true;
    }
}
