/*
 * Pulls a patient's shared activity from a server into the local database, and links the device to
 * a patient on first contact. syncPatient chooses the request from the stored linked-patient id:
 * with none it sends only the supported model types; otherwise it also sends the patient id, the
 * last applied syncable id and the latest local comment id. doSync posts the request and sends the
 * reply either to createPatient, which saves a new Patient and records the link in
 * SharedPreferences, or to createModels, which applies model records and comments in response
 * order. The per-patient syncable id kept in preferences is sent with later requests and also used
 * locally to skip records already applied.
 */
package com.teldatia.sahttp;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.util.Log;

import com.teldatia.db.AbstinentOrNotDayLog;
import com.teldatia.db.AngerLog;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModel.ModelType;
import com.teldatia.db.Comment;
import com.teldatia.db.CravingsAndUrgesLog;
import com.teldatia.db.DB;
import com.teldatia.db.DayScheduleChecklist;
import com.teldatia.db.DysfunctionalThoughtLog;
import com.teldatia.db.FeelingLog;
import com.teldatia.db.FiveMinuteLog;
import com.teldatia.db.IsolatedThought;
import com.teldatia.db.MapHelper;
import com.teldatia.db.Patient;
import com.teldatia.db.PlacesToAvoidRegionEvent;
import com.teldatia.db.RefusalLog;
import com.teldatia.db.RelapseWarningsCheckIn;
import com.teldatia.db.ResolveAmbivalenceExercise;
import com.teldatia.db.RpDailyCheckIn;
import com.teldatia.db.SDExercise;
import com.teldatia.db.SleepTrackingLog;
import com.teldatia.db.TriggeredLog;
import com.teldatia.db.UsedSubstanceLog;
import com.teldatia.db.WaterLog;
import com.teldatia.db.WhyNearOrAtPlaceToAvoid;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.sync.DictResponse;
import com.teldatia.misc.Application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;

public class SyncPatientWithServer {
    private static final String TAG = SyncPatientWithServer.class.getSimpleName();

    /**
     * Supplies the database, the crypto key passed to every model constructor and the
     * SharedPreferences, and is handed to each HTTP request.
     */
    private Application mApp;

    /**
     * The %d is filled with a patient id, so each patient keeps its own counter; patient 42 uses
     * "latest_supporter_syncable_id_42".
     */
    private static final String LATEST_SUPPORTER_SYNCABLE_ID_KEY = "latest_supporter_syncable_id_%d";
    /**
     * Stored id of the linked patient; the default 0 means no link, which makes syncPatient take
     * the new-patient path.
     */
    private static final String LINKED_PATIENT_ID = "linked_patient_id";
    private static final String HAS_LINK_KEY = "has_link_key";

    /**
     * Used for lodged_at and local_time values; Locale.US keeps digit parsing independent of the
     * device locale.
     */
    private static final SimpleDateFormat sStandardDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Used only for a sleep tracking log's into_bed_time, which has no seconds field.
     */
    private static final SimpleDateFormat sDateNoSecondsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    /**
     * Used for local_date values; the parsed Date is midnight of that day in the default time
     * zone.
     */
    private static final SimpleDateFormat sOnlyDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Sent as supported_model_types by both request builders; on the way back, each record's
     * model_type goes through ModelType.fromAssocType, and records whose type does not map are
     * skipped in createModels.
     */
    static final ArrayList<String> sSupportedModelTypes = new ArrayList<String>() {
        {
            add("thought");
            add("sd_exercise");
            add("deleted_patient_log");
            add("sleep_tracking_log");
            add("triggered_log");
            add("refusal_log");
            add("used_substance_log");
            add("cravings_and_urges_log");
            add("anger_log");
            add("dysfunctional_thought_log");
            add("places_to_avoid_region_event");
            add("why_near_or_at_place_to_avoid");
            add("abstinent_or_not_day_log");
            add("five_minute_log");
            add("water_log");
            add("resolve_ambivalence_exercise");
            add("relapse_warnings_check_in");
            add("day_schedule_checklist");
            add("rp_daily_checkin");
            add("feeling_log");
        }
    };

