package com.teldatia.server;

import static com.teldatia.server.Store.map;
import static com.teldatia.server.Store.same;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Affirmations: the image choices of the type asked for from the seed's
 * content, with their media on this server, and the account's affirmation preferences, stored as sent.
 */
final class Affirmations {

    @SuppressWarnings("unchecked")
    static void register(Server s) {
        s.on("load_affirmations", 0, c -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> a : (List<Map<String, Object>>) s.store.content.get("affirmations")) {
                if (found.size() < c.num("count") && same(a.get("type"), c.body().get("type"))) {
                    Map<String, Object> choice = new LinkedHashMap<>(a);
                    choice.put("url", s.url() + a.get("url"));
                    found.add(choice);
                }
            }
            return map("affirmations", found);
        });
        // Until the account saves its own, both post-log options are on.
        s.on("affirmation_preferences", 0, c -> map("prefs",
                c.account().getOrDefault("affirmation_prefs", map("post_log_images", true, "post_log_text", true))));
        s.on("save_affirmation_preferences", 0, c -> {
            c.account().put("affirmation_prefs", c.body().get("prefs"));
            return map();
        });
    }
}
