package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Outcome of re-entering the password. Null flags count as false.
 */
public class ReauthResponse {
    public Boolean authed;

    @JsonProperty("incorrect_password")
    public Boolean incorrectPassword;

    @JsonProperty("too_many_incorrect")
    public Boolean tooManyIncorrect;
}
