/*
 * Callback giving a failed operation two outcomes: retry or cancel.
 */
package com.teldatia.misc;

public interface FailureRetryOrCancelHanlder {
    public void retry();
    public void cancelled();
}
