package com.teldatia.jsonmapped.reasonsToRecover;

/**
 * One reason to recover from the notifications reply. The app reads none of its keys.
 */
public class ReasonToRecover {
}
