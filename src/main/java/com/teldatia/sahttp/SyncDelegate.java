/*
 * Callbacks reporting patient sync, supporter sync and new patient link results, with remaining
 * sync counts.
 */
package com.teldatia.sahttp;

public interface SyncDelegate {
    void patientSyncFinished(boolean success, int numSyncsRemaining);
    void newPatientLinked(boolean sucess, Integer patientId);
    void supporterSyncFinished(boolean success, int numSyncsRemaining);
}
