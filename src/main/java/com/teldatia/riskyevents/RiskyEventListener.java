/*
 * Callbacks a host implements to start adding or editing risky events and to receive the updated
 * event list.
 */
package com.teldatia.riskyevents;

import com.teldatia.jsonmapped.riskyevents.RiskyEventsResponse;

import java.util.ArrayList;

public interface RiskyEventListener {
    void addUpcomingRiskyActivity();
    void addUpcomingRiskySituation();
    void editEvent(RiskyEventsResponse.RiskyEvent riskyEvent);
    void updateRiskyEvents(ArrayList<RiskyEventsResponse.RiskyEvent> updatedRiskyEvents);
}
