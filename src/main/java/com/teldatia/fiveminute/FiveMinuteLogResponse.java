package com.teldatia.fiveminute;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Id of the new five-minute log, used in the post-log page URL.
 */
public class FiveMinuteLogResponse {
    @JsonProperty("log_id")
    public int logId;
}
