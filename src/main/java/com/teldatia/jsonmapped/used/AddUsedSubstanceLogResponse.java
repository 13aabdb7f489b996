package com.teldatia.jsonmapped.used;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Id of the new log, used in the post-log page URL.
 */
public class AddUsedSubstanceLogResponse {
    @JsonProperty("used_substance_log_id")
    public int usedSubstanceLogId;
}
