/*
 * Holds one support program type as four strings, filled by Jackson from JSON, with three keys
 * renamed from snake_case, and copied between Android components through Parcelable. The write and
 * read sides handle ref, shortName, fullName and colorHex in the same order. writeString and
 * readString carry null strings through as null, so no presence bytes are needed.
 */
package com.teldatia.jsonmapped.meetingFinder;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class SupportProgramType implements Parcelable {
    public String ref;
    @JsonProperty("short_name")
    public String shortName;
    @JsonProperty("full_name")
    public String fullName;
    @JsonProperty("color_hex")
    public String colorHex;

    public static final Creator<SupportProgramType> CREATOR = new Creator<SupportProgramType>() {
        @Override
        public SupportProgramType createFromParcel(Parcel in) {
            return new SupportProgramType(in);
        }

        @Override
        public SupportProgramType[] newArray(int size) {
            return new SupportProgramType[size];
        }
    };

    public SupportProgramType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ref);
        dest.writeString(this.shortName);
        dest.writeString(this.fullName);
        dest.writeString(this.colorHex);
    }

    protected SupportProgramType(Parcel in) {
        this.ref = in.readString();
        this.shortName = in.readString();
        this.fullName = in.readString();
        this.colorHex = in.readString();
    }
}
