package com.teldatia.jsonmapped.meetingFinder;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Meetings near the searched location, and the search radius the server used.
 */
public class MeetingsForLocationResponse {
    @JsonProperty("distance_meters")
    public Long distanceMeters;

    public ArrayList<Meeting> meetings;
}
