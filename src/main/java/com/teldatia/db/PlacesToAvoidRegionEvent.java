/*
 * Represents one crossing of a place-to-avoid region, stored as type PLACES_TO_AVOID_REGION_EVENT.
 * Its accessors for direction, place name and region geometry fall back to false, empty or zero.
 * getEnterEvent pairs an event with the entering that precedes it by scanning this owner's events
 * of the same type, newest first. The five-argument constructor fixes the local time that
 * getEnterEvent uses as its upper time bound, and derives the yyyy-MM-dd date string from it.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The user entering or leaving the region around a place to avoid: the place, its region's
 * centre and radius, and which way they crossed it.
 */
public class PlacesToAvoidRegionEvent extends BaseModel implements IsFormatted {
    public PlacesToAvoidRegionEvent(DB db, String cryptoKey, int id, int ownerId, Date localtime) {
        super(db, cryptoKey, ModelType.PLACES_TO_AVOID_REGION_EVENT, id, ownerId);
        mLocaltime = localtime;
        // Locale.US keeps the digits ASCII whatever the device locale, so the stored date string
        // has the same form on every device.
        mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(localtime);
    }

    public PlacesToAvoidRegionEvent(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    public boolean isEnterEvent() { return booleanValueForKey("is_enter", false); }
    private String placeName() { return stringValueForKey("place_name", ""); }
    public Float regionCenterLatitude() { return floatValueForKey("region_center_latitude", 0); }
    public Float regionCenterLongitude() { return floatValueForKey("region_center_longitude", 0); }
    public int regionRadiusMeters() { return intValueForKey("region_radius_meters", 0); }

    /** For a leaving event, the latest entering of the same region before it; null when none. */
    public PlacesToAvoidRegionEvent getEnterEvent() {
        String regionId = stringValueForKey("region_id", "");
        // The bound is <=, so this event itself is among the results, and an enter event calling
        // this can return itself. Rows come newest first, so the first match is the latest
        // entering of the region at or before this time.
        for (BaseModel model : query(mDb, mCryptoKey, String.format(Locale.US,
                "data_type = %d and owner_id = %d and localtime <= %d ORDER BY localtime DESC",
                mModelType.intValue(), mOwnerId, mLocaltime.getTime()))) {
            // The cast relies on the query filtering on this model's own data type.
            PlacesToAvoidRegionEvent event = (PlacesToAvoidRegionEvent) model;
            if (event.isEnterEvent() && regionId.equals(event.stringValueForKey("region_id", ""))) {
                return event;
            }
        }
        return null;
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(isEnterEvent() ? R.string.entered_region : R.string.exited_region);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper format = new MultilineFormatHelper();
        addSection(format, context.getString(R.string.places), placeName());
        return format.build();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        return placeName();
    }
}
