package com.teldatia.server;

import static com.teldatia.server.Server.fail;
import static com.teldatia.server.Store.map;

import com.teldatia.server.Server.Call;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The meeting finder: the seed's meetings near a place, the filter options
 * they offer, the caller's bookmarks, and check-ins at meetings (stored as the caller's logs).
 */
final class Meetings {
    /** The earth's mean radius, as the app's distance helper takes it. */
    private static final double EARTH_RADIUS_METERS = 6371009;

    private final Store store;

    private Meetings(Store store) {
        this.store = store;
    }

    static void register(Server s) {
        Meetings m = new Meetings(s.store);
        s.on("recovery_path/get_support_meeting_bookmarks_and_filter_options", 0, m::options);
        s.on("recovery_path/get_support_meetings_for_location", 0, m::near);
        s.on("recovery_path/add_support_meeting_bookmark", 0, c -> {
            m.store.add("meeting_bookmark", map("supporter_id", c.id(), "meeting", c.body().get("meeting"),
                    "day_of_week", c.num("day_of_week"), "time_HHmm", c.str("time_HHmm")));
            return map("bookmarks", m.bookmarks(c));
        });
        s.on("recovery_path/delete_support_meeting_bookmark", 0, c -> {
            if (!m.store.list("meeting_bookmark").removeIf(b -> Store.same(b.get("id"), c.body().get("id")) && Store.same(b.get("supporter_id"), c.id()))) {
                throw fail("There is no such bookmark");
            }
            return map("bookmarks", m.bookmarks(c));
        });
        new Activity(s.store).logs(s, "support_meeting_checkin", "add_support_meeting_checkin", "delete_support_meeting_checkin", "support_meeting_checkin_id");
    }

    /** The caller's bookmarks, the tags the seed's meetings carry and the seed's programs. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> options(Call c) {
        TreeSet<String> tags = new TreeSet<>();
        meetings().forEach(meeting -> tags.addAll((List<String>) meeting.get("meeting_tags")));
        return map("bookmarks", bookmarks(c), "all_filter_tags", tags, "all_program_types", store.content.get("program_types"));
    }

    /** The meetings within distance_meters of the place, nearest first; the distance comes back as sent. */
    private Map<String, Object> near(Call c) {
        double lat = dbl(c.body(), "latitude"), lng = dbl(c.body(), "longitude");
        long distance = c.num("distance_meters");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> meeting : meetings()) {
            if (meters(lat, lng, dbl(meeting, "location_lat"), dbl(meeting, "location_lng")) <= distance) {
                found.add(meeting);
            }
        }
        found.sort(Comparator.comparingDouble(meeting -> meters(lat, lng, dbl(meeting, "location_lat"), dbl(meeting, "location_lng"))));
        return map("distance_meters", distance, "meetings", found);
    }

    /** The great-circle distance (haversine). */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(h));
    }

    private List<Map<String, Object>> bookmarks(Call c) {
        return store.where("meeting_bookmark", "supporter_id", c.id());
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> meetings() {
        return (List<Map<String, Object>>) store.content.get("meetings");
    }

    private static double dbl(Map<String, Object> m, String key) {
        return ((Number) m.get(key)).doubleValue();
    }
}
