package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A supporter linked to the patient. The id is kept as a string, as the share screen compares it
 * to strings.
 */
public class LinkedSupporter {
    @JsonProperty("supporter_id")
    public String supporterId;

    public String name;
}
