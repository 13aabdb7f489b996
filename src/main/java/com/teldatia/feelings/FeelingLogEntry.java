/*
 * Builds, prefills and submits a feeling log. onCreate loads the log being edited, if any, then
 * fills mFeelings with the built-in feelings the preferences switch on and a row for every custom
 * feeling definition, and adds a label and text box per custom question, prefilling each from the
 * edited log. FeelingsAdapter shows the rows and hands the feelings and notes text back to submit.
 * submit flattens them into one ObjectNode of server keys, saves it as a local FeelingLog and
 * starts an upload pass. saved then closes the screen, and for an edit it first waits for a
 * supporter sync.
 */
package com.teldatia.feelings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.customfeeling.CustomFeelingManager;
import com.teldatia.customquestions.CustomQuestionManager;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.FeelingLog;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.CustomFeeling;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.jsonmapped.CustomQuestion;
import com.teldatia.jsonmapped.CustomQuestionDefinition;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.logs.SaveToServerTask;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.network.NetworkConnectedJobService;
import com.teldatia.sahttp.SimpleSyncDelegate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The feeling log form: the overall feeling, each feeling section switched on in the log settings
 * and each custom feeling, then the custom questions and notes. A submit saves the log locally
 * and uploads it through SaveToServerTask (submit_meal_log). An "editIdentifier" extra edits that
 * log, whose result code is then the id of the saved log.
 */
public class FeelingLogEntry extends RRNoDrawActivity {

    /**
     * Set only when editing; onCreate loads its log into mForEdit.
     */
    protected @InjectExtra(optional = true, value = "editIdentifier") BaseModelIdentifier editIdentifier;
    /**
     * Time for a new log. It is ignored when editing, and the current time is used when neither is
     * set.
     */
    protected @InjectExtra(optional = true, value = "entryDate") Date entryDate;

    /**
     * Rows in form order: built-in feelings in FeelingType order, then custom feelings. The
     * adapter gets this same list.
     */
    private final ArrayList<Feeling> mFeelings = new ArrayList<>();
    /**
     * Parallel to mQuestions: the box at index i holds the answer to question i, which submit
     * relies on when pairing them.
     */
    private final ArrayList<EditText> mQuestionEdits = new ArrayList<>();
    private List<CustomQuestionDefinition> mQuestions;
    /**
     * Null for a new log. When set, onCreate prefills from it and submit sends the edit keys.
     */
    private FeelingLog mForEdit;

    /**
     * A feeling from a CustomFeelingDefinition; its scale is stored as the tick index.
     */
    static class Custom extends Feeling {
        final CustomFeelingDefinition defn;
        private final int mIcon;

        Custom(Context context, CustomFeelingDefinition defn) {
            this.defn = defn;
            // The stored name is fully qualified, as AddCustomFeelingFragment writes it.
            mIcon = defn.iconResourceName == null ? 0
                    : context.getResources().getIdentifier(defn.iconResourceName, "drawable", null);
            // The reason box follows the definition. The selection starts at tick 2, the middle of
            // the five, until a logged value replaces it.
            this.hasReason = defn.enableReason;
            this.selectedTickIndex = 2;
        }

        @Override
        public int getIcon() {
            return mIcon;
        }

        @Override
        public String getName(Context context) {
            return defn.name;
        }

        @Override
        public ArrayList<String> getTickNames(Context context) {
            // Always five labels, lowest first, so tick indexes 0 to 4 are valid. A null tick in
            // the definition becomes a null label.
            return new ArrayList<>(Arrays.asList(defn.tick1, defn.tick2, defn.tick3, defn.tick4, defn.tick5));
        }

        @Override
        public boolean isCustom() {
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeling_log_entry);
        setupActivity(getString(R.string.feeling_log));

