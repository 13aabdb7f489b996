/*
 * Pulls records created by a supporter from a server into the local database, in one or more
 * request rounds, and reports the outcome on the main thread. beginSync stops any running SyncJob,
 * resets the shared count and starts a new job on its own thread. The job posts the highest local
 * id of each record kind, parses the JSON reply and hands it to requestSuccess, which saves each
 * kind in a fixed order while adding to the outer syncedCount and tracking the last supporter id
 * seen. When the reply sets has_more, a new job continues on a new thread. Otherwise postFinished
 * stores the supporter id and tells the delegate once, then each registered listener.
 */
package com.teldatia.sahttp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.teldatia.db.AngerLog;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BeaconMessage;
import com.teldatia.db.Comment;
import com.teldatia.db.DB;
import com.teldatia.db.DeletedLog;
import com.teldatia.db.DysfunctionalThoughtLog;
import com.teldatia.db.FeelingLog;
import com.teldatia.db.FiveMinuteLog;
import com.teldatia.db.IsolatedThought;
import com.teldatia.db.SDExercise;
import com.teldatia.db.SleepTrackingLog;
import com.teldatia.db.TriggeredLog;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.Application;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;

/**
 * Methods that change the running job or report its end synchronize on this instance, so
 * beginSync, the has_more continuation and the main-thread report in postFinished never
 * interleave. Adding, removing and notifying listeners share the static sListenerLock instead.
 */
public class SyncSupporterWithServer {

    private static final String TAG = SyncSupporterWithServer.class.getSimpleName();

    private Application app;

    /**
     * Receives at most one supporterSyncFinished call per beginSync, because both beginSync and
     * postFinished set it to null right after calling it.
     */
    private SyncDelegate delegate;

    private String serverBaseUrl; // base server URL, e.g. https://server.example
    /**
     * Reset only in beginSync. Continuation jobs started for has_more keep adding to it, so the
     * reported count covers the whole chain of requests, not just one response.
     */
    private int syncedCount = 0; // how many objects were synced in the most recent sync
    private boolean mUpdateStorageOnComplete = false;

    // Supporters-related items
    private static final String SUPPORTER_ID = "supporter_id";

    // Handler for updating UI state on main thread
    private Handler mUIHandler;

    // Sync listeners
    public interface SyncListener {
        /**
         * Called on the main thread from postFinished with the count gathered since the last
         * beginSync. It is not called for a job that beginSync superseded.
         */
        public void syncFinished(boolean success, int syncedCount);
    }
    /**
     * Static, so it is shared by every instance of this class. Add, remove and the notify loop all
     * hold it, so the set cannot change while notifyListeners iterates it.
     */
    private static final Object sListenerLock = new Object();
    private Set<SyncListener> mListeners =
            Collections.synchronizedSet(new HashSet<SyncListener>());

    /**
     * The newest job. Both beginSync and a continuation started by the running job replace it, so
     * beginSync always stops the job that is currently working.
     */
    private SyncJob currentJob;

