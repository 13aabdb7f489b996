/*
 * Shows a GIF in a web view and lets the user ask for more. onCreate reads the intent extras
 * (title, whether to hide the preferences button, first URL) and then wires three buttons. Show
 * another runs showAnother, which shows the throbber, sends one request to the action named in the
 * intent, and hides the throbber again whether the request succeeds or fails. Only a success loads
 * a new URL. The binding field is set in onCreate and both other methods read it, so neither may
 * run before onCreate.
 */
package com.teldatia.stool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.databinding.ActivityGifPostLogBinding;
import com.teldatia.jsonmapped.NextGifURLResponse;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.settings.SettingsAffirmations;
import com.teldatia.util.OnSingleClickListener;

/**
 * The GIF shown after a log is saved: "first_gif_url" first, then each "Show another" asks the
 * server's "get_next_gif_action" for the next one.
 */
public class GifPostLog extends RRNoDrawActivity {
    private ActivityGifPostLogBinding binding;

    private void showGif(String url) {
        // A null URL, from a missing extra or a response without nextGifURL, leaves the current
        // page on screen.
        if (url != null) {
            binding.gifWebView.loadUrl(url);
        }
    }

    private void showAnother() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // The action name is read from the intent on each tap and no body is sent. A missing extra
        // gives null here.
        new SAHTTPRequest<>(getIntent().getStringExtra("get_next_gif_action"), null, new SAHTTPDelegate<NextGifURLResponse>() {
            @Override
            public void requestSuccess(NextGifURLResponse response, int attempts) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                showGif(response.nextGifURL);
            }

            @Override
            public void requestFailed(FailureType type, String shortDesc, int attempts) {
                // A failure only hides the throbber. The GIF already shown stays, and the user may
                // tap again.
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }
        }, 0, NextGifURLResponse.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGifPostLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getIntent().getStringExtra("screen_title"));
        // Hidden at start because no request runs until Show another is tapped.
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        if (getIntent().getBooleanExtra("hide_adjust_button", false)) {
            binding.adjustGifPreferencesButton.setVisibility(View.GONE);
        }
        showGif(getIntent().getStringExtra("first_gif_url"));

        binding.showAnotherButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showAnother();
            }
        });
        binding.adjustGifPreferencesButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(GifPostLog.this, SettingsAffirmations.class));
            }
        });
        binding.closeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }
}
