package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Read from affirmation_preferences and sent back in the same shape to save_affirmation_preferences.
 */
public class AffirmationPreferences {
    public AffirmationPrefs prefs;

    /**
     * Primitives, so missing keys read as off.
     */
    public static class AffirmationPrefs {
        @JsonProperty("post_log_images")
        public boolean postLogImages;

        @JsonProperty("post_log_text")
        public boolean postLogText;
    }
}
