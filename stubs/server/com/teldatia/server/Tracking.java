package com.teldatia.server;

import static com.teldatia.server.Server.fail;
import static com.teldatia.server.Store.map;
import static com.teldatia.server.Store.same;
import static com.teldatia.server.Store.str;

import com.teldatia.server.Server.Call;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The caller's own tracking: water and stool logs, the
 * daily hygiene checklist (one per day, its items configured per account, the seed's
 * "hygiene_defaults" until then) and the day schedule (activities repeated daily or one-off, each
 * ticked per date).
 */
final class Tracking {
    private final Store store;

    private Tracking(Store store) {
        this.store = store;
    }

    static void register(Server s) {
        Tracking t = new Tracking(s.store);
        Activity logs = new Activity(s.store);
        logs.logs(s, "water_log", "add_water_log", "delete_water_log", null);
        logs.logs(s, "stool_tracking_log", "add_stool_tracking_log", "delete_stool_tracking_log", "stool_tracking_log_id");
        Server.Handler addStool = s.handler("add_stool_tracking_log");
        s.on("add_stool_tracking_log", 0, c -> {
            // An edit replaces the caller's log it names.
            Object editId = c.body().remove("edit_of_stool_tracking_log_id");
            s.store.list("stool_tracking_log").remove(s.store.find("stool_tracking_log", "id", editId, "supporter_id", c.id()));
            return addStool.handle(c);
        });
        s.on("get_daily_hygiene_data", 0, c -> map("daily_hygiene_data", hygieneData(s.store, c.id(), LocalDate.now().toString())));
        s.on("save_daily_hygiene_config", 0, t::saveHygieneConfig);
        s.on("save_daily_hygiene_checklist", 0, t::saveHygieneChecklist);
        s.on("recovery_path/get_scheduled_activities_for_date", 0, c -> t.day(c, c.str("date")));
        s.on("recovery_path/save_scheduled_activity", 0, t::saveActivity);
        s.on("recovery_path/delete_scheduled_activity", 0, c -> {
            Map<String, Object> row = t.activity(c, c.body().get("scheduled_activity_id"));
            s.store.list("scheduled_activity").remove(row);
            return t.day(c, c.str("date"));
        });
        s.on("recovery_path/set_scheduled_activity_completed_state_for_date", 0, t::setCompleted);
    }

    /** The account's hygiene items, and those checked on the date (yyyy-MM-dd) given. */
    static Map<String, Object> hygieneData(Store store, Object supporterId, String date) {
        Map<String, Object> config = store.find("daily_hygiene_config", "supporter_id", supporterId);
        Object checked = List.of();
        for (Map<String, Object> log : store.where("daily_hygiene_checklist", "supporter_id", supporterId)) {
            if (date != null && str(log, "local_time").startsWith(date)) {
                checked = log.get("checked_items");
            }
        }
        return map("config", config == null ? store.content.get("hygiene_defaults") : config.get("config"), "checked_items", checked);
    }

    private Map<String, Object> saveHygieneConfig(Call c) {
        store.list("daily_hygiene_config").remove(store.find("daily_hygiene_config", "supporter_id", c.id()));
        store.add("daily_hygiene_config", map("supporter_id", c.id(), "config", c.body().get("config")));
        return map();
    }

    /** An edit replaces the checklist it names; otherwise the day's checklist is replaced, or added. */
    private Map<String, Object> saveHygieneChecklist(Call c) {
        String localTime = c.str("local_time");
        Object editId = c.body().get("edit_of_daily_hygiene_checklist_id");
        Map<String, Object> old = null;
        for (Map<String, Object> log : store.where("daily_hygiene_checklist", "supporter_id", c.id())) {
            if (editId != null ? same(log.get("id"), editId) : str(log, "local_time").startsWith(localTime.split(" ")[0])) {
                old = log;
            }
        }
        if (editId != null && old == null) {
            throw fail("There is no such checklist");
        }
        store.list("daily_hygiene_checklist").remove(old);
        store.add("daily_hygiene_checklist", map("supporter_id", c.id(), "local_time", localTime, "checked_items", c.body().get("checked_items"),
                "checklist_config", hygieneData(store, c.id(), null).get("config"), "is_edited_log", editId != null,
                "edit_of_daily_hygiene_checklist_id", editId));
        return map();
    }

    /** Adds an activity at the date and time sent, or changes the one named. */
    private Map<String, Object> saveActivity(Call c) {
        Object editId = c.body().get("edit_of_scheduled_activity_id");
        Map<String, Object> row = editId == null ? store.add("scheduled_activity", map("supporter_id", c.id(), "first_date", c.str("date"),
                "completed_dates", new ArrayList<String>())) : activity(c, editId);
        for (String key : new String[] {"name", "start_time_HHmm", "repeat_type_id", "is_potentially_high_risk"}) {
            row.put(key, c.body().get(key));
        }
        return day(c, c.str("date"));
    }

    private Map<String, Object> setCompleted(Call c) {
        @SuppressWarnings("unchecked")
        List<Object> dates = (List<Object>) activity(c, c.body().get("scheduled_activity_id")).get("completed_dates");
        dates.remove(c.str("date"));
        if (Boolean.TRUE.equals(c.body().get("completed"))) {
            dates.add(c.str("date"));
        }
        return day(c, c.str("date"));
    }

    private Map<String, Object> activity(Call c, Object id) {
        Map<String, Object> row = store.find("scheduled_activity", "id", id, "supporter_id", c.id());
        if (row == null) {
            throw fail("There is no such scheduled activity");
        }
        return row;
    }

    /**
     * The date's schedule: the daily activities begun by then and the one-off ones of that date,
     * each with its state for the date; the seed's ideas; and the enjoyable activities and risky
     * events planned for that date.
     */
    private Map<String, Object> day(Call c, String date) {
        if (date == null) {
            throw fail("No date");
        }
        List<Map<String, Object>> activities = new ArrayList<>();
        for (Map<String, Object> row : store.where("scheduled_activity", "supporter_id", c.id())) {
            String first = str(row, "first_date");
            if ("daily".equals(row.get("repeat_type_id")) ? first.compareTo(date) <= 0 : first.equals(date)) {
                Map<String, Object> activity = new LinkedHashMap<>(row);
                activity.remove("completed_dates");
                activity.put("ref", row.get("id"));
                activity.put("state_for_this_date", ((List<?>) row.get("completed_dates")).contains(date) ? "completed" : "not_completed");
                activities.add(activity);
            }
        }
        return map("day_schedule", map("scheduled_activities", activities), "ideas_by_start_time_HHmm", store.content.get("schedule_ideas"),
                "enjoyable_activities", planned(c, Planning.ENJOYABLE, date), "risky_events", planned(c, Planning.RISKY, date));
    }

    private List<Map<String, Object>> planned(Call c, String[] kind, String date) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> row : store.where(kind[0], "supporter_id", c.id())) {
            String at = row.get("schedule_specific_date_time") != null ? str(row, "schedule_specific_date_time") : str(row, "schedule_anytime_date");
            if (at != null && at.startsWith(date)) {
                Map<String, Object> item = new LinkedHashMap<>(row);
                item.put("ref", row.get("id"));
                items.add(item);
            }
        }
        return items;
    }
}
