package com.teldatia.server;

import static com.teldatia.server.Server.OPEN;
import static com.teldatia.server.Store.map;

/**
 * Help and support: the support or feedback form's ticket, stored as a
 * "support_ticket" row of the caller (none before an account exists), and the privacy policy page
 * the about screen shows beside the terms of use, from the seed's "privacy_policy" content.
 */
final class Support {
    static void register(Server s) {
        s.on("submit_support_ticket", OPEN, c -> {
            s.store.add("support_ticket", map("supporter_id", c.account() == null ? null : c.id(),
                    "message", c.str("message"), "supporter_email", c.str("supporter_email")));
            return map();
        });
        s.pages.put("/rr_clinician/privacy_policy", q -> s.document("privacy_policy", q));
    }
}