        // Loaded before any rows are built, because which feelings appear and their values depend
        // on the edited log.
        if (editIdentifier != null) {
            mForEdit = BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
        }
        SharedPreferences conf = app.conf();
        for (FeelingType type : FeelingType.values()) {
            // A feeling already answered in the edited log is shown even when its section is
            // switched off, so editing keeps its value.
            boolean answered = mForEdit != null && mForEdit.answeredFeeling(type.field + "_value");
            // ENERGETIC has no ticks of its own, so the form leaves it out.
            if (type == FeelingType.OVERALL || answered || (type != FeelingType.ENERGETIC
                    && conf.getBoolean("full_form_enable_" + type.section + "Section", false))) {
                // The reason box follows the section's ReasonSection preference. The third
                // argument is true for OVERALL and for answered feelings.
                StandardFeeling feeling = new StandardFeeling(type,
                        conf.getBoolean("full_form_enable_" + type.section + "ReasonSection", false),
                        type == FeelingType.OVERALL || answered);
                if (answered) {
                    // indexOf returns -1 when the stored label matches no current tick label, and
                    // max clamps that to the lowest tick. For example, a stored "Good" for OVERALL
                    // gives index 4.
                    feeling.selectedTickIndex = Math.max(0, feeling.getTickNames(this)
                            .indexOf(mForEdit.stringValueForKey(type.field + "_value", null)));
                    // TIRED keeps hours slept in the reason slot, read from its own value rather
                    // than a _reason key.
                    feeling.reason = type == FeelingType.TIRED ? mForEdit.hoursSlept()
                            : mForEdit.feelingReason(type.field + "_reason");
                }
                mFeelings.add(feeling);
            }
        }
        // Every definition gets a row whether or not the edited log has it; only logged ones are
        // preselected and filled in.
        for (CustomFeelingDefinition defn : new CustomFeelingManager(conf).getCustomFeelingDefns()) {
            Custom feeling = new Custom(this, defn);
            // Looked up by name, so a logged feeling is found only while its definition keeps the
            // same name.
            CustomFeeling logged = mForEdit == null ? null : mForEdit.getCustomFeelingsMap().get(defn.name);
            if (logged != null) {
                feeling.isSelected = true;
                // The scale was stored as the tick index, so casting it back restores the
                // selection; for example, 3.0 becomes tick 3.
                feeling.selectedTickIndex = (int) logged.scale;
                feeling.reason = logged.reason;
            }
            mFeelings.add(feeling);
        }

        ViewGroup questions = findViewById(R.id.custom_questions);
        mQuestions = new CustomQuestionManager(conf).getCustomQuestionDefns();
        // Each question adds a label and a text box to the container. If the edited log answers
        // the same question more than once, the last match wins.
        for (CustomQuestionDefinition question : mQuestions) {
            TextView label = new TextView(this);
            label.setText(question.name);
            EditText answer = new EditText(this);
            if (mForEdit != null) {
                for (CustomQuestion answered : mForEdit.getCustomQuestions()) {
                    if (question.name.equals(answered.question)) {
                        answer.setText(answered.value);
                    }
                }
            }
            questions.addView(label);
            questions.addView(answer);
            mQuestionEdits.add(answer);
        }

        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Notes from the edited log prefill the notes box. The adapter calls back with the final
        // rows and text.
        list.setAdapter(new FeelingsAdapter(this, mFeelings, mForEdit == null ? null : mForEdit.thoughts(),
                new FeelingsAdapter.OnSubmitListener() {
                    @Override
                    public void onSubmit(ArrayList<Feeling> feelings, String thoughts) {
                        submit(feelings, thoughts);
                    }
                }));
    }

