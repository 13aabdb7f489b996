package com.teldatia.jsonmapped.placesToAvoid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a place to avoid lies. The app reads none of its keys, so nothing is parcelled.
 */
public class Coordinates implements Parcelable {

    public static final Creator<Coordinates> CREATOR = new Creator<Coordinates>() {
        @Override
        public Coordinates createFromParcel(Parcel in) {
            return new Coordinates();
        }

        @Override
        public Coordinates[] newArray(int size) {
            return new Coordinates[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
