package com.teldatia.wordsdescribeyou;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

/**
 * Reply of recovery_path/get_words_that_describe_you: the chosen words, each with an example,
 * and the favorite among them.
 */
public class GetWordsThatDescribeYouResponse {
    @JsonProperty("words_that_describe_you")
    public WordsThatDescribeYou wordsThatDescribeYou;

    public static class WordsThatDescribeYou {
        public ArrayList<WordExample> entries;

        @JsonProperty("current_favorite")
        public String currentFavorite;
    }

    /**
     * Also the shape of each entry sent back to set_words_that_describe_you.
     */
    public static class WordExample {
        public String word;
        public String example;
    }
}
