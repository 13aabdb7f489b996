package com.teldatia.util;

import android.content.res.AssetManager;

import com.teldatia.misc.Application;

import java.util.ArrayList;

/**
 * Another flavor's helper that sets the log sections from the selected conditions. Its only
 * caller, SelectedConditionsHelper.saveConditionKeys, is reached in this flavor only through
 * EntryActivity.nourishlyAutoOnboarding, which nothing calls, so there is nothing to configure.
 */
public class NyLogConfigurationHelper {

    public static void setupLogConfiguration(ArrayList<String> conditions, AssetManager assets,
                                             Application app, String setupStep) {
    }
}
