/*
 * Uploads locally stored records of the requested model types that have not yet reached the
 * server, on a background thread. doInBackground loads the unsaved items and picks a path by type:
 * triggered logs are posted as JSON inline, region events go through doSaveRegionEvent, feeling,
 * thought and anger logs go through doSaveJSON, and every other type is sent as a form post by
 * doSave. Each accepted item is marked saved in the database and its rrId is appended to
 * mSavedRrIds, whose size becomes the task result. After the loop, a fully saved batch updates the
 * app's network listen state, while a partial batch that contained a region event asks the
 * listener for a rerun. onPostExecute starts a background sync when anything was saved and then
 * notifies the listener.
 */
package com.teldatia.logs;

import android.os.AsyncTask;
import android.util.Log;

import com.teldatia.db.BaseModel;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.water.WaterLogDetails;
import com.teldatia.misc.Application;
import com.teldatia.misc.FlavorConfig;
import com.teldatia.sahttp.Http;
import com.teldatia.util.BasicNameValuePair;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.NameValuePair;
import com.teldatia.util.analytics.RRAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Takes a ModelType varargs array and yields the count of items saved; the fields hold per-run
 * state, and an AsyncTask instance can be executed only once.
 */
public class SaveToServerTask extends AsyncTask<BaseModel.ModelType, Void, Integer> {

    private final static String TAG = SaveToServerTask.class.getSimpleName();
    private Application mApp;
    /**
     * Set as soon as any region event is handled, whether or not it saved, and read only after the
     * loop to decide on asking for a rerun.
     */
    private boolean mMaybeRunAgain = false;
    /**
     * rrIds of items the server accepted during this run; its size is compared with the item count
     * and returned as the result.
     */
    List<Integer> mSavedRrIds = new ArrayList<>();
    /**
     * May be null, so each callback is guarded.
     */
    private onTaskCompleteListener mOnTaskCompleteListener;

    public SaveToServerTask(Application app, onTaskCompleteListener listener) {
        mApp = app;
        mOnTaskCompleteListener = listener;
    }

    private Application getApp() {
        return mApp;
    }

    /**
     * Builds form pairs with getSubmitData, adds account credentials only when the item lacks its
     * own device uuid, and posts them; only a response body of exactly "success" counts as saved.
     */
    private void doSave(BaseModel item, HashMap<String, Object> eventDict) {

        String url = getUrl(item);
        List<NameValuePair> submitData = getSubmitData(item);

        // For analyzing request failures.
        RRAnalytics.event("SaveToServerTask", "Step", "GotSubmitData", RRAnalytics.valueInt1(submitData.size()), "GaaGu1ha");
        // The fraud_digest scan only chooses which analytics event fires and changes no submitted
        // data.
        boolean hasFraudDigest = false;
        for (NameValuePair nvp : submitData) {
            if ("fraud_digest".equals(nvp.getName())) {
                hasFraudDigest = true;
                break;
            }
        }
        if (hasFraudDigest) {
            RRAnalytics.event("SaveToServerTask", "Info", "HasFraudDigest", eventDict, "Oog4vaif");
        } else {
            RRAnalytics.event("SaveToServerTask", "Info", "NoFraudDigest", eventDict, "ooH6omaW");
        }


        boolean hasAccountDeviceUuid = false;
        for (NameValuePair nvp : submitData) {
            if ("account_device_uuid".equals(nvp.getName())) {
                hasAccountDeviceUuid = true;
                break;
            }
        }

        // If we don't already have an account_device_uuid add one in.
        if (!hasAccountDeviceUuid) {
            RRAnalytics.event("SaveToServerTask", "Info", "DidntHaveAccount", eventDict, "Aenio2ca");
            // The secret is added together with the uuid only in this branch; an item that already
            // carries a uuid is sent with its own pairs unchanged.
            submitData.add(new BasicNameValuePair("account_device_uuid", mApp.accountDeviceUuid()));
            submitData.add(new BasicNameValuePair("account_long_lived_secret", mApp.accountLongLivedSecret()));
        } else {
            RRAnalytics.event("SaveToServerTask", "Info", "HadAccount", eventDict, "Chu4eC4a");
        }

        String result = Http.getInstance().postFormBody(url, submitData);

        if ("success".equals(result)) {
            RRAnalytics.event("SaveToServerTask", "Success", "Submitted", eventDict, "vaeg8oYe");
            item.markAsSavedToServerAndSave(getApp().db());
            mSavedRrIds.add(item.rrId());
        } else {
            if (result != null) {
                // Replaces the device uuid seeded into event_value_1_string with the server reply
                // so the failure event carries it; a null reply leaves the uuid in place.
                eventDict.put("event_value_1_string", result);
            }
            RRAnalytics.event("SaveToServerTask", "Failed", "Submit", eventDict, "aic3Jie2");
        }

    }

