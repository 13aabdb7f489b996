package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Informed-consent text and the label of its disagree button.
 */
public class ConsentLanguageResponse {
    @JsonProperty("service_text")
    public String serviceText;

    @JsonProperty("service_disagree_button_text")
    public String serviceDisagreeButtonText;
}
