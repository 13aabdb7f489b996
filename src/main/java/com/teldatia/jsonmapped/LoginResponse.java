/*
 * Login reply adding profile text, the long-lived secret, device UUID and avatar id to the
 * account-status fields.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class LoginResponse extends AccountDetails {
    public String name;
    public String age;
    public String gender;

    @JsonProperty("long_lived_secret")
    public String longLivedSecret;

    @JsonProperty("device_uuid")
    public String deviceUuid;

    @JsonProperty("avatar_id")
    public Integer avatarId;

}
