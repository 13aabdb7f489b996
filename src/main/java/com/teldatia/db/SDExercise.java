/*
 * Holds one exercise record of type SD_EXERCISES. The description feeds the short form after
 * normalisation, and the duration and intensity feed the full detail. Static helpers load a record
 * by id with the Application's database key and fetch the newest id of this type.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.misc.Application;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An exercise log: what was done (description), for how long and how hard.
 */
public class SDExercise extends BaseModel implements IsFormatted {
    public SDExercise(DB db, String cryptoKey, int id, int ownerId, Date localtime) {
        super(db, cryptoKey, ModelType.SD_EXERCISES, id, ownerId);
        mLocaltime = localtime;
        mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(localtime);
    }

    public SDExercise(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.SD_EXERCISES, id, true);
    }

    public SDExercise(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public static SDExercise sdExerciseWithId(int id, DB db, Application app) {
        return new SDExercise(db, app.dbCryptoKey(), id);
    }

    public static int latestSDExerciseId(DB db) {
        return latestIdByType(db, ModelType.SD_EXERCISES);
    }

    /** The description trimmed, runs of white space made one space, and capitalised. */
    public String normalizedDescription() {
        String description = stringValueForKey("description", "").trim().replaceAll("\\s+", " ");
        // For example, "  brisk   walk\n" trims to "brisk   walk", collapses to "brisk walk" and
        // becomes "Brisk walk". The empty check is needed because substring(0, 1) would throw on
        // an empty string. Uppercasing follows the device locale's case rules.
        return description.isEmpty() ? description : description.substring(0, 1).toUpperCase(Locale.getDefault()) + description.substring(1);
    }

    /** -1 when unanswered. */
    private int durationMinutes() { return intValueForKey("duration_minutes", -1); }
    private String intensity() { return stringValueForKey("intensity", ""); }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.exercise);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        // A duration of 0 still shows; only the -1 default is left out. x_minutes receives the raw
        // count, for example 90, with no conversion to hours.
        if (durationMinutes() >= 0) {
            addSection(format, context.getString(R.string.duration), context.getString(R.string.x_minutes, durationMinutes()));
        }
        addSection(format, "Intensity", intensity());
        return format.build();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        return normalizedDescription();
    }
}
