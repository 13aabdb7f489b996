/*
 * Lets the user tick feelings from a fixed list and rate each one, then returns the choice as
 * JSON. onCreate reads the current selection from the model_feelings_json extra and builds the
 * feeling definitions. It then creates one CustomFeelingSectionView per definition and pre-fills
 * those whose id matches a selected feeling. The definitions list and the views list are filled in
 * the same order, and done relies on that positional pairing to turn each checked view back into a
 * ModelFeeling. Both the Done button and the back key finish with RESULT_OK and the rebuilt JSON.
 */
package com.teldatia.triggered;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.customfeeling.CustomFeelingSectionView;
import com.teldatia.databinding.ActivityFeelingsSelectorBinding;
import com.teldatia.jsonmapped.CustomFeeling;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class FeelingsSelector extends RRNoDrawActivity {

    /**
     * Each array goes through localize into addFeelingDef, which reads positions 0 to 4 as tick1
     * to tick5, so every array needs at least five entries.
     */
    private static Integer[] tickValuesGuilt = {R.string.guilt_tick_value_barely, R.string.guilt_tick_value_somewhat, R.string.guilt_tick_value_moderate,
    R.string.guilt_tick_value_very, R.string.guilt_tick_value_unbearable};
    private static Integer[] tickValuesDisgust = {R.string.disgust_tick_value_very_mild, R.string.disgust_tick_value_slight, R.string.disgust_tick_value_moderate,
            R.string.disgust_tick_value_very, R.string.disgust_tick_value_extreme};
    private static Integer[] tickValuesAnxious = {R.string.anxious_tick_value_very_mild, R.string.anxious_tick_value_slight, R.string.anxious_tick_value_moderate,
            R.string.anxious_tick_value_very, R.string.anxious_tick_value_extreme};
    private static Integer[] tickValuesSad = {R.string.sad_tick_value_a_little, R.string.sad_tick_value_somewhat, R.string.sad_tick_value_moderate,
            R.string.sad_tick_value_blue, R.string.sad_tick_value_depressed};
    private static Integer[] tickValuesShame = {R.string.shame_tick_value_a_little, R.string.shame_tick_value_slight, R.string.shame_tick_value_moderate,
            R.string.shame_tick_value_very, R.string.shame_tick_value_extreme};
    private static Integer[] tickValuesBored = {R.string.bored_tick_value_a_little, R.string.bored_tick_value_slight, R.string.bored_tick_value_moderate,
            R.string.bored_tick_value_very, R.string.bored_tick_value_unbearable};
    private static Integer[] tickValuesTired = {R.string.tired_tick_value_a_little, R.string.tired_tick_value_slight, R.string.tired_tick_value_weary,
            R.string.tired_tick_value_very_worn_down, R.string.tired_tick_value_unbearably_exhausted};
    private static Integer[] tickValuesPhysicalPain = {R.string.physicalpain_tick_value_subtle, R.string.physicalpain_tick_value_mild, R.string.physicalpain_tick_value_moderate,
            R.string.physicalpain_tick_value_severe, R.string.physicalpain_tick_value_worst_possible};
    private static Integer[] tickValuesAngry = {R.string.angry_tick_value_mild_tension, R.string.angry_tick_value_simmering, R.string.angry_tick_value_moderate,
            R.string.angry_tick_value_very, R.string.angry_tick_value_explosive};
    private static Integer[] tickValuesIrritable = {R.string.irritable_tick_value_slightly_ruffled, R.string.irritable_tick_value_bothered, R.string.irritable_tick_value_annoyed,
            R.string.irritable_tick_value_hyper_irritated, R.string.irritable_tick_value_snapping_at_everything};
    private static Integer[] tickValuesIntrusiveThoughts = {R.string.intrusivethoughts_tick_value_very_rarely, R.string.intrusivethoughts_tick_value_distracting, R.string.intrusivethoughts_tick_value_regularly,
            R.string.intrusivethoughts_tick_value_high_frequency, R.string.intrusivethoughts_tick_value_paralyzing};
    private static Integer[] tickValuesLonely = {R.string.tick_value_lonely_1, R.string.tick_value_lonely_2, R.string.tick_value_lonely_3, R.string.tick_value_lonely_4, R.string.tick_value_lonely_5};
    private static Integer[] tickValuesFrustrated = {R.string.tick_value_frustrated_1, R.string.tick_value_frustrated_2, R.string.tick_value_frustrated_3,
            R.string.tick_value_frustrated_4, R.string.tick_value_frustrated_5};
    private static Integer[] tickValuesStressed = {R.string.tick_value_stressed_1, R.string.tick_value_stressed_2, R.string.tick_value_stressed_3,
            R.string.tick_value_stressed_4, R.string.tick_value_stressed_5};
    private static Integer[] tickValuesNumb = {R.string.tick_value_numb_1, R.string.tick_value_numb_2, R.string.tick_value_numb_3,
            R.string.tick_value_numb_4, R.string.tick_value_numb_5};
    private static Integer[] tickValuesDepressed = {R.string.tick_value_depressed_1, R.string.tick_value_depressed_2, R.string.tick_value_depressed_3,
            R.string.tick_value_depressed_4, R.string.tick_value_depressed_5};
    private static Integer[] tickValuesGrateful = {R.string.tick_value_grateful_1, R.string.tick_value_grateful_2, R.string.tick_value_grateful_3,
            R.string.tick_value_grateful_4, R.string.tick_value_grateful_5};
    private static Integer[] tickValuesImpulsive = {R.string.tick_value_impulsive_1, R.string.tick_value_impulsive_2, R.string.tick_value_impulsive_3,
            R.string.tick_value_impulsive_4, R.string.tick_value_impulsive_5};
    private static Integer[] tickValuesFearful = {R.string.tick_value_fearful_1, R.string.tick_value_fearful_2, R.string.tick_value_fearful_3,
            R.string.tick_value_fearful_4, R.string.tick_value_fearful_5};

    private ActivityFeelingsSelectorBinding binding;
    /**
     * Filled in the same order as mFeelingsDefinitions; view i always shows definition i.
     */
    private ArrayList<CustomFeelingSectionView> mFeelingViews = new ArrayList<>();
    /**
     * Null until setupFeelingDefinitions runs in onCreate, so addFeelingDef must not be called
     * before that.
     */
    private ArrayList<CustomFeelingDefinition> mFeelingsDefinitions;

    /**
     * Walks the views with a running index into mFeelingsDefinitions to recover each checked
     * view's id and name. Unchecked views are left out. For example, if only the fourth view (sad)
     * is checked, the result is one ModelFeeling with theId "sad". Incoming feelings whose id
     * matched no definition were never shown, so they are dropped here.
     */
    private void done() {
        ArrayList<ModelFeeling> modelFeelings = new ArrayList<>();
        int index = 0;
        for (CustomFeelingSectionView cfs : mFeelingViews) {
            if (cfs.isChecked()) {
                ModelFeeling mf = new ModelFeeling();
                mf.theId = mFeelingsDefinitions.get(index).id;
                mf.displayName = mFeelingsDefinitions.get(index).name;
                mf.value = cfs.getScale();
                mf.tickName = cfs.getValue();
                modelFeelings.add(mf);
            }
            // Incremented for every view, checked or not, to keep the positional pairing with the
            // definitions.
            index++;
        }

        Intent i = new Intent();
        // Returned under the same key the screen reads on creation, so the result can be passed
        // straight back in to reopen it.
        i.putExtra("model_feelings_json", new SAMapper<ArrayList<ModelFeeling>>().toJSON(modelFeelings));
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Stores the icon as its full resource name from getResourceName instead of the int id. Copies
     * the first five localized ticks into tick1 to tick5; a list with fewer than five throws
     * IndexOutOfBoundsException.
     */
    void addFeelingDef(String id, String name, int iconResId, ArrayList<String> ticks) {
        CustomFeelingDefinition fd = new CustomFeelingDefinition();
        fd.id = id;
        fd.name = name;
        fd.iconResourceName = getResources().getResourceName(iconResId);
        fd.tick1 = ticks.get(0);
        fd.tick2 = ticks.get(1);
        fd.tick3 = ticks.get(2);
        fd.tick4 = ticks.get(3);
        fd.tick5 = ticks.get(4);
        mFeelingsDefinitions.add(fd);
    }

    /**
     * Resolves each string resource id in the current locale, keeping the array's order so tick
     * positions stay aligned.
     */
    ArrayList<String> localize(Integer[] ticks) {
        ArrayList<String> locTicks = new ArrayList<>();
        for(int i = 0; i < ticks.length; i++) {
            locTicks.add(getString(ticks[i]));
        }
        return locTicks;
    }

    /**
     * Required extra holding the JSON array of already-selected feelings; an empty array leaves
     * every section without a pre-filled value.
     */
    @InjectExtra("model_feelings_json") protected String modelFeelingsJSON;
    /**
     * Optional; when present it replaces the default feelings title set just before.
     */
    @InjectExtra(optional = true, value = "override_title") protected String overrideTitle;

    /**
     * Back is handled like Done: the screen still returns RESULT_OK with the current selection
     * instead of cancelling.
     */
    @Override
    public void onBackPressed() {
        done();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFeelingsSelectorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.feelings));
        if (overrideTitle != null) {
            resetTitle(overrideTitle);
        }

        // Parsed before the sections are built so each can be pre-filled in the loop below.
        ArrayList<ModelFeeling> selectedFeelings = new SAMapper<ArrayList<ModelFeeling>>().fromJSON(modelFeelingsJSON, new TypeReference<ArrayList<ModelFeeling>>() {});

        // Must run before the loop below, which iterates the definitions this creates.
        setupFeelingDefinitions();

        for (CustomFeelingDefinition fd : mFeelingsDefinitions) {
            CustomFeelingSectionView cfs = new CustomFeelingSectionView(this);
            cfs.setCustomFeelingDefn(fd);
            // Because of the break, only the first selected feeling with a matching id is applied.
            // Each incoming entry needs a non-null theId, since equals is called on it.
            for (ModelFeeling mf : selectedFeelings) {
                if (mf.theId.equals(fd.id)) {
                    // Maps the stored record back onto the view: value becomes scale and tickName
                    // becomes value, the reverse of what done reads through getScale and getValue.
                    CustomFeeling f = new CustomFeeling();
                    f.name = mf.displayName;
                    f.scale = mf.value;
                    f.value = mf.tickName;
                    cfs.setCustomFeeling(f);
                    break;
                }
            }
            // Added to the list and the container in definition order, which done depends on.
            mFeelingViews.add(cfs);
            binding.feelingsContainer.addView(cfs);
        }

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });
    }

    /**
     * Starts a new list, so calling this again does not duplicate entries. The 19 calls fix both
     * the on-screen order and the positions done uses, so reordering or inserting a line changes
     * which definition each view index maps to. Each id string is what gets written to, and
     * matched in, the JSON.
     */
    void setupFeelingDefinitions() {
        mFeelingsDefinitions = new ArrayList<>();
        addFeelingDef("guilt", getString(R.string.guilt), R.drawable.ic_feeling_emote_guilt, localize(tickValuesGuilt));
        addFeelingDef("disgust", getString(R.string.disgust), R.drawable.ic_feeling_emote_disgust, localize(tickValuesDisgust));
        addFeelingDef("anxious", getString(R.string.anxious), R.drawable.ic_feeling_emote_anxious, localize(tickValuesAnxious));
        addFeelingDef("sad", getString(R.string.sad), R.drawable.ic_feeling_emote_sad, localize(tickValuesSad));
        addFeelingDef("shame", getString(R.string.shame), R.drawable.ic_feeling_emote_shame, localize(tickValuesShame));
        addFeelingDef("bored", getString(R.string.bored), R.drawable.ic_feeling_emote_bored, localize(tickValuesBored));
        addFeelingDef("tired", getString(R.string.tired), R.drawable.ic_feeling_emote_tired, localize(tickValuesTired));
        addFeelingDef("physical_pain", getString(R.string.physical_pain), R.drawable.ic_feeling_emote_physical_pain, localize(tickValuesPhysicalPain));
        addFeelingDef("angry", getString(R.string.angry), R.drawable.ic_feeling_emote_angry, localize(tickValuesAngry));
        addFeelingDef("irritable", getString(R.string.irritable), R.drawable.ic_feeling_emote_irritable, localize(tickValuesIrritable));
        addFeelingDef("intrusive_thoughts", getString(R.string.intrusive_thoughts), R.drawable.ic_feeling_emote_intrusive_thoughts, localize(tickValuesIntrusiveThoughts));
        addFeelingDef("lonely", getString(R.string.lonely), R.drawable.ic_feeling_emote_lonely, localize(tickValuesLonely));
        addFeelingDef("frustrated", getString(R.string.frustrated), R.drawable.ic_feeling_emote_frustrated, localize(tickValuesFrustrated));
        addFeelingDef("stressed", getString(R.string.stressed), R.drawable.ic_feeling_emote_stressed, localize(tickValuesStressed));
        addFeelingDef("numb", getString(R.string.numb), R.drawable.ic_feeling_emote_numb, localize(tickValuesNumb));
        addFeelingDef("depressed", getString(R.string.depressed), R.drawable.ic_feeling_emote_depressed, localize(tickValuesDepressed));
        addFeelingDef("grateful", getString(R.string.grateful), R.drawable.ic_feeling_emote_grateful, localize(tickValuesGrateful));
        addFeelingDef("impulsive", getString(R.string.impulsive), R.drawable.ic_feeling_emote_impulsive, localize(tickValuesImpulsive));
        addFeelingDef("fearful", getString(R.string.fearful), R.drawable.ic_feeling_emote_fearful, localize(tickValuesFearful));

    }
}
