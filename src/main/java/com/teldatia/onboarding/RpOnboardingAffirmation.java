/*
 * Onboarding affirmation screen. It loads an HTML asset into a web view and writes a caption that
 * includes the stored supporter name. The next button saves its done flag in the app config and
 * opens the check-in reminder times screen. Back is ignored when the screen was opened from the
 * entry activity.
 */
package com.teldatia.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityRpOnboardingAffirmationBinding;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class RpOnboardingAffirmation extends RRNoDrawActivity {
    public static int DONE = 3;

    private ActivityRpOnboardingAffirmationBinding binding;

    @InjectExtra(value = "cameFromEntryActivity", optional = true)
    Boolean cameFromEntryActivity;

    private void next() {
        app.conf().edit().putBoolean("kconf_recovery_path_onboarding_affirmation_done", true).apply();
        startActivity(new Intent(this, RpOnboardingCheckinReminderTimes.class));
        transitionNone();
    }

    @Override
    public void onBackPressed() {
        // A missing extra counts as false, so back works normally unless the entry activity passed
        // true.
        if (Boolean.TRUE.equals(cameFromEntryActivity)) {
            return;
        }
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRpOnboardingAffirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        // load html file from assets and insert into webview
        InputStream is;
        // Collects the asset text; readLine drops the line endings, so the lines are joined
        // without newlines.
        StringBuilder sb = new StringBuilder();
        try {
            is = getAssets().open("rp_onboarding_affirmation.html");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (Exception e) {
        }

        // With no stored name the default is empty, and the caption ends with ", ".
        String name = app.conf().getString("supporter_name", "");
        binding.captionLabel.setText(String.format("A big high five for taking the step to use Recovery Path, %s", name));
        // Loads whatever text the builder holds; if nothing was read, an empty page is shown.
        binding.webView.loadData(sb.toString(), "text/html","UTF-8");

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                next();
            }
        });
    }
}
