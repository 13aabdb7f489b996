/*
 * Lets the user choose one of the server's program templates, adjust which goals and skills of
 * each module are checked, and post the result. onCreate wires the buttons and the list, then
 * getTemplates loads mTemplates. Only after that load succeeds is the program button enabled and,
 * in edit mode, the stored review applied by open. pick and tune pass JSON to child activities,
 * and onActivityResult writes what they return back into mTemplate, which refresh then redraws.
 * done gathers the checked names across all modules, posts them and, on success, writes the review
 * to the local database before finishing.
 */
package com.teldatia.programgoalsskills;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.GoalSetReview;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.ProgramModule;
import com.teldatia.jsonmapped.ProgramTemplate;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.programgoalsskills.manage.PickFromProgramTemplates;
import com.teldatia.programgoalsskills.manage.ProgramTuneModule;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Reviews the program goals: the user picks one of the server's program templates, tunes the goals
 * and skills of its modules, and Done saves the choice as a goal set review. Started with
 * "editIdentifier" (a review's edit button) it opens that review and saves over it. The result code
 * is the saved review's id.
 */
public class ProgramGoalsReview extends RRNoDrawActivity {
    /**
     * Request codes that tell the two child results apart in onActivityResult.
     */
    private static final int PICK_REQUEST_CODE = 1;
    private static final int TUNE_REQUEST_CODE = 2;

    /**
     * Null for a new review. When set, its rrId is used to load the review, is sent with the save,
     * and picks the local record that gets overwritten.
     */
    @InjectExtra(optional = true, value = "editIdentifier")
    protected BaseModelIdentifier editIdentifier;

    /**
     * Jackson shape of the get_program_templates reply. Its list becomes mTemplates and feeds both
     * the picker and open.
     */
    public static class TemplatesResponse {
        @JsonProperty("program_templates")
        public ArrayList<ProgramTemplate> programTemplates;
    }

    /**
     * Jackson shape of the add_goal_set_review reply. The id names the local record of a new
     * review and is always the activity's result code.
     */
    public static class SaveResponse {
        @JsonProperty("goal_set_review_id")
        public int goalSetReviewId;
    }

    /**
     * Null until the template request succeeds; pick and open read it, so the program button is
     * enabled only after it is set.
     */
    private ArrayList<ProgramTemplate> mTemplates;
    /**
     * Null until open or a pick sets it; done refuses to save while it is null. It points at an
     * element of mTemplates, not a copy, so checked flags changed here also change that element
     * and go into the picker's JSON.
     */
    private ProgramTemplate mTemplate;
    /**
     * Which module is out with the tune screen. List rows follow mTemplate.modules in order, so
     * the row position is also the module index.
     */
    private int mTunedModule;
    private ListView mListView;
    private View mThrobber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.program_goals_review);
        setupActivity(getString(R.string.goals));
        mListView = findViewById(R.id.listView);
        mThrobber = findViewById(R.id.throbber);
        findViewById(R.id.programButton).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pick();
            }
        });
        findViewById(R.id.doneButton).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tune(position);
            }
        });
        // Nothing can be picked or saved before this load finishes.
        getTemplates();
    }

    private void getTemplates() {
        mThrobber.setVisibility(View.VISIBLE);
        // The throbber stays up until either callback runs. A failure offers a retry that repeats
        // the whole load.
        new SAHTTPRequest<>("get_program_templates", null, new SAHTTPDelegate<TemplatesResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String responseBodyString, int statusCode) {
                mThrobber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getTemplates();
                    }
                });
            }

            @Override
            public void requestSuccess(TemplatesResponse response, int statusCode) {
                mThrobber.setVisibility(View.GONE);
                // Each success replaces the list outright, so a retried load never merges with an
                // earlier one.
                mTemplates = response.programTemplates;
                findViewById(R.id.programButton).setEnabled(true);
                if (editIdentifier != null) {
                    // Runs only here, because open searches mTemplates and needs the loaded list.
                    // The review is read from the local database by rrId.
                    open(GoalSetReview.newGoalSetReviewWithId(editIdentifier.rrId(), app.db(), app));
                }
            }
        }, 0, TemplatesResponse.class, app);
    }

    /** Chooses the review's program, with its goals and skills checked. */
    private void open(GoalSetReview review) {
        // Matches the review to a template by name. With no match mTemplate stays null and nothing
        // is drawn. If several templates share the name, each is processed and the last one is
        // kept.
        for (ProgramTemplate template : mTemplates) {
            if (template.name.equals(review.program())) {
                mTemplate = template;
                for (ProgramModule module : template.modules) {
                    for (ProgramModule.ProgramPart goal : module.goals) {
                        // Every goal is set, not only the matches, so earlier flags are cleared. A
                        // name found in two modules checks it in both.
                        goal.checked = review.goals().contains(goal.name);
                    }
                    for (ProgramModule.ProgramPart skill : module.skills) {
                        skill.checked = review.skills().contains(skill.name);
                    }
                }
                refresh();
            }
        }
    }

    private void pick() {
        Intent intent = new Intent(this, PickFromProgramTemplates.class);
        // The whole list is sent, including any checked flags already changed in place.
        intent.putExtra("program_templates_json", new SAMapper<ArrayList<ProgramTemplate>>().toJSON(mTemplates));
        startActivityForResult(intent, PICK_REQUEST_CODE);
        transitionPushVertical();
    }

    private void tune(int position) {
        mTunedModule = position;
        Intent intent = new Intent(this, ProgramTuneModule.class);
        // The tune screen edits a JSON copy; its changes come back only through onActivityResult.
        intent.putExtra("moduleJSON", new SAMapper<ProgramModule>().toJSON(mTemplate.modules.get(position)));
        intent.putExtra("show_goals_first", true);
        startActivityForResult(intent, TUNE_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result code is the chosen template's index; -1 chooses none.
        if (requestCode == PICK_REQUEST_CODE && resultCode >= 0 && resultCode < mTemplates.size()) {
            // The template is taken with whatever checked flags it holds in mTemplates, so
            // choosing a template again keeps its earlier edits.
            mTemplate = mTemplates.get(resultCode);
            refresh();
        } else if (requestCode == TUNE_REQUEST_CODE && resultCode == 1) {
            // Result code 1 means the tune screen returned a module, and that module replaces the
            // one at mTunedModule. Any other code leaves the module unchanged.
            mTemplate.modules.set(mTunedModule, new SAMapper<ProgramModule>().fromJSON(data.getStringExtra("moduleJSON"), ProgramModule.class));
            refresh();
        }
    }

    /** One row a module: its name over its checked goals and skills. */
    private void refresh() {
        ((Button) findViewById(R.id.programButton)).setText(mTemplate.name);
        // One map per module, with keys "name" and "chosen".
        List<Map<String, String>> rows = new ArrayList<>();
        for (ProgramModule module : mTemplate.modules) {
            Map<String, String> row = new HashMap<>();
            row.put("name", module.name);
            ArrayList<String> chosen = checked(module.goals);
            // Goals come before skills in a row. For example, checked goals A and B with skill C
            // show as "A, B, C"; a module with nothing checked shows an empty string.
            chosen.addAll(checked(module.skills));
            row.put("chosen", TextUtils.join(", ", chosen));
            rows.add(row);
        }
        // The two keys fill the primary and secondary labels of a reused row layout.
        mListView.setAdapter(new SimpleAdapter(this, rows, R.layout.relapse_warning_and_plan_entry,
                new String[]{"name", "chosen"}, new int[]{R.id.primaryTextLabel, R.id.secondaryTextLabel}));
    }

    /**
     * Returns a new list in the parts' order, so callers can append to it freely, as refresh does.
     */
    private static ArrayList<String> checked(ArrayList<ProgramModule.ProgramPart> parts) {
        ArrayList<String> names = new ArrayList<>();
        for (ProgramModule.ProgramPart part : parts) {
            if (part.checked) {
                names.add(part.name);
            }
        }
        return names;
    }

    private void done() {
        if (mTemplate == null) {
            Toast.makeText(this, R.string.please_make_a_selection, Toast.LENGTH_SHORT).show();
            return;
        }
        // Names are flattened across modules in module order, goals and skills apart, and
        // duplicates are kept. They are final so the success callback can store the same lists.
        final ArrayList<String> goals = new ArrayList<>();
        final ArrayList<String> skills = new ArrayList<>();
        for (ProgramModule module : mTemplate.modules) {
            goals.addAll(checked(module.goals));
            skills.addAll(checked(module.skills));
        }
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode node = mapper.createObjectNode();
        // Device-local time without a zone. Locale.US keeps the digits ASCII.
        node.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        node.put("program", mTemplate.name);
        // valueToTree turns the string lists into JSON arrays.
        node.put("goals", mapper.valueToTree(goals));
        node.put("skills", mapper.valueToTree(skills));
        if (editIdentifier != null) {
            // In edit mode the old review's id goes with the save under this key.
            node.put("edit_of_goal_set_review_id", editIdentifier.rrId());
        }
        mThrobber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("add_goal_set_review", node, new SAHTTPDelegate<SaveResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String responseBodyString, int statusCode) {
                mThrobber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // A retry rebuilds the request from current state, so local_time is taken
                        // anew.
                        done();
                    }
                });
            }

            @Override
            public void requestSuccess(SaveResponse response, int statusCode) {
                mThrobber.setVisibility(View.GONE);
                // A missing supporter id is stored as -1.
                Integer supporterId = new SupporterAndPatientHelper(ProgramGoalsReview.this).getSupporterId();
                // In edit mode the stored review is reloaded and its fields overwritten; otherwise
                // a new local record is made with the server's id.
                GoalSetReview review = editIdentifier != null
                        ? GoalSetReview.newGoalSetReviewWithId(editIdentifier.rrId(), app.db(), app)
                        : new GoalSetReview(app.db(), app.dbCryptoKey(), response.goalSetReviewId, supporterId == null ? -1 : supporterId);
                review.setValue("program", mTemplate.name);
                review.setValue("goals", goals);
                review.setValue("skills", skills);
                review.saveToDB();
                setResult(response.goalSetReviewId);
                finish();
                transitionPopVertical();
            }
        }, 0, SaveResponse.class, app);
    }
}
