package com.teldatia.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.misc.Application;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * One row of rr_data: a typed record (id, type, owner, time, association) whose attributes are a
 * JSON map kept AES-GCM encrypted under the app's DB key. Server records keep the server's id;
 * records saved offline get negative local ids (newLocalrrId) and needs_save_to_server = 1.
 */
public class BaseModel {
    public enum ModelType {
        COMMENTS(1, "comment"),
        PATIENTS(2, "patient"),
        ISOLATED_THOUGHTS(3, "thought"),
        FEELING_LOG(4, "feeling_log"),
        SD_EXERCISES(5, "sd_exercise"),
        GOAL_SET_REVIEWS(6, "goal_set_review"),
        WATER_LOG(7, "water_log"),
        STOOL_TRACKING_LOG(8, "stool_tracking_log"),
        SLEEP_TRACKING_LOG(9, "sleep_tracking_log"),
        MEDICATION_DOSE(10, "medication_dose"),
        TRIGGERED_LOG(11, "triggered_log"),
        DYSFUNCTIONAL_THOUGHT_LOG(12, "dysfunctional_thought_log"),
        ANGER_LOG(13, "anger_log"),
        CRAVINGS_AND_URGES_LOG(14, "cravings_and_urges_log"),
        USED_SUBSTANCE_LOG(15, "used_substance_log"),
        FIVE_MINUTE_LOG(16, "five_minute_log"),
        PLACES_TO_AVOID_REGION_EVENT(17, "places_to_avoid_region_event"),
        WHY_NEAR_OR_AT_PLACE_TO_AVOID(18, "why_near_or_at_place_to_avoid"),
        BEACON_MESSAGE(19, "beacon_message"),
        DAY_SCHEDULE_CHECKLIST(20, "day_schedule_checklist"),
        REFUSAL_LOG(21, "refusal_log"),
        DAILY_HYGIENE_CHECKLIST(22, "daily_hygiene_checklist"),
        RELAPSE_WARNINGS_CHECK_IN(23, "relapse_warnings_check_in"),
        RP_DAILY_CHECK_IN(24, "rp_daily_checkin"),
        SUPPORT_MEETING_CHECK_IN(25, "support_meeting_checkin"),
        ABSTINENT_OR_NOT_DAY_LOG(26, "abstinent_or_not_day_log"),
        RESOLVE_AMBIVALENCE_EXERCISE(27, "resolve_ambivalence_exercise"),
        DELETED_LOGS(28, "deleted_log");

        private final int mValue;
        private final String mAssocType;

        ModelType(int value, String assocType) {
            mValue = value;
            mAssocType = assocType;
        }

        public int intValue() {
            return mValue;
        }

        /** The server's name of the type, as in model_type, log_type and associated_type. */
        public String assocType() {
            return mAssocType;
        }

        /** Null for an unknown name. Comments name feeling logs "meal". */
        public static ModelType fromAssocType(String assocType) {
            if ("meal".equals(assocType)) {
                return FEELING_LOG;
            }
            for (ModelType type : values()) {
                if (type.mAssocType.equals(assocType)) {
                    return type;
                }
            }
            return null;
        }

        static ModelType fromInt(int value) {
            for (ModelType type : values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            return null;
        }

        /** The data_type value, so a type can be bound as an SQL argument. */
        @Override
        public String toString() {
            return Integer.toString(mValue);
        }
    }

    /** The 11 base columns; created_at orders uploads. */
    private static final String COLUMNS = "id, data_type, owner_id, localtime, date, associated_data_type, "
            + "associated_id, needs_save_to_server, iv, data, created_at";
    /** Callers append a condition. */
    public static final String FROM_RECORD_SQL = "SELECT " + COLUMNS + " FROM rr_data WHERE";
    /** Adds delayed_until (column 11) and unread_flag (column 12). */
    public static final String FROM_RECORD_WITH_COMMENT_EXTRAS_SQL = "SELECT " + COLUMNS
            + ", delayed_until, unread_flag FROM rr_data WHERE";
    private static final String NOT_LOGS = String.format(Locale.US, "(%d, %d, %d)",
            ModelType.COMMENTS.intValue(), ModelType.PATIENTS.intValue(), ModelType.DELETED_LOGS.intValue());

    private static final ObjectMapper sMapper = new ObjectMapper()
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final TypeReference<HashMap<String, Object>> DICT_TYPE = new TypeReference<HashMap<String, Object>>() {};
    private static final Map<String, SecretKeySpec> sKeys = new HashMap<>();
    private static final SecureRandom sRandom = new SecureRandom();

