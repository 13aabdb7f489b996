/*
 * Shows an affirmation image full screen from the image_url extra, with a spinner until loading
 * ends. The image_width and image_height extras go to AffirmationImageView first. That way the
 * view takes its final height before the image loader fills it.
 */
package com.teldatia.messages;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.teldatia.R;
import com.teldatia.databinding.ViewAffirmationImageFullscreenBinding;
import com.teldatia.misc.RRNoDrawActivity;

/**
 * An image affirmation from the team, full screen. The image's raw size sets its height while it
 * loads.
 */
public class ViewAffirmationImageFullscreen extends RRNoDrawActivity {
    private ViewAffirmationImageFullscreenBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewAffirmationImageFullscreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.affirmation));

        // A missing extra gives 0, which leaves the view's normal measuring in place.
        binding.imageView.setRawImageWidth(getIntent().getIntExtra("image_width", 0));
        binding.imageView.setRawImageHeight(getIntent().getIntExtra("image_height", 0));
        // Hidden again on both success and failure, so a failed load does not leave it spinning.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("image_url"), binding.imageView,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                    }
                });
    }
}
