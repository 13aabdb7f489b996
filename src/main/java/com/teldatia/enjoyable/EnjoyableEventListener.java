/*
 * Callbacks from the enjoyable-activity list and dialogs to their host screen: requests to open a
 * planning, review or completion flow, and delivery of a new activity list.
 */
package com.teldatia.enjoyable;

import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;

import java.util.ArrayList;

public interface EnjoyableEventListener {
    void planNewActivity();
    void showActivityIdeas();
    void editActivity(EnjoyableActivitiesResponse.EnjoyableActivity activity);
    void reviewActivity(EnjoyableActivitiesResponse.EnjoyableActivity activity);
    void addCompletedActivity();
    void updateEnjoyableActivities(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities, boolean showReviewedList);
}
