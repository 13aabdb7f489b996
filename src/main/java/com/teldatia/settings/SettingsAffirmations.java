/*
 * Settings screen for affirmations, with two options held on the server (post-log images and text)
 * and one kept only in local preferences (encouragement). onCreate fills the local box and
 * requests the server values; a successful response fills the two server boxes and sets
 * mPreferencesLoaded. onPause uploads all boxes only after that flag is set, otherwise it saves
 * just the local one, so unloaded boxes never overwrite server values. A failed fetch or save
 * offers a retry that reissues the same request.
 */
package com.teldatia.settings;

import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.databinding.SettingsAffirmationsBinding;
import com.teldatia.jsonmapped.AffirmationPreferences;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivityWithHomeAction;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class SettingsAffirmations extends RRNoDrawActivityWithHomeAction {
    /**
     * Local preference key; it reads as true when unset.
     */
    private final static String ENCOURAGMENT_PREF_KEY = "full_form_enable_infoSection";
    private SettingsAffirmationsBinding binding;
    /**
     * Set only by a successful fetch and never cleared; decides whether onPause uploads.
     */
    private boolean mPreferencesLoaded = false;

    /**
     * Both callbacks hide the throbber first, so it never stays visible after either outcome.
     */
    private SAHTTPDelegate<AffirmationPreferences> mPreferenceHandler = new SAHTTPDelegate<AffirmationPreferences>() {
        @Override
        public void requestFailed(FailureType result, String payload, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            genericNetworkFailureWithRetry(result, new FailureRetryHandler() {
                public void retry() {
                    fetchPreferences();
                }
            });
        }

        @Override
        public void requestSuccess(AffirmationPreferences preferences, int httpStatusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.imageCheck.setChecked(preferences.prefs.postLogImages);
            binding.textCheck.setChecked(preferences.prefs.postLogText);
            mPreferencesLoaded = true;
        }
    };

    private SAHTTPDelegate<EmptyResponse> mSavePreferenceHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType result, String payload, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            genericNetworkFailureWithRetry(result, new FailureRetryHandler() {
                public void retry() {
                    savePreferences();
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse emptyResponse, int httpStatusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
        }
    };

    private void fetchPreferences() {
        binding.throbberLayout.throbber.setVisibleWithDelay();
        // The request object is not kept; its outcome reaches the screen only through
        // mPreferenceHandler.
        new SAHTTPRequest<>("affirmation_preferences", null, mPreferenceHandler, 0,
                AffirmationPreferences.class, app);
    }

    /**
     * The local flag is stored before the network call, so it survives a failed upload. The two
     * server options are packed into AffirmationPreferences and converted by Jackson into an
     * ObjectNode request body.
     */
    private void savePreferences() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        app.conf().edit().putBoolean(ENCOURAGMENT_PREF_KEY, binding.encouragementCheck.isChecked())
                .apply();

        AffirmationPreferences prefs = new AffirmationPreferences();
        prefs.prefs = new AffirmationPreferences.AffirmationPrefs();
        prefs.prefs.postLogImages = binding.imageCheck.isChecked();
        prefs.prefs.postLogText = binding.textCheck.isChecked();

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.convertValue(prefs, ObjectNode.class);

        new SAHTTPRequest<>("save_affirmation_preferences", node, mSavePreferenceHandler,
                0, EmptyResponse.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsAffirmationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.affirmation_preferences));
        binding.encouragementCheck.setChecked(app.conf().getBoolean(ENCOURAGMENT_PREF_KEY, true));

        fetchPreferences();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a loaded screen uploads; before loading, the two server boxes still hold layout
        // defaults.
        if (mPreferencesLoaded) {
            savePreferences();
        } else {
            app.conf().edit().putBoolean(ENCOURAGMENT_PREF_KEY, binding.encouragementCheck.isChecked())
                    .apply();
        }
    }
}
