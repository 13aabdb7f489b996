/*
 * Gives a resolve-ambivalence exercise record its RESOLVE_AMBIVALENCE_EXERCISE type and, on
 * creation, its local time and yyyy-MM-dd date; it adds no accessors or formatting of its own and
 * does not implement IsFormatted.
 */
package com.teldatia.db;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A completed resolve-ambivalence exercise, kept as the server sent it.
 */
public class ResolveAmbivalenceExercise extends BaseModel {
    public ResolveAmbivalenceExercise(DB db, String cryptoKey, int id, int ownerId, Date localtime) {
        super(db, cryptoKey, ModelType.RESOLVE_AMBIVALENCE_EXERCISE, id, ownerId);
        mLocaltime = localtime;
        mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(localtime);
    }

    public ResolveAmbivalenceExercise(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }
}
