package com.teldatia.jsonmapped.supporters;

import com.teldatia.jsonmapped.LinkedSupporter;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The supporters one log is shared with, and all linked supporters.
 */
public class SharedWithSupportersResponse {
    @JsonProperty("shared_with_supporters")
    public ArrayList<LinkedSupporter> sharedWithSupporters;

    @JsonProperty("all_supporters")
    public ArrayList<LinkedSupporter> allSupporters;
}
