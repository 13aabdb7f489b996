/*
 * Builds the settings menu entries for the recovery-path flow: six entries, each tying an EntryId
 * to a title string and an icon resource, in a fixed order. A new list is created on each call, so
 * a caller can change it without affecting later calls.
 */
package com.teldatia.recoveryPath;

import android.content.Context;

import com.teldatia.R;
import com.teldatia.misc.SettingsMenu;

import java.util.ArrayList;

public class SettingsMenuBuilderImpl implements SettingsMenu.SettingsMenuBuilder {
    @Override
    public ArrayList<SettingsMenu.Entry> buildSettingsMenuEntries(Context context) {
        ArrayList<SettingsMenu.Entry> entries = new ArrayList<>();
        // The order of these adds is the order of the returned list.
        entries.add(new SettingsMenu.Entry(SettingsMenu.EntryId.LOGGING_AND_TRACKING, R.string.logging_and_tracking, R.drawable.settings_menu_logging_and_tracking));
        entries.add(new SettingsMenu.Entry(SettingsMenu.EntryId.NOTIFICATIONS, R.string.notification_preferences, R.drawable.settings_menu_notifications));
        entries.add(new SettingsMenu.Entry(SettingsMenu.EntryId.WALLPAPERS, R.string.wallpapers, R.drawable.settings_menu_wallpapers));
        entries.add(new SettingsMenu.Entry(SettingsMenu.EntryId.PASSCODE, R.string.passcode, R.drawable.settings_menu_passcode));
        entries.add(new SettingsMenu.Entry(SettingsMenu.EntryId.COMPLIANCE_REGION, R.string.compliance_region, R.drawable.settings_menu_compliance_region));
        entries.add(new SettingsMenu.Entry(SettingsMenu.EntryId.REMINDER_TIMES, R.string.title_reminder_times, R.drawable.settings_menu_reminder_times));

        return entries;
    }
}
