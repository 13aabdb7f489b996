/*
 * Supplies one flavor's answers to the FlavorConfigInterface hooks used elsewhere in the app. A
 * single lazily created instance serves every caller of getInstance. Its screen-lookup map is
 * likewise built on the first getVariantClass call and then reused. The two configurator methods
 * return fresh callbacks: one writes default on/off flags for log-form sections into a caller's
 * preference editor, and the other appends labelled feeling settings to a caller's list. The
 * remaining methods return a new settings-menu builder, a fixed server host, a disabled flag and a
 * no-op method hook.
 */
package com.teldatia.misc;

import android.content.SharedPreferences;

import com.teldatia.R;
import com.teldatia.checkins.RpConfigureCheckinQuestions;
import com.teldatia.logs.modelview.AngerLogView;
import com.teldatia.logs.modelview.BeaconMessageLogView;
import com.teldatia.logs.modelview.CravingsAndUrgesLogView;
import com.teldatia.logs.modelview.DayScheduleChecklistView;
import com.teldatia.logs.modelview.HygieneChecklistView;
import com.teldatia.logs.modelview.PlacesToAvoidRegionEventLogView;
import com.teldatia.logs.modelview.RefusalLogView;
import com.teldatia.logs.modelview.SupportMeetingCheckInView;
import com.teldatia.logs.modelview.WhyNearOrAtPlaceToAvoidLogView;
import com.teldatia.messages.ClinicianMessages;
import com.teldatia.onboarding.RpOnboardingAbout;
import com.teldatia.onboarding.RpOnboardingAffirmation;
import com.teldatia.onboarding.RpOnboardingAskUsedAppBefore;
import com.teldatia.onboarding.RpOnboardingCheckinReminderTimes;
import com.teldatia.onboarding.RpOnboardingLogin;
import com.teldatia.onboarding.RpOnboardingName;
import com.teldatia.onboarding.RpOnboardingTOS;
import com.teldatia.onboarding.RpOnboardingTimeCommitment;
import com.teldatia.onboarding.RpOnboardingWaitLink;
import com.teldatia.onboarding.RpOnboardingWelcome;
import com.teldatia.recoveryPath.RPHome;
import com.teldatia.recoveryPath.SettingsMenuBuilderImpl;
import com.teldatia.refusal.RefusalLogEntry;
import com.teldatia.settings.RpConfigureLoggingAndTracking;
import com.teldatia.settings.SettingsRpReminderTimes;
import com.teldatia.supporters.ReviewSharedLogsActivity;
import com.teldatia.used.UsedSubstanceLogEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Callers receive it through the FlavorConfigInterface type, so they depend only on the abstract
 * hooks overridden below.
 */
public class FlavorConfig extends FlavorConfigInterface {

    /**
     * Enum-keyed lookup from screen role to class; null until the first getVariantClass call fills
     * it.
     */
    private Map<VariantType, Class> mClassMap;
    /**
     * Held in a static field so later getInstance calls return the same object and reuse its
     * already-built class map.
     */
    private static FlavorConfig instance;

    public static FlavorConfigInterface getInstance() {
        if (instance == null) {
            instance = new FlavorConfig();
        }
        return instance;
    }

