/*
 * Shows a screen of three buttons, each of which opens the phone dialer prefilled with a fixed
 * number: the emergency number 112 and two information lines.
 */
package com.teldatia.misc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.databinding.ActivityGermanHelplineBinding;
import com.teldatia.util.OnSingleClickListener;

public class GermanHelpline extends RRNoDrawActivity {
	private ActivityGermanHelplineBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityGermanHelplineBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupActivity(getString(R.string.helpline));
			
		binding.callEmergencyButton.setOnClickListener(new OnSingleClickListener() {			
			@Override
			public void onSingleClick(View v) {
				call("112");
			}
		});
		
		binding.callInfo1Button.setOnClickListener(new OnSingleClickListener() {			
			@Override
			public void onSingleClick(View v) {
				call("08001110111");
			}
		});
		
		binding.callInfo2Button.setOnClickListener(new OnSingleClickListener() {			
			@Override
			public void onSingleClick(View v) {
				call("08001110222");
			}
		});
	}
	
	private void call(String number) {
		// ACTION_DIAL only fills in the dialer, and the user still places the call. Building the
		// URI as "tel:" plus the digits, for example tel:112, is all the dialer needs.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
