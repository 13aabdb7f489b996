/*
 * Shows the app's clinician notifications as a list inside a host view group and opens the
 * matching screen when one is tapped. getNotificationList finds a list already tagged in the
 * holder or inflates and adds one, then binds it to a single adapter fed from the app's
 * notification list. A tap goes to clinicianNotificationClicked, which branches on the
 * notification kind; some kinds are acknowledged locally, some also through a server request, and
 * some not at all. The app, activity, adapter and list view are looked up once and then cached in
 * fields.
 */
package com.teldatia.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.AnimRes;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.Notification;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.meditation.MeditationActivity;
import com.teldatia.messages.DirectMessages;
import com.teldatia.messages.TeamMessages;
import com.teldatia.misc.Application;
import com.teldatia.misc.FlavorConfig;
import com.teldatia.misc.FlavorConfigInterface;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SimpleSyncDelegate;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.OnSingleItemClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.node.ObjectNode;

public class ClinicianNotificationHandler {

    /**
     * Tag that marks the list view in the holder, so a handler finds a list added earlier instead
     * of adding a second one.
     */
    private static final String NOTIFICATION_CONTENT_TAG = "topContentNotifications";


    private ViewGroup mTopContentHolder;
    private Context mContext;
    private Application mApp;
    private Activity mActivity;
    /**
     * Shared by both acknowledgement requests and ignores success and failure alike, so the local
     * acknowledgement never depends on the server reply.
     */
    private SAHTTPDelegate<EmptyResponse> devNullDelegate = new SAHTTPDelegate<EmptyResponse>() {

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureReason, int statusCode) {

        }

