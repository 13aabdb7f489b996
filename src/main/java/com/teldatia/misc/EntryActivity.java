/*
 * Routes the app's launch to its first screen, then onward each time that screen returns a result.
 * onCreate casts the application object and calls startLaunchActivity. That method picks a pending
 * onboarding step from stored preference flags, else the lock screen when a passcode is set, else
 * the flavor's home screen. While a passcode lock is set, the next screen is started for a result
 * under request code 333, and this activity stays alive so onActivityResult can run.
 * onActivityResult finishes on a cancelled lock screen, reopens the lock screen while still
 * locked, sends a first notification tap to the screen its action names, and otherwise opens home
 * and finishes.
 */
package com.teldatia.misc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.binding.ExtraInjector;
import com.teldatia.binding.InjectExtra;
import com.teldatia.helpers.SelectedConditionsHelper;
import com.teldatia.messages.DirectMessages;
import com.teldatia.messages.TeamMessages;
import com.teldatia.util.LogWrapper;

import java.util.ArrayList;

/**
 * Has no layout of its own: it launches another activity from onCreate and continues the chain in
 * onActivityResult, so it must stay in the back stack until a final screen is reached.
 */
public class EntryActivity extends Activity {
    private static final String TAG = "EntryActivity";
    /**
     * Result code that, paired with request code 333, makes onActivityResult finish this activity
     * at once instead of re-locking or opening home.
     */
    public static final int ENTRY_BACK_RESULT_CODE = 7245;
    /**
     * The app's own Application type, cast from getApplication in onCreate; supplies the
     * preferences (conf), the passcode check and the unlocked flag that both routing methods read.
     */
    protected Application app;

    /**
     * Optional extra, so the Boolean stays null when absent; a true value enables the one-time
     * notification routing in onActivityResult, which then clears it.
     */
    @InjectExtra(optional=true, value = "isFromNotification")
    Boolean isFromNotification;

    private void nourishlyAutoOnboarding(ArrayList<String> conditionKeys) {
        new SelectedConditionsHelper(this)
                .saveConditionKeys(conditionKeys, screenName(), app, new Runnable() {
                    @Override
                    public void run() {
                        app.conf().edit().putBoolean("NOURISHLY_ONBOARD_COMPLETE", true).apply();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the lock screen was displayed, but the user cancelled out of the app,
        // go back to the home screen.
        if (requestCode == 333 && resultCode == ENTRY_BACK_RESULT_CODE) {
            finish();
            return;
        }

        // If the user has set a passcode lock but is not unlocked, launch the lock screen
        if (app.hasPasscodeLock() && !app.unlocked) {
            LogWrapper.d("LOCK DEBUG", "EntryActivity onActivityResult Will launch LockScreen");
            Intent intent = new Intent();
            intent.setClass(this, LockScreen.class);
            intent.putExtra("cameFromEntryActivity", true);
            // Request code 333 again, so when the lock screen returns, this method runs once more
            // and re-checks the same conditions in the same order.
            startActivityForResult(intent, 333);
            return;
        }

        if (isFromNotification != null && isFromNotification) {
            // Cleared before routing so that when the notification target returns under request
            // 333, this branch is skipped and the user lands on home instead of the same screen
            // again.
            isFromNotification = false;
            Intent launchIntent = null;
            Bundle extras = getIntent().getExtras();
            if (!extras.isEmpty()) {
                // A missing action becomes the empty string, which matches no case; launchIntent
                // stays null and control falls through to the home launch below. Example:
                // "new_team_chat_message" opens TeamMessages, while any unlisted action opens
                // home.
                String action = extras.getString("action", "");
                // Null where the flavor has no links screen; the tap then goes home.
                Class<?> linksClass = FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.CLINICIAN_LINKS);
                switch (action) {
                    case "invite_accepted":
                        if (linksClass != null) launchIntent = new Intent(this, linksClass);
                        break;
                    case "link_invite":
                        if (linksClass != null) launchIntent = new Intent(this, linksClass);
                        break;
                    case "new_message_from_physician":
                        launchIntent = new Intent(this, DirectMessages.class);
                        break;
                    case "new_team_chat_message":
                        launchIntent = new Intent(this, TeamMessages.class);
                        break;
                }
                // The whole notification bundle, action included, is forwarded so the target
                // screen receives the same extras this activity got.
                if (launchIntent != null)
                    launchIntent.putExtras(extras);
            }

            if (launchIntent != null) {
                // Started for a result and not finished here, so its return re-enters this method
                // and, with the flag now cleared, proceeds to home.
                startActivityForResult(launchIntent, 333);
                // No transition animation
                overridePendingTransition(R.anim.nothing, R.anim.nothing);
                return;
            }
        }

        Class<?> nextClass = FlavorHelper.isNourishlyVariantFodmap() ? FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.FODMAP_LOOKUP) :
                FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME);
        Intent intent = new Intent(this, nextClass);
        // Same two extras that startLaunchActivity sends, so every screen launched from here gets
        // back navigation off and the came-from-entry marker.
        intent.putExtra("allowBack", Boolean.FALSE);
        intent.putExtra("cameFromEntryActivity", Boolean.TRUE);
        startActivity(intent);
        // No transition animation
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
        // Final exit point: once home is started this activity is removed, so pressing back from
        // home does not land here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtraInjector.bind(this);
        // Must be assigned before startLaunchActivity, which reads app.conf() and
        // app.hasPasscodeLock() straight away.
        app = (Application) getApplication();
        startLaunchActivity();
    }

