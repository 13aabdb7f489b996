/*
 * Carries two push notification switches, one for sound and one for new-message alerts, mapped
 * from JSON by Jackson through their @JsonProperty keys. If a key is absent, its field keeps the
 * primitive default of false.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class NotificationPreferences {

    // region Properties -----------------------------------------------------------------------------------------------------------------------------------------------

    // region Backend controlled

    @JsonProperty("push_notification_sound_on")
    public boolean pushNotificationSoundOn;

    @JsonProperty("push_notification_on_new_message")
    public boolean pushNotificationOnNewMessage;

    // endregion Backend controlled

    // endregion Properties --------------------------------------------------------------------------------------------------------------------------------------------
}
