package com.teldatia.jsonmapped.water;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The details field of an offline water log upload, sent as a JSON string.
 */
public class WaterLogDetails {
    public String beverage;
    public String container;

    @JsonProperty("counts_toward_goal")
    public boolean countsTowardGoal;
}
