/*
 * A node of the relationship chooser tree. The Parcelable code writes the name and then the
 * subtypes, each of which writes its own subtypes, so a whole subtree travels in one Parcel.
 */
package com.teldatia.relationships.add;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A relationship name with its subtypes. A type with subtypes opens another chooser level; an
 * empty list means the type is chosen as it is.
 */
public class RelationshipType implements Parcelable {
    public String relationship;
    /**
     * The one-argument constructor gives an empty list. The two-argument constructor keeps the
     * list it is given.
     */
    public ArrayList<RelationshipType> subtypes;

    public static final Creator<RelationshipType> CREATOR = new Creator<RelationshipType>() {
        @Override
        public RelationshipType createFromParcel(Parcel in) {
            return new RelationshipType(in);
        }

        @Override
        public RelationshipType[] newArray(int size) {
            return new RelationshipType[size];
        }
    };

    public RelationshipType(String relationship, ArrayList<RelationshipType> subtypes) {
        this.relationship = relationship;
        this.subtypes = subtypes;
    }

    public RelationshipType(String relationship) {
        this(relationship, new ArrayList<RelationshipType>());
    }

    protected RelationshipType(Parcel in) {
        relationship = in.readString();
        // Must read in the same order writeToParcel writes. CREATOR rebuilds each subtype with
        // this same constructor.
        subtypes = in.createTypedArrayList(CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(relationship);
        dest.writeTypedList(subtypes);
    }
}
