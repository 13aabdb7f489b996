/*
 * Shows a cancelable alert dialog after a network failure. The message depends on whether the
 * Application object reports a network, and a retry button is added that calls a caller-supplied
 * handler. The context must be able to host a dialog window, such as an activity, and its
 * application object must be the app's Application class.
 */
package com.teldatia.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.misc.Application;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.sahttp.SAHTTPDelegate;

public class FailureUtil {

    /**
     * Throws ClassCastException if the application object is not
     * com.teldatia.misc.Application.
     */
    public static Application getApp(Context context) {
        return (Application)context.getApplicationContext();
    }

    /**
     * failureType does not change the dialog; the message depends only on current network
     * availability.
     */
    public static void genericNetworkFailureWithRetry(final Context context, SAHTTPDelegate.FailureType failureType, final FailureRetryHandler retryHandler) {
        String failureMessage = context.getString(R.string.trouble_connecting);
        if (!getApp(context).isNetworkAvailable())
            failureMessage = context.getString(R.string.no_network);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setMessage(failureMessage);
        builder.setTitle(R.string.hmmm);
        // With a null listener the OK button just dismisses the dialog.
        builder.setNeutralButton(R.string.ok, null);
        // The retry button exists only when a handler is given; without one the dialog offers only
        // OK.
        if (retryHandler != null) {
            builder.setPositiveButton(context.getString(R.string.retry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    retryHandler.retry();
                }
            });
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
