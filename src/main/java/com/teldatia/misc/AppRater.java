package com.teldatia.misc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Decides when the smiley rating card shows: from the fifth launch (a return after more than two
 * minutes away, see Application.incrementAppRater) until the user rates once.
 */
public class AppRater {
    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void appLaunched(Context context) {
        SharedPreferences conf = Application.getConf(context);
        conf.edit().putInt("apprater_launch_count", conf.getInt("apprater_launch_count", 0) + 1).apply();
    }

    public static boolean showSmileyRatingCard(Context context) {
        SharedPreferences conf = Application.getConf(context);
        return !conf.getBoolean("apprater_dont_show_again", false)
                && conf.getInt("apprater_launch_count", 0) >= LAUNCHES_UNTIL_PROMPT;
    }

    public static void dontShowAgain(Context context) {
        Application.getConf(context).edit().putBoolean("apprater_dont_show_again", true).apply();
    }

    /**
     * After a positive rating, HelpUs asks for a store rating.
     */
    public static void askIfTheyWillRate(Context context) {
        context.startActivity(new Intent(context, HelpUs.class));
    }
}
