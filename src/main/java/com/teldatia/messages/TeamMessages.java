/*
 * Shows the message thread between the patient and the treatment team, and lets the user send new
 * messages and edit ones they wrote. PullDataTask loads the shared comments from the local
 * database in the background, commentsPopulated marks them read, and setupBits turns them into
 * list entries with time headers and binds the Adapter. Sending adds an unsaved entry at once, and
 * SaveMessageToServerResponseHandler later replaces it with the server's comment or removes it.
 * New messages come from an 8-second polling loop, a broadcast receiver and pull-to-refresh, which
 * all call syncSupporterWithServer; supporterSyncFinished then decides whether to reload.
 */
package com.teldatia.messages;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.DirectMessagesBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Comment;
import com.teldatia.db.GoalSetReview;
import com.teldatia.db.IsolatedThought;
import com.teldatia.db.MedicationDose;
import com.teldatia.db.SDExercise;
import com.teldatia.db.SleepTrackingLog;
import com.teldatia.db.StoolTrackingLog;
import com.teldatia.db.TriggeredLog;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.AddCommentResponse;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.WireComment;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.misc.SoftKeyboardHandledLinearLayout;
import com.teldatia.navbar.NavBar;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncDelegate;
import com.teldatia.util.OnSingleItemClickListener;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TeamMessages extends RRNoDrawActivity implements SyncDelegate, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Measured in seconds, because setupEntries divides comment times in milliseconds by 1000
     * before comparing them with this value.
     */
    private static final int MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL = 300; // five minutes
    /**
     * Handles the reply to the ack_all_comments request that setupBits sends after each reload.
     */
    public SAHTTPDelegate<EmptyResponse> ackHandler = new SAHTTPDelegate<EmptyResponse>()
    {
        @Override
        public void requestSuccess(EmptyResponse response, int requestId) {
            // A successful acknowledgement starts a background sync, so the server's change in
            // read state reaches the local data.
            app.syncWithServerBackground();
        }

        // A failed acknowledgement changes nothing here; the next setupBits call sends another
        // ack_all_comments request.
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType reason, String error, int requestId) {

        }
    };
    /**
     * Opens the record linked to a message, using the tag that setupAssociated puts on the
     * associated button.
     */
    private View.OnClickListener associatedButtonListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            // Tag has the form "<assocType>:<id>"
            String[] vals = v.getTag().toString().split(":");
            // A tag such as "thought:12" splits into ["thought", "12"]; tags with any other number
            // of parts are ignored. Tags set in setupAssociated always use %d, so the second part
            // is numeric.
            if(vals.length == 2) {
                int modelId = Integer.parseInt(vals[1]);
                BaseModel.ModelType modelType = BaseModel.ModelType.fromAssocType(vals[0]);
                // The record must exist in the local database, so a link to a record that is not
                // stored here does nothing.
                if(modelType != null && BaseModel.hasRecordWithTypeAndId(modelType, modelId, app.db())) {
                    Intent i = BaseModelHelper.getViewIntent(TeamMessages.this, modelType, modelId);
                    // The fromMessage extra tells the opened screen that it was launched from a
                    // message, and request code 34 brings its result back to onActivityResult.
                    i.putExtra("fromMessage", true);
                    startActivityForResult(i, 34);
                    transitionPushHorizontal();
                }

            }
        }
    };
    /**
     * Runs the polling loop; checkNewMessages posts checkNewMessagesJob on this handler, and
     * onPause and onBackPressed remove it.
     */
    private Handler timerHandler = new Handler();
    /**
     * Registered in onStart and unregistered in onStop, so a new-message broadcast only starts a
     * sync while the screen is visible.
     */
    protected BroadcastReceiver refreshReceiver = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            app.syncSupporterWithServer(TeamMessages.this);
        }
    };
    /**
     * Stays false until the first PullDataTask finishes, so hideShowInfoBar does not show the "no
     * messages" label before any data has loaded.
     */
    private boolean hasLoaded = false;
    /**
     * Passed to Comment.all; a missing extra leaves it null, which Boolean.TRUE.equals treats as
     * false.
     */
    @InjectExtra(optional=true, value="ignoreCommentDelay")
    protected Boolean ignoreCommentDelay;
    private SupporterAndPatientHelper mSupporterAndPatientHelper;
    @SuppressWarnings("unused")
    private String messagingDisclaimerString;
    /**
     * Never read in the code shown here.
     */
    private boolean allowDismissMessagingDisclaimer;
    @InjectExtra(optional=true, value="fromPush")
    protected Boolean fromPush;
    @InjectExtra(optional=true, value="pushed")
    Boolean pushed;
    private DirectMessagesBinding binding;
    /**
     * Created once in onCreate and shown or hidden only through setEmojiVisibility.
     */
    protected EmojiconsFragment emojicons;
    private Runnable checkNewMessagesJob = new Runnable()
    {
        public void run()
        {
            checkNewMessages();
        }
    };
    /**
     * The comments last loaded by PullDataTask, in the order Comment.all returned them. They are
     * replaced only on the UI thread in onPostExecute.
     */
    protected ArrayList<Comment> comments = new ArrayList<>();
    /**
     * Rows shown by the list, built from comments by setupEntries. Each row is either a header,
     * with headerString set and comment null, or a comment. The Adapter holds this same list
     * object, so any change must be followed by notifyDataSetChanged.
     */
    private ArrayList<Entry> entries = new ArrayList<>();
    /**
     * Never read in the code shown here.
     */
    private boolean hasDismissedMessagingDisclaimer = false;
    /**
     * Largest rrId seen among loaded comments; it only grows, through Math.max in PullDataTask.
     * supporterSyncFinished compares the database's latest id against it.
     */
    private int mostRecentCommentId = -1;
    /**
     * Starts below mostRecentCommentId's -1, so the first setupBits call always scrolls to the
     * bottom, even when there are no comments.
     */
    private int previousMostRecentCommentId = -2;
    /**
     * Set when the user taps one of their own messages and cleared by either server reply, by the
     * keyboard-hide listener and by the end of a failed send. saveCommentToServer reads it to fill
     * replaces_comment_id.
     */
    private Comment editingComment;
    /**
     * Set by onPause and never reset, so every later onResume restarts polling; the first resume
     * does not, because onCreate has already started it.
     */
    private boolean wasPaused = false;


    @SuppressWarnings("unused")
    private void checkNewMessages() {
        app.syncSupporterWithServer(this);
        timerHandler.postDelayed(checkNewMessagesJob, 8000);
    }

    /**
     * Runs on the UI thread after PullDataTask. It marks every loaded comment as read, flags the
     * first load as done and then rebuilds the list.
     */
    private void commentsPopulated(boolean success) {
        ArrayList<Integer> commentIds = new ArrayList<>();
        for (Iterator<Comment> i = comments.iterator(); i.hasNext(); ) {
            Comment c = i.next();
            commentIds.add(c.rrId());
        }
        Comment.markCommentsRead(app.db(), commentIds);
        hasLoaded = true;
        hideShowInfoBar();
        setupBits();
    }

    /**
     * Before the first load it only resets the labels. After a load with no comments it shows the
     * "no messages" label with the patient's name and the info message.
     */
    private void hideShowInfoBar()
    {
        boolean hasComments = comments != null && comments.size() > 0;
        // The send bar is only shown when the edit bar is hidden, so the two bars never appear
        // together.
        if(binding.editCommentBar.getVisibility() != View.VISIBLE) {
            binding.sendBar.setVisibility(View.VISIBLE);
        }
        binding.noMessagesLabel.setVisibility(View.GONE);
        binding.replyDisabledLabel.setVisibility(View.GONE);
        binding.infoMessage.setVisibility(View.GONE);

        binding.infoMessage.setVisibility(View.GONE);
        if(hasLoaded && !hasComments) {
            binding.noMessagesLabel.setVisibility(View.VISIBLE);
            binding.noMessagesLabel.setText(getString(R.string.no_messages, mSupporterAndPatientHelper.getPatientName()));
            if(binding.editCommentBar.getVisibility() != View.VISIBLE) {
                binding.sendBar.setVisibility(View.VISIBLE);
            }
            binding.infoMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the add_comment request. When an edit is being saved, replaces_comment_id carries the
     * id of the comment being replaced.
     */
    private void saveCommentToServer(String message, boolean edited)
    {
        ObjectNode data = new ObjectMapper().createObjectNode();
        data.put("text", message);
        // Both conditions are needed: a new message sent while editingComment is still set from an
        // earlier tap must not replace that comment.
        if(editingComment != null && edited) {
            data.put("replaces_comment_id", editingComment.rrId());
        }
        // Locale.US keeps the local_time digits and separators the same whatever the device
        // language is.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        data.put("local_time", inputDateFormat.format(new Date()));
        data.put("patient_id", mSupporterAndPatientHelper.getLinkedPatientId());

        SaveMessageToServerResponseHandler srh = new SaveMessageToServerResponseHandler();

        // The request is built with SaveMessageToServerResponseHandler as its delegate, which
        // later updates the unsaved entry that sendMessage added.
        SAHTTPRequest<AddCommentResponse> sr = new SAHTTPRequest<>("add_comment", data, srh, 1, AddCommentResponse.class, app);
    }

    /**
     * Posts the scroll to the list's queue so it runs after the adapter change has been laid out;
     * otherwise getCount could still be the old size.
     */
    private void scrollToBottom()
    {
        binding.listView.post(new Runnable ()
        {
            public void run()
            {
                // Guards against setSelection(-1) when the list is empty.
                if(binding.listView.getCount() > 0)
                    binding.listView.setSelection(binding.listView.getCount() - 1);
            }
        });
    }

    /**
     * Sends either a new message from sendText or an edit from editCommentText. Text that is blank
     * after trimming is ignored and leaves every field unchanged.
     */
    private void sendMessage(boolean edit)
    {
        EditText currentText;
        if(edit) {
            currentText = binding.editCommentText;
        } else {
            currentText = binding.sendText;
        }
        String message = currentText.getText().toString().trim();

        if(message.length() == 0) {
            return;
        }

        // A new message appears at once as an entry with savedToServer false, which the Adapter
        // draws in gray until the server replies.
        if(!edit) {

            Entry e = new Entry();
            e.savedToServer = false;
            int supporter_id = mSupporterAndPatientHelper.getSupporterId()==null?-1:mSupporterAndPatientHelper.getSupporterId();
            // Builds a placeholder comment with id -1 and the current supporter id, or -1 when
            // there is none. It is swapped for the server's comment in requestSuccess.
            e.comment = new Comment(app.db(), app.dbCryptoKey(), -1, supporter_id, new Date(), "", -1);
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            e.comment.setText(message);
            e.comment.setValue("local_time", inputDateFormat.format(new Date()));
            entries.add(e);
            ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
            scrollToBottom();
        } else {
            // updating
            for(Iterator<Entry> iterator = entries.iterator(); iterator.hasNext(); ) {
                Entry e = iterator.next();
                if(e.comment == null) { continue; }
                if(e.comment.rrId() == editingComment.rrId()) {
                    e.comment.setText(message);
                }
            }
            ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        }
        // Goes back to the send bar and hides the keyboard before saving. editingComment must
        // still be set when saveCommentToServer runs, since that is where replaces_comment_id
        // comes from.
        binding.sendBar.setVisibility(View.VISIBLE);
        binding.editCommentBar.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        EditText textToHide;
        if(edit) {
            textToHide = binding.editCommentText;
        } else {
            textToHide = binding.sendText;
        }
        imm.hideSoftInputFromWindow(textToHide.getWindowToken(), 0);
        saveCommentToServer(message, edit);

        setEmojiVisibility(false);
        // Both fields are cleared and the stored draft is set to an empty string, so onCreate
        // restores nothing after a successful send.
        binding.sendText.setText("");
        binding.editCommentText.setText("");
        setDraftText("");
    }

    /**
     * Toggles both the fragment and its container view, and swaps the emoji button icon to match.
     */
    private void setEmojiVisibility(boolean visible) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if(visible) {
            trans.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            trans.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        trans.commit();
        binding.emojiButton.setImageResource(visible?R.drawable.launch_emoji_selected:R.drawable.launch_emoji);
    }

    @SuppressLint("SimpleDateFormat")
    private void setupAssociated(View baseEntry, Entry e)
    {
        View associatedContainer = baseEntry.findViewWithTag("associatedContainer");
        associatedContainer.setVisibility(View.GONE);
        if(e.comment.hasAssociated()) {
            // Event-style records show the weekday and time, for example "Tue 3:05 PM". Danish
            // uses "HH.mm" and German "HH:mm" instead.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE h:mm a");
            if(Locale.getDefault().getLanguage().equals("da")) {
                sdf = new SimpleDateFormat("EEE HH.mm");
            } else if(Locale.getDefault().getLanguage().equals("de")) {
                sdf = new SimpleDateFormat("EEE HH:mm");
            }
            // Full weekday name only. It is used for SD exercises, sleep logs and triggered logs.
            SimpleDateFormat dsdf = new SimpleDateFormat("EEEE");


            ImageButton associatedButton = (ImageButton)baseEntry.findViewById(R.id.associatedButton);
            TextView associatedTextLine1 = (TextView)baseEntry.findViewWithTag("associatedTextLine1");
            TextView associatedTextLine2 = (TextView)baseEntry.findViewWithTag("associatedTextLine2");
            if(e.comment.isAssociatedAThoughtLog()) {
                BaseModel a = IsolatedThought.newIsolatedThoughtWithId(e.comment.associatedId(), app.db(), app);
                if(a.localtime() != null) {
                    associatedContainer.setVisibility(View.VISIBLE);
                    associatedTextLine1.setText(sdf.format(a.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);

                    associatedButton.setImageDrawable(getResources().getDrawable(R.drawable.thought_note_btn));
                    // The tag format "<type>:<id>" must match what associatedButtonListener splits
                    // and passes to ModelType.fromAssocType.
                    associatedButton.setTag(String.format(java.util.Locale.US, "thought:%d", a.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            } else if(e.comment.isAssociatedAGoalSetReview()) {
                BaseModel a = GoalSetReview.newGoalSetReviewWithId(e.comment.associatedId(), app.db(), app);
                if(a.localtime() != null) {
                    associatedContainer.setVisibility(View.VISIBLE);
                    associatedTextLine1.setText(sdf.format(a.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);

                    associatedButton.setImageDrawable(getResources().getDrawable(R.drawable.goal_review_set_note_btn));
                    associatedButton.setTag(String.format(java.util.Locale.US, "goal_set_review:%d", a.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            } else if(e.comment.isAssociatedASDExercise()) {
                BaseModel a = SDExercise.sdExerciseWithId(e.comment.associatedId(), app.db(), app);
                if(a.localtime() != null) {
                    associatedContainer.setVisibility(View.VISIBLE);
                    associatedTextLine1.setText(dsdf.format(a.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);

                    associatedButton.setImageDrawable(getResources().getDrawable(R.drawable.sd_exercise_note_btn));
                    associatedButton.setTag(String.format(java.util.Locale.US, "sd_exercise:%d", a.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            } else if(e.comment.isAssociatedAMedicationDose()) {
                BaseModel a = MedicationDose.medicationDoseWithId(e.comment.associatedId(), app.db(), app);
                if(a.localtime() != null) {
                    associatedContainer.setVisibility(View.VISIBLE);
                    associatedTextLine1.setText(sdf.format(a.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);

                    associatedButton.setImageDrawable(getResources().getDrawable(R.drawable.medication_dose_note_btn));
                    associatedButton.setTag(String.format(java.util.Locale.US, "medication_dose:%d", a.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            } else if(e.comment.isAssociatedAStoolTrackingLog()) {
                BaseModel a = StoolTrackingLog.stoolTrackingLogWithId(e.comment.associatedId(), app.db(), app);
                if(a.localtime() != null) {
                    associatedContainer.setVisibility(View.VISIBLE);
                    associatedTextLine1.setText(sdf.format(a.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);

                    associatedButton.setImageDrawable(getResources().getDrawable(R.drawable.stool_tracking_log_note_btn));
                    associatedButton.setTag(String.format(java.util.Locale.US, "stool_tracking_log:%d", a.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            } else if(e.comment.isAssociatedASleepTrackingLog()) {
                BaseModel a = SleepTrackingLog.sleepTrackingLogWithId(e.comment.associatedId(), app.db(), app);
                if(a.localtime() != null) {
                    associatedContainer.setVisibility(View.VISIBLE);
                    associatedTextLine1.setText(dsdf.format(a.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);

                    associatedButton.setImageDrawable(getResources().getDrawable(R.drawable.sleep_tracking_log_note_btn));
                    associatedButton.setTag(String.format(java.util.Locale.US, "sleep_tracking_log:%d", a.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            } else if(e.comment.isAssociatedATriggeredLog()) {
                BaseModel a = TriggeredLog.triggeredLogWithId(e.comment.associatedId(), app.db(), app);
                if(a.localtime() != null) {
                    associatedContainer.setVisibility(View.VISIBLE);
                    associatedTextLine1.setText(dsdf.format(a.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);

                    associatedButton.setImageDrawable(getResources().getDrawable(R.drawable.triggered_log_note_btn));
                    associatedButton.setTag(String.format(java.util.Locale.US, "triggered_log:%d", a.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            }
        }
    }

    /**
     * Rebuilds the rows, binds the adapter the first time and refreshes it after that, enables
     * sending and acknowledges all comments to the server.
     */
    private void setupBits()
    {
        setupEntries();

        if(binding.listView.getAdapter() == null) {
            binding.listView.setAdapter(new Adapter(TeamMessages.this, entries));
        } else {
            ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        }
        // Sending was disabled in onCreate and only becomes possible once the first load has
        // finished.
        binding.sendButton.setEnabled(true);

        // Scrolls only when a newer comment id has appeared. For example, after a reload where the
        // max id rises from 40 to 42, it scrolls and records 42; a reload with the same max leaves
        // the scroll position alone.
        if(previousMostRecentCommentId < mostRecentCommentId) {
            scrollToBottom();
            previousMostRecentCommentId = mostRecentCommentId;
        }


        ObjectNode data = new ObjectMapper().createObjectNode();
        SAHTTPRequest<EmptyResponse> sr = new SAHTTPRequest<>("ack_all_comments", data, ackHandler, 1, EmptyResponse.class, app);

    }

    /**
     * One list row. savedToServer is true by default and false only for a message sendMessage
     * added that the server has not yet confirmed.
     */
    private class Entry
    {
        public Comment comment;
        public String headerString;
        public boolean savedToServer = true;
    }

    /**
     * Chooses a row layout from the entry: a date header; an image affirmation or a text message
     * from someone other than the patient; or the patient's own message.
     */
    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }
        @Override
        @NotNull
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            // Inflates a fresh view on each call, so every setup step below runs for each row
            // shown.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Entry entry = entries.get(position);
            if(entry.headerString != null) {
                TextView cs = (TextView) inflater.inflate(R.layout.clinician_conversation_header_entry, parent, false);
                cs.setText(entry.headerString);
                return cs;
            } else if(!entry.comment.isFromPatient() && entry.comment.isImageAffirmation()) {
                View cs = inflater.inflate(R.layout.clinician_conversation_physician_affirmation_entry, parent, false);
                AffirmationImageView image = (AffirmationImageView)cs.findViewWithTag("image");
                image.setRawImageWidth(entry.comment.imageAffirmationWidth());
                image.setRawImageHeight(entry.comment.imageAffirmationHeight());
                ImageLoader.getInstance().displayImage(entry.comment.imageAffirmationUrl(), image);
                ImageView avatar = (ImageView) cs.findViewWithTag("avatar");
                TextView authorString = (TextView) cs.findViewWithTag("author");

                int avatarId = entry.comment.avatarId(app);
                // The avatar drawable is looked up by name, so avatar id 3 resolves to
                // "avatar_no_bg_3"; an id without a matching drawable gives resource id 0.
                avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getPackageName()));
                authorString.setText(entry.comment.authorName(getContext()));
                authorString.setVisibility(View.VISIBLE);
                return cs;
            } else if(!entry.comment.isFromPatient()) {
                View cs = inflater.inflate(R.layout.clinician_conversation_physician_entry, parent, false);
                EmojiTextView tv = (EmojiTextView) cs.findViewWithTag("text");
                tv.setText(entry.comment.text());
                ImageView avatar = (ImageView) cs.findViewWithTag("avatar");
                TextView authorString = (TextView) cs.findViewWithTag("author");

                int avatarId = entry.comment.avatarId(app);
                avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getPackageName()));
                authorString.setText(entry.comment.authorName(getContext()));
                authorString.setVisibility(View.VISIBLE);
                setupAssociated(cs, entry);
                return cs;
            } else {
                View cs = inflater.inflate(R.layout.clinician_conversation_patient_entry_with_associated, parent, false);
                EmojiTextView tv = (EmojiTextView) cs.findViewWithTag("text");
                tv.setText(entry.comment.text());
                // Messages the server has not yet confirmed appear in gray, and confirmed ones in
                // black.
                tv.setTextColor(getResources().getColor(entry.savedToServer ? R.color.all_black : R.color.all_gray));
                ImageView avatar = (ImageView) cs.findViewWithTag("avatar");

                int avatarId = entry.comment.avatarId(app);
                avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getPackageName()));
                setupAssociated(cs, entry);
                return cs;
            }
        }
    }

    /**
     * Reads all comments from the database off the UI thread, keeping only those shared with the
     * treatment team.
     */
    private class PullDataTask extends AsyncTask<Object,Void,Boolean>
    {
        private ArrayList<Comment> cmts;

        public PullDataTask()
        {
            cmts = new ArrayList<>();
        }

        protected Boolean doInBackground(Object...arg0)
        {
            // ignoreCommentDelay is passed through to Comment.all, and a missing extra counts as
            // false.
            for(Iterator<Comment> i = Comment.all(app.db(), app.dbCryptoKey(), Boolean.TRUE.equals(ignoreCommentDelay)).iterator(); i.hasNext(); ) {
                Comment cmt = i.next();
                if(cmt.sharedWithTreatmentTeam()) {
                    cmts.add(cmt);
                    // This field is written from the background thread while the list is built,
                    // before onPostExecute runs on the UI thread.
                    mostRecentCommentId = Math.max(mostRecentCommentId, cmt.rrId());
                }
            }
            return true;        }

        /**
         * Swaps the loaded comments into the shared list on the UI thread, then stops both the
         * loading spinner and the pull-to-refresh spinner.
         */
        protected void onPostExecute(Boolean result)
        {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (binding.swipeRefreshLayout != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            comments.clear();
            comments.addAll(cmts);
            commentsPopulated(result);

        }
    }

    /**
     * Adds a date header before the first comment and before any comment more than 300 seconds
     * after the last header. The gap is measured from the last header, not the previous comment:
     * with comments at 10:00, 10:04 and 10:08, the third is 480 s after the 10:00 header and gets
     * a header of its own.
     */
    private void setupEntries()
    {
        entries.clear();
        DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM d, yyyy h:mm a");
        // The header format follows the device language: German uses 24-hour "HH:mm" and Danish
        // "HH.mm".
        if(Locale.getDefault().getLanguage().equals("de")) {
            fmt = DateTimeFormat.forPattern("MMM d, yyyy HH:mm");
        } else if(Locale.getDefault().getLanguage().equals("da")) {
            fmt = DateTimeFormat.forPattern("MMM d, yyyy HH.mm");
        }
        boolean firstOne = true;
        long lastTime = 0;
        for(Iterator<Comment> i = comments.iterator(); i.hasNext(); ) {
            Comment c = i.next();
            long uts = c.localtime().getTime() / 1000;


            if(firstOne || lastTime == 0 || uts - lastTime > MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL) {
                firstOne = false;
                Entry e = new Entry();
                e.headerString = fmt.withLocale(Locale.getDefault()).print(new DateTime(c.localtime()));
                entries.add(e);
                lastTime = uts;
            }

            Entry e = new Entry();
            e.comment = c;
            entries.add(e);
        }
    }

    /**
     * Reads the unsent draft saved by setDraftText, or an empty string when none has been saved.
     */
    String draftText() {
        return app.conf().getString("team_message_draft", "");
    }

    /**
     * Called when a screen opened from here returns. If it added a comment, the list reloads.
     * Otherwise it reloads only the comments linked to the record that screen reports.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if(data != null) {
            int associatedId = -1;
            String associatedType = null;

            if(data.hasExtra("addedComment")) {
                new PullDataTask().execute();
            } else {
                // The record is found through the first matching extra. For example, thoughtId 12
                // gives type "thought" and id 12, and only comments linked to thought 12 reload
                // their data.
                if(data.hasExtra("mealId")) {
                    associatedId = data.getIntExtra("mealId", 0);
                    associatedType = "meal";
                } else if(data.hasExtra("thoughtId")) {
                    associatedId = data.getIntExtra("thoughtId", 0);
                    associatedType = "thought";
                } else if(data.hasExtra("goalSetReviewId")) {
                    associatedId = data.getIntExtra("goalSetReviewId", 0);
                    associatedType = "goal_set_review";
                } else if(data.hasExtra("epcotId")) {
                    associatedId = data.getIntExtra("epcotId", 0);
                    associatedType = "epcot";
                } else if(data.hasExtra("mealPhotoId")) {
                    associatedId = data.getIntExtra("mealPhotoId", 0);
                    associatedType = "photo";
                } else if(data.hasExtra("baseModelIdentifier")) {
                    // Generic form for other record kinds: the parcelable identifier gives both
                    // the id and the association type.
                    BaseModelIdentifier bmi = data.getParcelableExtra("baseModelIdentifier");
                    associatedId = bmi.rrId();
                    associatedType = bmi.assocType();
                }

                if(associatedType != null) {
                    for(Iterator<Entry> i = entries.iterator(); i.hasNext(); ) {
                        Entry e = i.next();
                        if(e.comment != null) {
                            if(e.comment.associatedId() == associatedId && e.comment.associatedType().equals(associatedType)) {
                                e.comment.reloadData();
                            }
                        }
                    }

                    ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the polling loop, since this screen is being closed.
        timerHandler.removeCallbacks(checkNewMessagesJob);
        transitionNone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DirectMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        registerThrobber(binding.throbberLayout.throbber);
        mSupporterAndPatientHelper = new SupporterAndPatientHelper(this);

        setupActivity(getString(R.string.messages_with_x, mSupporterAndPatientHelper.getPatientName()));

        // The fragment is created only when the field is null and placed in the R.id.emojicons
        // container.
        if(emojicons == null) {
            emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }

        binding.swipeRefreshLayout.setOnRefreshListener(this);

        binding.emojiButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setEmojiVisibility(emojicons.isHidden());
            }
        });

        // The emoji panel starts hidden.
        setEmojiVisibility(false);

        binding.sendText.setText(draftText());

        new PullDataTask().execute();

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                sendMessage(false);
            }
        });
        binding.sendButton.setEnabled(false);

        if(Boolean.TRUE.equals(pushed)) {
            View navBar = findViewById(R.id.navBar);
            if (navBar != null && navBar instanceof NavBar) {
                navBar.setVisibility(View.GONE);
            }
        }

        binding.editCommentBar.setVisibility(View.GONE);

        // Focusing the edit field forces the keyboard open, so tapping a message to edit it shows
        // the keyboard right away.
        binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        // autotext is used as a place to park focus; focusing it always hides the keyboard, which
        // keeps the text fields from opening it on their own.
        binding.autotext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.autotext.getWindowToken(), 0);
                }
            }
        });

        binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                binding.sendBar.setVisibility(View.VISIBLE);
                binding.editCommentBar.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
                binding.autotext.requestFocus();
            }
        });

        binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                sendMessage(true);
            }
        });

        // Tapping a team image opens it full screen. Tapping one of the user's own messages, when
        // can_send_team_messages is on, starts editing it. Headers have no comment and do nothing.
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener()
        {
            @Override
            public void onSingleItemClick(AdapterView<?> av, View v, int position, long id)
            {
                Entry e = entries.get(position);
                boolean canSendTeamMessages = app.conf().getBoolean("can_send_team_messages", false);

                if(e.comment != null && !e.comment.isFromPatient() && e.comment.isImageAffirmation()) {
                    Intent i = new Intent(TeamMessages.this, ViewAffirmationImageFullscreen.class);
                    i.putExtra("image_url", e.comment.imageAffirmationUrl());
                    // The image size is passed as int, so any fractional part is dropped.
                    i.putExtra("image_width", (int) e.comment.imageAffirmationWidth());
                    i.putExtra("image_height", (int) e.comment.imageAffirmationHeight());
                    startActivity(i);
                    transitionPushHorizontal();
                } else if(canSendTeamMessages && e.comment != null && e.comment.isFromCaller()) {
                    editingComment = e.comment;
                    binding.sendBar.setVisibility(View.GONE);
                    binding.editCommentBar.setVisibility(View.VISIBLE);
                    binding.editCommentText.setText(e.comment.text());
                    binding.editCommentText.requestFocus();
                }
            }
        });

        // Closing the keyboard also leaves edit mode and clears editingComment, so an edit is
        // given up once the keyboard goes away.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            public void onSoftKeyboardShow() {}
            public void onSoftKeyboardHide() {
                binding.sendBar.setVisibility(View.VISIBLE);
                binding.editCommentBar.setVisibility(View.GONE);
                editingComment = null;
                binding.autotext.requestFocus();
            }
        });

        // Runs before any data has loaded, so hasLoaded is still false and no "no messages" label
        // appears yet.
        hideShowInfoBar();
        this.checkNewMessages();
    }

    /**
     * Emoji always go into sendText, even while the edit bar is showing.
     */
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.sendText, emojicon);
    }

    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(binding.sendText);
    }

    /**
     * Stops polling while the screen is not in the foreground; onResume starts it again.
     */
    protected void onPause()
    {
        wasPaused = true;
        timerHandler.removeCallbacks(checkNewMessagesJob);
        super.onPause();
    }

    /**
     * Pull-to-refresh only starts a sync. supporterSyncFinished stops the spinner and reloads if
     * needed.
     */
    public void onRefresh() {
        app.syncSupporterWithServer(this);
    }

    /**
     * Moves focus to autotext and hides the keyboard from both text fields, so neither opens it
     * when the screen comes back.
     */
    protected void onResume()
    {
        super.onResume();
        binding.autotext.requestFocus();

        // Make sure that the send text field doesn't pop up EVER
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.sendText.getWindowToken(), 0);
        binding.autotext.requestFocus();


        // After a pause the loop restarts with an 8000 ms delay instead of syncing at once.
        if(wasPaused) {
            this.timerHandler.postDelayed(checkNewMessagesJob, 8000);
        }
    }

    protected void onStart()
    {
        // Listens for the new-message broadcast; each one starts a supporter sync.
        IntentFilter ff = new IntentFilter();
        ff.addAction("com.teldatia.team_chat_message.new");
        registerReceiver(refreshReceiver, ff);
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        // Saves the unsent text before the screen stops, and onCreate restores it.
        setDraftText(binding.sendText.getText().toString());
        unregisterReceiver(refreshReceiver);
        super.onStop();
    }

    /**
     * Stores the draft under team_message_draft; null removes the key and an empty string stores
     * "". apply() writes it in the background.
     */
    void setDraftText(String newText)
    {
        SharedPreferences.Editor conf = app.conf().edit();
        if(newText == null) {
            conf.remove("team_message_draft");
        } else {
            conf.putString("team_message_draft", newText);
        }
        conf.apply();
    }


    public void newPatientLinked(boolean success, Integer patientId) { }

    /**
     * Reloads when the sync added comments, or when the database's latest comment id is above the
     * largest one shown. For example, with 40 shown and 42 in the database, it reloads even when
     * numAdded is 0; a latest id of 0 never triggers a reload.
     */
    public void supporterSyncFinished(boolean success, int numAdded)
    {
        boolean shouldUpdate = numAdded > 0;
        // Also reload when the database holds a newer comment than the ones shown
        if(!shouldUpdate) {
            int latestCommentId = Comment.latestCommentId(app.db());
            if(latestCommentId > mostRecentCommentId && 0 != latestCommentId) {
                shouldUpdate = true;
            }
        }

        if(shouldUpdate) {
            new PullDataTask().execute();
        }
        // Always stops the refresh spinner and updates the labels, even when no reload is started.
        binding.swipeRefreshLayout.setRefreshing(false);
        hideShowInfoBar();
    }

    public void patientSyncFinished(boolean success, int numAdded) { }
    /**
     * Handles the add_comment reply. It always acts on the first entry still marked unsaved, so
     * replies are matched with pending messages in list order.
     */
    private class SaveMessageToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse>
    {
        /**
         * Shows an error, with a network message when no network is available, then handles the
         * first unsaved entry.
         */
        public void requestFailed(SAHTTPDelegate.FailureType reason, String error, int requestId)
        {
            String errorMessage = getString(R.string.unable_to_send_note);
            if(!app.isNetworkAvailable()) {
                errorMessage = getString(R.string.no_network);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(TeamMessages.this);
            builder.setCancelable(true);
            builder.setMessage(errorMessage);
            builder.setTitle(R.string.hmmm);
            builder.setNeutralButton(R.string.ok, null);
            AlertDialog dialog = builder.create();
            safeShowDialog(dialog);

            // Get rid of not sent entry
            for(int i = 0; i < entries.size(); i++) {
                if(!entries.get(i).savedToServer) {
                    // For a new message, the text goes back into sendText and the unsaved entry is
                    // removed, so the user can retry. An edit adds no unsaved entry, so this only
                    // refreshes the list.
                    if(editingComment == null) {
                        binding.sendText.setText(entries.get(i).comment.text());
                        entries.remove(i);
                    }
                    ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
                    break;
                }
            }
            editingComment = null;
        }

        /**
         * Replaces the first unsaved entry's placeholder comment with the one the server returned
         * and marks it saved, which turns its text black. An edit adds no unsaved entry, so for
         * edits no entry is replaced.
         */
        public void requestSuccess(AddCommentResponse results, int requestId)
        {
            WireComment cc = results.comment;
            if(cc != null) {
                Comment newCmt = Comment.createFromResponseData(cc, app.db(), app.dbCryptoKey());
                for(Iterator<Entry> i = entries.iterator(); i.hasNext(); ) {
                    Entry e = i.next();
                    if(e.savedToServer) {
                        continue;
                    }
                    e.comment = newCmt;
                    e.savedToServer = true;
                    ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
                    break;
                }
            }
            editingComment = null;
        }
    }
}
