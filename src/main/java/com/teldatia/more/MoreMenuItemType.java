/*
 * Lists the entries that can appear in the More menu and maps each one to an icon, a launch intent
 * and a title. MoreMenuListAdapter chooses which constants to show and in what order, so the order
 * of the constants here does not set the menu order; the adapter uses only the number of
 * constants, as a list capacity. The three lookups do not cover the same constants:
 * MEDICATION_TRACKER has no icon and no title, so both lookups throw for it, and GOALS and
 * MEDICATION_TRACKER have no intent, which the adapter answers with a toast.
 */
package com.teldatia.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.DrawableRes;

import com.teldatia.R;
import com.teldatia.account.Account;
import com.teldatia.beacon.BeaconPeople;
import com.teldatia.dailyschedule.DailyScheduleDays;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.helpline.RpHelpline;
import com.teldatia.logs.ViewLogs;
import com.teldatia.meditations.Meditations;
import com.teldatia.meetingFinder.MeetingFinderActivity;
import com.teldatia.messages.TeamMessages;
import com.teldatia.misc.AboutUs;
import com.teldatia.misc.Contact;
import com.teldatia.misc.SettingsMenu;
import com.teldatia.misc.SettingsProfile;
import com.teldatia.mytriggers.MyTriggerList;
import com.teldatia.relationships.RelationshipsActivty;
import com.teldatia.wordsdescribeyou.WordsDescribeYou;

public enum MoreMenuItemType {
    LOGS,
    MEETING_FINDER,
    MESSAGES,
    SETTINGS,
    RELATIONSHIPS,
    BEACON_PEOPLE,
    SHARE_APP,
    MY_TRIGGERS_AND_CUES,
    DAILY_SCHEDULE,
    GOALS,
    MEDITATIONS,
    MEDICATION_TRACKER,
    WORDS_DESCRIBE_YOU,
    ACCOUNT,
    PROFILE,
    HELPLINE,
    APP_SUPPORT,
    ABOUT;

    /**
     * Returns a drawable resource ID. Every constant except MEDICATION_TRACKER has a case, and
     * reaching default throws, so any item added to the menu needs a case here or binding its row
     * fails.
     */
    @DrawableRes
    public int getIcon() {
        switch (this) {
            case LOGS:
                return R.drawable.main_menu_logs;
            case MEETING_FINDER:
                return R.drawable.main_menu_meeting_finder;
            case MESSAGES:
                return R.drawable.main_menu_messages;
            case SETTINGS:
                return R.drawable.main_menu_settings;
            case RELATIONSHIPS:
                return R.drawable.main_menu_relationships;
            case BEACON_PEOPLE:
                return R.drawable.main_menu_beacon_people;
            case MY_TRIGGERS_AND_CUES:
                return R.drawable.main_menu_my_triggers;
            case DAILY_SCHEDULE:
                return R.drawable.main_menu_daily_schedule;
            case WORDS_DESCRIBE_YOU:
                return R.drawable.main_menu_words_describe_you;
            case GOALS:
                return R.drawable.main_menu_manage_clinical_goals;
            case MEDITATIONS:
                return R.drawable.main_menu_meditations;
            case ACCOUNT:
                return R.drawable.main_menu_account;
            case PROFILE:
                return R.drawable.main_menu_your_profile;
            case HELPLINE:
                return R.drawable.main_menu_helpline;
            case APP_SUPPORT:
                return R.drawable.main_menu_support_and_feedback;
            case ABOUT:
                return R.drawable.main_menu_about_us;
            case SHARE_APP:
                return R.drawable.main_menu_share;
            default:
                throw new RuntimeException("Icon not found for " + this);
        }
    }

    /**
     * Returns an explicit intent for an in-app screen, an implicit SMS intent for SHARE_APP, or
     * null when the item has no screen. The adapter replaces the intent's flags with CLEAR_TOP and
     * SINGLE_TOP before starting it with request code 1.
     */
    public Intent getIntent(Context context) {
        switch (this) {
            case LOGS:
                return new Intent(context, ViewLogs.class);
            case MEETING_FINDER:
                return new Intent(context, MeetingFinderActivity.class);
            case MESSAGES:
                return new Intent(context, TeamMessages.class);
            case SETTINGS:
                return new Intent(context, SettingsMenu.class);
            case RELATIONSHIPS:
                return new Intent(context, RelationshipsActivty.class);
            case BEACON_PEOPLE:
                return new Intent(context, BeaconPeople.class);
            case MY_TRIGGERS_AND_CUES:
                return new Intent(context, MyTriggerList.class);
            case DAILY_SCHEDULE:
                return new Intent(context, DailyScheduleDays.class);
            case WORDS_DESCRIBE_YOU:
                return new Intent(context, WordsDescribeYou.class);
            case MEDITATIONS:
                return new Intent(context, Meditations.class);
            case ACCOUNT:
                return new Intent(context, Account.class);
            case PROFILE:
                return new Intent(context, SettingsProfile.class);
            case HELPLINE:
                return new Intent(context, RpHelpline.class);
            case APP_SUPPORT:
                return new Intent(context, Contact.class);
            case ABOUT:
                return new Intent(context, AboutUs.class);
            case SHARE_APP:
                // An ACTION_VIEW intent on the bare sms: URI lets the system pick a messaging app.
                // The sms_body extra carries the share_app_message string, which messaging apps
                // commonly use as the draft text.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                intent.putExtra("sms_body", context.getString(R.string.share_app_message));
                return intent;

            // GOALS also reaches this null because it has no case above, so callers must handle a
            // null return.
            case MEDICATION_TRACKER:
            default:
                return null;
        }
    }

    /**
     * Resource titles are resolved through the given context and so follow its locale.
     * WORDS_DESCRIBE_YOU and SHARE_APP return fixed English literals instead.
     */
    public String getText(Context context) {
        switch(this) {
            case LOGS:
                return context.getString(R.string.menu_item_logs);
            case MEETING_FINDER:
                return context.getString(R.string.menu_item_meeting_finder);
            case MESSAGES:
                // The title is built on each call from the messages_with_x format and the patient
                // name from SupporterAndPatientHelper, so a changed name appears the next time the
                // row is bound.
                return context.getString(R.string.messages_with_x, new SupporterAndPatientHelper(context).getPatientName());
            case SETTINGS:
                return context.getString(R.string.menu_item_settings);
            case RELATIONSHIPS:
                return context.getString(R.string.personal_relationships);
            case BEACON_PEOPLE:
                return context.getString(R.string.beacon_people);
            case MY_TRIGGERS_AND_CUES:
                return context.getString(R.string.my_triggers_and_cues);
            case DAILY_SCHEDULE:
                return context.getString(R.string.daily_schedule);
            case WORDS_DESCRIBE_YOU:
                return "Words that describe you";
            case GOALS:
                return context.getString(R.string.goals);
            case MEDITATIONS:
                return context.getString(R.string.meditations);
            case ACCOUNT:
                return context.getString(R.string.account);
            case PROFILE:
                return context.getString(R.string.sd_menu_item_profile);
            case HELPLINE:
                return context.getString(R.string.helpline);
            case APP_SUPPORT:
                return context.getString(R.string.menu_item_app_support_and_feedback);
            case ABOUT:
                return context.getString(R.string.activity_title_about);
            case SHARE_APP:
                return "Share App";

            // This throws instead of returning null, so a MEDICATION_TRACKER row would fail when
            // it is bound, not when it is clicked.
            case MEDICATION_TRACKER:
            default:
                throw new RuntimeException("String not found for " + this);
        }
    }
}
