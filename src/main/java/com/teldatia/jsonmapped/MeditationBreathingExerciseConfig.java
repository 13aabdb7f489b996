/*
 * Holds the settings for a breathing exercise shown with a meditation: label texts and colors, a
 * circle color, alpha values, timings and a frame rate. Jackson fills it from the
 * breathing_exercise_config object of a Meditation, and Meditation writes it into its own parcel
 * with writeParcelable. Sixteen fields are parcelled as strings and floats in one fixed sequence,
 * which the Parcel constructor reads back in the same sequence. The color fields are kept as plain
 * strings and are not parsed here.
 */
package com.teldatia.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class MeditationBreathingExerciseConfig implements Parcelable {

    // region Properties --------------------------------------------------------------------------------------------------------------------------------------------

    // intro label ------------------------------------------------------------------------------------------------------------------
    @JsonProperty("intro_text")
    public String introText;

    @JsonProperty("intro_label_color")
    public String introLabelColor;

    /**
     * Kept as a float straight from JSON; no clamping is done here, so out-of-range values pass
     * through unchanged.
     */
    @JsonProperty("intro_label_alpha")
    public float introLabelAlpha;

    /**
     * The key calls this a percentage, but nothing here fixes the scale (for example 50 versus
     * 0.5); the value is stored unchanged.
     */
    @JsonProperty("intro_label_margin_top_percentage")
    public float introLabelMarginTopPercentage;

    // circle ------------------------------------------------------------------------------------------------------------------
    @JsonProperty("circle_color")
    public String circleColor;

    @JsonProperty("circle_alpha")
    public float circleAlpha;

    // breath label ------------------------------------------------------------------------------------------------------------------
    @JsonProperty("breath_in_text")
    public String breathInText;

    @JsonProperty("breath_out_text")
    public String breathOutText;

    @JsonProperty("breath_label_color")
    public String breathLabelColor;

    @JsonProperty("breath_label_alpha")
    public float breathLabelAlpha;

    // timings ------------------------------------------------------------------------------------------------------------------
    @JsonProperty("breath_in_seconds")
    public float breathInSeconds;

    /**
     * The hold phases are separate fields from the breath in and breath out phases. Each is a
     * float, so fractional values such as 1.5 survive both the JSON mapping and parcelling.
     */
    @JsonProperty("breath_in_hold_seconds")
    public float breathInHoldSeconds;

    @JsonProperty("breath_out_seconds")
    public float breathOutSeconds;

    @JsonProperty("breath_out_hold_seconds")
    public float breathOutHoldSeconds;

    @JsonProperty("label_fade_out_in_toggle_point_on_hold")
    public float labelFadeOutInTogglePointOnHold;

    // performance ------------------------------------------------------------------------------------------------------------------
    @JsonProperty("animation_fps")
    public float animationFps;

    // endregion Properties -----------------------------------------------------------------------------------------------------------------------------------------

    // JSON Mapper Code ---------------------------------------------------------------------------------------------------------------------------------------------

    public MeditationBreathingExerciseConfig() {

    }

    // endregion JSON Mapper Code -----------------------------------------------------------------------------------------------------------------------------------

    // region Parcelable Code ---------------------------------------------------------------------------------------------------------------------------------------

    protected MeditationBreathingExerciseConfig(Parcel in) {
        // Read order mirrors writeToParcel one for one. Strings and floats are interleaved, so a
        // shifted read would misread the bytes themselves, not just swap values between fields.
        introText = in.readString();
        introLabelColor = in.readString();
        introLabelAlpha = in.readFloat();
        introLabelMarginTopPercentage = in.readFloat();
        circleColor = in.readString();
        circleAlpha = in.readFloat();
        breathInText = in.readString();
        breathOutText = in.readString();
        breathLabelColor = in.readString();
        breathLabelAlpha = in.readFloat();
        breathInSeconds = in.readFloat();
        breathInHoldSeconds = in.readFloat();
        breathOutSeconds = in.readFloat();
        breathOutHoldSeconds = in.readFloat();
        labelFadeOutInTogglePointOnHold = in.readFloat();
        animationFps = in.readFloat();
    }

    /**
     * Besides standalone use, Android reaches this field through readParcelable when a Meditation
     * is unparcelled.
     */
    public static final Creator<MeditationBreathingExerciseConfig> CREATOR = new Creator<MeditationBreathingExerciseConfig>() {
        @Override
        public MeditationBreathingExerciseConfig createFromParcel(Parcel in) {
            return new MeditationBreathingExerciseConfig(in);
        }

        @Override
        public MeditationBreathingExerciseConfig[] newArray(int size) {
            return new MeditationBreathingExerciseConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are included, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence identical to the Parcel constructor's; a new field must be appended
        // to both at the same position.
        dest.writeString(introText);
        dest.writeString(introLabelColor);
        dest.writeFloat(introLabelAlpha);
        dest.writeFloat(introLabelMarginTopPercentage);
        dest.writeString(circleColor);
        dest.writeFloat(circleAlpha);
        dest.writeString(breathInText);
        dest.writeString(breathOutText);
        dest.writeString(breathLabelColor);
        dest.writeFloat(breathLabelAlpha);
        dest.writeFloat(breathInSeconds);
        dest.writeFloat(breathInHoldSeconds);
        dest.writeFloat(breathOutSeconds);
        dest.writeFloat(breathOutHoldSeconds);
        dest.writeFloat(labelFadeOutInTogglePointOnHold);
        // Last value written; the reader's final readFloat expects it here.
        dest.writeFloat(animationFps);
    }

    // endregion Parcelable Code ------------------------------------------------------------------------------------------------------------------------------------
}
