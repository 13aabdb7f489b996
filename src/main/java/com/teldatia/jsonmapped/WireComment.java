package com.teldatia.jsonmapped;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnySetter;

/**
 * One comment as the server sends it. Keys without a field here are kept in getDict(), so
 * Comment.createFromResponseData stores them too.
 */
public class WireComment {
    public int id;
    public int patient_id;
    public int created_seconds_ago;
    public String associated_type;
    public Integer associated_id;
    public Integer clinician_id;
    public String clinician_name;
    public Integer clinician_avatar_id;
    public Boolean from_patient;
    public Boolean is_from_caller;
    public String text;
    public String local_date;
    public Integer replaces_comment_id;
    public Integer delay_show_patient_seconds;

    private final Map<String, Object> mDict = new HashMap<>();

    @JsonAnySetter
    public void put(String key, Object value) {
        mDict.put(key, value);
    }

    public Map<String, Object> getDict() {
        return mDict;
    }
}
