package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One row of the community activity feed. epochReference and isLoadingEntry are set locally.
 */
public class CommunityActivityFeedEntry {
    public int ref;

    @JsonProperty("seconds_ago")
    public long secondsAgo;

    @JsonProperty("avatar_id")
    public int avatarId;

    @JsonProperty("is_current_user")
    public boolean isCurrentUser;

    public String alias;
    public String location;

    @JsonProperty("log_count")
    public int logCount;

    @JsonProperty("primary_desc")
    public String primaryDesc;

    @JsonProperty("secondary_desc")
    public String secondaryDesc;

    @JsonProperty("smiley_count")
    public int smileyCount;

    /**
     * First day of the smiley streak, 0 = Sunday to 6 = Saturday.
     */
    @JsonProperty("smiley_first_day")
    public int smileyFirstDay;

    @JsonProperty("star_value")
    public int starValue;

    public long epochReference;

    public boolean isLoadingEntry;

    /**
     * The first day as a Calendar day of week (Calendar.SUNDAY = 1).
     */
    public int smileyFirstDayJava() {
        return smileyFirstDay + 1;
    }
}
