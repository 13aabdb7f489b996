package com.teldatia.affirmations;

import android.graphics.Bitmap;
import android.net.Uri;

import com.teldatia.jsonmapped.affirmations.Affirmation;

/**
 * Callbacks the hosting activity implements. Fragments pick it up in onAttach only when the
 * context implements it.
 */
public interface AffirmationEventListener {
	Uri saveBitmapToTempFile(Bitmap bitmap, String suffix);

	void onConfigure();

	void onMessageSelected(String message);

	void onAffirmationTypeSelected(String affirmationTypeId);

	void onPhoneNumberSet();

	void onAffirmationSelected(Affirmation affirmation, Uri uri);

	void onClose();
}
