package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Meals and snacks to log per day. Boxed, so a missing count stays null and marks the goals empty.
 */
public class LoggingGoals {
    @JsonProperty("weekday_main_meals")
    public Integer weekdayMainMeals;

    @JsonProperty("weekday_snacks")
    public Integer weekdaySnacks;

    @JsonProperty("weekend_main_meals")
    public Integer weekendMainMeals;

    @JsonProperty("weekend_snacks")
    public Integer weekendSnacks;
}
