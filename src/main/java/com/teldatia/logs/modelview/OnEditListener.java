package com.teldatia.logs.modelview;

/**
 * Told the id of the support meeting check-in that an edit saved.
 */
public interface OnEditListener {
    void onEdit(int supportMeetingCheckInId);
}
