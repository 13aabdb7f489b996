/*
 * Holds one weekly meeting time, read by Jackson and parcelled inside a Meeting's schedule list;
 * writeToParcel and the Parcel constructor share one field order.
 */
package com.teldatia.jsonmapped.meetingFinder;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One weekly time of a meeting. The day runs 0 to 6; the time is HHmm.
 */
public class ScheduledTime implements Parcelable {
    @JsonProperty("time_HHmm")
    public String timeHHmm;

    /**
     * Boxed, so a missing day stays null; writeValue keeps that null through a Parcel.
     */
    @JsonProperty("recurring_day_of_week")
    public Integer recurringDayOfWeek;

    public static final Creator<ScheduledTime> CREATOR = new Creator<ScheduledTime>() {
        @Override
        public ScheduledTime createFromParcel(Parcel in) {
            return new ScheduledTime(in);
        }

        @Override
        public ScheduledTime[] newArray(int size) {
            return new ScheduledTime[size];
        }
    };

    public ScheduledTime() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timeHHmm);
        dest.writeValue(recurringDayOfWeek);
    }

    /**
     * Reads in the order writeToParcel wrote: the time string first, then the day.
     */
    protected ScheduledTime(Parcel in) {
        timeHHmm = in.readString();
        recurringDayOfWeek = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
