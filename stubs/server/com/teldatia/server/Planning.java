package com.teldatia.server;

import static com.teldatia.server.Server.fail;
import static com.teldatia.server.Store.map;
import static com.teldatia.server.Store.str;

import com.teldatia.server.Server.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Planning tools: the caller's enjoyable activities and risky events, every
 * call answered with the whole list; the caller's relationship to the patient (S3); and the
 * upcoming and reviewable counts the notifications poll reports.
 */
final class Planning {
    /** Stored type and list key of each kind of item. */
    static final String[] ENJOYABLE = {"enjoyable_activity", "enjoyable_activities"}, RISKY = {"risky_event", "risky_events"};

    /** What an edit keeps of the row it replaces. */
    private static final Set<String> KEEP = Set.of("id", "created_at", "supporter_id");

    private final Store store;

    private Planning(Store store) {
        this.store = store;
    }

    static void register(Server s) {
        Planning p = new Planning(s.store);
        s.on("get_enjoyable_activities", 0, c -> p.list(c, ENJOYABLE));
        s.on("add_scheduled_enjoyable_activity", 0, c -> p.save(c, ENJOYABLE, "edit_of_patient_enjoyable_activity_id",
                map("was_scheduled", true, "scheduled_at_local_time", c.str("local_time"), "activity_completed", false, "has_been_reviewed", false)));
        s.on("add_completed_enjoyable_activity", 0, c -> p.save(c, ENJOYABLE, null,
                map("was_scheduled", false, "activity_completed", true, "has_been_reviewed", true, "reviewed_at_local_time", c.str("local_time"))));
        s.on("review_completed_scheduled_enjoyable_activity", 0, c -> p.review(c, true));
        s.on("review_non_completed_scheduled_enjoyable_activity", 0, c -> p.review(c, false));
        s.on("delete_enjoyable_activity", 0, c -> p.delete(c, ENJOYABLE, "patient_enjoyable_activity_id"));
        s.on("get_risky_events", 0, c -> p.list(c, RISKY));
        s.on("add_risky_event", 0, c -> p.save(c, RISKY, "edit_of_patient_risky_event_id", map("has_been_reviewed", false)));
        s.on("delete_risky_event", 0, c -> p.delete(c, RISKY, "patient_risky_event_id"));
        s.on("get_interpersonal_relationship", 0, c -> {
            Map<String, Object> invite = p.store.find("invite", "account_id", c.id(), "invite_state", "accepted");
            return map("relationship", map("relationship", invite == null ? null : invite.get("relationship")));
        });
    }

    /**
     * Per kind, the caller's unreviewed items: upcoming while their time (an anytime date's
     * midnight) has not passed by the phone's clock, otherwise reviewable, as the app sorts them.
     */
    static Map<String, Object> counts(Store store, Object supporterId, String localTimeStamp) {
        String now = localTimeStamp == null ? "" : localTimeStamp.replace('T', ' ');
        Map<String, Object> counts = map();
        for (String[] kind : new String[][] {{ENJOYABLE[0], "enjoyable_activities"}, {RISKY[0], "event_preparation"}}) {
            int upcoming = 0, reviewable = 0;
            for (Map<String, Object> row : store.where(kind[0], "supporter_id", supporterId, "has_been_reviewed", false)) {
                String at = row.get("schedule_specific_date_time") != null ? str(row, "schedule_specific_date_time")
                        : row.get("schedule_anytime_date") != null ? str(row, "schedule_anytime_date") + " 00:00:00" : null;
                if (at != null && at.compareTo(now) >= 0) {
                    upcoming++;
                } else {
                    reviewable++;
                }
            }
            counts.put(kind[1] + "_upcoming_count", upcoming);
            counts.put(kind[1] + "_reviewable_count", reviewable);
        }
        return counts;
    }

    /** The caller's items of a kind, in id order, each with its id as "ref". */
    private Map<String, Object> list(Call c, String[] kind) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> row : store.where(kind[0], "supporter_id", c.id())) {
            Map<String, Object> item = new LinkedHashMap<>(row);
            item.put("ref", row.get("id"));
            items.add(item);
        }
        return map(kind[1], items);
    }

    /** Adds an item from the body, or replaces the fields of the one editKey names. */
    private Map<String, Object> save(Call c, String[] kind, String editKey, Map<String, Object> state) {
        Map<String, Object> fields = fields(c, editKey);
        fields.putAll(state);
        Object editId = editKey == null ? null : c.body().get(editKey);
        if (editId == null) {
            fields.put("supporter_id", c.id());
            store.add(kind[0], fields);
        } else {
            Map<String, Object> row = own(c, kind, editId);
            row.keySet().retainAll(KEEP);
            row.putAll(fields);
        }
        return list(c, kind);
    }

    private Map<String, Object> review(Call c, boolean completed) {
        Map<String, Object> row = own(c, ENJOYABLE, c.body().get("enjoyable_activity_id"));
        row.putAll(fields(c, "enjoyable_activity_id", "local_time"));
        row.putAll(map("has_been_reviewed", true, "activity_completed", completed, "reviewed_at_local_time", c.str("local_time")));
        return list(c, ENJOYABLE);
    }

    private Map<String, Object> delete(Call c, String[] kind, String idKey) {
        store.list(kind[0]).remove(own(c, kind, c.body().get(idKey)));
        return list(c, kind);
    }

    private Map<String, Object> own(Call c, String[] kind, Object id) {
        Map<String, Object> row = store.find(kind[0], "id", id, "supporter_id", c.id());
        if (row == null) {
            throw fail("There is no such " + kind[0].replace('_', ' '));
        }
        return row;
    }

    /** The body less the common fields and the keys named. */
    private static Map<String, Object> fields(Call c, String... drop) {
        Map<String, Object> fields = new LinkedHashMap<>(c.body());
        Activity.COMMON.forEach(fields::remove);
        for (String key : drop) {
            fields.remove(key);
        }
        return fields;
    }
}
