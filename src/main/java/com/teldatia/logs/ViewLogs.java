/*
 * Shows a scrolling list of logged records for either the linked patient or the supporter, with a
 * radio group to switch between them. Each sync result arrives in patientSyncFinished or
 * supporterSyncFinished, which call setupForOwner when needed. setupForOwner builds a
 * BaseModelLoader, and each page the loader delivers goes to a CreateEntriesTask that appends rows
 * and day headers to two parallel lists off the UI thread. When the last running task finishes,
 * entriesPopulated copies one of those lists into entries and binds or refreshes a LogAdapter.
 * Deletes go to a server endpoint chosen by model type and are tracked by request key until the
 * reply arrives. The lists are shared between the UI thread and the tasks under the activity's own
 * monitor.
 */
package com.teldatia.logs;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.R;
import com.teldatia.databinding.ViewLogsBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Patient;
import com.teldatia.db.RelapseWarningsCheckIn;
import com.teldatia.db.WaterLog;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.logs.loader.BaseModelLoader;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.misc.FlavorHelper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncDelegate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Receives sync results through the SyncDelegate callbacks below, and pull-to-refresh gestures
 * through onRefresh.
 */
public class ViewLogs extends RRNoDrawActivity implements SyncDelegate, SwipeRefreshLayout.OnRefreshListener {