        @Override
        public void requestSuccess(EmptyResponse jsonObject, int statusCode) {

        }
    };

    /**
     * Only stores its arguments; no view is created until a method asks for the list.
     */
    public ClinicianNotificationHandler(Context context, ViewGroup topContentHolder) {
        mContext = context;
        mTopContentHolder = topContentHolder;
    }



    /**
     * getNotificationList finds or inflates the list, so even this query may add the list to the
     * holder on first use.
     */
    public boolean areNotificationsVisible() {
        if (getNotificationList() == null) {
            return false;
        } else  {
            return (getNotificationList().getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Creates the list only when there is at least one notification; with an empty list the holder
     * is left untouched.
     */
    public void createViewIfNeeded() {
        if (!getApp().getClinicianNotifications().isEmpty()) {
            getNotificationList();
        }
    }

    /**
     * Hides the list when there are no notifications and shows it otherwise, then gives the
     * adapter the current list; returns true only when the list is shown.
     */
    public boolean refreshList() {

        if (getNotificationList() == null) {
            return false;
        } else  {

            boolean empty = getApp().getClinicianNotifications().isEmpty();
            getNotificationList().setVisibility(empty ? View.GONE : View.VISIBLE);

            getAdapter().setNotificationInfo(getApp().getClinicianNotifications());
            return !empty;
        }
    }

    /**
     * Sends the request keyed by the notification's ref and marks the notification acknowledged
     * locally straight away, without waiting for the reply.
     */
    private void ackAcceptOrRejectNotification(Notification notification) {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("ref", notification.ref);
        new SAHTTPRequest<EmptyResponse>("ack_accept_or_rejected_physician_invite", params, devNullDelegate, 1, EmptyResponse.class, getApp());
        getApp().notificationAckedByNotification(notification);
    }

    /**
     * Same pattern as the accept-or-reject acknowledgement but with a different request name; used
     * for every notification kind that has no branch of its own.
     */
    private void ackNotificationByRef(Notification notification) {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("ref", notification.ref);
        new SAHTTPRequest<EmptyResponse>("ack_physician_to_patient_notification", params, devNullDelegate, 1, EmptyResponse.class, getApp());
        getApp().notificationAckedByNotification(notification);
    }


    /**
     * Cancelable alert with a single OK button that only closes it; it is shown through
     * safeShowDialog, so a failure to show is logged instead of thrown.
     */
    private void cantFindDialog(String title, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setNeutralButton(R.string.ok, null);
        safeShowDialog(builder.create());
    }

    private void clinicianNotificationClicked(int position) {
        ArrayList<Notification> notifications = getApp().getClinicianNotifications();
        // Positions outside the current list are ignored, e.g. a tap at position 3 when only 3
        // notifications remain (valid positions 0 to 2).
        if (notifications != null && position >= 0 && position < notifications.size()) {
            final Notification notification = notifications.get(position);

            // The branches are tried in order and the first kind that matches wins.
            if (notification.isNewNote()) {
                Intent intent = new Intent(getContext(), DirectMessages.class);
                intent.putExtra("physicianOffset", -1);
                intent.putExtra("physicianName", notification.physicianName);
                intent.putExtra("physicianId", notification.physicianId);
                // Direct notes are acknowledged locally only, and this happens before the messages
                // screen opens.
                getApp().notificationAckedByNotification(notification);
                startActivity(intent);
            } else if (notification.isTeamChatMessage()) {
                // Team chat notifications are not acknowledged here; this branch only opens the
                // team messages screen.
                Intent intent = new Intent(getContext(), TeamMessages.class);
                intent.putExtra("ignoreCommentDelay", true);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (notification.isCommunityGroupInvite()) {
                getApp().notificationAckedByNotification(notification);
                // The screen class comes from the flavor config's variant for group home, and no
                // transition animation is shown.
                startActivity(new Intent(getContext(), FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.NY_GROUP_HOME)));
                overridePendingTransition(R.anim.sa_none, R.anim.sa_none);
            } else if (notification.isComment()) {
                // Comment notifications are acknowledged before the local database is checked for
                // the record the comment belongs to.
                getApp().notificationAckedByNotification(notification);
                final BaseModel.ModelType modelType = BaseModel.ModelType.fromAssocType(notification.commentAssociatedType);
                Intent intent = viewIntent(modelType, notification.commentAssociatedId);
                if (intent != null) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else { // Can't find the associated record locally
                    // When the record is not found locally, the supporter data is synced first and
                    // the lookup is tried once more in the callback.
                    getApp().syncSupporterWithServer(new SimpleSyncDelegate() {
                        @Override
                        public void supporterSyncFinished(boolean didDownloadData, int serverEpochTimeSeconds) {
                            // Try again after sync
                            Intent intent = viewIntentOrAlert(modelType, notification.commentAssociatedId);
                            if (intent != null) {
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        }
                    });
                }
            } else if (notification.isMeditation()) {
                // Meditation notifications are not acknowledged here; the meditation is passed on
                // to the next screen as an extra.
                Intent intent = new Intent(getContext(), MeditationActivity.class);
                intent.putExtra("meditation_extra", notification.meditation);
                startActivity(intent);
            } else {
                // Any other kind only gets acknowledged on the server and locally; no screen is
                // opened.
                ackNotificationByRef(notification);
            }
        }
    }

    /**
     * Found from the context once and cached; if no activity is found it stays null and is looked
     * up again on the next call.
     */
    private Activity getActivity() {
        if (mActivity == null) {
            mActivity  = ContextUtil.findActivity(getContext());
        }

        return mActivity;
    }

    protected ClinicianNotificationAdapter clinicianNotificationListAdapter;
    /**
     * Built once with the list as it is at that moment; refreshList later hands the adapter the
     * current list.
     */
    private ClinicianNotificationAdapter getAdapter() {
        if (clinicianNotificationListAdapter == null) {
            clinicianNotificationListAdapter = new ClinicianNotificationAdapter(getContext(), getApp().getClinicianNotifications());
        }
        return clinicianNotificationListAdapter;
    }

    /**
     * Resolved from the context on first use and cached after that.
     */
    private Application getApp() {
        if (mApp  == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return  mApp;
    }

    private ViewGroup getContentHolder() {
        return mTopContentHolder;
    }

    private Context getContext() {
        return mContext;
    }

    protected ListView clinicianNotificationList;
    /**
     * Runs its setup only while the field is null. A list found by tag first has its old adapter
     * removed, then gets this handler's adapter and click listener. Otherwise a new list is
     * inflated without attaching it, tagged, and added to the end of the holder.
     */
    private ListView getNotificationList() {

        if (clinicianNotificationList == null) {
            clinicianNotificationList = (ListView) getContentHolder().findViewWithTag(NOTIFICATION_CONTENT_TAG);
            if (clinicianNotificationList != null) {
                clinicianNotificationList.setAdapter(null);
            } else {
                clinicianNotificationList = (ListView)LayoutInflater.from(getContext()).inflate(R.layout.clinician_notifications_list_view, getContentHolder(), false);
                clinicianNotificationList.setTag(NOTIFICATION_CONTENT_TAG);
                getContentHolder().addView(clinicianNotificationList);
            }

            clinicianNotificationList.setAdapter(getAdapter());
            clinicianNotificationList.setOnItemClickListener(new OnSingleItemClickListener() {
                @Override
                public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id){
                    clinicianNotificationClicked(position);
                }
            });

        }
        return clinicianNotificationList;
    }



    /**
     * Does nothing when no activity can be found from the context.
     */
    private void overridePendingTransition(@AnimRes int slideInRight, @AnimRes int slideOutLeft) {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(slideInRight, slideOutLeft);
        }
    }

    /**
     * Starts the screen from the stored context rather than the activity, so it works even when no
     * activity is found.
     */
    private void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }


    private void startActivityForResult(Intent intent, int i) {
        getActivity().startActivityForResult(intent, i);
    }

    /**
     * Returns null when the local database has no record of that type and id; otherwise returns
     * the view intent with the doSyncThenScrollToComments flag set.
     */
    private Intent viewIntent(BaseModel.ModelType modelType, int modelId) {
        if (BaseModel.hasRecordWithTypeAndId(modelType, modelId, getApp().db())) {
            Intent intent = BaseModelHelper.getViewIntent(getContext(), modelType, modelId);
            intent.putExtra("doSyncThenScrollToComments", true);
            return intent;
        }
        return null;
    }

    /**
     * Same lookup as viewIntent, but when the record is missing it shows an alert naming the
     * model's assoc type and then returns null.
     */
    private Intent viewIntentOrAlert(BaseModel.ModelType modelType, int modelId) {
        if (BaseModel.hasRecordWithTypeAndId(modelType, modelId, getApp().db())) {
            Intent intent = BaseModelHelper.getViewIntent(getContext(), modelType, modelId);
            intent.putExtra("doSyncThenScrollToComments", true);
            return intent;
        } else {
            cantFindDialog("Can't find " + modelType.assocType() + " log", "We couldn't find that " + modelType.assocType() + " log");
            return null;
        }
    }

    /**
     * Any exception from show is printed and swallowed, so the caller keeps running.
     */
    protected void safeShowDialog(AlertDialog dialog)
    {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding always hides the list; unhiding shows it only when there are notifications. Either
     * call creates the list first if it does not exist yet.
     */
    public void setListHidden(boolean hidden) {
        if (hidden) {
            getNotificationList().setVisibility(View.GONE);
        } else {
            getNotificationList().setVisibility( getApp().getClinicianNotifications().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
