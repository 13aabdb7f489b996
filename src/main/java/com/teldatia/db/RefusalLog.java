/*
 * Holds one refusal log record of type REFUSAL_LOG and exposes each questionnaire field with an
 * answered check beside it. Text and list fields count as answered when non-empty, and ratings
 * when not below zero, since unanswered reads as -1. The reward flag counts as answered only when
 * a real Boolean is stored, so a stored false is still an answer. formattedDetail walks these
 * checks in a fixed order to build labelled sections, while formattedDetailShort keeps only
 * who-with and difficulty.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * A time the user refused an offer to use: who with, where, doing what, the feelings in and after
 * the moment, what they said and drew strength from, how hard it was and how proud they are.
 */
public class RefusalLog extends BaseModel implements IsFormatted {
    public RefusalLog(DB db, String cryptoKey, int id, int ownerId, Date localtime) {
        super(db, cryptoKey, ModelType.REFUSAL_LOG, id, ownerId);
        mLocaltime = localtime;
        mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(localtime);
    }

    public RefusalLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.REFUSAL_LOG, id, true);
    }

    public RefusalLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    /** Null when there is none. */
    public static RefusalLog latestRefusalLog(DB db, String cryptoKey) {
        // Ids of zero or below are treated as absent, so the caller gets null rather than a record
        // built on an unusable id.
        int id = latestIdByType(db, ModelType.REFUSAL_LOG);
        return id > 0 ? new RefusalLog(db, cryptoKey, id) : null;
    }

    /** Entries with "name" and, for a known relationship, "relationship". */
    @SuppressWarnings("unchecked")
    public ArrayList<Map<String, Object>> whoWithMulti() {
        ArrayList<Map<String, Object>> whoWith = new ArrayList<>();
        // Entries that are not maps are skipped rather than failing the cast, so a mixed list
        // still yields its map entries; the unchecked cast assumes string keys, and values stay
        // plain Objects.
        for (Object entry : objectArrayListForKey("who_with_multi", new ArrayList<Object>())) {
            if (entry instanceof Map) {
                whoWith.add((Map<String, Object>) entry);
            }
        }
        return whoWith;
    }
    public boolean answeredWhoWithMulti() { return !whoWithMulti().isEmpty(); }

    public String location() { return stringValueForKey("location", ""); }
    public boolean answeredLocation() { return !location().isEmpty(); }

    public String activity() { return stringValueForKey("activity", ""); }
    public boolean answeredActivity() { return !activity().isEmpty(); }

    public ArrayList<String> inMomentFeelings() { return stringArrayListForKey("in_moment_feelings", new ArrayList<String>()); }
    public boolean answeredInMomentFeelings() { return !inMomentFeelings().isEmpty(); }

    public ArrayList<String> afterMomentFeelings() { return stringArrayListForKey("after_moment_feelings", new ArrayList<String>()); }
    public boolean answeredAfterMomentFeelings() { return !afterMomentFeelings().isEmpty(); }

    public ArrayList<String> drewStrengthFrom() { return stringArrayListForKey("drew_strength_from", new ArrayList<String>()); }
    public boolean answeredDrewStrengthFrom() { return !drewStrengthFrom().isEmpty(); }

    public ArrayList<String> verbalRefusalLanguage() { return stringArrayListForKey("verbal_refusal_language", new ArrayList<String>()); }
    public boolean answeredVerbalRefusalLanguage() { return !verbalRefusalLanguage().isEmpty(); }

    /** -1 when unanswered. */
    public int howHardToRefuse1to10() { return intValueForKey("how_hard_to_refuse_1_to_10", -1); }
    /**
     * Any value from 0 up counts as answered; only the -1 default reads as unanswered.
     */
    public boolean answeredHowHardToRefuse1to10() { return howHardToRefuse1to10() >= 0; }

    /**
     * Uses the same -1 default as the difficulty rating, so a stored 0 is a real answer and shows.
     */
    public int howProud0to10() { return intValueForKey("how_proud_0_to_10", -1); }
    public boolean answeredHowProud0to10() { return howProud0to10() >= 0; }

    public boolean didRewardSelf() { return booleanValueForKey("did_reward_self", false); }
    /**
     * Tests the raw value's type instead of calling didRewardSelf, because that getter returns
     * false both for a stored false and for a missing key.
     */
    public boolean answeredDidRewardSelf() { return valueForKey("did_reward_self") instanceof Boolean; }

    /**
     * Used only after a yes; an empty value leaves the yes without a suffix.
     */
    public String howRewardSelf() { return stringValueForKey("how_rewarded_self", ""); }

    public String notesAndThoughts() { return stringValueForKey("notes_and_thoughts", ""); }
    public boolean answeredNotesAndThoughts() { return !notesAndThoughts().isEmpty(); }

    /** "name (relationship)", or the name alone; entries without a name are left out. */
    private ArrayList<String> whoWithLines() {
        ArrayList<String> lines = new ArrayList<>();
        for (Map<String, Object> who : whoWithMulti()) {
            // A name with a null relationship falls to the name-only branch. For example, name "N"
            // with relationship "R" gives "N (R)", and an entry with no name adds nothing.
            if (who.get("name") != null && who.get("relationship") != null) {
                lines.add(String.format("%s (%s)", who.get("name"), who.get("relationship")));
            } else if (who.get("name") != null) {
                lines.add(who.get("name").toString());
            }
        }
        return lines;
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.refusal_log);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        // Sections appear in this order. Several labels are literal strings rather than resources,
        // so they do not change with the app's language.
        addSection(format, context.getString(R.string.who_with), whoWithLines());
        addSection(format, context.getString(R.string.location), location());
        addSection(format, context.getString(R.string.label_activity), activity());
        addSection(format, "Feelings in the moment", inMomentFeelings());
        addSection(format, "Feelings after the moment", afterMomentFeelings());
        addSection(format, "What I said", verbalRefusalLanguage());
        addSection(format, "Drew strength from", drewStrengthFrom());
        // Each rating is guarded by its answered check so -1 never shows; a rating of 7 is passed
        // as num_out_of_10's format argument.
        if (answeredHowHardToRefuse1to10()) {
            addSection(format, "How hard it was to refuse", context.getString(R.string.num_out_of_10, howHardToRefuse1to10()));
        }
        if (answeredHowProud0to10()) {
            addSection(format, "How proud I am", context.getString(R.string.num_out_of_10, howProud0to10()));
        }
        // The line appears only when a Boolean is stored. A yes with how_rewarded_self "a walk"
        // reads the yes string followed by ": a walk", and a no ignores any reward text.
        if (answeredDidRewardSelf()) {
            addSection(format, "Rewarded myself", didRewardSelf()
                    ? context.getString(R.string.yes) + (howRewardSelf().isEmpty() ? "" : ": " + howRewardSelf())
                    : context.getString(R.string.no));
        }
        addSection(format, context.getString(R.string.notes), notesAndThoughts());
        return format.build();
    }

    /** Who with, and how hard it was. */
    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        addSection(format, context.getString(R.string.who_with), whoWithLines());
        // Same guard as the full detail, so an unanswered difficulty leaves only the who-with
        // section.
        if (answeredHowHardToRefuse1to10()) {
            addSection(format, "How hard it was to refuse", context.getString(R.string.num_out_of_10, howHardToRefuse1to10()));
        }
        return format.build();
    }
}
