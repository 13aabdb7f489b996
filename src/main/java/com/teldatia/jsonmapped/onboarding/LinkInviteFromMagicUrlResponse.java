/*
 * Wraps the single SupporterInvite object found under the JSON key invite.
 */
package com.teldatia.jsonmapped.onboarding;

public class LinkInviteFromMagicUrlResponse {
    public SupporterInvite invite;
}