    public SyncPatientWithServer(Application application) {
        mApp = application;
    }

    /**
     * Posts the request and hands the outcome to the delegate: a failure of any kind reports
     * patientSyncFinished(false, 0), while a success goes on to linking or to applying models.
     */
    private void doSync(ObjectNode data, final SyncDelegate delegate) {
        new SAHTTPRequest<DictResponse>(
                "sync_patient_activity",
                data,
                new SAHTTPDelegate<DictResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int statusCode) {
                        // The delegate is optional here and in every later callback, so null is
                        // checked before each call.
                        if (delegate != null) {
                            delegate.patientSyncFinished(false, 0);
                        }
                    }

                    @Override
                    public void requestSuccess(DictResponse response, int statusCode) {
                        // The key new_patient alone decides the branch: its map is treated as the
                        // patient to link, and any other reply is treated as a batch of syncable
                        // models and comments.
                        if (response.mDict.containsKey("new_patient")) {
                            MapHelper patientData = new MapHelper((HashMap<String, Object>) response.mDict.get("new_patient"));
                            createPatient(patientData, delegate);
                        } else {
                            MapHelper modelsAndRemovals = new MapHelper(response.mDict);
                            createModels(modelsAndRemovals, delegate);
                        }
                    }
                },
                0,
                DictResponse.class,
                getApp()
        );
    }

    /**
     * A linked id of 0 means createPatient has never saved a link, so the first sync asks the
     * server for a patient and later syncs request that patient's activity.
     */
    public void syncPatient(SyncDelegate delegate) {
        if (linkedPatientId() == 0) {
            syncNewPatient(delegate);
        } else {
            syncLinkedPatient(delegate);
        }
    }

    /**
     * Sends no patient_id and no latest_comment_id, and sends 0 as the syncable id because nothing
     * has been applied yet.
     */
    public void syncNewPatient(SyncDelegate delegate) {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode params = objectMapper.createObjectNode();
        ArrayNode supportedModelTypes = objectMapper.createArrayNode();
        for (String modelType: sSupportedModelTypes) {
            supportedModelTypes.add(modelType);
        }
        params.put("supported_model_types", supportedModelTypes);
        params.put("latest_supporter_syncable_id", 0);
        doSync(params, delegate);
    }

    public void syncLinkedPatient(SyncDelegate delegate) {
        syncPatientWithId(linkedPatientId(), delegate);
    }

    /**
     * The syncable id is read from the key for this patientId, and the comment id comes from the
     * local Comment table, so both reflect what is already stored.
     */
    public void syncPatientWithId(Integer patientId, SyncDelegate delegate) {
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode params = objectMapper.createObjectNode();
        params.put("patient_id", patientId);
        ArrayNode supportedModelTypes = objectMapper.createArrayNode();
        for (String modelType: sSupportedModelTypes) {
            supportedModelTypes.add(modelType);
        }
        params.put("supported_model_types", supportedModelTypes);
        params.put("latest_supporter_syncable_id", getLatestSupporterSyncableId(patientId));
        params.put("latest_comment_id", getLatestCommentId());
        doSync(params, delegate);
    }

    private Integer getLatestCommentId() {
        return Comment.latestCommentId(db());
    }

    private Integer getLatestSupporterSyncableId(int patientId) {
        // Returns 0 for a patient whose counter was never stored.
        return getConf().getInt(getLatestSupporterSyncableIdKey(patientId), 0);
    }

    private void updateLatestSupporterSyncableId(int patientId, int latestSupporterSyncableId) {
        // apply() writes to disk in the background, but the new value is readable from the same
        // preferences at once.
        getConf().edit().putInt(getLatestSupporterSyncableIdKey(patientId), latestSupporterSyncableId).apply();
    }

    /**
     * Applies syncable records and then comments, and reports how many saves succeeded. Records
     * are filtered against the stored counter. For example, with 10 stored and records numbered 9,
     * 11 and 12 in that order, 9 is skipped, 11 and 12 are applied, and 12 is stored.
     */
    private void createModels(MapHelper response, SyncDelegate delegate) {
        int supporterSyncableId;
        // This value advances as records are applied, while the copy read below stays fixed as the
        // filter threshold for the whole batch.
        Integer latestSupporterSyncableId = getLatestSupporterSyncableId(linkedPatientId());
        ModelType modelType;
        int modelId;
        int modelsCreated = 0;
        Integer initiallyFetchedLatestSupporterSyncables = getLatestSupporterSyncableId(linkedPatientId());
        ArrayList<MapHelper> syncableModels = response.mapHelperArrayListForKey("syncable_models");
        for (MapHelper supporterSyncableModel: syncableModels) {
            supporterSyncableId = supporterSyncableModel.intValueForKey("supporter_syncable_id", 0);
            modelType = ModelType.fromAssocType(supporterSyncableModel.stringValueForKey("model_type"));
            // Types the client cannot map are logged and skipped without touching the counter.
            if (modelType == null) {
                Log.d(TAG, "ModelType is null for: " + supporterSyncableModel.stringValueForKey("model_type"));
                continue;
            }
            modelId = supporterSyncableModel.intValueForKey("model_id", 0);
            // Only records above the threshold are applied, so a record delivered again in a later
            // reply is ignored.
            if (supporterSyncableId > initiallyFetchedLatestSupporterSyncables) {
                boolean unshared = supporterSyncableModel.booleanValueForKey("unshared", false);
                if (unshared) {
                    // An unshared record removes the local copy by its model id and is not counted
                    // in modelsCreated.
                    BaseModel.deleteWithId(modelId, modelType, db());
                } else {
                    MapHelper modelData = supporterSyncableModel.mapHelperForKey("model_data");
                    boolean success = createModel(modelData, modelType);
                    if (success) {
                        modelsCreated++;
                    }
                }
                // The counter takes the id of the last applied record in response order, whether
                // or not createModel saved it.
                latestSupporterSyncableId = supporterSyncableId;
            }
        }
        // The counter is stored under the linked patient's key before any comment is processed.
        updateLatestSupporterSyncableId(linkedPatientId(), latestSupporterSyncableId);
        // Comments are not filtered by id here; each one saved adds to the same count as the
        // models.
        ArrayList<MapHelper> newComments = response.mapHelperArrayListForKey("new_comments");
        for (MapHelper commentData: newComments) {
            boolean success = createComment(commentData);
            if (success) {
                modelsCreated++;
            }
        }
        // Success is reported as true even when some saves failed; only the count reflects them.
        if (delegate != null) {
            delegate.patientSyncFinished(true, modelsCreated);
        }
    }

    /**
     * Saves one comment from the reply, removing a superseded comment first, and sets the unread
     * and replacement flags afterward; returns false only when the save fails.
     */
    private boolean createComment(MapHelper modelData) {
        int commentId = modelData.intValueForKey("id", 0);
        int associatedPatientId = modelData.intValueForKey("patient_id", 0);
        // The creation time is rebuilt from a relative age: created_seconds_ago of 120 gives a
        // time two minutes before now on this device.
        DateTime deviceCreatedDate = (new DateTime()).minusSeconds(modelData.intValueForKey("created_seconds_ago", 0));
        String associatedType = modelData.stringValueForKey("associated_type", null);
        int associatedId = modelData.intValueForKey("associated_id", -1);
        // When present, the comment named here is deleted before the new one is saved, so the old
        // and new versions are never stored together.
        Integer isReplacement = modelData.integerValueForKey("deletes_comment_id", null);
        if (isReplacement != null) {
            BaseModel.deleteWithId(isReplacement, ModelType.COMMENTS, db());
        }
        Comment modelInstance = new Comment(db(), cryptoKey(), commentId, associatedPatientId, deviceCreatedDate.toDate(), associatedType, associatedId);
        modelInstance.bulkSetAttributes(modelData.getMap());
        boolean saved = modelInstance.saveToDB();
        if (!saved) {
            return false;
        }
        // Reloaded after saving so that intValueForKey reads the stored
        // delay_show_patient_seconds.
        modelInstance.reloadData();
        Integer replacesCommentId = modelData.integerValueForKey("replaces_comment_id", null);
        boolean isFromCaller = modelData.booleanValueForKey("is_from_caller", false);
        // Only a replacement comment that did not come from the caller is marked unread.
        if (replacesCommentId != null && !isFromCaller) {
            long delayShowPatient = modelInstance.intValueForKey("delay_show_patient_seconds", 0);
            if (delayShowPatient > 0) {
                // The time is in epoch seconds, ten seconds earlier than the delay: a delay of 60
                // makes the comment due 50 seconds from now.
                long dateToShow = (System.currentTimeMillis()/1000) + delayShowPatient - 10;
                Comment.setUnreadAndDelayUntil(db(), commentId, dateToShow);
            } else {
                Comment.setUnreadAndDelayUntil(db(), commentId, 0);
            }
        }
        if (modelInstance.replacesAnotherComment()) {
            Comment.setIsReplacementFlag(db(), commentId);
        }
        return true;
    }

    /**
     * Builds and saves one model record. It returns false when the local time is missing or can't
     * be parsed, when no class matches the type, or when the save fails.
     */
    private boolean createModel(MapHelper modelData, ModelType modelType) {
        int modelId  = modelData.intValueForKey("id", 0);
        int associatedPatientId = modelData.intValueForKey("patient_id", 0);
        // The local time is required by every model constructor, so the record is rejected before
        // anything is deleted or built.
        Date deviceLocalTime = getLocalTime(modelData, modelType);
        if (deviceLocalTime == null) {
            Log.e(TAG, "Unable to parse localtime for " + modelType + " with modelData: " + modelData);
            return false;
        }
        Integer deletesOfflineLocalId = modelData.integerValueForKey("deletes_offline_local_id", null);
        // Only negative ids are deleted here, so a positive or missing value never removes a
        // record.
        if (deletesOfflineLocalId != null && deletesOfflineLocalId < 0) {
            // Ensure offline model ID isn't present
            BaseModel.deleteWithId(deletesOfflineLocalId, modelType, db());
        }
        // The model is built with the id and patient id sent in the reply, then the whole map is
        // copied onto it by bulkSetAttributes.
        BaseModel modelInstance = createBaseModel(modelId, associatedPatientId, deviceLocalTime, modelType);
        if (modelInstance == null) {
            Log.e(TAG, "Unable to create BaseModel for " + modelType + " with modelData: " + modelData);
            return false;
        }
        modelInstance.bulkSetAttributes(modelData.getMap());
        boolean saved = modelInstance.saveToDB();
        if (!saved) {
            Log.e(TAG, "Unable to save to db for " + modelType + " with modelData: " + modelData);
        }
        return saved;
    }

    /**
     * Maps each handled type to its class, all built with the same five arguments; any other type,
     * such as COMMENTS, yields null.
     */
    private BaseModel createBaseModel(int modelId, int associatedPatientId, Date deviceLocalTime, ModelType modelType) {
        switch (modelType) {
            case ISOLATED_THOUGHTS:
                return new IsolatedThought(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case SD_EXERCISES:
                return new SDExercise(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case SLEEP_TRACKING_LOG:
                return new SleepTrackingLog(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case TRIGGERED_LOG:
                return new TriggeredLog(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case REFUSAL_LOG:
                return new RefusalLog(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case USED_SUBSTANCE_LOG:
                return new UsedSubstanceLog(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case CRAVINGS_AND_URGES_LOG:
                return new CravingsAndUrgesLog(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case ANGER_LOG:
                return new AngerLog(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case DYSFUNCTIONAL_THOUGHT_LOG:
                return new DysfunctionalThoughtLog(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case PLACES_TO_AVOID_REGION_EVENT:
                return new PlacesToAvoidRegionEvent(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case WHY_NEAR_OR_AT_PLACE_TO_AVOID:
                return new WhyNearOrAtPlaceToAvoid(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case ABSTINENT_OR_NOT_DAY_LOG:
                return new AbstinentOrNotDayLog(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case FIVE_MINUTE_LOG:
                return new FiveMinuteLog(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case WATER_LOG:
                return new WaterLog(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case RESOLVE_AMBIVALENCE_EXERCISE:
                return new ResolveAmbivalenceExercise(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case RELAPSE_WARNINGS_CHECK_IN:
                return new RelapseWarningsCheckIn(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case DAY_SCHEDULE_CHECKLIST:
                return new DayScheduleChecklist(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case RP_DAILY_CHECK_IN:
                return new RpDailyCheckIn(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
            case FEELING_LOG:
                return new FeelingLog(db(), cryptoKey(), modelId, associatedPatientId, deviceLocalTime);
        }
        return null;
    }

    /**
     * Picks the field and pattern that hold a record's local time for its type. It returns null
     * when the field is absent, when parsing fails, or when the type is not listed.
     */
    private Date getLocalTime(MapHelper modelData, ModelType modelType) {
        switch (modelType) {
            case ISOLATED_THOUGHTS:
            case FEELING_LOG:
            {
                String localTimeFromModelData = modelData.stringValueForKey("lodged_at", null);
                if (localTimeFromModelData == null) {
                    return null;
                }
                // Each pair of spaces becomes one, so a value with two spaces between date and
                // time still matches the single space in the pattern.
                localTimeFromModelData = localTimeFromModelData.replaceAll("  ", " ");
                try {
                    return sStandardDateFormat.parse(localTimeFromModelData);
                } catch (java.text.ParseException e) {
                }
                break;
            }
            case SD_EXERCISES:
            case TRIGGERED_LOG:
            case REFUSAL_LOG:
            case USED_SUBSTANCE_LOG:
            case CRAVINGS_AND_URGES_LOG:
            case ANGER_LOG:
            case DYSFUNCTIONAL_THOUGHT_LOG:
            case PLACES_TO_AVOID_REGION_EVENT:
            case WHY_NEAR_OR_AT_PLACE_TO_AVOID:
            case FIVE_MINUTE_LOG:
            case RESOLVE_AMBIVALENCE_EXERCISE:
            case RELAPSE_WARNINGS_CHECK_IN:
            case DAY_SCHEDULE_CHECKLIST:
            case RP_DAILY_CHECK_IN:
            {
                String localTimeFromModelData = modelData.stringValueForKey("local_time", null);
                // Unlike the other branches, a missing field here falls through to break and still
                // ends in null.
                if (localTimeFromModelData != null) {
                    localTimeFromModelData = localTimeFromModelData.replaceAll("  ", " ");
                    try {
                        return sStandardDateFormat.parse(localTimeFromModelData);
                    } catch (java.text.ParseException e) {
                    }
                }
                break;
            }
            case SLEEP_TRACKING_LOG:
            {
                String localTimeFromModelData = modelData.stringValueForKey("into_bed_time", null);
                if (localTimeFromModelData == null) {
                    return null;
                }
                try {
                    // DateFormat.parse(String) need not consume the whole text, so a value that
                    // also carries seconds parses to the minute and drops the rest.
                    return sDateNoSecondsFormat.parse(localTimeFromModelData);
                } catch (java.text.ParseException e) {
                }
                break;
            }
            case ABSTINENT_OR_NOT_DAY_LOG:
            case WATER_LOG:
            {
                String localTimeFromModelData = modelData.stringValueForKey("local_date", null);
                if (localTimeFromModelData == null) {
                    return null;
                }
                try {
                    // Any text after the date part is ignored by the parse, and the result keeps
                    // only the day.
                    return sOnlyDateFormat.parse(localTimeFromModelData);
                } catch (java.text.ParseException e) {
                }
                break;
            }
        }
        return null;
    }

    /**
     * Saves the patient sent by the server and, if that succeeds, records the link so that later
     * syncs use syncPatientWithId.
     */
    private void createPatient(MapHelper patientData, SyncDelegate delegate) {
        Patient patientInstance = new Patient(db(), cryptoKey(), patientData.intValueForKey("id", 0), -1);
        patientInstance.setDisplayName(patientData.stringValueForKey("displayName"));
        patientInstance.setPatientConfiguredName(patientData.stringValueForKey("name"));
        patientInstance.setGender(patientData.stringValueForKey("gender"));
        patientInstance.resetCreatedDate();
        patientInstance.setAppTenantId(patientData.stringValueForKey("app_tenant_id"));
        patientInstance.setDailyWaterGoal(patientData.intValueForKey("daily_water_goal", -1));

        boolean hasSetColor = false;
        boolean hasSetAvatar = false;
        String configuredPatientName = patientData.stringValueForKey("configured_patient_name");
        // A configured name of two or more characters replaces the displayName set above; a
        // one-character value is ignored.
        if (configuredPatientName != null && configuredPatientName.length() > 1) {
            patientInstance.setDisplayName(configuredPatientName);
        }
        String patientBarColor = patientData.stringValueForKey("patient_bar_color");
        // The value must be longer than three characters: "#FFF" is accepted, "#FF" is not and
        // falls back to a random color.
        if (patientBarColor != null && patientBarColor.length() > 3) {
            patientInstance.setColorHexString(patientBarColor);
            hasSetColor = true;
        }
        String patientAvatar = patientData.stringValueForKey("patient_avatar_icon");
        if (patientAvatar != null) {
            // A non-numeric value throws NumberFormatException out of this method before anything
            // is saved.
            int patientAvatarId = Integer.parseInt(patientAvatar);
            patientInstance.setAvatarId(patientAvatarId);
            hasSetAvatar = true;
        }
        if (!hasSetAvatar) {
            patientInstance.setAvatarId(randomAvatarId());
        }
        if (!hasSetColor) {
            patientInstance.setColorHexString(randomPatientColorHexString());
        }
        patientInstance.setPatientConfiguredEmail(patientData.stringValueForKey("email"));

        // The link is stored only after a successful save; the delegate learns the outcome either
        // way.
        boolean saved = patientInstance.saveToDB();
        // Both outcomes go to newPatientLinked; on success it gets the new patient's id.
        if (!saved) {
            if (delegate != null) {
                delegate.newPatientLinked(false, null);
            }
        } else {
            setHasLink(true);
            // Once stored, this id is non-zero, so syncPatient takes the linked path and
            // createModels reads and writes this patient's counter.
            setLinkedPatientId(patientInstance.rrId());
            if (delegate != null) {
                delegate.newPatientLinked(true, patientInstance.rrId());
            }
        }
    }

    /*
     * UTILITIES
     */

    private String cryptoKey() {
        return mApp.dbCryptoKey();
    }
    private DB db() { return mApp.db(); }
    private Application getApp() { return mApp; }
    private SharedPreferences getConf() { return mApp.conf(); }

    /**
     * String.format here uses the default locale, and the lint warning about that is suppressed.
     */
    @SuppressLint("DefaultLocale")
    private String getLatestSupporterSyncableIdKey(int patientId) {
        return String.format(LATEST_SUPPORTER_SYNCABLE_ID_KEY, patientId);
    }

    private int randomAvatarId() {
        Random rand = new Random();
        // nextInt(27) gives 0 to 26, so the id ranges from 1 to 27.
        return rand.nextInt(27) + 1;
    }

    private String randomPatientColorHexString() {
        ArrayList<String> patientColors = patientColors();
        Random rand = new Random();
        // With the nine colors below, the index ranges from 0 to 8.
        int randomIndex = rand.nextInt(patientColors.size());
        return patientColors.get(randomIndex);
    }

    private ArrayList<String> patientColors() {
        ArrayList<String> arr = new ArrayList<>();
        arr.add("#C66254");
        arr.add("#F4E47A");
        arr.add("#5462D4");
        arr.add("#A44069");
        arr.add("#212F53");
        arr.add("#37599E");
        arr.add("#52A581");
        arr.add("#D8A0A2");
        arr.add("#CEE3EF");
        return arr;
    }

    private boolean hasLink() {
        return getConf().getBoolean(HAS_LINK_KEY, false);
    }

    private void setHasLink(boolean hasLink) {
        getConf().edit().putBoolean(HAS_LINK_KEY, hasLink).apply();
    }

    /**
     * Returns 0 when no patient has been linked.
     */
    private Integer linkedPatientId() {
        return getConf().getInt(LINKED_PATIENT_ID, 0);
    }

    private void setLinkedPatientId(Integer linkedPatientId) {
        getConf().edit().putInt(LINKED_PATIENT_ID, linkedPatientId).apply();
    }

}
