/*
 * One affirmation image. Url binds by name and the rest from snake_case keys; boxed fields stay
 * null when a key is missing.
 */
package com.teldatia.jsonmapped.affirmations;

import org.codehaus.jackson.annotate.JsonProperty;

public class Affirmation {
    public String url;
    @JsonProperty("use_dark_text")
    public Boolean useDarkText;

    @JsonProperty("image_height")
    public Integer imageHeight;

    @JsonProperty("image_width")
    public Integer imageWidth;
}
