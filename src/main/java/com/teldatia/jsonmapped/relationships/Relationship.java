/*
 * Holds a named relationship entry with flags for positive influence and beacon recipient, plus a
 * phone number. It can be built by Jackson from JSON, by hand from a raw key-value map, or from a
 * Parcel. Equality and hashing look only at name and relationship, so sets and maps treat entries
 * with those two values equal as the same entry.
 */
package com.teldatia.jsonmapped.relationships;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.db.MapHelper;

import java.util.HashMap;
import java.util.Objects;

import org.codehaus.jackson.annotate.JsonProperty;

public class Relationship implements Parcelable {
    public String name;
    public String relationship;
    @JsonProperty("is_positive_influence")
    public Boolean isPositiveInfluence;
    @JsonProperty("positive_influence_answer_id")
    public String positiveInfluenceAnswerId;
    @JsonProperty("is_beacon_recipient")
    public Boolean isBeaconRecipient;
    @JsonProperty("mobile_phone_number")
    public String mobilePhoneNumber;

    public static final Creator<Relationship> CREATOR = new Creator<Relationship>() {
        @Override
        public Relationship createFromParcel(Parcel in) {
            return new Relationship(in);
        }

        @Override
        public Relationship[] newArray(int size) {
            return new Relationship[size];
        }
    };

    public Relationship() {
    }

    /**
     * Reads the same snake_case keys that the JSON annotations use. The two flags are given false
     * as the fallback argument and the strings are given null, whereas on the Jackson and Parcel
     * paths a flag can be left null.
     */
    public Relationship(HashMap<String, Object> dictToParse) {
        MapHelper mapHelper = new MapHelper(dictToParse);
        name = mapHelper.stringValueForKey("name", null);
        relationship = mapHelper.stringValueForKey("relationship", null);
        isPositiveInfluence = mapHelper.booleanValueForKey("is_positive_influence", false);
        positiveInfluenceAnswerId = mapHelper.stringValueForKey("positive_influence_answer_id", null);
        isBeaconRecipient = mapHelper.booleanValueForKey("is_beacon_recipient", false);
        mobilePhoneNumber = mapHelper.stringValueForKey("mobile_phone_number", null);
    }

    // matching must match name and relationship only (not necessarily other values)
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Relationship)) return false;
        Relationship other = (Relationship) obj;
        return Objects.equals(other.name, name) && Objects.equals(other.relationship, relationship);
    }

    @Override
    public int hashCode() {
        // The hash combines only name and relationship, matching equals, and a null field adds 0,
        // so with both fields null the result is 31 * (31 * 7) = 6727.
        int result = 7;
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (relationship == null ? 0 : relationship.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(relationship);
        // Each Boolean flag takes one byte: 0 for null, 1 for true and 2 for false. The Parcel
        // constructor turns 0 into null and compares any other value with 1.
        dest.writeByte((byte) (isPositiveInfluence == null ? 0 : isPositiveInfluence ? 1 : 2));
        dest.writeString(positiveInfluenceAnswerId);
        dest.writeByte((byte) (isBeaconRecipient == null ? 0 : isBeaconRecipient ? 1 : 2));
        dest.writeString(mobilePhoneNumber);
    }

    protected Relationship(Parcel in) {
        name = in.readString();
        relationship = in.readString();
        byte tmpIsPositiveInfluence = in.readByte();
        isPositiveInfluence = tmpIsPositiveInfluence == 0 ? null : tmpIsPositiveInfluence == 1;
        positiveInfluenceAnswerId = in.readString();
        byte tmpIsBeaconRecipient = in.readByte();
        isBeaconRecipient = tmpIsBeaconRecipient == 0 ? null : tmpIsBeaconRecipient == 1;
        mobilePhoneNumber = in.readString();
    }
}
