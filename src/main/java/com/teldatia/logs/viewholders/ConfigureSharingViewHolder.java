package com.teldatia.logs.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.supporters.ConfigureShareListener;

/**
 * The first row of the shared-logs review. Its button configures the sharing of every log.
 */
public class ConfigureSharingViewHolder extends RecyclerView.ViewHolder {

    public ConfigureSharingViewHolder(View itemView, final ConfigureShareListener listener) {
        super(itemView);
        itemView.findViewById(R.id.configure_all_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.configureAll();
            }
        });
    }
}
