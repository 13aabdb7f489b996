/*
 * Built one of two ways: a saved PackagedMeditation is copied whole through a Parcel round trip,
 * or a library entry's display fields are copied, optionally with an audio choice. Either way a
 * configuration can then overwrite the timer, overlay and schedule fields. The three extra fields
 * hold library and audio defaults that a saved meditation does not carry, so on the copy path
 * mAllowCustomDuration stays true and the two defaults stay null. The getters expose inherited
 * fields to the configuration page and to the edit request.
 */
package com.teldatia.meditations;

import android.os.Parcel;

import com.teldatia.jsonmapped.Meditation;
import com.teldatia.jsonmapped.MeditationAudioInfo;
import com.teldatia.jsonmapped.MeditationLibraryEntry;
import com.teldatia.jsonmapped.PackagedMeditation;

import java.util.ArrayList;
import java.util.List;

/**
 * A meditation as the player and the configuration page see it: either a saved meditation, or a
 * new one built from a library scene, an audio choice and a configuration.
 */
public class MeditationVideoData extends Meditation {

    // the configuration page's own start time, 8:30
    private static final String DEFAULT_TIME_OF_DAY = "0830";

    /**
     * Stays true unless an audio choice sets it.
     */
    private boolean mAllowCustomDuration = true;
    private Integer mDefaultTimerMinutes;
    private String mDefaultInfoText;

    public MeditationVideoData(PackagedMeditation packagedMeditation) {
        // parcelled writes the meditation and rewinds; the private Parcel constructor then reads
        // it back.
        this(parcelled(packagedMeditation));
    }

    public MeditationVideoData(PackagedMeditation packagedMeditation, MeditationConfigurationData configurationData) {
        this(packagedMeditation);
        applyConfiguration(configurationData);
    }

    public MeditationVideoData(MeditationLibraryEntry entry) {
        videoId = entry.videoId;
        preVideoId = entry.preVideoId;
        videoHumanText = entry.videoHumanText;
        backgroundImageUrl750 = entry.backgroundImageUrl750;
        backgroundImageUrl640 = entry.backgroundImageUrl640;
        useBlackTimerIcon = entry.useBlackTimerIcon;
        useDarkControlsColor = entry.useDarkControlsColor;
        playAudioOnLoop = entry.playAudioOnLoop;
        infoTextHexColor = entry.infoTextHexColor;
        url640x1136 = entry.url640x1136;
        url640x960 = entry.url640x960;
        url750x1334 = entry.url750x1334;
        preUrl640x1136 = entry.preUrl640x1136;
        preUrl640x960 = entry.preUrl640x960;
        preUrl750x1334 = entry.preUrl750x1334;
        mDefaultTimerMinutes = entry.defaultTimerMinutes;
    }

    public MeditationVideoData(MeditationLibraryEntry entry, MeditationAudioInfo audioInfo) {
        this(entry);
        audioId = audioInfo.audioId;
        audioHumanText = audioInfo.humanText;
        audioUrl = audioInfo.url;
        mAllowCustomDuration = audioInfo.allowCustomDuration;
        mDefaultInfoText = audioInfo.defaultInfoText;
    }

    public MeditationVideoData(MeditationLibraryEntry entry, MeditationAudioInfo audioInfo, MeditationConfigurationData configurationData) {
        this(entry, audioInfo);
        applyConfiguration(configurationData);
    }

    private MeditationVideoData(Parcel parcel) {
        super(parcel);
        // Recycled only after Meditation's constructor has read every field, since the parcel was
        // obtained just for this copy.
        parcel.recycle();
    }

    // Meditation's Parcel constructor copies every field of the saved meditation.
    private static Parcel parcelled(Meditation meditation) {
        // Writing and then rewinding to position 0 lets the reading constructor start at the first
        // field.
        Parcel parcel = Parcel.obtain();
        meditation.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    private void applyConfiguration(MeditationConfigurationData data) {
        // A null duration means no timer: duration 10 gives useTimer true and timerMinutes 10,
        // null gives false and 0.
        useTimer = data.duration != null;
        timerMinutes = useTimer ? data.duration : 0;
        infoText = data.overlayMessage;
        overlayBreathingExercise = data.shouldOverlayBreathingExercise;
        onASchedule = data.isOnASchedule;
        // The array is as long as the list, not fixed at seven; a null element in the list would
        // throw when unboxed.
        scheduleDaysMondayToSunday = new boolean[data.scheduledDays.size()];
        for (int i = 0; i < scheduleDaysMondayToSunday.length; i++) {
            scheduleDaysMondayToSunday[i] = data.scheduledDays.get(i);
        }
        scheduleTimeOfDay = data.timeOfDay;
    }

    public boolean allowCustomDuration() {
        return mAllowCustomDuration;
    }

    // only a saved meditation has a ref
    public boolean canDelete() {
        return ref != null;
    }

    public String getAudioId() {
        return audioId;
    }

    public String getDefaultInfoText() {
        return mDefaultInfoText;
    }

    public Integer getDefaultTimerMinutes() {
        return mDefaultTimerMinutes;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getRef() {
        return ref;
    }

    public List<Boolean> getScheduledDays() {
        // An empty list when no schedule was set; otherwise one Boolean per array slot in order.
        // The capacity 7 is only a size hint.
        List<Boolean> days = new ArrayList<>(7);
        if (scheduleDaysMondayToSunday != null) {
            for (boolean day : scheduleDaysMondayToSunday) {
                days.add(day);
            }
        }
        return days;
    }

    public String getTimeOfDay() {
        // Falls back to 8:30 when neither the saved meditation nor a configuration set a time.
        return scheduleTimeOfDay != null ? scheduleTimeOfDay : DEFAULT_TIME_OF_DAY;
    }

    public int getTimerMinutes() {
        return timerMinutes;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isOnASchedule() {
        return onASchedule;
    }

    public boolean isOverlayBreathingExercise() {
        return overlayBreathingExercise;
    }

    public boolean isUseTimer() {
        return useTimer;
    }
}
