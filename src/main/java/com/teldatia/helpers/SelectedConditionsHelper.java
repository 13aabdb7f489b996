/*
 * Keeps the health conditions chosen during onboarding and answers membership questions about
 * them. The choice is stored in shared preferences as a JSON array of condition keys and is loaded
 * lazily into a list and a matching set the first time either is needed; the has… methods test
 * that set against fixed groups of keys. saveConditionKeys replaces the stored array and both
 * in-memory copies, marks the choice as unsaved, configures logging from it and sends it to the
 * server, clearing the unsaved marker only when the request succeeds.
 */
package com.teldatia.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.SetOnboardingSelectedConditionsResponse;
import com.teldatia.misc.Application;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.NyLogConfigurationHelper;
import com.teldatia.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class SelectedConditionsHelper {

    private final static String ONBOARDING_CONDITIONS_KEY = "onboarding_selected_conditions";
    /**
     * Set to true before each upload and removed only on success, so its presence means the last
     * chosen list may not have reached the server.
     */
    private final static String CONDITIONS_UNSAVED_KEY = "onboarding_selected_conditions_unsaved";

    private Context mContext;
    private SharedPreferences mConf;
    /**
     * This list and mConditionsSet are always filled together, by fetchConditionKeys or
     * saveConditionKeys, and hold the same keys; null means not yet loaded.
     */
    private List<String> mConditionKeys;
    private Set<String> mConditionsSet;

    public SelectedConditionsHelper(Context context) {
        this.mContext = context;
        this.mConf = Application.getConf(context);
    }

    /*
    PRIVATE METHODS
     */

    private void fetchConditionKeys() {
        SAMapper<List<String>> m = new SAMapper<>();
        String rawList = this.getConf().getString(ONBOARDING_CONDITIONS_KEY, null);
        // With nothing stored, both become empty, so every membership test returns false.
        if (rawList == null) {
            this.mConditionKeys = new ArrayList<>();
            this.mConditionsSet = new HashSet<>();
            return;
        }
        // Parses the stored JSON array; the set mirrors the list for fast contains checks and
        // drops duplicates.
        this.mConditionKeys = m.fromJSON(rawList, new TypeReference<List<String>>(){});
        this.mConditionsSet = new HashSet<>(this.mConditionKeys);
    }

    private List<String> getConditionKeys() {
        if (this.mConditionKeys == null) {
            this.fetchConditionKeys();
        }
        return this.mConditionKeys;
    }

    private Set<String> getConditionsSet() {
        if (this.mConditionsSet == null) {
            this.fetchConditionKeys();
        }
        return this.mConditionsSet;
    }

    private SharedPreferences getConf() {
        return this.mConf;
    }

    private Context getContext() {
        return this.mContext;
    }

    /**
     * True as soon as any one key from the array is selected, e.g. a selection of only
     * cond_type_2_diabetes makes hasADiabetesCond true; an empty array gives false.
     */
    private boolean hasAtLeastOneCondition(String[] conditions) {
        for (String cond : conditions) {
            if (this.getConditionsSet().contains(cond)) {
                return true;
            }
        }
        return false;
    }

    /*
    PUBLIC METHODS
     */

    public boolean hasADiabetesCond() {
        String[] diabetesKeys = {
                "cond_type_1_diabetes",
                "cond_type_2_diabetes",
                "cond_pre_diabetes",
                "cond_gestational_diabetes",
                "cond_lada_diabetes",
                "cond_mody_diabetes",
                "cond_diabetes_not_listed"
        };
        return hasAtLeastOneCondition(diabetesKeys);
    }

    public boolean hasAStoolTrackingCondition() {
        String[] stoolTrackingKeys = {
                "cond_ibs",
                "cond_gastrointestinal_problems_not_sure",
                "cond_gastrointestinal_problems_other"
        };
        return hasAtLeastOneCondition(stoolTrackingKeys);
    }

    public boolean hasBariatricCondition() {
        String[] bariatricKeys = {
                "cond_post_bariatric_surgery",
        };
        return hasAtLeastOneCondition(bariatricKeys);
    }

    public boolean hasCondition(String key) {
        return this.getConditionsSet().contains(key);
    }

    public boolean hasDiabetesType1Or2() {
        String[] diabetesT1T2Keys = {
                "cond_type_1_diabetes",
                "cond_type_2_diabetes"
        };
        return hasAtLeastOneCondition(diabetesT1T2Keys);
    }

    public boolean hasEatingDisorder() {
        String[] eatingDisorderKeys = {
                "cond_binge_eating_disorder",
                "cond_anorexia",
                "cond_bulimia",
                "cond_eating_disorder_not_sure",
                "cond_eating_disorder_other"
        };
        return hasAtLeastOneCondition(eatingDisorderKeys);
    }

    public boolean hasFODMapCondition() {
        // cond_ibs and both gastrointestinal keys also belong to the stool-tracking group, so a
        // user with any of them passes both checks.
        String[] fodMapKeys = {
                "cond_ibs",
                "cond_crohns_disease",
                "cond_ulcerative_colitis",
                "cond_gastrointestinal_problems_not_sure",
                "cond_gastrointestinal_problems_other"
        };
        return hasAtLeastOneCondition(fodMapKeys);
    }

    public void saveConditionKeys(ArrayList<String> conditions, String setupStep, Application app) {
        this.saveConditionKeys(conditions, setupStep, app, null);
    }

    public void saveConditionKeys(ArrayList<String> conditions, String setupStep, Application app, Runnable success) {
        // Local state is written first, so has… checks reflect the new list at once even if the
        // upload below fails.
        String rawConditions = new SAMapper<>().toJSON(conditions);
        this.getConf().edit().putString(ONBOARDING_CONDITIONS_KEY, rawConditions).apply();
        // Copies the argument, so later changes to the caller's list do not reach the cached list
        // or set.
        this.mConditionKeys = new ArrayList<>(conditions);
        this.mConditionsSet = new HashSet<>(conditions);
        this.getConf().edit().putBoolean(CONDITIONS_UNSAVED_KEY, true).apply();

        ObjectMapper m = new ObjectMapper();
        ObjectNode params = m.createObjectNode();
        ArrayNode conditionsToSend = m.createArrayNode();
        for (String cond : conditions) {
            conditionsToSend.add(cond);
        }

        // The request body is {"selected_conditions": [...]} with keys in the order given.
        params.put("selected_conditions", conditionsToSend);

        // Logging is configured from the new list before the request is made, whatever its
        // outcome.
        NyLogConfigurationHelper.setupLogConfiguration(conditions, getContext().getAssets(), app, setupStep);
        new SAHTTPRequest<>("set_onboarding_selected_conditions", params, new SAHTTPDelegate<SetOnboardingSelectedConditionsResponse>() {
            @Override
            public void requestFailed(FailureType type, String error, int statusCode) {
                // On failure only an analytics event is recorded; the unsaved marker stays set and
                // the success callback is not run.
                RRAnalytics.event(setupStep, "Failed", "SetConditionsNetworkResponse", RRAnalytics.valueTwoStrings(error, type.name()), "EiZeeh8n");
            }

            @Override
            public void requestSuccess(SetOnboardingSelectedConditionsResponse data, int statusCode) {
                RRAnalytics.event(setupStep, "Success", "SetSelectedConditions", "uH8eeXao");
                // The unsaved marker is removed and the server's programAutoAssigned value stored
                // before the optional callback runs.
                getConf().edit().remove(CONDITIONS_UNSAVED_KEY).apply();
                getConf().edit().putBoolean("onboarding_program_auto_assigned", data.programAutoAssigned).apply();
                if (success != null) {
                    success.run();
                }
            }
        }, 1, SetOnboardingSelectedConditionsResponse.class, app);
    }
}
