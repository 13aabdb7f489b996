package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Server-defined custom question, matched by name.
 */
public class CustomQuestionDefinition {
    public String name;

    @JsonProperty("read_only")
    public boolean readOnly;
}
