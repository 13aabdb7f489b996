package com.teldatia.water;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.misc.Application;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The daily water goal and the unit it is shown in, kept in conf. The goal is stored in whole ml,
 * like the amounts of water logs, so switching units back and forth doesn't drift.
 */
public class WaterTrackingHelper {

    public enum WaterLogUnit {
        OZ(29.5735f), ML(1f), L(1000f);

        private final float mMl;

        WaterLogUnit(float ml) {
            mMl = ml;
        }
    }

    private static final String GOAL_KEY = "water_daily_goal_ml";
    private static final String UNIT_KEY = "water_log_unit";
    /**
     * The same default as Patient.dailyWaterGoal.
     */
    private static final int DEFAULT_GOAL_ML = 2900;

    private SharedPreferences mConf;

    public WaterTrackingHelper(Context context) {
        mConf = Application.getConf(context);
    }

    public WaterLogUnit getUnit() {
        return WaterLogUnit.valueOf(mConf.getString(UNIT_KEY, WaterLogUnit.ML.name()));
    }

    public void setUnit(WaterLogUnit unit) {
        mConf.edit().putString(UNIT_KEY, unit.name()).apply();
    }

    public void setGoal(float goal, WaterLogUnit unit) {
        mConf.edit().putInt(GOAL_KEY, Math.round(goal * unit.mMl)).apply();
    }

    /**
     * The goal in the current unit with at most two decimals and a '.' separator, so that
     * Float.valueOf reads it back: 2900 ml gives "2900", "2.9" L or "98.06" oz.
     */
    public String goalStrInUnit() {
        float goal = mConf.getInt(GOAL_KEY, DEFAULT_GOAL_ML) / getUnit().mMl;
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(goal);
    }
}
