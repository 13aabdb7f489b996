package com.teldatia.server;

import static com.teldatia.server.Store.map;

import com.teldatia.server.Server.Handler;

import java.util.List;
import java.util.Map;

/**
 * The account's own refusal, used-substance and triggered logs:
 * add and delete, and the high-five GIFs (the seed's "high_five_gifs", in turn) shown after a
 * refusal log.
 */
final class Triggers {
    private Triggers() {
    }

    static void register(Server s) {
        Activity a = new Activity(s.store);
        a.logs(s, "refusal_log", "add_refusal_log", "delete_refusal_log", null);
        a.logs(s, "used_substance_log", "add_used_substance_log", "delete_used_substance_log", "used_substance_log_id");
        a.logs(s, "triggered_log", "add_triggered_log", "delete_triggered_log", null);
        int[] shown = {0};
        Handler addRefusal = s.handler("add_refusal_log");
        s.on("add_refusal_log", 0, c -> {
            addRefusal.handle(c);
            return map("next_gif_url", nextGif(s, shown));
        });
        Handler addTriggered = s.handler("add_triggered_log");
        s.on("add_triggered_log", 0, c -> {
            // An edit replaces the caller's log it names, recorded as deleted.
            Map<String, Object> old = s.store.find("triggered_log", "id", c.body().get("edit_of_triggered_log_id"), "supporter_id", c.id());
            if (old != null) {
                s.store.list("triggered_log").remove(old);
                s.store.add("deleted_log", map("supporter_id", c.id(), "log_type", "triggered_log", "log_id", old.get("id")));
            }
            return addTriggered.handle(c);
        });
        s.on("get_next_high_five_gif_url", 0, c -> map("next_gif_url", nextGif(s, shown)));
    }

    /** The seed's GIFs in turn, as URLs on this server. */
    @SuppressWarnings("unchecked")
    private static String nextGif(Server s, int[] shown) {
        List<String> gifs = (List<String>) s.store.content.get("high_five_gifs");
        return s.url() + gifs.get(shown[0]++ % gifs.size());
    }
}
