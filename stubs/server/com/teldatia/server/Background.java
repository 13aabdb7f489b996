package com.teldatia.server;

import static com.teldatia.server.Server.OPEN;
import static com.teldatia.server.Store.map;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the app does in the background: the push token a device registers (kept on its "device" row),
 * the analytics events it uploads (a "redshift_event" row each, with the caller's account id, if
 * any) and, on the notifications poll, the hosting region the account was moved to.
 */
final class Background {
    private Background() {
    }

    @SuppressWarnings("unchecked")
    static void register(Server s) {
        s.on("register_device_token", 0, c -> {
            c.device().put("device_token", c.str("device_token"));
            return map();
        });
        s.on("redshift_events", OPEN, c -> {
            for (Map<String, Object> event : (List<Map<String, Object>>) c.body().get("events")) {
                Map<String, Object> row = new LinkedHashMap<>(event);
                row.put("account_id", c.account() == null ? null : c.id());
                row.put("device_data", c.body().get("device_data"));
                s.store.add("redshift_event", row);
            }
            return map();
        });
        Server.Handler poll = s.handler("notifications");
        s.on("notifications", OPEN, c -> {
            Map<String, Object> reply = poll.handle(c);
            Object region = c.account() == null ? null : c.account().get("region");
            if (region != null) {
                reply.put("europe".equals(region) ? "force_europe_hosting" : "force_us_hosting", true);
            }
            return reply;
        });
    }
}
