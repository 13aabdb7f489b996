/*
 * No-op SyncDelegate: each callback does nothing, so callers can pass it when sync results are not
 * needed.
 */
package com.teldatia.sahttp;

public class SimpleSyncDelegate implements SyncDelegate {
  @Override
  public void patientSyncFinished(boolean success, int numPendingOutstanding) {

  }

  @Override
  public void newPatientLinked(boolean sucess, Integer patientId) {

  }

  @Override
  public void supporterSyncFinished(boolean success, int numPendingOperations) {

  }
}
