package com.teldatia.misc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.R;
import com.teldatia.binding.ExtraInjector;
import com.teldatia.notifications.ClinicianNotificationHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.util.FailureUtil;
import com.teldatia.util.analytics.RRAnalytics;

/**
 * Base of every screen: injects the extras, runs the lock-screen timer and the screen-visit
 * analytics, and hosts the toolbar, the throbber and the clinician notification list.
 */
public class RRBaseActivity extends AppCompatActivity {

    protected Application app;
    protected Toolbar toolbar;
    protected View throbber;
    protected ClinicianNotificationHandler mNotificationHandler;
    // Back slides the screen out to the right; screens that pop differently clear it.
    protected boolean slideLeftOnBack = true;

    private BroadcastReceiver notificationsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshNotifications();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (Application) getApplication();
        ExtraInjector.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked before the timer is stopped, because stopping it clears wasInBackground.
        if (app.showLockScreen()) {
            startActivity(new Intent(this, LockScreen.class));
        }
        app.stopActivityTransitionTimer();
        app.setIsAppInForeground(true);
        app.incrementAppRater(this);
        RRAnalytics.startScreenVisit(screenName(), null);

        IntentFilter filter = new IntentFilter(Application.CLINICIAN_NOTIFICATIONS_CHANGED);
        filter.addAction("com.teldatia.NOTIFICATION_POLL_COMPLETE");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(notificationsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(notificationsReceiver, filter);
        }
        refreshNotifications();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(notificationsReceiver);
        RRAnalytics.endScreenVisit();
        app.startActivityTransitionTimer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (slideLeftOnBack) {
            transitionPopHorizontal();
        }
    }

    /**
     * Name used for analytics; subclasses give their own.
     */
    public String screenName() {
        return getClass().getSimpleName();
    }

    /**
     * Sets up the toolbar, title and throbber of the layout, and the notification list when the
     * screen shows one. Call after setContentView.
     */
    protected void setupBaseActivity(String title) {
        setupToolbar();
        resetTitle(title);
        throbber = findViewById(R.id.throbber);
        if (showClinicianNotifications()) {
            setupClinicianNotifications();
        }
    }

    /**
     * Makes the layout's toolbar the action bar again, so fragments' option menus appear.
     */
    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected void resetTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void registerThrobber(View view) {
        throbber = view;
    }

    // Notification list

    protected boolean showClinicianNotifications() {
        return false;
    }

    protected boolean notificationsShouldBeHidden() {
        return false;
    }

    /**
     * Told after each refresh whether the list is on screen.
     */
    protected void informNotificationsVisible(boolean visible) {
    }

    /**
     * Puts the list in the layout's topContentHolder; a layout without one gets no list. It is
     * filled on resume.
     */
    protected void setupClinicianNotifications() {
        ViewGroup holder = findViewById(R.id.topContentHolder);
        if (holder != null) {
            mNotificationHandler = new ClinicianNotificationHandler(this, holder);
            mNotificationHandler.createViewIfNeeded();
        }
    }

    protected void refreshNotifications() {
        if (mNotificationHandler != null) {
            boolean visible = mNotificationHandler.refreshList();
            if (notificationsShouldBeHidden()) {
                mNotificationHandler.setListHidden(true);
            } else {
                informNotificationsVisible(visible);
            }
        }
    }

    protected void hideNotifications() {
        if (mNotificationHandler != null) {
            mNotificationHandler.setListHidden(true);
        }
    }

    protected void showNotifications() {
        if (mNotificationHandler != null && !notificationsShouldBeHidden()) {
            mNotificationHandler.setListHidden(false);
            informNotificationsVisible(mNotificationHandler.areNotificationsVisible());
        }
    }

    // Dialogs

    /**
     * show() throws when the window is gone; then the dialog is dropped.
     */
    protected void safeShowDialog(AlertDialog dialog) {
        if (isFinishing()) {
            return;
        }
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call after the dialog is shown, when its message view exists.
     */
    protected void centerDialogMessage(AlertDialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setGravity(Gravity.CENTER);
        }
    }

    protected void genericNetworkFailureWithRetry(SAHTTPDelegate.FailureType failureType, FailureRetryHandler retryHandler) {
        if (!isFinishing()) {
            FailureUtil.genericNetworkFailureWithRetry(this, failureType, retryHandler);
        }
    }

    // Transitions, called right after startActivity or finish

    public void transitionNone() {
        overridePendingTransition(R.anim.sa_none, R.anim.sa_none);
    }

    public void transitionPushHorizontal() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void transitionPopHorizontal() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void transitionPushVertical() {
        overridePendingTransition(R.anim.slide_up, R.anim.nothing);
    }

    public void transitionPopVertical() {
        overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }
}
