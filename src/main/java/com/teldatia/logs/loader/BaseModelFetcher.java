package com.teldatia.logs.loader;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;

import java.util.List;

/**
 * Supplies the models of one log list to a BaseModelLoader, which calls it off the main thread.
 */
public interface BaseModelFetcher {
    /** The page of the list's records at offset, in list order. */
    List<BaseModel> fetchModels(int limit, int offset);

    /** The records with these ids, in the same order. */
    List<BaseModel> fetchModels(List<BaseModelIdentifier> ids);

    /** Whether filterModels must run over each fetched page. */
    boolean needsFilter();

    /** The models of a page that the list shows. */
    List<BaseModel> filterModels(List<BaseModel> models);
}
