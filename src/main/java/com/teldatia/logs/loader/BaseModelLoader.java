/*
 * Pages models through a bounded in-memory window. At most mMaxToLoad models are held, between
 * identifier lists for evicted models before (pre) and after (post) them, so a global index runs
 * through pre ids, loaded models, then post ids. fetch works out which pre ids, post ids and how
 * many new database rows cover an index range. It hands copies of these to an AsyncTask that loads
 * them through BaseModelFetcher in the background. onModelsFetched, which that task invokes,
 * merges results in the order pre, loaded, post, queried, moves overflow back into the id lists,
 * rebuilds the identifier map and notifies the listener. Only one fetch runs at a time, and clear
 * cancels and resets everything.
 */
package com.teldatia.logs.loader;

import android.os.AsyncTask;
import android.util.Log;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.annotation.Nullable;

public class BaseModelLoader implements ModelsFetchedListener {

    private static final int DEFAULT_MAX_TO_LOAD = 200; // Max number of models to keep in memory
    private static final int DEFAULT_MAX_TO_FETCH = 50; // Max number of models to fetch at once
    private static final int DEFAULT_FETCH_WINDOW = 25; // Will refresh when current window is at this distance from edge of loader

    /**
     * Upper bound on rows requested per follow-up query when filtering.
     */
    private static final int ABSOLUTE_MAX_FETCH = 2000;

    private static final String TAG = BaseModelLoader.class.getSimpleName();

    private BaseModelFetcher mFetcher;
    private BaseModelLoadListener mListener;

    // list of ID's or shells of ID's for models not fetched
    private Vector<BaseModelIdentifier> mUnloadedPreIds;

    // Contains all fully fetched models
    private Vector<BaseModel> mBaseModels;

    // all ID's for models not yet in memory
    private Vector<BaseModelIdentifier> mUnloadedPostIds;
    // mapping of the model ID to it's index
    private Map<BaseModelIdentifier, Integer> mModelMap = new HashMap<>();

    /**
     * Set by fetch and cleared at the end of onModelsFetched or by clear; a fetch requested
     * meanwhile is dropped, not queued.
     */
    private boolean mIsFetching = false;

    private LoadBaseModelsTask mLoadTask;

    /**
     * Database offset of the last row consumed; the next query starts one past it, and null means
     * start at offset 0.
     */
    private Integer mLastDBRowFetched = null;

    private int mMaxToLoad;
    private int mMaxToFetch;
    private int mFetchWindow;

    /**
     * Database offset of the first queried row of the pending fetch, passed to the listener; null
     * when that fetch needed no query.
     */
    private Integer mFirstQueriedIndex;


    public BaseModelLoader(BaseModelFetcher fetcher) {
        this(DEFAULT_MAX_TO_LOAD, DEFAULT_MAX_TO_FETCH, DEFAULT_FETCH_WINDOW, fetcher);
    }

    public BaseModelLoader(int maxToLoad, int maxToFetch, int fetchWindow, BaseModelFetcher fetcher) {
        mMaxToLoad = maxToLoad;
        mMaxToFetch = maxToFetch;
        mFetchWindow = fetchWindow;
        mFetcher = fetcher;
        // Arguments are initial capacity and capacity increment.
        mUnloadedPreIds = new Vector<>(mMaxToLoad, mMaxToFetch);
        mUnloadedPostIds = new Vector<>(mMaxToLoad, mMaxToFetch);
        mBaseModels = new Vector<>(mMaxToLoad, mMaxToFetch);
    }

    /**
     * Example: 10 pre ids, 200 loaded models and 30 post ids put the post ids at global indices
     * 210 to 239.
     */
    private int getUnloadedPostEndIndex() {
        return getUnloadedPostStartIndex() + mUnloadedPostIds.size() - 1;
    }

    private int getUnloadedPostStartIndex() {
        return mUnloadedPreIds.size() + mBaseModels.size();
    }

    /**
     * The map holds positions within mBaseModels, not global indices, so it must be rebuilt
     * whenever that vector changes order or length.
     */
    private void updateModelMap() {
        mModelMap.clear();
        for (int i=0; i < mBaseModels.size(); i++) {
            mModelMap.put(mBaseModels.get(i).identifier(), i);
        }
    }

    public void clear() {
        if (mLoadTask != null) {
            mLoadTask.cancel(false);
            mLoadTask = null;
        }
        mIsFetching = false;
        mUnloadedPreIds.clear();
        mUnloadedPostIds.clear();
        mBaseModels.clear();
        mModelMap.clear();
        mLastDBRowFetched = null;
        mFirstQueriedIndex = null;
    }

