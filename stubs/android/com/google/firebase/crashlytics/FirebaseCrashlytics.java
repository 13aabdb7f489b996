// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase crash reporting, a
// remote service, not served here). It is plain: breadcrumbs go to the device log and nowhere else.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }
}
