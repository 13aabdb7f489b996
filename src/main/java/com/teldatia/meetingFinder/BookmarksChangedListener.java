package com.teldatia.meetingFinder;

import com.teldatia.jsonmapped.meetingFinder.Bookmark;

import java.util.ArrayList;

/**
 * Told the whole bookmark list each time it changes.
 */
public interface BookmarksChangedListener {
    void updateBookmarks(ArrayList<Bookmark> bookmarks);
}
