/*
 * Jackson-mapped reply for the check-in configuration. It carries the morning and evening question
 * lists and, for each, the ids of the questions the user switched off, filled from snake_case JSON
 * keys.
 */
package com.teldatia.checkins;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class CheckinConfigurationResponse {

	@JsonProperty("morning_checkin_disabled_question_ids")
	public ArrayList<String> morningCheckinDisabledQuestionIds;

	@JsonProperty("evening_checkin_disabled_question_ids")
	public ArrayList<String> eveningCheckinDisabledQuestionIds;

	@JsonProperty("morning_questions")
	public ArrayList<CheckinQuestion> morningQuestions;

	@JsonProperty("evening_questions")
	public ArrayList<CheckinQuestion> eveningQuestions;

	/**
	 * One question. The disabled-id lists hold its id, and its text is what the list row shows.
	 */
	public static class CheckinQuestion {
		public String id;
		public String text;
	}
}
