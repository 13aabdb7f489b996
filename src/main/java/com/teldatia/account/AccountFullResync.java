package com.teldatia.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountFullResyncBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.misc.Application;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SyncDelegate;
import com.teldatia.util.OnSingleClickListener;

/**
 * Deletes the local log data and syncs everything again from the server.
 */
public class AccountFullResync extends RRNoDrawActivity implements SyncDelegate {

    private ActivityAccountFullResyncBinding binding;

    @InjectExtra(optional=true, value="hide_info_message")
    private Boolean hideInfoMessage;

    /**
     * Counts failed attempts in the current round. doSync resets it, so each press of the retry
     * button gets 3 fresh attempts.
     */
    private int syncRetryCount = 0;

    /**
     * Local log data is deleted before syncing and is not restored if the sync fails; retrying
     * only syncs again.
     */
    private void doSync() {

        syncRetryCount = 0;
        binding.activityIndicator.setVisibility(View.VISIBLE);
        binding.retryButton.setVisibility(View.GONE);

        // First of all, delete all associated logged data, and other associated objects, before querying the server for them again.
        BaseModel.deleteAllLogData(app.db());

        app.syncSupporterWithServer(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAccountFullResyncBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.title_sync));

        // Boolean.TRUE.equals treats the absent optional extra (null) as false, so the message
        // shows by default.
        if (Boolean.TRUE.equals(hideInfoMessage)) {

            binding.infoMessage.setVisibility(View.GONE);
        }

        binding.retryButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                doSync();
            }
        });

        doSync();
    }

    /**
     * Only the supporter sync is started here, so the patient callbacks are left empty.
     */
    @Override
    public void patientSyncFinished(boolean success, int statusCode) {
    }

    @Override
    public void newPatientLinked(boolean success, Integer newPatientRRId) {
    }

    @Override
    public void supporterSyncFinished(boolean success, int statusCode) {

        if (success) {

            // Need to reset the failed decrypt count now that we've done a full sync.
            Application.resetFailedDecryptCount();

            // Record that we have now successfully done full sync.
            app.conf().edit().putBoolean("doing_signin_and_resync", false).apply();

            Toast.makeText(AccountFullResync.this, R.string.done, Toast.LENGTH_SHORT).show();
            finish();

        } else {

            // The sync failed.
            ++syncRetryCount;
            // Allows 3 attempts in total: the first plus two retries. After the third failure, the
            // retry button is shown instead.
            if (syncRetryCount < 3) {

                // Try again
                app.syncSupporterWithServer(this);

            } else {

                // Failed after 3 attempts.
                Toast.makeText(AccountFullResync.this, R.string.sync_failed_to_complete, Toast.LENGTH_SHORT).show();

                binding.activityIndicator.setVisibility(View.GONE);
                binding.retryButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
