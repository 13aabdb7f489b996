package com.teldatia.misc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.databinding.HelpUsBinding;
import com.teldatia.util.OnSingleClickListener;

public class HelpUs extends RRNoDrawActivity {
	private HelpUsBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = HelpUsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupActivity(getString(R.string.title_be_a_star_help_us_out));
		
		// The store listing is chosen by flavor, not by applicationId. Nourishly opens
		// com.nourishly and all others open com.teldatia.
		binding.ratingButton.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View v) {
				String pkg = FlavorHelper.isNourishly() ? "com.nourishly" : "com.teldatia";
				// The chosen package string is appended after details?id=, so it alone decides
				// which listing opens.
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + pkg)));
			}
		});
	}
}
