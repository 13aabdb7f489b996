/*
 * Wraps one stored feelings-log record and reads its fields through the key accessors inherited
 * from BaseModel (valueForKey, stringValueForKey, floatValueForKey, booleanValueForKey). Static
 * queries turn rows of FEELING_LOG-typed records into instances, newest localtime first; some of
 * them also trim each instance to a wanted attribute set. Most built-in feelings use up to three
 * keys, '<name>_value', '<name>_scale' and '<name>_reason'. Thin accessors pass these keys to
 * shared helpers such as answeredFeeling, hadFeeling, feelingValue and feelingReason. Display
 * methods combine the results into summary text, icon lists and titles, and custom feelings and
 * questions are parsed from JSON fields on first use and cached on the instance.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.R;
import com.teldatia.jsonmapped.CustomFeeling;
import com.teldatia.jsonmapped.CustomQuestion;
import com.teldatia.jsonmapped.SAMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.type.TypeReference;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Overrides title, formattedDetail, formattedDetailShort, isFlagged, thoughts,
 * logEntryIconResources and allowsEdit, so generic log-list code can show this record without
 * knowing its fields.
 */
public class FeelingLog extends BaseModel implements IsFormatted {

    /**
     * Builds a record from the cursor's current row by way of BaseModel. The caller positions the
     * cursor before this call and closes it afterwards, as the static queries below do.
     */
    public FeelingLog(Cursor cursor, DB db, String serverId) {
        super(cursor, db, serverId);
    }

    /**
     * Loads an existing record of the FEELING_LOG type by id through BaseModel; latestFeelingLog
     * uses this form once it has found the newest id.
     */
    public FeelingLog(DB db, String serverId, int id) {
        super(db, serverId, BaseModel.ModelType.FEELING_LOG, id, true);
    }
    
    /**
     * Creates a record for a given date id and local time, then derives mDate from that time as a
     * yyyy-MM-dd string. Using Locale.US keeps the digits and separators ASCII whatever the device
     * language, so the text stays comparable with the date strings that meals() binds.
     */
    public FeelingLog(DB db, String serverId, int id, int date_id, Date localtime) {
        super(db, serverId, ModelType.FEELING_LOG, id, date_id);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = f.format(mLocaltime);
    }

