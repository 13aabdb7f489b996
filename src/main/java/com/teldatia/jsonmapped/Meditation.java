/*
 * Holds one meditation as delivered in JSON. Jackson fills the public fields through their
 * @JsonProperty keys using the no-argument constructor, and Notification carries one of these in
 * its meditation field. The same object can cross Android component boundaries as a Parcelable:
 * writeToParcel flattens every field in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The nested breathingExerciseConfig travels inside
 * the parcel as its own Parcelable. A field added here must be added to the JSON mapping and to
 * both parcel methods at the same position.
 */
package com.teldatia.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Meditation implements Parcelable {

    // region Properties ---------------------------------------------------------------------------------------------------------------------------------------

    // region Backend Controlled


    // refs ------------------------------------------------------------------------------------------------------------------
    @JsonProperty("ref")
    public String ref;

    // base video ------------------------------------------------------------------------------------------------------------------
    @JsonProperty("video_id")
    public String videoId;

    @JsonProperty("pre_video_id")
    public String preVideoId;

    @JsonProperty("audio_id")
    public String audioId;

    @JsonProperty("video_human_text")
    public String videoHumanText;

    @JsonProperty("audio_human_text")
    public String audioHumanText;

    @JsonProperty("background_image_url_750")
    public String backgroundImageUrl750;

    @JsonProperty("background_image_url_640")
    public String backgroundImageUrl640;


    // other info ------------------------------------------------------------------------------------------------------------------
    @JsonProperty("use_timer")
    public boolean useTimer;

    /**
     * Taken as-is from JSON with no link to useTimer, so a minutes value is kept and parcelled
     * even when useTimer is false.
     */
    @JsonProperty("timer_minutes")
    public int timerMinutes;

    @JsonProperty("info_text")
    public String infoText;


    // scheduling ------------------------------------------------------------------------------------------------------------------
    @JsonProperty("on_a_schedule")
    public boolean onASchedule;

    // Starts with monday.
    @JsonProperty("schedule_days_monday_to_sunday")
    public boolean[] scheduleDaysMondayToSunday;

    @JsonProperty("schedule_time_of_day")
    public String scheduleTimeOfDay;


    // usage data ------------------------------------------------------------------------------------------------------------------
    @JsonProperty("patient_view_count")
    public int patientViewCount;

    /**
     * The key names a scale of 10, but no range check is made here, so any int from JSON is stored
     * and parcelled unchanged.
     */
    @JsonProperty("patient_rating_out_of_10")
    public int patientRatingOutOf10;


    // display data ------------------------------------------------------------------------------------------------------------------

    @JsonProperty("created_seconds_ago")
    public int createdSecondsAgo;

    @JsonProperty("sent_by_requester")
    public boolean sentByRequester;

    @JsonProperty("sent_by_text")
    public String sentByText;


    @JsonProperty("use_black_timer_icon")
    public boolean useBlackTimerIcon;

    @JsonProperty("use_dark_controls_color")
    public boolean useDarkControlsColor;

    @JsonProperty("play_audio_on_loop")
    public boolean playAudioOnLoop;

    @JsonProperty("overlay_breathing_exercise")
    public boolean overlayBreathingExercise;

    @JsonProperty("when_sentence")
    public String whenSentence;


    /**
     * The JSON key info_text_color differs from the field name. The annotation fixes the key, so
     * the field can be renamed freely, but the key must keep matching what the JSON sends.
     */
    @JsonProperty("info_text_color")
    public String infoTextHexColor;


    // urls ------------------------------------------------------------------------------------------------------------------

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

    // this is the audio-only version of the file
    @JsonProperty("audio_url")
    public String audioUrl;



    // Companion Objects ------------------------------------------------------------------------------------------------------------------
    // needed for jackson
    public Meditation() {

    }

    /**
     * This is still a mapped field even though it is declared after the constructor. It is the
     * last value written to the parcel and the last one read back.
     */
    @JsonProperty("breathing_exercise_config")
    public MeditationBreathingExerciseConfig breathingExerciseConfig;

    // endregion Backend Controlled

    // endregion Properties -------------------------------------------------------------------------------------------------------------------------------------

    // region Parcelable Code ---------------------------------------------------------------------------------------------------------------------------------------

    protected Meditation(Parcel in) {
        // Reads must follow writeToParcel's order exactly. Parcel values carry no names, so one
        // shifted read would give every later field the wrong value.
        ref = in.readString();
        videoId = in.readString();
        preVideoId = in.readString();
        audioId = in.readString();
        videoHumanText = in.readString();
        audioHumanText = in.readString();
        backgroundImageUrl750 = in.readString();
        backgroundImageUrl640 = in.readString();
        // Booleans travel as a single byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        useTimer = in.readByte() != 0;
        timerMinutes = in.readInt();
        infoText = in.readString();
        onASchedule = in.readByte() != 0;
        // Counterpart of writeBooleanArray. Android's Parcel stores a length before the elements,
        // so an array of any length comes back with that length, and a null schedule comes back as
        // null.
        scheduleDaysMondayToSunday = in.createBooleanArray();
        scheduleTimeOfDay = in.readString();
        patientViewCount = in.readInt();
        patientRatingOutOf10 = in.readInt();
        createdSecondsAgo = in.readInt();
        sentByRequester = in.readByte() != 0;
        sentByText = in.readString();
        useBlackTimerIcon = in.readByte() != 0;
        useDarkControlsColor = in.readByte() != 0;
        playAudioOnLoop = in.readByte() != 0;
        overlayBreathingExercise = in.readByte() != 0;
        whenSentence = in.readString();
        infoTextHexColor = in.readString();
        url640x1136 = in.readString();
        url640x960 = in.readString();
        url750x1334 = in.readString();
        preUrl640x1136 = in.readString();
        preUrl640x960 = in.readString();
        preUrl750x1334 = in.readString();
        audioUrl = in.readString();
        // readParcelable resolves the class name that writeParcelable recorded, so it needs a
        // class loader; the config class's own loader is passed for that.
        breathingExerciseConfig = in.readParcelable(MeditationBreathingExerciseConfig.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild a Meditation from a Parcel; newArray
     * lets it allocate typed arrays of Meditation.
     */
    public static final Creator<Meditation> CREATOR = new Creator<Meditation>() {
        @Override
        public Meditation createFromParcel(Parcel in) {
            return new Meditation(in);
        }

        @Override
        public Meditation[] newArray(int size) {
            return new Meditation[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads by, so keep both lists
        // in step when editing.
        dest.writeString(ref);
        dest.writeString(videoId);
        dest.writeString(preVideoId);
        dest.writeString(audioId);
        dest.writeString(videoHumanText);
        dest.writeString(audioHumanText);
        dest.writeString(backgroundImageUrl750);
        dest.writeString(backgroundImageUrl640);
        dest.writeByte((byte) (useTimer ? 1 : 0));
        dest.writeInt(timerMinutes);
        dest.writeString(infoText);
        dest.writeByte((byte) (onASchedule ? 1 : 0));
        // writeBooleanArray also accepts a null schedule, which the reader turns back into null.
        dest.writeBooleanArray(scheduleDaysMondayToSunday);
        dest.writeString(scheduleTimeOfDay);
        dest.writeInt(patientViewCount);
        dest.writeInt(patientRatingOutOf10);
        dest.writeInt(createdSecondsAgo);
        dest.writeByte((byte) (sentByRequester ? 1 : 0));
        dest.writeString(sentByText);
        dest.writeByte((byte) (useBlackTimerIcon ? 1 : 0));
        dest.writeByte((byte) (useDarkControlsColor ? 1 : 0));
        dest.writeByte((byte) (playAudioOnLoop ? 1 : 0));
        dest.writeByte((byte) (overlayBreathingExercise ? 1 : 0));
        dest.writeString(whenSentence);
        dest.writeString(infoTextHexColor);
        dest.writeString(url640x1136);
        dest.writeString(url640x960);
        dest.writeString(url750x1334);
        dest.writeString(preUrl640x1136);
        dest.writeString(preUrl640x960);
        dest.writeString(preUrl750x1334);
        dest.writeString(audioUrl);
        // The flags are passed through to the nested config. writeParcelable also records the
        // class name that readParcelable resolves on the way back.
        dest.writeParcelable(breathingExerciseConfig, flags);
    }

    // endregion Parcelable Code ------------------------------------------------------------------------------------------------------------------------------------
}
