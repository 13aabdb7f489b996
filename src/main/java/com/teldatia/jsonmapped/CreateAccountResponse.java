/*
 * Carries the account-creation reply as read by Jackson: identity fields, the long-lived secret
 * and device UUID, a created flag and offered security questions.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class CreateAccountResponse {
    public String email;
    public String name;

    @JsonProperty("long_lived_secret")
    public String longLivedSecret;

    @JsonProperty("device_uuid")
    public String deviceUuid;

    @JsonProperty("account_created")
    public Boolean accountCreated;

    @JsonProperty("security_question_options")
    public String[] securityQuestionOptions;
}
