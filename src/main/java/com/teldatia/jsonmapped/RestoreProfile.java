package com.teldatia.jsonmapped;

/**
 * A legacy profile listed in account details. The app reads none of its keys.
 */
public class RestoreProfile {
}
