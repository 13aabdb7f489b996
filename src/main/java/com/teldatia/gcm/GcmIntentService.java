/*
 * Handles push-message intents queued as background work, turning each into either a visible
 * notification or an in-app broadcast. onHandleWork reads the message type and extras; an "alert"
 * extra picks a target activity and channel from the "action" extra, and sendNotification posts it
 * under a fixed ID per channel, while a "silent_action" extra only sends a local broadcast. A
 * stored four-character lock-screen passcode sends notification taps through the entry activity
 * instead of the target screen. The empty-extras return and the normal end of onHandleWork both
 * call completeWakefulIntent. createNotificationChannels is a separate static step that registers
 * the channels that sendNotification names on Android O and later.
 */
package com.teldatia.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.messages.DirectMessages;
import com.teldatia.messages.TeamMessages;
import com.teldatia.misc.EntryActivity;
import com.teldatia.misc.FlavorConfig;
import com.teldatia.misc.FlavorConfigInterface;

public class GcmIntentService extends JobIntentService {
    /**
     * Identifies this service's work to JobIntentService; enqueueWork passes it with every intent
     * it queues.
     */
    public static final int JOB_ID = 1;

    /**
     * One ID per notification category: notify with an ID that is already showing replaces that
     * notification, so each category shows at most one at a time.
     */
    private static final int MESSAGE_NOTIFY_ID = 6;
    private static final int LINK_NOTIFY_ID = 7;
    private static final int COMMENT_NOTIFY_ID = 8;
    private static final int GENERIC_NOTIFY_ID = 9;

    /**
     * Channel IDs are shared with sendNotification and getNotifyId; the link channel's ID is
     * "invite", not "link".
     */
    public static final String MESSAGE_CHANNEL_ID = "message";
    public static final String LINK_CHANNEL_ID = "invite";
    public static final String COMMENT_CHANNEL_ID = "comment";

    /**
     * Returns at once below Android O, where notification channels do not exist. The message and
     * comment channels get the same light and vibration settings, while the link channel gets only
     * a name and high importance.
     */
    public static void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String messageChannelName = context.getString(R.string.message_channel_name);
        String messageChannelDescription = context.getString(R.string.message_channel_description);

        NotificationChannel messageChannel = new NotificationChannel(MESSAGE_CHANNEL_ID, messageChannelName, NotificationManager.IMPORTANCE_HIGH);
        messageChannel.setDescription(messageChannelDescription);
        messageChannel.enableLights(true);
        messageChannel.setLightColor(Color.BLUE);
        messageChannel.enableVibration(true);
        // The pattern alternates off and on durations in milliseconds, starting with an off delay:
        // start at once, buzz 100, pause 200, buzz 300.
        messageChannel.setVibrationPattern(new long[] {0, 100, 200, 300});

        notificationManager.createNotificationChannel(messageChannel);

        String commentChannelName = context.getString(R.string.comment_channel_name);
        String commentChannelDescription = context.getString(R.string.comment_channel_description);

        NotificationChannel commentChannel = new NotificationChannel(COMMENT_CHANNEL_ID, commentChannelName, NotificationManager.IMPORTANCE_HIGH);
        commentChannel.setDescription(commentChannelDescription);
        commentChannel.enableLights(true);
        commentChannel.setLightColor(Color.BLUE);
        commentChannel.enableVibration(true);
        commentChannel.setVibrationPattern(new long[] {0, 100, 200, 300});

        notificationManager.createNotificationChannel(commentChannel);

        NotificationChannel linkChannel = new NotificationChannel(LINK_CHANNEL_ID, context.getString(R.string.invite_channel_name), NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(linkChannel);
    }

