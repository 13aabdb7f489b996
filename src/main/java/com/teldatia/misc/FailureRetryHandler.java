/*
 * Callback with one action: retry whatever just failed.
 */
package com.teldatia.misc;

public interface FailureRetryHandler {
    void retry();
}
