package com.teldatia.dailyschedule;

import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.jsonmapped.riskyevents.RiskyEventsResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Everything planned for one date: the day schedule, suggested activity names by start time, and
 * the enjoyable activities and risky events.
 */
public class ScheduleActivitiesByDateResponse {
    @JsonProperty("day_schedule")
    public DailySchedule daySchedule;

    @JsonProperty("ideas_by_start_time_HHmm")
    public HashMap<String, ArrayList<String>> ideasByStartTimeHHmm;

    @JsonProperty("enjoyable_activities")
    public ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities;

    @JsonProperty("risky_events")
    public ArrayList<RiskyEventsResponse.RiskyEvent> riskyEvents;
}
