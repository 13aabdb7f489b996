/*
 * Wraps a thought-log record of model type ISOLATED_THOUGHTS on top of BaseModel. One constructor
 * starts a new entry for a patient and stamps its day from a local time, one loads from a cursor
 * row, and one loads by id; the static helpers wrap these by-id lookups for this type. The
 * accessors read the thought text and flag with type-checked fallbacks, and the IsFormatted
 * methods show that text under a fixed title.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.misc.Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class IsolatedThought extends BaseModel implements IsFormatted {


    // Creating a new thought log
    public IsolatedThought(DB db, String crypto_key, int patientId, int createdAt, Date localTime) {
        super(db ,
                crypto_key,
                BaseModel.ModelType.ISOLATED_THOUGHTS,
                patientId,
                createdAt);
        this.mLocaltime = localTime;
        // Keeps only the calendar day, as yyyy-MM-dd; Locale.US keeps the digits ASCII whatever
        // the device locale.
        mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(this.mLocaltime);
    }


    public IsolatedThought(Cursor cursor, DB db, String crypto_key) {
        super(cursor, db, crypto_key);
    }


    public IsolatedThought(DB db, String crypto_key, int id) {
        super(db ,
                crypto_key,
                ModelType.ISOLATED_THOUGHTS,
                id,
                true);
    }

    public static IsolatedThought newIsolatedThoughtWithId(int isolatedThoughtId, DB db, Application app) {
        return new IsolatedThought(db, app.dbCryptoKey(), isolatedThoughtId);
    }
    public static boolean hasIsolatedThoughtWithId(int isolatedThoughtId, DB db) {
        return hasRecordWithTypeAndId(ModelType.ISOLATED_THOUGHTS, isolatedThoughtId, db);
    }
    public static int latestIsolatedThoughtId(DB db) {
        return latestIdByType(db, ModelType.ISOLATED_THOUGHTS);
    }

    public String thoughts() {
        Object stateObj = valueForKey("thoughts");
        String thoughts = "";
        // The exact class check means a missing or non-String value yields an empty string instead
        // of a ClassCastException.
        if (stateObj != null && stateObj.getClass() == String.class) {
            thoughts = (String) stateObj;
        }
        return thoughts;
    }

    public boolean isFlagged() {
        Object stateObj = valueForKey("flagged");
        boolean flagged = false;
        // Any missing or non-Boolean value reads as not flagged.
        if (stateObj != null && stateObj.getClass() == Boolean.class) {
            flagged = (boolean) stateObj;
        }
        return flagged;
    }

    /** ------ IsFormatted method **/
    public CharSequence formattedDetail(Context ctx) {
        CharSequence seq = thoughts();
        return seq;
    }
    public CharSequence formattedDetailShort(Context ctx) {
        CharSequence seq = thoughts();
        return seq;
    }

    public CharSequence title(Context ctx) {
        return ctx.getString(R.string.thoughts);
    }

    public ArrayList<Integer> logEntryIconResources() {
        ArrayList<Integer> ret = new ArrayList<>();
        // Icon order is flag, then the unsaved-to-server icon, then the thought icon, which is
        // always added last, so the list holds one to three entries.
        if (isFlagged()) {
            ret.add(R.drawable.black_flag);
        }
        if (needsSaveToServer()) {
            ret.add(R.drawable.ic_cloud_off_black_60dp);
        }
        ret.add(R.drawable.log_thoughts_icon);
        return ret;
    }

    public void setFlagged(boolean flagged) {
        setValue("flagged", flagged);
    }
}
