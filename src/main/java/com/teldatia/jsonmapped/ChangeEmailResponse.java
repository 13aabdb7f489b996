/*
 * Email-change reply that adds flags for a sent verification email and an already-used address.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ChangeEmailResponse extends AccountDetails {
    @JsonProperty("verification_email_sent")
    public Boolean verificationEmailSent;

    @JsonProperty("account_already_exists")
    public Boolean accountAlreadyExists;
}
