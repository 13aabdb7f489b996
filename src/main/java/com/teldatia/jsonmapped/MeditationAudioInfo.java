/*
 * Describes one audio choice as mapped from JSON by Jackson. It is the element type of
 * MeditationLibraryEntry.audioOptions, which parcels a list of these with writeTypedList and
 * rebuilds it using this class's CREATOR. The Parcel constructor reads the six fields back in the
 * same order writeToParcel writes them.
 */
package com.teldatia.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class MeditationAudioInfo implements Parcelable {

    // Backend Controlled --------------------------------------------------------------------------------------------------------------------

    @JsonProperty("audio_id")
    public String audioId;

    @JsonProperty("human_text")
    public String humanText;

    @JsonProperty("human_sub_text")
    public String humanSubText;

    @JsonProperty("url")
    public String url;

    @JsonProperty("allow_custom_duration")
    public boolean allowCustomDuration;

    @JsonProperty("default_info_text")
    public String defaultInfoText;

    // JSON Mapper ---------------------------------------------------------------------------------------------------------------------

    public MeditationAudioInfo() {

    }

    // Parcelable Code -----------------------------------------------------------------------------------------------------------------

    protected MeditationAudioInfo(Parcel in) {
        // Read order mirrors writeToParcel; a mismatch would silently swap values between fields
        // of the same type.
        audioId = in.readString();
        humanText = in.readString();
        humanSubText = in.readString();
        url = in.readString();
        // The boolean is stored as one byte; 1 means true.
        allowCustomDuration = in.readByte() != 0;
        defaultInfoText = in.readString();
    }

    /**
     * MeditationLibraryEntry passes this to createTypedArrayList, so it must stay public and
     * static.
     */
    public static final Creator<MeditationAudioInfo> CREATOR = new Creator<MeditationAudioInfo>() {
        @Override
        public MeditationAudioInfo createFromParcel(Parcel in) {
            return new MeditationAudioInfo(in);
        }

        @Override
        public MeditationAudioInfo[] newArray(int size) {
            return new MeditationAudioInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audioId);
        dest.writeString(humanText);
        dest.writeString(humanSubText);
        dest.writeString(url);
        dest.writeByte((byte) (allowCustomDuration ? 1 : 0));
        dest.writeString(defaultInfoText);
    }
}
