/*
 * Builds the About screen: the version text, a notices dialog, and two web views behind a
 * three-way selector. The selector's listener shows one of the about panel, the privacy policy
 * page and the terms page, and hides the others. show() loads a page only the first time it
 * becomes visible. One shared WebViewClient hides the single spinner when either page finishes or
 * fails.
 */
package com.teldatia.misc;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.databinding.AboutUsBinding;
import com.teldatia.util.OnSingleClickListener;

import java.util.Locale;

/**
 * About screen. The selector shows the about panel (version and build, the notices) or the privacy
 * policy or terms of use page, each loaded from the server the first time it is chosen.
 */
public class AboutUs extends RRNoDrawActivity {

    private AboutUsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.activity_title_about));

        // The versionCode of the installed package; -1 is shown if the package cannot be found.
        int build;
        try {
            build = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            build = -1;
        }
        binding.versionAndBuildTextView.setText(getString(R.string.version_and_build, app.version(), build));

        binding.noticesButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                safeShowDialog(new AlertDialog.Builder(AboutUs.this)
                        .setTitle(R.string.label_notices)
                        .setMessage(R.string.notices_text)
                        .setPositiveButton(R.string.ok, null)
                        .create());
            }
        });

        // Shared by both web views, since they use the same spinner.
        WebViewClient client = new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }
        };
        binding.privacyPolicyWebView.setWebViewClient(client);
        binding.termsOfUseWebView.setWebViewClient(client);

        // Each change calls show() for both pages, so a page that is not chosen is hidden.
        binding.selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                binding.aboutUsContainer.setVisibility(checkedId == R.id.selector_about_us ? View.VISIBLE : View.GONE);
                show(binding.privacyPolicyWebView, checkedId == R.id.selector_privacy_policy, "privacy_policy");
                show(binding.termsOfUseWebView, checkedId == R.id.selector_terms_of_use, "terms_of_use");
            }
        });
        // Checking the first option fires the listener, which sets the starting visibility of all
        // three panels.
        binding.selectorAboutUs.setChecked(true);
    }

    /**
     * Shows or hides a page's web view; the page's first showing loads it from
     * {base}/rr_clinician/{page}, with the query the onboarding terms screen sends.
     */
    private void show(WebView webView, boolean shown, String page) {
        webView.setVisibility(shown ? View.VISIBLE : View.GONE);
        // getUrl() is null until a load has begun, so going back to a page does not reload it.
        if (shown && webView.getUrl() == null) {
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            // vr takes a new value from createUuid on every load, and locale takes the language
            // code, such as "en".
            webView.loadUrl(String.format("%1$s/rr_clinician/%2$s?vr=%3$s&is_ipad=0&no_border=1&android=1&locale=%4$s",
                    app.serverBaseUrl(), page, Application.createUuid(), Locale.getDefault().getLanguage()));
        }
    }
}
