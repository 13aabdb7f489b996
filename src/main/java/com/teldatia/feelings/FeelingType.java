/*
 * Defines the built-in feelings as constants, each with a preference section, a storage field, a
 * name, an icon and its tick labels, lowest first. Labels come either as fixed strings or as
 * string resources. Which of the two arrays is set depends on which constructor the constant's
 * varargs match, and getTickNames and getTickCount read whichever one is present. section builds
 * preference keys and field builds stored value keys.
 */
package com.teldatia.feelings;

import android.content.Context;

import com.teldatia.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The built-in feelings, in the form's order. OVERALL and ENERGETIC keep English tick names, since
 * FeelingLog matches the stored overall and energetic values as English text ("Average" is the
 * neutral one). The others take their names, icons and ticks from FeelingsSelector's. Each is
 * switched on by "full_form_enable_" + section + "Section" and stored as field + "_value".
 */
public enum FeelingType {
    /**
     * Seven ticks, so its scale steps by 1/6 and "Average" is index 3. Icon 0 means no icon.
     */
    OVERALL("feeling", "feelings", R.string.feeling_overall, 0, "Depressed", "Down in the dumps", "Flat", "Average",
            "Good", "Great", "Rocking the world"),
    /**
     * Five ticks, with "Average" in the middle at index 2.
     */
    ENERGETIC("energetic", "energetic", R.string.feeling_energetic, 0, "Exhausted", "Sluggish", "Average", "Energetic",
            "Full of energy"),
    /**
     * Constants given resource ids use int varargs and so take the second constructor.
     */
    GUILT("guilt", "guilt", R.string.guilt, R.drawable.ic_feeling_emote_guilt,
            R.string.guilt_tick_value_barely, R.string.guilt_tick_value_somewhat, R.string.guilt_tick_value_moderate,
            R.string.guilt_tick_value_very, R.string.guilt_tick_value_unbearable),
    DISGUST("disgust", "disgust", R.string.disgust, R.drawable.ic_feeling_emote_disgust,
            R.string.disgust_tick_value_very_mild, R.string.disgust_tick_value_slight, R.string.disgust_tick_value_moderate,
            R.string.disgust_tick_value_very, R.string.disgust_tick_value_extreme),
    ANXIOUS("anxious", "anxious", R.string.anxious, R.drawable.ic_feeling_emote_anxious,
            R.string.anxious_tick_value_very_mild, R.string.anxious_tick_value_slight, R.string.anxious_tick_value_moderate,
            R.string.anxious_tick_value_very, R.string.anxious_tick_value_extreme),
    SAD("sad", "sad", R.string.sad, R.drawable.ic_feeling_emote_sad,
            R.string.sad_tick_value_a_little, R.string.sad_tick_value_somewhat, R.string.sad_tick_value_moderate,
            R.string.sad_tick_value_blue, R.string.sad_tick_value_depressed),
    SHAME("shame", "shame", R.string.shame, R.drawable.ic_feeling_emote_shame,
            R.string.shame_tick_value_a_little, R.string.shame_tick_value_slight, R.string.shame_tick_value_moderate,
            R.string.shame_tick_value_very, R.string.shame_tick_value_extreme),
    BORED("bored", "bored", R.string.bored, R.drawable.ic_feeling_emote_bored,
            R.string.bored_tick_value_a_little, R.string.bored_tick_value_slight, R.string.bored_tick_value_moderate,
            R.string.bored_tick_value_very, R.string.bored_tick_value_unbearable),
    TIRED("tired", "tired", R.string.feeling_tired, R.drawable.ic_feeling_emote_tired,
            R.string.tired_tick_value_a_little, R.string.tired_tick_value_slight,
            R.string.tired_tick_value_weary, R.string.tired_tick_value_very_worn_down,
            R.string.tired_tick_value_unbearably_exhausted),
    /**
     * section and field differ here: preference keys use physicalPain, while stored keys use
     * physical_pain.
     */
    PHYSICAL_PAIN("physicalPain", "physical_pain", R.string.physical_pain, R.drawable.ic_feeling_emote_physical_pain,
            R.string.physicalpain_tick_value_subtle, R.string.physicalpain_tick_value_mild, R.string.physicalpain_tick_value_moderate,
            R.string.physicalpain_tick_value_severe, R.string.physicalpain_tick_value_worst_possible),
    ANGRY("angry", "angry", R.string.angry, R.drawable.ic_feeling_emote_angry,
            R.string.angry_tick_value_mild_tension, R.string.angry_tick_value_simmering, R.string.angry_tick_value_moderate,
            R.string.angry_tick_value_very, R.string.angry_tick_value_explosive),
    IRRITABLE("irritable", "irritable", R.string.irritable, R.drawable.ic_feeling_emote_irritable,
            R.string.irritable_tick_value_slightly_ruffled, R.string.irritable_tick_value_bothered, R.string.irritable_tick_value_annoyed,
            R.string.irritable_tick_value_hyper_irritated, R.string.irritable_tick_value_snapping_at_everything),
    /**
     * Like PHYSICAL_PAIN, preference keys use intrusiveThoughts and stored keys use
     * intrusive_thoughts.
     */
    INTRUSIVE_THOUGHTS("intrusiveThoughts", "intrusive_thoughts", R.string.intrusive_thoughts, R.drawable.ic_feeling_emote_intrusive_thoughts,
            R.string.intrusivethoughts_tick_value_very_rarely, R.string.intrusivethoughts_tick_value_distracting, R.string.intrusivethoughts_tick_value_regularly,
            R.string.intrusivethoughts_tick_value_high_frequency, R.string.intrusivethoughts_tick_value_paralyzing),
    LONELY("lonely", "lonely", R.string.lonely, R.drawable.ic_feeling_emote_lonely, R.string.tick_value_lonely_1,
            R.string.tick_value_lonely_2, R.string.tick_value_lonely_3, R.string.tick_value_lonely_4, R.string.tick_value_lonely_5),
    FRUSTRATED("frustrated", "frustrated", R.string.frustrated, R.drawable.ic_feeling_emote_frustrated, R.string.tick_value_frustrated_1,
            R.string.tick_value_frustrated_2, R.string.tick_value_frustrated_3, R.string.tick_value_frustrated_4, R.string.tick_value_frustrated_5),
    STRESSED("stressed", "stressed", R.string.stressed, R.drawable.ic_feeling_emote_stressed, R.string.tick_value_stressed_1,
            R.string.tick_value_stressed_2, R.string.tick_value_stressed_3, R.string.tick_value_stressed_4, R.string.tick_value_stressed_5),
    NUMB("numb", "numb", R.string.numb, R.drawable.ic_feeling_emote_numb, R.string.tick_value_numb_1,
            R.string.tick_value_numb_2, R.string.tick_value_numb_3, R.string.tick_value_numb_4, R.string.tick_value_numb_5),
    DEPRESSED("depressed", "depressed", R.string.depressed, R.drawable.ic_feeling_emote_depressed, R.string.tick_value_depressed_1,
            R.string.tick_value_depressed_2, R.string.tick_value_depressed_3, R.string.tick_value_depressed_4, R.string.tick_value_depressed_5),
    GRATEFUL("grateful", "grateful", R.string.grateful, R.drawable.ic_feeling_emote_grateful, R.string.tick_value_grateful_1,
            R.string.tick_value_grateful_2, R.string.tick_value_grateful_3, R.string.tick_value_grateful_4, R.string.tick_value_grateful_5),
    IMPULSIVE("impulsive", "impulsive", R.string.impulsive, R.drawable.ic_feeling_emote_impulsive, R.string.tick_value_impulsive_1,
            R.string.tick_value_impulsive_2, R.string.tick_value_impulsive_3, R.string.tick_value_impulsive_4, R.string.tick_value_impulsive_5),
    FEARFUL("fearful", "fearful", R.string.fearful, R.drawable.ic_feeling_emote_fearful, R.string.tick_value_fearful_1,
            R.string.tick_value_fearful_2, R.string.tick_value_fearful_3, R.string.tick_value_fearful_4, R.string.tick_value_fearful_5);

