/*
 * Names a person and their relationship, bound from JSON by field name. It is Parcelable, and
 * EnjoyableActivity writes lists of it with writeTypedList.
 */
package com.teldatia.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

public class WhoWith implements Parcelable {
    public String name;
    public String relationship;

    public WhoWith() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the two strings in the order the Parcel constructor reads them back. Changing one
        // side without the other swaps the fields.
        dest.writeString(this.name);
        dest.writeString(this.relationship);
    }

    protected WhoWith(Parcel in) {
        this.name = in.readString();
        this.relationship = in.readString();
    }

    public static final Parcelable.Creator<WhoWith> CREATOR = new Parcelable.Creator<WhoWith>() {
        @Override
        public WhoWith createFromParcel(Parcel source) {
            return new WhoWith(source);
        }

        @Override
        public WhoWith[] newArray(int size) {
            return new WhoWith[size];
        }
    };
}
