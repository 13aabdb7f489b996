package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Start of the forgot-password flow: the account's email and the token the poll screen sends
 * back.
 */
public class ForgotPasswordResponse {
    @JsonProperty("account_email")
    public String accountEmail;

    @JsonProperty("forgot_password_token")
    public String forgotPasswordToken;
}
