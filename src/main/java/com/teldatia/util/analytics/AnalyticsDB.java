package com.teldatia.util.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The queue of analytics events waiting for upload. Each row holds one event's JSON in data;
 * is_uploading marks the rows of the batch in flight. RRAnalytics reads rows in rowid order.
 */
public class AnalyticsDB extends SQLiteOpenHelper {

    private static final String DB_NAME = "analytics.db";
    private static final int DB_VERSION = 1;

    public AnalyticsDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (data TEXT NOT NULL, is_uploading INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
