/*
 * Keeps meal and snack logging goals in shared preferences as JSON, together with the time of the
 * last write in epoch seconds. fetchFromCache returns the cached goals right away and starts a
 * server fetch when they are incomplete or more than a day old, optionally substituting defaults.
 * fetchAsync requests the goals, caches a complete result, then notifies the listener; on failure
 * it shows a retry dialog instead. saveLoggingGoals updates the cache before posting the goals to
 * the server. The two notification setters write the cache directly without a request.
 */
package com.teldatia.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.LoggingGoals;
import com.teldatia.jsonmapped.LoggingGoalsResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.Application;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;

import javax.annotation.Nullable;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class LoggingGoalsHelper {
    /**
     * Context used to show the network failure dialog and returned by getContext.
     */
    private Context mContext;
    private Application mApp;
    /**
     * Preferences that hold both the goals JSON and its fetch timestamp.
     */
    private SharedPreferences mConf;

    // Cache key for the most recent fetch of goals
    private static final String LOGGING_GOALS_CACHE_KEY = "meal_log_goals_cache";

    // Cache key for the last time we fetched the goals
    private static final String LAST_FETCH_LOGGING_GOALS_CACHE_KEY = "meal_log_goals_last_fetch";

    /**
     * 60 × 60 × 24 = 86400 seconds.
     */
    private static final long MAX_CACHE_AGE_SEC = 60 * 60 * 24; // 1 day

    public LoggingGoalsHelper(Context context) {
        mContext = context;
        mApp = ContextUtil.getApp(context);
        mConf = Application.getConf(context);
    }

    private Application getApp() {
        return mApp;
    }

    private SharedPreferences getConf() {
        return mConf;
    }

    /**
     * Fallback when nothing complete is cached: three main meals and one snack for both weekdays
     * and weekends.
     */
    private LoggingGoals getDefaultGoals() {
        LoggingGoals defaultGoals = new LoggingGoals();

        defaultGoals.weekdayMainMeals = 3;
        defaultGoals.weekdaySnacks = 1;
        defaultGoals.weekendMainMeals = 3;
        defaultGoals.weekendSnacks = 1;

        return defaultGoals;
    }

    /**
     * Returns null when no JSON has ever been stored; otherwise the parsed object, which may still
     * have null fields.
     */
    private LoggingGoals getFromCache() {
        String mealLogGoalsJSON = getConf().getString(LOGGING_GOALS_CACHE_KEY, null);
        LoggingGoals mealLogGoals = null;
        if (mealLogGoalsJSON != null) {
            mealLogGoals = new SAMapper<LoggingGoals>().fromJSON(mealLogGoalsJSON, LoggingGoals.class);
        }
        return mealLogGoals;
    }

    private boolean isCacheStale() {
        // A missing timestamp reads as 0, so a cache that was never written always counts as stale
        // because the current epoch seconds far exceed 86400.
        Long lastFetch = getConf().getLong(LAST_FETCH_LOGGING_GOALS_CACHE_KEY, 0);
        long currentTimeInSec = System.currentTimeMillis() / 1000;
        // Strictly greater than: goals exactly 86400 seconds old still count as fresh.
        return (currentTimeInSec - lastFetch) > MAX_CACHE_AGE_SEC;
    }

    /**
     * Any of the four counts being null makes the whole record count as empty.
     */
    private static boolean isDataEmpty(LoggingGoals loggingGoals) {
        return loggingGoals == null ||
                loggingGoals.weekdayMainMeals == null ||
                loggingGoals.weekdaySnacks == null ||
                loggingGoals.weekendMainMeals == null ||
                loggingGoals.weekendSnacks == null;
    }

    /**
     * The JSON and its timestamp are written in one edit, so the age always describes the stored
     * JSON; apply updates memory at once and writes to disk in the background.
     */
    private void setGoalsJson(String json) {
        getConf().edit()
                .putString(LOGGING_GOALS_CACHE_KEY, json)
                .putLong(LAST_FETCH_LOGGING_GOALS_CACHE_KEY, System.currentTimeMillis() / 1000)
                .apply();
    }

    /**
     * Incomplete goals are skipped so they never overwrite a complete cached copy.
     */
    private void setMealLogGoalsCache(LoggingGoals goals) {
        if (isDataEmpty(goals)) return;

        String mealLogGoalsJSON = new SAMapper<LoggingGoals>().toJSON(goals);
        setGoalsJson(mealLogGoalsJSON);
    }

    public interface LoggingGoalsFetchListener {
        void onLoggingGoalsFetched(LoggingGoals loggingGoals);
    }

    public interface LoggingGoalsSaveListener {
        void onLoggingGoalsSaved(boolean success);
    }

    /**
     * The listener may be null, as fetchFromCache uses it. On failure the listener is not called;
     * the dialog's retry starts the whole fetch again with the same listener.
     */
    public void fetchAsync(final @Nullable LoggingGoalsFetchListener listener) {
        SAHTTPDelegate<LoggingGoalsResponse> delegate = new SAHTTPDelegate<LoggingGoalsResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String jsonResponse, int statusCode) {
                GenericNetworkFailureDialog.createDialog(LoggingGoalsHelper.this.getContext(),
                        new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                LoggingGoalsHelper.this.fetchAsync(listener);
                            }
                        });
            }

            @Override
            public void requestSuccess(LoggingGoalsResponse result, int statusCode) {
                // The cache is written before the listener runs, but incomplete goals only skip
                // the cache write and are still handed to the listener.
                setMealLogGoalsCache(result.loggingGoals);

                if (listener != null) {
                    listener.onLoggingGoalsFetched(result.loggingGoals);
                }
            }
        };

        // Request method code 2 is used with no body.
        String path = "logging_goals";
        // 2 is the request method code
        new SAHTTPRequest<>(path, null, delegate, 2, LoggingGoalsResponse.class, getApp());
    }

    /**
     * Always returns at once; any refetch it starts only refreshes the cache for later calls. For
     * example, goals cached two days ago are returned as they are while a refresh runs. Without
     * defaults, an empty cache returns null or the incomplete object.
     */
    public LoggingGoals fetchFromCache(boolean returnDefaultsOnEmptyCache) {
        LoggingGoals loggingGoals = getFromCache();
        boolean isEmpty = isDataEmpty(loggingGoals);
        if (isEmpty || isCacheStale()) {
            Log.d("LoggingGoals", "Refetch due to stale cache");
            this.fetchAsync(null);
        }
        // Defaults replace the value only when it is empty, not when it is just stale.
        if (returnDefaultsOnEmptyCache && isEmpty) {
            loggingGoals = getDefaultGoals();
        }
        return loggingGoals;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The cache is updated before the request, so it keeps the new goals even when the server call
     * fails. The listener is called without a null check, so callers must pass one, and it
     * receives false on failure.
     */
    public void saveLoggingGoals(LoggingGoals goals, final LoggingGoalsSaveListener listener) {
        setMealLogGoalsCache(goals);
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode data = mapper.createObjectNode();
        // The body uses snake_case keys built by hand rather than the JSON mapper used for the
        // cache.
        data.put("weekday_main_meals", goals.weekdayMainMeals);
        data.put("weekday_snacks", goals.weekdaySnacks);
        data.put("weekend_main_meals", goals.weekendMainMeals);
        data.put("weekend_snacks", goals.weekendSnacks);

        SAHTTPDelegate<EmptyResponse> delegate = new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String jsonResponse, int statusCode) {
                listener.onLoggingGoalsSaved(false);
            }

            @Override
            public void requestSuccess(EmptyResponse result, int statusCode) {
                listener.onLoggingGoalsSaved(true);
            }
        };
        // Request method code 1 is used with the goals as the body.
        String path = "save_logging_goals";
        // 1 is the request method code
        new SAHTTPRequest<>(path, data, delegate, 1, EmptyResponse.class, getApp());
    }

    /**
     * Goes through the completeness check, so incomplete goals leave the cache unchanged.
     */
    public void setLoggingGoalsFromNotification(LoggingGoals loggingGoals) {
        setMealLogGoalsCache(loggingGoals);
    }

    /**
     * Stores the raw JSON and stamps it as fresh with no parsing or completeness check; an
     * incomplete payload will still make fetchFromCache see empty data and refetch.
     */
    public void setLoggingGoalsFromNotification(String json) {
        setGoalsJson(json);
    }
}
