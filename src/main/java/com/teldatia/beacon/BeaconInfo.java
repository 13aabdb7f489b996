/*
 * Beacon information screen that either closes on its button or, in continue mode, opens
 * BeaconDistressTypes with flags describing how it was reached. In continue mode, if the database
 * already has a beacon message, onCreate goes straight on and sets mAutoContinued, and onResume
 * then finishes this activity so it is not left behind in the back stack. A RESULT_OK from the
 * distress types screen is passed back to this screen's own caller.
 */
package com.teldatia.beacon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityBeaconInfoViewControllerBinding;
import com.teldatia.db.BeaconMessage;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

public class BeaconInfo extends RRNoDrawActivity {
    private static final int REQUEST_CODE_DISTRESS_TYPES = 345;

    private ActivityBeaconInfoViewControllerBinding binding;

    /**
     * Primitive booleans that default to false when the extra is absent; the Boolean.TRUE.equals
     * checks below autobox them.
     */
    @InjectExtra(optional = true, value = "modeContinueFlow")
    protected boolean modeContinueFlow;

    @InjectExtra(optional = true, value = "modePlaceToAvoid")
    protected boolean modePlaceToAvoid;

    /**
     * True only when onCreate moved on without the user tapping the button.
     */
    private boolean mAutoContinued = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBeaconInfoViewControllerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.beacon_broadcast_message));
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                done();
            }
        });
        if (Boolean.TRUE.equals(modeContinueFlow)) {
            binding.doneButton.setText(getString(R.string.continue_));
            // An id greater than zero is taken to mean a stored beacon message exists, which
            // triggers the skip.
            if (BeaconMessage.latestBeaconMessageId(app.db()) > 0) {
                mAutoContinued = true;

                done();
            }
        } else {
            binding.doneButton.setText(getString(R.string.done));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // if this was auto-continued, don't leave the option
        // to press "back" to get back to this screen
        if (mAutoContinued) {
            finish();
            transitionNone();
        }
    }

    private void done() {
        if (Boolean.TRUE.equals(modeContinueFlow)) {
            Intent distressTypesIntent = new Intent(this, BeaconDistressTypes.class);
            if (Boolean.TRUE.equals(modePlaceToAvoid)) {
                distressTypesIntent.putExtra("modePlaceToAvoid", true);
            }
            // The distress screen animates vertically on back, because this screen will already be
            // gone.
            if (mAutoContinued) {
                distressTypesIntent.putExtra("popVertical", true);
            }
            // Always set in this branch, so the distress screen closes with transitionNone after a
            // successful send.
            distressTypesIntent.putExtra("cameFromInfoScreen", true);


            startActivityForResult(distressTypesIntent, REQUEST_CODE_DISTRESS_TYPES);
            transitionNone();
        } else {
            finish();
            transitionPopVertical();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_DISTRESS_TYPES && resultCode == RESULT_OK) {
            // Cleared before finishing so that onResume does not also run its finish and
            // transitionNone.
            mAutoContinued = false;
            setResult(RESULT_OK);
            finish();
            transitionPopVertical();
            return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }
}
