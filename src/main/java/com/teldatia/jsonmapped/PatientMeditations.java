/*
 * Holds the meditation content sent for a patient and lets Android pass it between components as a
 * Parcelable. Jackson fills the fields from snake_case keys through the public no-argument
 * constructor. writeToParcel and the protected Parcel constructor flatten and rebuild the same
 * five fields, and Android reaches that constructor through CREATOR.
 */
package com.teldatia.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PatientMeditations implements Parcelable {

    @JsonProperty("packaged_meditations")
    public ArrayList<PackagedMeditation> packagedMeditations;

    @JsonProperty("meditation_library")
    public ArrayList<MeditationLibraryEntry> meditationLibrary;

    @JsonProperty("generic_info_text_library")
    public ArrayList<String> genericInfoTextLibrary;

    @JsonProperty("maximum_info_text_length")
    public int maximumInfoTextLength;
    @JsonProperty("breathing_exercise_config")
    public MeditationBreathingExerciseConfig breathingExerciseConfig;

    public PatientMeditations() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly. A
        // Parcel is read back sequentially with no field names, so a mismatch assigns values to
        // the wrong fields.
        dest.writeTypedList(packagedMeditations);
        dest.writeTypedList(meditationLibrary);
        dest.writeStringList(genericInfoTextLibrary);
        dest.writeInt(maximumInfoTextLength);
        dest.writeParcelable(breathingExerciseConfig, flags);
    }

    protected PatientMeditations(Parcel in) {
        packagedMeditations = in.createTypedArrayList(PackagedMeditation.CREATOR);
        meditationLibrary = in.createTypedArrayList(MeditationLibraryEntry.CREATOR);
        genericInfoTextLibrary = in.createStringArrayList();
        maximumInfoTextLength = in.readInt();
        // Passes the config class's own loader so readParcelable can locate its CREATOR.
        breathingExerciseConfig = in.readParcelable(MeditationBreathingExerciseConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<PatientMeditations> CREATOR = new Parcelable.Creator<PatientMeditations>() {
        @Override
        public PatientMeditations createFromParcel(Parcel source) {
            return new PatientMeditations(source);
        }

        @Override
        public PatientMeditations[] newArray(int size) {
            return new PatientMeditations[size];
        }
    };
}
