package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Primitive int, so an absent key leaves 0 (no deletion pending).
 */
public class RequestAccountDeletionResponse {
    @JsonProperty("number_of_seconds_until_account_deleted")
    public int numberOfSecondsUntilAccountDeleted;
}