    @Override
    public Application.LogQuestionsConfigurator getLogQuestionConfigurator() {
        // A new stateless configurator is built on every call, so any two instances behave the
        // same.
        return new Application.LogQuestionsConfigurator() {
            @Override
            public void overrideDefaults(SharedPreferences.Editor editor) {
                // Keys follow the pattern full_form_enable_<name>Section, and each stored boolean
                // is the default for that section.
                editor.putBoolean("full_form_enable_angrySection", true);
                editor.putBoolean("full_form_enable_happySection", true);
                editor.putBoolean("full_form_enable_guiltSection", true);
                editor.putBoolean("full_form_enable_anxiousSection", true);
                editor.putBoolean("full_form_enable_sadSection", true);
                editor.putBoolean("full_form_enable_shameSection", true);
                editor.putBoolean("full_form_enable_tiredSection", true);

                editor.putBoolean("full_form_enable_cravingsSection", true);
                editor.putBoolean("full_form_enable_urgesSection", true);
                editor.putBoolean("full_form_enable_self_confidenceSection", true);

                editor.putBoolean("full_form_enable_self_hateSection", true);
                editor.putBoolean("full_form_enable_resentmentSection", true);
                editor.putBoolean("full_form_enable_paranoiaSection", true);
                editor.putBoolean("full_form_enable_despairSection", true);

                // Four sections are set false in this method: energetic, dizzyHeadache,
                // intrusiveThoughts and disgust; every other key here is set true.
                editor.putBoolean("full_form_enable_energeticSection", false);
                editor.putBoolean("full_form_enable_irritableSection", true);
                editor.putBoolean("full_form_enable_dizzyHeadacheSection", false);
                editor.putBoolean("full_form_enable_intrusiveThoughtsSection", false);


                editor.putBoolean("full_form_enable_hopefulSection", true);
                editor.putBoolean("full_form_enable_boredSection", true);
                editor.putBoolean("full_form_enable_joySection", true);
                editor.putBoolean("full_form_enable_disgustSection", false);
                editor.putBoolean("full_form_enable_depressedSection", true);
                editor.putBoolean("full_form_enable_motivatedSection", true);
                editor.putBoolean("full_form_enable_lonelySection", true);
                editor.putBoolean("full_form_enable_proudSection", true);

                editor.putBoolean("full_form_enable_lovedSection", true);
                editor.putBoolean("full_form_enable_stressedSection", true);
            }
        };
    }

