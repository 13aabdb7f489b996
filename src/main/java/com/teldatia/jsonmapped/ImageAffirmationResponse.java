package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * URL of the post-log image affirmation. Null when the server has none.
 */
public class ImageAffirmationResponse {
    @JsonProperty("image_affirmation_url")
    public String imageAffirmationUrl;
}
