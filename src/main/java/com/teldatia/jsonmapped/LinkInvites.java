package com.teldatia.jsonmapped;

/**
 * Pending link invites in LinkData. The app reads none of its keys.
 */
public class LinkInvites {
}
