/*
 * Reads per-day, per-meal "logged" flags from the shared preferences returned by
 * Application.getConf; the class itself never writes them.
 */
package com.teldatia.logs;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.misc.Application;
import com.teldatia.util.DateHelper;

import java.util.Date;
import java.util.Locale;

public class MealLog {
    private SharedPreferences mConf;

    public MealLog(Context ctx) {
        mConf = Application.getConf(ctx);
    }

    private SharedPreferences getConf() {
        return mConf;
    }

    /**
     * Locale.ENGLISH keeps %d in ASCII digits under any default locale. For example, meal 2 and a
     * date string d give "logged_meal_2_" followed by d.
     */
    public static String getMealKey(int mealNum, String dateString) {
        return String.format(Locale.ENGLISH, "logged_meal_%d_%s", mealNum, dateString);
    }

    public boolean hasMealBeenLoggedOnDay(int mealNum, Date date) {
        String key = getMealKey(mealNum, DateHelper.dateString(date));
        // A key that was never set reads as false, so a missing key means the meal is not logged.
        return getConf().getBoolean(key, false);
    }

    public boolean hasMealBeenLoggedToday(int mealNum) {
        String key = getMealKey(mealNum, DateHelper.dateString());
        return getConf().getBoolean(key, false);
    }
}
