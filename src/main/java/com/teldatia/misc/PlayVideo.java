/*
 * Plays the video at videoEndpoint in a VideoView whose controller stays on screen and whose back
 * key closes the screen. A repeating check, first after 800 ms and then every second, hides the
 * spinner once playback has moved past the start. After three failed checks it hands videoId to a
 * YouTube app, or to the YouTube web page when no app takes the vnd.youtube link. onResume closes
 * the screen on return from that hand-off, and onDestroy cancels any pending check.
 */
package com.teldatia.misc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.PlayVideoBinding;

import java.util.List;

public class PlayVideo extends RRNoDrawActivity {

	@InjectExtra("videoEndpoint")
	protected String videoEndpoint;
	@InjectExtra("videoId")
	protected String videoId;
	protected MediaController mediaController;
	
	private Handler timerHandler = new Handler();
	/**
	 * Counts failed checks; 3 marks the hand-off, which onResume reads to decide whether to
	 * finish.
	 */
	private int ticks = 0;
	
	private PlayVideoBinding binding;
 	
	private Runnable hideThrobberCheck = new Runnable() {
		@Override
        public void run() {
			if (binding.videoView.isPlaying() && binding.videoView.getCurrentPosition() > 0) {
				// Playback has been seen, so the check is not posted again and polling stops here.
				binding.throbberLayout.throbber.setVisibility(View.INVISIBLE);
			} else {
				ticks++;
				// Checks run at 800, 1800 and 2800 ms, so without playback the hand-off happens
				// about 2.8 seconds after onCreate posts the first check.
				if (ticks == 3) {
					Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
					//Instantiate the list of Activities that can handle this intent
					PackageManager pkManager = getPackageManager();
					List appList = pkManager.queryIntentActivities(videoIntent, PackageManager.MATCH_DEFAULT_ONLY);
					
					//if the list is empty - resort to using a standard player
					if(appList.size()==0){
						String videoLink = "http://www.youtube.com/watch?v="+videoId;
					    videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoLink));
					}
					
					binding.throbberLayout.throbber.setVisibility(View.INVISIBLE);
					startActivity(videoIntent);

				} else {
					timerHandler.postDelayed(hideThrobberCheck, 1000);
				}
			}
        }
    };

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		binding = PlayVideoBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		
		binding.videoView.setVideoURI(Uri.parse(videoEndpoint));
		setupActivity("");
		binding.toolbarLayout.toolbar.setVisibility(View.GONE);

		// The false argument leaves out the fast-forward and rewind buttons.
		mediaController = new MediaController(this, false) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					((Activity)getContext()).finish();
				}
				return super.dispatchKeyEvent(event);
			}
			
			@Override
		    public void hide() {
		    	show();
		    } // disable turn off - can only turn off by clicking back
		};
		binding.videoView.setMediaController(mediaController);
		
		binding.throbberLayout.throbber.setVisibleWithDelay();
		timerHandler.postDelayed(hideThrobberCheck, 800);
		
		binding.videoView.setOnPreparedListener(
		new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				// Playback starts only once the player is prepared, which is what the check waits
				// to see.
				mediaController.show();
				binding.videoView.start();
			}
		});
		
		binding.videoView.getCurrentPosition();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from the YouTube hand-off there is nothing left to show.
		if (ticks == 3) finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A pending check would otherwise still hand off after the user has left.
		timerHandler.removeCallbacks(hideThrobberCheck);
	}
	
}
