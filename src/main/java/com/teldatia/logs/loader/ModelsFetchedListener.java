package com.teldatia.logs.loader;

import com.teldatia.db.BaseModel;

import java.util.List;

/**
 * Receives, on the main thread, the models one loader fetch produced.
 */
public interface ModelsFetchedListener {
    /**
     * @param lastFetchedRow database row offset of the last queried record
     * @param lastFilteredRow number of queried models asked for
     */
    void onModelsFetched(List<BaseModel> preModels, List<BaseModel> postModels, List<BaseModel> queriedModels,
                         Integer lastFetchedRow, Integer lastFilteredRow);
}
