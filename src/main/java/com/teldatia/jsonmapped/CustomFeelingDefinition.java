/*
 * Describes a user-defined feeling, with a name, icon resource name, five tick labels and two
 * flags, read from JSON and passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, since a parcel carries no
 * field names.
 */
package com.teldatia.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class CustomFeelingDefinition implements Parcelable {
    public String id;
    public String name;
    @JsonProperty("icon")
    public String iconResourceName;

    @JsonProperty("tick_1")
    public String tick1;
    @JsonProperty("tick_2")
    public String tick2;
    @JsonProperty("tick_3")
    public String tick3;
    @JsonProperty("tick_4")
    public String tick4;
    @JsonProperty("tick_5")
    public String tick5;

    @JsonProperty("enable_reason")
    public boolean enableReason;

    @JsonProperty("read_only")
    public boolean readOnly;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.iconResourceName);
        dest.writeString(this.tick1);
        dest.writeString(this.tick2);
        dest.writeString(this.tick3);
        dest.writeString(this.tick4);
        dest.writeString(this.tick5);
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(enableReason ? (byte) 1 : (byte) 0);
        dest.writeByte(this.readOnly ? (byte) 1 : (byte) 0);
    }

    public CustomFeelingDefinition() {
    }

    /**
     * Reads in exactly the write order; a new field has to be added at the same position in both
     * methods.
     */
    protected CustomFeelingDefinition(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.iconResourceName = in.readString();
        this.tick1 = in.readString();
        this.tick2 = in.readString();
        this.tick3 = in.readString();
        this.tick4 = in.readString();
        this.tick5 = in.readString();
        this.enableReason = in.readByte() != 0;
        this.readOnly = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR field to rebuild single instances
     * and typed arrays.
     */
    public static final Parcelable.Creator<CustomFeelingDefinition> CREATOR = new Parcelable.Creator<CustomFeelingDefinition>() {
        @Override
        public CustomFeelingDefinition createFromParcel(Parcel source) {
            return new CustomFeelingDefinition(source);
        }

        @Override
        public CustomFeelingDefinition[] newArray(int size) {
            return new CustomFeelingDefinition[size];
        }
    };
}
