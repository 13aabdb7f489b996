package com.teldatia.util;

/**
 * Stands for the SecureRandom seeding fixes that only Android 4.1 to 4.3 (API 16-18) needed. The
 * app's minimum SDK is 21, where the platform's SecureRandom is sound, so there is nothing to fix.
 */
public final class PRNGFixes {

    public static void apply() {
    }
}
