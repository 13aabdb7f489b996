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

/**
 * Linking a supporter to a patient through the patient's invite, and what the
 * link then brings (sync_patient_activity). Every share or unshare of a patient log with a
 * supporter is a "syncable" row; its id is the supporter's cursor.
 */
final class Links {
    private final Store store;

    private Links(Store store) {
        this.store = store;
    }

    static void register(Server s) {
        Links l = new Links(s.store);
        s.on("get_link_invite_from_magic_url", OPEN, l::lookup);
        s.on("accept_link_invite_from_magic_url", 0, l::accept);
        s.on("reject_link_invite_from_magic_url", OPEN, c -> {
            l.answerable(c).put("invite_state", "rejected");
            return map();
        });
        s.on("sync_patient_activity", 0, l::syncPatient);
    }

    /** An unknown code still gets an invite, whose state makes the app say "invalid or expired". */
    private Map<String, Object> lookup(Call c) {
        Map<String, Object> invite = invite(c);
        if (invite == null) {
            return map("invite", map("lookup_id", c.str("lookup_id"), "token", c.str("token"), "invite_state", "invalid"));
        }
        Map<String, Object> view = new LinkedHashMap<>(invite);
        view.remove("created_at");
        view.remove("account_id");
        view.put("patient_name", str(store.find("patient", "id", invite.get("patient_id")), "name"));
        view.put("invited_seconds_ago", now() - num(invite, "created_at"));
        return map("invite", view);
    }

    /** Links the caller to the invite's patient, and shares with it every log the patient shares. */
    private Map<String, Object> accept(Call c) {
        Map<String, Object> invite = invite(c);
        if (invite != null && same(invite.get("account_id"), c.id())) {
            return map();
        }
        invite = answerable(c);
        invite.putAll(map("invite_state", "accepted", "account_id", c.id(), "patient_supporter_link_id", invite.get("id")));
        Object patientId = invite.get("patient_id");
        c.account().put("patient_id", patientId);
        for (String type : store.types()) {
            store.where(type, "patient_id", patientId, "shared", true).forEach(log -> syncable(store, c.account(), type, log, false));
        }
        return map();
    }

    /** new_patient once linked (until the app names its patient), then the shares and comments past the cursors. */
    private Map<String, Object> syncPatient(Call c) {
        Object patientId = c.account().get("patient_id");
        if (patientId == null) {
            return map();
        }
        if (!c.body().containsKey("patient_id")) {
            return map("new_patient", store.find("patient", "id", patientId));
        }
        if (!same(c.body().get("patient_id"), patientId)) {
            throw fail("You are not linked with this patient");
        }
        List<?> types = (List<?>) c.body().get("supported_model_types");
        List<Map<String, Object>> models = new ArrayList<>();
        for (Map<String, Object> event : store.where("syncable", "supporter_id", c.id())) {
            if (num(event, "id") <= c.num("latest_supporter_syncable_id") || types != null && !types.contains(event.get("model_type"))) {
                continue;
            }
            Map<String, Object> log = store.find(str(event, "model_type"), "id", event.get("model_id"));
            boolean unshared = Boolean.TRUE.equals(event.get("unshared")) || log == null || !Boolean.TRUE.equals(log.get("shared"));
            models.add(map("supporter_syncable_id", event.get("id"), "model_type", event.get("model_type"),
                    "model_id", event.get("model_id"), "unshared", unshared, "model_data", unshared ? null : log));
        }
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> comment : store.where("comment", "patient_id", patientId)) {
            if (num(comment, "id") > c.num("latest_comment_id") && visible(store, comment, c.account())) {
                comments.add(Activity.comment(comment, c.account()));
            }
        }
        return map("syncable_models", models, "new_comments", comments);
    }

    static void syncable(Store store, Map<String, Object> account, String type, Map<String, Object> log, boolean unshared) {
        store.add("syncable", map("supporter_id", account.get("id"), "model_type", type, "model_id", log.get("id"), "unshared", unshared));
    }

    /** A linked supporter sees chat, its own comments, and comments on logs the patient shares. */
    static boolean visible(Store store, Map<String, Object> comment, Map<String, Object> account) {
        if (comment.get("associated_type") == null || same(comment.get("supporter_id"), account.get("id"))) {
            return true;
        }
        Map<String, Object> log = store.find(str(comment, "associated_type"), "id", comment.get("associated_id"));
        return log != null && Boolean.TRUE.equals(log.get("shared"));
    }

    private Map<String, Object> invite(Call c) {
        return store.find("invite", "lookup_id", c.str("lookup_id"), "token", c.str("token"));
    }

    /** The invite the call names, if it can still be accepted or rejected. */
    private Map<String, Object> answerable(Call c) {
        Map<String, Object> invite = invite(c);
        if (invite == null || !List.of("outstanding", "rejected").contains(invite.get("invite_state"))) {
            throw fail("This invite is invalid or has expired");
        }
        return invite;
    }
}
