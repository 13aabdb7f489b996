/*
 * Static helpers for the places-to-avoid feature. One method turns a map circle into the smallest
 * latitude/longitude box around it. The others form a fixed catalogue of four action id strings,
 * each with a short and a long string resource and a default checked state. The action methods
 * share only these literal ids, so an id added to getActionIds also needs a case in both resource
 * switches, or those switches fall through to 0.
 */
package com.teldatia.placesToAvoid;

import androidx.annotation.StringRes;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.teldatia.R;

import java.util.ArrayList;

public class PlacesToAvoidHelper {
    /**
     * Converts the radius in meters into degree offsets and includes the four compass points
     * around the center, so the builder returns the box that just encloses the circle.
     */
    public static LatLngBounds getLatLngBounds(Circle safeZone) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // Approximate meters per degree, taken from the circle's center
        double lat = safeZone.getCenter().latitude;
        double lng = safeZone.getCenter().longitude;
        double latRad = Math.toRadians(lat);

        double m0, m1, m2, m3, m4;

        m0 = 111132.92;
        m1 = -559.82;
        m2 = 1.175;
        m3 = -0.0023;
        m4 = 111412.84;

        double lat_m;
        lat_m = m0 + m1 * Math.cos(2 * latRad) + m2 * Math.cos(4 * latRad) + m3
                * Math.cos(6 * latRad);

        double lng_m;
        // The longitude scale shrinks roughly with cos(lat), so the same radius covers more
        // degrees of longitude the farther the center lies from the equator.
        lng_m = (m4 * Math.cos(latRad)) - (93.5 * Math.cos(3 * latRad)) + (0.118 * Math.cos(5 * latRad));

        // At the equator every cosine is 1, so lat_m is about 110574.27 and lng_m is about
        // 111319.46. A 1000 m radius then spans about 0.00904 degrees north and south and about
        // 0.00898 degrees east and west.
        double latRadius = safeZone.getRadius() / lat_m;
        double lngRadius =  safeZone.getRadius() / lng_m;

        LatLng westPoint = new LatLng(lat, lng - lngRadius);
        LatLng eastPoint = new LatLng(lat, lng + lngRadius);
        LatLng northPoint = new LatLng(lat + latRadius, lng);
        LatLng southPoint = new LatLng(lat - latRadius, lng);

        builder
            .include(westPoint)
            .include(eastPoint)
            .include(northPoint)
            .include(southPoint);

        return builder.build();
    }

    public static ArrayList<String> getActionIds() {
        // Each call builds a new list through an anonymous ArrayList subclass, and callers receive
        // the ids in this order.
        return new ArrayList<String>() {{
            add("push_notifications_on_enter_exit_geo_fence");
            add("keep_sending_push_notifications_until_exit_geofence");
            add("inform_treatment_team");
            add("add_entry_to_logs");
        }};
    }

    @StringRes
    public static int getShortStringResForActionId(String actionId) {
        switch (actionId) {
            case "push_notifications_on_enter_exit_geo_fence":
                return R.string.send_me_an_intervention_notification;
            case "keep_sending_push_notifications_until_exit_geofence":
                return R.string.keep_sending_until_leave;
            case "inform_treatment_team":
                return R.string.attempt_to_notify_treatment_team;
            case "add_entry_to_logs":
                return R.string.add_a_log_entry;
        }

        // Any id not listed above yields 0, which is not a valid resource id. A null id throws
        // NullPointerException from the string switch.
        return 0;
    }

    @StringRes
    public static int getLongStringResForActionId(String actionId) {
        switch (actionId) {
            case "push_notifications_on_enter_exit_geo_fence":
                return R.string.send_me_an_intervention_notification_with_actions;
            case "keep_sending_push_notifications_until_exit_geofence":
                return R.string.keep_sending_every_two_minutes_until_leave;
            case "inform_treatment_team":
                return R.string.automatically_attempt_to_notify_treatment_team;
            case "add_entry_to_logs":
                return R.string.add_an_entry_to_your_logs;
        }

        return 0;
    }

    public static boolean isActionIdCheckedByDefault(String actionId) {
        // Every id except the repeat-until-exit one, including an unknown id, defaults to checked.
        return !actionId.equals("keep_sending_push_notifications_until_exit_geofence");
    }
}
