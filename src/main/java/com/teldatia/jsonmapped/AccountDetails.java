/*
 * Holds an account-status reply read by Jackson, adding email, verification, password-error,
 * deletion-countdown and restore fields to the link data it inherits; the login and email-change
 * replies extend it.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class AccountDetails extends LinkData {

    public String email;

    @JsonProperty("has_account")
    public Boolean hasAccount;

    @JsonProperty("email_verified")
    public Boolean emailVerified;

    public Boolean changed;

    /**
     * Treats a missing or null verification flag as false, so callers always get a plain yes or
     * no.
     */
    public boolean emailVerified() {
        return Boolean.TRUE.equals(emailVerified);
    }

    @JsonProperty("incorrect_email_or_password")
    public Boolean incorrectEmailOrPassword;

    @JsonProperty("too_many_incorrect")
    public Boolean tooManyIncorrect;

    @JsonProperty("incorrect_current_password")
    public Boolean incorrectCurrentPassword;

    @JsonProperty("number_of_seconds_until_account_deleted")
    public int numberOfSecondsUntilAccountDeleted;

    @JsonProperty("secret_uuid")
    public String restoreSecretUuid;

    @JsonProperty("public_uuid")
    public String restorePublicUuid;

    public ArrayList<RestoreProfile> profiles;

}
