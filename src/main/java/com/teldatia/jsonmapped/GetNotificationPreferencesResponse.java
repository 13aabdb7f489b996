package com.teldatia.jsonmapped;

/**
 * The caller reads prefs without a null check.
 */
public class GetNotificationPreferencesResponse {
    public NotificationPreferences prefs;
}
