package com.teldatia.customquestions;

import android.content.SharedPreferences;

import com.teldatia.jsonmapped.CustomQuestionDefinition;
import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * Keeps the custom question definitions in the preferences as one JSON list.
 */
public class CustomQuestionManager {
    private static final String CONF_KEY = "custom_question_definitions_json";

    private SharedPreferences mConf;

    public CustomQuestionManager(SharedPreferences conf) {
        mConf = conf;
    }

    /**
     * A fresh list on each call, empty when none are stored.
     */
    public List<CustomQuestionDefinition> getCustomQuestionDefns() {
        List<CustomQuestionDefinition> defns = new SAMapper<List<CustomQuestionDefinition>>().fromJSON(
                mConf.getString(CONF_KEY, "[]"), new TypeReference<List<CustomQuestionDefinition>>() {});
        return defns == null ? new ArrayList<CustomQuestionDefinition>() : defns;
    }

    public void saveCustomQuestions(List<CustomQuestionDefinition> defns) {
        mConf.edit().putString(CONF_KEY, new SAMapper<>().toJSON(defns)).apply();
    }
}
