package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * State of an account move between compliance regions. Null flags count as false.
 */
public class MoveComplianceRegionPollResponse {
    @JsonProperty("still_going")
    public Boolean stillGoing;

    public Boolean completed;
}
