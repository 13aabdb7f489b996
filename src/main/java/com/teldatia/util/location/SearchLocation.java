/*
 * Parcelable holder of a place's coordinates, with title and details that callers fill in after
 * construction.
 */
package com.teldatia.util.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place meetings are searched around: its coordinates, and a title and details to show for it.
 */
public class SearchLocation implements Parcelable {
    public String title;
    public String details;
    public double latitude;
    public double longitude;

    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in writing order.
     */
    public static final Creator<SearchLocation> CREATOR = new Creator<SearchLocation>() {
        @Override
        public SearchLocation createFromParcel(Parcel in) {
            return new SearchLocation(in);
        }

        @Override
        public SearchLocation[] newArray(int size) {
            return new SearchLocation[size];
        }
    };

    /**
     * Only coordinates are set; title and details stay null until a caller assigns them.
     */
    public SearchLocation(LatLng latLng) {
        latitude = latLng.latitude;
        longitude = latLng.longitude;
    }

    public SearchLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor.
        dest.writeString(title);
        dest.writeString(details);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    /**
     * Reads title, details, latitude, longitude in the exact order writeToParcel writes them; a
     * mismatch would scramble the fields.
     */
    protected SearchLocation(Parcel in) {
        title = in.readString();
        details = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }
}