    /**
     * Maps the overall feeling text in feelings_value to a drawable id. The match is exact and
     * case-sensitive, so a stored 'good' or any unlisted label returns 0. A missing value or a
     * value that is not a String also returns 0, and logEntryIconResources treats 0 as meaning no
     * emoticon icon.
     */
    private int emoticonResource() {
        Object val = valueForKey("feelings_value");
        // Comparing getClass() with String.class rejects any other stored type before the cast, so
        // a number in this field cannot throw ClassCastException.
        if (val != null && val.getClass() == String.class) {
            String feeling = (String) val;
            if (feeling.equals("Average")) {
                return R.drawable.emote_flat;
            } else if (feeling.equals("Good")) {
                return R.drawable.emote_smile;
            } else if (feeling.equals("Down in the dumps")) {
                return R.drawable.emote_sad;
            } else if (feeling.equals("Flat")) {
                return R.drawable.emote_unhappy;
            } else if (feeling.equals("Depressed")) {
                return R.drawable.emote_crying;
            } else if (feeling.equals("Rocking the world") || feeling.equals("Overjoyed")) {
                return R.drawable.emote_very_happy;
            } else if (feeling.equals("Great")) {
                return R.drawable.emote_very_happy;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
    
    /**
     * Pages from offset 0, so this returns the newest `limit` feelings logs, each trimmed to
     * wantedAttrs.
     */
    public static ArrayList<FeelingLog> feelingLogs(DB db, int limit, Set<String> wantedAttrs, String serverId) {
        return feelingLogs(db, limit, 0, wantedAttrs, serverId);
    }
    
    /**
     * Returns the text of a '<name>_value' field and substitutes '?' whenever the lookup gives
     * null. Callers therefore never receive null, and an unset feeling shows as '?'.
     */
    private String feelingValue(String fieldKey) {
        String feelingValue = stringValueForKey(fieldKey, null);
        if (feelingValue == null) {
            feelingValue = "?";
        }
        return feelingValue;
    }
    
    /**
     * Generic form of the per-feeling *Scale getters; it gives 0 when the key has no value.
     */
    public float feelingScale(String scaleKey) {
        return floatValueForKey(scaleKey, (float) 0);
    }
    
    /**
     * Checks whether a record of the FEELING_LOG type exists for the given id by delegating to
     * BaseModel.hasRecordWithTypeAndId.
     */
    public static boolean hasMealWithId(int r_id, DB db) {
        return hasRecordWithTypeAndId(BaseModel.ModelType.FEELING_LOG, r_id, db);
    }
    
    /**
     * A feeling counts as present unless the field is null, '-' or 'No'. Any other text counts as
     * present, such as 'Yes' or a free label. The comparisons are exact, so only those spellings
     * count as absent. All the was* methods and feelingsAnsweredYes rest on this rule.
     */
    private boolean hadFeeling(String fieldKey) {
        String feeling = stringValueForKey(fieldKey, null);
        if (feeling == null || feeling.equals("-") || feeling.equals("No")) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * True only for a String value equal to one of the three tokens 'y', 'n' or 'neutral'. Null
     * and non-String values give false before any comparison.
     */
    private boolean isAnAnswer(Object value) {
        if (value == null || value.getClass() != String.class) {
            return false;
        } else {
            return value.equals("y") || value.equals("n") || value.equals("neutral");
        }
    }
    
    /**
     * Delegates to BaseModel.latestIdByType. latestFeelingLog treats a result of 0 or less as
     * meaning there is no feelings log.
     */
    public static int latestFeelingId(DB db) {
        return latestIdByType(db, BaseModel.ModelType.FEELING_LOG);
    }
    
    /**
     * Returns null when no feelings log exists, so callers must check for null. Otherwise it loads
     * the record with the latest id as a fresh instance.
     */
    public static FeelingLog latestFeelingLog(DB db, String serverId) {
        FeelingLog mostRecent = null;
        int last_feeling_id = latestFeelingId(db);
        if (last_feeling_id > 0) {
            mostRecent = new FeelingLog(db, serverId, last_feeling_id);
        }
        return mostRecent;
    }
    
    /**
     * Returns the text unchanged when the default locale's language is 'de'. Otherwise it
     * lowercases the text using the default locale's case rules.
     */
    private String lowercaseIfNotGerman(String original) {
        if (Locale.getDefault().getLanguage().equals("de")) {
            return original;
        } else {
            return original.toLowerCase();
        }
    }
    
    /**
     * Returns all feelings logs whose date column lies in the inclusive range from startDate's day
     * to endDate's day, newest localtime first. The two bounds are bound as yyyy-MM-dd strings,
     * and fixed-width text in that form sorts in the same order as the days it names, so the
     * string comparison in SQL gives a correct day range.
     */
    public static ArrayList<FeelingLog> meals(Date startDate, Date endDate, DB db, String serverId) {
        ArrayList<FeelingLog> list = new ArrayList<FeelingLog>();
        String sql = String.format(Locale.US, "%s data_type = %d and date >= ? and date <= ? ORDER BY localtime DESC", FROM_RECORD_SQL, BaseModel.ModelType.FEELING_LOG.intValue());
        // Only the day part of each bound is kept. An endDate late in the evening still includes
        // every record dated that day, and equal start and end days select exactly that one day's
        // records.
        String[] whereArgs = new String[] { new DateTime((Date) startDate).toString("yyyy-MM-dd"), new DateTime((Date) endDate).toString("yyyy-MM-dd") };

        Cursor cursor = db.getReadableDatabase().rawQuery(sql, whereArgs);
        // Each row is wrapped as a full FeelingLog; unlike feelingLogs, this query does not trim
        // attributes.
        while (cursor.moveToNext()) {
            list.add(new FeelingLog(cursor, db, serverId));
        }
        cursor.close();
        return list;
    }

    /**
     * True for a non-null string with at least one non-whitespace character; for example, '  '
     * gives false and ' a ' gives true.
     */
    private boolean notBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * Passes the raw stored value to isAnAnswer, so only the strings 'y', 'n' or 'neutral' count
     * as answered.
     */
    private boolean yndAnswered(String fieldKey) {
        return isAnAnswer(valueForKey(fieldKey));
    }

    private boolean yndNeutral(String fieldKey) {
        Object value = valueForKey(fieldKey);
        return value != null && value.getClass() == String.class && value.equals("neutral");
    }

    /**
     * True only when the stored String equals 'no' exactly.
     */
    private boolean yndNo(String fieldKey) {
        Object value = valueForKey(fieldKey);
        return value != null && value.getClass() == String.class && value.equals("no");
    }

    /**
     * True only when the stored String equals 'y' exactly; for example, 'Y' or 'yes' give false.
     */
    private boolean yndTrue(String fieldKey) {
        Object value = valueForKey(fieldKey);
        return value != null && value.getClass() == String.class && value.equals("y");
    }
    
    /**
     * Angry reason text. Through feelingReason it is '' when unset, which lets hasAngryReason call
     * trim() on it directly.
     */
    public String angryReason() {
        return feelingReason("angry_reason");
    }
    
    public float angryScale() {
        return floatValueForKey("angry_scale", (float) 0);
    }

    public String angryValue() {
        return feelingValue("angry_value");
    }
    
    /**
     * Each answered* method below passes its own '<name>_value' key to answeredFeeling and follows
     * the same '-' rule.
     */
    public boolean answeredAngry() {
        return answeredFeeling("angry_value");
    }
    
    public boolean answeredAnxious() {
        return answeredFeeling("anxious_value");
    }
    
    public boolean answeredBored() {
        return answeredFeeling("bored_value");
    }

    public boolean answeredCravings() {
        return answeredFeeling("cravings_value");
    }
    
    public boolean answeredDepressed() {
        return answeredFeeling("depressed_value");
    }
    
    public boolean answeredDespair() {
        return answeredFeeling("despair_value");
    }

    public boolean answeredDisgust() {
        return answeredFeeling("disgust_value");
    }
    
    /**
     * Only a stored "y" or "n" counts as answered.
     */
    public boolean answeredDizzyHeadache() {
        // Compared with answeredFeeling, this check is stricter: any stored text other than 'y' or
        // 'n', such as 'maybe', counts as unanswered. A missing field also counts as unanswered
        // because '-' is the default passed in.
        String value = stringValueForKey("dizzy_or_headache", "-");
        if (value.equals("y") || value.equals("n")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applies the answeredFeeling rule to energetic_value directly. Only the literal '-', which is
     * also the default passed for a missing field, counts as unanswered.
     */
    public boolean answeredEnergetic() {
        String energeticAnswer = stringValueForKey("energetic_value", "-");
        if (energeticAnswer.equals("-")) {
            return false;
        }
        return true;
    }
    
    public boolean answeredExcited() {
        return answeredFeeling("excited_value");
    }

    public boolean answeredFearful() {
        return answeredFeeling("fearful_value");
    }
    
    /**
     * Any stored value other than '-' counts as answered, including an empty string or 'No'. The
     * '-' passed as the default makes a missing field unanswered as well.
     */
    public boolean answeredFeeling(String fieldKey) {
        String feeling = stringValueForKey(fieldKey, "-");
        if (feeling.equals("-")) {
            return false;
        }
        return true;
    }

    public boolean answeredFrustrated() {
        return answeredFeeling("frustrated_value");
    }

    public boolean answeredGrateful() {
        return answeredFeeling("grateful_value");
    }

    public boolean answeredGuilt() {
        return answeredFeeling("guilt_value");
    }

    public boolean answeredHappy() {
        return answeredFeeling("happy_value");
    }
    
    public boolean answeredHopeful() {
        return answeredFeeling("hopeful_value");
    }
    
    /**
     * Answered when hoursSlept returns non-empty text. hoursSlept defaults to '', so a missing
     * field is unanswered, while a field holding only spaces counts as answered here because
     * TextUtils.isEmpty does not trim.
     */
    public boolean answeredHoursSlept() {
        return !TextUtils.isEmpty(hoursSlept());
    }

    public boolean answeredImpulsive() {
        return answeredFeeling("impulsive_value");
    }   

    public boolean answeredInPhysicalPain() {
        return answeredFeeling("physical_pain_value");
    }

    public boolean answeredIntrusiveThoughts() {
        return answeredFeeling("intrusive_thoughts_value");
    }

    public boolean answeredIrritable() {
        return answeredFeeling("irritable_value");
    }

    public boolean answeredJoy() {
        return answeredFeeling("joy_value");
    }
    
    public boolean answeredLonely() {
        return answeredFeeling("lonely_value");
    }

    public boolean answeredLoved() {
        return answeredFeeling("loved_value");
    }

    public boolean answeredMotivated() {
        return answeredFeeling("motivated_value");
    }

    public boolean answeredNumb() {
        return answeredFeeling("numb_value");
    }

    /**
     * The same '-' test as answeredFeeling, applied to the overall feeling field feelings_value.
     */
    public boolean answeredOverallFeeling() {
        String overallFeelingAnswer = stringValueForKey("feelings_value", "-");
        if (overallFeelingAnswer.equals("-")) {
            return false;
        }
        return true;
    }
    
    public boolean answeredParanoia() {
        return answeredFeeling("paranoia_value");
    }

    public boolean answeredProud() {
        return answeredFeeling("proud_value");
    }

    public boolean answeredResentment() {
        return answeredFeeling("resentment_value");
    }
    
    public boolean answeredSad() {
        return answeredFeeling("sad_value");
    }

    public boolean answeredSatisfied() {
        return answeredFeeling("satisfied_value");
    }

    public boolean answeredSelfConfidence() {
        return answeredFeeling("self_confidence_value");
    }

    public boolean answeredSelfHate() {
        return answeredFeeling("self_hate_value");
    }

    public boolean answeredShame() {
        return answeredFeeling("shame_value");
    }
    
    public boolean answeredStressed() {
        return answeredFeeling("stressed_value");
    }

    public boolean answeredTired() {
        return answeredFeeling("tired_value");
    }
    
    public boolean answeredUrges() {
        return answeredFeeling("urges_value");
    }

    public String anxiousReason() {
        return feelingReason("anxious_reason");
    }

    public float anxiousScale() {
        return floatValueForKey("anxious_scale", (float) 0);
    }

    public String anxiousValue() {
        return feelingValue("anxious_value");
    }
    
    /**
     * Returns the backlog offset in days. It is forced to 0 whenever wasBacklog is false, and that
     * includes every edited log, because wasBacklog returns false for those.
     */
    public int backLogDaysAfter() {
        if (!wasBacklog()) {
            return 0;
        }
        return intValueForKey("backlog_days_after", 0);
    }
    
    public String boredReason() {
        return feelingReason("bored_reason");
    }

    public float boredScale() {
        return floatValueForKey("bored_scale", (float) 0);
    }
    
    public String boredValue() {
        return feelingValue("bored_value");
    }
    
    public String cravingsReason() {
        return feelingReason("cravings_reason");
    }
    
    public float cravingsScale() {
        return floatValueForKey("cravings_scale", (float) 0);
    }
    
    public String cravingsValue() {
        return feelingValue("cravings_value");
    }

    public String depressedReason() {
        return feelingReason("depressed_reason");
    }

    public float depressedScale() {
        return floatValueForKey("depressed_scale", (float) 0);
    }

    public String depressedValue() {
        return feelingValue("depressed_value");
    }

    public String despairReason() {
        return feelingReason("despair_reason");
    }

    public float despairScale() {
        return floatValueForKey("despair_scale", (float) 0);
    }

    public String despairValue() {
        return feelingValue("despair_value");
    }
    
    public String disgustReason() {
        return feelingReason("disgust_reason");
    }
    
    public float disgustScale() {
        return floatValueForKey("disgust_scale", (float) 0);
    }

    public String disgustValue() {
        return feelingValue("disgust_value");
    }

    /**
     * Turns the stored 'y' or 'n' into the localised yes or no strings. Null and any other value
     * show as '-', matching the cases that answeredDizzyHeadache treats as unanswered.
     */
    public String dizzyHeadacheValue(Context context) {
        String valueInDB = stringValueForKey("dizzy_or_headache", null);
        if (valueInDB == null) {
            return "-";
        } else if (valueInDB.equals("y")) {
            return context.getString(R.string.yes);
        } else if (valueInDB.equals("n")) {
            return context.getString(R.string.no);
        } else {
            return "-";
        }
    }

    /**
     * Lists the value keys of the built-in feelings together with hours_slept, in a fixed order,
     * for callers that handle every feeling field generically.
     */
    private static final String[] allFeelingFields = new String[] { 
            "feelings_value", "energetic_value", "guilt_value", "joy_value",
            "disgust_value", "anxious_value", "sad_value", "shame_value",
            "hopeful_value", "bored_value", "tired_value", "angry_value",
            "irritable_value", "intrusive_thoughts_value", "physical_pain_value",
            "urge_to_binge_value", "urge_to_purge_value", "urge_to_restrict_value",
            "urge_to_excessively_exercise_value", "hungry_before_meal_value",
            "fullness_now_value", "lonely_value", "happy_value", "proud_value",
            "frustrated_value", "excited_value", "stressed_value", "motivated_value",
            "numb_value", "depressed_value", "grateful_value", "loved_value",
            "impulsive_value", "satisfied_value", "fearful_value", "hours_slept",
            "cravings_value", "urges_value", "self_confidence_value", "self_hate_value",
            "resentment_value", "paranoia_value", "despair_value" 
    };
    
    /**
     * Arrays.asList returns a fixed-size list backed by the static array. Calling add or remove on
     * it throws, and set would write into the array that every caller shares.
     */
    public static List<String> getAllFeelingFields() {
        return Arrays.asList(allFeelingFields);
    }

    /**
     * Returns the id of the record this log edits. It returns -1 when the log is not an edit, or
     * when an edit has no edit_of_meal_id stored.
     */
    public int editIdOfMeal() {
        if (!isEditedLog()) {
            return -1;
        } else {
            return intValueForKey("edit_of_meal_id", -1);
        }
    }

    public float energeticScale() {
        return floatValueForKey("energetic_scale", (float) 0);
    }

    public String energeticValue() {
        return feelingValue("energetic_value");
    }

    /**
     * Multiplies the stored energetic_scale by 10, so 0.65 gives 6.5. A missing value gives the
     * midpoint 5.
     */
    public float energyLevel0to10() {
        Object value = valueForKey("energetic_scale");
        if (value == null) {
            return (float) 5;
        }
        float level;
        // The exact class checks mean a value stored as an Integer, for example 1, is not
        // converted; it falls through to 5.
        if (value.getClass() == Float.class) {
            level = (Float) value;
        } else if (value.getClass() == Double.class) {
            level = ((Double) value).floatValue();
        } else {
            return (float) 5;
        }
        return level * 10;
    }

    public String excitedReason() {
        return feelingReason("excited_reason");
    }

    public float excitedScale() {
        return floatValueForKey("excited_scale", (float) 0);
    }
    
    public String excitedValue() {
        return feelingValue("excited_value");
    } 

    public String fearfulReason() {
        return feelingReason("fearful_reason");
    }

    public float fearfulScale() {
        return floatValueForKey("fearful_scale", (float) 0);
    }

    public String fearfulValue() {
        return feelingValue("fearful_value");
    }
    
    /**
     * Uses '' as the default rather than null. The has*Reason methods and hasReason depend on
     * that, because they call trim() on the result without a null check.
     */
    public String feelingReason(String fieldKey) {
        return stringValueForKey(fieldKey, "");
    }

    /**
     * Collects localised labels, in this fixed order, for each built-in feeling that hadFeeling
     * reports as present. Cravings, despair, paranoia, resentment, self-confidence, self-hate and
     * urges have was* methods but are not checked here, so they never appear in this list or in
     * logEntryFeelingSummary.
     */
    public ArrayList<String> feelingsAnsweredYes(Context context) {
        ArrayList<String> feelings = new ArrayList<String>();

        if (wasDisgust()) {
            feelings.add(context.getString(R.string.feeling_disgust));
        }
        if (wasJoy()) {
            feelings.add(context.getString(R.string.feeling_joy));
        }
        if (wasSad()) {
            feelings.add(context.getString(R.string.feeling_sad));
        }
        if (wasHopeful()) {
            feelings.add(context.getString(R.string.feeling_hopeful));
        }
        if (wasGuilt()) {
            feelings.add(context.getString(R.string.feeling_guilt));
        }
        if (wasAnxious()) {
            feelings.add(context.getString(R.string.feeling_anxious));
        }
        if (wasShame()) {
            feelings.add(context.getString(R.string.feeling_shame));
        }
        if (wasBored()) {
            feelings.add(context.getString(R.string.feeling_bored));
        }
        if (wasTired()) {
            feelings.add(context.getString(R.string.feeling_tired));
        }
        if (wasAngry()) {
            feelings.add(context.getString(R.string.feeling_angry));
        }
        if (wasIrritable()) {
            feelings.add(context.getString(R.string.feeling_irritable));
        }
        if (wasInPhysicalPain()) {
            feelings.add(context.getString(R.string.physical_pain));
        }
        if (wasIntrusiveThoughts()) {
            feelings.add(context.getString(R.string.intrusive_thoughts));
        }
        if (wasLonely()) {
            feelings.add(context.getString(R.string.feeling_lonely));
        }
        if (wasHappy()) {
            feelings.add(context.getString(R.string.feeling_happy));
        }
        if (wasProud()) {
            feelings.add(context.getString(R.string.feeling_proud));
        }
        if (wasFrustrated()) {
            feelings.add(context.getString(R.string.feeling_frustrated));
        }
        if (wasExcited()) {
            feelings.add(context.getString(R.string.feeling_excited));
        }
        if (wasStressed()) {
            feelings.add(context.getString(R.string.feeling_stressed));
        }
        if (wasMotivated()) {
            feelings.add(context.getString(R.string.feeling_motivated));
        }
        if (wasNumb()) {
            feelings.add(context.getString(R.string.feeling_numb));
        }
        if (wasDepressed()) {
            feelings.add(context.getString(R.string.feeling_depressed));
        }
        if (wasGrateful()) {
            feelings.add(context.getString(R.string.feeling_grateful));
        }
        if (wasLoved()) {
            feelings.add(context.getString(R.string.feeling_loved));
        }
        if (wasImpulsive()) {
            feelings.add(context.getString(R.string.feeling_impulsive));
        }
        if (wasSatisfied()) {
            feelings.add(context.getString(R.string.feeling_satisfied));
        }
        if (wasFearful()) {
            feelings.add(context.getString(R.string.feeling_fearful));
        }
        
        return feelings;
    }

    public float feelingsScale() {
        return floatValueForKey("feelings_scale", (float) 0);
    }

    /**
     * Returns null, so the only detail this record supplies for display is the short form below.
     */
    @Override
    public CharSequence formattedDetail(Context context) {
        return null;
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        // The short detail is the raw overall feeling text. It is '?' when the field is unset,
        // because that is the default overallFeeling passes.
        return overallFeeling();
    }

    public String frustratedReason() {
        return feelingReason("frustrated_reason");
    }

    public float frustratedScale() {
        return floatValueForKey("frustrated_scale", (float) 0);
    }

    public String frustratedValue() {
        return feelingValue("frustrated_value");
    }

    public float fullnessNowScale() {
        return floatValueForKey("hunger_now_scale", (float) 0);
    }

    public String gratefulReason() {
        return feelingReason("grateful_reason");
    }

    public float gratefulScale() {
        return floatValueForKey("grateful_scale", (float) 0);
    }

    public String gratefulValue() {
        return feelingValue("grateful_value");
    }

    public String guiltReason() {
        return feelingReason("guilt_reason");
    }

    public float guiltScale() {
        return floatValueForKey("guilt_scale", (float) 0);
    }

    public String guiltValue() {
        return feelingValue("guilt_value");
    }
    
    public String happyReason() {
        return feelingReason("happy_reason");
    }

    public float happyScale() {
        return floatValueForKey("happy_scale", (float) 0);
    }

    public String happyValue() {
        return feelingValue("happy_value");
    }

    /**
     * Each has*Reason method checks for non-whitespace text in its '<name>_reason' field through
     * the matching *Reason getter; hasReason does the same for any reason key it is given.
     */
    public boolean hasAngryReason() {
        return angryReason().trim().length() > 0;
    }

    public boolean hasAnxiousReason() {
        return anxiousReason().trim().length() > 0;
    }
    
    public boolean hasBoredReason() {
        return boredReason().trim().length() > 0;
    }

    public boolean hasCravingsReason() {
        return cravingsReason().trim().length() > 0;
    }

    public boolean hasDepressedReason() {
        return depressedReason().trim().length() > 0;
    }

    public boolean hasDespairReason() {
        return despairReason().trim().length() > 0;
    }

    public boolean hasDisgustReason() {
        return disgustReason().trim().length() > 0;
    }
    
    public boolean hasExcitedReason() {
        return excitedReason().trim().length() > 0;
    }

    public boolean hasFearfulReason() {
        return fearfulReason().trim().length() > 0;
    }

    public boolean hasFrustratedReason() {
        return frustratedReason().trim().length() > 0;
    }

    public boolean hasGratefulReason() {
        return gratefulReason().trim().length() > 0;
    }

    public boolean hasGuiltReason() {
        return guiltReason().trim().length() > 0;
    }
    
    public boolean hasHappyReason() {
        return happyReason().trim().length() > 0;
    }
    
    public boolean hasHopefulReason() {
        return hopefulReason().trim().length() > 0;
    }
    
    public boolean hasImpulsiveReason() {
        return impulsiveReason().trim().length() > 0;
    }

    public boolean hasIrritableReason() {
        return irritableReason().trim().length() > 0;
    }

    public boolean hasJoyReason() {
        return joyReason().trim().length() > 0;
    }

    public boolean hasLonelyReason() {
        return lonelyReason().trim().length() > 0;
    }

    public boolean hasLovedReason() {
        return lovedReason().trim().length() > 0;
    }

    public boolean hasMotivatedReason() {
        return motivatedReason().trim().length() > 0;
    }

    public boolean hasNumbReason() {
        return numbReason().trim().length() > 0;
    }

    public boolean hasParanoiaReason() {
        return paranoiaReason().trim().length() > 0;
    }

    public boolean hasPhysicalPainReason() {
        return physicalPainReason().trim().length() > 0;
    }

    public boolean hasProudReason() {
        return proudReason().trim().length() > 0;
    }

    public boolean hasReason(String reasonKey) {
        String reason = feelingReason(reasonKey);
        return reason.trim().length() > 0;
    }
    
    public boolean hasResentmentReason() {
        return resentmentReason().trim().length() > 0;
    }
    
    public boolean hasSadReason() {
        return sadReason().trim().length() > 0;
    }
    
    public boolean hasSatisfiedReason() {
        return satisfiedReason().trim().length() > 0;
    }

    public boolean hasSelfConfidenceReason() {
        return selfConfidenceReason().trim().length() > 0;
    }

    public boolean hasSelfHateReason() {
        return selfHateReason().trim().length() > 0;
    }
    
    public boolean hasShameReason() {
        return shameReason().trim().length() > 0;
    }
    
    public boolean hasStressedReason() {
        return stressedReason().trim().length() > 0;
    }

    /**
     * True when the thoughts field has non-whitespace text. logEntryIconResources uses it to
     * decide whether to add the thoughts icon.
     */
    public boolean hasThoughts() {
        return stringValueForKey("thoughts", "").trim().length() > 0;
    }
    
    public boolean hasTiredReason() {
        return tiredReason().trim().length() > 0;
    }

    public boolean hasUrgesReason() {
        return urgesReason().trim().length() > 0;
    }

    public float hungryBeforeMealScale() {
        return floatValueForKey("hunger_before_meal_scale", (float) 0);
    }

    public String hopefulReason() {
        return feelingReason("hopeful_reason");
    }

    public float hopefulScale() {
        return floatValueForKey("hopeful_scale", (float) 0);
    }

    public String hopefulValue() {
        return feelingValue("hopeful_value");
    }

    /**
     * Hours slept are stored as text, not as a number. The text is '' when unset, which
     * answeredHoursSlept and tiredValueWithSlept both treat as having no sleep data.
     */
    public String hoursSlept() {
        return stringValueForKey("hours_slept", "");
    }

    public String impulsiveReason() {
        return feelingReason("impulsive_reason");
    }

    public float impulsiveScale() {
        return floatValueForKey("impulsive_scale", (float) 0);
    }
    
    public String impulsiveValue() {
        return feelingValue("impulsive_value");
    }

    public float intrusiveThoughtsScale() {
        return floatValueForKey("intrusive_thoughts_scale", (float) 0);
    }

    public String intrusiveThoughtsValue() {
        return feelingValue("intrusive_thoughts_value");
    }

    public String irritableReason() {
        return feelingReason("irritable_reason");
    }

    public float irritableScale() {
        return floatValueForKey("irritable_scale", (float) 0);
    }

    public String irritableValue() {
        return feelingValue("irritable_value");
    }

    /**
     * An edited log suppresses the backlog flag in wasBacklog and lets editIdOfMeal return the
     * stored edit_of_meal_id.
     */
    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    @Override
    public boolean isFlagged() {
        return booleanValueForKey("flagged", false);
    }

    /**
     * The default of 999 keeps a missing scale above the 0.3 cutoff, so an unset overall feeling
     * is never reported as low. For example, 0.25 counts as low, while 0.3 does not.
     */
    public boolean isOverallFeelingLow() {
        return floatValueForKey("feelings_scale", (float) 999) < 0.3;
    }
    
    public String joyReason() {
        return feelingReason("joy_reason");
    }

    public float joyScale() {
        return floatValueForKey("joy_scale", (float) 0);
    }

    public String joyValue() {
        return feelingValue("joy_value");
    }

    public String location() {
        return stringValueForKey("location", "");
    }

    /**
     * Builds one comma-separated line. It starts with the overall feeling and the energetic value,
     * each skipped when it equals 'Average', then adds the labels from feelingsAnsweredYes. Unset
     * fields contribute '?'. For example, overall 'Good', energetic 'Average' and sad present give
     * 'Good, ' followed by the localised sad label.
     */
    public String logEntryFeelingSummary(Context context) {
        ArrayList<String> feelings = new ArrayList<String>();
        String overallFeeling = overallFeeling();
        if (overallFeeling != null && !overallFeeling.equals("Average")) {
            feelings.add(overallFeeling);
        }
        String energeticValue = energeticValue();
        if (energeticValue != null && !energeticValue.equals("Average")) {
            feelings.add(energeticValue);
        }
        feelings.addAll(feelingsAnsweredYes(context));
        
        // The first flag puts ', ' only between items, so one item gets no separator and an empty
        // list gives ''.
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String feeling : feelings) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(feeling);
        }
        return sb.toString();
    }

    /**
     * Icons are added in a fixed order: flag, thoughts, emoticon, backlog, edited, then the
     * cloud-off icon when needsSaveToServer is true. Each test is independent. The emoticon is
     * left out when emoticonResource returns 0, and because of wasBacklog an edited log never gets
     * the backlog icon.
     */
    @Override
    public ArrayList<Integer> logEntryIconResources() {
        ArrayList<Integer> icons = new ArrayList<Integer>();
        if (isFlagged()) {
            icons.add(R.drawable.black_flag);
        }
        if (hasThoughts()) {
            icons.add(R.drawable.log_thoughts_icon);
        }
        int emoticon = emoticonResource();
        if (emoticon != 0) {
            icons.add(emoticon);
        }
        if (wasBacklog()) {
            icons.add(R.drawable.backlog_log_icon);
        }
        if (isEditedLog()) {
            icons.add(R.drawable.edited_icon);
        }
        if (needsSaveToServer()) {
            icons.add(R.drawable.ic_cloud_off_black_60dp);
        }
        return icons;
    }

    public String lonelyReason() {
        return feelingReason("lonely_reason");
    }

    public float lonelyScale() {
        return floatValueForKey("lonely_scale", (float) 0);
    }

    public String lonelyValue() {
        return feelingValue("lonely_value");
    }
    
    public String lovedReason() {
        return feelingReason("loved_reason");
    }

    public float lovedScale() {
        return floatValueForKey("loved_scale", (float) 0);
    }

    public String lovedValue() {
        return feelingValue("loved_value");
    }

    /**
     * Parses meal_at with the format the caller supplies. It falls back to mLocaltime when the
     * value is missing, is not a String, is blank, or fails to parse. The caller's
     * SimpleDateFormat is used as it is, so its leniency and time zone settings apply.
     */
    public Date mealAtBestGuess(SimpleDateFormat f) {
        Object value = valueForKey("meal_at");
        Date bestGuess;
        String mealAt;
        if (value == null || value.getClass() != String.class) {
            bestGuess = mLocaltime;
        } else {
            mealAt = (String) value;
            // Collapses pairs of spaces before parsing. The two-space pattern has no regex
            // metacharacters, and runs are replaced without overlap, so three spaces become two
            // and a four-space run becomes two.
            mealAt = mealAt.replaceAll("  ", " ");
            if (mealAt.trim().isEmpty()) {
                bestGuess = mLocaltime;
            } else {
                try {
                    bestGuess = f.parse(mealAt);
                } catch (ParseException e) {
                    bestGuess = mLocaltime;
                }
            }
        }
        return bestGuess;
    }

    /**
     * Follows the same fallback rules as the overload above, but parses with a fixed yyyy-MM-dd
     * HH:mm:ss pattern in Locale.US. A new SimpleDateFormat is built on each call, so no instance
     * of that thread-unsafe class is shared. allowsEdit depends on this result.
     */
    public Date mealAtBestGuess() {
        Object value = valueForKey("meal_at");
        String mealAt;
        if (value == null || value.getClass() != String.class) {
            return mLocaltime;
        } else {
            mealAt = (String)value;
            mealAt = mealAt.replaceAll("  ", " ");
            if (mealAt.trim().isEmpty()) {
                return mLocaltime;
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                Date bestGuessMealAt;
                try {
                    bestGuessMealAt = format.parse(mealAt);
                    if (bestGuessMealAt == null) {                        
                        return mLocaltime;
                    }
                    return bestGuessMealAt;
                } catch (ParseException e) {
                    return mLocaltime;
                }
            }
        }
    }

    /**
     * Uses the same localised feelings-log label that title returns.
     */
    public String mealName(Context context) {
        return context.getString(R.string.feelings_log);
    }

    public String motivatedReason() {
        return feelingReason("motivated_reason");
    }

    public float motivatedScale() {
        return floatValueForKey("motivated_scale", (float) 0);
    }

    public String motivatedValue() {
        return feelingValue("motivated_value");
    }
    
    public String numbReason() {
        return feelingReason("numb_reason");
    }

    public float numbScale() {
        return floatValueForKey("numb_scale", (float) 0);
    }

    public String numbValue() {
        return feelingValue("numb_value");
    }

    /**
     * Returns the raw overall feeling with '?' as the default. logEntryFeelingSummary,
     * formattedDetailShort and answeredOverallFeeling read the same feelings_value field, the last
     * with a different default.
     */
    public String overallFeeling() {
        String feelingValue = stringValueForKey("feelings_value", "?");
        return feelingValue;
    }

    /**
     * Uses the same scaling as energyLevel0to10, applied to feelings_scale. For example, 0.4 gives
     * 4.0, while a missing value or a type other than Float or Double gives 5.
     */
    public float overallFeeling0to10() {
        Object value = valueForKey("feelings_scale");
        if (value == null) {
            return (float) 5;
        }
        float level;
        if (value.getClass() == Float.class) {
            level = (Float) value;
        } else if (value.getClass() == Double.class) {
            level = ((Double) value).floatValue();
        } else {
            return (float) 5;
        }
        return level * 10;
    }       

    public String paranoiaReason() {
        return feelingReason("paranoia_reason");
    }

    public float paranoiaScale() {
        return floatValueForKey("paranoia_scale", (float) 0);
    }

    public String paranoiaValue() {
        return feelingValue("paranoia_value");
    }

    public String physicalPainReason() {
        return feelingReason("physical_pain_reason");
    }

    public float physicalPainScale() {
        return floatValueForKey("physical_pain_scale", (float) 0);
    }

    public String physicalPainValue() {
        return feelingValue("physical_pain_value");
    }
    
    public String proudReason() {
        return feelingReason("proud_reason");
    }

    public float proudScale() {
        return floatValueForKey("proud_scale", (float) 0);
    }

    public String  proudValue() {
        return feelingValue("proud_value");
    }

    public String resentmentReason() {
        return feelingReason("resentment_reason");
    }

    public float resentmentScale() {
        return floatValueForKey("resentment_scale", (float) 0);
    }

    public String resentmentValue() {
        return feelingValue("resentment_value");
    }

    public String sadReason() {
        return feelingReason("sad_reason");
    }

    public float sadScale() {
        return floatValueForKey("sad_scale", (float) 0);
    }

    public String sadValue() {
        return feelingValue("sad_value");
    }

    public String satisfiedReason() {
        return feelingReason("satisfied_reason");
    }

    public float satisfiedScale() {
        return floatValueForKey("satisfied_scale", (float) 0);
    }

    public String satisfiedValue() {
        return feelingValue("satisfied_value");
    }

    public String selfConfidenceReason() {
        return feelingReason("self_confidence_reason");
    }

    public float selfConfidenceScale() {
        return floatValueForKey("self_confidence_scale", (float) 0);
    }

    public String selfConfidenceValue() {
        return feelingValue("self_confidence_value");
    }

    public String selfHateReason() {
        return feelingReason("self_hate_reason");
    }

    public float selfHateScale() {
        return floatValueForKey("self_hate_scale", (float) 0);
    }

    public String selfHateValue() {
        return feelingValue("self_hate_value");
    }

    /**
     * Writes through BaseModel.setValue. isFlagged reads the same 'flagged' key with false as its
     * default, and logEntryIconResources shows the flag icon from that value.
     */
    public void setFlagged(boolean isFlagged) {
        setValue("flagged", isFlagged);
    }

    public String shameReason() {
        return feelingReason("shame_reason");
    }
    
    public float shameScale() {
        return floatValueForKey("shame_scale", (float) 0);
    }

    public String shameValue() {
        return feelingValue("shame_value");
    }
    
    public String stressedReason() {
        return feelingReason("stressed_reason");
    }

    public float stressedScale() {
        return floatValueForKey("stressed_scale", (float) 0);
    }

    public String stressedValue() {
        return feelingValue("stressed_value");
    }

    @Override
    public String thoughts() {
        return stringValueForKey("thoughts", "");
    }

    public String tiredReason() {
        return feelingReason("tired_reason");
    }

    public float tiredScale() {
        return floatValueForKey("tired_scale", (float) 0);
    }

    public String tiredValue() {
        return feelingValue("tired_value");
    }

    /**
     * Fills the localised s_s_hours_sleep pattern with the tired value and the hours slept, but
     * only when both are non-blank. Otherwise it returns the tired value alone; when tired_value
     * is unset, that value is '?' from feelingValue. String.format here uses the default locale.
     */
    public String tiredValueWithSlept(Context context) {
        String feelingVal = tiredValue();
        String sleptVal = hoursSlept();
        if (feelingVal == null || sleptVal == null || feelingVal.trim().isEmpty() || sleptVal.trim().isEmpty()) {
            return feelingVal;
        } else {
            return String.format(context.getString(R.string.s_s_hours_sleep), feelingVal, sleptVal);
        }
    }

    public float urgeToBingeScale() {
        return floatValueForKey("urge_to_binge_scale", (float) 0);
    }
    
    public float urgeToExcessivelyExerciseScale() {
        return floatValueForKey("urge_to_excessively_exercise_scale", (float) 0);
    }
    
    public float urgeToPurgeScale() {
        return floatValueForKey("urge_to_purge_scale", (float) 0);
    }

    public float urgeToRestrictScale() {
        return floatValueForKey("urge_to_restrict_scale", (float) 0);
    }

    public String urgesReason() {
        return feelingReason("urges_reason");
    }

    public float urgesScale() {
        return floatValueForKey("urges_scale", (float) 0);
    }

    public String urgesValue() {
        return feelingValue("urges_value");
    }
    
    /**
     * Each was* method below passes its '<name>_value' key to hadFeeling, so null, '-' and 'No'
     * mean absent.
     */
    public boolean wasAngry() {
        return hadFeeling("angry_value");
    }
    
    public boolean wasAnxious() {
        return hadFeeling("anxious_value");
    }
    
    /**
     * Edited logs never report as backlog, whatever was_backlog holds. That in turn zeroes
     * backLogDaysAfter and removes the backlog icon.
     */
    public boolean wasBacklog() {
        if (isEditedLog()) {
            return false;
        }
        return booleanValueForKey("was_backlog", false);
    }

    public boolean wasBored() {
        return hadFeeling("bored_value");
    }
    
    public boolean wasCravings() {
        return hadFeeling("cravings_value");
    }

    public boolean wasDepressed() {
        return hadFeeling("depressed_value");
    }
    
    public boolean wasDespair() {
        return hadFeeling("despair_value");
    }
    
    public boolean wasDisgust() {
        return hadFeeling("disgust_value");
    }

    /**
     * Only the exact string 'y' counts as true. The '' default makes a missing field false, and so
     * does 'n'.
     */
    public boolean wasDizzyHeadache() {
        String value = stringValueForKey("dizzy_or_headache", "");
        if (value.equals("y")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean wasExcited() {
        return hadFeeling("excited_value");
    }

    public boolean wasFearful() {
        return hadFeeling("fearful_value");
    }

    public boolean wasFrustrated() {
        return hadFeeling("frustrated_value");
    }

    public boolean wasGrateful() {
        return hadFeeling("grateful_value");
    }


    public boolean wasGuilt() {
        return hadFeeling("guilt_value");
    }
    
    public boolean wasHappy() {
        return hadFeeling("happy_value");
    }

    public boolean wasHopeful() {
        return hadFeeling("hopeful_value");
    }

    public boolean wasImpulsive() {
        return hadFeeling("impulsive_value");
    }

    public boolean wasInPhysicalPain() {
        return hadFeeling("physical_pain_value");
    }

    public boolean wasIntrusiveThoughts() {
        return hadFeeling("intrusive_thoughts_value");
    }

    public boolean wasIrritable() {
        return hadFeeling("irritable_value");
    }

    public boolean wasJoy() {
        return hadFeeling("joy_value");
    }
    
    public boolean wasLonely() {
        return hadFeeling("lonely_value");
    }

    public boolean wasLoved() {
        return hadFeeling("loved_value");
    }

    public boolean wasMotivated() {
        return hadFeeling("motivated_value");
    }

    public boolean wasNumb() {
        return hadFeeling("numb_value");
    }

    public boolean wasParanoia() {
        return hadFeeling("paranoia_value");
    }

    public boolean wasProud() {
        return hadFeeling("proud_value");
    }

    public boolean wasResentment() {
        return hadFeeling("resentment_value");
    }

    public boolean wasSad() {
        return hadFeeling("sad_value");
    }

    public boolean wasSatisfied() {
        return hadFeeling("satisfied_value");
    }

    public boolean wasSelfConfidence() {
        return hadFeeling("self_confidence_value");
    }

    public boolean wasSelfHate() {
        return hadFeeling("self_hate_value");
    }

    public boolean wasShame() {
        return hadFeeling("shame_value");
    }
    
    public boolean wasStressed() {
        return hadFeeling("stressed_value");
    }

    public boolean wasTired() {
        return hadFeeling("tired_value");
    }

    public boolean wasUrges() {
        return hadFeeling("urges_value");
    }

    /**
     * Returns up to limit feelings logs after skipping offset rows, newest localtime first. limit
     * and offset are formatted into the SQL as integers, and every record is passed to
     * trimToAttributeSet without a null check on wantedAttrs.
     */
    public static ArrayList<FeelingLog> feelingLogs(DB db, int limit, int offset, Set<String> wantedAttrs, String serverId) {
        ArrayList<FeelingLog> list = new ArrayList<FeelingLog>();
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC LIMIT %d OFFSET %d", FROM_RECORD_SQL, BaseModel.ModelType.FEELING_LOG.intValue(), limit, offset);

        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            FeelingLog rec = new FeelingLog(cursor, db, serverId);
            rec.trimToAttributeSet(wantedAttrs);
            list.add(rec);
        }
        cursor.close();
        return list;
    }

    /**
     * Selects the records whose ids are in the list; the ids are joined into the SQL text, so [3,
     * 7] becomes 'id in (3,7)'. An empty list gives 'in ()', which SQLite evaluates as matching no
     * rows. Rows still come back newest localtime first, not in the order of the list.
     */
    public static ArrayList<FeelingLog> feelingLogs(ArrayList<Integer> ids, Set<String> wantedAttrs, DB db, String serverId) {
        ArrayList<FeelingLog> list = new ArrayList<FeelingLog>();
        String sql = String.format(Locale.US, "%s data_type = %d and id in (%s) ORDER BY localtime DESC", FROM_RECORD_SQL, BaseModel.ModelType.FEELING_LOG.intValue(), TextUtils.join(",", ids));

        Cursor cursor = db.getReadableDatabase().rawQuery(sql, new String[0]);
        while (cursor.moveToNext()) {
            FeelingLog rec = new FeelingLog(cursor, db, serverId);
            // a null attribute set keeps every attribute
            if (wantedAttrs != null) {
                rec.trimToAttributeSet(wantedAttrs);
            }
            list.add(rec);
        }
        cursor.close();
        return list;
    }

    /**
     * Runs the same query as the (db, limit, offset, wantedAttrs, serverId) overload, but offset
     * comes before limit in the parameter list, so swapping the two arguments changes the page
     * returned.
     */
    public static ArrayList<FeelingLog> feelingLogs(int offset, int limit, DB db, Set<String> wantedAttrs, String serverId) {
        ArrayList<FeelingLog> list = new ArrayList<FeelingLog>();
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC LIMIT %d OFFSET %d", FROM_RECORD_SQL, BaseModel.ModelType.FEELING_LOG.intValue(), limit, offset);

        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            FeelingLog rec = new FeelingLog(cursor, db, serverId);
            rec.trimToAttributeSet(wantedAttrs);
            list.add(rec);
        }
        cursor.close();
        return list;
    }

    /**
     * The localised feelings-log label is returned for every record, whatever its content.
     */
    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.feelings_log);
    }
    
    /**
     * Parses custom_feelings_json on the first call. loadCustomFeelings fills the name list and
     * the map together, so calling either getter fills the cache for the other.
     */
    public List<String> getCustomFeelingNames() {
        if (cachedCustomFeelingNames == null) {
            loadCustomFeelings();
        }
        return cachedCustomFeelingNames;
    }
    
    public Map<String, CustomFeeling> getCustomFeelingsMap() {
        if (cachedCustomFeelingsMap == null) {
            loadCustomFeelings();
        }
        return cachedCustomFeelingsMap;
    }
    
    /**
     * Parses custom_questions_json once and then serves the cached list. Changes made to that
     * field on this instance afterwards are not seen.
     */
    public List<CustomQuestion> getCustomQuestions() {
        if (cachedCustomQuestions == null) {
            loadCustomQuestions();
        }
        return cachedCustomQuestions;
    }
    
    /**
     * Checks only whether the JSON text is non-blank and does not parse it, so a stored '[]' still
     * counts as having custom questions.
     */
    public boolean hasCustomQuestions() {
        String questionsJSON = stringValueForKey("custom_questions_json", "");
        if (questionsJSON.trim().length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * These caches are filled on demand, and null means the field has not been loaded yet. The
     * getters above test for null before loading.
     */
    private List<CustomQuestion> cachedCustomQuestions;
    private List<String> cachedCustomFeelingNames;
    private Map<String, CustomFeeling> cachedCustomFeelingsMap;
    
    /**
     * A missing JSON field gives empty collections, and a null parse result leaves them empty too.
     * The list keeps names in JSON order. A repeated name appears twice in the list, but the map
     * keeps only its last CustomFeeling.
     */
    private void loadCustomFeelings() {
        List<CustomFeeling> customFeelings = null; 
        String customFeelingsJSON = stringValueForKey("custom_feelings_json", null);
        if (customFeelingsJSON == null) {
            customFeelings = new ArrayList<CustomFeeling>();
        } else {
            // The anonymous TypeReference subclass passes the full generic type
            // List<CustomFeeling> to Jackson, which erasure would otherwise reduce to a plain
            // List.
            customFeelings = (List<CustomFeeling>) new SAMapper<>().fromJSON(customFeelingsJSON, new TypeReference<List<CustomFeeling>>() {});
        }
        cachedCustomFeelingNames = new ArrayList<String>();
        cachedCustomFeelingsMap = new HashMap<String, CustomFeeling>();
        if (customFeelings == null) {
            return;
        }
        for (CustomFeeling customFeeling : customFeelings) {
            cachedCustomFeelingNames.add(customFeeling.name);
            cachedCustomFeelingsMap.put(customFeeling.name, customFeeling);
        }
    }
    
    /**
     * Unlike loadCustomFeelings, a null parse result is stored as it is. getCustomQuestions then
     * returns null and parses the JSON again on its next call.
     */
    private void loadCustomQuestions() {
        String customQuestionsJSON = stringValueForKey("custom_questions_json", null);
        if (customQuestionsJSON == null) {
            cachedCustomQuestions = new ArrayList<CustomQuestion>();
        } else {
            // The TypeReference again keeps the element type, so Jackson builds CustomQuestion
            // objects rather than generic maps.
            cachedCustomQuestions = (List<CustomQuestion>) new SAMapper<>().fromJSON(customQuestionsJSON, new TypeReference<List<CustomQuestion>>() {});
        }
    }
    
    /**
     * Counts whole calendar days between the meal's best-guess time and now, with both truncated
     * to local midnight. Editing is allowed while that count is below 8: a log from 7 days ago is
     * editable, one from 8 days ago is not, and a future time gives a negative count, which is
     * also allowed.
     */
    @Override
    public boolean allowsEdit() {
        int daysAfterCurrent = Days.daysBetween(new DateTime(mealAtBestGuess()).toDateMidnight(), new DateTime().toDateMidnight()).getDays();
        if (daysAfterCurrent < 8) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fixed answers that mark every FeelingLog as a feelings-only log and never as a
     * behaviors-only log, whatever its fields contain.
     */
    public boolean isFeelingOnlyLog() {
        return true;
    }

    public boolean isBehaviorsOnlyLog() {
        return false;
    }
}
