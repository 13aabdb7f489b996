package com.teldatia.util;

import android.util.Log;

/**
 * The app's logging calls, passed on to android.util.Log.
 */
public class LogWrapper {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
