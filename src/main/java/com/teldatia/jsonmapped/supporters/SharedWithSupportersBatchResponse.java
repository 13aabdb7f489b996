/*
 * Maps one batch reply: every linked supporter, plus, per log, the supporters that log is shared
 * with.
 */
package com.teldatia.jsonmapped.supporters;

import com.teldatia.jsonmapped.LinkedSupporter;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The caller reads logSharedInfo without a null check.
 */
public class SharedWithSupportersBatchResponse {
    @JsonProperty("all_supporters")
    public ArrayList<LinkedSupporter> allSupporters;

    @JsonProperty("log_shared_info")
    public ArrayList<LogShareInfo> logSharedInfo;
}
