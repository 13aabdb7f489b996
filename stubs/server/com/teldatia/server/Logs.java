package com.teldatia.server;

import static com.teldatia.server.Server.fail;
import static com.teldatia.server.Store.map;
import static com.teldatia.server.Store.same;
import static com.teldatia.server.Store.str;

import com.teldatia.server.Server.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Comments on the patient's logs and chat with the patient, and the sharing of
 * the caller's own logs. A supporter's own logs can be shared with the other
 * supporters of its patient; each log keeps the ids in "shared_with_supporter_ids". Deletes come
 * with each log type's add endpoint (Activity.logs).
 */
final class Logs {
    private final Store store;

    private Logs(Store store) {
        this.store = store;
    }

    static void register(Server s) {
        Logs l = new Logs(s.store);
        s.on("add_comment", 0, l::addComment);
        s.on("ack_all_comments", 0, l::ackAllComments);
        s.on("recovery_path/share_logs_with_supporters", 0, c -> l.share(c, true));
        s.on("recovery_path/unshare_logs_with_supporters", 0, c -> l.share(c, false));
        s.on("recovery_path/get_supporters_shared_with", 0, c -> map("shared_with_supporters",
                l.sharedWith(c, c.str("log_type"), c.body().get("log_id")), "all_supporters", l.supporters(c)));
        s.on("recovery_path/get_supporters_shared_with_batch", 0, l::sharedWithBatch);
    }

    /**
     * A comment by the caller on one of its patient's logs, or (with no log) to the patient's team,
     * or (with physician_id) to that clinician alone.
     */
    private Map<String, Object> addComment(Call c) {
        if (c.account().get("patient_id") == null || !same(c.body().get("patient_id"), c.account().get("patient_id"))) {
            throw fail("You are not linked with this patient");
        }
        Object replaces = c.body().get("replaces_comment_id");
        if (replaces != null && store.find("comment", "id", replaces, "supporter_id", c.id()) == null) {
            throw fail("There is no such comment of yours");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> profile = (Map<String, Object>) c.account().get("profile");
        String localTime = c.str("local_time");
        Map<String, Object> row = store.add("comment", map("patient_id", c.account().get("patient_id"), "supporter_id", c.id(),
                "from_supporter", true, "supporter_name", profile.get("name"), "text", c.str("text"),
                "local_date", localTime == null ? null : localTime.split(" ")[0], "associated_type", c.body().get("associated_type"),
                "associated_id", c.body().get("associated_id"), "replaces_comment_id", replaces,
                "clinician_id", c.body().get("physician_id"), "shared_with_treatment_team", c.body().get("physician_id") == null));
        return map("comment", Activity.comment(row, c.account()));
    }

    /** Acks every comment the caller can see, so the notifications poll stops listing them. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> ackAllComments(Call c) {
        List<String> acks = (List<String>) c.account().computeIfAbsent("acks", k -> new ArrayList<String>());
        for (Map<String, Object> comment : store.where("comment", "patient_id", c.account().get("patient_id"))) {
            if (!acks.contains("ref:" + comment.get("id"))) {
                acks.add("ref:" + comment.get("id"));
            }
        }
        return map();
    }

    /** The other supporters of the caller's patient, as {supporter_id, name}. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> supporters(Call c) {
        List<Map<String, Object>> supporters = new ArrayList<>();
        Object patientId = c.account().get("patient_id");
        for (Map<String, Object> a : patientId == null ? List.<Map<String, Object>>of() : store.where("account", "patient_id", patientId)) {
            if (!same(a.get("id"), c.id())) {
                supporters.add(map("supporter_id", a.get("id"), "name", str((Map<String, Object>) a.get("profile"), "name")));
            }
        }
        return supporters;
    }

    private Map<String, Object> ownLog(Call c, Object type, Object id) {
        Map<String, Object> log = store.find(String.valueOf(type), "id", id, "supporter_id", c.id());
        if (log == null) {
            throw fail("There is no such log");
        }
        return log;
    }

    @SuppressWarnings("unchecked")
    private List<Object> sharedIds(Map<String, Object> log) {
        return (List<Object>) log.computeIfAbsent("shared_with_supporter_ids", k -> new ArrayList<>());
    }

    private List<Map<String, Object>> sharedWith(Call c, Object type, Object id) {
        List<Object> ids = sharedIds(ownLog(c, type, id));
        return supporters(c).stream().filter(sup -> ids.stream().anyMatch(i -> same(i, sup.get("supporter_id")))).toList();
    }

    private Map<String, Object> sharedWithBatch(Call c) {
        List<Map<String, Object>> info = new ArrayList<>();
        for (Object o : (List<?>) c.body().getOrDefault("for_logs", List.of())) {
            Map<?, ?> log = (Map<?, ?>) o;
            if (store.find(String.valueOf(log.get("type")), "id", log.get("id"), "supporter_id", c.id()) != null) {
                info.add(map("id", log.get("id"), "type", log.get("type"), "shared_with_supporters", sharedWith(c, log.get("type"), log.get("id"))));
            }
        }
        return map("all_supporters", supporters(c), "log_shared_info", info);
    }

    /** Adds (or removes) the supporters to (from) each named log of the caller's. */
    private Map<String, Object> share(Call c, boolean shared) {
        List<?> supporterIds = (List<?>) c.body().getOrDefault("supporter_ids", List.of());
        List<Map<String, Object>> supporters = supporters(c);
        for (Object id : supporterIds) {
            if (supporters.stream().noneMatch(sup -> same(sup.get("supporter_id"), id))) {
                throw fail("There is no such supporter");
            }
        }
        for (Object o : (List<?>) c.body().getOrDefault("logs", List.of())) {
            List<Object> ids = sharedIds(ownLog(c, ((Map<?, ?>) o).get("log_type"), ((Map<?, ?>) o).get("log_id")));
            for (Object id : supporterIds) {
                ids.removeIf(i -> same(i, id));
                if (shared) {
                    ids.add(id);
                }
            }
        }
        return map();
    }
}
