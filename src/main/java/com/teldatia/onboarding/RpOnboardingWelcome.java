/*
 * First onboarding screen. Next records the welcome step in config and opens RpOnboardingAbout.
 * Five taps on the header open SettingsDevelopment. During onCreate an off-screen WebView starts
 * loading an image and is destroyed in onDestroy. Back does nothing when cameFromEntryActivity is
 * true.
 */
package com.teldatia.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityRpOnboardingWelcomeBinding;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.settings.SettingsDevelopment;
import com.teldatia.util.OnSingleClickListener;

public class RpOnboardingWelcome extends RRNoDrawActivity {

    private ActivityRpOnboardingWelcomeBinding binding;
    /**
     * Counts header taps toward opening the developer settings; it resets on reaching five and
     * starts from 0 whenever the activity is recreated.
     */
    private int mEasterEggClicks = 0;
    private WebView mPreloadWebView;
    @InjectExtra(value = "cameFromEntryActivity", optional = true)
    Boolean cameFromEntryActivity;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRpOnboardingWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                next();
            }
        });

        // A plain OnClickListener rather than OnSingleClickListener, so rapid successive taps all
        // count.
        binding.headerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEasterEggClicks++;
                // Taps one to four only increment; the fifth resets the count to 0 and opens the
                // screen, so the next five taps are needed to open it again.
                if (mEasterEggClicks >= 5) {
                    mEasterEggClicks = 0;
                    Intent intent = new Intent(RpOnboardingWelcome.this, SettingsDevelopment.class);
                    startActivity(intent);
                    transitionPushVertical();// Screen pushes up.
                }
            }
        });

        // Pre load first gif for quicker loading.
        WebView webView = new WebView(this);
        webView.loadUrl("https://media.example/motivational_images/1104.gif");
        // The WebView is never attached to the layout; keeping it in this field lets onDestroy
        // release it.
        mPreloadWebView = webView;
    }

    @Override
    protected void onDestroy() {
        if (mPreloadWebView != null) {
            // Setting the field to null afterwards stops the WebView from being destroyed twice if
            // onDestroy runs again.
            mPreloadWebView.destroy();
            mPreloadWebView = null;
        }
        super.onDestroy();
    }

    private void next() {
        // The flag is written before starting RpOnboardingAbout, and this screen stays on the back
        // stack.
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_welcome_done", true).apply();

        Intent intent = new Intent(this, RpOnboardingAbout.class);
        startActivity(intent);
        transitionNone();
    }

    @Override
    public void onBackPressed() {
        // With cameFromEntryActivity true, back is ignored; otherwise the default finish runs with
        // a horizontal pop transition.
        if (Boolean.TRUE.equals(cameFromEntryActivity)) {
            return;
        }
        super.onBackPressed();
        transitionPopHorizontal();
    }
}
