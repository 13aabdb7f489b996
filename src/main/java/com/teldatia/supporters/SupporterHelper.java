/*
 * Handles sharing logs with supporters and keeps a few related flags in the app's
 * SharedPreferences. Each network method turns log identifiers into a Jackson JSON body and hands
 * it to SAHTTPRequest for a recovery_path endpoint. The request's delegate then passes success or
 * failure to a caller-supplied listener; the listener interfaces are declared alongside. Both
 * fetch methods also record that the user has supporters whenever the server lists any, and
 * hasHadSupporter and supportersNeverChecked later read that flag. The review-timestamp methods
 * share one stored millisecond value, which drives the 48-hour check.
 */
package com.teldatia.supporters;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.LinkedSupporter;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.supporters.LogShareInfo;
import com.teldatia.jsonmapped.supporters.SharedWithSupportersBatchResponse;
import com.teldatia.jsonmapped.supporters.SharedWithSupportersResponse;
import com.teldatia.misc.Application;
import com.teldatia.misc.FlavorHelper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class SupporterHelper {

    /**
     * Receives the outcome of unsharedLogWith; the success call echoes back the same log and
     * supporter id that were passed in.
     */
    public interface OnLogUnshared {
        void logUnsharedWithSupporter(BaseModelIdentifier model, int supporterId);
        void unsharedFailed(SAHTTPDelegate.FailureType failureType);
    }

    /**
     * Outcome of addSupportersForLogs; on success it gets the caller's own lists back, not data
     * read from the server response.
     */
    public interface OnSupportersAdded {
        void supportersAdded(ArrayList<BaseModelIdentifier> models, ArrayList<Integer> supporters);
        void addSupportersFailed(SAHTTPDelegate.FailureType failureType);
    }

    /**
     * Outcome of fetchSupportersForLog: the supporters the one log is shared with, plus the full
     * supporter list the server returned.
     */
    public interface OnSupportersFetched {
        void supportersFetched(ArrayList<LinkedSupporter> linkedSupporters, ArrayList<LinkedSupporter> allSupporters);
        void fetchFailed(SAHTTPDelegate.FailureType failureType);
    }

    /**
     * Outcome of fetchBatchSupportersForLogs, with each returned log's shared supporters keyed by
     * an identifier rebuilt from the response.
     */
    public interface OnBatchSupportersFetched {
        void supportersFetched(Map<BaseModelIdentifier, ArrayList<LinkedSupporter>> sharedSupporters, ArrayList<LinkedSupporter> allSupporters);
        void fetchFailed(SAHTTPDelegate.FailureType failureType);
    }

    public interface OnSupportersRemoved {
        void supportersRemoved(ArrayList<BaseModelIdentifier> models, ArrayList<Integer> supporters);
        void removeSupportersFailed(SAHTTPDelegate.FailureType failureType);
    }

    /**
     * Only ever written as true, by setHasHadSupporter; supportersNeverChecked tests merely
     * whether the key exists.
     */
    private static final String HAS_HAD_SUPPORTER_KEY = "has_had_supporter";
    private static final String CLINICIAN_LINKS_COUNT_KEY = "clinician_links_count";
    /**
     * Holds milliseconds since the epoch from System.currentTimeMillis; readers pass -1 as the
     * default to mean nothing is stored.
     */
    private static final String LAST_SHARED_LOGS_REVIEW_TIMESTAMP_KEY = "last_shared_logs_review_timestamp";
    /**
     * 48 h × 3600 s = 172800 seconds, compared against the result of lastReviewSecondsAgo.
     */
    private static final Integer SECONDS_IN_48_HOURS = 172800;

    private SharedPreferences mConf;

    private Application mApp;
    private Context mContext;

    public SupporterHelper(Context context) {
        mContext = context;
        // Preferences are looked up once here and reused by every getter and setter below.
        mConf = Application.getConf(context);
    }

    /**
     * Resolved from the context on first use, then cached for later requests.
     */
    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    private SharedPreferences getConf() {
        return mConf;
    }

    private Context getContext() {
        return mContext;
    }

    // Supporters
    public void addSupportersForLogs(final ArrayList<BaseModelIdentifier> models, final ArrayList<Integer> supporters, final OnSupportersAdded onSupportersAdded) {
        // For two logs and supporter 7 the body is
        // {"logs":[{"log_type":…,"log_id":…},{…}],"supporter_ids":[7]}. Empty lists produce empty
        // arrays and are not short-circuited.
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode node = mapper.createObjectNode();
        ArrayNode modelsNode = mapper.createArrayNode();
        for (BaseModelIdentifier model : models) {
            ObjectNode modelNode = mapper.createObjectNode();
            modelNode.put("log_type", model.assocType());
            modelNode.put("log_id", model.rrId());
            modelsNode.add(modelNode);
        }
        node.put("logs", modelsNode);
        ArrayNode supportersNode = mapper.createArrayNode();
        for (Integer supporter : supporters) {
            supportersNode.add(supporter);
        }
        node.put("supporter_ids", supportersNode);

        // onSupportersAdded is called without a null check, so callers must pass a listener,
        // unlike with the two fetch methods.
        new SAHTTPRequest<>("recovery_path/share_logs_with_supporters", node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorString, int statusCode) {
                onSupportersAdded.addSupportersFailed(failureType);
            }

            @Override
            public void requestSuccess(EmptyResponse modelObject, int statusCode) {
                // Reports back the lists that were passed in; the empty response carries nothing
                // that confirms which shares were created.
                onSupportersAdded.supportersAdded(models, supporters);
            }
        }, 0, EmptyResponse.class, getApp());
    }

    /**
     * Unlike the add and remove bodies, each entry here uses the keys id and type, under for_logs.
     */
    public void fetchBatchSupportersForLogs(final ArrayList<BaseModelIdentifier> models, final OnBatchSupportersFetched onSupportersFetched) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode node = mapper.createObjectNode();
        ArrayNode logsNode = mapper.createArrayNode();
        for (BaseModelIdentifier model : models) {
            ObjectNode modelNode = mapper.createObjectNode();
            modelNode.put("id", model.rrId());
            modelNode.put("type", model.assocType());
            logsNode.add(modelNode);
        }
        node.put("for_logs", logsNode);

        new SAHTTPRequest<>("recovery_path/get_supporters_shared_with_batch", node, new SAHTTPDelegate<SharedWithSupportersBatchResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorString, int statusCode) {
                if (onSupportersFetched != null) {
                    onSupportersFetched.fetchFailed(failureType);
                }
            }

            @Override
            public void requestSuccess(SharedWithSupportersBatchResponse modelObject, int statusCode) {
                // A non-empty supporter list latches the has-had-supporter flag to true; an empty
                // or absent list leaves the flag as it was rather than clearing it.
                if (modelObject.allSupporters != null && !modelObject.allSupporters.isEmpty()) {
                    setHasHadSupporter();
                }
                // Keys are rebuilt from the server's id and type, so a caller looking up its own
                // identifier relies on BaseModelIdentifier's equals and hashCode. If the response
                // names the same log twice, the later entry replaces the earlier one.
                HashMap<BaseModelIdentifier, ArrayList<LinkedSupporter>> sharedWithMap = new HashMap<>();
                for (LogShareInfo info : modelObject.logSharedInfo) {
                    BaseModelIdentifier logModel = new BaseModelIdentifier(Integer.valueOf(
                            info.id), BaseModel.ModelType.fromAssocType(info.type));
                    sharedWithMap.put(logModel, info.sharedWithSupporters);
                }
                if (onSupportersFetched != null) {
                    onSupportersFetched.supportersFetched(sharedWithMap, modelObject.allSupporters);
                }
            }
        }, 0, SharedWithSupportersBatchResponse.class, getApp());
    }

    public void fetchSupportersForLog(final BaseModelIdentifier model, final OnSupportersFetched onSupportersFetched) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode node = mapper.createObjectNode();
        // Single-log variant: log_type and log_id sit at the top level of the body rather than
        // inside a logs array.
        node.put("log_type", model.assocType());
        node.put("log_id", model.rrId());

        new SAHTTPRequest<>("recovery_path/get_supporters_shared_with", node, new SAHTTPDelegate<SharedWithSupportersResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorString, int statusCode) {
                if (onSupportersFetched != null) {
                    onSupportersFetched.fetchFailed(failureType);
                }
            }

            @Override
            public void requestSuccess(SharedWithSupportersResponse modelObject, int statusCode) {
                if (modelObject.allSupporters != null && !modelObject.allSupporters.isEmpty()) {
                    setHasHadSupporter();
                }
                if (onSupportersFetched != null) {
                    onSupportersFetched.supportersFetched(modelObject.sharedWithSupporters, modelObject.allSupporters);
                }
            }
        }, 0, SharedWithSupportersResponse.class, getApp());
    }

    /**
     * Returns 0 until setClinicianLinksCount has stored a value.
     */
    public int getClinicianLinksCount() {
        return getConf().getInt(CLINICIAN_LINKS_COUNT_KEY, 0);
    }

    /**
     * False outside the recovery-path flavor whatever is stored; within it, false until a fetch
     * has seen at least one supporter.
     */
    public boolean hasHadSupporter() {
        if (!FlavorHelper.isRecoveryPath()) {
            return false;
        }
        return getConf().getBoolean(HAS_HAD_SUPPORTER_KEY, false);
    }

    /**
     * Falls back to the current time when no review is stored, but unlike lastReviewSecondsAgo it
     * does not write that time back.
     */
    public Date lastReviewDate() {
        Date d = new Date();
        long timeMS = getConf().getLong(LAST_SHARED_LOGS_REVIEW_TIMESTAMP_KEY, -1);
        if (timeMS == -1) {
            return d;
        }
        d.setTime(timeMS);
        return d;
    }

    /**
     * Example: a review stored 3 days ago gives 259200 seconds, which exceeds 172800, so the
     * result is true. A first call with nothing stored yields 0 and so false.
     */
    public boolean lastReviewMoreThan48Hours() {
        Integer ago = lastReviewSecondsAgo();
        return ago > SECONDS_IN_48_HOURS;
    }

    /**
     * Reading has a side effect: with no stored timestamp it stores now and returns 0, so the
     * 48-hour window starts at the first check. Elapsed milliseconds are divided by 1000 and
     * truncated, so 90500 ms gives 90. A stored time ahead of the clock gives a negative count.
     */
    public Integer lastReviewSecondsAgo() {
        long timeMS = getConf().getLong(LAST_SHARED_LOGS_REVIEW_TIMESTAMP_KEY, -1);
        if (timeMS == -1) {
            setLastReviewNow();
            return 0;
        }
        return (int) ((System.currentTimeMillis() - timeMS)/1000);
    }

    /**
     *
     * @param models Logs to remove share from
     * @param supporters Supporters to remove shared logs of
     */
    public void removeSupportersForLogs(final ArrayList<BaseModelIdentifier> models, final ArrayList<Integer> supporters, final OnSupportersRemoved onSupportersRemoved) {
        // Same body shape as addSupportersForLogs, sent to the unshare endpoint instead.
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode node = mapper.createObjectNode();
        ArrayNode modelsNode = mapper.createArrayNode();
        for (BaseModelIdentifier model : models) {
            ObjectNode modelNode = mapper.createObjectNode();
            modelNode.put("log_type", model.assocType());
            modelNode.put("log_id", model.rrId());
            modelsNode.add(modelNode);
        }
        node.put("logs", modelsNode);
        ArrayNode supportersNode = mapper.createArrayNode();
        for (Integer supporter : supporters) {
            supportersNode.add(supporter);
        }
        node.put("supporter_ids", supportersNode);

        new SAHTTPRequest<>("recovery_path/unshare_logs_with_supporters", node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorString, int statusCode) {
                // As with adding, the listener is used without a null check.
                onSupportersRemoved.removeSupportersFailed(failureType);
            }

            @Override
            public void requestSuccess(EmptyResponse modelObject, int statusCode) {
                onSupportersRemoved.supportersRemoved(models, supporters);
            }
        }, 0, EmptyResponse.class, getApp());
    }

    public void setClinicianLinksCount(int count) {
        // apply() writes to disk asynchronously, but later reads through the same preferences see
        // the new value immediately.
        getConf().edit().putInt(CLINICIAN_LINKS_COUNT_KEY, count).apply();
    }

    public void setHasHadSupporter() {
        getConf().edit().putBoolean(HAS_HAD_SUPPORTER_KEY, true).apply();
    }

    public void setLastReviewNow() {
        getConf().edit().putLong(LAST_SHARED_LOGS_REVIEW_TIMESTAMP_KEY, System.currentTimeMillis()).apply();
    }

    /**
     * True only in the recovery-path flavor while the flag key has never been written. Since
     * setHasHadSupporter is its only writer here, it turns false once any fetch has seen a
     * supporter.
     */
    public boolean supportersNeverChecked() {
        if (!FlavorHelper.isRecoveryPath()) {
            return false;
        }
        return !getConf().contains(HAS_HAD_SUPPORTER_KEY);
    }

    /**
     * Shorthand for removeSupportersForLogs with one log and one supporter. It posts
     * single-element logs and supporter_ids arrays to the same unshare endpoint, but reports
     * through OnLogUnshared.
     */
    public void unsharedLogWith(final BaseModelIdentifier model, final int supporterId, final OnLogUnshared onLogUnshared) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode node = mapper.createObjectNode();
        ObjectNode modelNode = mapper.createObjectNode();
        modelNode.put("log_type", model.assocType());
        modelNode.put("log_id", model.rrId());
        ArrayNode logsNode = mapper.createArrayNode();
        logsNode.add(modelNode);
        node.put("logs", logsNode);
        ArrayNode supportersNode = mapper.createArrayNode();
        supportersNode.add(supporterId);
        node.put("supporter_ids", supportersNode);

        new SAHTTPRequest<>("recovery_path/unshare_logs_with_supporters", node, new SAHTTPDelegate<EmptyResponse>() {

            @Override
            public void requestFailed(FailureType failureType, String errorString, int statusCode) {
                onLogUnshared.unsharedFailed(failureType);
            }

            @Override
            public void requestSuccess(EmptyResponse modelObject, int statusCode) {
                onLogUnshared.logUnsharedWithSupporter(model, supporterId);
            }

        }, 0, EmptyResponse.class, getApp());
    }
}
