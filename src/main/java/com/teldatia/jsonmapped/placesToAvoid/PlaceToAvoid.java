/*
 * Describes a place to avoid: its name, a map location description, a message to show, a distance
 * in meters, action IDs and nested Coordinates. Jackson fills it from snake_case JSON keys, and
 * the Parcelable methods copy it field by field in one shared order.
 */
package com.teldatia.jsonmapped.placesToAvoid;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PlaceToAvoid implements Parcelable {
    public String name;
    @JsonProperty("map_location_description")
    public String mapLocationDescription;
    @JsonProperty("tell_yourself_message")
    public String tellYourselfMessage;
    @JsonProperty("distance_in_meters")
    public Integer distanceInMeters;
    @JsonProperty("action_ids")
    public ArrayList<String> actionIds;
    public Coordinates coordinates;

    public static final Creator<PlaceToAvoid> CREATOR = new Creator<PlaceToAvoid>() {
        @Override
        public PlaceToAvoid createFromParcel(Parcel in) {
            return new PlaceToAvoid(in);
        }

        @Override
        public PlaceToAvoid[] newArray(int size) {
            return new PlaceToAvoid[size];
        }
    };

    public PlaceToAvoid() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mapLocationDescription);
        dest.writeString(tellYourselfMessage);
        // distanceInMeters uses a presence byte, 0 for null or 1 followed by the int, so a missing
        // distance stays null rather than becoming 0.
        if (distanceInMeters == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(distanceInMeters);
        }
        dest.writeStringList(actionIds);
        dest.writeParcelable(coordinates, flags);
    }

    protected PlaceToAvoid(Parcel in) {
        name = in.readString();
        mapLocationDescription = in.readString();
        tellYourselfMessage = in.readString();
        byte distanceInMetersTmp = in.readByte();
        distanceInMeters = distanceInMetersTmp == 0 ? null : in.readInt();
        actionIds = in.createStringArrayList();
        // Coordinates is nested as its own parcelable and loaded with its class loader. A null
        // coordinates value written by writeParcelable reads back as null.
        coordinates = (Coordinates) in.readParcelable(Coordinates.class.getClassLoader());
    }
}
