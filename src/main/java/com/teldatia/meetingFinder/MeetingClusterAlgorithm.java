package com.teldatia.meetingFinder;

import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

/**
 * Groups the meetings whose time labels would overlap on the map: the library's distance-based
 * clustering, with the span narrowed from its 100 dp to the width of a label.
 */
public class MeetingClusterAlgorithm extends NonHierarchicalDistanceBasedAlgorithm<MeetingClusterItem> {
    private static final int LABEL_WIDTH_DP = 60;

    public MeetingClusterAlgorithm() {
        setMaxDistanceBetweenClusteredItems(LABEL_WIDTH_DP);
    }
}
