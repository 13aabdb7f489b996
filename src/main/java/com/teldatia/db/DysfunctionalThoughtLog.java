/*
 * Wraps one thought-record entry stored under the DYSFUNCTIONAL_THOUGHT_LOG model type. Typed
 * getters read its stored answers, each with a default. Each answered companion treats that
 * default (an empty string, an empty list or -1) as unanswered. formattedDetail builds the full
 * text with MultilineFormatHelper in a fixed section order and adds the two belief ratings only
 * when they are answered. formattedDetailShort keeps just the situation and the alternate
 * thoughts.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.triggered.ModelFeeling;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

/**
 * Thought record: the situation, the automatic thought and the belief in it, the feelings, the
 * thinking distortions spotted and the alternate thoughts with the belief in them.
 */
public class DysfunctionalThoughtLog extends BaseModel implements IsFormatted {
    /**
     * Creates a new entry for an owner. The date string is derived from localtime as yyyy-MM-dd
     * with Locale.US, so its digits do not depend on the device language. SimpleDateFormat formats
     * in the default time zone.
     */
    public DysfunctionalThoughtLog(DB db, String cryptoKey, int id, int ownerId, Date localtime) {
        super(db, cryptoKey, ModelType.DYSFUNCTIONAL_THOUGHT_LOG, id, ownerId);
        mLocaltime = localtime;
        mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(localtime);
    }

    /**
     * Rebuilds a stored entry from its id alone; latestDysfunctionalThoughtLog uses this
     * constructor.
     */
    public DysfunctionalThoughtLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.DYSFUNCTIONAL_THOUGHT_LOG, id, true);
    }

    public DysfunctionalThoughtLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public static int latestDysfunctionalThoughtLogId(DB db) {
        return latestIdByType(db, ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
    }

    /** Null when there is none. */
    public static DysfunctionalThoughtLog latestDysfunctionalThoughtLog(DB db, String cryptoKey) {
        // Any id of zero or below is taken to mean no stored entry, so callers must handle a null
        // result.
        int id = latestDysfunctionalThoughtLogId(db);
        return id > 0 ? new DysfunctionalThoughtLog(db, cryptoKey, id) : null;
    }

    public String situation() { return stringValueForKey("situation", ""); }
    public boolean answeredSituation() { return !situation().isEmpty(); }

    public String automaticThought() { return stringValueForKey("automatic_thought", ""); }
    public boolean answeredAutomaticThought() { return !automaticThought().isEmpty(); }

    public String alternateThoughts() { return stringValueForKey("alternate_thoughts", ""); }
    public boolean answeredAlternateThoughts() { return !alternateThoughts().isEmpty(); }

    /** -1 when unanswered. */
    public int beliefInAutomaticThought0to10() { return intValueForKey("belief_in_automatic_thought_0_to_10", -1); }
    /**
     * The -1 default lets a stored 0 count as a real answer; only negative values read as
     * unanswered.
     */
    public boolean answeredBeliefInAutomaticThought() { return beliefInAutomaticThought0to10() >= 0; }

    public int beliefInRationalThoughts0to10() { return intValueForKey("belief_in_rational_thoughts_0_to_10", -1); }
    public boolean answeredBeliefInRationalThoughts() { return beliefInRationalThoughts0to10() >= 0; }

    public ArrayList<String> distortions() { return stringArrayListForKey("distortions", new ArrayList<String>()); }
    public boolean answeredDistortions() { return !distortions().isEmpty(); }

    public ArrayList<ModelFeeling> feelings() {
        // Feelings are stored as generic objects and converted into ModelFeeling through Jackson.
        // The anonymous TypeReference subclass keeps the element type available at runtime.
        return convert(objectArrayListForKey("feelings", new ArrayList<Object>()), new TypeReference<ArrayList<ModelFeeling>>() {});
    }
    /**
     * Converts the whole list just to test whether it is empty.
     */
    public boolean answeredFeelings() { return !feelings().isEmpty(); }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.dysfunctional_thought_log);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        addSection(format, context.getString(R.string.situation_upper), situation());
        addSection(format, "Automatic thought", automaticThought());
        // The rating is shown through the num_out_of_10 string, so a stored 7 is filled into that
        // template as 7.
        if (answeredBeliefInAutomaticThought()) {
            addSection(format, "Belief in the automatic thought", context.getString(R.string.num_out_of_10, beliefInAutomaticThought0to10()));
        }
        // Each feeling becomes "displayName (tickName)"; displayName A with tickName B gives "A
        // (B)".
        ArrayList<String> feelings = new ArrayList<>();
        for (ModelFeeling feeling : feelings()) {
            feelings.add(String.format("%s (%s)", feeling.displayName, feeling.tickName));
        }
        addSection(format, context.getString(R.string.feelings), feelings);
        addSection(format, "Distortions", distortions());
        addSection(format, "Alternate thoughts", alternateThoughts());
        if (answeredBeliefInRationalThoughts()) {
            addSection(format, "Belief in the alternate thoughts", context.getString(R.string.num_out_of_10, beliefInRationalThoughts0to10()));
        }
        return format.build();
    }

    /** The situation and the alternate thoughts. */
    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        addSection(format, context.getString(R.string.situation_upper), situation());
        addSection(format, "Alternate thoughts", alternateThoughts());
        return format.build();
    }
}
