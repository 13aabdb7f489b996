package com.teldatia.mytriggers;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One trigger or cue: its text, an optional second line and the id of its category (one of
 * MyTriggers.categoryIds).
 */
public class MyTrigger {
    @JsonProperty("primary_text")
    public String primaryText;
    @JsonProperty("secondary_text")
    public String secondaryText;
    @JsonProperty("category_id")
    public String categoryId;
}
