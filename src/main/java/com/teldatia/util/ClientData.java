/*
 * Writes the device, OS, app version, locale and time-zone fields into the given JSON node,
 * replacing any keys of the same names. Build values and the default locale and zone are read at
 * each call, so they reflect the device's current settings.
 */
package com.teldatia.util;

import android.os.Build;

import com.teldatia.misc.Application;

import java.util.Locale;
import java.util.TimeZone;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Device and app details sent with each analytics batch.
 */
public class ClientData {

    public static void data(ObjectNode node, Application app) {
        node.put("device_uuid", app.conf().getString("device_uuid", ""));
        node.put("app_version", app.version());
        node.put("platform", "android");
        node.put("os_version", Build.VERSION.RELEASE);
        node.put("sdk_int", Build.VERSION.SDK_INT);
        node.put("manufacturer", Build.MANUFACTURER);
        node.put("model", Build.MODEL);
        node.put("locale", Locale.getDefault().toString());
        node.put("time_zone", TimeZone.getDefault().getID());
    }
}
