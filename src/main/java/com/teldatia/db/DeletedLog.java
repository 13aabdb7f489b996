package com.teldatia.db;

import android.database.Cursor;

/**
 * Record of a server-side deletion already applied locally; the highest id is the
 * latest_deleted_log_id cursor of the supporter sync.
 */
public class DeletedLog extends BaseModel {
    public DeletedLog(DB db, String cryptoKey, int id, int supporterId) {
        super(db, cryptoKey, ModelType.DELETED_LOGS, id, supporterId);
    }

    public DeletedLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public static int latestDeletedLogId(DB db) {
        return latestIdByType(db, ModelType.DELETED_LOGS);
    }
}
