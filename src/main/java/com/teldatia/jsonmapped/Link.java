package com.teldatia.jsonmapped;

/**
 * One clinician link in LinkData. The app reads none of its keys.
 */
public class Link {
}
