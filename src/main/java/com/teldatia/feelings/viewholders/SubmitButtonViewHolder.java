/*
 * Holder for the submit row; it adds nothing, and the adapter sets its click action through the
 * inherited setOnClickListener.
 */
package com.teldatia.feelings.viewholders;

import android.view.View;

import androidx.annotation.NonNull;

import com.teldatia.logs.viewholders.ViewHolderWithClickListeners;

public class SubmitButtonViewHolder extends ViewHolderWithClickListeners {

    public SubmitButtonViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
