package com.teldatia.jsonmapped;

import com.teldatia.jsonmapped.dynamicsurveys.Surveys;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One notification from the backend. The type field selects which of the grouped fields below are
 * filled; the others stay null.
 */
@SuppressWarnings("unused")

public class Notification {

    /**
     * A boxed Integer stays null when the key is absent. equals relies on a null ref to switch to
     * matching on type and physician.
     */
    public Integer ref;

    @JsonProperty("ref_id")
    public Integer refId;

    public String type;

    public String localtime;

    public String message;

    @JsonProperty("seconds_ago")
    public Integer secondsAgo;

    /**
     * Only the meal_plan_v2 checks read this, and only after type has matched, so it may be null
     * for other types.
     */
    public String change_type;

    // COMMENT NOTIFICATION ---------------------------------------------------------------------------------------------------------------------

    @JsonProperty("comment_id")
    public Integer commentId;

    @JsonProperty("associated_id")
    public Integer commentAssociatedId;

    @JsonProperty("associated_type")
    public String commentAssociatedType;
    // endregion Comment Notification Code

    // GTE WEEK REVIEW STUFF ---------------------------------------------------------------------------------------------------------------------

    @JsonProperty("review_number")
    public Integer review7MidWeekGoalReviewNumber;

    @JsonProperty("info_html")
    public String review7MidWeekGoalInfoHTML;
    // endregion GTE WEEK REVIEW STUFF

    // TEAM CHAT NOTIFICATION ---------------------------------------------------------------------------------------------------------------------

    @JsonProperty("physician_full_name")
    public String physicianFullName;

    @JsonProperty("physician_first_name")
    public String physicianFirstName;

    @JsonProperty("physician_id")
    public Integer physicianId;

    // SHARED LOG REVIEW (PHYSICIAN)
    @JsonProperty("physician_name")
    public String physicianName;

    // COMMUNITY GROUP INVITE (PATIENT)
    @JsonProperty("clinic_name")
    public String clinicName;

    @JsonProperty("physician_profession")
    public String physicianProfession;

    // endregion Team Chat Notification Code

    // GROUP CHAT NOTIFICATION ---------------------------------------------------------------------------------------------------------------------

    @JsonProperty("group_chat_ref")
    public Integer groupChatRef;

    // endregion Group Chat Notification Code

    // SET PATIENT LOGGING GOALS ---------------------------------------------------------------------------------------------------------------------

    @JsonProperty("logging_goals")
    public LoggingGoals loggingGoals;

    // endregion Set Patient Logging Goals

    // GTE EXPECTATION MGMT STUFF ---------------------------------------------------------------------------------------------------------------------

    // clinical expectation
    @JsonProperty("expectation_text")
    public String expectationText;

    // endregion GTE EXPECTATION MGMT STUFF

    // => NEW DYNAMIC FED CORE TECH EXPERIENCE STUFF ---------------------------------------------------------------------------------------------------------------------

    @JsonProperty("custom_feeling_definitions")
    public ArrayList<CustomFeelingDefinition> customFeelingDefinitions;

    @JsonProperty("custom_questions")
    public ArrayList<CustomQuestionDefinition> customQuestionDefinitions;

    @JsonProperty("clinical_goals")
    public ArrayList<ClinicalGoal> clinicalGoals;

    @JsonProperty("survey_request")
    public Surveys surveyRequest;

    // endregion => NEW DYNAMIC FED CORE TECH EXPERIENCE STUFF

    // => DIABETES FOOT CARE CHECK IN ---------------------------------------------------------------------------------------------------------------------

    @JsonProperty("save_uuid")
    public String saveUuid;

    // endregion => DIABETES FOOT CARE CHECK IN

    // => MEDICATION REMINDER ---------------------------------------------------------------------------------------------------------------------

    @JsonProperty("medication_name")
    public String medicationName;

    // endregion => MEDICATION REMINDER

    // => LOG SECTION CONFIG CHANGED ---------------------------------------------------------------------------------------------------------------------
    @JsonProperty("config")
    public HashMap<String, String> logConfig;

    // endregion => LOG SECTION CONFIG CHANGED

    // => MEDITATION ---------------------------------------------------------------------------------------------------------------------------------------
    public Meditation meditation;

    // endregion => MEDITATION

    // endregion JSON Mapper Properties

    // region Type Checking Methods

    public boolean isClinicalGoals() {
        // Every type check calls equals on type, so type must be non-null before any of them is
        // called.
        return type.equals("clinical_goals");
    }

    public boolean isDiabetesFootCareCheckIn() {
        return type.equals("diabetes_foot_care_check_in");
    }

    public boolean isDiabetesFootCarePromptSetup() {
        return type.equals("diabetes_footcare_prompt_setup");
    }

    public boolean isMeditation() {
        /*
        When a physician sends a meditation video.
         */
        return type.equals("meditation");
    }

    public boolean isLogSectionConfigSuggestion() {
        return type.equals("log_section_config_suggestion");
    }

