/*
 * Holds one stool record of type STOOL_TRACKING_LOG, whose stored stool type selects text from two
 * string-array resources: indications and descriptions. typeText maps type n to array index n - 1
 * and returns an empty string outside 1 to the array's length, so the default 0 or an out-of-range
 * value never indexes past the array. The title fills in the preferred stool term from
 * StoolTrackingHelper, and both display forms show the indication.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.misc.Application;
import com.teldatia.stool.StoolTrackingHelper;

import java.util.ArrayList;

/**
 * A stool log: its stool type (1 to 7), which gives its indication and description, an optional
 * note and tags.
 */
public class StoolTrackingLog extends BaseModel implements IsFormatted {
    public StoolTrackingLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.STOOL_TRACKING_LOG, id, true);
    }

    public StoolTrackingLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    /** A new log with the server's id. */
    public StoolTrackingLog(DB db, String cryptoKey, int id, int ownerId) {
        super(db, cryptoKey, ModelType.STOOL_TRACKING_LOG, id, ownerId);
    }

    public static StoolTrackingLog stoolTrackingLogWithId(int id, DB db, Application app) {
        return new StoolTrackingLog(db, app.dbCryptoKey(), id);
    }

    public int stoolType() { return intValueForKey("stool_type", 0); }

    public String indication(Context context) { return typeText(context, R.array.stool_indications); }
    public String descriptionText(Context context) { return typeText(context, R.array.stool_types); }

    private String typeText(Context context, int arrayRes) {
        String[] texts = context.getResources().getStringArray(arrayRes);
        // For example, type 4 reads index 3, while type 0 (the default for a missing value) and
        // any type above the array's length return "". Each array must therefore list its entries
        // in type order.
        return stoolType() >= 1 && stoolType() <= texts.length ? texts[stoolType() - 1] : "";
    }

    public String note() { return stringValueForKey("note", ""); }
    public boolean hasNote() { return !note().isEmpty(); }

    public ArrayList<String> tags() { return stringArrayListForKey("tags", new ArrayList<String>()); }
    public boolean hasTags() { return !tags().isEmpty(); }

    @Override
    public CharSequence title(Context context) {
        // A StoolTrackingHelper is created on each call to supply the term as the title's format
        // argument.
        return context.getString(R.string.stool_tracking, new StoolTrackingHelper(context).getPreferredStoolTerminology());
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        return context.getString(R.string.indication_colon, indication(context));
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        return formattedDetail(context);
    }
}
