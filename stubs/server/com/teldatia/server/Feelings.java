package com.teldatia.server;

import static com.teldatia.server.Server.OPEN;
import static com.teldatia.server.Server.fail;
import static com.teldatia.server.Store.map;
import static com.teldatia.server.Store.same;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The feeling log (submit_meal_log, delete_meal_log; synced as new_meals)
 * and the log form's section config: the flags the notifications poll uploads
 * (log_section_config) and a clinician's change of them, listed as a log_section_config_changed
 * notification until acked (ack_log_section_config_change, or by its ref: a stored row's id).
 */
final class Feelings {
    private Feelings() {
    }

    @SuppressWarnings("unchecked")
    static void register(Server s) {
        new Activity(s.store).logs(s, "feeling_log", "submit_meal_log", "delete_meal_log", null);
        Server.Handler add = s.handler("submit_meal_log");
        s.on("submit_meal_log", 0, c -> {
            // Lodged for the time it is about; an edit replaces the log it edits.
            c.body().put("lodged_at", c.body().get("meal_at"));
            Object edited = c.body().get("edit_of_meal_id");
            if (edited != null && !s.store.list("feeling_log").remove(s.store.find("feeling_log", "id", edited, "supporter_id", c.id()))) {
                throw fail("There is no such log");
            }
            return add.handle(c);
        });
        Server.Handler notifications = s.handler("notifications");
        s.on("notifications", OPEN, c -> {
            Map<String, Object> reply = notifications.handle(c);
            if (c.account() == null) {
                return reply;
            }
            if (c.body().get("log_section_config") != null) {
                c.account().put("log_section_config", c.body().get("log_section_config"));
            }
            List<String> acks = (List<String>) c.account().computeIfAbsent("acks", k -> new ArrayList<String>());
            for (Map<String, Object> change : changes(c.account())) {
                if (!acks.contains("physician_id:" + change.get("physician_id")) && !acks.contains("ref:" + change.get("ref"))) {
                    ((List<Object>) reply.get("notifications")).add(change);
                }
            }
            return reply;
        });
        // The clinician's side: physician_id changes the section flags (config) of the account's log form.
        s.on("/admin/change_log_section_config", OPEN, c -> {
            Map<String, Object> account = s.store.find("account", "email", Accounts.norm(c.str("email")));
            List<Map<String, Object>> changes = changes(account);
            changes.removeIf(n -> same(n.get("physician_id"), c.body().get("physician_id")));
            Object ref = s.store.add("log_section_config_change", map("account_id", account.get("id"), "physician_id", c.body().get("physician_id"))).get("id");
            changes.add(map("type", "log_section_config_changed", "ref", ref, "physician_id", c.body().get("physician_id"),
                    "message", "Your log form was changed", "config", c.body().get("config"),
                    "custom_feeling_definitions", c.body().get("custom_feeling_definitions"), "custom_questions", c.body().get("custom_questions")));
            ((List<String>) account.computeIfAbsent("acks", k -> new ArrayList<String>())).remove("physician_id:" + c.body().get("physician_id"));
            return map();
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> changes(Map<String, Object> account) {
        return (List<Map<String, Object>>) account.computeIfAbsent("log_section_config_changes", k -> new ArrayList<Map<String, Object>>());
    }
}
