package com.teldatia.supporters;

import com.teldatia.db.BaseModelIdentifier;

/**
 * Asked to change who sees all logs, or one log.
 */
public interface ConfigureShareListener {
    void configureAll();
    void configureLog(BaseModelIdentifier identifier);
}
