package com.teldatia.jsonmapped.meetingFinder;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The user's bookmarks and the tags and programs the meeting filters offer.
 */
public class BookmarkAndFilterOptionsResponse {
    public ArrayList<Bookmark> bookmarks;

    @JsonProperty("all_filter_tags")
    public ArrayList<String> allFilterTags;

    @JsonProperty("all_program_types")
    public ArrayList<SupportProgramType> allProgramTypes;
}
