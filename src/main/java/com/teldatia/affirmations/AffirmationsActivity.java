/*
 * Runs the affirmation flow as a series of full-screen fragments, each reporting back through the
 * AffirmationEventListener callbacks this activity implements. onCreate picks the first fragment
 * from whether a patient phone is stored. Later callbacks push the next fragment onto the back
 * stack, so onClose and onPhoneNumberSet can step back by popping it. The image reaches the SMS
 * app through a FileProvider URI for a file in the cache directory, and sending it ends the
 * activity.
 */
package com.teldatia.affirmations;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.affirmations.Affirmation;
import com.teldatia.misc.RRNoDrawActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Walks the affirmation fragments: the patient's phone when none is stored, the type, a message
 * for "build your own", the image. The chosen image goes to the patient's phone as a picture
 * message through the SMS app.
 */
public class AffirmationsActivity extends RRNoDrawActivity implements AffirmationEventListener {
    /**
     * Type id that sends onAffirmationTypeSelected to the message fragment; it is also passed as
     * the type id once a custom message has been entered.
     */
    private static final String BUILD_YOUR_OWN = "build_your_own";

    /**
     * Replaces whatever fills the content view. Adding to the back stack is what lets onClose and
     * onPhoneNumberSet return to the previous fragment instead of finishing.
     */
    private void show(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Builds SelectAffirmationFragment with its type and message as arguments; the message is null
     * for every type but build_your_own.
     */
    private Fragment selectAffirmation(String affirmationTypeId, String message) {
        Bundle args = new Bundle();
        args.putString(SelectAffirmationFragment.AFFIRMATION_TYPE_ID_ARG, affirmationTypeId);
        args.putString(SelectAffirmationFragment.MESSAGE_ARG, message);
        Fragment fragment = new SelectAffirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, because the fragment manager restores the shown fragment and its
        // back stack; showing one here again would add a second copy.
        if (savedInstanceState == null) {
            boolean hasPhone = !TextUtils.isEmpty(new SupporterAndPatientHelper(this).getPatientPhone());
            // Not added to the back stack, so closing from this first fragment finishes the
            // activity.
            show(hasPhone ? new SelectAffirmationTypeFragment() : new AffirmationPreferencesFragment(), false);
        }
    }

    @Override
    public Uri saveBitmapToTempFile(Bitmap bitmap, String suffix) {
        // The file name depends only on the suffix, so each save overwrites the previous image of
        // that type.
        File file = new File(getCacheDir(), "affirmation" + suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A suffix of ".png", in any case, gives lossless PNG; any other suffix gives JPEG at
            // quality 90.
            bitmap.compress(".png".equalsIgnoreCase(suffix) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // If the write fails, the method returns null instead of a URI.
            return null;
        }
        // The authority is the package name plus ".fileprovider"; getUriForFile throws
        // IllegalArgumentException if no provider with that authority covers the cache directory.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }

    @Override
    public void onConfigure() {
        show(new AffirmationPreferencesFragment(), true);
    }

    @Override
    public void onMessageSelected(String message) {
        show(selectAffirmation(BUILD_YOUR_OWN, message), true);
    }

    @Override
    public void onAffirmationTypeSelected(String affirmationTypeId) {
        // Only "build your own" asks for a message to draw over a plain image.
        show(BUILD_YOUR_OWN.equals(affirmationTypeId) ? new SetAffirmationMessageFragment()
                : selectAffirmation(affirmationTypeId, null), true);
    }

    @Override
    public void onPhoneNumberSet() {
        // A non-empty back stack means the phone screen was pushed from onConfigure, so it returns
        // to the screen beneath. Otherwise the phone screen was the first one and the type list
        // replaces it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            show(new SelectAffirmationTypeFragment(), false);
        }
    }

    @Override
    public void onAffirmationSelected(Affirmation affirmation, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The "address" extra carries the stored patient phone as the recipient for the SMS app.
        intent.putExtra("address", new SupporterAndPatientHelper(this).getPatientPhone());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the FileProvider URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        // Finishing right after the send starts means going back from the SMS app does not return
        // to this flow.
        finish();
    }

    @Override
    public void onClose() {
        // Steps back one fragment if any were pushed; from the first fragment it closes the
        // activity with the vertical pop transition.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
            transitionPopVertical();
        }
    }
}
