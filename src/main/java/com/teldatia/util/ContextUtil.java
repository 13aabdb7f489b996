package com.teldatia.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.teldatia.misc.Application;
import com.teldatia.misc.RRNoDrawActivity;

/**
 * Finds the app or the hosting activity from any context, e.g. a view's context wrapped by a
 * theme or dialog.
 */
public class ContextUtil {

    public static Application getApp(Context context) {
        return (Application) context.getApplicationContext();
    }

    /**
     * Unwraps ContextWrappers until an Activity is found; null when the context has none.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static FragmentActivity findFragmentActivity(Context context) {
        return (FragmentActivity) findActivity(context);
    }

    public static AppCompatActivity findAppCompatActivity(Context context) {
        return (AppCompatActivity) findActivity(context);
    }

    public static RRNoDrawActivity findRRNoDrawActivity(Context context) {
        return (RRNoDrawActivity) findActivity(context);
    }
}
