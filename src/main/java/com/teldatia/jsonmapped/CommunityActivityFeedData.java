/*
 * Activity feed reply holding the feed rows from entries.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;

public class CommunityActivityFeedData {
    public ArrayList<CommunityActivityFeedEntry> entries;
}
