/*
 * Acts as the process-wide application object that owns the app's shared preferences, encrypted
 * account credentials, local database handle and server sync helpers, and that polls the server
 * for notifications. onCreate loads preferences, chooses Europe or other hosting, loads account
 * secrets from an encrypted vault with a plain-preferences fallback, writes first-run defaults,
 * and starts a notification poll that repeats every 30 seconds while the app is in the foreground.
 * Each poll response flows through setNotificationData, which updates cached preferences, rebuilds
 * the in-memory clinician notification list and sends broadcasts that screens listen for. Screens
 * call the lock-screen timer methods on pause and resume, and the lock-screen, sync, GCM and
 * feature-flag accessors after onCreate, since nearly all of them read the conf field it sets.
 */
package com.teldatia.misc;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import com.bottlerocketstudios.vault.SharedPreferenceVault;
import com.bottlerocketstudios.vault.SharedPreferenceVaultFactory;
import com.bottlerocketstudios.vault.SharedPreferenceVaultRegistry;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.teldatia.R;
import com.teldatia.RRApplication;
import com.teldatia.account.AccountReauth;
import com.teldatia.checkins.CheckinData;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Comment;
import com.teldatia.db.DB;
import com.teldatia.gcm.GcmIntentService;
import com.teldatia.helpers.ReminderTimes;
import com.teldatia.helpers.SelectedConditionsHelper;
import com.teldatia.helpers.ServerSetting;
import com.teldatia.home.Wallpaper;
import com.teldatia.hygiene.DailyHygieneData;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.LinkedPhysician;
import com.teldatia.jsonmapped.Notification;
import com.teldatia.jsonmapped.NotificationsResponse;
import com.teldatia.jsonmapped.RefreshProfile;
import com.teldatia.logs.SaveToServerTask;
import com.teldatia.logs.config.LogSectionConfigChangedHandler;
import com.teldatia.network.NetworkConnectedJobService;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncDelegate;
import com.teldatia.sahttp.SyncPatientWithServer;
import com.teldatia.sahttp.SyncSupporterWithServer;
import com.teldatia.settings.RpCheckinReminderTimes;
import com.teldatia.supporters.SupporterHelper;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.PRNGFixes;
import com.teldatia.util.analytics.RRAnalytics;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Android creates one instance per process and calls onCreate before any activity, service or
 * receiver, so conf, mHandler and the sync helpers stay null until then; only mDB and the field
 * initialisers exist from construction.
 */
public class Application extends RRApplication {

    /**
     * Sender identifier handed to GoogleCloudMessaging.register when no stored registration id
     * matches the current app version.
     */
    private static String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Action strings for the broadcasts sent from setNotificationData and the ack methods;
     * receivers filter on these exact values, and two of the private broadcast helpers below
     * repeat them as literals, so a change has to be made in both places.
     */
    public static final String CLINICIAN_NOTIFICATIONS_CHANGED = "com.teldatia.CLINICIAN_NOTIFICATIONS_CHANGED";
    public static final String IS_TIME_FOR_RP_CHECKIN = "com.teldatia.IS_TIME_FOR_RP_CHECKIN";
    public static final String NOTIFICATION_POLL_COMPLETE = "com.teldatia.NOTIFICATION_POLL_COMPLETE";

    /**
     * Set true at the end of onCreate and cleared only by setNotJustLaunched, so it lets one
     * caller react to the first launch of this process.
     */
    private boolean justLaunched = false;
    /**
     * Time of the last shouldCheckShowReview7 call that returned true; null until the first call.
     */
    private Date mShouldCheckShowReview7Date;
    /**
     * Set true by the transition timer task once the app has stayed paused longer than
     * MAX_ACTIVITY_TRANSITION_TIME_MS, and cleared by stopActivityTransitionTimer; showLockScreen
     * reads it.
     */
    public boolean wasInBackground;
    /**
     * Preferences file opened in onCreate through getConf; almost every method reads it directly
     * or through conf(), so it is null before onCreate.
     */
    private SharedPreferences conf;
    private Handler mHandler;
    private DailyHygieneData mDailyHygieneData;
    private SupporterHelper mSupporterHelper;

    /**
     * File names, alias, index and secret handed to the vault factory and registry in
     * initAutomaticallyKeyedVault; loadAccount and saveAccountDetails look the vault up again by
     * the same index, so changing these values makes the vault read a different file or key.
     */
    private static final String AUTOMATICALLY_KEYED_KEY_FILE_NAME = "rrVaultKey";
    private static final String AUTOMATICALLY_KEYED_KEY_ALIAS = "rrVaultKeyed";
    private static final String AUTOMATICALLY_KEYED_PREF_FILE_NAME = "rrVaultPref";
    private static final int AUTOMATICALLY_KEYED_KEY_INDEX = 1;
    private static final String AUTOMATICALLY_KEYED_PRESHARED_SECRET = "YOUR_PRESHARED_SECRET";
    /**
     * Set only after the vault has been created and registered, so a failed attempt is retried on
     * the next call.
     */
    boolean mVaultInitialized = false;
    /**
     * Created when the Application instance is constructed, before onCreate, and returned by db()
     * to sync and model code.
     */
    DB mDB = new DB(this);
    /**
     * Static count of failed decryptions, raised and reset through the static methods below;
     * forceSignInAndResync compares it with 10.
     */
    private static int mFailedDecryptCount;

    /**
     * For each key in logSectionKeys reads the matching full-form enable flag, defaulting to
     * false, and puts it into configs under the bare key. For example "binged" reads
     * full_form_enable_bingedSection and writes binged: true or false. The same node is returned
     * so the caller can attach it directly.
     */
    private ObjectNode logSectionConfigFlags(ObjectNode configs) {
        for (String key : logSectionKeys()) {
            String confKey = String.format(Locale.US, "full_form_enable_%sSection", key);
            boolean value = conf().getBoolean(confKey, false);
            configs.put(key, value);
        }
        return configs;
    }

    /**
     * Per-flavour hook obtained from FlavorConfig; it receives the open editor before apply, so
     * anything it writes overrides the defaults written just before it in the same batch.
     */
    public interface LogQuestionsConfigurator {
        void overrideDefaults(SharedPreferences.Editor setter);
    }

    private boolean mJustInstalled = false;
    /**
     * Four minutes: disableLockScreen stores now plus this value, so lockscreenEnabled returns
     * false until that moment passes.
     */
    public static final long LOCKSCREEN_DISABLE_TIME_MS = 1000 * 60 * 4; //4 min

    /**
     * Builds the request body for the notifications endpoint: a fixed set of capability flags,
     * flags that depend on telephony hardware, the FlavorHelper flavour and community-group
     * permission, a local timestamp and the supported comment types. The pending log-section
     * configuration is attached only while has_unsaved_log_config_changes is set;
     * setNotificationData clears that flag after a successful response, so the configuration is
     * resent on every request until one succeeds. fromPoller chooses the delegate: only the poller
     * delegate schedules the next poll, so a call with false neither starts nor doubles the
     * polling chain.
     */
    public void doCheckNotification(boolean fromPoller) {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = mapper.createObjectNode();
        data.put("parameterized_meal_names", "1");
        data.put("convert_structured_exchanges", "1");
        data.put("supports_dynamic_surveys", "1");
        data.put("supports_auto_assign_goals", "1");
        data.put("supports_auto_assign_meal_plan", "1");
        data.put("supports_auto_assign_log_questions", "1");
        data.put("supports_team_chat_messages", "1");
        data.put("supports_meditations", "1");
        data.put("supports_program_goals", "1");
        data.put("supports_meal_plan_v2_changes", "1");
        data.put("supports_schoen_klinik_post_discharge_advert", 1);
        data.put("supports_appreciation_letters", "1");
        data.put("supports_expectation_management", "1");
        data.put("supports_diabetes_foot_care", "1");
        data.put("supports_medication_tracking", "1");

        // Text-message support is advertised only on devices that report telephony hardware.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            data.put("supports_text_messages", "1");
        }

        data.put("hack_remove_empty_submit_type", "1");

        if (FlavorHelper.isRecoveryPath()) {
            data.put("supports_rp_daily_hygiene", "1");
            data.put("supports_rp_daily_checkins", "1");
            // Asks the server for the first check-in only until has_lodged_a_rp_daily_checkin
            // exists and is true.
            if (!conf().getBoolean("has_lodged_a_rp_daily_checkin", false)) {
                data.put("needs_first_rp_daily_checkin", "1");
            }
            data.put("needs_event_preparation_counts", "1");
            data.put("needs_enjoyable_activity_counts", "1");
            data.put("supports_auto_assign_rp_logging_config", "1");
        }
        if (FlavorHelper.isNourishly() && allowCommunityGroups()) {
            data.put("supports_gp_group_invites", "1");
        }

        // Device-local wall-clock time without a zone offset, formatted with the US locale so the
        // digits stay ASCII whatever the user's locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        data.put("local_time_stamp", sdf.format(new Date()));

        ArrayNode supportedCommentTypes = data.arrayNode();
        supportedCommentTypes.add("meal");
        supportedCommentTypes.add("thought");
        supportedCommentTypes.add("photo");
        supportedCommentTypes.add("epcot");
        data.put("supported_comment_association_types", supportedCommentTypes);
        data.put("supports_image_affirmation_messages", true);

        // Set true on first run in onCreate and cleared at the end of a successful notifications
        // response.
        if (conf().getBoolean("has_unsaved_log_config_changes", false)) {
            data.put("log_section_config", logSectionConfigFlags(mapper.createObjectNode()));
        }

        new SAHTTPRequest<NotificationsResponse>("notifications", data, fromPoller ? notificationsResponsePollerHandler : notificationsResponseHandler, 1, NotificationsResponse.class, this);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the Application,
     * so the poll job runs there.
     */
    private Handler checkNotificationTimerHandler = new Handler();

