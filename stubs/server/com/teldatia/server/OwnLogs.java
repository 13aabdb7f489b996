package com.teldatia.server;

import static com.teldatia.server.Store.map;

import com.teldatia.server.Server.Handler;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The account's own anger, five-minute and dysfunctional-thought logs:
 * add and delete, an edit replacing the log it names, the image affirmation shown after a
 * log and the post-log pages, computed from the stored log.
 */
final class OwnLogs {
    private OwnLogs() {
    }

    static void register(Server s) {
        Activity a = new Activity(s.store);
        a.logs(s, "anger_log", "add_anger_log", "delete_anger_log", "anger_log_id");
        a.logs(s, "five_minute_log", "add_five_minute_log", "delete_five_minute_log", "log_id");
        a.logs(s, "dysfunctional_thought_log", "add_dysfunctional_thought_log", "delete_dysfunctional_thought_log", "log_id");
        replacing(s, "anger_log", "add_anger_log");
        replacing(s, "dysfunctional_thought_log", "add_dysfunctional_thought_log");
        s.on("image_affirmation_for_feelings_only_log", 0, c -> map("image_affirmation_url", affirmation(s)));
        s.pages.put("/rr_supporter_post_log/post_anger_log_webview", q -> page(s, "anger_log", q.get("log_id"), q));
        s.pages.put("/rr_supporter_post_log/post_five_minute_log_webview", q -> page(s, "five_minute_log", q.get("five_minute_log_id"), q));
        s.pages.put("/rr_patient_post_log_v2/post_dysfunctional_thought_log_webview", q -> page(s, "dysfunctional_thought_log", q.get("log_id"), q));
        s.pages.put("/rr_patient_post_log_v2/post_used_substance_log_webview", q -> page(s, "used_substance_log", q.get("used_substance_log_id"), q));
        s.pages.put("/rr_patient_post_log_v2/post_support_meeting_checkin_webview", q -> page(s, "support_meeting_checkin", q.get("support_meeting_checkin_id"), q));
    }

    /** An add carrying edit_of_<type>_id removes the caller's log of that id, recorded as deleted. */
    private static void replacing(Server s, String type, String add) {
        Handler stores = s.handler(add);
        s.on(add, 0, c -> {
            Map<String, Object> old = s.store.find(type, "id", c.body().get("edit_of_" + type + "_id"), "supporter_id", c.id());
            if (old != null) {
                s.store.list(type).remove(old);
                s.store.add("deleted_log", map("supporter_id", c.id(), "log_type", type, "log_id", old.get("id")));
                c.body().put("is_edited_log", true);
            }
            return stores.handle(c);
        });
    }

    @SuppressWarnings("unchecked")
    private static String affirmation(Server s) {
        return s.url() + ((List<Map<String, Object>>) s.store.content.get("affirmations")).get(0).get("url");
    }

    /** The caller's log (by the credentials in the query) with its answers, then the affirmation. */
    private static String page(Server s, String type, Object id, Map<String, Object> query) {
        synchronized (s.store) {
            Map<String, Object> device = s.store.find("device", "uuid", query.get("account_device_uuid"));
            Map<String, Object> log = device == null || !Objects.equals(device.get("secret"), query.get("account_long_lived_secret"))
                    ? null : s.store.find(type, "id", id, "supporter_id", device.get("account_id"));
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Logged</title></head><body>");
            if (log == null) {
                return html.append("<p>There is no such log.</p></body></html>").toString();
            }
            html.append("<h1>Well done for logging</h1><dl>");
            log.forEach((key, value) -> {
                if (!List.of("id", "created_at", "supporter_id").contains(key) && value != null) {
                    html.append("<dt>").append(escape(key.replace('_', ' '))).append("</dt><dd>").append(escape(String.valueOf(value))).append("</dd>");
                }
            });
            return html.append("</dl><img src=\"").append(affirmation(s)).append("\" alt=\"\"></body></html>").toString();
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
