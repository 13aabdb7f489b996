package com.teldatia.helpers;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

/**
 * Distances over the earth's surface.
 */
public class Distance {

    /**
     * The great-circle distance between the two points, in meters.
     */
    public static double calculateDistanceInMeters(LatLng from, LatLng to) {
        return SphericalUtil.computeDistanceBetween(from, to);
    }
}
