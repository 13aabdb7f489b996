package com.teldatia.dysfunctionalthought;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Id of the new log, used in the post-log page URL.
 */
public class AddDysfunctionalThoughtLogResponse {
    @JsonProperty("log_id")
    public int logId;
}
