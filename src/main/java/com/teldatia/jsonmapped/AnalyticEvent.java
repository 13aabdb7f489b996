/*
 * Builds one analytics event from a category, action, label and attribute map, and stamps it at
 * construction with session and event times in both device-local and GMT form. The same data
 * leaves in two shapes: asMap yields a flat map under the keys the Jackson annotations use, and
 * crashalyticsMessage yields a short joined string. overrideTimestamp can later replace the two
 * event stamps, but not the session stamps.
 */
package com.teldatia.jsonmapped;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.codehaus.jackson.annotate.JsonProperty;

public class AnalyticEvent {

    /**
     * Fixed fields go in first and the attribute entries last, so an attribute whose key matches a
     * fixed key replaces that value; eventAttrs must be non-null because putAll reads it.
     */
    public Map<String, Object> asMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("session_id", sessionId);
        map.put("session_start_timestamp_utc", sessionStartTimestampUTC);
        map.put("session_start_timestamp_local", sessionStartTimestampLocal);

        map.put("event_category_string", category);
        map.put("event_action_string", action);
        map.put("event_label_string", label);

        map.put("application_id_string", applicationId);
        map.put("application_build_string", applicationBuild);

        map.put("event_timestamp_device_local", eventLocalTimestamp);
        map.put("event_timestamp_device_utc", eventUTCTimestamp);
        map.put("grep_code", grepCode);
        map.putAll(eventAttrs);
        return map;
    }

    /**
     * Skips null parts and joins the rest with "::". For category "login", action "tap", no label
     * and grep code "G7" it returns "login::tap::G7", and with all four null it returns an empty
     * string.
     */
    public String crashalyticsMessage() {
        List<String> components = new ArrayList<>();
        if (category != null) {
            components.add(category);
        }
        if (action != null) {
            components.add(action);
        }
        if (label != null) {
            components.add(label);
        }
        if (grepCode != null) {
            components.add(grepCode);
        }

        return TextUtils.join("::", components);
    }

    /**
     * Formats the UTC stamp in GMT and the local stamp in the device's zone, with the same pattern the constructor uses.
     */
    public void overrideTimestamp(Date timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.eventUTCTimestamp = sdf.format(timestamp);
        this.eventLocalTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(timestamp);
    }

    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("session_start_timestamp_local")
    private String sessionStartTimestampLocal;
    @JsonProperty("session_start_timestamp_utc")
    private String sessionStartTimestampUTC;
    @JsonProperty("event_category_string")
    private String category;
    @JsonProperty("event_action_string")
    private String action;
    @JsonProperty("event_label_string")
    private String label;
    @JsonProperty("application_id_string")
    private String applicationId;
    @JsonProperty("application_build_string")
    private String applicationBuild;
    @JsonProperty("event_timestamp_device_local")
    private String eventLocalTimestamp;
    @JsonProperty("event_timestamp_device_utc")
    private String eventUTCTimestamp;
    @JsonProperty("event_attrs")
    private Map<String, Object> eventAttrs;
    @JsonProperty("grep_code")
    private String grepCode;

    /**
     * Local stamps use the device's default time zone and GMT stamps a formatter pinned to GMT,
     * both with the pattern yyyy-MM-dd HH:mm:ss; sessionStart must be non-null since both formats
     * read it.
     */
    public AnalyticEvent(String category, String action, String label, Map<String, Object> attrs, String sessionId, Date sessionStart, String grepCode){
        this.category = category;
        this.action = action;
        this.label = label;
        this.sessionId = sessionId;
        this.sessionStartTimestampLocal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(sessionStart);
        this.applicationId = "PatientAndroid";
        this.applicationBuild = String.format(Locale.US, "%d", 2140447);
        this.eventLocalTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

        this.eventAttrs = attrs;
        this.grepCode = grepCode;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The event's GMT stamp comes from a second new Date() call, so it can fall a moment after
        // the local event stamp taken above; the same GMT formatter then serves the session start.
        this.eventUTCTimestamp = sdf.format(new Date());
        this.sessionStartTimestampUTC = sdf.format(sessionStart);
    }

    /**
     * Gives Jackson a no-argument constructor for reading an event; every field stays null until
     * set.
     */
    public AnalyticEvent() {
    }

}
