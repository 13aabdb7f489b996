package com.teldatia.beacon;

import com.teldatia.jsonmapped.relationships.Relationship;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The beacon recipients and the distress options to choose from, "Other" last.
 */
public class BeaconContentAndRecipientResponse {
    public ArrayList<Relationship> recipients;
    @JsonProperty("distress_options")
    public ArrayList<String> distressOptions;
}
