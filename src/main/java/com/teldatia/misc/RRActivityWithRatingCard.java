/*
 * Adds a smiley rating card to an activity built on RRNoDrawActivity: a subclass passes in the
 * card's binding, and the card shows when AppRater.showSmileyRatingCard allows it and is hidden
 * whenever notifications are visible. A tap posts the rating to "smiley_rating", tells AppRater
 * not to show the card again, fades the card out and opens a follow-up. Setup, onResume and
 * onNewIntent all read the binding, so setupActivity(name, binding) must run before the first
 * onResume.
 */
package com.teldatia.misc;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.account.AccountFullResync;
import com.teldatia.databinding.SmileyRatingCardBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;

import org.codehaus.jackson.node.ObjectNode;

public class RRActivityWithRatingCard extends RRNoDrawActivity {

    /**
     * Null until setupActivity stores it; onResume, onNewIntent and the hide methods dereference
     * it without a check.
     */
    private SmileyRatingCardBinding binding;

    private void hideSmileyRating() {
        // Fades from alpha 1 to 0 over 300 ms after a 150 ms delay, so the card disappears about
        // 450 ms after the tap; the animation does not change the view's visibility, so
        // onAnimationEnd sets GONE to keep the card from reappearing.
        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator()); // starts slowly, then speeds up
        fadeOutAnimation.setStartOffset(150); // Set us to start a little later
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener()	{
            public void onAnimationEnd(Animation animation)	{
                binding.smileyRatingCard.setVisibility(View.GONE);
            }
            public void onAnimationRepeat(Animation animation)	{}
            public void onAnimationStart(Animation animation) {}
        });
        binding.smileyRatingCard.startAnimation(fadeOutAnimation);
    }

    /**
     * Only ever hides the card; a null handler leaves it unchanged.
     */
    private void hideSmileyRatingIfNotificationsVisible() {
        if (mNotificationHandler != null) {
            if (mNotificationHandler.areNotificationsVisible()) {
                binding.smileyRatingCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by the negative and neutral buttons: "Sure" opens Contact with isNegativeFeedback
     * true in both cases, and "No thanks" has a null listener, so it only dismisses.
     */
    private void rateCaptureNegativeOrNeutralFeedback() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RRActivityWithRatingCard.this);
        builder.setCancelable(true);
        builder.setTitle(R.string.got_it);
        builder.setMessage(R.string.would_you_like_to_tell_us_how_improve);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(RRActivityWithRatingCard.this, Contact.class);
                intent.putExtra("isNegativeFeedback", true);
                startActivity(intent);
                transitionNone();
            }
        });
        builder.setNegativeButton(R.string.no_thanks, null);
        safeShowDialog(builder.create());
    }

    private void saveSmileyRating(String rating) {
        // AppRater.dontShowAgain runs before the request; the body is a JSON object with one
        // "rating" field, and the request is created with app.devNullDelegate and not kept.
        AppRater.dontShowAgain(this);
        ObjectNode node;
        node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("rating", rating);
        new SAHTTPRequest<>("smiley_rating", node, app.devNullDelegate, 0, EmptyResponse.class, app);
    }

    protected void checkForceSigninAndResync() {
        if (app.forceSignInAndResync()) {
            // The flag is written with apply(), which saves asynchronously, before the dialog
            // shows; the dialog is not cancelable, so only OK closes it.
            app.conf().edit().putBoolean("doing_signin_and_resync", true).apply();
            RRAnalytics.event("System", "Started", "SigninAndResync", "phe5Ophe");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.unfortunately_local_storage_corrupted);
            builder.setTitle(R.string.local_db_corrupted);
            builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    RRAnalytics.event("System", "UserAckedMessage", "SigninAndResync", "Oox8gai7");
                    // A status of 0 only logs an event; any other value starts AccountFullResync
                    // with hide_info_message set.
                    if (app.accountStatus() == 0) { // not signed in
                        RRAnalytics.event("System", "NotSignedIn", "SigninAndResync", "Ia2asoh0");
                    } else {  // Presumably the user is signed in.  If the user is signed in but this message was shown then it means the user already signed in but they weren't resync'd from the cloud for some reason.
                        RRAnalytics.event("System", "AlreadySignedIn", "SigninAndResync", "Zib1yo5u");
                        Intent intent = new Intent(RRActivityWithRatingCard.this, AccountFullResync.class);
                        intent.putExtra("hide_info_message", true);
                        startActivity(intent);
                    }
                }
            });
            safeShowDialog(builder.create());
        }
    }

    @Override
    protected void informNotificationsVisible(boolean visible) {
        if (visible) {
            if (binding.smileyRatingCard != null) {
                binding.smileyRatingCard.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity may be reused with a new intent, so visibility is recomputed here as in
        // onResume.
        binding.smileyRatingCard.setVisibility(AppRater.showSmileyRatingCard(RRActivityWithRatingCard.this) ? View.VISIBLE : View.GONE);
        hideSmileyRatingIfNotificationsVisible();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.smileyRatingCard.setVisibility(AppRater.showSmileyRatingCard(this) ? View.VISIBLE : View.GONE);
        hideSmileyRatingIfNotificationsVisible();
    }

    protected void setupActivity(final String activityName, SmileyRatingCardBinding db) {
        // The three handlers differ only in the rating string and the follow-up: positive calls
        // AppRater.askIfTheyWillRate instead of opening the feedback dialog.
        super.setupActivity(activityName);
        binding = db;
        binding.smileRatingNegativeButton.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                saveSmileyRating("negative");
                hideSmileyRating();
                rateCaptureNegativeOrNeutralFeedback();
            }
        });
        binding.smileRatingNeutralButton.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                saveSmileyRating("neutral");
                hideSmileyRating();
                rateCaptureNegativeOrNeutralFeedback();
            }
        });
        binding.smileRatingPositiveButton.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                saveSmileyRating("positive");
                hideSmileyRating();
                AppRater.askIfTheyWillRate(RRActivityWithRatingCard.this);
            }
        });
        // AppRater decides first, then visible notifications can override the result to GONE.
        binding.smileyRatingCard.setVisibility(AppRater.showSmileyRatingCard(this) ? View.VISIBLE : View.GONE);
        hideSmileyRatingIfNotificationsVisible();
    }
}