    /**
     * Merges the item's dict with the fields parsed from its body_string JSON into one object;
     * because put replaces existing keys, body fields win, e.g. dict {a:1} with body {"a":2,"b":3}
     * posts a:2 and b:3 plus the added account fields.
     */
    private void doSaveJSON(BaseModel item, HashMap<String, Object> eventDict) {

        String url = getUrl(item);
        HashMap<String, Object> itemDict = item.dict();

        ObjectNode bodyNode = getBodyStringAsNode(item);
        // The raw body_string is dropped so it is not sent alongside its own expanded fields.
        itemDict.remove("body_string");

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode node = mapper.valueToTree(itemDict);

        // When body_string is absent or unparsable, bodyNode is null and nothing is posted or
        // logged, so the item stays unsaved for a later run.
        if (bodyNode != null && bodyNode.getFieldNames() != null) {
            Iterator<String> keys = bodyNode.getFieldNames();
            while (keys.hasNext()) {
                String key = keys.next();
                node.put(key, bodyNode.get(key));
            }

            // Unlike doSave, the secret is always set here, while the device uuid is added only
            // when the merged object lacks one.
            node.put("account_long_lived_secret", mApp.accountLongLivedSecret());
            node.put("offline_local_id", String.valueOf(item.rrId()));

            // Debug/analytics stuff..
            RRAnalytics.event("SaveToServerTask", "Step", "GotJSonData", RRAnalytics.valueInt1(node.size()), "GaaGu1hb");
            if (node.has("fraud_digest")) {
                RRAnalytics.event("SaveToServerTask", "Info", "HasFraudDigest", eventDict, "Oog4vaif");
            } else {
                RRAnalytics.event("SaveToServerTask", "Info", "NoFraudDigest", eventDict, "ooH6omaW");
            }

            // If we don't already have an account_device_uuid add one in.
            if (!node.has("account_device_uuid")) {
                RRAnalytics.event("SaveToServerTask", "Info", "DidntHaveAccount", eventDict, "Aenio2ca");
                node.put("account_device_uuid", mApp.accountDeviceUuid());
            } else {
                RRAnalytics.event("SaveToServerTask", "Info", "HadAccount", eventDict, "Chu4eC4a");
            }

            String result = Http.getInstance().postJSON(node.toString(), url);

            // For the places to avoid region event the response is parsed as JSON and counts as saved
            // when it contains a "success" field.
            if (item.modelType() == BaseModel.ModelType.PLACES_TO_AVOID_REGION_EVENT) {

                if (result != null) {
                    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
                    JsonNode resultNode = null;
                    // Parse errors are swallowed and leave resultNode null; only the presence of a
                    // success field matters, not its value, and this branch fires no analytics
                    // events.
                    try {
                        resultNode = mapper.readTree(result);
                    } catch (IOException e) {}
                    if (resultNode != null && resultNode.has("success")) {
                        item.markAsSavedToServerAndSave(getApp().db());
                        mSavedRrIds.add(item.rrId());
                    }
                }

            } else if ("success".equals(result)) {
                RRAnalytics.event("SaveToServerTask", "Success", "Submitted", eventDict, "vaeg8oYe");
                item.markAsSavedToServerAndSave(getApp().db());
                mSavedRrIds.add(item.rrId());
            } else {
                if (result != null) {
                    eventDict.put("event_value_1_string", result);
                }
                RRAnalytics.event("SaveToServerTask", "Failed", "Submit", eventDict, "aic3Jie2");
            }
        }
    }

