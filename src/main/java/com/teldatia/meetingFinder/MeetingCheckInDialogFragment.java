/*
 * Shows a full-screen, untitled dialog where the user logs a check-in for a support meeting
 * (feeling before and after, motivation, notes) and posts it to the "add_support_meeting_checkin"
 * endpoint. Arguments read in onCreate choose between a new check-in and an edit. A new check-in
 * is built from a meeting, a day of week and an optional time. An edit works on a stored
 * SupportMeetingCheckIn found by its identifier, and the getters take meeting, day and time from
 * whichever source applies. A new check-in ends by loading a post-log web page inside the dialog.
 * An edit instead syncs the supporter with the server, deletes the old local record and notifies
 * the host activity.
 */
package com.teldatia.meetingFinder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;

import com.teldatia.R;
import com.teldatia.databinding.DialogMeetingCheckInBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.SupportMeetingCheckIn;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.ImageAffirmationResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.meetingFinder.Meeting;
import com.teldatia.jsonmapped.meetingFinder.MeetingCheckInResponse;
import com.teldatia.logs.modelview.OnEditListener;
import com.teldatia.misc.Application;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SimpleSyncDelegate;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.Calendar;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MeetingCheckInDialogFragment extends DialogFragment {
    /**
     * Argument keys read in onCreate; each is optional, and a present EDIT_IDENTIFIER_ARG switches
     * the dialog into edit mode.
     */
    public static final String TIME_HHMM_ARG ="time_hhmm_arg";
    public static final String MEETING_ARG = "meeting_arg";
    public static final String EDIT_IDENTIFIER_ARG = "edit_identifier_arg";
    public static final String DOW_ARG = "dow_arg";

    /**
     * Set in onCreateView; the click handler and the network callbacks all reach the form through
     * it.
     */
    @Nullable private DialogMeetingCheckInBinding binding;

    private Meeting mMeeting;
    private int mDow;
    private String mTimeHHmm;
    private OnEditListener mOnEditListener;
    private BaseModelIdentifier mEditIdentifier;
    /**
     * Cached copy of the record being edited, so repeated getter calls load it from the database
     * only once.
     */
    private SupportMeetingCheckIn mEditSupportMeetingCheckIn;
    private Application mApp;

    /**
     * Requests a GIF-capable image affirmation only to warm the WebView cache; the response is
     * never shown by this class.
     */
    private void cacheImageAffirmation() {
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("supports_gifs", "1");
        new SAHTTPRequest<ImageAffirmationResponse>("image_affirmation_for_feelings_only_log", params, new SAHTTPDelegate<ImageAffirmationResponse>() {
            @Override
            public void requestSuccess(ImageAffirmationResponse requestResponse, int resultCode) {
                if (requestResponse.imageAffirmationUrl != null) {
                    //loading url into webview will cache it (and put it in a loadable webview)
                    Context context = getContext();
                    // The fragment may have detached by the time the response arrives, so no
                    // WebView is built without a context.
                    if (context != null) {
                        (new WebView(context)).loadUrl(requestResponse.imageAffirmationUrl);
                    }
                }
            }

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureMessage, int resultCode) {

            }
        }, 1, ImageAffirmationResponse.class, getApp());

    }

    private void editFailed() {

        // Cancelable alert whose single OK button only closes it; the check-in dialog itself stays
        // open.
        AlertDialog.Builder b = new AlertDialog.Builder(getContext());
        b.setCancelable(true);
        b.setMessage(getString(R.string.failed_to_complete_the_edit_please));
        b.setTitle(R.string.hmmm);
        b.setPositiveButton(R.string.ok, null);
        b.create().show();
    }

    private void editSucceeded() {
        // The newest stored check-in id is read first and handed to the listener; only then is the
        // record being replaced deleted.
        int supportMeetingCheckInId = SupportMeetingCheckIn.latestSupportMeetingCheckInId(getApp().db());
        BaseModel.deleteWithIdentifier(mEditIdentifier, getApp().db());
        if (mOnEditListener != null) {
            mOnEditListener.onEdit(supportMeetingCheckInId);
        }
        dismiss();
    }

    private void finalizeEdit() {
        getApp().syncSupporterWithServer(new SimpleSyncDelegate() {
            @Override
            public void supporterSyncFinished(boolean success, int numDownloaded) {
                // A sync that succeeds but downloads zero records is still treated as a failed
                // edit.
                if (success && numDownloaded > 0) {
                    editSucceeded();
                } else {
                    editFailed();
                }
            }
        });
    }

    private Application getApp() {
        // Looks up the Application from the current context on first use and keeps it for later
        // calls.
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    private int getDow() {
        // In edit mode the stored record takes precedence over the arguments; getMeeting and
        // getTimeHHmm follow the same rule.
        if (isEdit()) {
            return getSupportMeetingCheckIn().dayOfWeek();
        } else {
            return this.mDow;
        }
    }

    private Meeting getMeeting() {
        if (isEdit()) {
            return getSupportMeetingCheckIn().meeting();
        } else {
            return this.mMeeting;
        }
    }

    private SupportMeetingCheckIn getSupportMeetingCheckIn() {
        // Returns null outside edit mode; every caller here checks isEdit() first.
        if (!isEdit()) {
            return null;
        }

        if (mEditSupportMeetingCheckIn == null) {
            mEditSupportMeetingCheckIn = (SupportMeetingCheckIn) BaseModel.loadById(mEditIdentifier, getApp().db(), getApp().dbCryptoKey());
        }
        return mEditSupportMeetingCheckIn;
    }

    private String getTimeHHmm() {
        // The time is chosen in this order: the stored record, then TIME_HHMM_ARG, then the
        // meeting's schedule for the chosen day, else null. For example, a new check-in with no
        // time argument but with scheduled times uses MeetingHelper.strTimeForDOW(getDow(),
        // schedule).
        if (isEdit()) {
            return getSupportMeetingCheckIn().timeHHmm();
        }if (mTimeHHmm != null) {
            return this.mTimeHHmm;
        } else if (getMeeting().meetingScheduledTimes != null) {
            return MeetingHelper.strTimeForDOW(getDow(), getMeeting().meetingScheduledTimes);
        } else {
            return null;
        }
    }
    private boolean isEdit() {
        // Edit mode depends solely on whether an edit identifier arrived in the arguments.
        return mEditIdentifier != null;
    }

    private void saveCheckIn() {
        // The done button was disabled by its click handler and is re-enabled only on failure, so
        // a successful save cannot be sent twice.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        Calendar cal = Calendar.getInstance();
        // The picked date supplies the day and timeHHmm supplies the clock time; together they
        // become localTime.
        cal.setTime(binding.whenSection.getPickedDate());
        String timeHHmm = getTimeHHmm();
        Calendar localTime = MeetingHelper.updateCalendarForTime(cal, timeHHmm);
        ObjectMapper m = SAMapper.objectMapperInstance();

        ObjectNode params = m.createObjectNode();
        //the meeting is sent without its meeting_scheduled_times
        ObjectNode meetingNoSchedule = (ObjectNode) m.valueToTree(getMeeting());
        meetingNoSchedule.remove("meeting_scheduled_times");
        params.put("meeting", meetingNoSchedule);
        params.put("day_of_week", getDow());
        params.put("time_HHmm", timeHHmm);
        params.put("local_time", DateHelper.dateTimeString(localTime.getTime()));
        // Each rating and the notes are sent only when the user set them, so blank fields are left
        // out rather than sent empty.
        if (binding.feelingBeforeSelector.getSelectedValue() != null) {
            params.put("feeling_before_1_to_10", binding.feelingBeforeSelector.getSelectedValue());
        }
        if (binding.feelingAfterSelector.getSelectedValue() != null) {
            params.put("feeling_after_1_to_10", binding.feelingAfterSelector.getSelectedValue());
        }
        if (binding.motivatedSelector.getSelectedValue() != null) {
            params.put("motivation_after_1_to_10", binding.motivatedSelector.getSelectedValue());
        }
        if (!TextUtils.isEmpty(binding.thoughtsEdit.getText())) {
            params.put("notes_and_thoughts", binding.thoughtsEdit.getText().toString());
        }

        // An edit keeps the original log time and names the record it replaces; a new check-in is
        // stamped with the current time.
        if (isEdit()) {
            params.put("logged_at_local_time", getSupportMeetingCheckIn().loggedAtLocalTime());
            params.put("edit_of_support_meeting_checkin_id", getSupportMeetingCheckIn().rrId());
        } else {
            params.put("logged_at_local_time", DateHelper.dateTimeString());
        }

        new SAHTTPRequest<MeetingCheckInResponse>("add_support_meeting_checkin", params, new SAHTTPDelegate<MeetingCheckInResponse>() {
            @Override
            public void requestSuccess(MeetingCheckInResponse requestResponse, int resultCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // An edit still needs the sync step before success is reported, while a new
                // check-in goes straight to the post-log page with the server's new id.
                if (isEdit()) {
                    finalizeEdit();
                } else {
                    showPostLog(requestResponse.supportMeetingCheckinId);
                }
            }

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureMessage, int resultCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                binding.doneButton.setEnabled(true);
                // Retrying re-runs the whole method, so the form is read again and the throbber is
                // shown again.
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler(){
                    @Override
                    public void retry() {
                        saveCheckIn();
                    }
                }).show();
            }
        }, 0, MeetingCheckInResponse.class, getApp());
    }

    private void showPostLog(Integer supportMeetingCheckinId) {
        // Locale.US keeps the %d check-in id in ASCII digits whatever the device locale; the
        // device uuid and account credentials travel as query parameters.
        String url = String.format(Locale.US, "%s/rr_patient_post_log_v2/post_support_meeting_checkin_webview?account_device_uuid=%s&account_long_lived_secret=%s&support_meeting_checkin_id=%d", getApp().serverBaseUrl(), getApp().accountDeviceUuid(), getApp().accountLongLivedSecret(), supportMeetingCheckinId);
        binding.postLogLayout.postLogWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.postLogLayout.postLogWebView.getSettings().setJavaScriptEnabled(true);
        binding.postLogLayout.postLogWebView.loadUrl(url);
        binding.postLogLayout.postLogDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                MeetingCheckInDialogFragment.this.dismiss();
            }
        });
        // Hides the form and shows the post-log panel; that panel's done button only closes the
        // dialog.
        binding.scrollView.setVisibility(View.GONE);
        binding.postLogLayout.postLogContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements OnEditListener; otherwise a successful
        // edit just dismisses.
        if (context instanceof OnEditListener) {
            this.mOnEditListener = (OnEditListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey(DOW_ARG)) {
                this.mDow = getArguments().getInt(DOW_ARG);
            }
            if (getArguments().containsKey(TIME_HHMM_ARG)) {
                this.mTimeHHmm = getArguments().getString(TIME_HHMM_ARG);
            }
            if (getArguments().containsKey(MEETING_ARG)) {
                this.mMeeting = getArguments().getParcelable(MEETING_ARG);
            }
            if (getArguments().containsKey(EDIT_IDENTIFIER_ARG)) {
                this.mEditIdentifier = getArguments().getParcelable(EDIT_IDENTIFIER_ARG);
            }
        }
        // The affirmation image is prefetched only for new check-ins, because only they reach the
        // post-log page.
        if (!isEdit()) {
            cacheImageAffirmation();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getDialogStyle is protected, so a subclass can swap the full-screen style used here.
        Dialog d =  new Dialog(getContext(), getDialogStyle());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogMeetingCheckInBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.meeting_check_in);
        // In edit mode each answered field is preloaded; unanswered ones keep the selector's
        // default.
        if (isEdit()) {
            if (getSupportMeetingCheckIn().answeredFeelingBefore1to10()) {
                binding.feelingBeforeSelector.selectValue(getSupportMeetingCheckIn().feelingBefore1to10());
            }
            if (getSupportMeetingCheckIn().answeredFeelingAfter1to10()) {
                binding.feelingAfterSelector.selectValue(getSupportMeetingCheckIn().feelingAfter1to10());
            }
            if (getSupportMeetingCheckIn().answeredMotivationAfter1to10()) {
                binding.motivatedSelector.selectValue(getSupportMeetingCheckIn().motivationAfter1to10());
            }
            if (getSupportMeetingCheckIn().answeredNotesAndThoughts()) {
                binding.thoughtsEdit.setText(getSupportMeetingCheckIn().notesAndThoughts());
            }
        }

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button before saving blocks duplicate submissions while the
                // request is in flight.
                view.setEnabled(false);
                saveCheckIn();
            }
        });
    }

    @StyleRes
    protected int getDialogStyle() {
        return R.style.DialogFullScreen;
    }
}
