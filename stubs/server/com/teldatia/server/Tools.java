package com.teldatia.server;

import static com.teldatia.server.Server.fail;
import static com.teldatia.server.Store.map;
import static com.teldatia.server.Store.now;
import static com.teldatia.server.Store.num;
import static com.teldatia.server.Store.same;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The other personal tools: the words that describe the account and its triggers
 * and cues, kept on the account as sent; the program templates (seed content) and the goal set
 * reviews saved from them; the level of care; the community activity feed (the seed's
 * "community_activity" rows); and the learning modules' exercise pages (seed content).
 */
final class Tools {

    @SuppressWarnings("unchecked")
    static void register(Server s) {
        s.on("recovery_path/get_words_that_describe_you", 0, c -> map("words_that_describe_you",
                c.account().getOrDefault("words_that_describe_you", map("entries", List.of(), "current_favorite", null))));
        s.on("recovery_path/set_words_that_describe_you", 0, c -> {
            if (!(c.body().get("entries") instanceof List<?> entries)) {
                throw fail("No words were sent");
            }
            c.account().put("words_that_describe_you", map("entries", entries, "current_favorite", c.body().get("current_favorite")));
            return map();
        });
        s.on("recovery_path/get_my_triggers", 0, c -> map("my_triggers", c.account().getOrDefault("my_triggers", List.of())));
        s.on("recovery_path/save_my_triggers", 0, c -> {
            if (!(c.body().get("my_triggers") instanceof List<?> triggers)) {
                throw fail("No triggers were sent");
            }
            c.account().put("my_triggers", triggers);
            return map();
        });
        s.on("get_program_templates", 0, c -> map("program_templates", s.store.content.get("program_templates")));
        // A review sent with edit_of_goal_set_review_id replaces that review of the caller's.
        s.on("add_goal_set_review", 0, c -> {
            Map<String, Object> fields = map("supporter_id", c.id(), "local_time", c.str("local_time"), "program", c.str("program"),
                    "goals", c.body().get("goals"), "skills", c.body().get("skills"));
            Map<String, Object> row = s.store.find("goal_set_review", "id", c.body().get("edit_of_goal_set_review_id"), "supporter_id", c.id());
            if (row == null) {
                row = s.store.add("goal_set_review", fields);
            }
            row.putAll(fields);
            return map("goal_set_review_id", row.get("id"));
        });
        s.on("set_level_of_care", 0, c -> {
            if (c.str("level_of_care") == null) {
                throw fail("No level of care was sent");
            }
            c.account().put("level_of_care", c.str("level_of_care"));
            return map();
        });
        // Newest first: min_id asks for refs from it up, max_id for refs below it, max_cnt caps the count.
        s.on("community_activity_feed_entries", 0, c -> {
            List<Map<String, Object>> rows = s.store.list("community_activity");
            List<Map<String, Object>> entries = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                long ref = num(rows.get(i), "id");
                boolean wanted = ref >= c.num("min_id") && (!c.body().containsKey("max_id") || ref < c.num("max_id"));
                if (wanted && (!c.body().containsKey("max_cnt") || entries.size() < c.num("max_cnt"))) {
                    Map<String, Object> entry = new LinkedHashMap<>(rows.get(i));
                    entry.put("ref", ref);
                    entry.put("seconds_ago", now() - num(entry, "created_at"));
                    entry.put("is_current_user", same(entry.get("supporter_id"), c.id()));
                    entries.add(entry);
                }
            }
            return map("entries", entries);
        });
        List<Map<String, Object>> weeks = (List<Map<String, Object>>) s.store.content.get("learning_modules");
        for (int w = 0; w < weeks.size(); w++) {
            List<String> exercises = (List<String>) weeks.get(w).get("exercises");
            for (int e = 0; e < exercises.size(); e++) {
                String title = String.format("Week %d, exercise %d", w + 1, e + 1);
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                        + title + "</title></head><body><h1>" + weeks.get(w).get("title") + "</h1><h2>" + title + "</h2><p>" + exercises.get(e)
                        + "</p><button onclick=\"document.title='success'\">Done</button></body></html>";
                // The page tells the app it is done by setting its title to "success".
                s.pages.put(String.format("/exercises/week_%d_exercise_%d", w + 1, e + 1), q -> html);
            }
        }
    }
}
