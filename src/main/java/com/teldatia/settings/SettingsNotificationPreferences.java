/*
 * Shows and edits one server-side setting, whether a push notification is sent for each new
 * message about the linked patient, and offers a shortcut to the system settings of the "message"
 * notification channel. onCreate fills the patient bar and calls fetchPreferences, whose delegate
 * sets the switch and marks the preferences as loaded. savePreferences, run from onPause, sends
 * nothing until that flag is set. Both delegates hide the shared throbber whether the request
 * succeeds or fails, and on failure they offer a retry that reissues the same kind of request.
 * onResume recolors the manage button so that channel changes made in system settings show up on
 * return.
 */
package com.teldatia.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.teldatia.R;
import com.teldatia.databinding.ActivitySettingsNotificationPreferencesBinding;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.GetNotificationPreferencesResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivityWithHomeAction;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class SettingsNotificationPreferences extends RRNoDrawActivityWithHomeAction {
    SupporterAndPatientHelper mSupporterAndPatientHelper;
    private ActivitySettingsNotificationPreferencesBinding binding;
    /**
     * Stays false until the first fetch succeeds, so leaving the screen before the server value
     * arrives cannot overwrite it with the switch's default state; once set it is never cleared.
     */
    private boolean mPreferencesLoaded = false;
    private SAHTTPDelegate<GetNotificationPreferencesResponse> mPreferenceHandler = new SAHTTPDelegate<GetNotificationPreferencesResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String errorCode, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // Retrying runs the whole fetch again, including showing the throbber.
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    fetchPreferences();
                }
            });
        }

        @Override
        public void requestSuccess(GetNotificationPreferencesResponse response, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // The switch is set in code here, and the loaded flag is only raised afterwards, so
            // later saves always start from the server's value.
            binding.pushOnNewMessage.setChecked(response.prefs.pushNotificationOnNewMessage);
            mPreferencesLoaded = true;
        }
    };

    private SAHTTPDelegate<EmptyResponse> mSavePreferenceHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String errorCode, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // Retrying calls savePreferences again, which reads the switch at retry time, so the
            // value sent is the one displayed then and not the one from the failed attempt.
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    savePreferences();
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse response, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
        }
    };

    private void fetchPreferences() {
        binding.throbberLayout.throbber.setVisibleWithDelay();
        ObjectNode postData = new ObjectMapper().createObjectNode();
        // The helper is created in onCreate before the first call, so it is always present here;
        // the preferences are scoped to the currently linked patient.
        postData.put("patient_id", mSupporterAndPatientHelper.getLinkedPatientId());
        new SAHTTPRequest<>(
                "notification_preferences",
                postData,
                mPreferenceHandler,
                0,
                GetNotificationPreferencesResponse.class,
                app);
    }

    /**
     * @param channelId the identifier of the channel to check if silent
     * @return true if the channel is silent, false otherwise
     */
    private boolean isChannelSilent(String channelId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The version check short-circuits before getNotificationChannel, which needs API 26, so
        // below that level this returns false; IMPORTANCE_NONE means the user has blocked the
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (manager.getNotificationChannel(channelId)).getImportance() == NotificationManager.IMPORTANCE_NONE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the switch state as currently shown. It runs from onPause, so each time the screen is
     * left after the server's value has loaded, the server gets the displayed value.
     */
    private void savePreferences() {
        if (!mPreferencesLoaded) {
            return;
        }
        // Shown at once and hidden again by mSavePreferenceHandler on either outcome.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectNode postData = new ObjectMapper().createObjectNode();
        postData.put("patient_id", mSupporterAndPatientHelper.getLinkedPatientId());
        // Uses the same patient id as the fetch, so the value is written back to the record it was
        // read from.
        postData.put("push_notification_on_new_message", binding.pushOnNewMessage.isChecked());
        new SAHTTPRequest<>(
                "set_notification_preferences",
                postData,
                mSavePreferenceHandler,
                0,
                EmptyResponse.class,
                app);
    }

    private void updateManageButton() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Red text warns that the user has blocked the message channel; otherwise the theme
            // colour is restored, which matters after the user unblocks it and comes back.
            if (isChannelSilent("message")) {
                binding.manageMessageChannelButton.setTextColor(Color.RED);
            } else {
                binding.manageMessageChannelButton.setTextColor(getResources().getColor(R.color.theme_color_primary));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsNotificationPreferencesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.notification_preferences));
        mSupporterAndPatientHelper = new SupporterAndPatientHelper(this);
        binding.patientBarLayout.patientBar.setBackgroundColor(mSupporterAndPatientHelper.getPatientColor());
        binding.patientBarLayout.patientBarPatientName.setText(mSupporterAndPatientHelper.getPatientName());
        binding.messagesTitle.setText(getString(R.string.messages_from_x, mSupporterAndPatientHelper.getPatientName()));

        // fetch the starting preferences from the server
        fetchPreferences();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.manageMessageChannelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // jump directly to the notification channel settings screen, only available in API 26 and up
                    Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    // Must be the same id that updateManageButton checks, or the button would open
                    // a different channel than the one it reports on.
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, "message");
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    startActivity(intent);
                }
            });
            // Sets the initial colour; onResume runs it again after every return to the screen.
            updateManageButton();
        } else {
            // Devices below API 26 have no notification channels, so the button is hidden and
            // updateManageButton does nothing there.
            binding.manageMessageChannelButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This also runs when the manage button opens the system channel screen, so a save is sent
        // then as well.
        savePreferences();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateManageButton();
    }
}
