/*
 * Gathers the check-in fields of a NotificationsResponse into one holder, so check-in code can
 * keep them apart from the rest of the notifications reply. The constructor only assigns
 * references, so the lists are shared with the response rather than copied.
 */
package com.teldatia.checkins;

import com.teldatia.jsonmapped.NotificationsResponse;
import com.teldatia.jsonmapped.reasonsToRecover.ReasonToRecover;

import java.util.ArrayList;

public class CheckinData {
	public boolean isTimeForCheckin;
	public boolean rpCheckinHasDataCaptureQuestion;
	public String rpDailyCheckinJson;
	public boolean rpSkippedThisCheckin;
	public boolean rpIsMorningCheckin;
	public boolean rpIsFirstCheckin;
	public ArrayList<String> rpWordsThatDescribeList;
	public ArrayList<NotificationsResponse.CompleteCheckRule> rpCheckinCompletedConfig;
	public String morningCheckinJson;
	public ArrayList<NotificationsResponse.CompleteCheckRule> rpMorningCheckinCompletedConfig;
	public boolean rpMorningCheckinHasDataCaptureQuestion;
	public ArrayList<ReasonToRecover> rpReasonsToRecover;

	/**
	 * response must be non-null, since each field is read from it directly.
	 */
	public CheckinData(NotificationsResponse response) {
		// This is the one field whose name differs from its source: isTimeForCheckin is read from
		// isTimeForRpCheckin.
		this.isTimeForCheckin = response.isTimeForRpCheckin;
		this.rpCheckinHasDataCaptureQuestion = response.rpCheckinHasDataCaptureQuestion;
		this.rpDailyCheckinJson = response.rpDailyCheckinJson;
		this.rpSkippedThisCheckin = response.rpSkippedThisCheckin;
		this.rpIsMorningCheckin = response.rpIsMorningCheckin;
		this.rpIsFirstCheckin = response.rpIsFirstCheckin;
		this.rpWordsThatDescribeList = response.rpWordsThatDescribeList;
		this.rpCheckinCompletedConfig = response.rpCheckinCompletedConfig;
		this.morningCheckinJson = response.morningCheckinJson;
		this.rpMorningCheckinCompletedConfig = response.rpMorningCheckinCompletedConfig;
		this.rpMorningCheckinHasDataCaptureQuestion = response.rpMorningCheckinHasDataCaptureQuestion;
		this.rpReasonsToRecover = response.rpReasonsToRecover;
	}

}
