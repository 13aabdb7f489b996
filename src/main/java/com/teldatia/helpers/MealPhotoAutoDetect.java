/*
 * Stores the meal-photo auto-detection flag, the vegan and vegetarian diet flags, a skip counter
 * and an asked-to-disable marker in the shared preferences returned by Application.getConf, and
 * sends the three flags to the server. Every getter reads preferences directly with no cached
 * copy, so a value written by a setter through apply() is what the next getter and the next
 * saveAutoDetectSettings call see. Setters change only local state; the server learns the flags
 * only when saveAutoDetectSettings is called after them.
 */
package com.teldatia.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.misc.Application;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MealPhotoAutoDetect {

    private Context mContext;
    /**
     * Resolved lazily by getApp on the first server save, so construction needs only the context.
     */
    private Application mApp;
    private SharedPreferences mConf;

    private static final String AUTO_DETECT_KEY = "meal_photo_auto_detect_enabled";
    private static final String SKIP_COUNT_KEY = "photo_detect_skip_count";
    private static final String ASKED_TO_DISABLE = "asked_to_disable";
    private static final String VEGAN_KEY = "user_is_vegan";
    private static final String VEGETARIAN_KEY = "user_is_vegetarian";

    public MealPhotoAutoDetect(Context context) {
        this.mContext = context;
        this.mConf = Application.getConf(context);
    }

    /*
    PRIVATE METHODS
     */

    private Context getContext() {
        return mContext;
    }

    private Application getApp() {
        if (this.mApp == null) {
            this.mApp = ContextUtil.getApp(this.getContext());
        }
        return this.mApp;
    }

    private SharedPreferences getConf() {
        return this.mConf;
    }

    /*
    PUBLIC METHODS
     */

    public int getSkipCount() {
        return this.getConf().getInt(SKIP_COUNT_KEY, 0);
    }

    public boolean haveAskedToDisable() {
        return this.getConf().getBoolean(ASKED_TO_DISABLE, false);
    }

    /**
     * Adds one to the stored count, starting from 0 when none is stored, e.g. absent gives 1 and 4
     * gives 5.
     */
    public void increaseSkipCount() {
        this.getConf().edit().putInt(SKIP_COUNT_KEY, this.getSkipCount() + 1).apply();
    }

    /**
     * Defaults to true, so auto-detection counts as on until setEnabled(false) has been stored.
     */
    public boolean isEnabled() {
        return this.getConf().getBoolean(AUTO_DETECT_KEY, true);
    }

    public boolean isVegan() {
        return this.getConf().getBoolean(VEGAN_KEY, false);
    }

    public boolean isVegetarian() {
        return this.getConf().getBoolean(VEGETARIAN_KEY, false);
    }

    public void resetSkipCount() {
        this.getConf().edit().putInt(SKIP_COUNT_KEY, 0).apply();
    }

    /**
     * Builds {"auto_detection_settings": {enabled, vegetarian, vegan}} from the current preference
     * values and hands it, with the caller's delegate, to a save_auto_detection_settings request.
     * Constructing the SAHTTPRequest is the only step taken; the object is not kept.
     */
    public void saveAutoDetectSettings(SAHTTPDelegate<EmptyResponse> delegate) {
        ObjectMapper m = new ObjectMapper();
        ObjectNode params = m.createObjectNode();
        ObjectNode settings = m.createObjectNode();

        settings.put("enabled", this.isEnabled());
        settings.put("vegetarian", this.isVegetarian());
        settings.put("vegan", this.isVegan());

        params.put("auto_detection_settings", settings);

        new SAHTTPRequest<>("save_auto_detection_settings", params, delegate, 0, EmptyResponse.class, this.getApp());
    }

    public void setAskedToDisable() {
        this.getConf().edit().putBoolean(ASKED_TO_DISABLE, true).apply();
    }

    public void setEnabled(boolean enabled) {
        this.getConf().edit().putBoolean(AUTO_DETECT_KEY, enabled).apply();
    }

    public void setIsVegan(boolean isVegan) {
        this.getConf().edit().putBoolean(VEGAN_KEY, isVegan).apply();
    }

    public void setIsVegetarian(boolean isVegetarian) {
        this.getConf().edit().putBoolean(VEGETARIAN_KEY, isVegetarian).apply();
    }
}
