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
import java.util.Set;

/**
 * The account's own activity: the notifications poll and its acks, the
 * account's own logs (generic add and delete) and sync_supporter_activity.
 */
final class Activity {
    /** sync_supporter_activity's lists in the app's order: stored type, list key, cursor key. */
    static final String[][] OWN_LISTS = {
        {"feeling_log", "new_meals", "latest_meal_id"},
        {"thought", "new_thoughts", "latest_thought_log_id"},
        {"sd_exercise", "new_sd_exercises", "latest_sd_exercise_id"},
        {"comment", "new_comments", "latest_comment_id"},
        {"sleep_tracking_log", "new_sleep_tracking_logs", "latest_sleep_tracking_log_id"},
        {"triggered_log", "new_triggered_logs", "latest_triggered_log_id"},
        {"anger_log", "new_anger_logs", "latest_anger_log_id"},
        {"dysfunctional_thought_log", "new_dysfunctional_thought_logs", "latest_dysfunctional_thought_log_id"},
        {"five_minute_log", "new_five_minute_logs", "latest_five_minute_log_id"},
        {"beacon_message", "new_beacon_messages", "latest_beacon_message_id"},
        {"deleted_log", "new_deleted_logs", "latest_deleted_log_id"}};

    /** What SAHTTPRequest adds to every body; not part of a stored log. */
    static final Set<String> COMMON = Set.of("version", "account_device_uuid", "account_long_lived_secret", "account_patient_uuid",
            "locale", "platform", "app_id", "tenant_id", "tenant_sub_id", "locale_country_code", "is_nourishly");

    private final Store store;

    Activity(Store store) {
        this.store = store;
    }

    static void register(Server s) {
        Activity a = new Activity(s.store);
        s.on("notifications", OPEN, a::notifications);
        s.on("ack_refresh_profile", 0, c -> {
            c.device().put("profile_seen", new LinkedHashMap<>(profile(c.account())));
            return map();
        });
        s.on("ack_physician_to_patient_notification", 0, c -> ack(c, "ref"));
        s.on("ack_accept_or_rejected_physician_invite", 0, c -> ack(c, "ref"));
        s.on("ack_log_section_config_change", 0, c -> ack(c, "physician_id"));
        s.on("sync_supporter_activity", 0, a::syncSupporter);
        a.logs(s, "thought", "add_thought_log", "delete_isolated_thought_log", null, "message", "thoughts");
    }

    /**
     * add: stores the body, less the common fields and with keys renamed (sent, stored, ...), as
     * the caller's row of type; idKey names the new id in the reply (null: none). delete: removes
     * the caller's row {id} and records it for new_deleted_logs.
     */
    void logs(Server s, String type, String add, String delete, String idKey, String... renames) {
        s.on(add, 0, c -> {
            Map<String, Object> fields = new LinkedHashMap<>(c.body());
            COMMON.forEach(fields::remove);
            for (int i = 0; i < renames.length; i += 2) {
                fields.put(renames[i + 1], fields.remove(renames[i]));
            }
            if (fields.containsKey("offline_local_id")) {
                fields.put("deletes_offline_local_id", num(fields, "offline_local_id"));
                fields.remove("offline_local_id");
            }
            fields.put("supporter_id", c.id());
            Map<String, Object> row = store.add(type, fields);
            return idKey == null ? map() : map(idKey, row.get("id"));
        });
        s.on(delete, 0, c -> {
            Map<String, Object> row = store.find(type, "id", c.body().get("id"), "supporter_id", c.id());
            if (row == null) {
                throw fail("There is no such log");
            }
            store.list(type).remove(row);
            store.add("deleted_log", map("supporter_id", c.id(), "log_type", type, "log_id", row.get("id")));
            return map();
        });
    }

