/*
 * Home screen of the recovery-path flow. onCreate inflates the layout, resends unsaved onboarding
 * selections, shows the lock screen when opened from a notification with a passcode set, and wires
 * up the nav bar log menu, a hidden developer-settings tap box and the motivation selector.
 * onResume refreshes the tap box colour, rebuilds the button bar and registers two broadcast
 * receivers, and onPause unregisters the same two, so the pair must stay balanced. The wallpaper
 * is set in onStart and cleared in onStop. mNotificationsShouldBeHidden follows the log menu's
 * visibility and is reported to the base class through notificationsShouldBeHidden().
 */
package com.teldatia.recoveryPath;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.teldatia.R;
import com.teldatia.account.AccountLogin;
import com.teldatia.affirmations.AffirmationsActivity;
import com.teldatia.anim.ViewFadeInOutAnimator;
import com.teldatia.binding.InjectExtra;
import com.teldatia.checkins.CheckinData;
import com.teldatia.checkins.RpDailyCheckInEntry;
import com.teldatia.databinding.ActivityRpHomeBinding;
import com.teldatia.helpers.ServerSetting;
import com.teldatia.home.Wallpaper;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.Application;
import com.teldatia.misc.EntryActivity;
import com.teldatia.misc.LockScreen;
import com.teldatia.misc.RRActivityWithRatingCard;
import com.teldatia.navbar.NavBar;
import com.teldatia.planningtools.PlanningToolsActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.settings.RpConfigureLoggingAndTracking;
import com.teldatia.settings.SettingsDevelopment;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class RPHome extends RRActivityWithRatingCard {
    /**
     * Optional extras stay null when absent, so they are read with Boolean.TRUE/FALSE.equals or a
     * null check rather than by unboxing.
     */
    @InjectExtra(optional = true, value = "cameFromEntryActivity")
    Boolean cameFromEntryActivity;
    @InjectExtra(optional = true, value = "allowBack")
    Boolean allowBack;
    @InjectExtra(optional = true, value = "fromNotification")
    protected Boolean fromNotification;
    /**
     * These request codes tell results apart in onActivityResult; only the account login result is
     * acted on in this class.
     */
    private static final int REQUEST_CODE_LOCK_SCREEN = 876;
    private static final int REQUEST_CODE_ACCOUNT_LOGIN = 9153;
    private ViewFadeInOutAnimator mFadeAnimator = new ViewFadeInOutAnimator(300);
    /**
     * Counts taps on devSettingsEeBox; it is reset to 0 when the fifth tap opens the developer
     * settings.
     */
    private int mEasterEggClicks = 0;
    private ActivityRpHomeBinding binding;
    private Wallpaper mWallpaper;

    /**
     * Rebuilds the button bar each time a notification poll completes. It is registered in
     * onResume and unregistered in onPause.
     */
    private BroadcastReceiver notificationPollCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setupButtonBar();
        }
    };

    /**
     * Shows the check-in button while the last poll says a check-in is due and was not skipped.
     * Registered between onResume and onPause like notificationPollCompleteReceiver.
     */
    private BroadcastReceiver isTimeForRpCheckinReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The click listener captures this snapshot, so the morning/evening flag sent with the
            // check-in is the one seen when the broadcast arrived.
            final CheckinData data = app.getCheckinData();
            Button button = binding.checkInContainerWrapper.findViewById(R.id.rpCheckinButton);
            button.setVisibility(data.isTimeForCheckin && !data.rpSkippedThisCheckin ? View.VISIBLE : View.GONE);
            button.setText(data.rpIsMorningCheckin ? R.string.label_morning_checkin : R.string.label_evening_checkin);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(RPHome.this, RpDailyCheckInEntry.class).putExtra("isMorningCheckin", data.rpIsMorningCheckin));
                }
            });
        }
    };

    /**
     * Runs only while the unsaved flag is set and stored selections exist. The flag is cleared
     * only on success, so a failed send is retried on the next onCreate or onNewIntent.
     */
    private void checkUnsaved() {
        if (app.conf().getBoolean("onboarding_selected_conditions_unsaved", false)) {
            String json = app.conf().getString("onboarding_selected_conditions", null);
            if (json != null) {
                List<String> selectedConditions = new SAMapper<List<String>>().fromJSON(json, new TypeReference<List<String>>() {
                });
                // A stored value that parses to null is sent as an empty list, giving a body of
                // {"selected_conditions": []}.
                final List<String> conditions = selectedConditions == null ? new ArrayList<String>() : selectedConditions;
                ObjectMapper mMapper = new ObjectMapper();
                ObjectNode data = mMapper.createObjectNode();
                ArrayNode dataArray = mMapper.createArrayNode();
                for (String condition : conditions) {
                    dataArray.add(condition);
                }
                data.put("selected_conditions", dataArray);

                new SAHTTPRequest<>("set_onboarding_selected_conditions", data, new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestSuccess(EmptyResponse response, int responseCode) {
                        // Only the flag is removed; the stored selection JSON stays in
                        // preferences.
                        app.conf().edit().remove("onboarding_selected_conditions_unsaved").apply();
                    }

                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType type, String errorMessage, int responseCode) {
                        // no op
                    }
                }, 1, EmptyResponse.class, app);
            }
        }
    }

    /**
     * Set while the log menu is open, and reset to false when it closes or a new intent arrives.
     */
    private boolean mNotificationsShouldBeHidden = false;

    /**
     * Both sides use screen coordinates (getLocationOnScreen and getRawX/Y), so the test works
     * however deeply the view is nested. For a view at (100,200) of size 50x40, a touch at
     * (149,239) is inside but (150,239) is not, because Rect.contains excludes the right and
     * bottom edges.
     */
    private boolean isEventInside(MotionEvent ev, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect smileyCardRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return smileyCardRect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        // Only ACTION_DOWN is tested. A press on the wallpaper, outside the configure button and
        // outside the menu, closes the log menu and is consumed, so no child view receives it.
        // Later move and up events go through normally.
        if (action == MotionEvent.ACTION_DOWN) {
            if (isEventInside(ev, binding.wallpaperHolder)
                    && !isEventInside(ev, binding.configureLoggingAndTrackingButton)
                    && binding.navBar.isEventOutsideMenu(ev)) {
                binding.navBar.hideLogMenu();
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean notificationsShouldBeHidden() {
        return mNotificationsShouldBeHidden;
    }

    @Override
    protected boolean showClinicianNotifications() {
        return true;
    }

    /**
     * Empty here; it is called when the log menu opens, and showRpCheckInIfNeeded is called when
     * it closes, so a subclass can override both.
     */
    protected void hideRpCheckIn() {
    }

    protected void showRpCheckInIfNeeded() {
    }

    /**
     * The value is parsed from the button's label, so labels must be plain integers; a button
     * labelled "7" records 7. It is cached locally with the local time, sent to the server with no
     * handling of the reply, and then the card is hidden.
     */
    private void motivationChanged(RadioButton button) {
        int motivation = Integer.parseInt(button.getText().toString());
        String dateStr = DateHelper.dateTimeNoTString(new Date());

        SharedPreferences.Editor editor = app.conf().edit();
        editor.putInt("cache_of_motivation_1_10", motivation);
        editor.putString("cache_of_motivation_local_time", dateStr);
        editor.apply();

        ObjectMapper mMapper = new ObjectMapper();
        ObjectNode rootNode = mMapper.createObjectNode();
        rootNode.put("local_time", dateStr);
        rootNode.put("motivation_1_to_10", motivation);

        new SAHTTPRequest<>("recovery_path/add_motivation_checkin", rootNode, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int responseCode) {
                // Do nothing
            }

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType type, String errorMessage, int responseCode) {
                // Do nothing
            }
        }, 1, EmptyResponse.class, app);

        // Hiding the card also blocks further sends, because the selector listener acts only while
        // the card is visible.
        binding.motivationCheckinCard.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login resyncs the model and reloads the nav bar; other result codes
        // are left to the base class.
        if (requestCode == REQUEST_CODE_ACCOUNT_LOGIN) {
            if (resultCode == AccountLogin.ACCOUNT_LOGGED_IN) {
                app.resyncModelWithDelegate(null);
                reloadNavBar();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only an explicit false overrides back; null or true takes the normal path. When launched
        // from the entry activity the caller receives ENTRY_BACK_RESULT_CODE. Otherwise the device
        // home screen is opened without finishing this activity.
        if (Boolean.FALSE.equals(allowBack)) {
            if (cameFromEntryActivity != null && cameFromEntryActivity) {
                // The caller that started this from the entry activity gets ENTRY_BACK_RESULT_CODE back.
                setResult(EntryActivity.ENTRY_BACK_RESULT_CODE);
                finish();
            } else {
                // Return to home screen
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
            }
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRpHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarLayout.toolbar);
        setupActivity(getString(R.string.title_rp_home), binding.smileyCardLayout);
        // The card starts hidden, and the selector listener below ignores changes while it is not
        // visible.
        binding.motivationCheckinCard.setVisibility(View.GONE);


        if (app.conf().getBoolean("pending_use_europe_hosting", false)) {
            app.askIsEuropeResident(this);
        }

        checkUnsaved();

        binding.configureLoggingAndTrackingButton.setVisibility(View.GONE);

        app.setupGCM();

        // The lock screen appears only when launched from a notification and a passcode is set; it
        // is told it came from the entry activity.
        if (Boolean.TRUE.equals(fromNotification)) {
            if (app.hasPasscodeLock()) {
                Intent intent = new Intent(this, LockScreen.class);
                intent.putExtra("cameFromEntryActivity", true);
                startActivityForResult(intent, REQUEST_CODE_LOCK_SCREEN);
            }
        }

        mWallpaper = new Wallpaper(this);
        setWallpaper(mWallpaper.getWallpaperDrawable());

        // The smiley card fades out while the log menu is shown and fades back in when the menu
        // closes.
        mFadeAnimator.addFadeView(binding.smileyCardLayout.smileyRatingCard);

        binding.navBar.setNavBarListener(new NavBar.NavBarListener() {
            @Override
            public void onLogMenuVisibilityChanged(boolean shown) {
                // The two branches switch opposite sets of views. Opening the menu hides
                // notifications, the button bar and the check-in and shows the configure button;
                // closing the menu reverses each of these.
                if (shown) {
                    mFadeAnimator.fadeOut();
                    mNotificationsShouldBeHidden = true;
                    hideNotifications();
                    binding.configureLoggingAndTrackingButton.setVisibility(View.VISIBLE);
                    binding.buttonBar.setVisibility(View.GONE);
                    hideRpCheckIn();
                } else {
                    mFadeAnimator.fadeIn();
                    mNotificationsShouldBeHidden = false;
                    showNotifications();
                    binding.configureLoggingAndTrackingButton.setVisibility(View.GONE);
                    binding.buttonBar.setVisibility(View.VISIBLE);
                    showRpCheckInIfNeeded();
                }
            }
        });

        binding.devSettingsEeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEasterEggClicks++;
                // Taps 1 to 4 do nothing and tap 5 opens the settings, then the count restarts, so
                // tap 10 opens them again.
                if (mEasterEggClicks >= 5) {
                    mEasterEggClicks = 0;
                    Intent intent = new Intent(RPHome.this, SettingsDevelopment.class);
                    startActivity(intent);
                    overridePendingTransition(com.teldatia.R.anim.slide_in_right, com.teldatia.R.anim.nothing);
                }
            }
        });

        checkForceSigninAndResync();

        binding.configureLoggingAndTrackingButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                binding.navBar.hideLogMenu();
                Intent intent = new Intent(RPHome.this, RpConfigureLoggingAndTracking.class);
                intent.putExtra("behave_as_modal", true);
                startActivity(intent);
                transitionPushVertical();
            }
        });

        binding.motivationSegmented.setOnCheckedChangeListener((group, checkedId) -> {
            if (binding.motivationCheckinCard.getVisibility() == View.VISIBLE) {
                // An id of -1 comes from clearing the group and is ignored; the check for it
                // guards findViewById against a missing view.
                if (checkedId != -1) {
                    RadioButton button = group.findViewById(checkedId);
                    motivationChanged(button);
                }
            }
        });
    }

    private void setWallpaper(Drawable drawable) {
        binding.wallpaperImage.setImageDrawable(drawable);
    }

    private void unsetWallpaper() {
        binding.wallpaperImage.setImageResource(android.R.color.transparent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        checkUnsaved();
        app.setupGCM();

        // setIntent makes the later onResume read this intent's openNavMenu extra instead of the
        // one the activity was created with.
        setIntent(intent);
        mNotificationsShouldBeHidden = false;
        showNotifications();
        binding.navBar.hideLogMenu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(notificationPollCompleteReceiver);
        unregisterReceiver(isTimeForRpCheckinReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null) {
            boolean openNavMenu = getIntent().getBooleanExtra("openNavMenu", false);
            if (openNavMenu) {
                binding.navBar.showLogMenu();
                // The extra is removed after use so that a later resume does not reopen the menu.
                getIntent().removeExtra("openNavMenu");
            }
        }

        ServerSetting serverSetting = new ServerSetting(this);
        // The box stays transparent when the hide flag is set or on other servers. It turns blue
        // for the develop server and green for localhost, and develop is checked first.
        int backgroundColorId = R.color.transparent;
        if (!app.conf().getBoolean("invisible_non_prod_easter_egg_box", false)) {
            if (serverSetting.isDevelop()) {
                backgroundColorId = R.color.bright_blue;
            } else if (serverSetting.isLocalHost()) {
                backgroundColorId = R.color.all_green;
            }
        }
        int backgroundColor = getResources().getColor(backgroundColorId);
        binding.devSettingsEeBox.setBackgroundColor(backgroundColor);

        // Called here and on every poll-complete broadcast; it sets the same two labels and click
        // handlers each time, so repeated calls give the same result.
        setupButtonBar();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldatia.NOTIFICATION_POLL_COMPLETE");
        // Registered on every resume to match the two unregister calls in onPause; a receiver left
        // registered or unregistered twice would break that pairing.
        registerReceiver(notificationPollCompleteReceiver, filter);
        registerReceiver(isTimeForRpCheckinReceiver, new IntentFilter(Application.IS_TIME_FOR_RP_CHECKIN));

        app.doCheckNotification(false);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // mWallpaper is created in onCreate, which runs before onStart, so it is set by the time
        // this runs. The image cleared in onStop is restored here when the screen becomes visible
        // again.
        setWallpaper(mWallpaper.getWallpaperDrawable());
    }

    @Override
    protected void onStop() {
        super.onStop();

        unsetWallpaper();
    }

    private void setupButtonBar() {
        binding.buttonBarButton0.setText(getString(R.string.send_affirmation));
        binding.buttonBarButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RPHome.this, AffirmationsActivity.class);
                startActivity(intent);
                overridePendingTransition(com.teldatia.R.anim.slide_up, com.teldatia.R.anim.nothing);
            }
        });

        binding.buttonBarButton1.setText(getString(R.string.planning_tools));
        binding.buttonBarButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RPHome.this, PlanningToolsActivity.class);
                startActivity(intent);
            }
        });
    }
}
