package com.teldatia.anger;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Id of the new anger log, used in the post-log page URL.
 */
public class AddAngerLogResponse {
    @JsonProperty("anger_log_id")
    public int angerLogId;
}