    public void deleteModelByIdentifier(BaseModelIdentifier baseModelIdentifier) {
        Integer modelIndex = mModelMap.get(baseModelIdentifier);
        if (modelIndex != null) {
            mBaseModels.remove(modelIndex.intValue());
            // Removing a loaded row moves the next query offset back by one.
            mLastDBRowFetched = mLastDBRowFetched - 1;
            updateModelMap();
        } else {
            Log.e(TAG, "Unable to delete :" + baseModelIdentifier);
        }

    }

    /**
     * pos tracks the first index of the range not yet covered by id lists; everything from pos to
     * endIndex is requested as new database rows.
     */
    public void fetch(int startIndex, int endIndex) {
        Log.d(TAG, "Fetching from: " + startIndex + " to: " + endIndex);
        if (mIsFetching) {
            Log.d(TAG, "Already fetching, skipping new fetch");
            return;
        } else {
            mIsFetching = true;
        }

        List<BaseModelIdentifier> prefetchIds;

        int pos = startIndex;

        // Calculate the fetch range of unloaded pre-ids to get
        if (startIndex < mUnloadedPreIds.size()) {
            // Example: 30 pre ids and fetch(20, 60) take pre ids 20 to 29, leaving pos at 30.
            int preFetchEndIndex = Math.min(endIndex + 1, mUnloadedPreIds.size());
            // Copies of the id ranges go to the background task, so the id vectors may change
            // while it runs.
            prefetchIds = new ArrayList<>(mUnloadedPreIds.subList(startIndex, preFetchEndIndex));
            pos += prefetchIds.size();
        } else {
            prefetchIds = new ArrayList<>();
        }

        List<BaseModelIdentifier> postfetchIds;

        // Calculate the fetch range of unloaded post-fetch ids to get
        if (startIndex >= getUnloadedPostStartIndex() && startIndex <= getUnloadedPostEndIndex()) { //all posts
            postfetchIds = new ArrayList<>(mUnloadedPostIds.subList(
                    startIndex - getUnloadedPostStartIndex(),
                    Math.min(endIndex - getUnloadedPostStartIndex() + 1,
                             mUnloadedPostIds.size())));
            pos += postfetchIds.size();
        } else if (endIndex >= getUnloadedPostStartIndex() && endIndex <= getUnloadedPostEndIndex()) { // some posts
            postfetchIds = new ArrayList<>(mUnloadedPostIds.subList(
                    Math.max(startIndex, getUnloadedPostStartIndex()) - getUnloadedPostStartIndex(),
                    endIndex - getUnloadedPostStartIndex() + 1));
            pos = endIndex + 1;
        } else {
            postfetchIds = new ArrayList<>();
        }

        int queryOffset = mLastDBRowFetched==null?0:mLastDBRowFetched+1;
        // Example: with post ids spanning 210 to 239 and no pre ids, fetch(240, 289) takes no ids,
        // so 50 rows are queried.
        int searchNum = endIndex - pos + 1;
        if (searchNum == 0) {
            // Nothing else to fetch, may as well clear this
            Log.d(TAG, "No database search needed");
            mFirstQueriedIndex = null;
        } else {
            mFirstQueriedIndex = queryOffset;
        }
        mLoadTask = new LoadBaseModelsTask(prefetchIds, postfetchIds, queryOffset, searchNum,
                               mFetcher, this);
        mLoadTask.execute();
    }

    /**
     * The first call loads up to mMaxToLoad indices from 0; later calls request mMaxToFetch
     * indices starting at the post ids, falling through to the database once they run out.
     */
    public void fetchMore() {
        if (getCount() == 0) {
            fetch(0, mMaxToLoad - 1);
        } else {
            int fetchStartIndex = getUnloadedPostStartIndex();
            int fetchEndIndex = fetchStartIndex + mMaxToFetch - 1;
            fetch(fetchStartIndex, fetchEndIndex);
        }
    }

    /**
     * Requests the last mMaxToFetch pre ids, those adjacent to the loaded models; example: 30 pre
     * ids and a fetch size of 50 give fetch(0, 29).
     */
    public void fetchMoreUp() {
        int endIndex = mUnloadedPreIds.size() - 1;
        if (endIndex >= 0) {
            int startIndex = Math.max(endIndex - mMaxToFetch + 1, 0);
            fetch(startIndex, endIndex);
        }
    }

    public int getCount() {
        return mUnloadedPreIds.size() + mBaseModels.size() + mUnloadedPostIds.size();
    }

