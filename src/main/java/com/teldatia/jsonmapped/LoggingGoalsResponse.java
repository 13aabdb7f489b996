/*
 * Wraps the logging_goals object of a server reply for Jackson.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoggingGoalsResponse {
    @JsonProperty("logging_goals")
    public LoggingGoals loggingGoals;
}