    protected DB mDb;
    protected String mCryptoKey;
    protected ModelType mModelType;
    protected int mRrid;
    protected int mOwnerId = -1;
    protected Date mLocaltime;
    /** yyyy-MM-dd of mLocaltime. */
    protected String mDate;
    protected String mAssociatedType;
    protected int mAssociatedId = -1;
    protected boolean mNeedsSaveToServer;
    private HashMap<String, Object> mDict = new HashMap<>();
    private ArrayList<Comment> mComments;

    /** A new record of the type, dated now until the subclass sets its time. */
    public BaseModel(DB db, String cryptoKey, ModelType modelType, int id, int ownerId) {
        mDb = db;
        mCryptoKey = cryptoKey;
        mModelType = modelType;
        mRrid = id;
        mOwnerId = ownerId;
        mLocaltime = new Date();
        mDate = dayFormat().format(mLocaltime);
    }

    /**
     * Loads the stored record of the type with this id; isMid only tells this constructor from the
     * new-record one. A missing record leaves an empty model whose localtime() is null.
     */
    public BaseModel(DB db, String cryptoKey, ModelType modelType, int id, boolean isMid) {
        mDb = db;
        mCryptoKey = cryptoKey;
        mModelType = modelType;
        mRrid = id;
        reloadData();
    }

    /**
     * @param cursor a row selected with FROM_RECORD_SQL (or the comment variant).
     */
    public BaseModel(Cursor cursor, DB db, String cryptoKey) {
        mDb = db;
        mCryptoKey = cryptoKey;
        readRow(cursor);
    }

    private void readRow(Cursor cursor) {
        mRrid = cursor.getInt(0);
        mModelType = ModelType.fromInt(cursor.getInt(1));
        mOwnerId = cursor.getInt(2);
        mLocaltime = cursor.isNull(3) ? null : new Date(cursor.getLong(3));
        mDate = cursor.getString(4);
        mAssociatedType = cursor.getString(5);
        mAssociatedId = cursor.getInt(6);
        mNeedsSaveToServer = cursor.getInt(7) == 1;
        mDict = decrypt(cursor.getBlob(8), cursor.getBlob(9));
    }

    private static SimpleDateFormat dayFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    // Encryption
    // ----------

    private static synchronized SecretKeySpec secretKey(String cryptoKey) throws GeneralSecurityException {
        SecretKeySpec key = sKeys.get(cryptoKey);
        if (key == null) {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(cryptoKey.getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(hash, "AES");
            sKeys.put(cryptoKey, key);
        }
        return key;
    }

    /** Unreadable data (wrong key, damage) gives an empty map and is counted for the resync prompt. */
    private HashMap<String, Object> decrypt(byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey(mCryptoKey), new GCMParameterSpec(128, iv));
            return sMapper.readValue(cipher.doFinal(data), DICT_TYPE);
        } catch (Exception e) {
            Application.incrementFailedDecryptCount();
            return new HashMap<>();
        }
    }

    // Static queries
    // --------------

    static ArrayList<BaseModel> query(DB db, String cryptoKey, String condition, String... args) {
        ArrayList<BaseModel> models = new ArrayList<>();
        Cursor cursor = db.getReadableDatabase().rawQuery(FROM_RECORD_SQL + " " + condition, args);
        while (cursor.moveToNext()) {
            models.add(fromCursor(cursor, db, cryptoKey));
        }
        cursor.close();
        return models;
    }

