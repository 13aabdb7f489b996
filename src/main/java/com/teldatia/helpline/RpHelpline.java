/*
 * Activity for the helpline screen. It inflates its view binding, passes "Helpline" to
 * setupActivity, and wires the call button to open the phone dialer with a fixed number filled in.
 */
package com.teldatia.helpline;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.teldatia.databinding.ActivityRpHelplineBinding;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

public class RpHelpline extends RRNoDrawActivity {

    private ActivityRpHelplineBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRpHelplineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("Helpline");

        binding.callButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Uri number = Uri.parse("tel:18006624357");
                // ACTION_DIAL only opens the dialer with the number ready; the user still places
                // the call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
            }
        });
    }
}