    public boolean isLogSectionConfigChanged() {
        /*
        Physician changed a patient's log section config
         */
        return type.equals("log_section_config_changed");
    }

    public boolean isMealPlan() {
        return type.equals("meal_plan");
    }

    public boolean isMealPlanChanged() {
        return type.equals("meal_plan_changed");
    }

    /**
     * The && short-circuits, so change_type is read only when type is "meal_plan_v2_changed". For
     * that type, change_type must be set.
     */
    public boolean isMealPlanV2New() {
        /*
        Patient has been sent a new meal plan.
         */
        return type.equals("meal_plan_v2_changed") && change_type.equals("new_plan");
    }

    public boolean isMealPlanV2Modified() {
        /*
        Patient's meal plan has been modified.
         */
        return type.equals("meal_plan_v2_changed") && change_type.equals("modified");
    }

    public boolean isMealPlanV2Archived() {
        /*
        Patient's meal plan has been archived.
         */
        return type.equals("meal_plan_v2_changed") && change_type.equals("archived_plan");
    }

    public boolean isRequestEDEQ() {
        /*
        Patient has been requested to fill in an eating disorder exam questionnaire (EDE-Q).
         */
        return type.equals("request_edeq");
    }

    public boolean isTimeForEDEQ() {
        return type.equals("time_for_an_edeq");
    }

    public boolean isTimeForEPCOT() {
        return type.equals("time_for_an_epcot");
    }

    public boolean isReview7MidWeekGoalReview() {
        return type.equals("review7_goal_review");
    }

    public boolean isNewWeekOfGoals() {
        /*
        Physician has set new goals for the upcoming week.
         */
        return type.equals("new_week_of_goals");
    }

    public boolean isWeekOfGoalReviews() {
        /*
        Physician has reviewed a patient's past week of goals.
         */
        return type.equals("week_of_goals_review");
    }

    /**
     * Two backend type strings count as a chat message, so both kinds go down the same path.
     */
    public boolean isTeamChatMessage() {
        /*
        Either the physician or patient has sent the other a chat message.
         */
        return type.equals("team_chat_messages") || type.equals("patient_message");
    }

    public boolean isGroupChatMessage() {
        return type.equals("new_group_chat_message");
    }

    public boolean isComment() {
        return type.equals("comment");
    }

    public boolean isCommunityGroupInvite() {
        /*
        Patient has been added to a Community Group.
         */
        return type.equals("gp_group_invites");
    }

    public boolean isLinkInvite() {
        return type.equals("link_invite");
    }

    public boolean isLinkInviteAccepted() {
        return type.equals("link_accepted");
    }

    public boolean isLinkInviteRejected() {
        return type.equals("link_rejected");
    }

    public boolean isDashboardLinkInvite() {
        return type.equals("dashboard_link_invite");
    }

    public boolean isReviewSharedLogs() {
        return type.equals("review_shared_logs");
    }

    public boolean isExpectationMgmtChange() {
        /*
        Physician has changed a patient's clinical expectations.
         */
        return type.equals("expectation_management_change");
    }

    public boolean isSchoenKlinikPostDischargeAdvert() {
        return type.equals("schoen_klinik_post_discharge_advert");
    }

    public boolean isNewNote() {
        return type.equals("new_note");
    }

    public boolean isMedicationReminder() {
        return type.equals("medication_reminder");
    }

    public boolean isSurveyRequest() {
        return type.equals("survey_request");
    }

    public boolean isLoggingGoals() {
        return type.equals("logging_goals");
    }

    public boolean isAppreciationLetterSolicitation() {
        return type.equals("appreciation_lettter_solicitation");
    }

    // endregion Type Checking Methods

    // region Equals Override Code

    @Override
    public boolean equals(Object other) {
        // make sure other is a notification
        if (other == null || !other.getClass().equals(Notification.class)) {
            // This compares getClass rather than using instanceof, so a subclass instance is never
            // equal to a Notification.
            return false;
        }

        // check for object itself
        if (other == this) {
            return true;
        }

        Notification otherNotification = (Notification) other;

        // without a ref, notifications match on type and physician
        if (this.ref == null) {
            // With no ref on this side, equality needs no ref on the other side, non-null type and
            // physicianId on both sides, and both pairs must match. Every other field is ignored.
            return otherNotification.ref == null &&
                    !((this.type == null) || (this.physicianId == null)) &&
                    !((otherNotification.type == null) || (otherNotification.physicianId == null)) &&
                    this.type.equals(otherNotification.type) && this.physicianId.equals(otherNotification.physicianId);
        } else {
            // With a ref on this side, type and ref must both match. An other side with a null ref
            // is never equal, since Integer.equals(null) is false.
            return this.type.equals(otherNotification.type) && this.ref.equals(otherNotification.ref);
        }
    }

    @Override
    public int hashCode() {
        int result = type == null ? 0 : type.hashCode();
        Integer key = ref == null ? physicianId : ref;
        return 31 * result + (key == null ? 0 : key.hashCode());
    }

    // endregion Equals Override Code
}
