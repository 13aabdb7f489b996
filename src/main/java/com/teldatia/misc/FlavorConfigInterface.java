/*
 * Declares the hooks that each product flavor supplies. The VariantType enum names screens and
 * features, and getVariantClass maps a variant to an activity class. The other abstract methods
 * return configurators for log settings, log questions and the settings menu, give the server
 * domain, call a method by name and report the review switch.
 */
package com.teldatia.misc;

import javax.annotation.Nullable;

public abstract class FlavorConfigInterface {
	
	public enum VariantType {
		HOME, ONBOARDING, ONBOARDING_DIABETES, ONBOARDING_BARIATRIC, FODMAP_LEARN, SETTINGS_LOG_CONFIGURATION, SETTINGS_CONDITION, SETTINGS_SURGERY_DATE, DIABETES_FOOT_CARE, MEDICATION_REMINDER, CLINICIAN_LINKS, CLINICIAN_MESSAGES, LOGGING_AND_TRACKING, NY_GROUP_HOME, FODMAP_LOOKUP, USED_SUBSTANCE_LOG_ENTRY, PLACES_TO_AVOID_REGION_EVENT_LOG_VIEW, WHY_NEAR_OR_AT_PLACE_LOG_VIEW,
		BEACON_MESSAGE_LOG_VIEW, ANGER_LOG_VIEW, DAY_SCHEDULE_CHECKLIST, CRAVINGS_AND_URGES_LOG_VIEW, REFUSAL_LOG_VIEW, REFUSAL_LOG_ENTRY, CRAVINGS_AND_URGES_LOG_ENTRY, RP_ONBOARDING_WELCOME, RP_ONBOARDING_ABOUT, RP_ONBOARDING_TIME_COMMITMENT, RP_ONBOARDING_TOS,
		RP_ONBOARDING_ASK_USED_APP_BEFORE, RP_ONBOARDING_LINK_CODE, RP_ONBOARDING_LOGIN, RP_ONBOARDING_NAME, RP_ONBOARDING_AFFIRMATION, RP_ONBOARDING_SCREENER, RP_ONBOARDING_PLANNING_TO_LINK, RP_ONBOARDING_CHECKIN_REMINDER_TIMES, CONFIGURE_CHECKIN_QUESTIONS, SETTINGS_REMINDER_TIMES,
		HYGIENE_CHECKLIST_VIEW, SUPPORT_MEETING_CHECK_IN_VIEW, WEEKLY_MEAL_PLAN_ACTIVITY,
		REVIEW_SHARED_LOGS;
	}
	
	/**
	 * Returns null when the flavor has no class for the given variant, so callers must check the
	 * result before using it.
	 */
	public abstract @Nullable Class getVariantClass(VariantType variant);

	public abstract SettingsCustomizeLogForm.Configurator getLogSettingsConfigurator(Application app);
	
	public abstract String getServerDomain();

	public abstract Application.LogQuestionsConfigurator getLogQuestionConfigurator();

	/**
	 * Takes a method name and a variable argument list; what is done with them is left entirely to
	 * each subclass.
	 */
	public abstract void invokeMethod(String methodName, Object... objects);
	
	public abstract SettingsMenu.SettingsMenuBuilder getSettingsMenuBuilder();
	
	public abstract boolean enableReview7();
}