    /**
     * Posts the event through doSaveJSON when its body already says has_place_data is true;
     * otherwise it hands the item to the flavor's fetchRegionEventData, and the item is not saved
     * during this run, which is why doInBackground flags a possible rerun.
     */
    private void doSaveRegionEvent(BaseModel item, HashMap<String, Object> eventDict) {
        if (booleanBodyStringValue(item, "has_place_data")) {
            Log.i(TAG, "Already have place data, saving");
            doSaveJSON(item, eventDict);
        } else {

            FlavorConfig.getInstance().invokeMethod("fetchRegionEventData", getApp(), item);

        }
    }

    /**
     * Returns null when the item has no body_string or when parsing throws; the cast expects the
     * top-level JSON value to be an object.
     */
    public static ObjectNode getBodyStringAsNode(BaseModel item) {
        String body = item.stringValueForKey("body_string", null);

        if (body == null) {
            return null;
        }

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode node = null;
        try {
            node = (ObjectNode)mapper.readTree(body);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return node;
    }

    /**
     * Parses body_string, stores val under key and writes the reserialized JSON back, so the model
     * must already hold a body_string that parses to an object.
     */
    public static void setBodyStringVal(BaseModel model, String key, Object val) {
        ObjectNode node = getBodyStringAsNode(model);
        node.putPOJO(key, val);
        model.setValue("body_string", node.toString());
    }

    /**
     * Returns false with a warning when body_string is missing or unparsable; otherwise it returns
     * the field's asBoolean value.
     */
    private boolean booleanBodyStringValue(BaseModel item, String key) {
        ObjectNode node = getBodyStringAsNode(item);

        if (node == null) {
            Log.w(TAG, "Cannot get boolean value for: " + key);
            return false;
        } else {
            return node.get(key).asBoolean();
        }
    }

    /**
     * Turns every dict entry except body_string into a string pair via String.valueOf, so a null
     * value is sent as "null", and appends offline_local_id from rrId.
     */
    private List<NameValuePair> getSubmitData(BaseModel item) {
        List<NameValuePair> submitData = new ArrayList<>();
        HashMap<String, Object> itemDict = item.dict();

        // TODO Generalize conversion of certain fields to JSON
        if (item.modelType().equals(BaseModel.ModelType.WATER_LOG)) {
            // Water logs also get a details pair holding beverage, container and
            // counts_toward_goal as JSON; those three keys are still sent separately by the loop
            // below.
            WaterLogDetails details = new WaterLogDetails();
            details.beverage = (String)itemDict.get("beverage");
            details.container = (String)itemDict.get("container");
            // The cast unboxes, so the dict must hold a Boolean under counts_toward_goal.
            details.countsTowardGoal = (boolean)itemDict.get("counts_toward_goal");
            SAMapper<WaterLogDetails> mapper = new SAMapper<>();
            String detailsJson = mapper.toJSON(details);
            submitData.add(new BasicNameValuePair("details", detailsJson));
        }

        for (Map.Entry<String, Object> entry : item.dict().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (key.equals("body_string")) {
                continue;
            }
            submitData.add(new BasicNameValuePair(key, String.valueOf(value)));
        }

        submitData.add(new BasicNameValuePair("offline_local_id", String.valueOf(item.rrId())));
        return submitData;
    }

    /**
     * Feeling logs post to the meal log endpoint, region events choose the enter or exit path from
     * is_enter in the body, and any type not listed yields null.
     */
    private String getUrl(BaseModel item) {
        switch (item.modelType()) {

            case WATER_LOG:
                return getApp().serverBaseUrl() + "/rr_supporter/add_water_log";

            case TRIGGERED_LOG:
                return getApp().serverBaseUrl() + "/rr_supporter/add_triggered_log";

            case USED_SUBSTANCE_LOG:
                return getApp().serverBaseUrl() + "/rr_supporter/add_used_substance_log";

            case FEELING_LOG:
                return getApp().serverBaseUrl() + "/rr_supporter/submit_meal_log";

            case ISOLATED_THOUGHTS:
                return getApp().serverBaseUrl() + "/rr_supporter/add_thought_log";

            case ANGER_LOG:
                return getApp().serverBaseUrl() + "/rr_supporter/add_anger_log";

            case PLACES_TO_AVOID_REGION_EVENT:
                boolean isEnter = booleanBodyStringValue(item, "is_enter");
                return getApp().serverBaseUrl() + "/rr_supporter" +
                        (isEnter ? "/recovery_path/did_enter_place_to_avoid_region" : "/recovery_path/did_exit_place_to_avoid_region");

        }
        return null;
    }


    /**
     * Posts each unsaved item of the given model types to the server.
     */
    @Override
    protected Integer doInBackground(BaseModel.ModelType... modelTypes) {
        List<BaseModel> items = BaseModel.getUnsavedItems(getApp(), modelTypes);

        for (BaseModel item : items) {

            // A fresh analytics map per item, seeded with device uuid, type name and rrId; the
            // save paths may overwrite value 1 with the server reply.
            HashMap<String, Object> eventEict = new HashMap<>();
            eventEict.put("event_value_1_string", mApp.accountDeviceUuid());
            eventEict.put("event_value_2_string", item.modelType().toString());
            eventEict.put("event_value_4_integer", item.rrId());
            RRAnalytics.event("SaveToServerTask", "Step", "GotItem", eventEict, "lee2ha4E");

            // Triggered logs are posted as JSON without their body string.
            if (item.modelType().equals(BaseModel.ModelType.TRIGGERED_LOG)) {
                // Copied first so removing body_string leaves the item's own map untouched.
                HashMap<String, Object> itemDict = new HashMap<>(item.dict());

                itemDict.remove("body_string");

                ObjectMapper mapper = SAMapper.objectMapperInstance();
                ObjectNode node = mapper.valueToTree(itemDict);
                node.put("account_long_lived_secret", mApp.accountLongLivedSecret());
                node.put("offline_local_id", String.valueOf(item.rrId()));

                String url = getUrl(item);
                String result = Http.getInstance().postJSON(node.toString(), url);
                if ("success".equals(result)) {
                    RRAnalytics.event("SaveToServerTask", "Success", "Submitted", eventEict, "Aaeg8oYe");
                    item.markAsSavedToServerAndSave(getApp().db());
                    mSavedRrIds.add(item.rrId());
                } else {

                    if (result != null) {
                        eventEict.put("event_value_1_string", result);
                    }

                    RRAnalytics.event("SaveToServerTask", "Failed", "Submit", eventEict, "Tic3Jie2");
                }
            } else if (item.modelType().equals(BaseModel.ModelType.PLACES_TO_AVOID_REGION_EVENT)) {
                doSaveRegionEvent(item, eventEict);
                // Set whether or not the event was saved, since an event still waiting on place
                // data needs another pass.
                mMaybeRunAgain = true;
            } else if (item.modelType().equals(BaseModel.ModelType.FEELING_LOG) || item.modelType().equals(BaseModel.ModelType.ISOLATED_THOUGHTS) || item.modelType().equals(BaseModel.ModelType.ANGER_LOG)) {
                doSaveJSON(item, eventEict);
            } else {
                doSave(item, eventEict);
            }
        }

        // Equal counts mean every item was accepted, which includes an empty list where both are
        // zero; otherwise a rerun is requested only if a region event was among the items.
        if (items.size() == mSavedRrIds.size()) {
            getApp().updateNetworkListenState();
        } else if (mMaybeRunAgain && mOnTaskCompleteListener != null) {
            mOnTaskCompleteListener.needsRerun();
        }

        return mSavedRrIds.size();
    }


    @Override
    protected void onPostExecute(Integer numSavedToServer) {
        // Runs on the main thread; a sync starts only when at least one item was saved, and the
        // listener is told of completion even after needsRerun was called.
        if (numSavedToServer > 0) {
            getApp().syncWithServerBackground();
        }
        LogWrapper.i(TAG, "Saved " + numSavedToServer + " items to server.");
        if (mOnTaskCompleteListener != null) {
            mOnTaskCompleteListener.taskCompleted();
        }
    }

    /**
     * taskCompleted arrives on the main thread at the end of each run, whereas needsRerun is
     * called from doInBackground on the background thread.
     */
    public interface onTaskCompleteListener {
        void taskCompleted();
        void needsRerun();
    }
}
