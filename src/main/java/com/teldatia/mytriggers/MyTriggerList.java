/*
 * Loads the user's triggers from the server into a MyTriggers, shows one list row per category,
 * and saves the whole MyTriggers back after each add or reorder. getData fills myTriggers and then
 * calls refresh, or calls save when a reorder result arrived before the load finished. Adding runs
 * through three dialogs (chooseCategory, chooseOption and, for Something else, enterOwn) and ends
 * in add. Tapping a row sends that category's triggers as JSON to ReorderMyTriggerCategory, and
 * onActivityResult writes the returned order back and saves.
 */
package com.teldatia.mytriggers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SimpleAdapter;

import com.teldatia.R;
import com.teldatia.databinding.ActivityMyTriggerListBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

/**
 * The user's triggers and cues, kept on the server: one row a category, listing its triggers. Add
 * takes a preset option of a category or a text of the user's own; tapping a category opens it for
 * reordering. Every change is saved at once.
 */
public class MyTriggerList extends RRNoDrawActivity {
    /**
     * Matched in onActivityResult so that only results coming back from reorder are applied.
     */
    private static final int REORDER_REQUEST_CODE = 1;

    private ActivityMyTriggerListBinding binding;
    private MyTriggers myTriggers;
    /**
     * Category of a reorder result that arrived while myTriggers was still null; read only
     * together with pendingTriggers.
     */
    private String pendingCategoryId;
    /**
     * A non-null value means a reorder result is waiting for the load to finish; getData applies
     * it, then clears it so it is applied only once.
     */
    private ArrayList<MyTrigger> pendingTriggers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyTriggerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.my_triggers_and_cues));
        // Shown once the list has loaded.
        binding.addButton.setVisibility(View.GONE);
        binding.addButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                chooseCategory();
            }
        });
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position doubles as an index into categoryIds, because refresh builds
                // its rows in categoryNames order; the two lists must keep the same order and
                // length.
                reorder(MyTriggers.categoryIds().get(position));
            }
        });
        // Until this load succeeds myTriggers is null, which is why the add button stays hidden
        // until refresh shows it.
        getData();
    }

    /**
     * Shows the throbber until a reply comes; on failure the retry handler calls getData again,
     * which starts a fresh load.
     */
    private void getData() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("recovery_path/get_my_triggers", null, new SAHTTPDelegate<MyTriggers>() {
            @Override
            public void requestFailed(FailureType failureType, String responseBodyString, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getData();
                    }
                });
            }

            @Override
            public void requestSuccess(MyTriggers deserialized, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                myTriggers = deserialized;
                // Applies the pending reorder on top of the freshly loaded data and saves it, so
                // the server gets the new order; save also redraws the list.
                if (pendingTriggers != null) {
                    myTriggers.setTriggersForCategory(pendingCategoryId, pendingTriggers);
                    pendingTriggers = null;
                    save();
                } else {
                    refresh();
                }
            }
        }, 0, MyTriggers.class, app);
    }

    /**
     * Redraws before the request so the change shows at once, then posts the entire MyTriggers as
     * a JSON tree. A retry resends whatever myTriggers holds at that moment. Success only hides
     * the throbber and does not reload.
     */
    private void save() {
        refresh();
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectNode node = SAMapper.objectMapperInstance().valueToTree(myTriggers);
        new SAHTTPRequest<>("recovery_path/save_my_triggers", node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String responseBodyString, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        save();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse deserialized, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }
        }, 0, EmptyResponse.class, app);
    }

    private void refresh() {
        binding.addButton.setVisibility(View.VISIBLE);
        // The info text shows only when there are no triggers in any category.
        binding.infoText.setVisibility(myTriggers.myTriggers().isEmpty() ? View.VISIBLE : View.GONE);
        ArrayList<String> names = MyTriggers.categoryNames(this);
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            ArrayList<String> texts = new ArrayList<>();
            // Primary texts are joined with newlines for the second label: a category holding
            // "Stress" and "Boredom" shows "Stress\nBoredom", and an empty category shows an empty
            // line.
            for (MyTrigger trigger : myTriggers.triggersForCategory(MyTriggers.categoryIds().get(i))) {
                texts.add(trigger.primaryText);
            }
            Map<String, String> row = new HashMap<>();
            row.put("name", names.get(i));
            row.put("triggers", TextUtils.join("\n", texts));
            rows.add(row);
        }
        // The keys "name" and "triggers" map in order to the primary and secondary labels of each
        // row.
        binding.listView.setAdapter(new SimpleAdapter(this, rows, R.layout.relapse_warning_and_plan_entry,
                new String[]{"name", "triggers"}, new int[]{R.id.primaryTextLabel, R.id.secondaryTextLabel}));
    }

    private void reorder(String categoryId) {
        Intent intent = new Intent(this, ReorderMyTriggerCategory.class);
        intent.putExtra("category_id", categoryId);
        // ReorderMyTriggerCategory is expected to return the list under "triggers_list_json" and
        // the category under "reordered_category_id", the keys onActivityResult reads.
        intent.putExtra("triggers_list_json", new SAMapper<ArrayList<MyTrigger>>().toJSON(myTriggers.triggersForCategory(categoryId)));
        startActivityForResult(intent, REORDER_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry no data leave myTriggers unchanged.
        if (requestCode == REORDER_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<MyTrigger> triggers = new SAMapper<ArrayList<MyTrigger>>().fromJSON(data.getStringExtra("triggers_list_json"),
                    new TypeReference<ArrayList<MyTrigger>>() { });
            String categoryId = data.getStringExtra("reordered_category_id");
            if (myTriggers == null) {
                // Still loading after recreation; applied once the list arrives.
                pendingCategoryId = categoryId;
                pendingTriggers = triggers;
                return;
            }
            // Replaces the category's whole list with the returned one.
            myTriggers.setTriggersForCategory(categoryId, triggers);
            save();
        }
    }

    private void chooseCategory() {
        new AlertDialog.Builder(this).setTitle(R.string.label_add)
                .setItems(MyTriggers.categoryNames(this).toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes categoryIds because the items come from categoryNames in
                        // the same order.
                        chooseOption(MyTriggers.categoryIds().get(which));
                    }
                }).show();
    }

    /** The category's preset options, less those that need a name ("h:"), then Something else. */
    private void chooseOption(final String categoryId) {
        // Kept final so that the click handler indexes the same filtered list the items were built
        // from.
        final ArrayList<MyTrigger> options = new ArrayList<>();
        for (MyTrigger option : myTriggers.optionsForCategoryId(categoryId, this)) {
            if (!option.primaryText.startsWith("h:")) {
                options.add(option);
            }
        }
        // One slot more than the options, so the last index means Something else: with 3 options
        // kept, items has 4 entries, and which == 3 opens enterOwn.
        String[] items = new String[options.size() + 1];
        for (int i = 0; i < options.size(); i++) {
            items[i] = options.get(i).primaryText;
        }
        items[options.size()] = getString(R.string.label_something_else);
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which < options.size()) {
                    add(options.get(which));
                } else {
                    enterOwn(categoryId);
                }
            }
        }).show();
    }

    private void enterOwn(final String categoryId) {
        final EditText edit = new EditText(this);
        new AlertDialog.Builder(this).setTitle(R.string.label_something_else).setView(edit)
                .setPositiveButton(R.string.label_add, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyTrigger trigger = new MyTrigger();
                        // Text is trimmed, and a blank entry adds nothing without any message; a
                        // custom trigger gets an empty secondary text.
                        trigger.primaryText = edit.getText().toString().trim();
                        trigger.secondaryText = "";
                        trigger.categoryId = categoryId;
                        if (!trigger.primaryText.isEmpty()) {
                            add(trigger);
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * The trigger is added locally first, then save posts the full list and redraws.
     */
    private void add(MyTrigger trigger) {
        myTriggers.addTrigger(trigger);
        save();
    }
}
