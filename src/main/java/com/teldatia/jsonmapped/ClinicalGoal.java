package com.teldatia.jsonmapped;

/**
 * One clinical goal of a notification. The app reads none of its keys.
 */
public class ClinicalGoal {
}
