/*
 * Records analytics events and uploads them in batches through a single static instance that setup
 * must create before any other static method runs, since they all dereference it. Each event
 * becomes an AnalyticEvent tagged with the current session, is logged as a Crashlytics breadcrumb,
 * and its JSON is inserted into the SQLite events table. A Handler-driven loop reads up to 20
 * stored rows, flags them as uploading, and posts them with device data to "redshift_events". The
 * request callbacks then delete or unflag those rows and schedule the next pass. Screen visits
 * pair startScreenVisit with endScreenVisit, which turns the elapsed time into one event.
 */
package com.teldatia.util.analytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.teldatia.jsonmapped.AnalyticEvent;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.Application;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ClientData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class RRAnalytics {
    private Application app;
    private AnalyticsDB db;
    private String sessionId;
    private Date sessionStart;
    private ScreenVisit screenVisit;
    private static RRAnalytics instance;

    private RRAnalytics(Application app) {
        this.app = app;
        this.db = new AnalyticsDB(app);
        this.sendAnalyticsInNSeconds(10);
    }

    /**
     * Logs the breadcrumb alone, or as "breadCrumb::grepCode" when a grep code is given, e.g.
     * "Login::A12".
     */
    public static void crashBreadCrumb(String breadCrumb, String grepCode) {
        if (grepCode == null) {
            FirebaseCrashlytics.getInstance().log(breadCrumb);
        } else {
            FirebaseCrashlytics.getInstance().log(String.format("%s::%s", breadCrumb, grepCode));
        }
    }

    /**
     * Emits one "Session"/"Visited" event for the open visit and then clears it, so a second call
     * without a new start returns early.
     */
    public static void endScreenVisit() {
        if (instance.screenVisit == null) {
            return; // Trying to end a screen visit that hasn't started yet.
        }

        Map<String, Object> timeSpent = new HashMap<>();
        // Elapsed milliseconds since the visit started, e.g. started at 1000 and ended at 4500
        // gives 3500.
        timeSpent.put("event_user_duration_ms_integer", new Date().getTime() - instance.screenVisit.start.getTime());
        Integer activePatientId = instance.screenVisit.activePatientId;
        if (activePatientId != null) {
            timeSpent.put("event_value_4_integer", activePatientId);
        }

        // Passes the visit's start as the timestamp, so the event is dated when the screen opened
        // rather than when it closed.
        RRAnalytics.event("Session", "Visited", instance.screenVisit.name, timeSpent, instance.screenVisit.start, instance.screenVisit.grepCode);
        instance.screenVisit = null;
    }
    public static void event(String category, String action, String tag, String grepCode) {
        RRAnalytics.event(category, action, tag, new HashMap<String, Object>(), grepCode);
    }
    /**
     * Every event built after this call carries the new session id and start time.
     */
    public static void newSession() {
        instance.sessionId = Application.createUuid();
        instance.sessionStart = new Date();
    }
    public static Map<String, Object> noAttrs() {
        HashMap<String, Object> attrs = new HashMap<>();
        return attrs;
    }
    /**
     * Each pass handles the 20 oldest rows by rowid; lastRow ends as the highest rowid read.
     */
    private void sendAnalytics() {
        ArrayList<AnalyticEvent> unsentEvents = new ArrayList<>();
        SAMapper mapper = new SAMapper();

        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT rowid, data from events order by rowid limit 20", null);
        int lastRow = 0;
        while (cursor.moveToNext()) {
            lastRow = cursor.getInt(0);
            AnalyticEvent event = (AnalyticEvent) mapper.fromJSON(cursor.getString(1), AnalyticEvent.class);
            if (event != null) {
                unsentEvents.add(event);
            }
        }
        cursor.close();

        // Rows read that did not map are deleted; an empty table is polled again in 30 s.
        if (unsentEvents.isEmpty()) {
            db.getWritableDatabase().execSQL("DELETE FROM events WHERE rowid <= ?", new Object[]{lastRow});
            sendAnalyticsInNSeconds(30);
            return;
        }

        // Flags every row up to lastRow, including rows that failed to map, so the success
        // callback deletes those too; rows inserted after the read have higher rowids and wait for
        // a later pass.
        String sql = String.format(Locale.US, "UPDATE events set is_uploading = 1 where rowid <= %d", lastRow);
        SQLiteStatement stmt = db.getWritableDatabase().compileStatement(sql);
        stmt.execute();
        stmt.close();

        // Payload shape is {"events": [...], "device_data": {...}}.
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode parentNode = objectMapper.createObjectNode();
        ArrayNode array = objectMapper.createArrayNode();
        for (AnalyticEvent e: unsentEvents) {
            array.add(objectMapper.valueToTree(e.asMap()));
        }
        parentNode.put("events", array);

        ObjectNode deviceData = objectMapper.createObjectNode();
        ClientData.data(deviceData, app);
        parentNode.put("device_data", deviceData);

        // The callbacks are the only place this pass reschedules itself: failure unflags the rows
        // and retries in 60 s, success deletes them and polls again in 10 s.
        SAHTTPDelegate<EmptyResponse> delegate = new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String traceId, int statusCode) {
                // Try again
                String revertUpload = "UPDATE events set is_uploading = 0 where is_uploading = 1";
                db.getWritableDatabase().execSQL(revertUpload);
                sendAnalyticsInNSeconds(60);
            }

            @Override
            public void requestSuccess(EmptyResponse object, int statusCode) {
                // Delete
                String deleteSql = "DELETE FROM events WHERE is_uploading = 1";
                db.getWritableDatabase().execSQL(deleteSql);
                sendAnalyticsInNSeconds(10);
            }
        };

        new SAHTTPRequest<>("redshift_events", parentNode, delegate, 1, EmptyResponse.class, app);
    }
    /**
     * Runs sendAnalytics on the Handler's thread after the given delay, converted to milliseconds.
     */
    private void sendAnalyticsInNSeconds(int seconds) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendAnalytics();
            }
        }, seconds * 1000);
    }
    /**
     * A null trace id is stored as the literal string "null", so the key is always present.
     */
    public static Map<String, Object> serverError(SAHTTPDelegate.FailureType type, String traceId) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("event_value_1_string", type.toString());
        if (traceId == null) {
            attrs.put("event_value_2_string", "null");
        }else {
            attrs.put("event_value_2_string", traceId);
        }
        return attrs;
    }
    /**
     * Creating the instance also queues the first upload pass 10 s later.
     */
    public static void setup(Application app) {
        instance = new RRAnalytics(app);
        RRAnalytics.newSession();
    }
    /**
     * Replaces any visit still open; the earlier visit is dropped without an event.
     */
    public static void startScreenVisit(String name, String grepCode) {
        instance.screenVisit = new ScreenVisit(name, grepCode);
    }
    public static Map<String, Object> valueInt1(Object o) {
        Map<String, Object> map = new HashMap<>();
        map.put("event_value_4_integer", o);
        return map;
    }
    public static Map<String, Object> valueIntAndString(int intValue, String stringValue) {
        Map<String, Object> map = new HashMap<>();
        map.put("event_value_1_string", stringValue);
        map.put("event_value_4_integer", intValue);
        return map;
    }
    public static Map<String, Object> valueStr1(Object o) {
        Map<String, Object> map = new HashMap<>();
        map.put("event_value_1_string", o);
        return map;
    }
    /**
     * Null arguments become empty strings, so both keys always hold a string.
     */
    public static Map<String, Object> valueTwoStrings(String v1, String v2) {
        Map<String, Object> map = new HashMap<>();
        v2 = v2 == null ? "" : v2;
        v1 = v1 == null ? "" : v1;
        map.put("event_value_1_string", v1);
        map.put("event_value_2_string", v2);
        return map;
    }
    /**
     * The first int goes in the string slot as text, e.g. (7, 3) gives "7" and 3.
     */
    public static Map<String, Object> valuesTwoInts(int i1, int i2) {
        Map<String, Object> map = new HashMap<>();
        map.put("event_value_1_string", ""+i1);
        map.put("event_value_4_integer", i2);
        return map;
    }

    /**
     * Unlike the private overload, this keeps whatever timestamp AnalyticEvent sets itself.
     */
    public static void event(String category, String action, String label, Map<String, Object>otherValues, String grepCode) {
        AnalyticEvent event = new AnalyticEvent(category, action, label, otherValues, instance.sessionId, instance.sessionStart, grepCode);

        FirebaseCrashlytics.getInstance().log(event.crashalyticsMessage());

        String json = new SAMapper().toJSON(event);
        RRAnalytics.instance.event(json);
    }
    private static void event(String category, String action, String label, Map<String, Object>otherValues, Date date, String grepCode) {
        AnalyticEvent event = new AnalyticEvent(category, action, label, otherValues, instance.sessionId, instance.sessionStart, grepCode);
        event.overrideTimestamp(date);

        FirebaseCrashlytics.getInstance().log(event.crashalyticsMessage());

        String json = new SAMapper().toJSON(event);
        RRAnalytics.instance.event(json);
    }
    /**
     * Only the data column is written, so is_uploading takes its table default and the row waits
     * for the next upload pass.
     */
    private void event(String data) {
        String sql = "INSERT INTO events (data) VALUES (?)";
        SQLiteStatement stmt = db.getWritableDatabase().compileStatement(sql);
        stmt.bindString(1, data);
        stmt.executeInsert();
        stmt.close();
    }
    /**
     * Holds one open screen visit; its start time is taken when it is constructed.
     */
    private static class ScreenVisit {
        public Date start;
        public String name;
        public Integer activePatientId;
        public String grepCode;

        public ScreenVisit(String name, String grepCode, int activePatientId) {
            this.name = name;
            this.start = new Date();
            this.grepCode = grepCode;
            this.activePatientId = activePatientId;
        }

        public ScreenVisit(String name, String grepCode) {
            this.name = name;
            this.start = new Date();
            this.grepCode = grepCode;
            this.activePatientId = null;
        }
    }

}
