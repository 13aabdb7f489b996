/*
 * Bookmark ties a Meeting to a patient ID, a time string, a day-of-week number and a deletion
 * flag. Jackson fills the public fields from snake_case JSON keys, and the Parcelable methods copy
 * an instance between Android components. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because the parcel carries no field names.
 */
package com.teldatia.jsonmapped.meetingFinder;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Bookmark implements Parcelable {
    public Integer id;
    @JsonProperty("patient_id")
    public Integer patientId;
    public Meeting meeting;
    @JsonProperty("time_HHmm")
    public String timeHHmm;
    @JsonProperty("day_of_week")
    public Integer dayOfWeek;
    @JsonProperty("deleted_flag")
    public Boolean deletedFlag;

    public static final Creator<Bookmark> CREATOR = new Creator<Bookmark>() {
        @Override
        public Bookmark createFromParcel(Parcel in) {
            return new Bookmark(in);
        }

        @Override
        public Bookmark[] newArray(int size) {
            return new Bookmark[size];
        }
    };

    public Bookmark() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer is written as a presence byte, 0 for null or 1 followed by the
        // int, so a null survives the round trip instead of turning into 0.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (patientId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(patientId);
        }
        dest.writeParcelable(meeting, flags);
        dest.writeString(timeHHmm);
        if (dayOfWeek == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dayOfWeek);
        }
        // The Boolean becomes one byte with three states: 0 for null, 1 for true and 2 for false.
        // The constructor reads 0 as null and anything else by comparing it with 1.
        dest.writeByte((byte) (deletedFlag == null ? 0 : deletedFlag ? 1 : 2));
    }

    protected Bookmark(Parcel in) {
        byte idTmp = in.readByte();
        id = idTmp == 0 ? null : in.readInt();
        byte patientIdTmp = in.readByte();
        patientId = patientIdTmp == 0 ? null : in.readInt();
        meeting = (Meeting) in.readParcelable(Meeting.class.getClassLoader());
        timeHHmm = in.readString();
        byte dayOfWeekTmp = in.readByte();
        dayOfWeek = dayOfWeekTmp == 0 ? null : in.readInt();
        byte tmpDeletedFlag = in.readByte();
        deletedFlag = tmpDeletedFlag == 0 ? null : tmpDeletedFlag == 1;
    }
}