    /**
     * Onboarding steps are checked in a fixed order and the first unset done-flag wins. Example:
     * with welcome_done and about_done true but agreed_terms_of_use false, the terms-of-use screen
     * opens. The link-code and login steps apply only while account_setup is false, and are chosen
     * by whether has_not_used_app or has_used_app is set.
     */
    public void startLaunchActivity() {
        Intent intent = new Intent();
        Class homeClass = FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME);
        Class nextClass = null;
        // Gate for the whole onboarding chain: when RP_ONBOARD_COMPLETE_2 is true, or
        // FlavorHelper.isRecoveryPath() is false, no onboarding step is considered and nextClass
        // stays null.
        boolean rpOnboardCompleted = app.conf().getBoolean("RP_ONBOARD_COMPLETE_2", false);
        if (FlavorHelper.isRecoveryPath() && !rpOnboardCompleted) {
            FlavorConfigInterface flavorConfig = FlavorConfig.getInstance();
            if (!app.conf().getBoolean("kconf_recovery_path_onboarding_welcome_done", false)) {
                nextClass = flavorConfig.getVariantClass(FlavorConfigInterface.VariantType.RP_ONBOARDING_WELCOME);
            }
            else if (!app.conf().getBoolean("kconf_recovery_path_onboarding_about_done", false)) {
                nextClass = flavorConfig.getVariantClass(FlavorConfigInterface.VariantType.RP_ONBOARDING_ABOUT);
            }
            else if (!app.conf().getBoolean("kconf_recovery_path_onboarding_agreed_terms_of_use", false)) {
                nextClass = flavorConfig.getVariantClass(FlavorConfigInterface.VariantType.RP_ONBOARDING_TOS);
            }
            else if (!app.conf().getBoolean("kconf_recovery_path_onboarding_ask_used_app_before_done", false)) {
                nextClass = flavorConfig.getVariantClass(FlavorConfigInterface.VariantType.RP_ONBOARDING_ASK_USED_APP_BEFORE);
            }
            else if (app.conf().getBoolean("kconf_recovery_path_onboarding_has_not_used_app", false) && !app.conf().getBoolean("account_setup", false)) {
                // Link code
                nextClass = flavorConfig.getVariantClass(FlavorConfigInterface.VariantType.RP_ONBOARDING_LINK_CODE);
            }
            else if (app.conf().getBoolean("kconf_recovery_path_onboarding_has_used_app", false) && !app.conf().getBoolean("account_setup", false)) {
                // Login
                nextClass = flavorConfig.getVariantClass(FlavorConfigInterface.VariantType.RP_ONBOARDING_LOGIN);
            }
            else if (!app.conf().getBoolean("kconf_recovery_path_onboarding_affirmation_done", false)) {
                nextClass = flavorConfig.getVariantClass(FlavorConfigInterface.VariantType.RP_ONBOARDING_AFFIRMATION);
            }
            else if (!app.conf().getBoolean("kconf_recovery_path_onboarding_checkin_reminder_times_done", false)) {
                nextClass = flavorConfig.getVariantClass(FlavorConfigInterface.VariantType.RP_ONBOARDING_CHECKIN_REMINDER_TIMES);
            }
        }
        // No onboarding screen pending: lock screen if a passcode is set, otherwise home
        if (nextClass == null) {
            if (app.hasPasscodeLock()) {
                LogWrapper.d("LOCK DEBUG", "EntryActivity on launch will lock screen");
                nextClass = LockScreen.class;
            } else {
                nextClass = homeClass;
            }
        }
        intent.setClass(this, nextClass);
        intent.putExtra("allowBack", Boolean.FALSE);
        intent.putExtra("cameFromEntryActivity", Boolean.TRUE);
        // With a passcode lock, wait for a result
        if (app.hasPasscodeLock()) {
            // With a lock set, onboarding and home screens are also started for a result, so
            // control comes back through onActivityResult, which then enforces the lock.
            startActivityForResult(intent, 333);
        } else {
            startActivity(intent);
        }

        // Finish the entry activity only when launching the home screen; otherwise it stays in the stack
        if (nextClass == homeClass) finish();
    }

    private String screenName() {
        return "EntryActivity";
    }
}
