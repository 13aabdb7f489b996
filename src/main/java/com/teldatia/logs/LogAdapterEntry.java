package com.teldatia.logs;

import com.teldatia.db.BaseModelIdentifier;

/**
 * One row of a log list: a model, found by its identifier, or a structural row without one whose
 * sub-type says what it is.
 */
public interface LogAdapterEntry {
    enum SubType {
        LOGGING_GOAL, CLINICAL_GOAL, HEADER, CONFIGURE
    }

    BaseModelIdentifier getIdentifier();
    SubType getSubType();
}
