/*
 * Displays a stored beacon message as its formatted detail text, headed by its date and time. A
 * recipients section is added only when the message has selected recipients.
 */
package com.teldatia.logs.modelview;

import com.teldatia.R;
import com.teldatia.db.BeaconMessage;

public class BeaconMessageLogView extends BaseModelViewActivity<BeaconMessage> {
    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(baseModel.formattedDetail(this)));
        
        if (!baseModel.selectedRecipients().isEmpty()) {
            addEntry(new MessageRelationshipsEntry(this, baseModel.selectedRecipients()));
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.beacon_message);
    }

    @Override
    protected String getHeaderText() {
        // Header reads as the date string, a dash, then the local time of the message.
        return String.format("%s - %s", getDateStr(), BaseModelViewActivity.getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_beacon_message";
    }
}