    /**
     * Goes between "full_form_enable_" and "Section" or "ReasonSection" to build the preference
     * keys the form reads.
     */
    public final String section;
    /**
     * Prefix of the stored keys field + "_value", "_scale" and "_reason".
     */
    public final String field;
    private final int mNameResId;
    private final int mDrawableResId;
    /**
     * Set only for constants given literal labels, otherwise null; exactly one of the two arrays
     * is non-null.
     */
    private final String[] mTickNames;
    /**
     * Set only for constants given resource ids, otherwise null.
     */
    private final int[] mTickResIds;

    /**
     * Picked for String varargs. Its labels are fixed text and do not change with the locale.
     */
    FeelingType(String section, String field, int nameResId, int drawableResId, String... tickNames) {
        this.section = section;
        this.field = field;
        mNameResId = nameResId;
        mDrawableResId = drawableResId;
        mTickNames = tickNames;
        mTickResIds = null;
    }

    /**
     * Picked for int varargs. Its labels are resolved through the Context on each call, so they
     * follow the current locale.
     */
    FeelingType(String section, String field, int nameResId, int drawableResId, int... tickResIds) {
        this.section = section;
        this.field = field;
        mNameResId = nameResId;
        mDrawableResId = drawableResId;
        mTickNames = null;
        mTickResIds = tickResIds;
    }

    /**
     * 0 for the required feelings, whose rows show no icon.
     */
    public int getDrawableResId() {
        return mDrawableResId;
    }

    public String getName(Context context) {
        return context.getString(mNameResId);
    }

    /**
     * Needs no Context, since only the array length is read.
     */
    public int getTickCount() {
        return mTickNames != null ? mTickNames.length : mTickResIds.length;
    }

    /**
     * Lowest first.
     */
    public ArrayList<String> getTickNames(Context context) {
        // Returns a new list on every call, so callers can change it without touching the
        // constant.
        if (mTickNames != null) {
            return new ArrayList<>(Arrays.asList(mTickNames));
        }
        ArrayList<String> tickNames = new ArrayList<>();
        // Resolved in declaration order, which keeps the labels lowest first.
        for (int tickResId : mTickResIds) {
            tickNames.add(context.getString(tickResId));
        }
        return tickNames;
    }
}
