package com.teldatia.server;

import static com.teldatia.server.Server.OPEN;
import static com.teldatia.server.Store.map;
import static com.teldatia.server.Store.str;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The caller's exercise and sleep logs (returned by sync_supporter_activity), its daily
 * check-ins, and which of the seed's check-in questions it asks. The notifications poll tells
 * whether a check-in is due: the morning one before 12:00 (server local time), the evening one after,
 * until the caller stores that kind with a local_time of today.
 */
final class Checkins {
    private static final String[] DISABLED = {"morning_checkin_disabled_question_ids", "evening_checkin_disabled_question_ids"};

    @SuppressWarnings("unchecked")
    static void register(Server s) {
        Activity a = new Activity(s.store);
        a.logs(s, "sd_exercise", "add_sd_exercise", "delete_sd_exercise", "sd_exercise_id");
        a.logs(s, "sleep_tracking_log", "add_sleep_tracking_log", "delete_sleep_tracking_log", "sleep_tracking_log_id");
        // Not in sync_supporter_activity: the app stores the check-in itself under the id and owner sent back.
        s.on("recovery_path/add_rp_daily_checkin", 0, c -> {
            Map<String, Object> fields = new LinkedHashMap<>(c.body());
            Activity.COMMON.forEach(fields::remove);
            fields.put("supporter_id", c.id());
            return map("id", s.store.add("rp_daily_checkin", fields).get("id"), "supporter_id", c.id());
        });
        s.on("recovery_path/get_checkin_configuration", 0, c -> {
            Map<String, Object> questions = (Map<String, Object>) s.store.content.get("checkin_questions");
            Map<String, Object> reply = map("morning_questions", questions.get("morning"), "evening_questions", questions.get("evening"));
            for (String key : DISABLED) {
                reply.put(key, c.account().getOrDefault(key, List.of()));
            }
            return reply;
        });
        s.on("recovery_path/set_checkin_configuration", 0, c -> {
            for (String key : DISABLED) {
                c.account().put(key, new ArrayList<>((List<Object>) c.body().get(key)));
            }
            return map();
        });
        Server.Handler poll = s.handler("notifications");
        s.on("notifications", OPEN, c -> {
            Map<String, Object> reply = poll.handle(c);
            if (c.account() != null) {
                LocalDateTime now = LocalDateTime.now();
                boolean morning = now.getHour() < 12;
                reply.put("is_morning_checkin", morning);
                reply.put("is_time_for_checkin", s.store.where("rp_daily_checkin", "supporter_id", c.id(), "is_morning_checkin", morning).stream()
                        .noneMatch(row -> str(row, "local_time").startsWith(now.toLocalDate().toString())));
            }
            return reply;
        });
    }
}
