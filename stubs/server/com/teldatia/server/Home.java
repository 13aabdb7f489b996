package com.teldatia.server;

import static com.teldatia.server.Server.OPEN;
import static com.teldatia.server.Store.map;

/**
 * HOME's own call: the smiley rating card's answer, stored as a
 * "smiley_rating" row of the caller (none before an account exists).
 */
final class Home {
    static void register(Server s) {
        s.on("smiley_rating", OPEN, c -> {
            s.store.add("smiley_rating", map("supporter_id", c.account() == null ? null : c.id(), "rating", c.str("rating")));
            return map();
        });
    }
}
