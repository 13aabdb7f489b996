package com.teldatia.server;

import static com.teldatia.server.Server.OPEN;
import static com.teldatia.server.Server.fail;
import static com.teldatia.server.Store.map;
import static com.teldatia.server.Store.now;
import static com.teldatia.server.Store.num;
import static com.teldatia.server.Store.same;
import static com.teldatia.server.Store.str;

import com.teldatia.server.Server.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Meditations. The library, the message templates and the breathing-exercise
 * settings are the seed's content. A "meditation" row is the caller's own (supporter_id) or the
 * clinic's (no supporter_id), which every account is sent and finds in its notifications until it
 * watched it. Media URLs ("/media/...") name files in the media folder beside the seed, which this
 * server serves itself.
 */
final class Meditations {
    /** The settings add_meditation and edit_meditation take from their "meditation" object. */
    private static final List<String> SETTINGS = List.of("use_timer", "timer_minutes", "overlay_breathing_exercise", "info_text",
            "on_a_schedule", "schedule_days_monday_to_sunday", "schedule_time_of_day");
    private static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    private final Server server;
    private final Store store;

    private Meditations(Server server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(Server s) {
        Meditations m = new Meditations(s);
        s.on("get_meditation_library", 0, c -> map("meditation_library", m.absolute(s.store.content.get("meditation_library"))));
        s.on("get_patient_meditations", 0, m::patientMeditations);
        s.on("add_meditation", 0, m::add);
        s.on("edit_meditation", 0, c -> {
            Map<String, Object> row = m.own(c);
            row.putAll(settings(c));
            return map("packaged_meditation", m.packaged(row, c));
        });
        s.on("delete_meditation", 0, c -> {
            s.store.list("meditation").remove(m.own(c));
            return map();
        });
        s.on("meditation_watched", 0, m::watched);
        Server.Handler poll = s.handler("notifications");
        s.on("notifications", OPEN, c -> m.notifications(c, poll.handle(c)));
    }

    private Map<String, Object> patientMeditations(Call c) {
        List<Map<String, Object>> packaged = new ArrayList<>();
        visible(c).forEach(row -> packaged.add(packaged(row, c)));
        return map("packaged_meditations", packaged, "meditation_library", absolute(store.content.get("meditation_library")),
                "generic_info_text_library", store.content.get("generic_info_text_library"),
                "maximum_info_text_length", store.content.get("maximum_info_text_length"),
                "breathing_exercise_config", store.content.get("breathing_exercise_config"));
    }

    private Map<String, Object> add(Call c) {
        Map<String, Object> sent = meditation(c);
        Map<String, Object> row = map("supporter_id", c.id(), "video_id", sent.get("video_id"), "audio_id", sent.get("audio_id"));
        row.putAll(settings(c));
        audio(entry(row), str(row, "audio_id"));
        return map("packaged_meditation", packaged(store.add("meditation", row), c));
    }

    private Map<String, Object> watched(Call c) {
        for (Map<String, Object> row : visible(c)) {
            if (same(row.get("id"), c.body().get("ref"))) {
                store.add("meditation_watched", map("supporter_id", c.id(), "ref", row.get("id"), "local_time_stamp", c.str("local_time_stamp")));
                return map();
            }
        }
        throw fail("There is no such meditation");
    }

    /** Adds a "meditation" notification for each of the clinic's meditations the caller has not watched. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> notifications(Call c, Map<String, Object> reply) {
        if (c.account() != null && "1".equals(c.str("supports_meditations"))) {
            for (Map<String, Object> row : visible(c)) {
                if (row.get("supporter_id") == null && watchCount(c, row) == 0) {
                    Map<String, Object> meditation = packaged(row, c);
                    ((List<Object>) reply.get("notifications")).add(map("type", "meditation", "ref", row.get("id"),
                            "message", row.get("sent_by_text") + " sent you a meditation: " + meditation.get("video_human_text"),
                            "seconds_ago", meditation.get("created_seconds_ago"), "meditation", meditation));
                }
            }
        }
        return reply;
    }

    /** A row as the app's PackagedMeditation: the scene's video, images and colours, the audio, the settings. */
    private Map<String, Object> packaged(Map<String, Object> row, Call c) {
        Map<String, Object> entry = entry(row);
        Map<String, Object> audio = audio(entry, str(row, "audio_id"));
        Map<String, Object> out = new LinkedHashMap<>(entry);
        out.putAll(row);
        out.keySet().removeAll(List.of("id", "created_at", "supporter_id", "audio_options", "info_text_library", "default_timer_minutes"));
        out.putAll(map("ref", row.get("id"), "audio_human_text", audio.get("human_text"), "audio_url", audio.get("url"),
                "sent_by_requester", same(row.get("supporter_id"), c.id()), "created_seconds_ago", now() - num(row, "created_at"),
                "patient_view_count", watchCount(c, row), "when_sentence", when(row),
                "breathing_exercise_config", store.content.get("breathing_exercise_config")));
        return absolute(out);
    }

    private Map<String, Object> own(Call c) {
        Map<String, Object> row = store.find("meditation", "id", c.body().get("ref"), "supporter_id", c.id());
        if (row == null) {
            throw fail("There is no such meditation of yours");
        }
        return row;
    }

    private List<Map<String, Object>> visible(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.list("meditation")) {
            if (row.get("supporter_id") == null || same(row.get("supporter_id"), c.id())) {
                rows.add(row);
            }
        }
        return rows;
    }

