package com.teldatia.jsonmapped.supporters;

import com.teldatia.jsonmapped.LinkedSupporter;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The supporters one log is shared with. id and type name the log; id is parsed as an int by the
 * caller.
 */
public class LogShareInfo {
    public String id;
    public String type;

    @JsonProperty("shared_with_supporters")
    public ArrayList<LinkedSupporter> sharedWithSupporters;
}
