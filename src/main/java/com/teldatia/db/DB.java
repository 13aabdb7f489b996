package com.teldatia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local store: one rr_data table for every model type (see BaseModel). data holds a
 * record's attributes encrypted, iv its nonce; the last three columns are comment state.
 */
public class DB extends SQLiteOpenHelper {
    private static final String NAME = "rr_data.db";
    private static final int VERSION = 1;

    public DB(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE rr_data ("
                + "id INTEGER NOT NULL, "
                + "data_type INTEGER NOT NULL, "
                + "owner_id INTEGER NOT NULL DEFAULT -1, "
                + "localtime INTEGER, "
                + "date TEXT, "
                + "associated_data_type TEXT, "
                + "associated_id INTEGER NOT NULL DEFAULT -1, "
                + "needs_save_to_server INTEGER NOT NULL DEFAULT 0, "
                + "iv BLOB, "
                + "data BLOB, "
                + "created_at INTEGER, "
                + "delayed_until INTEGER NOT NULL DEFAULT 0, "
                + "unread_flag INTEGER NOT NULL DEFAULT 0, "
                + "is_replacement_flag INTEGER NOT NULL DEFAULT 0, "
                + "PRIMARY KEY (data_type, id))");
        db.execSQL("CREATE INDEX rr_data_type_time ON rr_data (data_type, localtime)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
