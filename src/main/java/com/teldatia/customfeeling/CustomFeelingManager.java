/*
 * Stores every custom feeling definition as one JSON array string under a single preference key.
 * Each change reads the whole list, edits that copy in memory and writes the whole list back.
 */
package com.teldatia.customfeeling;

import android.content.SharedPreferences;

import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * Keeps the custom feeling definitions in the preferences as one JSON list, matched by name.
 */
public class CustomFeelingManager {
    /**
     * Preference key that holds the JSON array.
     */
    private static final String CONF_KEY = "custom_feeling_definitions_json";

    private SharedPreferences mConf;

    public CustomFeelingManager(SharedPreferences conf) {
        mConf = conf;
    }

    /**
     * A fresh list on each call, empty when none are stored.
     */
    public List<CustomFeelingDefinition> getCustomFeelingDefns() {
        // The "[]" default means that, when nothing has been saved yet, the stored value parses to
        // an empty list.
        List<CustomFeelingDefinition> defns = new SAMapper<List<CustomFeelingDefinition>>().fromJSON(
                mConf.getString(CONF_KEY, "[]"), new TypeReference<List<CustomFeelingDefinition>>() {});
        return defns == null ? new ArrayList<CustomFeelingDefinition>() : defns;
    }

    public void saveCustomFeelings(List<CustomFeelingDefinition> defns) {
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so
        // the next get sees the new list.
        mConf.edit().putString(CONF_KEY, new SAMapper<>().toJSON(defns)).apply();
    }

    public void addCustomFeeling(CustomFeelingDefinition defn) {
        List<CustomFeelingDefinition> defns = getCustomFeelingDefns();
        // There is no duplicate check: adding the same name twice keeps both entries, and
        // removeCustomFeeling then drops both.
        defns.add(defn);
        saveCustomFeelings(defns);
    }

    /**
     * Removes every definition with this name.
     */
    public void removeCustomFeeling(String name) {
        List<CustomFeelingDefinition> defns = getCustomFeelingDefns();
        // Walks backwards so that removing index i does not shift entries that have not been
        // checked yet.
        for (int i = defns.size() - 1; i >= 0; i--) {
            if (name.equals(defns.get(i).name)) {
                defns.remove(i);
            }
        }
        saveCustomFeelings(defns);
    }
}
