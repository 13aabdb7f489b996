/*
 * Holds one support meeting as Jackson maps it from the meeting finder's JSON, and lets it move
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * fields in one shared order, and the nested schedule list parcels through ScheduledTime.CREATOR.
 */
package com.teldatia.jsonmapped.meetingFinder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A support meeting from the meeting finder. Requests send it back without
 * meeting_scheduled_times, so that key must keep this name.
 */
public class Meeting implements Parcelable {
    public String ref;

    @JsonProperty("program_ref")
    public String programRef;

    @JsonProperty("meeting_name")
    public String meetingName;

    @JsonProperty("organization_short")
    public String organizationShort;

    @JsonProperty("location_name")
    public String locationName;

    @JsonProperty("location_address")
    public String locationAddress;

    /**
     * Boxed so a missing coordinate stays null; writeValue and readValue carry that null through a
     * Parcel.
     */
    @JsonProperty("location_lat")
    public Double locationLat;

    @JsonProperty("location_lng")
    public Double locationLng;

    /**
     * Filtering calls containsAll on this list, so the server should send [] rather than null.
     */
    @JsonProperty("meeting_tags")
    public ArrayList<String> meetingTags;

    /**
     * Parcelled with writeTypedList, so each element is a ScheduledTime; a null list reads back as
     * null.
     */
    @JsonProperty("meeting_scheduled_times")
    public ArrayList<ScheduledTime> meetingScheduledTimes;

    /**
     * Android rebuilds single meetings and meeting arrays from a Parcel through this.
     */
    public static final Creator<Meeting> CREATOR = new Creator<Meeting>() {
        @Override
        public Meeting createFromParcel(Parcel in) {
            return new Meeting(in);
        }

        @Override
        public Meeting[] newArray(int size) {
            return new Meeting[size];
        }
    };

    /**
     * Jackson needs this no-argument constructor to create a meeting before filling its fields.
     */
    public Meeting() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor.
        dest.writeString(ref);
        dest.writeString(programRef);
        dest.writeString(meetingName);
        dest.writeString(organizationShort);
        dest.writeString(locationName);
        dest.writeString(locationAddress);
        dest.writeValue(locationLat);
        dest.writeValue(locationLng);
        dest.writeStringList(meetingTags);
        dest.writeTypedList(meetingScheduledTimes);
    }

    protected Meeting(Parcel in) {
        ref = in.readString();
        programRef = in.readString();
        meetingName = in.readString();
        organizationShort = in.readString();
        locationName = in.readString();
        locationAddress = in.readString();
        // writeValue tagged the type, so readValue returns a Double or null.
        locationLat = (Double) in.readValue(Double.class.getClassLoader());
        locationLng = (Double) in.readValue(Double.class.getClassLoader());
        // A null tag list written above reads back as null here, not as an empty list.
        meetingTags = in.createStringArrayList();
        meetingScheduledTimes = in.createTypedArrayList(ScheduledTime.CREATOR);
    }
}