    @Override
    public SettingsCustomizeLogForm.Configurator getLogSettingsConfigurator(final Application app) {
        return new SettingsCustomizeLogForm.Configurator() {
            @Override
            public void configureLogSettings(ArrayList<SettingsCustomizeLogForm.AbstractEntry> entries) {
                // One heading comes first; each entry after it pairs a localized label with a key
                // string.
                entries.add(new SettingsCustomizeLogForm.HeadingEntry(app.getString(R.string.feelings_)));
                // Several keys, such as self_confidence and self_hate, match the stems of the
                // section flags written by getLogQuestionConfigurator.
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_overall), "feeling"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_cravings), "cravings"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_urges), "urges"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_self_confidence), "self_confidence"));

                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_self_hate), "self_hate"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_resentment), "resentment"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_paranoia), "paranoia"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_despair), "despair"));

                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_energetic), "energetic"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_happy), "happy"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_tired), "tired"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_anxious), "anxious"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_sad), "sad"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_lonely), "lonely"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_proud), "proud"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_hopeful), "hopeful"));

                // Keys such as frustrated, numb, excited, grateful, impulsive, satisfied and
                // fearful have no section flag in getLogQuestionConfigurator, so that method sets
                // no default for them.
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_frustrated), "frustrated"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_guilt), "guilt"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_shame), "shame"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_disgust), "disgust"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_numb), "numb"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_bored), "bored"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_stressed), "stressed"));

                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_irritable), "irritable"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_angry), "angry"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_depressed), "depressed"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_motivated), "motivated"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_excited), "excited"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.grateful), "grateful"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_joy), "joy"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_loved), "loved"));

                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_impulsive), "impulsive"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_satisfied), "satisfied"));
                entries.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_fearful), "fearful"));
            }
        };
    }

    @Override
    public void invokeMethod(String methodName, Object... args) {
        // All our methods are no ops
    }

    @Override
    public SettingsMenu.SettingsMenuBuilder getSettingsMenuBuilder() {
        return new SettingsMenuBuilderImpl();
    }

    @Override
    public @Nullable Class getVariantClass(VariantType type) {
        // Filled once on the first call; mClassMap is written nowhere else, so later calls read
        // the same contents.
        if (mClassMap == null) {
            mClassMap = new HashMap<>();
            // HOME resolves to RPHome; EntryActivity compares the Class objects it gets for HOME
            // by reference to decide whether to finish, which works because this map hands out the
            // same Class each time.
            mClassMap.put(VariantType.HOME, RPHome.class);
            // Each key appears once in this block, so no put overwrites an earlier one.
            mClassMap.put(VariantType.SETTINGS_LOG_CONFIGURATION, SettingsCustomizeLogForm.class);
            mClassMap.put(VariantType.USED_SUBSTANCE_LOG_ENTRY, UsedSubstanceLogEntry.class);
            mClassMap.put(VariantType.PLACES_TO_AVOID_REGION_EVENT_LOG_VIEW, PlacesToAvoidRegionEventLogView.class);
            mClassMap.put(VariantType.WHY_NEAR_OR_AT_PLACE_LOG_VIEW, WhyNearOrAtPlaceToAvoidLogView.class);
            mClassMap.put(VariantType.BEACON_MESSAGE_LOG_VIEW, BeaconMessageLogView.class);
            mClassMap.put(VariantType.ANGER_LOG_VIEW, AngerLogView.class);
            mClassMap.put(VariantType.DAY_SCHEDULE_CHECKLIST, DayScheduleChecklistView.class);
            mClassMap.put(VariantType.CRAVINGS_AND_URGES_LOG_VIEW, CravingsAndUrgesLogView.class);
            mClassMap.put(VariantType.REFUSAL_LOG_VIEW, RefusalLogView.class);
            mClassMap.put(VariantType.REFUSAL_LOG_ENTRY, RefusalLogEntry.class);
            // The name and time-commitment onboarding steps are registered here as well, although
            // EntryActivity's launch chain selects neither.
            mClassMap.put(VariantType.RP_ONBOARDING_WELCOME, RpOnboardingWelcome.class);
            mClassMap.put(VariantType.RP_ONBOARDING_ABOUT, RpOnboardingAbout.class);
            mClassMap.put(VariantType.RP_ONBOARDING_TIME_COMMITMENT, RpOnboardingTimeCommitment.class);
            mClassMap.put(VariantType.RP_ONBOARDING_TOS, RpOnboardingTOS.class);
            mClassMap.put(VariantType.RP_ONBOARDING_ASK_USED_APP_BEFORE, RpOnboardingAskUsedAppBefore.class);
            // The link-code role resolves to RpOnboardingWaitLink; this is what EntryActivity
            // opens for the link-code step.
            mClassMap.put(VariantType.RP_ONBOARDING_LINK_CODE, RpOnboardingWaitLink.class);
            mClassMap.put(VariantType.RP_ONBOARDING_LOGIN, RpOnboardingLogin.class);
            mClassMap.put(VariantType.RP_ONBOARDING_NAME, RpOnboardingName.class);
            mClassMap.put(VariantType.RP_ONBOARDING_AFFIRMATION, RpOnboardingAffirmation.class);
            mClassMap.put(VariantType.RP_ONBOARDING_CHECKIN_REMINDER_TIMES, RpOnboardingCheckinReminderTimes.class);
            mClassMap.put(VariantType.CONFIGURE_CHECKIN_QUESTIONS, RpConfigureCheckinQuestions.class);
            mClassMap.put(VariantType.SETTINGS_REMINDER_TIMES, SettingsRpReminderTimes.class);
            mClassMap.put(VariantType.LOGGING_AND_TRACKING, RpConfigureLoggingAndTracking.class);
            mClassMap.put(VariantType.CLINICIAN_MESSAGES, ClinicianMessages.class);
            mClassMap.put(VariantType.HYGIENE_CHECKLIST_VIEW, HygieneChecklistView.class);
            mClassMap.put(VariantType.SUPPORT_MEETING_CHECK_IN_VIEW, SupportMeetingCheckInView.class);
            mClassMap.put(VariantType.REVIEW_SHARED_LOGS, ReviewSharedLogsActivity.class);
        }

        // HashMap.get returns null for an absent key, so an unregistered role surfaces as a null
        // class rather than an exception.
        return mClassMap.get(type);
    }

    @Override
    public String getServerDomain() {
        return "app-server.example";
    }

    @Override
    public boolean enableReview7() {
        return false;
    }
}
