/*
 * Lets the user choose which hygiene checklist entries are enabled, starting from the daily
 * hygiene data passed in as a JSON extra. One checkbox is built per config entry, and each toggle
 * writes straight into that entry and marks the screen as changed. The Done button, or Back after
 * a change, posts the whole config to the server. Only after that request succeeds does finishUp
 * store the data on the app and return the updated JSON as the result. A failed request offers a
 * retry that rebuilds and resends the payload.
 */
package com.teldatia.hygiene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityConfigureHygieneChecklistBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class ConfigureHygieneChecklist extends RRNoDrawActivity {

    /**
     * Holds one Entry per config item in config order, with configIdx recording each item's
     * position.
     */
    ArrayList<Entry> mEntries;
    private DailyHygieneData mDailyHygieneData;
    private ActivityConfigureHygieneChecklistBinding binding;
    @InjectExtra("daily_hygiene_data_json")
    protected String dailyHygieneDataJson;
    /**
     * Set by any checkbox toggle, even one that restores the original state, so toggling back and
     * forth still causes a save on Back.
     */
    private boolean mChangesMade = false;

    /**
     * Runs only from a successful save. The returned JSON is what
     * HygieneChecklistEntry.onActivityResult parses to rebuild its checkboxes.
     */
    private void finishUp() {
        app.setDailyHygieneData(mDailyHygieneData);

        Intent intent = new Intent();
        intent.putExtra("daily_hygiene_data_json", mDailyHygieneData.toJSON());
        setResult(Activity.RESULT_OK, intent);
        finish();
        transitionPopVertical();
    }

    /**
     * The payload is a local_time stamp plus every config entry serialized with Jackson's
     * valueToTree, so disabled entries are sent along with enabled ones.
     */
    private void save() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode jn = mapper.createObjectNode();
        jn.put("local_time", DateHelper.dateTimeNoTString(new Date()));

        ArrayNode ary = mapper.createArrayNode();
        for (DailyHygieneData.ConfigEntry ci : mDailyHygieneData.config) {
            ObjectNode node = mapper.valueToTree(ci);
            ary.add(node);
        }
        jn.put("config", ary);

        // The request is sent as soon as it is constructed
        new SAHTTPRequest<EmptyResponse>("save_daily_hygiene_config", jn, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String msg, int status) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Retry calls save again, which rebuilds the payload from the current config, so
                // toggles made after the failure are included.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        save();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse target, int status) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                finishUp();
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Only appends views and never clears the container, which suits its single call from
     * onCreate. dataIdx starts at -1 and is incremented before use, so the first entry gets index
     * 0.
     */
    private void setupEntries() {
        mEntries = new ArrayList<>();
        int dataIdx = -1;
        for (final DailyHygieneData.ConfigEntry ci : mDailyHygieneData.config) {
            dataIdx++;
            final Entry e = new Entry();
            e.item = ci;
            e.configIdx = dataIdx;
            e.cb = new CheckBox(this);
            e.cb.setText(ci.entryText);
            e.cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            e.cb.setChecked(ci.enabled);
            e.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Mutates the ConfigEntry held inside mDailyHygieneData.config, so save and
                    // finishUp see the change without any copying step.
                    ci.enabled = isChecked;
                    mChangesMade = true;
                }
            });
            binding.checkboxContainer.addView(e.cb);
            mEntries.add(e);
        }
    }

    @Override
    public void onBackPressed() {
        // With no changes the screen closes with the pop transition and no result intent; otherwise
        // the config is saved and finishUp sets the result and closes once the request succeeds.
        if (!mChangesMade) {
            super.onBackPressed();
            transitionPopVertical();
        } else {
            save();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfigureHygieneChecklistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Configure");

        // The extra is parsed without a null check here, unlike the optional extra in
        // HygieneChecklistEntry.
        mDailyHygieneData = DailyHygieneData.fromJSON(dailyHygieneDataJson);

        // Done saves even when nothing changed, whereas Back skips the request in that case.
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                save();
            }
        });

        setupEntries();
    }

    class Entry {
        int configIdx;
        CheckBox cb;
        DailyHygieneData.ConfigEntry item;
    }
}
