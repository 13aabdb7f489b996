/*
 * Shows the terms of use in a WebView and records the user's agreement. When the launching screen
 * passed HTML in "cached_tos", that HTML is rendered at once. Otherwise the buttons are hidden and
 * the page is fetched from the server: the WebViewClient reveals the buttons when the page
 * finishes, and on an error it shows a dialog whose OK button reloads. Agreeing writes a config
 * flag and then either returns AGREED to a caller that started this screen for a result or starts
 * RpOnboardingAskUsedAppBefore. Back does nothing when cameFromEntryActivity is true.
 */
package com.teldatia.onboarding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityRpOnboardingTosBinding;
import com.teldatia.misc.Application;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

import java.util.Locale;

/**
 * Terms-of-use screen. It shows HTML passed in as "cached_tos", or fetches the page itself.
 * Agreeing is stored in app config before moving on to RpOnboardingAskUsedAppBefore, or, when
 * RpOnboardingTimeCommitment opened it for a result, before returning AGREED there.
 */
public class RpOnboardingTOS extends RRNoDrawActivity {

    private ActivityRpOnboardingTosBinding binding;
    /**
     * Result code set by agreed(). RpOnboardingTimeCommitment checks only for AGREED, so any other
     * code it receives counts as disagreement, including the one from a plain back press.
     */
    public static final int AGREED = 4;
    public static final int DISAGREED = 5;

    /**
     * Null when the extra is absent, and onCreate then takes the fetch path instead of rendering
     * the HTML directly.
     */
    @InjectExtra(value = "cached_tos", optional = true)
    private String cachedTOS;
    /**
     * A boxed Boolean that stays null when the extra is absent; Boolean.TRUE.equals treats null as
     * false.
     */
    @InjectExtra(value = "cameFromEntryActivity", optional = true)
    Boolean cameFromEntryActivity;

    /**
     * Only informs the user; no result is set and the activity is not finished, so the user stays
     * on the terms screen.
     */
    private void doNotAgree() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.email_support_with_questions).
                setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        dialogInterface.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void agreed() {
        // The flag is written before either navigation branch, so it is set whichever way the
        // screen leaves.
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_agreed_terms_of_use", true).apply();
        // RpOnboardingTimeCommitment opens this for a result and moves on itself. EntryActivity's
        // launch for a result (passcode set) still moves on from here.
        if (getCallingActivity() != null && !Boolean.TRUE.equals(cameFromEntryActivity)) {
            // getCallingActivity() is non-null only for startActivityForResult launches, so a
            // plain startActivity launch falls through to the forward navigation below.
            setResult(AGREED);
            finish();
            return;
        }

        // This activity is not finished here, so it stays on the back stack beneath the next
        // screen.
        Intent intent = new Intent(this, RpOnboardingAskUsedAppBefore.class);
        startActivity(intent);
        transitionNone();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRpOnboardingTosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        binding.doNotAgreeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                doNotAgree();
            }
        });
        binding.agreeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                agreed();
            }
        });

        // The cached branch leaves the buttons visible and sets no WebViewClient, so neither the
        // throbber nor the error dialog is involved.
        if (cachedTOS != null) {
            // Use cached to have instant TOS experience.
            binding.webView.loadDataWithBaseURL(null, cachedTOS, "text/html", "UTF-8", null);
        } else {
            // Fetch TOS
            binding.agreeButton.setVisibility(View.GONE);
            // Both buttons stay hidden until onPageFinished, so the user cannot agree before the
            // terms have loaded.
            binding.doNotAgreeButton.setVisibility(View.GONE);

            binding.webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    binding.throbberLayout.throbber.setVisibility(View.GONE);
                    binding.agreeButton.setVisibility(View.VISIBLE);
                    binding.doNotAgreeButton.setVisibility(View.VISIBLE);
                }

                // The dialog cannot be cancelled, so OK is the only way out, and it starts a fresh
                // load with the throbber shown again.
                public void onReceivedError (WebView view,int errorCode, String description, String failingUrl) {
                    binding.throbberLayout.throbber.setVisibility(View.GONE);

                    AlertDialog.Builder alertbox = new AlertDialog.Builder(RpOnboardingTOS.this);
                    alertbox.setCancelable(false);
                    alertbox.setMessage(RpOnboardingTOS.this.getString(R.string.failed_to_load_terms_of_use));
                    alertbox.setTitle(R.string.hmmm);


                    alertbox.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            reloadWebView();
                        }
                    });

                    AlertDialog alert = alertbox.create();
                    safeShowDialog(alert);
                }
            });

            reloadWebView();
        }
    }

    private void reloadWebView() {
        // Builds, for example, base +
        // "/rr_clinician/terms_of_use?vr=<uuid>&is_ipad=0&no_border=1&android=1&locale=en" under
        // an English default locale. A new UUID is generated on each call, so each load uses a
        // distinct URL. RpOnboardingTimeCommitment builds the same URL, so the two must change
        // together.
        String baseUrl = app.serverBaseUrl();
        String urlString = String.format(
                "%1$s/rr_clinician/terms_of_use?vr=%2$s" +
                        "&is_ipad=0" +
                        "&no_border=1" +
                        "&android=1" +
                        "&locale=%3$s",
                baseUrl,
                Application.createUuid(),
                Locale.getDefault().getLanguage());
        binding.webView.loadUrl(urlString);

        // Shown after the load is queued; it is hidden again by onPageFinished or onReceivedError.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Screens launched with cameFromEntryActivity true cannot be left with back.
        if (Boolean.TRUE.equals(cameFromEntryActivity)) {
            return;
        }
        super.onBackPressed();
        // The vertical pop matches the vertical push that RpOnboardingTimeCommitment uses to open
        // this screen.
        transitionPopVertical();// Pop screen down
    }
}
