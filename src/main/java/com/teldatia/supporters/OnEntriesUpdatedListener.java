package com.teldatia.supporters;

import java.util.ArrayList;

/**
 * Given the full new row list once it has been built.
 */
public interface OnEntriesUpdatedListener {
    void updatedEntries(ArrayList<ReviewSharedLogsActivity.SharedLogEntry> newEntries);
}
