package com.teldatia.jsonmapped.meetingFinder;

import java.util.ArrayList;

/**
 * The bookmark list after an add or delete.
 */
public class AddBookmarkResponse {
    public ArrayList<Bookmark> bookmarks;
}