    private static int intQuery(DB db, String sql, String... args) {
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, args);
        int result = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return result;
    }

    private static String typeList(List<ModelType> modelTypes) {
        ArrayList<Integer> values = new ArrayList<>();
        for (ModelType type : modelTypes) {
            values.add(type.intValue());
        }
        return "(" + TextUtils.join(",", values) + ")";
    }

    /** The model class of the row's type. */
    static BaseModel fromCursor(Cursor cursor, DB db, String cryptoKey) {
        switch (ModelType.fromInt(cursor.getInt(1))) {
            case COMMENTS: return new Comment(cursor, db, cryptoKey);
            case PATIENTS: return new Patient(cursor, db, cryptoKey);
            case ISOLATED_THOUGHTS: return new IsolatedThought(cursor, db, cryptoKey);
            case FEELING_LOG: return new FeelingLog(cursor, db, cryptoKey);
            case SD_EXERCISES: return new SDExercise(cursor, db, cryptoKey);
            case GOAL_SET_REVIEWS: return new GoalSetReview(cursor, db, cryptoKey);
            case WATER_LOG: return new WaterLog(cursor, db, cryptoKey);
            case STOOL_TRACKING_LOG: return new StoolTrackingLog(cursor, db, cryptoKey);
            case SLEEP_TRACKING_LOG: return new SleepTrackingLog(cursor, db, cryptoKey);
            case MEDICATION_DOSE: return new MedicationDose(cursor, db, cryptoKey);
            case TRIGGERED_LOG: return new TriggeredLog(cursor, db, cryptoKey);
            case DYSFUNCTIONAL_THOUGHT_LOG: return new DysfunctionalThoughtLog(cursor, db, cryptoKey);
            case ANGER_LOG: return new AngerLog(cursor, db, cryptoKey);
            case CRAVINGS_AND_URGES_LOG: return new CravingsAndUrgesLog(cursor, db, cryptoKey);
            case USED_SUBSTANCE_LOG: return new UsedSubstanceLog(cursor, db, cryptoKey);
            case FIVE_MINUTE_LOG: return new FiveMinuteLog(cursor, db, cryptoKey);
            case PLACES_TO_AVOID_REGION_EVENT: return new PlacesToAvoidRegionEvent(cursor, db, cryptoKey);
            case WHY_NEAR_OR_AT_PLACE_TO_AVOID: return new WhyNearOrAtPlaceToAvoid(cursor, db, cryptoKey);
            case BEACON_MESSAGE: return new BeaconMessage(cursor, db, cryptoKey);
            case DAY_SCHEDULE_CHECKLIST: return new DayScheduleChecklist(cursor, db, cryptoKey);
            case REFUSAL_LOG: return new RefusalLog(cursor, db, cryptoKey);
            case DAILY_HYGIENE_CHECKLIST: return new DailyHygieneChecklist(cursor, db, cryptoKey);
            case RELAPSE_WARNINGS_CHECK_IN: return new RelapseWarningsCheckIn(cursor, db, cryptoKey);
            case RP_DAILY_CHECK_IN: return new RpDailyCheckIn(cursor, db, cryptoKey);
            case SUPPORT_MEETING_CHECK_IN: return new SupportMeetingCheckIn(cursor, db, cryptoKey);
            case ABSTINENT_OR_NOT_DAY_LOG: return new AbstinentOrNotDayLog(cursor, db, cryptoKey);
            case RESOLVE_AMBIVALENCE_EXERCISE: return new ResolveAmbivalenceExercise(cursor, db, cryptoKey);
            default: return new DeletedLog(cursor, db, cryptoKey);
        }
    }

    /** The record as its model class; null when there is no such record. */
    @SuppressWarnings("unchecked")
    public static <T extends BaseModel> T loadById(BaseModelIdentifier identifier, DB db, String cryptoKey) {
        ArrayList<BaseModel> models = query(db, cryptoKey, "data_type = ? and id = ?",
                identifier.modelType().toString(), Integer.toString(identifier.rrId()));
        return models.isEmpty() ? null : (T) models.get(0);
    }

    /**
     * In the order of ids, skipping records no longer stored. A non-null attribute set trims
     * feeling logs, the only large records, to those keys.
     */
    public static ArrayList<BaseModel> loadByIds(List<BaseModelIdentifier> ids, DB db, Set<String> wantedAttrs, String cryptoKey) {
        ArrayList<BaseModel> models = new ArrayList<>();
        for (BaseModelIdentifier id : ids) {
            BaseModel model = BaseModel.<BaseModel>loadById(id, db, cryptoKey);
            if (model != null) {
                models.add(trimmed(model, wantedAttrs));
            }
        }
        return models;
    }

    private static BaseModel trimmed(BaseModel model, Set<String> wantedAttrs) {
        if (wantedAttrs != null && model.mModelType == ModelType.FEELING_LOG) {
            model.trimToAttributeSet(wantedAttrs);
        }
        return model;
    }

    private static ArrayList<BaseModel> trimmed(ArrayList<BaseModel> models, Set<String> wantedAttrs) {
        for (BaseModel model : models) {
            trimmed(model, wantedAttrs);
        }
        return models;
    }

    /** One page of the types' records, newest first. */
    public static ArrayList<BaseModel> models(DB db, int limit, int offset, Set<String> wantedAttrs, String cryptoKey, List<ModelType> modelTypes) {
        return trimmed(query(db, cryptoKey, String.format(Locale.US,
                "data_type in %s ORDER BY localtime DESC, id DESC LIMIT %d OFFSET %d", typeList(modelTypes), limit, offset)), wantedAttrs);
    }

    /** One page of the types' records owned by ownerId, newest first. */
    public static ArrayList<BaseModel> models(DB db, Integer ownerId, int limit, int offset, Set<String> wantedAttrs, String cryptoKey, List<ModelType> modelTypes) {
        return trimmed(query(db, cryptoKey, String.format(Locale.US,
                "owner_id = %d and data_type in %s ORDER BY localtime DESC, id DESC LIMIT %d OFFSET %d",
                ownerId, typeList(modelTypes), limit, offset)), wantedAttrs);
    }

    /** All the types' records timed after date, newest first. */
    public static ArrayList<BaseModel> modelsAfterDate(DB db, Set<String> wantedAttrs, String cryptoKey, List<ModelType> modelTypes, Date date) {
        return modelsAfterDate(db, -1, 0, wantedAttrs, cryptoKey, modelTypes, date);
    }

    /** A page of modelsAfterDate; a negative limit means no limit. */
    public static ArrayList<BaseModel> modelsAfterDate(DB db, int limit, int offset, Set<String> wantedAttrs, String cryptoKey, List<ModelType> modelTypes, Date date) {
        return trimmed(query(db, cryptoKey, String.format(Locale.US,
                "data_type in %s and localtime > %d ORDER BY localtime DESC, id DESC LIMIT %d OFFSET %d",
                typeList(modelTypes), date.getTime(), limit, offset)), wantedAttrs);
    }

    /** The type's records on date's day, oldest first. */
    @SuppressWarnings("unchecked")
    public static <T extends BaseModel> ArrayList<T> modelsOnDate(Date date, Set<String> wantedAttrs, ModelType modelType, DB db, String cryptoKey) {
        return (ArrayList<T>) trimmed(query(db, cryptoKey, "data_type = ? and date = ? ORDER BY localtime, id",
                modelType.toString(), dayFormat().format(date)), wantedAttrs);
    }

    /** Records waiting for upload, oldest first, of the given types (all types when none given). */
    public static List<BaseModel> getUnsavedItems(Application app, ModelType... modelTypes) {
        String types = modelTypes.length == 0 ? "" : " and data_type in " + typeList(Arrays.asList(modelTypes));
        return query(app.db(), app.dbCryptoKey(), "needs_save_to_server = 1" + types + " ORDER BY created_at");
    }

    public static boolean haveUnsavedItems(Application app) {
        return intQuery(app.db(), "SELECT count(*) FROM rr_data WHERE needs_save_to_server = 1") > 0;
    }

    /** Highest stored id of the type, 0 when there is none. */
    public static int latestIdByType(DB db, ModelType modelType) {
        return intQuery(db, "SELECT max(id) FROM rr_data WHERE data_type = ?", modelType.toString());
    }

    /** A new negative id, below every stored id, for a record saved before the server has it. */
    public static int newLocalrrId(DB db) {
        return Math.min(intQuery(db, "SELECT min(id) FROM rr_data"), 0) - 1;
    }

    public static boolean hasRecordWithTypeAndId(ModelType modelType, int id, DB db) {
        return intQuery(db, "SELECT count(*) FROM rr_data WHERE data_type = ? and id = ?",
                modelType.toString(), Integer.toString(id)) > 0;
    }

    /** Whether ownerId has any log (comments, patients and deletion records aside). */
    public static boolean hasModelOwnedBy(int ownerId, DB db) {
        return intQuery(db, "SELECT count(*) FROM rr_data WHERE owner_id = ? and data_type not in " + NOT_LOGS,
                Integer.toString(ownerId)) > 0;
    }

    /** Time of the oldest log, or null when there is none. */
    public static Date firstDateLogged(DB db) {
        Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT min(localtime) FROM rr_data WHERE data_type not in " + NOT_LOGS, null);
        Date first = cursor.moveToFirst() && !cursor.isNull(0) ? new Date(cursor.getLong(0)) : null;
        cursor.close();
        return first;
    }

    public static void deleteWithId(int id, ModelType modelType, DB db) {
        db.getWritableDatabase().delete("rr_data", "data_type = ? and id = ?",
                new String[]{modelType.toString(), Integer.toString(id)});
    }

    public static void deleteWithIdentifier(BaseModelIdentifier identifier, DB db) {
        deleteWithId(identifier.rrId(), identifier.modelType(), db);
    }

    public static void deleteWithType(ModelType modelType, DB db) {
        db.getWritableDatabase().delete("rr_data", "data_type = ?", new String[]{modelType.toString()});
    }

    public static void deleteWithOwnerId(int ownerId, DB db) {
        db.getWritableDatabase().delete("rr_data", "owner_id = ?", new String[]{Integer.toString(ownerId)});
    }

    /** Everything but the linked patients' profiles, before a full resync. */
    public static void deleteAllLogData(DB db) {
        db.getWritableDatabase().delete("rr_data", "data_type != ?", new String[]{ModelType.PATIENTS.toString()});
    }

    // Saving
    // ------

    /** Writes the record, keeping its upload state. False when it could not be written. */
    public boolean saveToDB() {
        try {
            byte[] iv = new byte[12];
            sRandom.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(mCryptoKey), new GCMParameterSpec(128, iv));
            ContentValues values = new ContentValues();
            values.put("owner_id", mOwnerId);
            values.put("localtime", mLocaltime == null ? null : mLocaltime.getTime());
            values.put("date", mDate);
            values.put("associated_data_type", mAssociatedType);
            values.put("associated_id", mAssociatedId);
            values.put("needs_save_to_server", mNeedsSaveToServer ? 1 : 0);
            values.put("iv", iv);
            values.put("data", cipher.doFinal(sMapper.writeValueAsBytes(mDict)));
            // An update keeps the comment flags of a stored row.
            SQLiteDatabase db = mDb.getWritableDatabase();
            String[] key = {mModelType.toString(), Integer.toString(mRrid)};
            if (db.update("rr_data", values, "data_type = ? and id = ?", key) == 0) {
                values.put("id", mRrid);
                values.put("data_type", mModelType.intValue());
                values.put("created_at", System.currentTimeMillis());
                db.insertOrThrow("rr_data", null, values);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Saves a record the server does not have yet, for SaveToServerTask to upload. */
    public boolean saveToDBLocal() {
        mNeedsSaveToServer = true;
        return saveToDB();
    }

    public void markAsSavedToServerAndSave(DB db) {
        mDb = db;
        mNeedsSaveToServer = false;
        saveToDB();
    }

    public boolean needsSaveToServer() {
        return mNeedsSaveToServer;
    }

    /** Re-reads the stored record; a missing one leaves the model empty. */
    public void reloadData() {
        mDict = new HashMap<>();
        mLocaltime = null;
        mDate = null;
        Cursor cursor = mDb.getReadableDatabase().rawQuery(FROM_RECORD_SQL + " data_type = ? and id = ?",
                new String[]{mModelType.toString(), Integer.toString(mRrid)});
        if (cursor.moveToFirst()) {
            readRow(cursor);
        }
        cursor.close();
    }

    // Comments
    // --------

    /** Loads the comments on this record; delayed ones only when includeDelayed. */
    public void linkComments(boolean includeDelayed) {
        mComments = Comment.filterReplacedComments(
                Comment.commentsByAssociated(typeForAssociated(), mRrid, mDb, mCryptoKey, includeDelayed));
    }

    /** The linked comments, linking the shown ones on first use. */
    public ArrayList<Comment> comments() {
        if (mComments == null) {
            linkComments(false);
        }
        return mComments;
    }

    // Record fields
    // -------------

    public int rrId() {
        return mRrid;
    }

    public int ownerId() {
        return mOwnerId;
    }

    public ModelType modelType() {
        return mModelType;
    }

    public String assocType() {
        return mModelType.assocType();
    }

    /** The associated_type that comments on this record carry. */
    public String typeForAssociated() {
        return mModelType == ModelType.FEELING_LOG ? "meal" : assocType();
    }

    public BaseModelIdentifier identifier() {
        return new BaseModelIdentifier(mRrid, mModelType);
    }

    public String associatedType() {
        return mAssociatedType;
    }

    public int associatedId() {
        return mAssociatedId;
    }

    public Date localtime() {
        return mLocaltime;
    }

    /** Milliseconds of localtime. */
    public long getDate() {
        return mLocaltime.getTime();
    }

    /** Midnight starting the record's day. */
    public Date date() {
        try {
            return dayFormat().parse(mDate);
        } catch (ParseException e) {
            return mLocaltime;
        }
    }

    public String dateString() {
        return mDate;
    }

    // Attributes
    // ----------

    public HashMap<String, Object> dict() {
        return mDict;
    }

    public void bulkSetAttributes(Map<String, Object> attributes) {
        mDict.putAll(attributes);
    }

    public void bulkSetAttributes(JsonNode attributes) {
        try {
            mDict.putAll(sMapper.<HashMap<String, Object>>readValue(attributes, DICT_TYPE));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Keeps only the named keys. */
    public void trimToAttributeSet(Set<String> attributes) {
        mDict.keySet().retainAll(attributes);
    }

    public void setValue(String key, Object value) {
        mDict.put(key, value);
    }

    public Object valueForKey(String key) {
        return mDict.get(key);
    }

    public boolean hasKey(String key) {
        return mDict.containsKey(key);
    }

    public String stringValueForKey(String key, String defaultValue) {
        return new MapHelper(mDict).stringValueForKey(key, defaultValue);
    }

    public int intValueForKey(String key, int defaultValue) {
        return new MapHelper(mDict).intValueForKey(key, defaultValue);
    }

    public boolean booleanValueForKey(String key, boolean defaultValue) {
        return new MapHelper(mDict).booleanValueForKey(key, defaultValue);
    }

    public float floatValueForKey(String key, float defaultValue) {
        return new MapHelper(mDict).floatValueForKey(key, defaultValue);
    }

    public ArrayList<String> stringArrayListForKey(String key, ArrayList<String> defaultValue) {
        return new MapHelper(mDict).stringArrayListForKey(key, defaultValue);
    }

    public ArrayList<Integer> integerArrayListForKey(String key, ArrayList<Integer> defaultValue) {
        return new MapHelper(mDict).integerArrayListForKey(key, defaultValue);
    }

    public ArrayList<Object> objectArrayListForKey(String key, ArrayList<Object> defaultValue) {
        return new MapHelper(mDict).objectArrayListForKey(key, defaultValue);
    }

    // Shared by the log types
    // -----------------------

    public String thoughts() {
        return stringValueForKey("thoughts", "");
    }

    public boolean isFlagged() {
        return booleanValueForKey("flagged", false);
    }

    /** When the user logged it (logged_at_local_time), or else the event time, as yyyy-MM-dd HH:mm:ss. */
    public String loggedAtLocalTime() {
        String loggedAt = stringValueForKey("logged_at_local_time", null);
        if (loggedAt == null && mLocaltime != null) {
            loggedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(mLocaltime);
        }
        return loggedAt;
    }

    /** Whole days from the event's day to the day it was logged; 0 when the log time is unknown. */
    public int daysBetweenEventAndLog() {
        String loggedAt = loggedAtLocalTime();
        if (loggedAt == null) {
            return 0;
        }
        try {
            Date loggedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(loggedAt);
            return Days.daysBetween(new LocalDate(mLocaltime), new LocalDate(loggedDate)).getDays();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The time the logged event happened: a feeling log's meal time, else localtime. */
    public Date eventAtBestGuess(SimpleDateFormat format) {
        return this instanceof FeelingLog ? ((FeelingLog) this).mealAtBestGuess(format) : mLocaltime;
    }

    /** The stored value read as type, e.g. a list of maps as a list of objects. */
    protected static <T> T convert(Object value, TypeReference<T> type) {
        return sMapper.convertValue(value, type);
    }

    /** A bold heading over the indented lines, after a blank line; nothing when there are no lines. */
    protected static void addSection(MultilineFormatHelper format, String heading, List<String> lines) {
        if (lines.isEmpty()) {
            return;
        }
        format.addBlankLineIfNotEmpty();
        format.addBoldLine(heading);
        for (String line : lines) {
            format.addLine(line, "  ");
        }
    }

    /** A section of one line, left out when the line is empty. */
    protected static void addSection(MultilineFormatHelper format, String heading, String line) {
        addSection(format, heading, line.isEmpty() ? Collections.<String>emptyList() : Collections.singletonList(line));
    }

    public boolean allowsEdit() {
        return true;
    }

    /** Icons for a log list row: the cloud-off icon while the record awaits upload. */
    public ArrayList<Integer> logEntryIconResources() {
        ArrayList<Integer> icons = new ArrayList<>();
        if (needsSaveToServer()) {
            icons.add(R.drawable.ic_cloud_off_black_60dp);
        }
        return icons;
    }
}
