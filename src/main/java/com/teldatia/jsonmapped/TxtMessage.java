package com.teldatia.jsonmapped;

/**
 * One message in a physician thread. The app reads none of its keys.
 */
public class TxtMessage {
}