    private int watchCount(Call c, Map<String, Object> row) {
        return store.where("meditation_watched", "supporter_id", c.id(), "ref", row.get("id")).size();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> entry(Map<String, Object> row) {
        for (Object entry : (List<Object>) store.content.get("meditation_library")) {
            if (same(((Map<String, Object>) entry).get("video_id"), row.get("video_id"))) {
                return (Map<String, Object>) entry;
            }
        }
        throw fail("There is no such scene");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> audio(Map<String, Object> entry, String audioId) {
        for (Object audio : (List<Object>) entry.get("audio_options")) {
            if (same(((Map<String, Object>) audio).get("audio_id"), audioId)) {
                return (Map<String, Object>) audio;
            }
        }
        throw fail("That audio does not belong to the scene");
    }

    /** The sent settings, those the meditation object names (a null one clears it). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings(Call c) {
        Map<String, Object> settings = new LinkedHashMap<>();
        meditation(c).forEach((key, value) -> {
            if (SETTINGS.contains(key)) {
                settings.put(key, value);
            }
        });
        return settings;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> meditation(Call c) {
        Object sent = c.body().get("meditation");
        if (!(sent instanceof Map)) {
            throw fail("No meditation was sent");
        }
        return (Map<String, Object>) sent;
    }

    /** E.g. "Mon, Thu at 08:30", or "Any time" off a schedule. */
    private static String when(Map<String, Object> row) {
        List<?> days = (List<?>) row.get("schedule_days_monday_to_sunday");
        String time = str(row, "schedule_time_of_day");
        if (!Boolean.TRUE.equals(row.get("on_a_schedule")) || days == null || time == null || time.length() != 4) {
            return "Any time";
        }
        StringJoiner on = new StringJoiner(", ");
        for (int i = 0; i < Math.min(days.size(), DAYS.length); i++) {
            if (Boolean.TRUE.equals(days.get(i))) {
                on.add(DAYS[i]);
            }
        }
        return on + " at " + time.substring(0, 2) + ":" + time.substring(2);
    }

    /** A copy in which every "/media/..." value is a URL on this server. */
    @SuppressWarnings("unchecked")
    private <T> T absolute(T value) {
        if (value instanceof Map<?, ?> m) {
            Map<String, Object> copy = new LinkedHashMap<>();
            m.forEach((k, v) -> copy.put((String) k, absolute(v)));
            return (T) copy;
        }
        if (value instanceof List<?> l) {
            List<Object> copy = new ArrayList<>();
            l.forEach(v -> copy.add(absolute(v)));
            return (T) copy;
        }
        return value instanceof String s && s.startsWith("/media/") ? (T) (server.url() + s) : value;
    }
}
