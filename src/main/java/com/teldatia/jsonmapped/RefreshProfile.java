/*
 * Jackson-bound profile fields carried by a notifications response; absent keys leave null.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class RefreshProfile {

    @JsonProperty("avatar_id")
    public Integer avatarId;
    public String gender;
    public String age;
    public String name;

}