    public BaseModel getModelById(BaseModelIdentifier baseModelIdentifier) {
        if (mModelMap.containsKey(baseModelIdentifier)) {
            return mBaseModels.get(mModelMap.get(baseModelIdentifier));
        }

        return null;
    }

    @Nullable
    public BaseModel getPreviousModel(int position) {
        // Example: with 10 pre ids, global position 15 gives previousIndex 4, the model loaded
        // just before position 15.
        int previousIndex = position - mUnloadedPreIds.size() - 1;

        if (previousIndex >= 0 && previousIndex < mBaseModels.size()) {
            return mBaseModels.get(previousIndex);
        }

        return null;
    }

    /**
     * Runs on the main thread through onPostExecute; lastFilteredRow receives the requested query
     * count, not a row offset.
     */
    @Override
    public void onModelsFetched(List<BaseModel> preModels,
                                List<BaseModel> postModels,
                                List<BaseModel> queriedModels,
                                Integer lastFetchedRow,
                                Integer lastFilteredRow) {
        Log.d(TAG, "Fetch preModels: " + preModels.size());
        Log.d(TAG, "Fetch postModels: " + postModels.size());
        Log.d(TAG, "Fetch queriedModels: " + queriedModels.size());
        Log.d(TAG, "Last row fetched:  " + lastFetchedRow);

        mLastDBRowFetched = lastFetchedRow;

        boolean includePre = !preModels.isEmpty();
        if (includePre) {
            // Fetched pre models replace the tail of the pre list, the range fetchMoreUp requests.
            mUnloadedPreIds.subList(
                    mUnloadedPreIds.size() - preModels.size(),
                    mUnloadedPreIds.size()).clear();
        }

        Vector<BaseModel> models = new Vector<>(preModels.size() + postModels.size() + queriedModels.size());
        models.addAll(preModels);
        models.addAll(mBaseModels);
        models.addAll(postModels);
        models.addAll(queriedModels);

        if (!postModels.isEmpty()) {
            // Fetched post models replace the head of the post list, the range fetchMore requests.
            mUnloadedPostIds.subList(0, postModels.size()).clear();
        }

        if (models.size() > mMaxToLoad) {

            List<BaseModelIdentifier> tempPostIds = new ArrayList<>();

            // Figure out if we should be dropping a tail or head
            if (includePre) {

                // If preModels exist, then we're not at the head of the records for this model.
                // Instead we post to drop the tail end of the current droplist and prepend them to the unloadedPostIds
                for (int i = mMaxToLoad; i < models.size(); i++) {
                    tempPostIds.add(models.get(i).identifier());
                }
                mUnloadedPostIds.addAll(0, tempPostIds);
                models.subList(mMaxToLoad, models.size()).clear();

            } else {

                // we need to drop some records from the head
                // count the number of fetched records after the offset used in the fetch to keep
                // track of where global order of all models
                int fetchAheadCount = Math.max(queriedModels.size() - lastFilteredRow,0);

                // At the same time, we need the ID's to fetch later
                int numToDrop = Math.max(models.size() - fetchAheadCount - mMaxToLoad, 0);
                List<BaseModelIdentifier> tempPreIds = new ArrayList<>();
                for (int i=0; i < numToDrop; i++) {
                    tempPreIds.add(models.get(i).identifier());
                }
                mUnloadedPreIds.addAll(tempPreIds);
                models.subList(0, numToDrop).clear();

                // still fetching forward based on context if the search reached the maximum page size
                if (fetchAheadCount > 0) {
                    // Still need to drop off the end and store the ids
                    for (int i = mMaxToLoad; i < models.size(); i++) {
                        tempPostIds.add(models.get(i).identifier());
                    }
                    mUnloadedPostIds.addAll(0, tempPostIds);
                    models.subList(mMaxToLoad, models.size()).clear();
                }
            }
        }

        // Now since everything is calculated and adjusted, we can finally add our models to the
        // final list, and update the mapping
        mBaseModels.clear();
        mBaseModels.addAll(models);
        updateModelMap();

        // Cleared only after all lists are updated, so the next fetch computes ranges from the new
        // sizes.
        mIsFetching = false;

        if (mListener != null) {
            mListener.modelLoadComplete(queriedModels, mFirstQueriedIndex);
        }
    }

    /**
     * True when the identifier is not loaded or fewer than mFetchWindow models follow it; example:
     * 200 loaded, window 25, index 180 leaves 20, so true.
     */
    public boolean shouldFetchMore(BaseModelIdentifier suggestedId) {
        if (!mModelMap.containsKey(suggestedId)) {
            return true;
        }

        int index = mModelMap.get(suggestedId);

        return (mFetchWindow > mBaseModels.size() - index);
    }

