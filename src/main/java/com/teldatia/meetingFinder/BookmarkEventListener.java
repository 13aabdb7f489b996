package com.teldatia.meetingFinder;

import com.teldatia.jsonmapped.meetingFinder.Bookmark;

import java.util.ArrayList;

/**
 * The holder of the bookmark list (the meeting finder screen). Dialogs report bookmarks added or
 * deleted on the server, and the list's registered listeners are told the new list.
 */
public interface BookmarkEventListener {
    void addBookmarksChangedListener(BookmarksChangedListener listener);

    void removeBookmarksChangedListener(BookmarksChangedListener listener);

    void updateBookmarks(ArrayList<Bookmark> bookmarks);

    void deleteBookmark(int bookmarkId);
}
