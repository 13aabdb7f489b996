package com.teldatia.server;

import static com.teldatia.server.Store.map;
import static com.teldatia.server.Store.str;

import com.teldatia.server.Server.Call;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/**
 * Settings: the account's notification and meal-photo auto-detect preferences, stored as sent,
 * and the developer tools over the linked patient's RP daily
 * check-ins. A changed check-in reaches its supporters' syncs as a share or an unshare.
 */
final class Settings {
    private static final String CHECKIN = "rp_daily_checkin";
    private static final DateTimeFormatter LOCAL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Server s) {
        // Until the account saves its own, new messages are pushed.
        s.on("notification_preferences", 0, c -> map("prefs", map("push_notification_on_new_message",
                c.account().getOrDefault("push_notification_on_new_message", true), "push_notification_sound_on", true)));
        s.on("set_notification_preferences", 0, c -> {
            c.account().put("push_notification_on_new_message", c.body().get("push_notification_on_new_message"));
            return map();
        });
        s.on("save_auto_detection_settings", 0, c -> {
            c.account().put("auto_detection_settings", c.body().get("auto_detection_settings"));
            return map();
        });
        s.on("recovery_path/delete_all_checkins", 0, c -> {
            checkins(s, c).forEach(r -> delete(s, r));
            return map();
        });
        s.on("recovery_path/delete_latest_rp_checkin", 0, c -> {
            List<Map<String, Object>> all = checkins(s, c);
            Map<String, Object> latest = all.isEmpty() ? map("id", null) : all.get(all.size() - 1);
            if (!all.isEmpty()) {
                delete(s, latest);
            }
            return map("id", latest.get("id"));
        });
        // Earlier by the hours given, so the next check-in comes due sooner.
        s.on("recovery_path/time_shift_all_checkins", 0, c -> {
            for (Map<String, Object> r : checkins(s, c)) {
                r.put("local_time", LocalDateTime.parse(str(r, "local_time"), LOCAL_TIME).minusHours(c.num("hours")).format(LOCAL_TIME));
                if (Boolean.TRUE.equals(r.get("shared"))) {
                    changed(s, r, false);
                }
            }
            return map();
        });
    }

    /** The check-ins of the caller's linked patient, in id order. */
    private static List<Map<String, Object>> checkins(Server s, Call c) {
        return s.store.where(CHECKIN, "patient_id", c.account().get("patient_id"));
    }

    private static void delete(Server s, Map<String, Object> checkin) {
        s.store.list(CHECKIN).remove(checkin);
        changed(s, checkin, true);
    }

    private static void changed(Server s, Map<String, Object> checkin, boolean unshared) {
        s.store.where("account", "patient_id", checkin.get("patient_id")).forEach(a -> Links.syncable(s.store, a, CHECKIN, checkin, unshared));
    }
}
