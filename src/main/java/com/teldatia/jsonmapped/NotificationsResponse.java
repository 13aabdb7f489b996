/*
 * Describes the JSON body of a notifications poll as a plain Jackson-bound holder with no
 * behaviour of its own. Each @JsonProperty maps a snake_case key onto a public field, and
 * unannotated public fields such as notifications bind by their own name. Boxed Integer and
 * Boolean fields stay null when their key is absent, so callers can tell "not sent" from false or
 * zero. The primitive fields fall back to their false or 0 initialisers instead. The nested
 * CompleteCheckRule type is the element of the two checkin completion-config lists.
 */
package com.teldatia.jsonmapped;

import com.teldatia.hygiene.DailyHygieneData;
import com.teldatia.jsonmapped.reasonsToRecover.ReasonToRecover;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class NotificationsResponse {

    @JsonProperty("account_status")
    public Integer accountStatus;
    @JsonProperty("needs_full_resync")
    public Boolean needsFullResync;
    @JsonProperty("refresh_profile")
    public RefreshProfile refreshProfile;
    @JsonProperty("is_diabetes_foot_care_configured")
    public Boolean isDiabetesFootCareConfigured;

    @JsonProperty("is_linked_with_supporters")
    public Boolean isLinkedWithSupporters;

    public ArrayList<Notification> notifications;
    @JsonProperty("daily_hygiene_data")
    public DailyHygieneData dailyHygieneData;

    //rp_checkin
    @JsonProperty("is_time_for_checkin")
    public boolean isTimeForRpCheckin = false;
    @JsonProperty("checkin_has_data_capture_question")
    public boolean rpCheckinHasDataCaptureQuestion = false;
    @JsonProperty("rp_daily_checkin_json")
    public String rpDailyCheckinJson;
    @JsonProperty("skipped_this_checkin")
    public boolean rpSkippedThisCheckin = false;
    @JsonProperty("is_morning_checkin")
    public boolean rpIsMorningCheckin = false;
    @JsonProperty("words_that_describe_list")
    public ArrayList<String> rpWordsThatDescribeList;
    @JsonProperty("reasons_to_recover")
    public ArrayList<ReasonToRecover> rpReasonsToRecover;
    @JsonProperty("is_first_checkin")
    public boolean rpIsFirstCheckin = false;

    @JsonProperty("morning_checkin_json")
    public String morningCheckinJson;
    @JsonProperty("morning_checkin_has_data_capture_question")
    public boolean rpMorningCheckinHasDataCaptureQuestion = false;
    @JsonProperty("morning_checkin_completed_config")
    public ArrayList<CompleteCheckRule> rpMorningCheckinCompletedConfig;
    @JsonProperty("checkin_completed_config")
    public ArrayList<CompleteCheckRule> rpCheckinCompletedConfig;

    /**
     * One entry of a completion-config list. Value is declared as Object so Jackson can bind
     * whatever JSON the key carries, as a Number, String, Boolean, List or Map.
     */
    public static class CompleteCheckRule {
        public String id;
        public Object value;
        public String operation;
    }

    @JsonProperty("configure_for_erc_residential")
    public Boolean configureForERCResidential;

    @JsonProperty("latest_motivation_local_time")
    public String latestMotivationLocalTime;
    @JsonProperty("latest_motivation_value")
    public Integer latestMotivationValue;

    @JsonProperty("enjoyable_activities_reviewable_count")
    public int enjoyableActivitiesReviewableCount = 0;
    @JsonProperty("enjoyable_activities_upcoming_count")
    public int enjoyableActivitiesUpcomingCount = 0;
    @JsonProperty("event_preparation_reviewable_count")
    public int eventPreparationReviewableCount = 0;
    @JsonProperty("event_preparation_upcoming_count")
    public int eventPreparationUpcomingCount = 0;

    @JsonProperty("has_clinical_goals")
    public boolean hasClinicalGoals = false;
}