    public SyncSupporterWithServer(Application app) {
        this.app = app;
        this.mUIHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs inside postFinished on the main thread. Every listener gets the same flag and the outer
     * syncedCount as it stands when the report runs.
     */
    private void notifyListeners(boolean success) {
        synchronized (sListenerLock) {
            for (SyncListener listener : mListeners) {
                listener.syncFinished(success, syncedCount);
            }
        }
    }

    /**
     * A job that is still running is wound down first, then the state is reset and a new job
     * starts on its own thread with the supporter id held in preferences.
     */
    public synchronized void beginSync(final String serverBaseUrl, final String cryptKey, final DB db,
                          SyncDelegate delegate) {
        if (this.currentJob != null) {
            // Saved here because the stopped job's posted report returns early on mStop, so it
            // would never store the id it picked up.
            if (this.currentJob.getSupporterId() != null) {
                this.setSupporterId(this.currentJob.getSupporterId());
            }
            if (this.delegate != null) {
                // The old delegate is told success true even though its job was cut short, and
                // only on this caller's thread. Listeners hear nothing about the superseded job.
                this.delegate.supporterSyncFinished(true, syncedCount);
                this.delegate = null;
            }
            // stop only sets a flag. The old thread keeps running its current step, and its later
            // flag checks stop it from reporting or starting a continuation.
            this.currentJob.stop();
        }

        this.delegate = delegate;
        this.serverBaseUrl = serverBaseUrl;

        this.syncedCount = 0;
        this.mUpdateStorageOnComplete = false;

        // The new job starts with the stored id, or null when none is stored. The create steps
        // overwrite it with ids found in the response.
        this.currentJob = new SyncJob(cryptKey, db, this.getSupporterId());
        (new Thread(this.currentJob)).start();

    }

    public Integer getSupporterId() {
        // returns the currently stored supporter id, or null if none is stored
        int supId = app.conf().getInt(SUPPORTER_ID, -1);
        Integer supporterId = null;
        // -1 marks an absent value: getInt returns it when the key is missing, and a stored -1 is
        // read the same way. Example: a missing key gives null; a stored 12 gives 12.
        if (supId != -1) {
            supporterId = supId;
        }
        return supporterId;
    }

    /**
     * The set ignores a listener that is already registered, so registering twice still gives one
     * callback per finished sync.
     */
    public void registerListener(final SyncListener listener) {
        synchronized (sListenerLock) {
            mListeners.add(listener);
        }
    }

    /**
     * putInt takes an int, so the Integer is unboxed and must not be null; both callers in this
     * class check for null first. apply writes the preference asynchronously.
     */
    public void setSupporterId(Integer supporterId) {
        // single place responsible for storage of supporter id
        app.conf().edit().putInt(SUPPORTER_ID, supporterId).apply();
    }

    public void unregisterListener(final SyncListener listener) {
        synchronized (sListenerLock) {
            mListeners.remove(listener);
        }
    }

    /**
     * One request round. run posts the request; the reply either goes to requestFailed or is
     * processed by requestSuccess. mSupporterId is updated from processed records, so the last id
     * seen passes to a continuation job and is finally stored by postFinished.
     */
    private class SyncJob implements Runnable {

        private String cryptKey = null;
        private DB db;
        private Integer mSupporterId = null;
        /**
         * Set only by stop(), which beginSync calls. It is checked at the start of requestFailed
         * and requestSuccess, before a continuation is spawned and inside the posted report, but
         * never inside the create loops.
         */
        private boolean mStop = false;

        SyncJob(String cryptKey, DB db, Integer supporterId) {
            this.db = db;
            this.cryptKey = cryptKey;
            this.mSupporterId = supporterId;
        }

        /**
         * Pattern shared by the create steps: a null or non-array node returns false, which
         * requestSuccess treats as failure, while an empty array returns true. Here a record whose
         * local_time is JSON null or does not parse is skipped without marking failure. Each
         * record must carry id, supporter_id and local_time keys.
         */
        private boolean createAngerLogs(JsonNode anger_log_nodes) {
            boolean failed = false;
            if (anger_log_nodes != null && anger_log_nodes.isArray()) {
                // A new formatter for each call, using the device's default time zone because none
                // is set. parse needs a matching prefix of the text down to the seconds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                for (JsonNode anger_log_node: anger_log_nodes) {
                    int angerLogId = anger_log_node.get("id").asInt();
                    int supporterId = anger_log_node.get("supporter_id").asInt();
                    // Overwritten for every record, so after the loop it holds the supporter id of
                    // the last record, even if that record is then skipped.
                    mSupporterId = supporterId;
                    if (anger_log_node.get("local_time").isNull()) {
                        continue;
                    }
                    String localTime = anger_log_node.get("local_time").asText();
                    if (localTime == null) {
                        continue;
                    }
                    Date loggedAt;
                    try {
                        loggedAt = sdf.parse(localTime);
                    }
                    catch (ParseException pe) {
                        continue;
                    }

                    // if supporter is replacing an offline Anger Log, remove offline version
                    if (anger_log_node.has("deletes_offline_local_id") && !anger_log_node.get(
                            "deletes_offline_local_id").isNull()) {
                        int offlineId = anger_log_node.get("deletes_offline_local_id")
                                .getIntValue();
                        BaseModel.deleteWithId(offlineId, BaseModel.ModelType.ANGER_LOG,
                                this.db);
                    }

                    BaseModel aLog = new AngerLog(this.db, this.cryptKey, angerLogId, supporterId,
                            loggedAt);
                    aLog.bulkSetAttributes(anger_log_node);
                    boolean result = aLog.saveToDB();
                    // A failed save marks the step failed, but the loop goes on, so later records
                    // are still saved and counted; the step then returns false.
                    if (!result) {
                        failed = true;
                    } else {
                        syncedCount += 1;
                    }
                }
                return !failed;
            }
            return false;
        }

        /**
         * Same shape as createAngerLogs, but with no offline-copy deletion. Records whose
         * local_time is null or does not parse are skipped and do not fail the step.
         */
        private boolean createBeaconMessages(JsonNode beacon_message_nodes) {
            boolean failed = false;
            if (beacon_message_nodes != null && beacon_message_nodes.isArray()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                for (JsonNode beacon_message_node: beacon_message_nodes) {
                    int beaconMessageId = beacon_message_node.get("id").asInt();
                    int supporterId = beacon_message_node.get("supporter_id").asInt();
                    this.mSupporterId = supporterId;
                    if (beacon_message_node.get("local_time").isNull()) {
                        continue;
                    }
                    String localTime = beacon_message_node.get("local_time").asText();
                    if (localTime == null) {
                        continue;
                    }
                    Date loggedAt;
                    try {
                        loggedAt = sdf.parse(localTime);
                    }
                    catch (ParseException pe) {
                        continue;
                    }

                    BaseModel bMessage = new BeaconMessage(this.db, this.cryptKey, beaconMessageId,
                            supporterId, loggedAt);
                    bMessage.bulkSetAttributes(beacon_message_node);
                    boolean result = bMessage.saveToDB();
                    if (!result) {
                        failed = true;
                    } else {
                        syncedCount += 1;
                    }
                }
                return !failed;
            }
            return false;
        }

        /**
         * Comments carry no date string: the creation time comes from created_seconds_ago,
         * measured against the device clock. Every key read here is read without a presence check,
         * including deletes_comment_id, replaces_comment_id and is_from_caller.
         */
        private boolean createComments(JsonNode comment_nodes) {
            if (comment_nodes != null && comment_nodes.isArray()) {
                boolean failed = false;
                for (JsonNode comment_node: comment_nodes) {
                    int commentId = comment_node.get("id").getIntValue();
                    int supporterId = comment_node.get("supporter_id").getIntValue();
                    mSupporterId = supporterId;
                    // Example: created_seconds_ago 90 gives a time 90 seconds before the device's
                    // current time.
                    DateTime createdAt = (new DateTime()).minusSeconds(
                            comment_node.get("created_seconds_ago").getIntValue());
                    String associatedType = null;
                    // Both values are kept only when both are non-null. Otherwise the comment is
                    // saved with a null type and id -1.
                    int associatedId = -1;
                    if (!comment_node.get("associated_type").isNull() && !comment_node.get("associated_id").isNull()) {
                        associatedType = comment_node.get("associated_type").getTextValue();
                        associatedId = comment_node.get("associated_id").getIntValue();
                    }
                    // The comment named by deletes_comment_id is removed before the new one is
                    // saved.
                    if (!comment_node.get("deletes_comment_id").isNull()) {
                        int deletedCommentId = comment_node.get("deletes_comment_id").getIntValue();
                        BaseModel.deleteWithId(deletedCommentId, BaseModel.ModelType.COMMENTS,
                                this.db);
                    }
                    Comment comment = new Comment(this.db, this.cryptKey, commentId, supporterId,
                            createdAt.toDate(), associatedType, associatedId);
                    comment.bulkSetAttributes(comment_node);
                    boolean result = comment.saveToDB();
                    if (!result) {
                        failed = true;
                    } else {
                        syncedCount += 1;
                        comment.reloadData();
                        // Only for comments that replace nothing and are not from the caller
                        if (comment_node.get("replaces_comment_id").isNull() &&
                            !comment_node.get("is_from_caller").getBooleanValue()) {
                            // Mark as unread, optionally delayed
                            long delayUntil = comment.intValueForKey("delay_show_patient_seconds", 0);
                            // The relative delay becomes absolute epoch seconds, 10 seconds short
                            // of the full delay. Example: a delay of 300 at now 1000000 gives
                            // delayUntil 1000290. A delay of 0 or less stores 0 as the delay-until
                            // value.
                            if (delayUntil > 0) {
                                long nowSeconds = System.currentTimeMillis() / 1000;
                                delayUntil += nowSeconds - 10;
                                Comment.setUnreadAndDelayUntil(this.db, commentId, delayUntil);
                            } else {
                                Comment.setUnreadAndDelayUntil(this.db, commentId, 0);
                            }
                        }
                        // Checked for every saved comment, including those from the caller and
                        // those that replace another comment.
                        if (comment.replacesAnotherComment()) {
                            Comment.setIsReplacementFlag(this.db, commentId);
                        }
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Same flow as createAngerLogs, including the offline-copy deletion and the silent skip of
         * records whose local_time is null or does not parse.
         */
        private boolean createDysfunctionalThoughtLogs(JsonNode dysfunctional_thought_log_nodes) {
            boolean failed = false;
            if (dysfunctional_thought_log_nodes != null && dysfunctional_thought_log_nodes.isArray()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                for (JsonNode dysfunctional_thought_log_node: dysfunctional_thought_log_nodes) {
                    int dysfunctionalThoughtLogId = dysfunctional_thought_log_node.get("id").asInt();
                    int supporterId = dysfunctional_thought_log_node.get("supporter_id").asInt();
                    mSupporterId = supporterId;
                    if (dysfunctional_thought_log_node.get("local_time").isNull()) {
                        continue;
                    }
                    String localTime = dysfunctional_thought_log_node.get("local_time").asText();
                    if (localTime == null) {
                        continue;
                    }
                    Date loggedAt;
                    try {
                        loggedAt = sdf.parse(localTime);
                    }
                    catch (ParseException pe) {
                        continue;
                    }

                    // if supporter is replacing an offline Dysfunctional Thought Log, remove offline version
                    if (dysfunctional_thought_log_node.has("deletes_offline_local_id") && !dysfunctional_thought_log_node.get(
                            "deletes_offline_local_id").isNull()) {
                        int offlineId = dysfunctional_thought_log_node.get("deletes_offline_local_id")
                                .getIntValue();
                        BaseModel.deleteWithId(offlineId, BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG,
                                this.db);
                    }

                    BaseModel stLog = new DysfunctionalThoughtLog(this.db, this.cryptKey,
                            dysfunctionalThoughtLogId, supporterId, loggedAt);
                    stLog.bulkSetAttributes(dysfunctional_thought_log_node);
                    boolean result = stLog.saveToDB();
                    if (!result) {
                        failed = true;
                    } else {
                        syncedCount += 1;
                    }
                }
                return !failed;
            }
            return false;
        }

        /**
         * Unlike most steps, a missing or unparsable lodged_at marks the step failed while the
         * loop continues. supporter_id may be absent, in which case the job's current id is used.
         * If that is also null, the step returns false at once and the records after it stay
         * unsaved. This step never updates mSupporterId.
         */
        private boolean createFeelings(JsonNode feeling_nodes) {
            if (feeling_nodes != null && feeling_nodes.isArray()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                boolean failed = false;
                for (JsonNode feeling_node: feeling_nodes) {
                    int feelingId = feeling_node.get("id").getIntValue();
                    Integer supporterId = null;
                    if (feeling_node.has("supporter_id")) {
                        supporterId = feeling_node.get("supporter_id").getIntValue();
                    } else {
                        supporterId = this.mSupporterId;
                    }
                    if (supporterId == null) {
                        Log.e(TAG, "Unable to save feeling, unknown supporter_id");
                        // Can't provide supporter id
                        return false;
                    }
                    // Double spaces are collapsed in one pass. Three spaces in a row become two,
                    // not one. A null string marks the batch failed, like an unparsable one.
                    String lodgedAtStr = feeling_node.get("lodged_at").getTextValue();
                    if (lodgedAtStr != null) {
                        // fix up to make a nice date
                        lodgedAtStr = lodgedAtStr.replaceAll("  ", " ");
                    } else {
                        failed = true;
                        continue;
                    }
                    Date lodgedAt;
                    try {
                        lodgedAt = sdf.parse(lodgedAtStr);
                    }
                    catch (ParseException pe) {
                        failed = true;
                        continue;
                    }

                    // if supporter is replacing an offline Feeling, remove offline version
                    if (feeling_node.has("deletes_offline_local_id") && !feeling_node.get(
                            "deletes_offline_local_id").isNull()) {
                        int offlineFeelingId = feeling_node.get("deletes_offline_local_id")
                                .getIntValue();
                        BaseModel.deleteWithId(offlineFeelingId, BaseModel.ModelType.FEELING_LOG,
                                this.db);
                    }

                    FeelingLog feeling = new FeelingLog(this.db, this.cryptKey, feelingId,
                            supporterId, lodgedAt);
                    feeling.bulkSetAttributes(feeling_node);
                    // Any value other than -1 names a local feeling row, which is deleted before
                    // this one is saved.
                    int editId = feeling.editIdOfMeal();
                    if (editId != -1) {
                        // Remove meal from offline db if it was edited
                        BaseModel.deleteWithId(editId, BaseModel.ModelType.FEELING_LOG, this.db);
                    }
                    boolean result = feeling.saveToDB();
                    if (!result) {
                        failed = true;
                    } else {
                        syncedCount += 1;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Same flow as createAngerLogs, except that a null or non-array node returns true. So a
         * reply without new_five_minute_logs does not fail the job, unlike every other step.
         */
        private boolean createFiveMinuteLogs(JsonNode five_minute_log_nodes) {
            if (five_minute_log_nodes != null && five_minute_log_nodes.isArray()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                boolean failed = false;
                for (JsonNode five_minute_log_node: five_minute_log_nodes) {
                    int fiveMinuteLogId = five_minute_log_node.get("id").asInt();
                    int supporterId = five_minute_log_node.get("supporter_id").asInt();
                    mSupporterId = supporterId;
                    if (five_minute_log_node.get("local_time").isNull()) {
                        continue;
                    }
                    String localTime = five_minute_log_node.get("local_time").asText();
                    if (localTime == null) {
                        continue;
                    }
                    Date loggedAt;
                    try {
                        loggedAt = sdf.parse(localTime);
                    }
                    catch (ParseException pe) {
                        continue;
                    }

                    // if supporter is replacing an offline Five Minute Log, remove offline version
                    if (five_minute_log_node.has("deletes_offline_local_id") && !five_minute_log_node.get(
                            "deletes_offline_local_id").isNull()) {
                        int offlineId = five_minute_log_node.get("deletes_offline_local_id")
                                .getIntValue();
                        BaseModel.deleteWithId(offlineId, BaseModel.ModelType.FIVE_MINUTE_LOG,
                                this.db);
                    }

                    BaseModel fiveMinuteLog = new FiveMinuteLog(this.db, this.cryptKey, fiveMinuteLogId,
                            supporterId, loggedAt);
                    fiveMinuteLog.bulkSetAttributes(five_minute_log_node);
                    boolean result = fiveMinuteLog.saveToDB();
                    if (!result) {
                        failed = true;
                    } else {
                        syncedCount += 1;
                    }
                }
                return !failed;
            } else {
                return true;
            }
        }

        /**
         * Like createFeelings: supporter_id may fall back to the job's id, and the same one-pass
         * collapse of double spaces applies before a null or unparsable local_time marks the step
         * failed. Unlike createFeelings, the chosen id is written back to mSupporterId, and no
         * offline copy is deleted.
         */
        private boolean createSDExercises(JsonNode sd_exercise_nodes) {
            if (sd_exercise_nodes != null && sd_exercise_nodes.isArray()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                boolean failed = false;
                for (JsonNode sd_exercise_node: sd_exercise_nodes) {
                    int sdExerciseId = sd_exercise_node.get("id").getIntValue();
                    Integer supporterId = null;
                    if (sd_exercise_node.has("supporter_id")) {
                        supporterId = sd_exercise_node.get("supporter_id").getIntValue();
                    } else {
                        supporterId = this.mSupporterId;
                    }
                    if (supporterId == null) {
                        Log.e(TAG, "Unable to save feeling, unknown supporter_id");
                        // Can't provide supporter id
                        return false;
                    }
                    this.mSupporterId = supporterId;
                    String dateString = sd_exercise_node.get("local_time").getTextValue();
                    if (dateString != null) {
                        // fix up to make a nice date
                        dateString = dateString.replaceAll("  ", " ");
                    } else {
                        failed = true;
                        continue;
                    }
                    Date date;
                    try {
                        date = sdf.parse(dateString);
                    }
                    catch (ParseException pe) {
                        failed = true;
                        continue;
                    }

                    BaseModel sdExercise = new SDExercise(this.db, this.cryptKey, sdExerciseId,
                            supporterId, date);
                    sdExercise.bulkSetAttributes(sd_exercise_node);
                    boolean result = sdExercise.saveToDB();
                    if (!result) {
                        failed = true;
                    } else {
                        syncedCount += 1;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Sleep records are dated by into_bed_time to the minute. A value that also has seconds
         * still parses, because parse stops after the minutes. Null or unparsable times skip the
         * record without failing the step.
         */
        private boolean createSleepTrackingLogs(JsonNode sleep_tracking_log_nodes) {
            boolean failed = false;
            if (sleep_tracking_log_nodes != null && sleep_tracking_log_nodes.isArray()) {
                for (JsonNode sleep_tracking_log_node: sleep_tracking_log_nodes) {
                    int sleepTrackingLogId = sleep_tracking_log_node.get("id").asInt();
                    int supporterId = sleep_tracking_log_node.get("supporter_id").asInt();
                    this.mSupporterId = supporterId;
                    if (sleep_tracking_log_node.get("into_bed_time").isNull()) {
                        continue;
                    }
                    String intoBedTime = sleep_tracking_log_node.get("into_bed_time").asText();
                    if (intoBedTime == null) {
                        continue;
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                    Date loggedAt;
                    try {
                        loggedAt = sdf.parse(intoBedTime);
                    }
                    catch (ParseException pe) {
                        continue;
                    }
                    BaseModel stLog = new SleepTrackingLog(this.db, this.cryptKey, sleepTrackingLogId,
                            supporterId, loggedAt);
                    stLog.bulkSetAttributes(sleep_tracking_log_node);
                    boolean result = stLog.saveToDB();
                    if (!result) {
                        failed = true;
                    } else {
                        syncedCount += 1;
                    }
                }
                return !failed;
            }
            return false;
        }

        /**
         * Thoughts are dated by lodged_at with no space clean-up. A null or unparsable value marks
         * the step failed, but the loop continues. A matching offline copy is deleted before the
         * server copy is saved.
         */
        private boolean createThoughts(JsonNode thought_nodes) {
            boolean failed = false;
            if (thought_nodes != null && thought_nodes.isArray()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                for(JsonNode thought_node: thought_nodes) {
                    int thoughtId = thought_node.get("id").getIntValue();
                    int supporterId = thought_node.get("supporter_id").getIntValue();
                    this.mSupporterId = supporterId;
                    String dateString = thought_node.get("lodged_at").getTextValue();
                    if (dateString == null) {
                        failed = true;
                        continue;
                    }
                    Date date;
                    try {
                        date = sdf.parse(dateString);
                    }
                    catch (ParseException pe) {
                        failed = true;
                        continue;
                    }

                    // if supporter is replacing an offline Thought, remove offline version
                    if (thought_node.has("deletes_offline_local_id") && !thought_node.get(
                            "deletes_offline_local_id").isNull()) {
                        int offlineThoughtId = thought_node.get("deletes_offline_local_id")
                                .getIntValue();
                        BaseModel.deleteWithId(offlineThoughtId, BaseModel.ModelType.ISOLATED_THOUGHTS,
                                this.db);
                    }

                    BaseModel thought = new IsolatedThought(this.db, this.cryptKey, thoughtId,
                            supporterId, date);
                    thought.bulkSetAttributes(thought_node);
                    boolean result = thought.saveToDB();
                    if (!result) {
                        failed = true;
                    } else {
                        syncedCount += 1;
                    }
                }
                return !failed;
            } else {
                return false;
            }
        }

        /**
         * Same flow as createAngerLogs, applied to triggered logs.
         */
        private boolean createTriggeredLogs(JsonNode triggered_log_nodes) {
            boolean failed = false;
            if (triggered_log_nodes != null && triggered_log_nodes.isArray()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                for (JsonNode triggered_log_node: triggered_log_nodes) {
                    int triggeredLogId = triggered_log_node.get("id").asInt();
                    int supporterId = triggered_log_node.get("supporter_id").asInt();
                    this.mSupporterId = supporterId;
                    if (triggered_log_node.get("local_time").isNull()) {
                        continue;
                    }
                    String localTime = triggered_log_node.get("local_time").asText();
                    if (localTime == null) {
                        continue;
                    }
                    Date loggedAt;
                    try {
                        loggedAt = sdf.parse(localTime);
                    }
                    catch (ParseException pe) {
                        continue;
                    }

                    // if supporter is replacing an offline Triggered Log, remove offline version
                    if (triggered_log_node.has("deletes_offline_local_id") && !triggered_log_node.get(
                            "deletes_offline_local_id").isNull()) {
                        int offlineId = triggered_log_node.get("deletes_offline_local_id")
                                .getIntValue();
                        BaseModel.deleteWithId(offlineId, BaseModel.ModelType.TRIGGERED_LOG,
                                this.db);
                    }

                    BaseModel tLog = new TriggeredLog(this.db, this.cryptKey, triggeredLogId,
                            supporterId, loggedAt);
                    tLog.bulkSetAttributes(triggered_log_node);
                    boolean result = tLog.saveToDB();
                    if (!result) {
                        failed = true;
                    } else {
                        syncedCount += 1;
                    }
                }
                return !failed;
            }
            return false;
        }

        /**
         * Builds the request, posts it and sorts the reply into one outcome. The checks run in
         * order: no response, unparsable JSON, an auth_failed key, an error key, then a missing
         * success key. So a reply that carries both auth_failed and error is reported as an auth
         * failure. Only a reply that passes every check reaches requestSuccess.
         */
        @SuppressWarnings("deprecation")
        private void doSyncStep() {
            IsolatedThought.latestIsolatedThoughtId(this.db);
            int latestCommentId = Comment.latestCommentId(this.db);
            int latestSDExerciseId = SDExercise.latestSDExerciseId(this.db);
            int latestDeletedLogId = DeletedLog.latestDeletedLogId(this.db);
            int latestSleepTrackingLogId = SleepTrackingLog.latestSleepTrackingLogId(this.db);
            int latestTriggeredLogId = TriggeredLog.latestTriggeredLogId(this.db);
            int latestAngerLogId = AngerLog.latestAngerLogId(this.db);
            int latestDysfunctionalThoughtLogId = DysfunctionalThoughtLog.latestDysfunctionalThoughtLogId(this.db);
            int latestFiveMinuteLogId = FiveMinuteLog.latestFiveMinuteLogId(this.db);
            int latestBeaconMsgId = BeaconMessage.latestBeaconMessageId(this.db);
            int latestMealId = FeelingLog.latestFeelingId(this.db);

            ObjectMapper mapper = SAMapper.objectMapperInstance();
            ObjectNode newObjectsNode = mapper.createObjectNode();
            // thoughts are always requested from the beginning
            newObjectsNode.put("latest_thought_log_id", 0);
            newObjectsNode.put("latest_comment_id", latestCommentId);
            newObjectsNode.put("latest_sd_exercise_id", latestSDExerciseId);
            newObjectsNode.put("latest_deleted_log_id", latestDeletedLogId);
            newObjectsNode.put("latest_sleep_tracking_log_id", latestSleepTrackingLogId);
            newObjectsNode.put("latest_triggered_log_id", latestTriggeredLogId);
            newObjectsNode.put("latest_anger_log_id", latestAngerLogId);
            newObjectsNode.put("latest_dysfunctional_thought_log_id", latestDysfunctionalThoughtLogId);
            newObjectsNode.put("latest_five_minute_log_id", latestFiveMinuteLogId);
            newObjectsNode.put("latest_beacon_message_id", latestBeaconMsgId);
            newObjectsNode.put("latest_meal_id", latestMealId);

            newObjectsNode.put("account_device_uuid", app.accountDeviceUuid());
            newObjectsNode.put("account_long_lived_secret", app.accountLongLivedSecret());
            // The body goes to a fixed path under the base URL set by beginSync. A null response
            // is the only sign of a connection problem.
            String url = serverBaseUrl + "/rr_supporter/sync_supporter_activity";
            Http http = Http.getInstance();
            String response = http.postJSON(newObjectsNode.toString(), url);
            if (response == null) {
                this.requestFailed(SAHTTPDelegate.FailureType.CONNECTION_ISSUE, null);
                return;
            }

            // parse it
            mapper = SAMapper.objectMapperInstance();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);

            JsonNode json_response;
            try {
                json_response = mapper.readTree(response);
            } catch (IOException e) {
                // The stack trace is printed and the job reports failure; this round is not
                // retried.
                e.printStackTrace();
                this.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }

            if (json_response.has("auth_failed")) {
                this.requestFailed(SAHTTPDelegate.FailureType.AUTH_FAILED, null);
                return;
            }

            if (json_response.has("error")) {
                JsonNode errorMsg = json_response.get("error_message");
                // error_message is optional; without it the failure carries a null message.
                this.requestFailed(SAHTTPDelegate.FailureType.BAD_REQUEST, errorMsg != null ? errorMsg.getTextValue() : null);
                return;
            }

            if (!json_response.has("success")) {
                JsonNode errorMsg = json_response.get("error_message");
                this.requestFailed(SAHTTPDelegate.FailureType.NO_SUCCESS, errorMsg != null ? errorMsg.getTextValue() : null);
                return;
            }

            this.requestSuccess(json_response);
        }

        /**
         * Each entry records a deletion made on the server. log_type is mapped to a local model
         * type, and the row log_id of that type is deleted. Example: log_type water_log with
         * log_id 42 deletes WATER_LOG row 42. A type that is not recognised deletes nothing
         * locally, but the entry is still saved as a DeletedLog and counted.
         */
        private boolean processDeletedLogs(JsonNode deleted_log_nodes) {
            boolean failed = false;

            if (deleted_log_nodes != null && deleted_log_nodes.isArray()) {
                for (JsonNode deleted_log_node : deleted_log_nodes) {
                    int deleted_log_id = deleted_log_node.get("id").getIntValue();
                    int supporter_id = deleted_log_node.get("supporter_id").getIntValue();
                    this.mSupporterId = supporter_id;
                    String log_type = deleted_log_node.get("log_type").getTextValue();
                    int log_id = deleted_log_node.get("log_id").getIntValue();
                    BaseModel.ModelType log_type_enum = null;
                    if ("thought".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.ISOLATED_THOUGHTS;
                    } else if ("sd_exercise".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.SD_EXERCISES;
                    } else if ("goal_set_review".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.GOAL_SET_REVIEWS;
                    } else if ("stool_tracking_log".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.STOOL_TRACKING_LOG;
                    } else if ("medication_dose".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.MEDICATION_DOSE;
                    } else if ("water_log".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.WATER_LOG;
                    } else if ("sleep_tracking_log".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.SLEEP_TRACKING_LOG;
                    } else if ("triggered_log".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.TRIGGERED_LOG;
                    } else if ("used_substance_log".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.USED_SUBSTANCE_LOG;
                    } else if ("dysfunctional_thought_log".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG;
                    } else if ("refusal_log".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.REFUSAL_LOG;
                    } else if ("five_minute_log".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.FIVE_MINUTE_LOG;
                    } else if ( "beacon_message".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.BEACON_MESSAGE;
                    } else if ("resolve_ambivalence_exercise".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.RESOLVE_AMBIVALENCE_EXERCISE;
                    } else if ("anger_log".equals(log_type)) {
                        log_type_enum = BaseModel.ModelType.ANGER_LOG;
                    }
                    if (log_type_enum != null) {
                        BaseModel.deleteWithId(log_id, log_type_enum, this.db);
                    }
                    DeletedLog deleted_log = new DeletedLog(this.db, this.cryptKey, deleted_log_id, supporter_id);
                    boolean result = deleted_log.saveToDB();
                    if (!result) {
                        failed = true;
                    } else {
                        syncedCount += 1;
                    }
                }
                return !failed;
            }
            return false;
        }

        /**
         * Read by beginSync when it supersedes this job, and by requestSuccess when it starts a
         * continuation.
         */
        public Integer getSupporterId() {
            return mSupporterId;
        }

        /** Reports the outcome to the delegate and the listeners on the UI thread, unless stopped. */
        private void postFinished(final boolean success) {
            // The report is queued, so it may run after beginSync has started another job. The
            // mStop check inside, made under the same lock as beginSync, drops the report of a job
            // that beginSync superseded.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (SyncSupporterWithServer.this) {
                        if (mStop) return;
                        // The last supporter id seen is stored only when the report is not
                        // dropped. A null id leaves the stored one unchanged.
                        if (SyncJob.this.mSupporterId != null) {
                            setSupporterId(SyncJob.this.mSupporterId);
                        }
                        if (delegate != null) {
                            // Cleared after the call, so the delegate hears only once per
                            // beginSync, even if another report runs later.
                            delegate.supporterSyncFinished(success, syncedCount);
                            delegate = null;
                        }
                        notifyListeners(success);
                    }
                }
            });
        }

        /**
         * failureType and message are not used: every failure reaches the delegate and the
         * listeners as success false, with the count so far.
         */
        public void requestFailed(final SAHTTPDelegate.FailureType failureType, final String message) {
            if (mStop) return;
            postFinished(false);
        }

        /**
         * Called from doSyncStep on the job's thread, once the reply has passed every check.
         */
        public void requestSuccess(final JsonNode data) {

            // The stop flag is checked here and again before a continuation or the result is
            // posted. Once the create steps below begin, they run to the end of this response.
            if (mStop) return;

            // Handle updating server attributes
            JsonNode canSendTeamMessages = data.findValue("can_send_team_messages");
            // findValue searches the whole reply tree for the first field with that name. The
            // preference is written only when it is missing or differs from the reply, so an
            // unchanged flag causes no write.
            if (canSendTeamMessages != null && app != null) {
                if (!app.conf().contains("can_send_team_messages") ||
                        (app.conf().getBoolean("can_send_team_messages", false) != canSendTeamMessages.asBoolean())) {
                    // Need to save state
                    SharedPreferences.Editor editor = app.conf().edit();
                    editor.putBoolean("can_send_team_messages", canSendTeamMessages.asBoolean());
                    editor.apply();
                }
            }
            JsonNode use7Node = data.findValue("use_epcot_7");
            // Applied only when the delegate is an Activity, and then on that Activity's
            // application object. With any other delegate this flag in the reply is ignored.
            if (use7Node != null && delegate != null && delegate instanceof Activity) {
                ((Application)((Activity)delegate).getApplication()).
                        setUseEpcot7(use7Node.asBoolean());
            }

            // Steps run in a fixed order, and the first step that returns false ends this job.
            // That outcome is then reported to the delegate and the listeners as a failure.
            // Deleted logs are handled last, so deletions in a batch
            // apply after that batch's creations.
            JsonNode meal_nodes = data.findValue("new_meals");
            // Example: a reply without new_meals gives a null node, so createFeelings returns
            // false and the job reports failure before any other kind is saved.
            boolean success = this.createFeelings(meal_nodes);
            if (!success) {
                // requestFailed repeats the stop check, so a job stopped during a step reports
                // nothing.
                this.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }

            JsonNode thought_nodes = data.findValue("new_thoughts");
            success = this.createThoughts(thought_nodes);
            if (!success) {
                this.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }

            JsonNode sd_exercise_nodes = data.findValue("new_sd_exercises");
            success = this.createSDExercises(sd_exercise_nodes);
            if (!success) {
                this.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }

            JsonNode comment_nodes = data.findValue("new_comments");
            success = this.createComments(comment_nodes);
            if (!success) {
                this.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }

            JsonNode sleep_tracking_log_nodes = data.findValue("new_sleep_tracking_logs");
            success = this.createSleepTrackingLogs(sleep_tracking_log_nodes);
            if (!success) {
                this.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }

            JsonNode triggered_log_nodes = data.findValue("new_triggered_logs");
            success = this.createTriggeredLogs(triggered_log_nodes);
            if (!success) {
                this.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }

            JsonNode anger_log_nodes = data.findValue("new_anger_logs");
            success = this.createAngerLogs(anger_log_nodes);
            if (!success) {
                this.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }

            JsonNode dysfunctional_thought_log_nodes = data.findValue("new_dysfunctional_thought_logs");
            success = this.createDysfunctionalThoughtLogs(dysfunctional_thought_log_nodes);
            if (!success) {
                this.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }

            JsonNode five_minute_log_nodes = data.findValue("new_five_minute_logs");
            success = this.createFiveMinuteLogs(five_minute_log_nodes);
            if (!success) {
                this.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }

            JsonNode beacon_message_nodes = data.findValue("new_beacon_messages");
            success = this.createBeaconMessages(beacon_message_nodes);
            if (!success) {
                this.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }

            JsonNode deleted_log_nodes = data.findValue("new_deleted_logs");
            success = this.processDeletedLogs(deleted_log_nodes);
            if (!success) {
                this.requestFailed(SAHTTPDelegate.FailureType.RESPONSE_PARSE_ISSUE, null);
                return;
            }

            // If there is more data, do it again
            JsonNode hasMore = data.findValue("has_more");
            // After a last stop check under the outer lock, a continuation replaces currentJob and
            // keeps this job's key, database and supporter id. syncedCount and the delegate carry
            // over, so only the final round reports, and this thread ends without reporting.
            if (hasMore != null && hasMore.getBooleanValue()) {
                synchronized (SyncSupporterWithServer.this) {
                    if (mStop) return;
                    // Spawn a new instance
                    SyncSupporterWithServer.this.currentJob =
                            new SyncJob(this.cryptKey, this.db, getSupporterId());
                    new Thread(SyncSupporterWithServer.this.currentJob).start();
                }
                return;
            }

            // Reached only when every step succeeded and has_more is absent or false.
            postFinished(true);
        }

        @Override
        public void run() {
            // The whole round, from request to report or continuation, runs on this job's thread.
            this.doSyncStep();
        }

        /**
         * Stop processing as soon as possible
         */
        public void stop() {
            // Only sets the flag. A create step that is already running completes its loop, and
            // the flag takes effect at the next check.
            mStop = true;
        }
    }
}