    public static final int RELOAD_ALL = 994;
    /**
     * Set only on tiny screens, where it forces photos on whatever the configuration says.
     */
    private boolean mPhotosAlwaysOn;
    /**
     * Owner whose logs are on screen; null means none. It decides which sync syncWithServer runs
     * and which sync callback goes on to reload the list.
     */
    private Integer mActiveOwner = null;
    private SupporterAndPatientHelper mSupporterAndPatientHelper;
    /**
     * The loading listener attached to the list. resetData detaches the old one before
     * setupForOwner attaches a new one, so at most one is attached through this field.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * The friend button selects the linked patient, and any other checked id selects the
     * supporter. updateVisibility runs first so the no-logs message matches the new selection
     * before the reload starts.
     */
    private RadioGroup.OnCheckedChangeListener logsSelectorChangeListener =
        new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                updateVisibility();
                if (checkedId == R.id.friend_button) {
                    setupForOwner(mSupporterAndPatientHelper.getLinkedPatientId());
                } else {
                    setupForOwner(mSupporterAndPatientHelper.getSupporterId());
                }
            }
    };

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mSupporterAndPatientHelper = new SupporterAndPatientHelper(this);

        mPhotosAlwaysOn = false;

        // Photos are decided once here: tiny screens always show them. Otherwise the
        // "hide_photos_in_log_view" flag decides, defaulting to false so photos show, and
        // disabling food photos overrides it. For example, a normal screen with the flag set true
        // gives showPhotos false.
        if (app.isTinyScreen()) {
            mPhotosAlwaysOn = true;
        }

        if (mPhotosAlwaysOn) {
            showPhotos = true;
        } else {
            showPhotos = !app.conf().getBoolean("hide_photos_in_log_view", false);

            if (app.isPhotosOfFoodDisabled()) {
                showPhotos = false;
            }
        }

        binding = ViewLogsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.logs));
        registerThrobber(binding.throbberLayout.throbber);
        updateVisibility();

        mLinearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(mLinearLayoutManager);

        Drawable dividerDrawable = getResources().getDrawable(R.drawable.grey_line);

        binding.recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration(dividerDrawable));

        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // mActiveOwner is still null at this point, so syncWithServer takes its patient branch and
        // syncs the linked patient first.
        binding.throbberLayout.throbber.setVisibleWithDelay();
        syncWithServer();

        // The button is checked before the listener is attached, so this does not call
        // setupForOwner. The first load happens when patientSyncFinished finds mLoader still null.
        binding.logDisplaySelector.check(R.id.friend_button);
        mActiveOwner = mSupporterAndPatientHelper.getLinkedPatientId();
        binding.logDisplaySelector.setOnCheckedChangeListener(logsSelectorChangeListener);

        // The friend button gets the patient's first name only when a Patient record is found.
        // Otherwise it keeps the text from the layout.
        Patient patient = Patient.getPatient(app.db(), app.dbCryptoKey());
        if (patient != null) {
            binding.friendButton.setText(patient.displayFirstName(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The recovery-path flavor gets no menu. Elsewhere the help icon is tinted with SRC_IN to
        // the action-menu text color.
        if (!FlavorHelper.isRecoveryPath()) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.log_view_menu, menu);
            menu.findItem(R.id.action_show_help).getIcon().setColorFilter(
                    getResources().getColor(R.color.action_menu_text_color),
                    PorterDuff.Mode.SRC_IN);
        }

        return true;
    }

    /**
     * Completion handler shared by every remote delete that doDeleteEntry starts. Success removes
     * the local copy, and failure only forgets the pending key, so the entry stays listed.
     */
    public SAHTTPDelegate<EmptyResponse> deleteLogHandler =
        new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int accessory) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The accessory value is the key under which doDeleteEntry recorded the model's
                // identifier.
                BaseModelIdentifier id = mPendingDeletes.remove(accessory);
                // Guards against a key that has no recorded identifier.
                if (id != null) {
                    removeFromEntries(id);
                }
            }

            @Override
            public void requestFailed(FailureType type, String message, int accessory) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // On failure the entry stays both on screen and in the local database, and no
                // message is shown.
                mPendingDeletes.remove(accessory);
            }
    };

    ///////////////////////////////////////////////
    /// Indirection for calling state change APIs
    ///////////////////////////////////////////////
    private void doDeleteEntry(int position, BaseModel model) {
        // Models flagged as needing a save to the server are removed only locally, by their list
        // position, with no request sent.
        if (model.needsSaveToServer()) {
            removeFromEntries(position);
            return;
        }

        // The request body is a single JSON object holding the model's rrId under "id".
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode args = mapper.createObjectNode();
        args.put("id", model.rrId());

        // The request carries a key for the pending-delete map rather than the list position.
        position = ++mDeleteRequestCount;
        // The counter starts at 0, so the first key is 1, and each remote delete gets the next
        // number. Two deletes in flight at once get keys 1 and 2, and each reply removes only its
        // own entry.
        mPendingDeletes.put(position, model.identifier());

        // Each branch picks the delete endpoint for one model type and shows the throbber until
        // deleteLogHandler hides it. A type with no branch here gets no request and stays in the
        // list.
        if (model.modelType() == BaseModel.ModelType.ISOLATED_THOUGHTS) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            new SAHTTPRequest<>("delete_isolated_thought_log", args, deleteLogHandler, position,
                    EmptyResponse.class, app);
        } else if (model.modelType() == BaseModel.ModelType.SD_EXERCISES) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            new SAHTTPRequest<>("delete_sd_exercise", args, deleteLogHandler, position,
                    EmptyResponse.class, app);
        } else if (model.modelType() == BaseModel.ModelType.STOOL_TRACKING_LOG) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            new SAHTTPRequest<>("delete_stool_tracking_log", args, deleteLogHandler, position,
                    EmptyResponse.class, app);
        } else if (model.modelType() == BaseModel.ModelType.MEDICATION_DOSE) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            new SAHTTPRequest<>("delete_medication_dose", args, deleteLogHandler, position,
                    EmptyResponse.class, app);
        } else if (model.modelType() == BaseModel.ModelType.SLEEP_TRACKING_LOG) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            new SAHTTPRequest<>("delete_sleep_tracking_log", args, deleteLogHandler, position,
                    EmptyResponse.class, app);
        } else if (model.modelType() == BaseModel.ModelType.TRIGGERED_LOG) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            new SAHTTPRequest<>("delete_triggered_log", args, deleteLogHandler, position,
                    EmptyResponse.class, app);
        } else if (model.modelType() == BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            new SAHTTPRequest<>("delete_dysfunctional_thought_log", args, deleteLogHandler, position,
                    EmptyResponse.class, app);
        } else if (model.modelType() == BaseModel.ModelType.ANGER_LOG) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            new SAHTTPRequest<>("delete_anger_log", args, deleteLogHandler, position,
                    EmptyResponse.class, app);
        } else if (model.modelType() == BaseModel.ModelType.CRAVINGS_AND_URGES_LOG) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            new SAHTTPRequest<>("delete_cravings_and_urges_log", args, deleteLogHandler, position,
                    EmptyResponse.class, app);
        }
        else if (model.modelType() == BaseModel.ModelType.REFUSAL_LOG) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            new SAHTTPRequest<>("delete_refusal_log", args, deleteLogHandler, position,
                    EmptyResponse.class, app);
        }
        else if (model.modelType() == BaseModel.ModelType.BEACON_MESSAGE) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            new SAHTTPRequest<>("delete_beacon_message", args, deleteLogHandler, position,
                    EmptyResponse.class, app);
        }
        else if (model.modelType() == BaseModel.ModelType.FIVE_MINUTE_LOG) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            new SAHTTPRequest<>("delete_five_minute_log", args, deleteLogHandler, position,
                    EmptyResponse.class, app);
        }
    }

    /**
     * Runs once all running entry tasks have finished. A new adapter is made when there is none or
     * when setupForOwner has swapped in a new logView for another owner. Otherwise the existing
     * adapter just gets the refilled list.
     */
    private void entriesPopulated(boolean success) {
        if (success) {
            repopulateEntries();

            binding.recyclerView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);

            if (logAdapter == null || logAdapter.getLogView() != logView) {
                logAdapter = new LogAdapter(this, entries, mLoader, logView,
                        new LogAdapter.OnActionListener() {
                    @Override
                    public void navigate(BaseModel baseModel) {
                        navigateBaseModelView(baseModel);
                    }

                    @Override
                    public void promptForDelete(String typeString, int index, BaseModel baseModel) {
                        promptDeleteEntry(typeString, index, baseModel);
                    }
                });
                
                binding.recyclerView.setAdapter(logAdapter);

                // setupForOwner built the scroll listener with whatever adapter existed then,
                // possibly null, so it is handed the new one here.
                if (mScrollListener != null && mScrollListener instanceof LoadingScrollListener) {
                    ((LoadingScrollListener)mScrollListener).setLogAdapter(logAdapter);
                }
            } else {
                logAdapter.replaceAll(entries);
            }
        } else {
            // In the shown code a false result comes only from a task given the wrong number of
            // arguments.
            Toast.makeText(
                this, getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG)
                .show();
        }
    }

    /**
     * Linear scan over the list. It is synchronized on the activity, the same monitor the list
     * writers use. Day headers have a null contentId and never match.
     */
    private synchronized boolean entryExistsWithContentId(ArrayList<Entry> entries, BaseModelIdentifier id) {
        for (Entry entry: entries) {
           if (entry.contentId != null) {
               if (entry.contentId.equals(id)) {
                   return true;
               }
           }
        }

        return false;
    }

    public BaseModel getModel(BaseModelIdentifier id) {
        // Needs a loader, so it works only after setupForOwner has run at least once.
        return mLoader.getModelById(id);
    }

    private void navigateBaseModelView(BaseModel baseModel) {
        // Relapse warning check-ins do not open a detail screen, and neither does a model type for
        // which BaseModelHelper returns no intent.
        if (baseModel instanceof RelapseWarningsCheckIn) {
            return;
        }

        Intent intent = BaseModelHelper.getViewIntent(this, baseModel);
        if (intent == null) {
            return;
        }

        // The result comes back to onActivityResult, which checks only the returned extras and not
        // this request code.
        startActivityForResult(intent, 34);
        transitionPushHorizontal();
    }

    private void promptDeleteEntry(String typeString, int position, BaseModel model) {
        // Only records owned by the supporter can be deleted. A tap on someone else's record does
        // nothing.
        if (model.ownerId() == mSupporterAndPatientHelper.getSupporterId().intValue()) {
            String deleteString = getString(R.string.are_you_sure_you_want_to_delete_the_type);
            String message = String.format(deleteString, typeString);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setTitle(getString(R.string.confirm));

            // Only "yes" deletes. The neutral "no" button has no listener, so it just closes the
            // dialog.
            alertDialogBuilder.setPositiveButton(getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            doDeleteEntry(position, model);
                        }
                    });

            alertDialogBuilder.setNeutralButton(getString(R.string.no), null);

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The three extras are checked in order, so "reloadAll" wins over the others. A null
        // result intent changes nothing.
        if ((null != data)) {
            if (data.hasExtra("reloadAll")) {
                setupForOwner(mActiveOwner);
            } else if (data.hasExtra("baseModelIdentifier")) {
                BaseModelIdentifier id = data.getParcelableExtra("baseModelIdentifier");
                BaseModel model = getModel(id);
                // The edited model is refreshed in place rather than reloaded through the loader.
                // Water logs also reload the logs for their day before comments are relinked and
                // the list redraws.
                model.reloadData();
                if (model.modelType() == BaseModel.ModelType.WATER_LOG) {
                    ((WaterLog)model).clearLogsOnDay();
                    ((WaterLog)model).loadLogsOnDay(app.db(), app.dbCryptoKey());
                }

                model.linkComments(false);

                binding.recyclerView.getAdapter().notifyDataSetChanged();
            } else if (data.hasExtra("deletedBaseModelIdentifier")) {
                BaseModelIdentifier oldId = data.getParcelableExtra("deletedBaseModelIdentifier");

                // Handles a record that was deleted on the detail screen, using the same path as a
                // confirmed remote delete.
                removeFromEntries(oldId);
            }
        }
    }

    protected void onNewIntent (Intent intent) {
        super.onNewIntent(intent);

        // A new intent to this running activity triggers a fresh sync for the current owner.
        binding.throbberLayout.throbber.setVisibleWithDelay();
        syncWithServer();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_show_help:
                showHelpOverlay();
                return true;
            case R.id.popover_menu_item_refresh:
                refresh();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /** Stops the progress indicators; a pull to refresh that failed also says so. */
    private void syncFailed() {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        // Only a failed pull to refresh shows a message. A failed background sync just hides the
        // throbber.
        if (binding.swipeRefreshLayout != null && binding.swipeRefreshLayout.isRefreshing()) {
            binding.swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(this, getString(R.string.please_check_your_internet_connection),
                    Toast.LENGTH_LONG).show();
        }
    }

    public void patientSyncFinished(boolean success, int newEntriesCount) {
        if (!success) {
            syncFailed();
        } else {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (binding.swipeRefreshLayout != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }

            // A patient sync matters only while the patient is on screen. Otherwise it just stops
            // the progress indicators.
            if (mActiveOwner != null && mActiveOwner.equals(mSupporterAndPatientHelper.getLinkedPatientId())) {
                updateVisibility();

                // A null loader means setupForOwner has not run with this owner yet. An empty
                // loader gets its first page, and a loaded one reloads when the sync brought some,
                // since new items come before the loaded ones.
                if (mLoader == null) {
                    setupForOwner(mActiveOwner);
                } else if (mLoader.getCount() == 0) {
                    mLoader.fetchMore();
                } else {
                    if (newEntriesCount > 0) {
                        // setupForOwner resets the lists and loader itself, so the reload starts
                        // from the first page.
                        setupForOwner(mActiveOwner);
                    }
                }
            }
        }
    }

    public void supporterSyncFinished(boolean success, int newEntriesCount) {
        if (!success) {
            syncFailed();
        } else {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (binding.swipeRefreshLayout != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }

            // Mirrors patientSyncFinished, but only acts while the supporter's own logs are
            // selected.
            if (mActiveOwner != null && mActiveOwner.equals(mSupporterAndPatientHelper.getSupporterId())) {
                updateVisibility();

                if (mLoader == null) {
                    setupForOwner(mActiveOwner);
                } else if (mLoader.getCount() == 0) {
                    mLoader.fetchMore();
                } else {
                    // As in the patient case, new supporter entries cause a full reset and reload.
                    if (newEntriesCount > 0) {
                        resetData();
                        setupForOwner(mActiveOwner);
                    }
                }
            }
        }
    }

    public void newPatientLinked(boolean fresh, Integer patientId) {
        // A newly linked patient can change which pages are visible, so visibility is updated and
        // a patient sync is started.
        updateVisibility();
        app.syncPatientWithServer(this);
    }

    protected void refresh() {
        // Unlike onCreate, the throbber shows at once, because the menu refresh has no indicator
        // of its own.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        syncWithServer();
    }

    @Override
    public void onRefresh() {
        // The swipe layout shows its own spinner, which the sync callbacks turn off.
        syncWithServer();
    }

    /**
     * One list row: either a day header holding dateStr with no contentId, or a content row
     * holding the identifier of a model kept by the loader.
     */
    public static class Entry implements LogAdapterEntry {
        public BaseModelIdentifier contentId;
        String contentDateStr;
        public String dateStr;
        boolean isLoggingGoalEntry = false;
        public boolean isLoggingGoalSnacks = false;
        public int loggingCheckMarks = 0;
        public int loggingDone = 0;
        boolean isDayHeader = false;
        public ClinicalGoal clinicalGoal;

        public BaseModelIdentifier getIdentifier() {
            return contentId;
        }

        public LogAdapterEntry.SubType getSubType() {
            // The logging-goal flag is checked before clinicalGoal, so an entry with both set
            // reports LOGGING_GOAL.
            if (isLoggingGoalEntry) {
                return LogAdapterEntry.SubType.LOGGING_GOAL;
            } else if (clinicalGoal != null) {
                return LogAdapterEntry.SubType.CLINICAL_GOAL;
            } else {
                return LogAdapterEntry.SubType.HEADER;
            }
        }
    }

    private void showHelpOverlay() {
        // The overlay is added to and removed from the top_content view group.
        ViewGroup rootViewGroup = findViewById(R.id.top_content);

        // Inflated once and reused. Tapping it fades it out over 500 ms and detaches it when the
        // fade ends, so the next call attaches it again.
        if (mOverlay == null) {
            mOverlay = LayoutInflater.from(this).inflate(
                    R.layout.activity_feed_overlay, rootViewGroup, false);

            mOverlay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    final AlphaAnimation localAlphaAnimation =
                            new AlphaAnimation(1.0F, 0.0F);

                    localAlphaAnimation.setInterpolator(
                            new AccelerateDecelerateInterpolator());
                    localAlphaAnimation.setDuration(500);
                    localAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation arg0) {
                            rootViewGroup.removeView(mOverlay);
                        }

                        public void onAnimationRepeat(Animation arg0) {}

                        public void onAnimationStart(Animation arg0) {}
                    });

                    mOverlay.startAnimation(localAlphaAnimation);
                }
            });
        }

        // Each call attaches the overlay if it is not attached yet and fades it in over 500 ms.
        if (mOverlay.getParent() == null) {
            rootViewGroup.addView(mOverlay);
        }

        final AlphaAnimation localAlphaAnimation =
                new AlphaAnimation(0.0F, 1.0F);
        localAlphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        localAlphaAnimation.setDuration(500);
        mOverlay.startAnimation(localAlphaAnimation);
    }

    /**
     * Deletes the record from the database and the loader, then drops the first matching row from
     * each list. redoDayHeaders then removes a header whose day has no rows left. For example,
     * deleting the only log of a day removes that day's header as well.
     */
    private synchronized void removeFromEntries(BaseModelIdentifier boundId) {
        BaseModel.deleteWithIdentifier(boundId, app.db());
        mLoader.deleteModelByIdentifier(boundId);

        for (Iterator<Entry> it = entriesWithPhotos.iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (boundId.equals(entry.contentId)) {
                it.remove();
                break;
            }
        }

        for (Iterator<Entry> it = entriesWithoutPhotos.iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (boundId.equals(entry.contentId)) {
                it.remove();
                break;
            }
        }

        redoDayHeaders();
        binding.recyclerView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The position indexes entries, which is a copy of the list chosen by showPhotos, so the same
     * index applies to that list. An out-of-range position or a header row does nothing.
     */
    private synchronized void removeFromEntries(int position) {
        if (position < 0 || position >= entries.size()) {
            return;
        }

        Entry entry = entries.get(position);

        if (entry.contentId != null) {
            BaseModel model = getModel(entry.contentId);
            BaseModel.deleteWithIdentifier(entry.contentId, app.db());

            mLoader.deleteModelByIdentifier(entry.contentId);

            // This local variable shadows the field, which is why the visibility check below uses
            // this.entries.
            ArrayList<Entry> entries =
                    (showPhotos) ? entriesWithPhotos : entriesWithoutPhotos;

            entries.remove(position);

            entries =
                (showPhotos)
                ? entriesWithoutPhotos
                : entriesWithPhotos;

            // The other list can hold its rows at different indexes, so the matching row is found
            // by scanning.
            for (int i = 0; i < entries.size(); i++) {
                BaseModelIdentifier id = entries.get(i).contentId;

                if (id != null) {
                    if (id == entry.contentId) {
                        entries.remove(i);
                        break;
                    }
                }
            }

            redoDayHeaders();
            binding.recyclerView.setVisibility(this.entries.isEmpty() ? View.GONE : View.VISIBLE);
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private synchronized void redoDayHeaders() {
        // Both lists are rebuilt so that switching photo modes later still shows correct headers.
        // repopulateEntries then refreshes the displayed copy.
        redoDayHeadersFor(entriesWithoutPhotos);
        redoDayHeadersFor(entriesWithPhotos);
        repopulateEntries();
    }

    /**
     * Rebuilds headers from scratch. It removes every header, drops rows whose model the loader no
     * longer has, and inserts a header wherever the date string changes. The input must already be
     * in date order. For example, rows dated A, A, B become header A, A, A, header B, B.
     */
    private void redoDayHeadersFor(ArrayList<Entry> entries) {
        ArrayList<Entry> notJustDayHeaders = new ArrayList<>();

        for (Entry entry : entries) {
            if (!entry.isDayHeader && entry.contentId != null) {
                notJustDayHeaders.add(entry);
            }
        }

        entries.clear();

        String lastDate = null;
        for (Entry entry : notJustDayHeaders) {
            BaseModel model = getModel(entry.contentId);
            if (model == null) {
                continue;
            }

            if (lastDate == null || !model.dateString().equals(lastDate)) {
                Entry dayHeader = new Entry();
                dayHeader.dateStr = model.dateString();
                dayHeader.isDayHeader = true;

                entries.add(dayHeader);
                lastDate = model.dateString();
            }

            entries.add(entry);
        }
    }

    /**
     * Turns one page of loaded models into rows on a background thread. Its five arguments must
     * come in the order modelLoadComplete builds them.
     */
    private class CreateEntriesTask extends AsyncTask<Object, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Object... params) {
            if (params.length != 5) {
                return false;
            }

            LogView logView = (LogView)params[0];
            @SuppressWarnings("unchecked")
            ArrayList<Entry> entriesWithoutPhotos = (ArrayList<Entry>)params[1];
            @SuppressWarnings("unchecked")
            ArrayList<Entry> entriesWithPhotos = (ArrayList<Entry>)params[2];
            @SuppressWarnings("unchecked")
            List<BaseModel> models = (List<BaseModel>)params[3];
            Integer previousLastIndex = (Integer)params[4];
            ArrayList<BaseModel> entries = new ArrayList<>();

            entries.addAll(models);

            // Each task creates its own formatter because SimpleDateFormat cannot be shared across
            // threads.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

            Collections.sort(entries, new Comparator<BaseModel>() {
                public int compare(BaseModel b1, BaseModel b2) {
                    Date d1 = b1.eventAtBestGuess(sdf);
                    Date d2 = b2.eventAtBestGuess(sdf);

                    // Comparing d2 with d1 sorts the page newest first.
                    return d2.compareTo(d1);
                }
            });

            // The model just before this page supplies the last date already shown. A page that
            // continues the same day therefore does not repeat that day's header.
            BaseModel previousModel =
                    (previousLastIndex == null) ? null : mLoader.getPreviousModel(previousLastIndex);

            String lastDate = (previousModel == null)
                    ? null : previousModel.dateString();

            // The first pass appends every model with no duplicate check.
            for (BaseModel entry : entries) {
                if (lastDate == null || !entry.dateString().equals(lastDate)) {
                    Entry dayHeader = new Entry();
                    dayHeader.dateStr = entry.dateString();
                    dayHeader.isDayHeader = true;

                    // Adds lock the activity, the same monitor as its synchronized methods, so
                    // they cannot interleave with list changes made on the UI thread. The lists
                    // are the ones captured when the task was created.
                    synchronized (ViewLogs.this) {
                        entriesWithPhotos.add(dayHeader);
                    }
                    lastDate = entry.dateString();
                }

                Entry contentEntry = new Entry();
                contentEntry.contentId = entry.identifier();

                synchronized (ViewLogs.this) {
                    entriesWithPhotos.add(contentEntry);
                }
            }

            // lastDate is reset so the second list gets its own header sequence.
            lastDate = (previousModel == null)
                    ? null : previousModel.dateString();

            for (BaseModel entry : entries) {
                // A model already in this list is skipped, and lastDate is left unchanged for it.
                if (entryExistsWithContentId(entriesWithoutPhotos, entry.identifier())) {
                    continue;
                }

                if (lastDate == null || !entry.dateString().equals(lastDate)) {
                    Entry dayHeader = new Entry();
                    dayHeader.dateStr = entry.dateString();
                    dayHeader.isDayHeader = true;

                    synchronized (ViewLogs.this) {
                        entriesWithoutPhotos.add(dayHeader);
                    }
                    lastDate = entry.dateString();
                }

                Entry contentEntry = new Entry();
                contentEntry.contentId = entry.identifier();

                synchronized (ViewLogs.this) {
                    entriesWithoutPhotos.add(contentEntry);
                }
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Each loaded page starts one task. Only the last one to finish hides the indicators
            // and fills the list. For example, with two pages in flight the first return leaves a
            // count of 1 and stops here, and the second brings it to 0 and continues.
            if ((runningTaskCount -= 1) > 0) {
                return;
            }

            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (binding.swipeRefreshLayout != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            entriesPopulated(result);
        }
    }

    private synchronized void repopulateEntries() {
        // The same entries object is kept and refilled, never replaced. The null guards return
        // without touching it.
        if (entriesWithPhotos == null || entriesWithoutPhotos == null) {
            return;
        }

        if (entries == null) {
            return;
        }

        entries.clear();
        entries.addAll(showPhotos ? entriesWithPhotos : entriesWithoutPhotos);
    }

    private synchronized void resetData() {
        // The displayed list is emptied at once, so stale rows cannot be tapped while the new
        // owner loads.
        entries.clear();
        // New lists, so entry tasks still running for the previous owner only append to the old
        // ones.
        entriesWithoutPhotos = new ArrayList<>();
        entriesWithPhotos = new ArrayList<>();

        // The listener is detached so pages the old loader finishes later do not start new entry
        // tasks.
        if (mLoader != null) {
            mLoader.clear();
            mLoader.setListener(null);
        }

        if (mScrollListener != null) {
            binding.recyclerView.removeOnScrollListener(mScrollListener);
        }
    }

    private void setupForOwner(Integer ownerId) {
        // A null owner hides the list and returns before any reset, so the previous loader and
        // lists stay as they were.
        mActiveOwner = ownerId;

        if (ownerId == null) {
            binding.recyclerView.setVisibility(View.GONE);
            return;
        }

        // The new logView makes entriesPopulated build a fresh adapter. resetData must run before
        // mLoader is replaced so that the old loader is cleared and detached.
        logView = new LogViewAllByOwner(this, app, ownerId);
        resetData();

        mLoader = new BaseModelLoader(200, 30, 15, logView.getModelFetcher());

        // logAdapter may still belong to the previous owner or be null here. entriesPopulated
        // passes the new one to this listener.
        mScrollListener = new LoadingScrollListener(mLinearLayoutManager, logAdapter);
        binding.recyclerView.addOnScrollListener(mScrollListener);

        mLoader.setListener(new BaseModelLoader.BaseModelLoadListener() {
            public void modelLoadComplete(List<BaseModel> models , Integer lastIndex) {
                Object[] taskArgs = new Object[5];
                taskArgs[0] = logView;
                taskArgs[1] = entriesWithoutPhotos;
                taskArgs[2] = entriesWithPhotos;
                taskArgs[3] = models;
                taskArgs[4] = lastIndex;
                new CreateEntriesTask().execute(taskArgs);

                // Counted per started task and decremented in onPostExecute.
                runningTaskCount += 1;
            }
        });

        // Requests the first page. Its models arrive through the listener above.
        mLoader.fetchMore();
    }

    private ViewLogsBinding binding;
    /**
     * Built on the first help request and kept for the activity's lifetime.
     */
    private View mOverlay;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Null until setupForOwner first runs with a non-null owner.
     */
    private BaseModelLoader mLoader;

    private int runningTaskCount = 0;
    /**
     * Source of request keys for mPendingDeletes, which maps each in-flight remote delete to the
     * identifier it removes.
     */
    private int mDeleteRequestCount = 0;
    private final HashMap<Integer, BaseModelIdentifier> mPendingDeletes = new HashMap<>();
    /**
     * Default only; onCreate always sets it.
     */
    private boolean showPhotos = true;
    /**
     * The rows currently shown: a refilled copy of one of the two lists below.
     */
    private ArrayList<Entry> entries = new ArrayList<>();
    /**
     * Both lists receive the same models in the same order. The second skips models it already
     * holds.
     */
    private ArrayList<Entry> entriesWithPhotos = new ArrayList<>();
    private ArrayList<Entry> entriesWithoutPhotos = new ArrayList<>();
    private LogAdapter logAdapter;
    private LogView logView;

    /**
     * There are three states. If neither side has logs, only the propaganda page shows. If the
     * selected side has none, the no-logs message shows. Otherwise the list shows. For example, if
     * the supporter has logs but the patient has none and the friend button is checked, the
     * no-logs message appears and the list is hidden.
     */
    private void updateVisibility() {
        // If neither has logs, present the propaganda page
        if (mSupporterAndPatientHelper.havePatientLogs() ||
                mSupporterAndPatientHelper.haveSupporterLogs()) {
            binding.propaganda.setVisibility(View.GONE);
            binding.logDisplaySelector.setVisibility(View.VISIBLE);
            binding.swipeRefreshLayout.setVisibility(View.VISIBLE);

            // Show the no-logs message when the selected owner has no logs
            if ((binding.logDisplaySelector.getCheckedRadioButtonId() == R.id.your_button &&
                    !mSupporterAndPatientHelper.haveSupporterLogs()) ||
                    (binding.logDisplaySelector.getCheckedRadioButtonId() == R.id.friend_button &&
                    !mSupporterAndPatientHelper.havePatientLogs())) {
                binding.noLogs.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.noLogs.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }

        } else {
            binding.propaganda.setVisibility(View.VISIBLE);
            binding.noLogs.setVisibility(View.GONE);
            binding.logDisplaySelector.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void syncWithServer() {
        // The supporter is synced only when the supporter is the active owner. A null owner or the
        // patient syncs the patient. This activity is passed as the SyncDelegate.
        if (mActiveOwner != null && mActiveOwner.equals(mSupporterAndPatientHelper.getSupporterId())) {
            app.syncSupporterWithServer(this);
        } else {
            app.syncPatientWithServer(this);
        }
    }
}