    /**
     * One link of the polling chain started in onCreate. In the foreground it sends a polled
     * request, whose delegate reposts this job 30 seconds after success or failure; in the
     * background it sends nothing and reposts itself after 30 seconds. So each run leads to one
     * later run, provided the request reports success or failure.
     */
    private Runnable checkNotificationsJob = new Runnable() {
        @Override
        public void run() {
            if (Application.this.isAppInForeground) {
                doCheckNotification(true);
            } else {
                checkNotificationTimerHandler.postDelayed(checkNotificationsJob, TimeUnit.SECONDS.toMillis(30));
            }
        }
    };

    /**
     * Poll delegate: on either outcome it queues the next checkNotificationsJob run; success
     * applies the response first.
     */
    private SAHTTPDelegate<NotificationsResponse> notificationsResponsePollerHandler = new SAHTTPDelegate<NotificationsResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType type, String message, int statusCode) {
            checkNotificationTimerHandler.postDelayed(checkNotificationsJob, TimeUnit.SECONDS.toMillis(30));
        }

        @Override
        public void requestSuccess(NotificationsResponse nr, int statusCode) {
            setNotificationData(nr);
            checkNotificationTimerHandler.postDelayed(checkNotificationsJob, TimeUnit.SECONDS.toMillis(30));
        }
    };

    /**
     * Tells listeners that clinicianNotifications changed; sent after removals from the list or a
     * replacement of it.
     */
    private void broadcastClinicianNotificationsChanged() {
        Intent i = new Intent();
        i.putExtra("clinicianNotificationsChanged", "y");
        i.setAction("com.teldatia.CLINICIAN_NOTIFICATIONS_CHANGED");
        sendBroadcast(i);
    }

    /**
     * Sent after every applied notifications response, whether or not anything changed, so
     * check-in screens can reread getCheckinData.
     */
    private void broadcastIsTimeForRPCheckin() {
        Intent i = new Intent();
        i.putExtra("isTimeForRPCheckin", "y");
        i.setAction(IS_TIME_FOR_RP_CHECKIN);
        sendBroadcast(i);
    }

    /**
     * Sent last in setNotificationData, so listeners know a poll response has been fully applied.
     */
    private void broadcastNotificationPollComplete() {
        Intent i = new Intent();
        i.putExtra("notificationPollComplete", "y");
        i.setAction("com.teldatia.NOTIFICATION_POLL_COMPLETE");
        sendBroadcast(i);
    }

    /**
     * One-off delegate used by doCheckNotification(false); failures are ignored and no next poll
     * is scheduled.
     */
    private SAHTTPDelegate<NotificationsResponse> notificationsResponseHandler = new SAHTTPDelegate<NotificationsResponse>() {

        @Override
        public void requestSuccess(NotificationsResponse nr, int statusCode) {
            setNotificationData(nr);
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType type, String message, int statusCode) {
        }
    };

    private SelectedConditionsHelper mConditionsHelper;

    /**
     * Lazily created on first use and then reused for the life of the process.
     */
    private SelectedConditionsHelper getConditionsHelper() {
        if (mConditionsHelper == null) {
            mConditionsHelper = new SelectedConditionsHelper(this);
        }
        return mConditionsHelper;
    }

    public SupporterHelper getSupporterHelper() {
        if (mSupporterHelper == null) {
            mSupporterHelper = new SupporterHelper(this);
        }
        return mSupporterHelper;
    }

    /**
     * In-memory list rebuilt from each notifications response; the ack methods remove entries
     * locally so screens update before the next poll.
     */
    protected ArrayList<Notification> clinicianNotifications = new ArrayList<Notification>();

    /**
     * Shared delegate for fire-and-forget requests whose responses are ignored, such as the
     * profile-refresh acknowledgement.
     */
    public SAHTTPDelegate<EmptyResponse> devNullDelegate = new SAHTTPDelegate<EmptyResponse>() {

        @Override
        public void requestFailed(FailureType type, String message, int statusCode) {
        }

        @Override
        public void requestSuccess(EmptyResponse object, int statusCode) {
        }
    };

    private boolean isAppInForeground = false;

    /**
     * Logs a Crashlytics breadcrumb whenever the previous state was background, then stores the
     * new value; the poll job reads the field to decide whether to send a request.
     */
    public void setIsAppInForeground(boolean isAppInForeground) {
        if (!this.isAppInForeground) {
            FirebaseCrashlytics.getInstance().log("Application::State::Foreground");
        }
        this.isAppInForeground = isAppInForeground;
    }

    /**
     * Default of 500 until a screen measures the window and calls the setter.
     */
    private int approxWindowHeight = 500;

    public int getApproxWindowHeight() {
        return approxWindowHeight;
    }

    public void setApproxWindowHeight(int approxWindowHeight) {
        this.approxWindowHeight = approxWindowHeight;
    }

    public boolean unlocked = false;

    /**
     * True only when the app was judged to have gone to the background and a four-character
     * passcode is stored; with no passcode the empty default fails the length check. Example:
     * wasInBackground true and passcode "1234" gives true; a three-character value gives false.
     */
    public boolean showLockScreen() {
        SharedPreferences conf = conf();
        if (wasInBackground) {
            String passcode = conf.getString("lockscreen_passcode", "");
            if (passcode.length() == 4) {
                return true;
            }
        }
        return false;
    }

    private Timer mActivityTransitionTimer;
    private TimerTask mActivityTransitionTimerTask;
    /**
     * Three seconds: a pause not followed by stopActivityTransitionTimer within this time counts
     * as leaving the app rather than moving between screens.
     */
    private static final long MAX_ACTIVITY_TRANSITION_TIME_MS = 3000L;

    /**
     * Called when a screen pauses. The pause time is always saved, since incrementAppRater
     * measures idle time from it, but the background timer is armed only while the lock screen is
     * enabled. If a screen resumes within three seconds stopActivityTransitionTimer cancels the
     * task; otherwise the task marks the app as background, which makes showLockScreen eligible
     * and stops the poll job from sending requests.
     */
    public void startActivityTransitionTimer() {
        SharedPreferences.Editor editor = conf.edit();
        editor.putLong("last_pause", new Date().getTime());
        editor.apply();

        if (!lockscreenEnabled()) {
            return;
        }
        this.mActivityTransitionTimer = new Timer();
        // Runs on the Timer's own thread, not the main thread.
        this.mActivityTransitionTimerTask = new TimerTask() {
            public void run() {
                Application.this.wasInBackground = true;
                Application.this.isAppInForeground = false;
                FirebaseCrashlytics.getInstance().log("Application::State::Background");
            }

        };

        this.mActivityTransitionTimer.schedule(mActivityTransitionTimerTask,
                MAX_ACTIVITY_TRANSITION_TIME_MS);
    }

    /**
     * Called when a screen resumes; cancels a pending task and its timer thread, then clears
     * wasInBackground, after which showLockScreen returns false until the next long pause.
     */
    public void stopActivityTransitionTimer() {
        if (this.mActivityTransitionTimerTask != null) {
            this.mActivityTransitionTimerTask.cancel();
        }

        if (this.mActivityTransitionTimer != null) {
            this.mActivityTransitionTimer.cancel();
        }

        this.wasInBackground = false;
    }

    /**
     * Set from the latest notifications response when it carries hygiene data; null before the
     * first such response.
     */
    public DailyHygieneData getDailyHygieneData() {
        return mDailyHygieneData;
    }

    public void setDailyHygieneData(DailyHygieneData dailyHygieneData) {
        mDailyHygieneData = dailyHygieneData;
    }

    /**
     * Handler created in onCreate; null before then.
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Credentials and database key cached from the vault or preferences by loadAccount and
     * saveAccountDetails; the accessors below reload when they look missing.
     */
    private String mAccountDeviceUuid;
    private String mAccountLongLivedSecret;
    private String mDBCryptoKey;
    private Wallpaper mWallpaper;
    /**
     * On success records a gcm_saved_<versionCode> flag, so setupGCM resends the token only after
     * an app version change. A failure leaves the flag unset, so the token is sent again on the
     * next setupGCM call.
     */
    public SAHTTPDelegate<EmptyResponse> gcmSaveHandler = new SAHTTPDelegate<EmptyResponse>() {

        @Override
        public void requestFailed(FailureType type, String message, int statusCode) {
        }

        @Override
        public void requestSuccess(EmptyResponse object, int statusCode) {
            int appVersion = getAppVersion();
            SharedPreferences.Editor editor = conf.edit();
            editor.putBoolean(String.format(Locale.US, "gcm_saved_%d", appVersion), true);
            editor.apply();
        }
    };
    /**
     * -1 means not measured yet; isTinyScreen fills it on its first call.
     */
    private int screenWidth = -1;
    /**
     * -1 means not yet read from preferences.
     */
    private int accountStatus = -1;
    /**
     * Keeps needsReauth from opening the re-auth screen twice; setReauthingComplete clears it.
     */
    private boolean isReauthing = false;

    /**
     * Reads the stored status once, defaulting to 0 when none is stored, then serves the cached
     * value; setAccountStatus updates both.
     */
    public int accountStatus() {
        if (accountStatus < 0) {
            accountStatus = conf().getInt("account_status", 0);
        }
        return accountStatus;
    }

    public SharedPreferences conf() {
        return conf;
    }

    /**
     * Enabled unless a disable deadline is stored and still in the future. Example: deadline
     * 1,240,000 ms and now 1,100,000 ms gives false; once now reaches 1,240,000 it returns true
     * again. With no deadline the -1 default keeps it enabled.
     */
    public boolean lockscreenEnabled() {
        SharedPreferences conf = conf();
        long deadline = conf.getLong("disable_lock_screen_until", -1);
        if (deadline != -1) {
            if (System.currentTimeMillis() < deadline) {
                return false;
            }
        }
        return true;
    }

    /**
     * Synchronized so concurrent callers of the accessors below do not load at once. Credentials
     * come from the encrypted vault first, and a value shorter than 20 characters counts as
     * missing. If either is missing it falls back to plain preferences, passing the vault values
     * as defaults so a vault value survives when the plain key is absent. If both sources fail on
     * an install older than two days with logged data, it only logs an error and callers receive
     * whatever was found. If the vault cannot be created it returns without touching the fields.
     */
    public synchronized void loadAccount() {
        if (!initAutomaticallyKeyedVault()) {
            return;
        }
        SharedPreferences autoKeyedPrefs = SharedPreferenceVaultRegistry.getInstance()
                .getVault(AUTOMATICALLY_KEYED_KEY_INDEX);
        mAccountDeviceUuid = autoKeyedPrefs.getString("account_device_uuid", null);
        mAccountLongLivedSecret = autoKeyedPrefs.getString("account_long_lived_secret", null);
        mDBCryptoKey = autoKeyedPrefs.getString("db_crypto_key", null);

        if (mAccountDeviceUuid == null || mAccountDeviceUuid.length() < 20
                || mAccountLongLivedSecret == null || mAccountLongLivedSecret.length() < 20) {
            mAccountDeviceUuid = conf().getString("account_device_uuid", mAccountDeviceUuid);
            mAccountLongLivedSecret = conf().getString("account_long_lived_secret",
                    mAccountLongLivedSecret);
            mDBCryptoKey = conf().getString("db_crypto_key", mDBCryptoKey);
            if (mAccountDeviceUuid == null || mAccountDeviceUuid.length() < 20
                    || mAccountLongLivedSecret == null || mAccountLongLivedSecret.length() < 20) {
                try {
                    PackageManager pm = getPackageManager();
                    String pkg_name = getPackageName();
                    PackageInfo pi = pm.getPackageInfo(pkg_name, 0);
                    long firstInstall = pi.firstInstallTime;
                    Date appInstallationDate = new Date(firstInstall);
                    DateTime jodaDateTimeStart = new DateTime(appInstallationDate);
                    DateTime jodaDateTimeToday = new DateTime();
                    // Example: an install 5 days ago gives 5; Math.abs keeps a clock set before
                    // the install time from producing a negative count.
                    Days d = Days.daysBetween(jodaDateTimeStart, jodaDateTimeToday);
                    int daysBetween = Math.abs(d.getDays());
                    boolean lodgedForm = conf().contains("has_lodged_a_form");
                    boolean lodgedRpCheckin = conf().contains("has_lodged_a_rp_daily_checkin");
                    if (daysBetween > 2 && (lodgedForm || lodgedRpCheckin)) {
                        Log.e("Corrupted Keystore?", "Something seems to be corrupted in the keystore");
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Writes email, device id and secret to plain preferences first, so they are kept even if the
     * vault cannot be opened; in that case it returns before a database key exists and
     * account_setup is not set. Otherwise the key is taken from plain preferences if present, else
     * from the vault, else newly generated, and then the credentials and key go to the vault while
     * the key and account_setup go to plain preferences.
     */
    public void saveAccountDetails(String emailAddress, String deviceUuid, String longLivedSecret) {
        mAccountDeviceUuid = deviceUuid;
        mAccountLongLivedSecret = longLivedSecret;
        conf.edit().putString("account_email_address", emailAddress)
                .putString("account_device_uuid", deviceUuid)
                .putString("account_long_lived_secret", longLivedSecret).apply();
        if (!initAutomaticallyKeyedVault()) {
            return;
        }
        SharedPreferences autoKeyedPrefs = SharedPreferenceVaultRegistry.getInstance()
                .getVault(AUTOMATICALLY_KEYED_KEY_INDEX);
        mDBCryptoKey = autoKeyedPrefs.getString("db_crypto_key", null);
        // The plain-preferences value wins over the vault value read just above; the vault value
        // serves only as the default.
        mDBCryptoKey = conf().getString("db_crypto_key", mDBCryptoKey);
        if (mDBCryptoKey == null) {
            mDBCryptoKey = createRRuid();
        }
        SharedPreferences.Editor editor = autoKeyedPrefs.edit();
        if (mAccountLongLivedSecret != null) {
            editor.putString("account_long_lived_secret", mAccountLongLivedSecret);
        }
        if (mAccountDeviceUuid != null) {
            editor.putString("account_device_uuid", mAccountDeviceUuid);
        }
        if (mDBCryptoKey != null) {
            editor.putString("db_crypto_key", mDBCryptoKey);
        }
        editor.apply();
        conf().edit().putString("db_crypto_key", mDBCryptoKey).putBoolean("account_setup", true).apply();
    }

    /**
     * Starts the re-auth activity in a new task, since an Application context has no task of its
     * own; repeated calls are ignored until setReauthingComplete.
     */
    public void needsReauth() {
        if (isReauthing) {
            return;
        }
        isReauthing = true;
        Intent intent = new Intent(this, AccountReauth.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    public void setReauthingComplete() {
        isReauthing = false;
    }

    /**
     * Reloads when the cached id is missing or under 20 characters, and can still return null if
     * every source is empty.
     */
    public String accountDeviceUuid() {
        if (mAccountDeviceUuid == null || mAccountDeviceUuid.length() < 20) {
            loadAccount();
        }
        return mAccountDeviceUuid;
    }

    public String accountLongLivedSecret() {
        if (mAccountLongLivedSecret == null || mAccountLongLivedSecret.length() < 20) {
            loadAccount();
        }
        return mAccountLongLivedSecret;
    }

    /**
     * Wraps the stored key in fixed prefix and suffix strings; if loading still finds no key,
     * string concatenation puts the text null between them.
     */
    public String dbCryptoKey() {
        if (mDBCryptoKey == null) {
            loadAccount();
        }
        return "ADF" + mDBCryptoKey + "ADFEB";
    }

    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PROPERTY_REG_ID = "registration_id";
    static final String TAG = "GCMStuff";

    private GoogleCloudMessaging gcm;
    private String gcmRegistrationId;

    /**
     * Returns an empty string when no id is stored or it was stored under a different versionCode,
     * which makes setupGCM register again after each app update.
     */
    private String gcmGetRegistrationId() {
        String registrationId = conf().getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            LogWrapper.i(TAG, "Registration not found.");
            return "";
        }
        // Integer.MIN_VALUE as the default cannot equal a real versionCode, so a missing stored
        // version also forces re-registration.
        int registeredVersion = conf().getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        if (registeredVersion != getAppVersion()) {
            LogWrapper.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    private void storeRegistrationId(String regId) {
        int appVersion = getAppVersion();
        LogWrapper.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = conf().edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

    /**
     * Sends the current registration id with the device_uuid written in onCreate; the result
     * arrives in gcmSaveHandler.
     */
    private void gcmSendRegistrationIdToBackend() {
        ObjectNode O = new ObjectMapper().createObjectNode();
        O.put("device_token", gcmRegistrationId);
        O.put("device_uuid", conf.getString("device_uuid", ""));
        new SAHTTPRequest<EmptyResponse>("register_device_token", O, gcmSaveHandler, 0, EmptyResponse.class, this);
    }

    /**
     * Registration blocks on network I/O, so it runs on an AsyncTask background thread; on success
     * the token is sent to the backend and then stored with the current app version. On
     * IOException nothing is stored, so the next setupGCM call tries again; the message built here
     * is returned, but onPostExecute ignores it.
     */
    private void gcmRegisterInBackground() {
        new AsyncTask<Void, Void, String>() {
            @SuppressWarnings("deprecation")
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(Application.this);
                    }
                    gcmRegistrationId = gcm.register(SENDER_ID);
                    msg = "Device registered, registration ID=" + gcmRegistrationId;

                    gcmSendRegistrationIdToBackend();

                    // Save the regid - no need to register again.
                    storeRegistrationId(gcmRegistrationId);
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
            }
        }.execute(null, null, null);
    }

    /**
     * versionCode of the installed package; a failed lookup of the app's own package becomes an
     * unchecked exception.
     */
    private int getAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Example: week 2, day 3 reads exercise_completed_week2_day3; unset keys count as not
     * completed.
     */
    public boolean hasCompletedModule(int week, int day) {
        SharedPreferences conf = conf();
        return conf.getBoolean(String.format(Locale.US, "exercise_completed_week%d_day%d", week, day), false);
    }

    public void setModuleCompleted(int week, int day) {
        SharedPreferences.Editor editor = conf().edit();
        editor.putBoolean(String.format(Locale.US, "exercise_completed_week%d_day%d", week, day), true);
        editor.apply();
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        return resultCode == ConnectionResult.SUCCESS;
    }

    /**
     * Starts a supporter sync with the server URL, wrapped key and database, then a patient sync,
     * both without a delegate; the sync helpers are created in onCreate, so this cannot run
     * earlier.
     */
    public void syncWithServerBackground() {
        syncSupporterWithServer.beginSync(serverBaseUrl(), dbCryptoKey(), db(), null);
        syncPatientWithServer.syncPatient(null);
    }

    /**
     * Deletes all local log data before a supporter sync, so the server copy replaces it.
     */
    public void resyncModelWithDelegate(SyncDelegate delegate) {
        BaseModel.deleteAllLogData(db());
        syncSupporterWithServer(delegate);
    }

    public void syncSupporterWithServer(SyncDelegate delegate) {
        syncSupporterWithServer.beginSync(serverBaseUrl(), dbCryptoKey(), db(), delegate);
    }

    private SyncSupporterWithServer syncSupporterWithServer;
    private SyncPatientWithServer syncPatientWithServer;

    public void syncPatientWithServer(SyncDelegate delegate) {
        syncPatientWithServer.syncPatient(delegate);
    }

    public void registerSyncListener(SyncSupporterWithServer.SyncListener listener) {
        syncSupporterWithServer.registerListener(listener);
    }

    public void unregisterSyncListener(SyncSupporterWithServer.SyncListener listener) {
        syncSupporterWithServer.unregisterListener(listener);
    }

    /**
     * Builds a new ServerSetting on each call; the result follows useEuropeHosting, so a residency
     * change affects later requests.
     */
    public String serverBaseUrl() {
        return new ServerSetting(this).serverBaseUrl(useEuropeHosting());
    }

    public boolean useEpcot7() {
        return conf().getBoolean("use_epcot_7", false);
    }

    /**
     * 7 when use_epcot_7 is set, else 28.
     */
    public int daysBetweenEPCOTs() {
        if (useEpcot7()) {
            return 7;
        }
        return 28;
    }

    /**
     * Writes only when the stored value differs, avoiding a needless preference write.
     */
    public void setUseEpcot7(boolean value) {
        if (conf().getBoolean("use_epcot_7", false) != value) {
            SharedPreferences.Editor editor = conf().edit();
            editor.putBoolean("use_epcot_7", value);
            editor.apply();
        }
    }

    /**
     * Uses the last_pause time saved by startActivityTransitionTimer; with no pause recorded yet
     * it resets alarms and skips the rater. Otherwise an absence over 2 minutes (120,000 ms)
     * counts as a launch for AppRater, and one over 5 minutes (300,000 ms) also resets alarms.
     * Example: 4 minutes away counts a launch only; 6 minutes does both.
     */
    public void incrementAppRater(Context context) {
        long lastTime = conf.getLong("last_pause", 0);
        if (lastTime == 0) {
            resetAlarms();
            return;
        }
        long msSinceLastPause = new Date().getTime() - lastTime;
        if (msSinceLastPause > 1000 * 60 * 2) {
            AppRater.appLaunched(context);
        }
        if (msSinceLastPause > 1000 * 60 * 5) {
            resetAlarms();
        }
    }

    public void resetAlarms() {
        AlarmResetter.resetAlarms(this, conf);
    }

    public DB db() {
        return mDB;
    }

    /**
     * Removes the first notification matching both type and physician name, then broadcasts;
     * entries with a null type or name are skipped, and no match sends nothing.
     */
    public void notificationAckByPhysicianName(final String type, String physicianName) {
        for (int i = 0; i < clinicianNotifications.size(); i++) {
            Notification n = clinicianNotifications.get(i);
            if (n.type != null && n.physicianName != null) {
                if (n.type.equals(type) && n.physicianName.equals(physicianName)) {
                    clinicianNotifications.remove(i);
                    broadcastClinicianNotificationsChanged();
                    break;
                }
            }
        }
    }

    /**
     * Removes every notification of the type through the iterator, which avoids index shifting,
     * and sends no broadcast, unlike notificationAckedType.
     */
    public void notificationAckedByType(String notificationType) {
        Iterator<Notification> itr = clinicianNotifications.iterator();
        while (itr.hasNext()) {
            Notification n = itr.next();
            String t = n.type;
            if (t != null && t.equals(notificationType)) {
                itr.remove();
            }
        }
    }

    /**
     * Matches on type and physician id with equals, so Integer ids compare by value; entries with
     * null ids are skipped and only the first match is removed.
     */
    public void notificationAckedPhysicianId(final String type, final Integer physicianId) {
        for (int i = 0; i < clinicianNotifications.size(); i++) {
            Notification n = clinicianNotifications.get(i);
            if (n.type != null && n.physicianId != null) {
                if (n.type.equals(type) && n.physicianId.equals(physicianId)) {
                    clinicianNotifications.remove(i);
                    broadcastClinicianNotificationsChanged();
                    break;
                }
            }
        }
    }

    public void notificationAckedRef(final String type, final Integer ref) {
        for (int i = 0; i < clinicianNotifications.size(); i++) {
            Notification n = clinicianNotifications.get(i);
            if (n.type != null && n.ref != null) {
                if (n.type.equals(type) && n.ref.equals(ref)) {
                    clinicianNotifications.remove(i);
                    broadcastClinicianNotificationsChanged();
                    break;
                }
            }
        }
    }

    /**
     * Removes every notification of the type and broadcasts once if any were removed. Example: [A,
     * B, A] with A: index 0 is removed, i goes to -1 then 0 and sees B, index 1 is A and is
     * removed, leaving [B] with one broadcast.
     */
    public void notificationAckedType(String notificationType) {
        boolean found = false;
        for (int i = 0; i < clinicianNotifications.size(); i++) {
            Notification n = clinicianNotifications.get(i);
            final String type = n.type;
            if (type != null) {
                if (type.equals(notificationType)) {
                    clinicianNotifications.remove(i);
                    // stay on this index, the next element has shifted into it
                    i--;
                    found = true;
                }
            }
        }
        if (found) {
            broadcastClinicianNotificationsChanged();
        }
    }

    /**
     * Removal uses Notification.equals; the broadcast is sent even when nothing was removed.
     */
    public void notificationAckedByNotification(Notification n) {
        clinicianNotifications.remove(n);
        broadcastClinicianNotificationsChanged();
    }

    /**
     * Empties the list and broadcasts so screens clear; the next poll refills it.
     */
    public void forceRefreshClinicianNotifications() {
        if (clinicianNotifications != null) {
            clinicianNotifications.clear();
            broadcastClinicianNotificationsChanged();
        }
    }

    public ArrayList<Notification> getClinicianNotifications() {
        if (clinicianNotifications == null) {
            clinicianNotifications = new ArrayList<Notification>();
        }
        return clinicianNotifications;
    }

    /**
     * Builds a local foot-care setup prompt only when it has not been acknowledged, a type 1 or 2
     * diabetes condition is selected, something has been logged, and the first log is at least
     * three days (259,200,000 ms) old. Any failed check returns null.
     */
    private Notification getSetupFootCareNotificationIfNeeded() {
        if (conf().getBoolean("has_acked_diabetes_foot_care_setup_notification", false)) {
            return null;
        }
        if (!getConditionsHelper().hasDiabetesType1Or2()) {
            return null;
        }
        Date firstDateLogged = BaseModel.firstDateLogged(db());
        if (firstDateLogged == null) {
            return null;
        }
        if ((new Date().getTime() - firstDateLogged.getTime()) < TimeUnit.DAYS.toMillis(3)) {
            return null;
        }
        Notification n = new Notification();
        n.type = "diabetes_footcare_prompt_setup";
        return n;
    }

    /**
     * Builds a local review prompt when the last review of shared logs is more than 48 hours old,
     * carrying the seconds since that review.
     */
    private Notification getReviewSharedLogsNotificationIfNeeded() {
        if (!getSupporterHelper().lastReviewMoreThan48Hours()) {
            return null;
        }
        Notification n = new Notification();
        n.type = "review_shared_logs";
        n.message = getString(R.string.review_logs_shared_with_supporters);
        n.secondsAgo = getSupporterHelper().lastReviewSecondsAgo();
        return n;
    }

    private NotificationsResponse mNotificationsResponse;

    public NotificationsResponse getNotificationsResponse() {
        return mNotificationsResponse;
    }

    private CheckinData mCheckinData;

    /** The check-in fields of the last notifications response, which IS_TIME_FOR_RP_CHECKIN announces. */
    public CheckinData getCheckinData() {
        return mCheckinData;
    }

    /**
     * Applies one notifications response, called only on success. In order it handles account
     * status, the resync flag, home counts, profile refresh with acknowledgement, the motivation
     * cache, clearing the unsaved log-config flag, the residential flag and hygiene data, then
     * stores the response and its check-in data. The notification list is rebuilt with at most
     * four entries and swapped in, with a broadcast, only when it differs from the current list.
     * The check-in and poll-complete broadcasts go out every time.
     */
    private void setNotificationData(NotificationsResponse nr) {
        if (nr.accountStatus != null) {
            setAccountStatus(nr.accountStatus);
        }
        // Boolean.TRUE.equals treats a null field as false.
        if (Boolean.TRUE.equals(nr.needsFullResync)) {
            conf().edit().putBoolean("needs_full_resync", true).apply();
        }

        // Each home badge is the sum of upcoming and reviewable counts; for example 2 upcoming
        // plus 3 reviewable stores 5.
        conf.edit().putInt("home_enjoyable_activities_count", nr.enjoyableActivitiesUpcomingCount + nr.enjoyableActivitiesReviewableCount).apply();
        conf.edit().putInt("home_event_preparation_count", nr.eventPreparationUpcomingCount + nr.eventPreparationReviewableCount).apply();

        if (nr.refreshProfile != null) {
            refreshProfile(nr.refreshProfile);
            // Acknowledges the refresh to the server; the reply is discarded through
            // devNullDelegate.
            new SAHTTPRequest<EmptyResponse>("ack_refresh_profile", null, devNullDelegate, 0, EmptyResponse.class, this);
        }

        // With no cached time the first value is saved. Once a time is cached, the new time string
        // must sort after it; an equal string, or a stored empty string, leaves the cache
        // unchanged. Strings compare by character order, so this matches time order only when both
        // use the same fixed-width format.
        if (nr.latestMotivationValue != null && nr.latestMotivationLocalTime != null) {
            boolean saveMotivation = true;
            if (conf().contains("cache_of_motivation_local_time")) {
                String newMotivationLocalTime = nr.latestMotivationLocalTime;
                String currentMotivationLocalTime = conf().getString("cache_of_motivation_local_time", "");
                saveMotivation = false;
                if (!currentMotivationLocalTime.isEmpty()) {
                    if (newMotivationLocalTime.compareTo(currentMotivationLocalTime) > 0) {
                        saveMotivation = true;
                    }
                }
            }
            if (saveMotivation) {
                SharedPreferences.Editor editor = conf().edit();
                editor.putInt("cache_of_motivation_1_10", nr.latestMotivationValue);
                editor.putString("cache_of_motivation_local_time", nr.latestMotivationLocalTime);
                editor.apply();
            }
        }
        // The pending log configuration went out with this request, so doCheckNotification stops
        // including it from now on.
        if (conf.getBoolean("has_unsaved_log_config_changes", false)) {
            SharedPreferences.Editor editor = conf.edit();
            editor.putBoolean("has_unsaved_log_config_changes", false);
            editor.apply();
        }
        if (nr.configureForERCResidential != null) {
            SharedPreferences.Editor editor = conf().edit();
            editor.putBoolean("configure_for_erc_residential", nr.configureForERCResidential);
            editor.apply();
        }
        if (nr.dailyHygieneData != null) {
            setDailyHygieneData(nr.dailyHygieneData);
        }
        this.mNotificationsResponse = nr;
        // Derived from the full response and read by check-in screens after
        // IS_TIME_FOR_RP_CHECKIN.
        this.mCheckinData = new CheckinData(nr);

        ArrayList<Notification> notes = new ArrayList<Notification>();

        // The local foot-care prompt goes first and so takes one of the four slots; it is
        // considered only when the server reports foot care as explicitly not configured, and a
        // null field skips it.
        if (FlavorHelper.isNourishly() && Boolean.FALSE.equals(nr.isDiabetesFootCareConfigured)) {
            Notification footCare = getSetupFootCareNotificationIfNeeded();
            if (footCare != null) {
                notes.add(footCare);
            }
        }

        boolean needsSync = false;

        if (nr.notifications != null && nr.notifications.size() > 0) {
            for (Notification n : nr.notifications) {
                // Records a one-time analytics view for this advert type; the preference flag
                // keeps it from being sent again.
                if (n.isSchoenKlinikPostDischargeAdvert() && !conf().getBoolean("recorded_schoen_post_discharge_notification", false)) {
                    conf().edit().putBoolean("recorded_schoen_post_discharge_notification", true).apply();
                    RRAnalytics.event("SchoenKlinikPostDischarge", "Viewed", "Notification", RRAnalytics.valueStr1("notification"), "Iehobo3t");
                }
                // Log-config notifications are shown only when the handler says so, after it
                // applies the changes; one without config data is skipped entirely.
                if (n.isLogSectionConfigChanged()) {
                    if (n.logConfig == null) {
                        continue;
                    }
                    LogSectionConfigChangedHandler handler = new LogSectionConfigChangedHandler(n, conf());
                    handler.calculateChangesSinceAck();
                    handler.handleChanges(this);
                    if (handler.shouldAddToLocalNotifications()) {
                        notes.add(n);
                    }
                } else {
                    if (n.isComment() || n.isTeamChatMessage()) {
                        if (n.commentId != null) {
                            // A comment or chat message newer than the latest locally stored
                            // comment id means the local copy is behind, so a sync is needed.
                            if (Comment.latestCommentId(db()) < n.commentId) {
                                needsSync = true;
                            }
                        }
                    }
                    notes.add(n);
                }
                // Caps the list at four entries, the foot-care prompt included.
                if (notes.size() == 4) {
                    break;
                }
            }
        }
        // The background sync runs only when the list also changed, posted one second later on a
        // new Handler bound to the current thread's looper.
        if (differs(notes, clinicianNotifications)) {
            clinicianNotifications = notes;
            Application.this.broadcastClinicianNotificationsChanged();
            if (needsSync) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncWithServerBackground();
                    }
                }, 1000);
            }
        }
        Application.this.broadcastIsTimeForRPCheckin();
        Application.this.broadcastNotificationPollComplete();
    }

    /**
     * Copies only the non-null profile fields into preferences in one batch. Gender codes f, m and
     * nb, in any case, map to tag strings; any other code leaves the stored tag as it was.
     */
    private void refreshProfile(RefreshProfile rp) {
        SharedPreferences.Editor editor = conf.edit();
        if (rp.name != null) {
            editor.putString("patient_name", rp.name);
        }
        if (rp.age != null) {
            editor.putString("patient_age", rp.age);
        }
        if (rp.avatarId != null) {
            editor.putInt("patient_avatar_id", rp.avatarId);
        }
        if (rp.gender != null) {
            String genderTag = null;
            if (rp.gender.toLowerCase().equals("f")) {
                genderTag = "aboutPatientGenderOpts_female";
            } else if (rp.gender.toLowerCase().equals("m")) {
                genderTag = "aboutPatientGenderOpts_male";
            } else if (rp.gender.toLowerCase().equals("nb")) {
                genderTag = "aboutPatientGenderOpts_nonBinary";
            }
            if (genderTag != null) {
                editor.putString("patient_gender_tag", genderTag);
            }
        }
        editor.apply();
    }

    /**
     * Writes the default only when the key has never been set, so user choices survive later
     * launches.
     */
    private void setConfBoolIfNotSet(String key, boolean value) {
        if (!conf.contains(key)) {
            conf.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Returns false when either list is null, so a null list never triggers a replacement;
     * otherwise uses ArrayList.equals, which checks size and each element's equals in order.
     * Example: [A, B] against [B, A] differs.
     */
    boolean differs(ArrayList<Notification> one, ArrayList<Notification> two) {
        if (one == null || two == null) {
            return false;
        }
        return !one.equals(two);
    }

    /**
     * The dialog cannot be dismissed without a choice; either button saves the choice and clears
     * the pending flag through setUseEuropeHosting. The context has to be able to show a window,
     * such as an activity.
     */
    public void askIsEuropeResident(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(R.string.set_residency_status);
        builder.setMessage(R.string.residency_status_message);
        builder.setPositiveButton(R.string.europe_resident, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Application.this.setUseEuropeHosting(true);
            }
        });
        builder.setNeutralButton(R.string.non_europe_resident, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Application.this.setUseEuropeHosting(false);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * First-run defaults for the full and quick log forms, written once while defaultVersion1Set
     * is absent or false. The flavour configurator runs on the same editor before apply, so its
     * values override these, and the marker flag is saved in the same batch.
     */
    private void setDefaultsVersion1() {
        (new ReminderTimes(this)).setDefaults();

        SharedPreferences.Editor editor = conf.edit();

        editor.putBoolean("full_form_enable_infoSection", true);
        editor.putBoolean("full_form_enable_feelingSection", true);
        editor.putBoolean("full_form_enable_whichMealSection", true);
        editor.putBoolean("full_form_enable_whoWithSection", true);
        editor.putBoolean("full_form_enable_whereSection", true);
        editor.putBoolean("full_form_enable_foodAndDrinkSection", true);
        editor.putBoolean("full_form_enable_mealSizeSection", true);
        editor.putBoolean("full_form_enable_mealHowLongAgoSection", true);
        editor.putBoolean("full_form_enable_mealSkipSection", true);
        editor.putBoolean("full_form_enable_bingedSection", true);
        editor.putBoolean("full_form_enable_purgedSection", false);
        editor.putBoolean("full_form_enable_restrictSection", true);
        editor.putBoolean("full_form_enable_urgeToRestrictSection", true);
        editor.putBoolean("full_form_enable_thoughtsSection", true);
        editor.putBoolean("full_form_enable_heightAndWeightSection", false);
        editor.putBoolean("full_form_enable_rewardsSection", false);
        editor.putBoolean("full_form_enable_guiltSection", false);
        editor.putBoolean("full_form_enable_joySection", false);
        editor.putBoolean("full_form_enable_disgustSection", false);
        editor.putBoolean("full_form_enable_shameSection", false);
        editor.putBoolean("full_form_enable_hopefulSection", false);
        editor.putBoolean("full_form_enable_boredSection", false);
        editor.putBoolean("full_form_enable_anxiousSection", true);
        editor.putBoolean("full_form_enable_sadSection", true);
        editor.putBoolean("full_form_enable_tiredSection", true);
        editor.putBoolean("full_form_enable_happySection", true);
        editor.putBoolean("full_form_enable_laxativesSection", false);
        editor.putBoolean("full_form_enable_exerciseSection", false);
        editor.putBoolean("full_form_enable_selfHarmSection", false);
        editor.putBoolean("full_form_enable_alcoholSection", false);
        editor.putBoolean("full_form_enable_urgeToBingeSection", true);
        editor.putBoolean("full_form_enable_urgeToPurgeSection", false);
        editor.putBoolean("full_form_enable_hungrySection", false);
        editor.putBoolean("full_form_enable_aboutPatientAgeAndGenderSection", true);
        editor.putBoolean("full_form_enable_aboutPatientCondHowLongSection", true);
        editor.putBoolean("full_form_enable_aboutPatientFreqPhysVisitsSection", true);

        editor.putBoolean("quick_form_enable", true);
        editor.putBoolean("quick_form_enable_infoSection", false);
        editor.putBoolean("quick_form_enable_feelingSection", true);
        editor.putBoolean("quick_form_enable_whichMealSection", false);
        editor.putBoolean("quick_form_enable_whoWithSection", false);
        editor.putBoolean("quick_form_enable_whereSection", false);
        editor.putBoolean("quick_form_enable_foodAndDrinkSection", true);
        editor.putBoolean("quick_form_enable_mealSizeSection", true);
        editor.putBoolean("quick_form_enable_bingedSection", true);
        editor.putBoolean("quick_form_enable_purgedSection", true);
        editor.putBoolean("quick_form_enable_restrictSection", false);
        editor.putBoolean("quick_form_enable_thoughtsSection", true);
        editor.putBoolean("quick_form_enable_heightAndWeightSection", false);
        editor.putBoolean("quick_form_enable_rewardsSection", false);
        editor.putBoolean("quick_form_enable_guiltSection", false);
        editor.putBoolean("quick_form_enable_joySection", true);
        editor.putBoolean("quick_form_enable_disgustSection", false);
        editor.putBoolean("quick_form_enable_anxiousSection", false);
        editor.putBoolean("quick_form_enable_sadSection", true);
        editor.putBoolean("quick_form_enable_shameSection", false);
        editor.putBoolean("quick_form_enable_hopefulSection", false);
        editor.putBoolean("quick_form_enable_boredSection", false);
        editor.putBoolean("quick_form_enable_tiredSection", false);
        editor.putBoolean("quick_form_enable_laxativesSection", false);
        editor.putBoolean("quick_form_enable_exerciseSection", false);
        editor.putBoolean("quick_form_enable_selfHarmSection", false);
        editor.putBoolean("quick_form_enable_alcoholSection", false);
        editor.putBoolean("quick_form_enable_urgeToBingeSection", false);
        editor.putBoolean("quick_form_enable_urgeToPurgeSection", false);
        editor.putBoolean("quick_form_enable_hungrySection", false);
        editor.putBoolean("quick_form_enable_aboutPatientAgeAndGenderSection", false);
        editor.putBoolean("quick_form_enable_aboutPatientCondHowLongSection", false);
        editor.putBoolean("quick_form_enable_aboutPatientFreqPhysVisitsSection", false);

        editor.putBoolean("defaultVersion1Set", true);

        LogQuestionsConfigurator configurator = FlavorConfig.getInstance().getLogQuestionConfigurator();
        if (configurator != null) {
            configurator.overrideDefaults(editor);
        }

        editor.apply();
    }

    /**
     * Called on every launch; it opens an editor and applies it with no changes.
     */
    private void setDefaultsVersion2() {
        SharedPreferences.Editor editor = conf.edit();
        editor.apply();
    }

    public ArrayList<LinkedPhysician> getCurrentMessages() {
        return currentMessages;
    }

    public void setCurrentMessages(ArrayList<LinkedPhysician> currentMessages) {
        this.currentMessages = currentMessages;
    }

    private ArrayList<LinkedPhysician> currentMessages;

    /**
     * Updates the cache, and writes to preferences only when the stored value differs.
     */
    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
        if (conf().getInt("account_status", -1) != accountStatus) {
            conf().edit().putInt("account_status", accountStatus).apply();
        }
    }

    /**
     * Static so code holding any Context can open the same private preferences file that onCreate
     * uses.
     */
    public static SharedPreferences getConf(Context context) {
        return context.getSharedPreferences("com.teldatia.preferences", Context.MODE_PRIVATE);
    }

    /**
     * Without Play services nothing happens. With no valid stored id it registers in the
     * background; with a stored id it resends to the backend only if this versionCode has not yet
     * been confirmed by gcmSaveHandler.
     */
    public void setupGCM() {
        if (!checkPlayServices()) {
            return;
        }
        gcmRegistrationId = gcmGetRegistrationId();
        if (gcmRegistrationId.isEmpty()) {
            gcmRegisterInBackground();
        } else {
            if (!conf.contains(String.format(Locale.US, "gcm_saved_%d", getAppVersion()))) {
                gcmSendRegistrationIdToBackend();
            }
        }
    }

    /**
     * Exactly four characters count as a passcode; the empty default means no lock.
     */
    public boolean hasPasscodeLock() {
        String passcode = lockPasscode();
        return passcode.length() == 4;
    }

    public String lockPasscode() {
        return conf.getString("lockscreen_passcode", "");
    }

    /**
     * Uses commit, which writes synchronously, so the change is on disk when the call returns.
     */
    public void clearDisableLockScreenSetting() {
        SharedPreferences.Editor editor = conf().edit();
        editor.remove("disable_lock_screen_until");
        editor.commit();
    }

    /**
     * commit writes synchronously. Example: a call at 1,000,000 ms stores 1,240,000 ms.
     */
    public void disableLockScreen() {
        SharedPreferences.Editor editor = conf().edit();
        editor.putLong("disable_lock_screen_until", System.currentTimeMillis() + LOCKSCREEN_DISABLE_TIME_MS);
        editor.commit();
    }

    public void setLockPasscode(String p) {
        SharedPreferences.Editor editor = conf.edit();
        editor.putString("lockscreen_passcode", p);
        editor.apply();
    }

    /**
     * Loaded in onCreate from use_europe_hosting_v2 or by locale detection; false until one of
     * those sets it.
     */
    private boolean useEuropeHosting = false;

    /**
     * Picks the SIM country when it is exactly two letters, uppercased, otherwise the default
     * locale's country. Membership in the list is compared with whether the time-zone id starts
     * with Europe/. When the two agree the result is saved; when they disagree only
     * pending_use_europe_hosting is set, useEuropeHosting keeps its false default and
     * use_europe_hosting_v2 stays absent, so onCreate repeats this on the next launch. Example:
     * SIM de with zone Europe/Berlin saves true; locale DE with zone America/New_York marks
     * pending.
     */
    private void setUseEuropeHostingFromLocale() {
        String europeCountryCodes[] = {"AL", "AD", "AT", "BY", "BE", "BA", "BG", "HR", "CY", "CZ", "DK", "EE", "FO", "FI", "FR", "DE", "GI", "GR", "HU", "IS", "IE", "IM", "IT", "RS", "LV", "LI", "LT", "LU", "MK", "MT", "MD", "MC", "ME", "NL", "NO", "PL", "PT", "RO", "RU", "SM", "RS", "SK", "SI", "ES", "SE", "CH", "UA", "GB", "VA", "RS", "GG", "JE", "150", "151", "154", "039", "155"};

        String simCountryCode = null;
        try {
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                simCountryCode = manager.getSimCountryIso();
                if (simCountryCode != null) {
                    // Any SIM value that is not exactly two ASCII letters is discarded, falling
                    // back to the locale.
                    if (Pattern.matches("^[a-zA-Z][a-zA-Z]$", simCountryCode)) {
                        simCountryCode = simCountryCode.toUpperCase();
                    } else {
                        simCountryCode = null;
                    }
                }
            }
        } catch (Exception intentioanlyEmpty) {
        }

        String locationCode = simCountryCode != null ? simCountryCode : Locale.getDefault().getCountry();

        boolean shouldUseEuropeServers = Arrays.asList(europeCountryCodes).contains(locationCode);
        if (new GregorianCalendar().getTimeZone().getID().startsWith("Europe/") != shouldUseEuropeServers) {
            conf().edit().putBoolean("pending_use_europe_hosting", true).apply();
        } else {
            setUseEuropeHosting(shouldUseEuropeServers);
        }
    }

    /**
     * Sets the in-memory flag, saves it, and removes the pending flag, so the choice counts as
     * settled.
     */
    public void setUseEuropeHosting(boolean useEurope) {
        useEuropeHosting = useEurope;
        conf.edit().putBoolean("use_europe_hosting_v2", useEuropeHosting).apply();
        conf.edit().remove("pending_use_europe_hosting").apply();
    }

    public boolean useEuropeHosting() {
        return useEuropeHosting;
    }

    /**
     * True only for the bariatric variant under FlavorHelper.isNourishly() when a bariatric
     * condition is selected.
     */
    public boolean showBariatric() {
        if (FlavorHelper.isNourishly() && FlavorHelper.isNourishlyVariantBariatric()) {
            return getConditionsHelper().hasBariatricCondition();
        }
        return false;
    }

    /**
     * Shown under FlavorHelper.isNourishly() when the build is not the fodmap variant and a FODMAP
     * condition is selected.
     */
    public boolean showFodmap() {
        if (FlavorHelper.isNourishly() && !FlavorHelper.isNourishlyVariantFodmap()) {
            return getConditionsHelper().hasFODMapCondition();
        }
        return false;
    }

    /**
     * Offered only under FlavorHelper.isNourishly(), never in the diabetes variant, and not when
     * an eating disorder is selected; doCheckNotification uses this for the group-invite flag.
     */
    public boolean allowCommunityGroups() {
        if (!FlavorHelper.isNourishly()) {
            return false;
        }
        if (FlavorHelper.isNourishlyVariantDiabetes()) {
            return false;
        }
        return !getConditionsHelper().hasEatingDisorder();
    }

    /**
     * Schedules job id 0 for NetworkConnectedJobService, to run once any network is available;
     * scheduling again with the same id replaces the earlier job rather than adding another.
     */
    private void scheduleNetworkConnectedJob() {
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ComponentName serviceComponent = new ComponentName(this, NetworkConnectedJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceComponent);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(false);
        jobScheduler.schedule(builder.build());
    }

    public void listenForNetworkConnect() {
        scheduleNetworkConnectedJob();
    }

    /**
     * Listens while there are unsaved items or there is no connection.
     */
    public void updateNetworkListenState() {
        boolean shouldListen = BaseModel.haveUnsavedItems(this) || !isNetworkAvailable();
        if (shouldListen) {
            scheduleNetworkConnectedJob();
        }
    }

    public boolean isPairUpEnabled() {
        return conf.getBoolean("pair_up_enabled", false);
    }

    public void setPairUpEnabled(boolean enabled) {
        SharedPreferences.Editor editor = conf.edit();
        editor.putBoolean("pair_up_enabled", enabled);
        editor.apply();
    }

    public boolean isPhotosOfFoodDisabled() {
        return conf().getBoolean("disable_photos_of_food", false);
    }

    public void setPhotosOfFoodDisabled(boolean disabled) {
        SharedPreferences.Editor editor = conf().edit();
        editor.putBoolean("disable_photos_of_food", disabled);
        editor.apply();
    }

    /**
     * Returns a new array on each call, so callers may change it; its order sets the order of keys
     * written by logSectionConfigFlags.
     */
    public static String[] logSectionKeys() {
        return new String[]{
                "binged",
                "urgeToBinge",
                "restrict",
                "urgeToRestrict",
                "purged",
                "urgeToPurge",
                "exercise",
                "laxatives",
                "dietPills",
                "chewAndSpit",
                "swallowAndRegurgitate",
                "bodyAvoid",
                "bodyCheck",
                "countCalories",
                "weightYourself",
                "eatInSecret",
                "foodHiding",
                "whichMeal",
                "where",
                "mealSize",
                "mealHowLongAgo",
                "mealSkip",
                "thoughts",
                "whoWith",
                "mindfulnessOfMeal",
                "enjoyMeal",
                "hungry",
                "drink",
                "alcohol",
                "copingTacticUsed",
                "copingTacticPlan",
                "intrusiveThoughts",
                "digestiveProblems",
                "dizzyHeadache",
                "physicalPain",
                "feeling",
                "energetic",
                "happy",
                "tired",
                "anxious",
                "sad",
                "lonely",
                "proud",
                "hopeful",
                "frustrated",
                "guilt",
                "shame",
                "disgust",
                "numb",
                "bored",
                "stressed",
                "irritable",
                "angry",
                "depressed",
                "motivated",
                "excited",
                "grateful",
                "joy",
                "loved",
                "impulsive",
                "satisfied",
                "fearful",
                "disgustReason",
                "joyReason",
                "sadReason",
                "hopefulReason",
                "guiltReason",
                "anxiousReason",
                "shameReason",
                "boredReason",
                "tiredReason",
                "angryReason",
                "irritableReason",
                "physicalPainReason",
                "lovedReason",
                "impulsiveReason",
                "satisfiedReason",
                "fearfulReason",
                "lonelyReason",
                "happyReason",
                "proudReason",
                "frustratedReason",
                "excitedReason",
                "stressedReason",
                "motivatedReason",
                "numbReason",
                "depressedReason",
                "gratefulReason",
                "happyWithFoodChoices"
        };
    }

    /**
     * Runs once per process before any component. PRNGFixes.apply runs before createRRuid is used
     * below, conf is opened before anything reads it, hosting is settled before any server URL is
     * built, and loadAccount runs before the defaults and sync helpers. Each later block writes
     * only when its key is missing, so user values survive relaunches. It ends by starting the
     * notification poll, setting up the image loader, pushing unsaved items when online or
     * scheduling the network job when not, and creating notification channels.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the emoji library
        EmojiCompat.init(new BundledEmojiCompatConfig(this));

        PRNGFixes.apply();

        RRAnalytics.setup(this);
        mHandler = new Handler();

        conf = getConf(this);

        // On first run, or while hosting is still pending, the region is detected; afterwards the
        // saved choice is used.
        if (!conf.contains("use_europe_hosting_v2")) {
            setUseEuropeHostingFromLocale();
        } else {
            useEuropeHosting = conf.getBoolean("use_europe_hosting_v2", false);
        }

        loadAccount();
        // When FlavorHelper.isRecoveryPath() is false the log-form defaults are written once; when
        // it is true, check-in reminder defaults are written once instead, keyed on
        // daily_checkin_reminders_enabled, with the flavour configurator applied on the same
        // editor.
        if (!FlavorHelper.isRecoveryPath()) {
            if (!conf.getBoolean("defaultVersion1Set", false)) {
                setDefaultsVersion1();
            }
        } else if (!conf.contains("daily_checkin_reminders_enabled")) {
            (new RpCheckinReminderTimes(this)).setDefaults();
            SharedPreferences.Editor editor = conf.edit();
            LogQuestionsConfigurator configurator = FlavorConfig.getInstance().getLogQuestionConfigurator();
            if (configurator != null) {
                configurator.overrideDefaults(editor);
            }
            editor.apply();
        }

        // A random UUID-shaped id made once per install and sent with the push token.
        if (conf.getString("device_uuid", null) == null) {
            SharedPreferences.Editor editor = conf.edit();
            editor.putString("device_uuid", createRRuid());
            editor.apply();
        }

        // Starts true so the first notifications request carries the log configuration.
        if (!conf().contains("has_unsaved_log_config_changes")) {
            SharedPreferences.Editor editor = conf.edit();
            editor.putBoolean("has_unsaved_log_config_changes", true);
            editor.apply();
        }

        setDefaultsVersion2();
        if (FlavorHelper.isRecoveryPath()) {
            mWallpaper = new Wallpaper(this);
            mWallpaper.downloadRecoveryPathWallpapers(this);
        }

        // -2 marks an unset value, which becomes 5.
        if (conf.getInt("notification_sound_id", -2) == -2) {
            SharedPreferences.Editor editor = conf.edit();
            editor.putInt("notification_sound_id", 5);
            editor.apply();
        }

        if (!conf.contains("pair_up_enabled")) {
            setPairUpEnabled(false);
        }

        // These blocks add section flags to installs that already had earlier defaults; each tests
        // the first key it writes, so it runs once.
        if (!conf.contains("full_form_enable_feelingSection")) {
            SharedPreferences.Editor editor = conf.edit();
            editor.putBoolean("full_form_enable_feelingSection", true);
            editor.putBoolean("quick_form_enable_feelingSection", true);
            editor.apply();
        }

        if (!conf.contains("full_form_enable_mindfulnessOfMealSection")) {
            SharedPreferences.Editor editor = conf.edit();
            editor.putBoolean("full_form_enable_mindfulnessOfMealSection", true);
            editor.apply();
        }

        if (!conf.contains("full_form_enable_energeticSection")) {
            SharedPreferences.Editor editor = conf.edit();
            editor.putBoolean("full_form_enable_energeticSection", false);
            editor.putBoolean("quick_form_enable_energeticSection", false);
            editor.apply();
        }

        if (!conf.contains("full_form_enable_copingTacticUsedSection")) {
            SharedPreferences.Editor editor = conf.edit();
            editor.putBoolean("full_form_enable_copingTacticUsedSection", false);
            editor.putBoolean("full_form_enable_copingTacticPlanSection", false);
            editor.apply();
        }

        if (!conf.contains("full_form_enable_happySection")) {
            SharedPreferences.Editor editor = conf.edit();
            editor.putBoolean("full_form_enable_happySection", true);
            editor.putBoolean("full_form_enable_tiredSection", true);
            editor.putBoolean("full_form_enable_joySection", false);
            editor.putBoolean("full_form_enable_restrictSection", true);
            editor.putBoolean("full_form_enable_urgeToRestrictSection", true);
            editor.apply();
        }

        if (!conf.contains("MealPlanReminderTime")) {
            SharedPreferences.Editor editor = conf.edit();
            editor.putString("MealPlanReminderTime", "9:30");
            editor.apply();
        }
        // Seeds the counter for installs that logged before it existed: 5 if a form was ever
        // lodged, else 0.
        if (!conf.contains("lodged_form_count")) {
            SharedPreferences.Editor editor = conf.edit();
            if (conf.contains("has_lodged_a_form")) {
                editor.putInt("lodged_form_count", 5);
            } else {
                editor.putInt("lodged_form_count", 0);
            }
            editor.apply();
        }
        if (FlavorHelper.isRecoveryPath()) {
            setConfBoolIfNotSet("logging_enable_thoughts", true);
            setConfBoolIfNotSet("logging_enable_cravings_and_urges", true);
            setConfBoolIfNotSet("logging_enable_triggered", true);
            setConfBoolIfNotSet("logging_enable_feelingsEmotions", true);
            setConfBoolIfNotSet("logging_enable_refusal", true);
            setConfBoolIfNotSet("logging_enable_used", true);
            setConfBoolIfNotSet("logging_enable_exercise", true);
            setConfBoolIfNotSet("logging_enable_journal", true);
            setConfBoolIfNotSet("logging_enable_daily_schedule_checklist", true);
            setConfBoolIfNotSet("logging_enable_hygiene_checklist", false);
            setConfBoolIfNotSet("logging_enable_anger", true);
            setConfBoolIfNotSet("logging_enable_abstinent_days", true);
            setConfBoolIfNotSet("logging_enable_morning_checkin", true);
            setConfBoolIfNotSet("logging_enable_evening_checkin", true);
            setConfBoolIfNotSet("logging_enable_stool", false);
            setConfBoolIfNotSet("logging_enable_water", false);
            setConfBoolIfNotSet("logging_enable_sleep", false);
            setConfBoolIfNotSet("logging_enable_beacon", true);
        }

        // First poll one second after launch; later runs follow the 30-second chain.
        checkNotificationTimerHandler.postDelayed(checkNotificationsJob, TimeUnit.SECONDS.toMillis(1));

        // Called for its side effect of creating the app's external files directory; the returned
        // path is ignored.
        getExternalFilesDir(null);
        syncSupporterWithServer = new SyncSupporterWithServer(this);
        syncPatientWithServer = new SyncPatientWithServer(this);
        justLaunched = true;

        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.static_loading)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build();
        ImageLoader.getInstance().init(config);
        // Outside FlavorHelper.isNourishly() these two sections are forced on at every launch,
        // overriding any stored value.
        if (!FlavorHelper.isNourishly()) {
            SharedPreferences.Editor editor = conf.edit();
            editor.putBoolean("full_form_enable_mealHowLongAgoSection", true);
            editor.putBoolean("full_form_enable_mealSkipSection", true);
            editor.apply();
        }

        // Online, unsaved data is pushed now, and the listener restarts the save with itself
        // whenever needsRerun is reported; offline, updateNetworkListenState schedules the network
        // job.
        if (isNetworkAvailable()) {
            NetworkConnectedJobService.saveToServer(this, new SaveToServerTask.onTaskCompleteListener() {
                @Override
                public void needsRerun() {
                    NetworkConnectedJobService.saveToServer(Application.this, this);
                }

                @Override
                public void taskCompleted() {

                }
            });
        } else {
            updateNetworkListenState();
        }

        createNotificationChannels();
    }

    private void createNotificationChannels() {
        GcmIntentService.createNotificationChannels(this);
        AlarmReceiver.createNotificationChannels(this);
    }

    /**
     * Static and locale-based: only the US, LR and MM country codes use non-metric units, and an
     * empty country counts as metric.
     */
    public static boolean useMetricUnits() {
        String country = Locale.getDefault().getCountry();
        return !"US".equals(country) && !"LR".equals(country) && !"MM".equals(country);
    }

    /**
     * Measures once and caches the width in pixels; 480 or less counts as tiny. Example: 480 gives
     * true, 481 false.
     */
    public boolean isTinyScreen() {
        if (screenWidth < 0) {
            WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = display.getWidth();
        }
        if (screenWidth <= 480) {
            return true;
        }
        return false;
    }

    /**
     * Puts the delimiter only between items. Example: [a, b, c] with ", " gives "a, b, c"; an
     * empty list gives "".
     */
    private static String join(List<String> lines, String delimiter) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String str : lines) {
            if (first) {
                first = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * Looks the drawable up by name; getIdentifier returns 0 when none exists. Example: week 1,
     * day 2 looks for module_week_1_exercise_2.
     */
    public int moduleImage(final int week, final int day) {
        String volResource = String.format(Locale.US, "drawable/module_week_%d_exercise_%d", week, day);
        int value = getResources().getIdentifier(volResource, null, getPackageName());
        return value;
    }

    /**
     * Makes a black silhouette: pixels with any alpha become black with that same alpha, and fully
     * transparent pixels stay transparent. Example: a pixel with alpha 128 becomes argb(128, 0, 0,
     * 0). When the module image cannot be decoded, a fixed wallpaper drawable is returned
     * unchanged. The per-pixel getPixel and setPixel loop costs time in proportion to width times
     * height.
     */
    public Bitmap moduleImageSilhouette(final int week, final int day) {
        Bitmap original = BitmapFactory.decodeResource(getResources(), moduleImage(week, day));
        if (original == null) {
            return BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("drawable/wallpaper_00_t_2x", null, getPackageName()));
        }
        Bitmap transparent = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas();
        c.setBitmap(transparent);
        c.drawBitmap(original, 0, 0, null);
        for (int i = 0; i < transparent.getHeight(); i++) {
            for (int j = 0; j < transparent.getWidth(); j++) {
                int alpha = Color.alpha(original.getPixel(j, i));
                if (alpha != 0) {
                    int rgb = Color.argb(alpha, 0, 0, 0);
                    transparent.setPixel(j, i, rgb);
                }
            }
        }
        return transparent;
    }

    /**
     * True only while mJustInstalled is set and the account status is 0.
     */
    public boolean justInstalled() {
        return mJustInstalled && accountStatus() == 0;
    }

    public void clearJustInstalled() {
        mJustInstalled = false;
    }

    public boolean justLaunched() {
        return justLaunched;
    }

    public void setNotJustLaunched() {
        justLaunched = false;
    }

    public boolean isERCResidential() {
        return conf().getBoolean("configure_for_erc_residential", false);
    }

    public boolean isEmulator() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Marks that a form was lodged and adds one to the count in one batch; the marker is a string,
     * and loadAccount and onCreate only test whether it exists.
     */
    public void increaseLogCount() {
        int logCount = conf().getInt("lodged_form_count", 0);
        SharedPreferences.Editor edit = conf().edit();
        edit.putString("has_lodged_a_form", "yes");
        edit.putInt("lodged_form_count", logCount + 1);
        edit.apply();
    }

    /**
     * Random UUID in upper case: 36 characters including hyphens.
     */
    public static String createUuid() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    /**
     * Throttles the check to once per 10 seconds: the first call returns true, later calls only
     * when 10 or more whole seconds have passed since the last true result. Example: true at 0 s,
     * false at 5 s, true at 12 s, since the stored time moves only on a true result.
     */
    public boolean shouldCheckShowReview7() {
        if (mShouldCheckShowReview7Date == null) {
            mShouldCheckShowReview7Date = new Date();
            return true;
        } else {
            long secondsSinceChecking = (new Date().getTime() - mShouldCheckShowReview7Date.getTime()) / 1000;
            if (secondsSinceChecking < 10) {
                return false;
            }
            mShouldCheckShowReview7Date = new Date();
            return true;
        }
    }

    public boolean excludedFromReview7() {
        return true;
    }

    public static boolean isAutoAnnotatePhotosEnabled() {
        String lang = Locale.getDefault().getLanguage();
        return lang.equals("en");
    }

    /**
     * True after more than 10 failed decrypts (11 or more) unless doing_signin_and_resync is set,
     * so it stops asking once that process has started.
     */
    public boolean forceSignInAndResync() {
        return (mFailedDecryptCount > 10) && !conf.getBoolean("doing_signin_and_resync", false);
    }

    /**
     * Static form of isNetworkAvailable for callers that hold only a Context.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Creates the AES-256 vault and registers it under index 1 once per process; later calls
     * return true at once. Creation errors are reported to analytics and return false, and since
     * the flag stays false the next caller tries again; loadAccount and saveAccountDetails stop
     * early on false.
     */
    private boolean initAutomaticallyKeyedVault() {
        if (mVaultInitialized) {
            return true;
        }

        try {
            SharedPreferenceVault autoKeyedVault = SharedPreferenceVaultFactory.getAppKeyedCompatAes256Vault(this,
                    AUTOMATICALLY_KEYED_PREF_FILE_NAME,
                    AUTOMATICALLY_KEYED_KEY_FILE_NAME,
                    AUTOMATICALLY_KEYED_KEY_ALIAS,
                    AUTOMATICALLY_KEYED_KEY_INDEX,
                    AUTOMATICALLY_KEYED_PRESHARED_SECRET);
            SharedPreferenceVaultRegistry.getInstance().addVault(AUTOMATICALLY_KEYED_KEY_INDEX,
                    AUTOMATICALLY_KEYED_PREF_FILE_NAME,
                    AUTOMATICALLY_KEYED_KEY_ALIAS,
                    autoKeyedVault);
            mVaultInitialized = true;
            return true;
        } catch (IllegalArgumentException e) {
            RRAnalytics.event("AppDelegate", "Exception", "AddingValutIllegalArgument", "Re8phaib");
            return false;
        } catch (GeneralSecurityException e) {
            RRAnalytics.event("AppDelegate", "Exception", "AddingValutGeneralSecurity", "ahng1uSu");
            return false;
        }
    }

    public static void resetFailedDecryptCount() {
        mFailedDecryptCount = 0;
    }

    public static void incrementFailedDecryptCount() {
        mFailedDecryptCount++;
    }

    /**
     * Based only on the default time-zone id, compared in lower case: any zone under Australia/
     * counts.
     */
    public boolean australianUser() {
        TimeZone tz = TimeZone.getDefault();
        String tzStr = tz.getID().toLowerCase();
        return tzStr.startsWith("australia/");
    }

    /**
     * Formats the first install time as year-month-day in the default locale and zone; any failure
     * returns a fixed fallback string.
     */
    public String getInstallDate() {
        try {
            PackageManager pm = getPackageManager();
            String pkg_name = getPackageName();
            PackageInfo pi = pm.getPackageInfo(pkg_name, 0);
            long firstInstall = pi.firstInstallTime;
            Date appInstallationDate = new Date(firstInstall);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(appInstallationDate);
        } catch (Exception e) {
            return "2010-01-01";
        }
    }

    /**
     * versionName of the installed package, or "-1" if the lookup fails.
     */
    public String version() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
            return "-1";
        }
    }

    /**
     * Stored as the strings on or off.
     */
    public void setUseSecureConnection(boolean value) {
        SharedPreferences.Editor editor = conf.edit();
        editor.putString("secure_connection", value ? "on" : "off");
        editor.apply();
    }

    /**
     * Any stored value other than off, including a missing one, means on.
     */
    public boolean useSecureConnection() {
        return !conf.getString("secure_connection", "on").equals("off");
    }

    /**
     * Builds a 36-character id from random bytes: a byte is kept only if it is an ASCII digit or
     * letter, otherwise another is drawn; negative bytes cast to char land far above z and are
     * rejected. A hyphen follows the 8th, 12th, 16th and 20th kept character, when the length
     * reaches 8, 13, 18 and 23. Result: 32 random characters grouped 8-4-4-4-12, shaped like
     * xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx.
     */
    public String createRRuid() {
        SecureRandom rand = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 36) { // length of the random string.
            byte[] b = new byte[1];
            rand.nextBytes(b);
            char i = (char) b[0];
            if ((i >= '0' && i <= '9') || (i >= 'A' && i <= 'Z') || (i >= 'a' && i <= 'z')) {
                sb.append(i);
            } else {
                continue;
            }
            if (sb.length() == 8 || sb.length() == 13 || sb.length() == 18 || sb.length() == 23) {
                sb.append('-');
                continue;
            }
        }
        return sb.toString();
    }
}
