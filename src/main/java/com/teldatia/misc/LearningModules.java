/*
 * Presents up to 25 exercise modules, five per week, and plays each one in a WebView.
 * resetButtonImages goes through the module buttons in order and enables each completed module
 * plus the first uncompleted one. A click loads that exercise's URL and flips to the web view.
 * When the page title becomes success, the module is marked complete and the flipper returns to
 * the grid. The buttons are then rebuilt, which opens the next module. Back from the web view
 * returns to the grid, and onResume shows the lock screen when required and scrolls the next
 * module into view.
 */
package com.teldatia.misc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.databinding.LearningModulesBinding;
import com.teldatia.util.OnSingleClickListener;

import java.util.Locale;

public class LearningModules extends RRNoDrawActivity {
	@SuppressLint("SetJavaScriptEnabled")
	private LearningModulesBinding binding;
	/**
	 * currentWeek and currentExercise hold the 1-based module open in the web view; they are reset
	 * to 0 whenever the grid is shown again.
	 */
	private int currentWeek = 0;
	private int currentExercise = 0;
	/**
	 * Set by resetButtonImages to the first uncompleted button when it is module 17 or later;
	 * onResume scrolls to it.
	 */
	private ImageButton moduleToBeMadeVisible;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = LearningModulesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupActivity(getString(R.string.title_learning_modules));
		
		resetButtonImages();

