/*
 * Carries the link fields of a server reply as read by Jackson: links, dashboard links, invites,
 * account and past-link flags, and an avatar id.
 */
package com.teldatia.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class LinkData {

    public Link[] links;

    @JsonProperty("has_account")
    public Boolean hasAccount;

    @JsonProperty("has_been_linked_at_some_point")
    public Boolean hasBeenLinkedAtSomePoint;

    @JsonProperty("dashboard_links")
    public DashboardLink[] dashboardLinks;

    @JsonProperty("link_invites")
    public LinkInvites linkInvites;

    @JsonProperty("avatar_id")
    public Integer avatarId;

}
