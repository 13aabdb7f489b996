package com.teldatia.jsonmapped.sync;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonAnySetter;

/**
 * The whole reply as a map. Nested objects arrive as maps and arrays as lists.
 */
public class DictResponse {

    public HashMap<String, Object> mDict = new HashMap<>();

    @JsonAnySetter
    public void put(String key, Object value) {
        mDict.put(key, value);
    }

    public HashMap<String, Object> getDict() {
        return mDict;
    }
}