		// The grid is shown first, and the flipper's animations are set only afterwards.
		binding.contentFlipper.setDisplayedChild(binding.contentFlipper.indexOfChild(binding.scrollView));
		binding.contentFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.grow_from_middle));
		binding.contentFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink_to_middle));

		binding.webView.getSettings().setJavaScriptEnabled(true);
		binding.webView.loadData("<p style='text-align:center'>Loading...</p>", "text/html", null);
		
		binding.webView.setWebChromeClient(new WebChromeClient() {
			@Override 
			public void onReceivedTitle(WebView view, String title) { 
				// The exercise page signals completion by setting its document title to success;
				// any other title is ignored.
				if (title.equals("success")) {
					app.setModuleCompleted(currentWeek, currentExercise);
					currentWeek = 0; 
					currentExercise = 0; 
					binding.contentFlipper.setDisplayedChild(binding.contentFlipper.indexOfChild(binding.scrollView));
					resetButtonImages(); 
				}
			} 
		});
		
		binding.webView.setWebViewClient(new WebViewClient() {
			// On a load error, the page is replaced with a message that depends on whether the app
			// reports a network connection.
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (!app.isNetworkAvailable()) {
					Toast.makeText(LearningModules.this, 
							R.string.you_don_t_appear_to_be_online, Toast.LENGTH_LONG).show();
					view.loadData("<p style='text-align:center'>" + 
							       getString(R.string.check_your_internet_connection) + "</p>", "text/html", null);
				} else {
					Toast.makeText(LearningModules.this,
						R.string.toast_failed_to_load_exercise_module_from_the_server, Toast.LENGTH_LONG).show();
					view.loadData("<p style='text-align:center'>" + getString(R.string.woops) + "</p>", "text/html", null);
				}
			}										    
		});
	}
	
	private void activateButton(ImageButton imageButton) {
		OnSingleClickListener l = new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Each button's tag holds its 1-based module number; for example, tag 12 gives
				// week ((12-1)/5)+1 = 3 and exercise ((12-1)%5)+1 = 2.
				int buttonIndex = Integer.parseInt(v.getTag().toString());
				currentWeek = ((buttonIndex-1)/5) + 1;
				currentExercise = ((buttonIndex-1)%5) + 1;
				// Locale.US keeps the %d digits in ASCII whatever the device locale. The r
				// parameter is a new UUID on every click, so no two requested URLs are the same,
				// and the device language code is sent separately.
				String url = String.format(Locale.US, "%s/exercises/week_%d_exercise_%d?account_device_uuid=%s&account_long_lived_secret=%s&v=%s&r=%s&locale=%s",
						app.serverBaseUrl(),
						currentWeek,
						currentExercise,
						app.accountDeviceUuid(),
						app.accountLongLivedSecret(),
						app.version(), 
						Application.createUuid(), 
						Locale.getDefault().getLanguage());
				binding.webView.loadUrl(url);
				binding.contentFlipper.setDisplayedChild(binding.contentFlipper.indexOfChild(binding.webView));
			}
		};
	
		imageButton.setOnClickListener(l);
	}
	
	private void addMarginToButton(ImageButton imageButton) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageButton.getLayoutParams();
	    // The 5 dp margins and the 50 dp square size are converted to pixels by the display
	    // density; at density 2.0 they become 10 px and 100 px.
	    final double densityMultiplier = getResources().getDisplayMetrics().density;        

	    //convert the DP into pixel
	    int px = (int)(5.0 * densityMultiplier);

	    params.setMargins(px, px, px, px);
	    int imageSize = (int)(50.0*densityMultiplier); 
	    params.height = params.width = imageSize;
	    
	    imageButton.setLayoutParams(params);
	}
	
	private void resetButtonImages() {
		// Index i, counting from 0, is week i/5+1 and exercise i%5+1; for example, index 7 is week
		// 2, exercise 3. The loop stops at the first id that finds no button.
		for (int i = 0; i < 25; i++) {
			String idString = "module_" + Integer.toString(i+1);
			int imageButtonId = getResources().getIdentifier(idString, "id", getPackageName());
			ImageButton imageButton = findViewById(imageButtonId);
			if (imageButton == null)
				break;
			int week = (i/5)+1;
			int exercise = (i%5)+1;
			
			imageButton.setOnClickListener(null);
			if (app.hasCompletedModule(week, exercise)) {
				imageButton.setImageResource(app.moduleImage(week, exercise));
				addMarginToButton(imageButton);
				activateButton(imageButton);
			} else {
				// Indexes 16 to 24, which are modules 17 to 25, are recorded for the scroll in
				// onResume.
				if (i > 15)
					moduleToBeMadeVisible = imageButton;
				imageButton.setImageBitmap(app.moduleImageSilhouette(week, exercise));
				addMarginToButton(imageButton);
				activateButton(imageButton);
				// Stopping here leaves all later buttons untouched, so only one uncompleted module
				// can be opened at a time.
				break;
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// From the web view, back returns to the grid instead of leaving the activity, and after
		// 200 ms the page is replaced by a loading message.
		if (binding.contentFlipper.getDisplayedChild() == binding.contentFlipper.indexOfChild(binding.webView)) {
			binding.contentFlipper.setDisplayedChild(binding.contentFlipper.indexOfChild(binding.scrollView));
			currentWeek = 0; 
			currentExercise = 0; 
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					binding.webView.loadData(String.format("<p style='text-align:center'>%s...</p>", getString(R.string.loading)), "text/html", null);					
				}
			}, 200);
		} else {
			super.onBackPressed();
			transitionPopHorizontal();
		}
	}
	
	@Override 
	protected void onResume() {
		super.onResume();
		// The lock screen is started on each resume when the app asks for it, and this activity
		// stays beneath it.
		if (app.showLockScreen()) {
			startActivity(new Intent(this, LockScreen.class));
		}
		if (moduleToBeMadeVisible != null) {
			// scroll the scroll view so the next module is in view
			final Handler h = new Handler();
			// The delay lets layout finish before positions are read. The offset is the button's
			// screen y minus the scroll view's, plus the current scroll; for example, 1400 - 200 + 0
			// scrolls to 1200.
			h.postDelayed(new Runnable() {
			    @Override
			    public void run() {
			    	int[] loc = new int[2];
					moduleToBeMadeVisible.getLocationOnScreen(loc);
					int[] scrollLoc = new int[2];
					binding.scrollView.getLocationOnScreen(scrollLoc);
					int offSet = loc[1] - scrollLoc[1] + binding.scrollView.getScrollY();
					binding.scrollView.scrollTo(0, offSet);			        
			    }
			}, 500);
			
		}

	}
}
