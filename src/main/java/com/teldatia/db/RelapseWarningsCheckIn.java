/*
 * Holds one relapse warnings check-in record of type RELAPSE_WARNINGS_CHECK_IN and formats its
 * warning signs, actions and notes for display. The warning signs drive both forms: the full
 * detail lists signs, actions and notes as sections, while the short form joins the signs with
 * commas.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A check of the user's relapse warning signs: the signs noticed and the actions taken.
 */
public class RelapseWarningsCheckIn extends BaseModel implements IsFormatted {
    public RelapseWarningsCheckIn(DB db, String cryptoKey, int id, int ownerId, Date localtime) {
        super(db, cryptoKey, ModelType.RELAPSE_WARNINGS_CHECK_IN, id, ownerId);
        mLocaltime = localtime;
        mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(localtime);
    }

    public RelapseWarningsCheckIn(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    private ArrayList<String> warningSigns() { return stringArrayListForKey("warning_signs", new ArrayList<String>()); }

    @Override
    public CharSequence title(Context context) {
        return "Relapse warnings check-in";
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        addSection(format, "Warning signs", warningSigns());
        // Actions and notes are read inline with empty defaults, since nothing else in the class
        // reads them.
        addSection(format, "Actions", stringArrayListForKey("actions", new ArrayList<String>()));
        addSection(format, context.getString(R.string.notes), stringValueForKey("notes", ""));
        return format.build();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        // Gives an empty string when there are no signs; two signs a and b give "a, b".
        return TextUtils.join(", ", warningSigns());
    }
}
