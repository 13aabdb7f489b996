package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Primitive, so an absent key reads as false.
 */
public class SetOnboardingSelectedConditionsResponse {
    @JsonProperty("program_auto_assigned")
    public boolean programAutoAssigned;
}
