/*
 * Drives the app's background work against the test server from ServerTest: a poll started from
 * the home screen, push intents handed straight to GcmIntentService, the push token upload,
 * screen-visit events, the wallpaper fallback and a region move picked up by a poll. Tests advance
 * Robolectric's main looper with idleFor so that delayed tasks run. They then use waitFor until
 * work on other threads reaches the server rows or the local database.
 */
package com.teldatia.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.ServerTest;
import com.teldatia.db.Comment;
import com.teldatia.home.Wallpaper;
import com.teldatia.messages.TeamMessages;
import com.teldatia.misc.EntryActivity;
import com.teldatia.recoveryPath.RPHome;
import com.teldatia.settings.SettingsComplianceRegion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the app does in the background. */
public class BackgroundJobsTest extends ServerTest {

    /** Signs in and accepts the seed's invite; the patient's data is not synced yet. */
    private Map<String, Object> linked() throws Exception {
        // The returned map holds the credentials the server issued, such as device_uuid and
        // long_lived_secret, which later signed requests carry.
        Map<String, Object> account = signedIn("friend@home.example");
        linkToSeedPatient(account);
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        // Universal Image Loader then refuses network fetches, so screens that load images do not
        // reach out to remote hosts during the test.
        ImageLoader.getInstance().denyNetworkDownloads(true);
        return account;
    }

    @Test
    public void pollListsTheTeamsCommentsAndSyncsTheNewerOnes() throws Exception {
        linked();
        // Nothing is synced yet, so the newest stored comment id starts at 0.
        assertEquals(0, Comment.latestCommentId(app.db()));
        start(RPHome.class, new Intent());
        // Advancing the main looper one second runs delayed tasks the home screen posted; the
        // waits below depend on them having run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> app.getClinicianNotifications().size() == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second advance lets the follow-up comment sync run; the test is done once the newest
        // local comment id reaches 20.
        waitFor(() -> Comment.latestCommentId(app.db()) == 20);
    }

    @Test
    public void pushMessageIsPostedOnItsChannelAndOpensTheTeamChat() {
        // The intent has the shape a push delivery takes: the receive action, with alert as the
        // shown text and action choosing the kind of message.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("alert", "Dr. Lee wrote to the team").putExtra("action", "new_team_chat_message");
        // Checks that the manifest routes this intent to GcmBroadcastReceiver, then skips the
        // receiver and hands the intent to the service's onHandleWork directly.
        assertEquals(GcmBroadcastReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(push, 0).get(0).activityInfo.name);
        Robolectric.buildService(GcmIntentService.class).create().get().onHandleWork(push);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The chat notification is looked up under id 6; its channel and title are compared
        // together as one list.
        Notification note = shadowOf(nm).getNotification(6);
        assertEquals(List.of("message", "Dr. Lee wrote to the team"), List.of(note.getChannelId(), shadowOf(note).getContentTitle().toString()));
        Intent tap = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(TeamMessages.class.getName(), tap.getComponent().getClassName());
        assertEquals(true, tap.getBooleanExtra("isFromNotification", false));
    }

    @Test
    public void invitePushWithoutLinksScreenIsPostedAndOpensTheEntryScreen() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", "Dr. Lee invited you").putExtra("action", "link_invite");
        Robolectric.buildService(GcmIntentService.class).create().get().onHandleWork(push);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The invite is looked up under id 7 on the invite channel, and its tap intent opens
        // EntryActivity.
        Notification note = shadowOf(nm).getNotification(7);
        assertEquals("invite", note.getChannelId());
        assertEquals(EntryActivity.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Play services, which the host lacks, as on a phone that has them. */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesAvailable {
        /**
         * Robolectric runs this in place of the real availability check for calls from
         * instrumented code.
         */
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            // Reporting SUCCESS lets code that checks for Play services go on as if the device had
            // them.
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the Play services common package; without
     * it the shadow above would not apply to that library's class.
     */
    @Test
    @Config(shadows = PlayServicesAvailable.class, instrumentedPackages = "com.google.android.gms.common")
    public void homeSendsTheStoredPushToken() throws Exception {
        signedIn("friend@home.example");
        // Seeds preferences with a stored token and app version before the home screen starts, so
        // the token expected on the server is the one already stored.
        app.conf().edit().putString("registration_id", "token-1").putInt("appVersion", 1).commit();
        start(RPHome.class, new Intent());
        // Only the newest device row counts, so an older row with another token does not satisfy
        // the wait.
        waitFor(() -> "token-1".equals(server.rows("device").get(server.rows("device").size() - 1).get("device_token")));
        // After the upload the app records it under gcm_saved_1 in its preferences.
        waitFor(() -> app.conf().getBoolean("gcm_saved_1", false));
    }

    @Test
    public void screenVisitsAreUploadedAsRedshiftEvents() {
        // Sets the settings screen up and pauses it, then idles ten seconds of main-looper time so
        // delayed upload work runs before the wait for its event row.
        Robolectric.buildActivity(SettingsComplianceRegion.class).setup().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> server.rows("redshift_event").stream().anyMatch(e -> "ComplianceRegionSwitcher".equals(e.get("event_label_string"))));
    }

    @Test
    public void wallpaperDownloadFailsAndHomeShowsNone() {
        // No download ran in this test, so no wallpaper file exists, the all-downloaded flag stays
        // false and the drawable is null.
        Wallpaper wallpaper = new Wallpaper(app);
        assertFalse(new File(wallpaper.getRecoveryPathWallpaperFileName("01")).exists());
        assertFalse(app.conf().getBoolean("kconf_has_all_wallpapers_v2", false));
        assertNull(wallpaper.getWallpaperDrawable());
    }

    @Test
    public void pollAnswersTheRegionTheAccountWasMovedTo() throws Exception {
        Map<String, Object> account = signedIn("friend@home.example");
        // Starts on non-European hosting so the switch is visible when it happens.
        app.setUseEuropeHosting(false);
        // The account is moved to Europe from another device.
        Map<String, Object> move = new HashMap<>(Map.of("destination_region", "europe", "patient_password", "secret123"));
        move.put("account_device_uuid", account.get("device_uuid"));
        move.put("account_long_lived_secret", account.get("long_lived_secret"));
        // Both calls send the same body carrying the account's credentials, in this order.
        server.post("move_account_to_different_compliance_region", move);
        server.post("moving_account_to_different_compliance_region", move);
        // Runs the app's notification check once; the wait below passes once it has switched the
        // app to European hosting.
        app.doCheckNotification(false);
        waitFor(() -> app.useEuropeHosting());
    }
}
