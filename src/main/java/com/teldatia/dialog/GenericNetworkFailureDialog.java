package com.teldatia.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.misc.Application;
import com.teldatia.misc.FailureRetryHandler;

/**
 * The dialog shown when a request fails: Retry runs the handler, Cancel just closes it. The
 * caller shows the dialog.
 */
public class GenericNetworkFailureDialog {

    /**
     * Offline gets its own message; every other failure shares the generic one.
     */
    public static AlertDialog createDialog(Context context, final FailureRetryHandler retryHandler) {
        boolean online = Application.isNetworkAvailable(context);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.hmmm)
                .setMessage(online ? R.string.trouble_connecting : R.string.no_network)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retryHandler.retry();
                    }
                })
                .create();
    }
}
