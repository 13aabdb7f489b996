/*
 * Starts downloading the terms-of-use HTML as soon as the screen is created, so the terms screen
 * can show it without waiting. Next opens RpOnboardingTOS for a result and passes the HTML only if
 * the download has already completed; otherwise the terms screen fetches the page itself. When the
 * result comes back, AGREED records this step as done and moves on to
 * RpOnboardingAskUsedAppBefore, and any other result shows a support message while staying on this
 * screen. Back does nothing when cameFromEntryActivity is true.
 */
package com.teldatia.onboarding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityRpOnboardingTimeCommitmentBinding;
import com.teldatia.misc.Application;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

import java.util.Locale;

public class RpOnboardingTimeCommitment extends RRNoDrawActivity implements HTMLPageDownloader.HTMLPageDownloaderListener {

    private ActivityRpOnboardingTimeCommitmentBinding binding;
    /**
     * Null until completionCallBack runs; a tap on Next before then sends no "cached_tos" extra.
     */
    private String mCachedTOS;
    /**
     * Matched in onActivityResult to recognise the terms screen's result.
     */
    private static int REQUEST_TOS = 12;

    @InjectExtra(value = "cameFromEntryActivity", optional = true)
    Boolean cameFromEntryActivity;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRpOnboardingTimeCommitmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                next();
            }
        });

        preloadTOSHTML();
    }

    private void next() {
        Intent intent = new Intent(this, RpOnboardingTOS.class);
        // Only a non-null HTML string is attached, and RpOnboardingTOS uses the presence of the
        // extra to choose between rendering and fetching.
        if (mCachedTOS != null) {
            intent.putExtra("cached_tos", mCachedTOS);
        }

        startActivityForResult(intent, REQUEST_TOS);
        transitionPushVertical();// Screen pushes up.
    }

    private void navigateNext() {
        // The step is marked done only after the user agrees, not when Next is tapped.
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_time_commitment_done", true).apply();

        Intent intent = new Intent(this, RpOnboardingAskUsedAppBefore.class);
        startActivity(intent);
        transitionNone();
    }

    private void preloadTOSHTML() {
        String baseUrl = app.serverBaseUrl();
        // Same URL as RpOnboardingTOS.reloadWebView, including a fresh UUID in "vr", so the cached
        // page matches what the terms screen would fetch.
        String urlString = String.format(
                "%1$s/rr_clinician/terms_of_use?vr=%2$s" +
                        "&is_ipad=0" +
                        "&no_border=1" +
                        "&android=1" +
                        "&locale=%3$s",
                baseUrl,
                Application.createUuid(),
                Locale.getDefault().getLanguage());
        HTMLPageDownloader htmlPageDownloader = new HTMLPageDownloader(urlString, this);
        // This activity is passed as the listener, so the downloaded HTML arrives through
        // completionCallBack.
        htmlPageDownloader.execute();
    }

    @Override
    public void completionCallBack(String html) {
        mCachedTOS = html;
    }

    private void alertDisagreed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The OK handler is empty because AlertDialog dismisses itself when one of its buttons is
        // clicked.
        builder.setMessage("Feel free to email support@app.example with any questions you have about the terms of use or privacy policy").
                setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_TOS) {
            // Every other code, such as the result produced when back closes the terms screen,
            // leads to alertDisagreed.
            if (resultCode == RpOnboardingTOS.AGREED) {
                navigateNext();
            } else {
                alertDisagreed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With cameFromEntryActivity true, back is ignored and the user stays on this step.
        if (Boolean.TRUE.equals(cameFromEntryActivity)) {
            return;
        }
        super.onBackPressed();
        transitionPopHorizontal();
    }
}
