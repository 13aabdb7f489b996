package com.teldatia.jsonmapped.meetingFinder;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Id of the new check-in, used in the post-log page URL.
 */
public class MeetingCheckInResponse {
    @JsonProperty("support_meeting_checkin_id")
    public Integer supportMeetingCheckinId;
}