    /**
     * Static entry point that queues an intent for onHandleWork under JOB_ID.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, GcmIntentService.class, JOB_ID, intent);
   }

    @Override
    protected void onHandleWork(Intent intent){

        // Kept in a local so the lock-screen branches below can all redirect to the same activity.
        Class entryActivityClass = EntryActivity.class;

        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // With no extras there is nothing to show or broadcast, so the wake lock is released here
        // before returning early.
        if(extras == null || extras.isEmpty()) {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
            return;
        }

        // The private preferences file read here holds the lock-screen passcode used to pick
        // redirects.
        SharedPreferences prefs = this.getSharedPreferences("com.teldatia.preferences", Context.MODE_PRIVATE);
        // Send-error and deleted message types do nothing and fall through to the wake-lock
        // release at the end.
        if(GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
        } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
        } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

            if(extras.containsKey("alert")) {
                // True only for a stored passcode of exactly four characters, e.g. "1234" gives
                // true and the "" default gives false. When true, each case below opens the entry
                // activity instead of the content screen.
                boolean redirectFromLockscreen = prefs.getString("lockscreen_passcode", "").length() == 4;
                Intent intentToSend;
                // Stays null in the default case, which getNotifyId maps to GENERIC_NOTIFY_ID and
                // sendNotification treats as no channel.
                String channel = null;
                String intentAction = extras.getString("action", "");
                switch (intentAction) {
                    case "new_message_from_physician":
                        if(!redirectFromLockscreen) {
                            intentToSend = new Intent(this,
                                    DirectMessages.class);
                        } else {
                            intentToSend = new Intent(this, entryActivityClass);
                        }

                        // The physician extras ride on the intent even when the lock-screen
                        // redirect targets the entry activity; a missing ID becomes -1 and a
                        // missing name becomes "-".
                        intentToSend.putExtra("physicianId", Integer.parseInt(extras.getString("physician_id", "-1")));
                        intentToSend.putExtra("physicianName", extras.getString("physician_name", "-"));
                        intentToSend.putExtra("physicianOffset", -1);
                        channel = MESSAGE_CHANNEL_ID;
                        break;
                    case "new_comment_from_physician":
                        // A missing associated ID becomes -1 and is passed on to getViewIntent as
                        // the model ID.
                        Integer assocId = Integer.parseInt(extras.getString("comment_associated_id", "-1"));
                        String assocType = extras.getString("comment_associated_type");

                        BaseModel.ModelType modelType = BaseModel.ModelType.fromAssocType(assocType);
                        // Opens the model's own view screen only when the type string is present,
                        // maps to a known model type, and no passcode redirect applies; every
                        // other path lands on EntryActivity.
                        if(assocType != null && !redirectFromLockscreen && modelType != null) {
                            intentToSend = BaseModelHelper.getViewIntent(this, modelType, assocId);
                            // getViewIntent returns null for deleted logs or for types with no
                            // view class, so the tap falls back to EntryActivity.
                            if(intentToSend == null) {
                                intentToSend = new Intent(this,
                                        EntryActivity.class);
                            } else {
                                // This extra is added only when the real view screen is opened,
                                // not on the EntryActivity fallback.
                                intentToSend.putExtra("doSyncThenScrollToComments", true);
                            }
                        } else {
                            intentToSend = new Intent(this,
                                    EntryActivity.class);
                        }
                        channel = COMMENT_CHANNEL_ID;
                        break;
                    case "link_invite":
                    case "invite_accepted":
                        Class<?> varTargetClass;

                        if(!redirectFromLockscreen) {
                            // The links screen comes from the flavor configuration and can be
                            // null, which the check below handles.
                            varTargetClass = FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.CLINICIAN_LINKS);
                        } else {
                            varTargetClass = entryActivityClass;
                        }
                        // This flavor may map no links screen; then the tap goes through the entry activity.
                        if(varTargetClass == null) varTargetClass = entryActivityClass;

                        intentToSend = new Intent(this,
                                varTargetClass);
                        channel = LINK_CHANNEL_ID;
                        break;
                    case "new_team_chat_message":
                        if(!redirectFromLockscreen) {
                            intentToSend = new Intent(this, TeamMessages.class);
                        } else {
                            intentToSend = new Intent(this, entryActivityClass);
                        }

                        // Added whether the target is TeamMessages or the entry activity.
                        intentToSend.putExtra("ignoreCommentDelay", true);
                        channel = MESSAGE_CHANNEL_ID;
                        break;
                    // Any unlisted action opens EntryActivity with no channel, so it posts under
                    // GENERIC_NOTIFY_ID.
                    default:
                        intentToSend = new Intent(this,
                                EntryActivity.class);

                        break;
                }

                // Every alert intent carries the raw action and a flag marking that it came from a
                // notification.
                intentToSend.putExtra("action", intentAction);
                intentToSend.putExtra("isFromNotification", true);

                // Sound plays only when the "sound" extra is exactly "true"; a missing extra reads
                // as "false".
                sendNotification(extras.getString("alert"), extras.getString("sound", "false").equals("true"), intentToSend, channel);
            } else if(extras.containsKey("silent_action")) {
                String action = extras.getString("silent_action");
                if(action != null) {
                    switch(action) {
                        case "new_physician_message":
                            // A missing physician ID is broadcast as -1.
                            int physicianId = Integer.parseInt(extras.getString("physician_id", "-1"));
                            Intent dmMessageNotify = new Intent();
                            dmMessageNotify.setAction("com.teldatia.direct_message.new");
                            dmMessageNotify.putExtra("physicianId", physicianId);
                            sendBroadcast(dmMessageNotify);
                            break;
                        case "new_team_chat_message":
                            Intent teamMessageNotify = new Intent();
                            teamMessageNotify.setAction("com.teldatia.team_chat_message.new");
                            sendBroadcast(teamMessageNotify);
                            break;
                        case "clinician_links_changed":
                            Intent linksRefreshNotify = new Intent();
                            linksRefreshNotify.setAction("com.teldatia.clinician_links.refresh");
                            sendBroadcast(linksRefreshNotify);
                            break;
                        case "new_group_chat_message":
                            // A missing group chat ID becomes -1 and is sent under the extra key
                            // "groupChatRef".
                            int groupChatId = Integer.parseInt(extras.getString("group_chat_id", "-1"));
                            Intent groupMessageNotify = new Intent();
                            groupMessageNotify.setAction("com.teldatia.group_chat_message.new");
                            groupMessageNotify.putExtra("groupChatRef", groupChatId);
                            sendBroadcast(groupMessageNotify);
                            break;
                    }
                }
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Builds and posts one notification whose title is the alert text and whose tap launches
     * intentToLaunch.
     */
    private void sendNotification(String msg, boolean sound, Intent intentToLaunch, String channelId) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String tickerText = getString(R.string.rr_notification);
        long when = System.currentTimeMillis();
        Notification.Builder builder = new Notification.Builder(this);

