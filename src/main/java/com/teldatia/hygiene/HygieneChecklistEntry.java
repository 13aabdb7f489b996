/*
 * Shows the hygiene checklist as checkboxes for the enabled config entries, each ticked if its
 * entryId appears in the checked items. The data comes from a JSON extra, from the server through
 * getData, or, when an edit identifier is supplied, from a stored DailyHygieneChecklist record. In
 * normal mode every toggle immediately posts the full checked list. In edit mode nothing is sent
 * until Save; after the post, a supporter sync runs, and only once the sync reports saved records
 * is the old local record deleted and the new id returned. The Configure button opens
 * ConfigureHygieneChecklist, and the JSON it returns replaces the data and rebuilds the
 * checkboxes.
 */
package com.teldatia.hygiene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.dailyschedule.DayScheduleChecklistEntry;
import com.teldatia.databinding.ActivityHygieneChecklistBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DailyHygieneChecklist;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SimpleSyncDelegate;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class HygieneChecklistEntry extends RRNoDrawActivity {
    /**
     * Matched in onActivityResult to recognise results coming back from the config screen.
     */
    private static final int REQUEST_CONFIGURE = 1434;
    @InjectExtra(value = "daily_hygiene_data_json", optional = true)
    protected String dailyHygieneDataJson;
    @InjectExtra(value = "editIdentifier", optional = true)
    protected BaseModelIdentifier editIdentifier;
    ArrayList<Entry> mEntries;
    private DailyHygieneData mDailyHygieneData;
    private ActivityHygieneChecklistBinding binding;
    /**
     * True only when editIdentifier was supplied. It switches saving from per-toggle to the Save
     * button and makes the payload carry the edited record's id and time.
     */
    boolean mIsEdit = false;
    private DailyHygieneChecklist mEditLog;
    /**
     * Starts as now and is replaced by the edited record's date in edit mode; used for the info
     * text and the title.
     */
    private Date mDate;

    /**
     * Sends the current data, including any unsaved checks, so the config screen returns it intact
     * alongside the new config.
     */
    private void configure() {
        Intent intent = new Intent(this, ConfigureHygieneChecklist.class);
        intent.putExtra("daily_hygiene_data_json", mDailyHygieneData.toJSON());
        startActivityForResult(intent, REQUEST_CONFIGURE);
        transitionPushVertical();
    }

    /**
     * Only shows a dialog, so the activity stays open and the user can press Save again.
     */
    private void editFailed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HygieneChecklistEntry.this);
        builder.setCancelable(true);
        builder.setMessage(
                getString(R.string.failed_to_complete_the_edit_please));
        builder.setTitle(R.string.hmmm);
        builder.setPositiveButton(R.string.ok, null);
        safeShowDialog(builder.create());
    }

    /**
     * Treats the latest locally stored checklist after the sync as the replacement record. If none
     * exists, the edit is reported as failed and the old record is kept.
     */
    private void editSucceeded() {

        BaseModel log = DailyHygieneChecklist.latestDailyHygieneChecklist(app.db(), app.dbCryptoKey());
        if (log == null) {
            editFailed();
            return;
        }

        // The old record is deleted only after a replacement has been found, and the caller
        // receives the new record's id.
        BaseModel.deleteWithId(mEditLog.rrId(), BaseModel.ModelType.DAILY_HYGIENE_CHECKLIST, app.db());

        Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent();
        intent.putExtra("daily_hygiene_checklist_id", log.rrId());
        setResult(Activity.RESULT_OK, intent);
        finish();
        transitionPopVertical();
    }

    /**
     * A successful sync that saved zero records still counts as failure, because no replacement
     * record can have arrived.
     */
    private void finalizeEdit() {
        app.syncSupporterWithServer(new SimpleSyncDelegate() {
            @Override
            public void supporterSyncFinished(boolean success, int countSaved) {
                if (!success || countSaved == 0) {
                    editFailed();
                } else {
                    editSucceeded();
                }
            }
        });
    }

    /**
     * On success the fetched data replaces mDailyHygieneData and the checkboxes are built. On
     * failure the retry handler calls getData again.
     */
    private void getData() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode jn = mapper.createObjectNode();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Date now = new Date();
        jn.put("local_time_stamp", sdf.format(now));

        new SAHTTPRequest<DailyHygieneDataResponse>("get_daily_hygiene_data", null, new SAHTTPDelegate<DailyHygieneDataResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String msg, int status) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getData();
                    }
                });
            }

            @Override
            public void requestSuccess(DailyHygieneDataResponse target, int status) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                mDailyHygieneData = target.dailyHygieneData;
                setupEntries();
            }
        }, 0, DailyHygieneDataResponse.class, app);
    }

    /**
     * Linear search by entryId. An empty checked list yields false, so every box starts unticked.
     */
    private boolean isEntryWithIdChecked(String entryId) {
        for (DailyHygieneData.CheckedItem ci : mDailyHygieneData.checkedItems) {
            if (ci.entryId.equals(entryId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Replaces this screen with the day schedule checklist and finishes this one without a
     * transition.
     */
    private void navigateDayScheduleChecklist() {
        Intent intent = new Intent(this, DayScheduleChecklistEntry.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        startActivity(intent);
        finish();
        transitionNone();
    }

    /**
     * The throbber is shown only in edit mode, but both callbacks hide it in either mode.
     */
    private void saveDailyHygieneChecklist() {
        if (mIsEdit) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        }

        String localTime = DateHelper.dateTimeNoTString(new Date());

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode jn = mapper.createObjectNode();
        jn.put("local_time", localTime);

        ArrayNode ary = mapper.createArrayNode();
        // Sends the whole current checked list on every call, not just the item that changed.
        for (DailyHygieneData.CheckedItem ci : mDailyHygieneData.checkedItems) {
            ObjectNode node = mapper.valueToTree(ci);
            ary.add(node);
        }
        jn.put("checked_items", ary);
        // The home count records how many items are checked, for example 3 checked items store 3.
        // It is skipped in edit mode so editing a past record leaves today's count alone.
        if (!mIsEdit) {
            app.conf().edit().putInt("home_daily_hygiene_checked_count", ary.size()).apply();
        }

        // Overrides local_time with the edited record's own time, so the saved edit keeps the
        // original timestamp instead of now.
        if (mIsEdit && mEditLog != null) {
            jn.put("edit_of_daily_hygiene_checklist_id", mEditLog.rrId());
            jn.put("local_time", DateHelper.dateTimeNoTString(mEditLog.localtime()));
        }

        new SAHTTPRequest<EmptyResponse>("save_daily_hygiene_checklist", jn, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String msg, int status) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        saveDailyHygieneChecklist();
                    }
                });

            }

            @Override
            public void requestSuccess(EmptyResponse target, int status) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // An edit continues to the sync-and-replace step and closes. A normal save only
                // updates the app's data, starts a background sync and keeps the screen open.
                if (mIsEdit) {
                    finalizeEdit();
                } else {
                    app.setDailyHygieneData(mDailyHygieneData);
                    app.syncWithServerBackground();
                }
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Does nothing outside edit mode; the Save button is hidden there anyway.
     */
    private void saveEdit() {
        if (mIsEdit && mEditLog != null) {
            saveDailyHygieneChecklist();
        }
    }

    /**
     * Clears the container first because this runs again after getData and after a config result.
     * Disabled entries are skipped but still advance dataIdx, so with config [A disabled, B
     * enabled], B gets configIdx 1.
     */
    private void setupEntries() {
        mEntries = new ArrayList<>();
        binding.checkboxContainer.removeAllViews();
        int dataIdx = -1;
        for (final DailyHygieneData.ConfigEntry ci : mDailyHygieneData.config) {
            dataIdx++;
            if (!ci.enabled) {
                continue;
            }
            final Entry e = new Entry();
            e.item = ci;
            e.configIdx = dataIdx;
            e.cb = new CheckBox(this);
            e.cb.setText(ci.entryText);
            e.cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            e.cb.setChecked(isEntryWithIdChecked(ci.entryId));
            e.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The checked list is updated before saving so the request carries the new
                    // state.
                    if (isChecked) {
                        mDailyHygieneData.checkItemForConfigEntry(e.item);
                    } else {
                        mDailyHygieneData.uncheckItemWithId(e.item.entryId);
                    }
                    // In edit mode toggles only change local state until Save is pressed.
                    if (!mIsEdit) {
                        saveDailyHygieneChecklist();
                    }
                }
            });
            binding.checkboxContainer.addView(e.cb);
            mEntries.add(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. The config screen attaches data only after a successful save,
        // and Back without changes returns no intent, so nothing is rebuilt in that case.
        if (requestCode == REQUEST_CONFIGURE && data != null && data.hasExtra("daily_hygiene_data_json")) {
            mDailyHygieneData = DailyHygieneData.fromJSON(data.getStringExtra("daily_hygiene_data_json"));
            setupEntries();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHygieneChecklistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Hygiene Checklist");

        mDate = new Date();

        if (editIdentifier != null) {
            mIsEdit = true;
            // Both the checked items and the config come from the stored record, so the edit
            // screen shows the config saved with that day's record rather than the current one.
            mEditLog = (DailyHygieneChecklist) BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
            mDate = mEditLog.date();
            hideNavBarAndExpandViewToFill();
            // Configure and the screen selector are hidden in edit mode. The selector stays hidden
            // even when the flag below enables it, because that branch never makes it visible.
            binding.configureButton.setVisibility(View.GONE);
            binding.screenSelectorContainer.setVisibility(View.GONE);
            binding.infoText.setText(DateHelper.prettyDayOrFormat(HygieneChecklistEntry.this, mDate, "EEEE MMM d"));
            mDailyHygieneData = new DailyHygieneData();
            mDailyHygieneData.checkedItems = mEditLog.checkedItems();
            mDailyHygieneData.config = mEditLog.config();
            setupEntries();
        } else {
            // Save is hidden in normal mode because each toggle already saves.
            binding.saveButton.setVisibility(View.GONE);
            if (dailyHygieneDataJson != null) {
                mDailyHygieneData = DailyHygieneData.fromJSON(dailyHygieneDataJson);
                setupEntries();
            } else {
                getData();
            }
        }

        app.conf().edit().putString("last_schedule_or_hygiene_toggle", "hygiene").apply();
        // When the flag is off the selector is hidden. When it is on, any selection change
        // navigates away, since checkedId is ignored.
        if (!app.conf().getBoolean("logging_enable_hygiene_checklist", false)) {
            binding.screenSelectorContainer.setVisibility(View.GONE);
        } else {
            binding.screenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    navigateDayScheduleChecklist();
                }
            });
        }

        if (mIsEdit) {
            resetTitle("Edit Hygiene Checklist");
        } else {
            // Compares day strings so the time of day is ignored. In normal mode mDate was set to
            // now, so this normally matches today.
            String dateString = DateHelper.dateString(mDate);
            String todayString = DateHelper.dateString(new Date());
            if (dateString.equals(todayString)) {
                // The combined title is used only when the daily schedule checklist is also
                // enabled.
                if (app.conf().getBoolean("logging_enable_daily_schedule_checklist", false)) {
                    resetTitle("Today's Checklists");
                } else {
                    resetTitle("Hygiene Checklist");
                }
            } else {
                // A past date gets a short locale-formatted date as its title.
                resetTitle(DateFormat.getDateInstance(DateFormat.SHORT).format(mDate));
            }
        }
        binding.configureButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                configure();
            }
        });
        binding.saveButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                saveEdit();
            }
        });
    }

    class Entry {
        int configIdx;
        CheckBox cb;
        DailyHygieneData.ConfigEntry item;
    }
}
