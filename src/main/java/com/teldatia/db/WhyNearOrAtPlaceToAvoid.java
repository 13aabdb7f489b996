/*
 * Holds a user's reasons for being near a place to avoid, of type WHY_NEAR_OR_AT_PLACE_TO_AVOID,
 * linked to a PlacesToAvoidRegionEvent through the stored region_event_id. associatedWithEvent
 * finds the answer for a given entering event. The display forms show the reasons either as a
 * section list or as one comma-joined line.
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
 * The user's answer to why they are near or at a place to avoid, tied to the region entering
 * that prompted it (region_event_id).
 */
public class WhyNearOrAtPlaceToAvoid extends BaseModel implements IsFormatted {
    public WhyNearOrAtPlaceToAvoid(DB db, String cryptoKey, int id, int ownerId, Date localtime) {
        super(db, cryptoKey, ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID, id, ownerId);
        mLocaltime = localtime;
        mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(localtime);
    }

    public WhyNearOrAtPlaceToAvoid(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    /** The answer to enterEvent's prompt; null when there is none or no event. */
    public static WhyNearOrAtPlaceToAvoid associatedWithEvent(DB db, String cryptoKey, PlacesToAvoidRegionEvent enterEvent) {
        if (enterEvent == null) {
            return null;
        }
        // Scans every answer of this owner in the order query returns them and compares
        // region_event_id with the event's rrId. The first match wins, so with duplicates the
        // result depends on that order. A missing region_event_id reads as 0 and matches only an
        // event whose rrId is 0.
        for (BaseModel model : query(db, cryptoKey, String.format(Locale.US, "data_type = %d and owner_id = %d",
                ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID.intValue(), enterEvent.ownerId()))) {
            if (model.intValueForKey("region_event_id", 0) == enterEvent.rrId()) {
                return (WhyNearOrAtPlaceToAvoid) model;
            }
        }
        return null;
    }

    private ArrayList<String> reasons() { return stringArrayListForKey("reasons", new ArrayList<String>()); }

    @Override
    public CharSequence title(Context context) {
        return "Why near a place to avoid";
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        addSection(format, "Reasons", reasons());
        addSection(format, context.getString(R.string.notes), stringValueForKey("notes", ""));
        return format.build();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        // Two reasons a and b give "a, b"; no reasons give an empty string.
        return TextUtils.join(", ", reasons());
    }
}
