/*
 * Server reply that wraps one day's hygiene checklist.
 */
package com.teldatia.hygiene;

import org.codehaus.jackson.annotate.JsonProperty;

public class DailyHygieneDataResponse {
    @JsonProperty("daily_hygiene_data")
    public DailyHygieneData dailyHygieneData;
}
