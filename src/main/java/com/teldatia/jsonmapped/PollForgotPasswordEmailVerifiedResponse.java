package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Null questions mean the email is not verified yet.
 */
public class PollForgotPasswordEmailVerifiedResponse {
    @JsonProperty("security_questions")
    public String[] securityQuestions;
}