    private void submit(ArrayList<Feeling> feelings, String thoughts) {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        // An edit keeps the original log time. Otherwise the passed date is used, or else the
        // current time.
        Date when = mForEdit != null ? mForEdit.mealAtBestGuess() : entryDate != null ? entryDate : new Date();
        // Locale.US keeps the digits and format fixed whatever the device locale is.
        params.put("meal_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(when));
        if (mForEdit != null) {
            // Ties the new record to the server id of the log being edited.
            params.put("edit_of_meal_id", mForEdit.rrId());
            params.put("is_edited_log", true);
        }
        ArrayList<CustomFeeling> customFeelings = new ArrayList<>();
        // Custom feelings are gathered into a single JSON array, while each built-in feeling
        // becomes flat keys named after its field.
        for (Feeling feeling : feelings) {
            ArrayList<String> ticks = feeling.getTickNames(this);
            if (feeling.isCustom()) {
                CustomFeeling custom = new CustomFeeling();
                custom.name = feeling.getName(this);
                custom.scale = feeling.selectedTickIndex;
                // get throws if the index is outside the definition's five ticks.
                custom.value = ticks.get(feeling.selectedTickIndex);
                // The reason is dropped for definitions without a reason box, even if text is
                // present.
                custom.reason = feeling.hasReason ? feeling.reason : null;
                customFeelings.add(custom);
                continue;
            }
            FeelingType type = ((StandardFeeling) feeling).feelingType;
            // The label is stored, not the index, which is why onCreate maps it back with indexOf.
            // For the scale, OVERALL's seven ticks at "Average" (index 3) give 3/6 = 0.5, and a
            // five-tick feeling at index 3 gives 3/4 = 0.75.
            params.put(type.field + "_value", ticks.get(feeling.selectedTickIndex));
            // From 0 for the lowest tick to 1 for the highest.
            params.put(type.field + "_scale", (double) feeling.selectedTickIndex / (ticks.size() - 1));
            // Empty reasons are not sent at all, and TIRED's goes under hours_slept.
            if (feeling.hasReason && !TextUtils.isEmpty(feeling.reason)) {
                params.put(type == FeelingType.TIRED ? "hours_slept" : type.field + "_reason", feeling.reason);
            }
        }
        params.put("custom_feelings_json", new SAMapper<ArrayList<CustomFeeling>>().toJSON(customFeelings));
        ArrayList<CustomQuestion> answers = new ArrayList<>();
        // Every question is sent, including empty answers, each paired by index with its box.
        for (int i = 0; i < mQuestions.size(); i++) {
            CustomQuestion answer = new CustomQuestion();
            answer.question = mQuestions.get(i).name;
            answer.value = mQuestionEdits.get(i).getText().toString().trim();
            answers.add(answer);
        }
        params.put("custom_questions_json", new SAMapper<ArrayList<CustomQuestion>>().toJSON(answers));
        // Blank or whitespace-only notes are left out.
        if (thoughts != null && thoughts.trim().length() > 0) {
            params.put("thoughts", thoughts.trim());
        }

        Integer supporterId = new SupporterAndPatientHelper(this).getSupporterId();
        // The params are also embedded as their own JSON text, taken before this key is added, so
        // it holds every key set above.
        params.put("body_string", params.toString());
        // A fresh local id is used, and -1 is passed when no supporter id is known.
        FeelingLog log = new FeelingLog(app.db(), app.dbCryptoKey(), BaseModel.newLocalrrId(app.db()),
                supporterId == null ? -1 : supporterId, when);
        log.bulkSetAttributes(params);
        // If the local save fails, nothing is uploaded and the screen stays open.
        if (!log.saveToDBLocal()) {
            return;
        }
        // The upload starts only once the log is stored locally.
        app.listenForNetworkConnect();
        NetworkConnectedJobService.saveToServer(app, new SaveToServerTask.onTaskCompleteListener() {
            @Override
            public void taskCompleted() {
                // Only taskCompleted closes the screen; needsRerun leaves it open.
                saved();
            }

            @Override
            public void needsRerun() {
            }
        });
    }

    /**
     * After the upload pass: an edit waits for the sync that brings the saved log back.
     */
    private void saved() {
        // Any log still unsent after the pass, this one or an older one, triggers the offline
        // notice. The screen closes either way.
        if (BaseModel.haveUnsavedItems(app)) {
            Toast.makeText(this, R.string.offline_log_upload_later, Toast.LENGTH_LONG).show();
        }
        // A new log closes at once, with no sync.
        if (mForEdit == null) {
            finish();
            transitionPopVertical();
            return;
        }
        // The result is set only after the sync finishes, whether or not it succeeded, so
        // latestFeelingId is read afterwards.
        app.syncSupporterWithServer(new SimpleSyncDelegate() {
            @Override
            public void supporterSyncFinished(boolean success, int syncType) {
                // The result code is the latest feeling log id, not RESULT_OK.
                setResult(FeelingLog.latestFeelingId(app.db()));
                finish();
                transitionPopVertical();
            }
        });
    }
}
