package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Reply to add_refusal_log: the first high-five GIF to show, or null.
 */
public class NextGifURLResponse {
    @JsonProperty("next_gif_url")
    public String nextGifURL;
}