    private Map<String, Object> notifications(Call c) {
        Map<String, Object> account = c.account();
        if (account == null) {
            return map("account_status", 0);
        }
        Map<String, Object> reply = map("account_status", Boolean.TRUE.equals(account.get("email_verified")) ? 2 : 1);
        if (!profile(account).equals(c.device().get("profile_seen"))) {
            reply.put("refresh_profile", profile(account));
        }
        List<Map<String, Object>> notes = new ArrayList<>();
        for (Map<String, Object> invite : store.where("invite", "account_id", c.id(), "invite_state", "accepted")) {
            if (!acks(account).contains("ref:" + invite.get("id"))) {
                notes.add(map("type", "link_accepted", "ref", invite.get("id"),
                        "message", "You are now linked with " + str(store.find("patient", "id", invite.get("patient_id")), "name")));
            }
        }
        Object patientId = account.get("patient_id");
        // A comment stays listed until acked, or until a sync of this device reports holding it.
        long held = num(c.device(), "latest_comment_id");
        for (Map<String, Object> comment : patientId == null ? List.<Map<String, Object>>of() : store.where("comment", "patient_id", patientId)) {
            if (!same(comment.get("supporter_id"), c.id()) && num(comment, "id") > held && !acks(account).contains("ref:" + comment.get("id")) && Links.visible(store, comment, account)) {
                notes.add(map("type", "comment", "ref", comment.get("id"), "comment_id", comment.get("id"), "message", comment.get("text"),
                        "associated_type", comment.get("associated_type"), "associated_id", comment.get("associated_id"),
                        "seconds_ago", now() - num(comment, "created_at")));
            }
        }
        reply.put("notifications", notes);
        String stamp = c.str("local_time_stamp");
        reply.putAll(Planning.counts(store, c.id(), stamp));
        reply.put("daily_hygiene_data", Tracking.hygieneData(store, c.id(), stamp == null ? null : stamp.split("T")[0]));
        List<Map<String, Object>> motivations = store.where("motivation_checkin", "supporter_id", c.id());
        if (!motivations.isEmpty()) {
            Map<String, Object> last = motivations.get(motivations.size() - 1);
            reply.put("latest_motivation_value", last.get("motivation_1_to_10"));
            reply.put("latest_motivation_local_time", last.get("local_time"));
        }
        return reply;
    }

    /**
     * Every list is present; each holds the caller's own rows past its cursor, in id order, and
     * new_comments then the linked patient's team chat (comments with no log, not direct) past it,
     * under the caller's supporter_id, which the app keeps as its own from every row.
     */
    private Map<String, Object> syncSupporter(Call c) {
        c.device().put("latest_comment_id", c.num("latest_comment_id"));
        Object patientId = c.account().get("patient_id");
        Map<String, Object> reply = map("can_send_team_messages", patientId != null);
        for (String[] list : OWN_LISTS) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.where(list[0], "supporter_id", c.id())) {
                if (row.get("patient_id") == null && num(row, "id") > c.num(list[2])) {
                    rows.add(list[0].equals("comment") ? comment(row, c.account()) : row);
                }
            }
            if (list[0].equals("comment") && patientId != null) {
                for (Map<String, Object> row : store.where("comment", "patient_id", patientId)) {
                    if (row.get("associated_type") == null && !Boolean.FALSE.equals(row.get("shared_with_treatment_team")) && num(row, "id") > c.num(list[2])) {
                        Map<String, Object> chat = comment(row, c.account());
                        chat.put("supporter_id", c.id());
                        rows.add(chat);
                    }
                }
            }
            reply.put(list[1], rows);
        }
        return reply;
    }

    /** A comment as both syncs send it: every key the app requires, times relative to now. */
    static Map<String, Object> comment(Map<String, Object> row, Map<String, Object> account) {
        Map<String, Object> out = map("deletes_comment_id", null, "replaces_comment_id", null, "associated_type", null, "associated_id", null);
        out.putAll(row);
        out.put("created_seconds_ago", now() - num(row, "created_at"));
        out.put("is_from_caller", same(row.get("supporter_id"), account.get("id")));
        return out;
    }

    private static Map<String, Object> ack(Call c, String key) {
        acks(c.account()).add(key + ":" + c.str(key));
        return map();
    }

    @SuppressWarnings("unchecked")
    private static List<String> acks(Map<String, Object> account) {
        return (List<String>) account.computeIfAbsent("acks", k -> new ArrayList<String>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> profile(Map<String, Object> account) {
        return (Map<String, Object>) account.get("profile");
    }
}
