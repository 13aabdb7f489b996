/*
 * Callback from the intro fragment to its host when the user chooses to get started.
 */
package com.teldatia.planningtools;

public interface PlanningEventListener {
    void onGetStarted();
}
