/*
 * Reads the discreet-reminders preference from the app's shared preferences; the context is kept
 * for resource and string lookups.
 */
package com.teldatia.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.teldatia.misc.Application;

import java.util.Locale;

public class Reminders {

    private Context mContext;
    private SharedPreferences mConf;

    // CONSTRUCTORS //

    public Reminders(Context context) {
        this.mContext = context;
        this.mConf = Application.getConf(context);
    }

    // PRIVATE METHODS //

    private Context getContext() {
        return this.mContext;
    }

    private SharedPreferences getConf() {
        return this.mConf;
    }

    private Resources getResources() {
        return this.getContext().getResources();
    }

    private String getString(int id) {
        return this.getContext().getString(id);
    }

    /**
     * Capitalises the first character and lowercases the rest, e.g. "BREAKFAST" gives "Breakfast".
     * Null or empty input gives an empty string, but under a German default locale the input is
     * returned unchanged, null included.
     */
    private String upperFirst(String s) {
        // Won't handle exceptions well (e.g. 'mg')
        if (Locale.getDefault().getLanguage().equals("de")) {
            return s;
        }
        return (s == null || s.isEmpty()) ? "" : s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    // PUBLIC METHODS

    public boolean isDiscreetRemindersEnabled() {
        // Off unless the flag has been stored as true.
        return this.getConf().getBoolean("discreet_reminders", false);
    }
}