        builder.setAutoCancel(true);
        builder.setWhen(when);
        if(sound) {
            // Points at the bundled raw alert sound by its resource ID under the app package.
            builder.setSound(Uri.parse("android.resource://com.teldatia/"+R.raw.alert));
        }

        // CLEAR_TOP lets the tap reuse an existing instance of the target activity in the task,
        // clearing the activities above it.
        intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time cut to an int, so each notification gets its own
        // PendingIntent with its own extras instead of matching an earlier one.
        PendingIntent intent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intentToLaunch, 0);

        builder.setContentTitle(msg);
        builder.setTicker(tickerText);
        builder.setContentIntent(intent);
        // The body is left empty, so the alert text appears only as the title.
        builder.setContentText("");
        builder.setSmallIcon(R.drawable.ic_stat_notification);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon));

        // A channel is set only on Android O and later and only when one was chosen; the default
        // action posts with none.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelId != null) {
            builder.setChannelId(channelId);
        }

        // The ID comes from the channel, so a new alert replaces the previous one of the same
        // kind.
        nm.notify(getNotifyId(channelId), builder.build());
    }

    /**
     * Maps a channel to its fixed notify ID, with null or unknown channels getting
     * GENERIC_NOTIFY_ID; for example "comment" gives 8 and "invite" gives 7.
     */
    private int getNotifyId(String channel) {
        if(channel == null) return GENERIC_NOTIFY_ID;

        switch(channel) {
            case MESSAGE_CHANNEL_ID:
                return MESSAGE_NOTIFY_ID;
            case COMMENT_CHANNEL_ID:
                return COMMENT_NOTIFY_ID;
            case LINK_CHANNEL_ID:
                return LINK_NOTIFY_ID;
            default:
                return GENERIC_NOTIFY_ID;
        }
    }
}