    /**
     * True when the identifier is not loaded or sits within mFetchWindow positions of the start of
     * the loaded models.
     */
    public boolean shouldFetchMoreUp(BaseModelIdentifier suggestedId) {
        if (!mModelMap.containsKey(suggestedId)) {
            return true;
        }

        int index = mModelMap.get(suggestedId);

        return (index < mFetchWindow);
    }

    public void setListener(BaseModelLoadListener listener) {
        mListener = listener;
    }

    /**
     * Static, so it holds no implicit reference to the loader; results reach it only through the
     * listener passed in.
     */
    private static class LoadBaseModelsTask extends AsyncTask<Void, Void, Void> {

        private List<BaseModel> preModels;
        private List<BaseModelIdentifier> mPreIdsToLoad;

        private List<BaseModel> postModels;
        private List<BaseModelIdentifier> mPostIdsToLoad;

        private List<BaseModel> queriedModels;
        private int mDbOffset;
        private int mNumToQuery;
        /**
         * Batch size for follow-up queries while filtering, derived from the first batch's pass
         * rate.
         */
        private Integer mOverFetch;

        private BaseModelFetcher mFetcher;
        private ModelsFetchedListener mListener;
        private Integer mLastRowFetched;

        LoadBaseModelsTask(List<BaseModelIdentifier> preIdsToLoad,
                           List<BaseModelIdentifier> postIdsToLoad,
                           int dbOffset,
                           int numToQuery,
                           BaseModelFetcher fetcher,
                           ModelsFetchedListener listener) {
            mPreIdsToLoad = preIdsToLoad;
            mPostIdsToLoad = postIdsToLoad;
            mDbOffset = dbOffset;
            mNumToQuery = numToQuery;
            mFetcher = fetcher;
            mListener = listener;
        }

        @Override
        protected Void doInBackground(Void... params) {
            preModels = mPreIdsToLoad.isEmpty() ? new ArrayList<BaseModel>() : mFetcher.fetchModels(mPreIdsToLoad);
            postModels = mPostIdsToLoad.isEmpty() ? new ArrayList<BaseModel>() : mFetcher.fetchModels(mPostIdsToLoad);

            if (mNumToQuery == 0) {
                queriedModels = new ArrayList<>();
                // With no query, the last row stays at offset minus one, the previous value, or -1
                // on a first fetch so the next offset is 0.
                mLastRowFetched = mDbOffset - 1;
            } else {
                List<BaseModel> resultSet = mFetcher.fetchModels(mNumToQuery, mDbOffset);
                mLastRowFetched = mDbOffset + resultSet.size() - 1;
                if (mFetcher.needsFilter()) {
                    queriedModels = new ArrayList<>();
                    queriedModels.addAll(mFetcher.filterModels(resultSet));

                    // A short first result means the data ran out, so no further batches are
                    // requested.
                    if (resultSet.size() < mNumToQuery) {
                        return null;
                    }

                    // Example: 50 requested, 50 rows read, 20 kept: rate 0.4 and 30 still needed
                    // give a batch of 75. Batches are clamped to 10..2000, and a rate of zero uses
                    // 2000.
                    float currWin = (float) queriedModels.size() / resultSet.size();
                    int neededQuantity = mNumToQuery - queriedModels.size();
                    int potential = currWin == 0 ? ABSOLUTE_MAX_FETCH : (int) (neededQuantity / currWin);
                    mOverFetch = Math.max(potential, 10);
                    mOverFetch = Math.min(ABSOLUTE_MAX_FETCH, mOverFetch);

                    // Repeats until enough models pass the filter or a short batch signals the
                    // end; the total may exceed the requested count.
                    while (queriedModels.size() < mNumToQuery) {
                        resultSet = mFetcher.fetchModels(mOverFetch, mLastRowFetched + 1);
                        // Advances by the rows actually read so successive batches cover
                        // contiguous offsets.
                        mLastRowFetched += resultSet.size();
                        queriedModels.addAll(mFetcher.filterModels(resultSet));
                        if (resultSet.size() < mOverFetch) {
                            // we've reached the end of the database
                            break;
                        }
                    }
                } else {
                    queriedModels = resultSet;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mListener.onModelsFetched(preModels, postModels, queriedModels, mLastRowFetched, mNumToQuery);
        }
    }

    /**
     * Receives the newly queried models and their starting database offset after each completed
     * fetch.
     */
    public interface BaseModelLoadListener {
        void modelLoadComplete(List<BaseModel> queriedModels, Integer firstQueriedIndex);
    }
}
