/*
 * Describes one meditation available in a library, as mapped from JSON by Jackson, together with a
 * list of info texts and a list of audio options. Most fields match those of Meditation, but here
 * the timer is a default length, and the audio choices are MeditationAudioInfo objects rather than
 * a single audio id. writeToParcel flattens the fields, including both lists, in a fixed order,
 * and the Parcel constructor reached through CREATOR reads them back in that order.
 */
package com.teldatia.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class MeditationLibraryEntry implements Parcelable {

    // Properties ---------------------------------------------------------------------------------------------------------------------------------------

    // refs
    @JsonProperty("ref")
    public String ref;


    // video -----------------------------------------------------------------------------------------------------------------
    @JsonProperty("video_id")
    public String videoId;

    @JsonProperty("pre_video_id")
    public String preVideoId;

    @JsonProperty("background_image_url_750")
    public String backgroundImageUrl750;

    @JsonProperty("background_image_url_640")
    public String backgroundImageUrl640;

    @JsonProperty("video_human_text")
    public String videoHumanText;

    @JsonProperty("use_black_timer_icon")
    public boolean useBlackTimerIcon;

    @JsonProperty("use_dark_controls_color")
    public boolean useDarkControlsColor;

    @JsonProperty("play_audio_on_loop")
    public boolean playAudioOnLoop;


    // other info---------------------------------------------------------------------------------------------------------------------------------------
    @JsonProperty("default_timer_minutes")
    public int defaultTimerMinutes;


    /**
     * Declared as ArrayList because the Parcel constructor assigns the ArrayList returned by
     * createStringArrayList directly to this field.
     */
    @JsonProperty("info_text_library")
    public ArrayList<String> infoTextLibrary;


    // urls -----------------------------------------------------------------------------------------------------------------

    @JsonProperty("url_640x1136")
    public String url640x1136;

    @JsonProperty("url_640x960")
    public String url640x960;

    @JsonProperty("url_750x1334")
    public String url750x1334;

    @JsonProperty("pre_url_640x1136")
    public String preUrl640x1136;

    @JsonProperty("pre_url_640x960")
    public String preUrl640x960;

    @JsonProperty("pre_url_750x1334")
    public String preUrl750x1334;


    // app behavior -----------------------------------------------------------------------------------------------------------------
    @JsonProperty("info_text_color")
    public String infoTextHexColor;


    // audio options -----------------------------------------------------------------------------------------------------------------
    @JsonProperty("audio_options")
    public ArrayList<MeditationAudioInfo> audioOptions;

    // Companion Objects ------------------------------------------------------------------------------------------------------------------
    public MeditationLibraryEntry() {

    }

    // endregion Properties -------------------------------------------------------------------------------------------------------------------------------------

    // Parcelable Code ---------------------------------------------------------------------------------------------------------------------------------------

    protected MeditationLibraryEntry(Parcel in) {
        ref = in.readString();
        videoId = in.readString();
        preVideoId = in.readString();
        backgroundImageUrl750 = in.readString();
        backgroundImageUrl640 = in.readString();
        videoHumanText = in.readString();
        useBlackTimerIcon = in.readByte() != 0;
        useDarkControlsColor = in.readByte() != 0;
        playAudioOnLoop = in.readByte() != 0;
        defaultTimerMinutes = in.readInt();
        // Counterpart of writeStringList: the strings are rebuilt into an ArrayList in their
        // original order, and a null list comes back as null.
        infoTextLibrary = in.createStringArrayList();
        url640x1136 = in.readString();
        url640x960 = in.readString();
        url750x1334 = in.readString();
        preUrl640x1136 = in.readString();
        preUrl640x960 = in.readString();
        preUrl750x1334 = in.readString();
        infoTextHexColor = in.readString();
        // writeTypedList stores only each element's fields and no class names, so the reader must
        // supply MeditationAudioInfo.CREATOR. For example, a list of two options is read back as
        // two MeditationAudioInfo objects.
        audioOptions = in.createTypedArrayList(MeditationAudioInfo.CREATOR);
    }

    public static final Creator<MeditationLibraryEntry> CREATOR = new Creator<MeditationLibraryEntry>() {
        @Override
        public MeditationLibraryEntry createFromParcel(Parcel in) {
            return new MeditationLibraryEntry(in);
        }

        @Override
        public MeditationLibraryEntry[] newArray(int size) {
            return new MeditationLibraryEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the constructor's read sequence field for field.
        dest.writeString(ref);
        dest.writeString(videoId);
        dest.writeString(preVideoId);
        dest.writeString(backgroundImageUrl750);
        dest.writeString(backgroundImageUrl640);
        dest.writeString(videoHumanText);
        dest.writeByte((byte) (useBlackTimerIcon ? 1 : 0));
        dest.writeByte((byte) (useDarkControlsColor ? 1 : 0));
        dest.writeByte((byte) (playAudioOnLoop ? 1 : 0));
        dest.writeInt(defaultTimerMinutes);
        // Writes the list length followed by each string, which createStringArrayList reads back.
        dest.writeStringList(infoTextLibrary);
        dest.writeString(url640x1136);
        dest.writeString(url640x960);
        dest.writeString(url750x1334);
        dest.writeString(preUrl640x1136);
        dest.writeString(preUrl640x960);
        dest.writeString(preUrl750x1334);
        dest.writeString(infoTextHexColor);
        // Each element is written through its own writeToParcel without a class name, which is why
        // the reader must know the element type.
        dest.writeTypedList(audioOptions);
    }

    // endregion Parcelable Code ------------------------------------------------------------------------------------------------------------------------------------
}
