package com.teldatia.server;

import static com.teldatia.server.Server.fail;
import static com.teldatia.server.Store.map;

import com.teldatia.server.Server.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The account's personal relationships, kept as one ordered list, and
 * the beacon messages it reports sent, which it may delete.
 */
final class Relationships {
    private final Store store;

    private Relationships(Store store) {
        this.store = store;
    }

    static void register(Server s) {
        Relationships r = new Relationships(s.store);
        s.on("recovery_path/get_interpersonal_relationships", 0, c -> map("relationships", r.list(c)));
        s.on("recovery_path/save_interpersonal_relationships", 0, c -> {
            if (!(c.body().get("relationships") instanceof List<?> sent)) {
                throw fail("No relationships were sent");
            }
            r.list(c).clear();
            sent.forEach(r.list(c)::add);
            return map("relationships", r.list(c));
        });
        s.on("recovery_path/add_interpersonal_relationship", 0, c -> {
            if (!(c.body().get("relationship") instanceof Map<?, ?> one)) {
                throw fail("No relationship was sent");
            }
            r.list(c).add(one);
            return map();
        });
        s.on("recovery_path/get_beacon_content_and_recipients", 0, c -> {
            List<Object> recipients = new ArrayList<>();
            for (Object one : r.list(c)) {
                if (Boolean.TRUE.equals(((Map<?, ?>) one).get("is_beacon_recipient"))) {
                    recipients.add(one);
                }
            }
            return map("recipients", recipients, "distress_options", s.store.content.get("distress_options"));
        });
        new Activity(s.store).logs(s, "beacon_message", "add_beacon_message", "delete_beacon_message", null);
    }

    /** The caller's list, in the order last saved. */
    @SuppressWarnings("unchecked")
    private List<Object> list(Call c) {
        Map<String, Object> row = store.find("relationships", "supporter_id", c.id());
        if (row == null) {
            row = store.add("relationships", map("supporter_id", c.id(), "relationships", new ArrayList<>()));
        }
        return (List<Object>) row.get("relationships");
    }
}
