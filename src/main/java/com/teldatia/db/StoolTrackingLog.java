package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.misc.Application;
import com.teldatia.stool.StoolTrackingHelper;

import java.util.ArrayList;

// TODO(Step 13): the indication and description from the stool type, with StoolTrackingLogEntry.
/**
 * A stool log: its indication, description, an optional note and tags.
 */
public class StoolTrackingLog extends BaseModel implements IsFormatted {
    public StoolTrackingLog(DB db, String cryptoKey, int id) {
        super(db, cryptoKey, ModelType.STOOL_TRACKING_LOG, id, true);
    }

    public StoolTrackingLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public static StoolTrackingLog stoolTrackingLogWithId(int id, DB db, Application app) {
        return new StoolTrackingLog(db, app.dbCryptoKey(), id);
    }

    public String indication(Context context) { return stringValueForKey("indication", ""); }
    public String descriptionText(Context context) { return stringValueForKey("description", ""); }

    public String note() { return stringValueForKey("note", ""); }
    public boolean hasNote() { return !note().isEmpty(); }

    public ArrayList<String> tags() { return stringArrayListForKey("tags", new ArrayList<String>()); }
    public boolean hasTags() { return !tags().isEmpty(); }

    @Override
    public CharSequence title(Context context) {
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
