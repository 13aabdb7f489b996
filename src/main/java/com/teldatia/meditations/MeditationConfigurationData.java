/*
 * Plain holder for the values read back from the meditation configuration form.
 */
package com.teldatia.meditations;

import java.util.List;

public class MeditationConfigurationData {

    public List<Boolean> scheduledDays;
    public String overlayMessage;
    public String timeOfDay;
    public Integer duration;
    public boolean shouldOverlayBreathingExercise;
    public boolean isOnASchedule;

}
