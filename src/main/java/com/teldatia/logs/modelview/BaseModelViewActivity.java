/*
 * Loads one stored model by identifier and shows it as a list of entries: the subclass's sections
 * first, then the model's comments. The viewer can delete the model, add comments, or edit
 * comments marked as from the patient. Subclasses supply the title, header, delete endpoint and
 * sections through the abstract methods. reloadSections rebuilds the whole list, while
 * syncFinished rebuilds only the comment rows. Comments go to the "add_comment" endpoint and
 * deletes to the subclass endpoint, and each reply comes back through a delegate that hides the
 * throbber. The result set on back or delete tells the caller what to refresh.
 */
package com.teldatia.logs.modelview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityBasicLogViewBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Comment;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.AddCommentResponse;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivityWithHomeAction;
import com.teldatia.misc.SoftKeyboardHandledLinearLayout;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncSupporterWithServer;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.OnSingleItemClickListener;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public abstract class BaseModelViewActivity<BM extends BaseModel>
        extends RRNoDrawActivityWithHomeAction
        implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        SyncSupporterWithServer.SyncListener {
    /**
     * Hex of UTF-8 bytes, turned into text by fromHex and sent as a comment by the thumbs-up
     * button.
     */
    private static final String THUMBS_UP_HEX = "f09f918d";

    @InjectExtra("baseModelIdentifier")
    protected BaseModelIdentifier baseModelIdentifier;

    @InjectExtra(optional = true, value = "fromMessage")
    protected Boolean fromMessage;

    @InjectExtra(optional = true, value = "doSyncThenScrollToComments")
    protected Boolean doSyncThenScrollToComments;

    protected ActivityBasicLogViewBinding binding;

    /**
     * The patient comment open in the edit bar, or null. It is cleared when editing is cancelled,
     * the keyboard hides or a new comment is sent, and is sent as replaces_comment_id when an edit
     * is saved.
     */
    protected Comment editingComment;

    /**
     * wasEdited and dataChanged choose the result onBackPressed returns, and addedComment adds an
     * extra flag to that result.
     */
    protected boolean wasEdited = false;
    protected boolean dataChanged = false;
    private boolean addedComment = false;

    /**
     * Loaded in onCreate and replaced by subclasses after an edit; every view method reads it, so
     * it must be set before reloadSections.
     */
    protected BM baseModel;

    protected SupporterAndPatientHelper mSupporterAndPatientHelper;

    protected EmojiconsFragment emojicons;
    /**
     * Rows of the list in display order, model sections then comments. It is null until the first
     * reloadSections, so addEntry only works from addModelSections.
     */
    private ArrayList<Entry> entries;

    /**
     * Picks a pattern by device language. For 14:05, Danish gives "14.05", German "14:05", and all
     * other languages "2:05" plus the default locale's AM/PM marker. A new formatter is built on
     * each call.
     */
    public static SimpleDateFormat getTimeFormatter() {
        String langCode = Locale.getDefault().getLanguage();
        if (langCode.equals("da")) {
            return new SimpleDateFormat("HH.mm");
        }

        if (langCode.equals("de")) {
            return new SimpleDateFormat("HH:mm");
        }

        return new SimpleDateFormat("h:mma");
    }

    protected boolean isLinkedPatientsLog() {
        // True only when a linked patient is known and owns this model; onCreate uses it to decide
        // whether the patient bar and the thumbs-up and comment buttons show.
        return mSupporterAndPatientHelper.getLinkedPatientId() != null && baseModel.ownerId() == mSupporterAndPatientHelper.getLinkedPatientId();
    }

    protected BM getBaseModel() {
        return baseModel;
    }

    protected abstract String getDeleteEndpoint();

    /**
     * Decodes a hex string to bytes and reads them as UTF-8; bad hex input yields an empty string
     * instead of throwing.
     */
    static private String fromHex(String a) {
        byte b[] = null;
        try {
            b = Hex.decodeHex(a.toCharArray());
        } catch (DecoderException e) {
            e.printStackTrace();
            return "";
        }
        try {
            return new String(b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Delegate for the server delete. On success the local copy is removed and the screen closes;
     * on failure the throbber hides and a retry runs doDelete again.
     */
    public SAHTTPDelegate<EmptyResponse> deleteHandler = new SAHTTPDelegate<EmptyResponse>() {

        @Override
        public void requestFailed(FailureType errorDescription, String errorMessage, int httpCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(errorDescription, new FailureRetryHandler() {
                @Override
                public void retry() {
                    doDelete();
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse response, int httpCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            doLocalDeleteWithResult();
        }
    };

    /**
     * Hook for subclasses, called in onCreate just before the first reloadSections; it does
     * nothing by default.
     */
    protected void loadData() {
        return;
    }

    protected void doDelete() {
        // If the object has never been sent to the server, just remove it locally.
        if (getBaseModel().needsSaveToServer()) {
            doLocalDeleteWithResult();
            return;
        }
        // Only models already on the server reach this point; the identifier's rrId is sent as
        // "id" and deleteHandler is given as the delegate.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode doc = mapper.createObjectNode();
        doc.put("id", baseModelIdentifier.rrId());
        SAHTTPRequest<EmptyResponse> requestObject = new SAHTTPRequest<EmptyResponse>(
                getDeleteEndpoint(), doc,
                deleteHandler,
                0,
                EmptyResponse.class,
                app);
    }

    /**
     * Removes the row from the local database, then returns RESULT_OK with the deleted identifier
     * so the caller can drop it before this screen closes.
     */
    protected void doLocalDeleteWithResult() {
        BaseModel.deleteWithIdentifier(baseModelIdentifier, app.db());
        Intent intent = new Intent();
        intent.putExtra("deletedBaseModelIdentifier", baseModelIdentifier);
        setResult(RESULT_OK, intent);
        finish();
        transitionPopHorizontal();
    }

    // implement me!
    protected abstract void addModelSections();

    protected abstract String getHeaderText();

    @Override
    public void onBackPressed() {
        // Result code 3 asks the caller to refresh. After an edit it sends the model's rrId under
        // "reloadAll"; after a comment change it sends only this identifier; otherwise it returns
        // plain RESULT_OK.
        if (wasEdited) {
            Intent intent = new Intent();
            intent.putExtra("reloadAll", getBaseModel().rrId());
            if (addedComment)
                intent.putExtra("addedComment", true);
            setResult(3, intent);
        } else if (dataChanged) {
            Intent intent = new Intent();
            intent.putExtra("baseModelIdentifier", baseModelIdentifier);
            if (addedComment)
                intent.putExtra("addedComment", true);
            setResult(3, intent);
        } else {
            setResult(RESULT_OK);
        }

        finish();
        transitionPopHorizontal();
    }

    protected abstract String getActivityTitle();

    private boolean ignoreCommentDelay() {
        // The extra is optional and may be null, so Boolean.TRUE.equals treats null as false.
        return Boolean.TRUE.equals(doSyncThenScrollToComments);
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        // The binding must exist before anything below, and subclasses such as AngerLogView use it
        // after calling super.onCreate.
        binding = ActivityBasicLogViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Load the model.
        baseModel = BaseModel.loadById(baseModelIdentifier, app.db(), app.dbCryptoKey());

        setupActivity(getActivityTitle());
        // The helper must exist before isLinkedPatientsLog is called just below.
        mSupporterAndPatientHelper = new SupporterAndPatientHelper(this);

        // A linked patient's log shows the patient bar and the reaction buttons and hides edit.
        // For any other log, edit shows only if the model allows it.
        if (isLinkedPatientsLog()) {
            binding.patientBarLayout.patientBar.setBackgroundColor(mSupporterAndPatientHelper.getPatientColor());
            binding.patientBarLayout.patientBarPatientName.setText(mSupporterAndPatientHelper.getPatientName());
            binding.editButton.setVisibility(View.GONE);
            binding.thumbsUpButton.setVisibility(View.VISIBLE);
            binding.commentButton.setVisibility(View.VISIBLE);
        } else {
            binding.patientBarLayout.patientBar.setVisibility(View.GONE);
            binding.thumbsUpButton.setVisibility(View.GONE);
            binding.commentButton.setVisibility(View.GONE);
            binding.editButton.setVisibility(baseModel.allowsEdit() ?
                    View.VISIBLE : View.GONE);
        }

        // Shown when the subclass has a delete endpoint or the log belongs to the linked patient;
        // the ownership check further down can hide it again.
        binding.deleteButton.setVisibility(
                (getDeleteEndpoint() == null && !(isLinkedPatientsLog())) ?
                        View.GONE : View.VISIBLE);

        // Creates the emoji picker once and places it in its container; it is hidden at the end of
        // onCreate.
        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }

        // loadData runs before the sections are built, so a subclass can prepare whatever
        // addModelSections reads.
        loadData();
        reloadSections();

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // Only comments from the patient open in the edit bar with their text; taps on
                // other rows do nothing.
                Entry entry = entries.get(position);
                if (entry.getType() == Entry.Type.COMMENT) {
                    Comment comment = ((CommentEntry) entry).getComment();
                    if (comment.isFromPatient()) {
                        editingComment = comment;
                        binding.commentBar.setVisibility(View.GONE);
                        binding.editCommentBar.setVisibility(View.VISIBLE);
                        binding.editCommentText.setText(comment.text());
                        binding.editCommentText.requestFocus();
                        binding.toolBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Delete and edit are removed unless the signed-in supporter owns this model, which
        // overrides the visibility set above. For example, supporter 5 viewing a model owned by 7
        // loses both buttons.
        if (mSupporterAndPatientHelper.getSupporterId() == null || mSupporterAndPatientHelper.getSupporterId().intValue() != baseModel.ownerId()) {
            binding.deleteButton.setVisibility(View.GONE);
            Button button = (Button) findViewById(R.id.editButton);

            if (button != null) {
                button.setVisibility(View.GONE);
            }
        }

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(BaseModelViewActivity.this);
                alert.setCancelable(true);
                alert.setTitle(getString(R.string.please_confirm));
                alert.setNegativeButton(R.string.cancel, null);
                // Delete sits on the neutral button; cancelling or dismissing the dialog does
                // nothing.
                alert.setNeutralButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doDelete();
                    }
                });
                AlertDialog dialog = alert.create();
                safeShowDialog(dialog);
            }
        });

        // An owner viewing their own model cannot comment on it or flag it.
        if (mSupporterAndPatientHelper.getSupporterId() != null && mSupporterAndPatientHelper.getSupporterId().intValue() == baseModel.ownerId()) {
            binding.commentButton.setVisibility(View.GONE);
            Button button = (Button) findViewById(R.id.flagButton);
            if (button != null) {
                button.setVisibility(View.GONE);
            }
        }

        binding.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.commentBar.setVisibility(View.VISIBLE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.commentText.requestFocus();
                binding.toolBar.setVisibility(View.GONE);
            }
        });

        binding.sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendComment(false);
            }
        });

        binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendComment(true);
            }
        });

        // Sends a fixed reaction by putting it in the new-comment field and sending it as a new
        // comment.
        binding.thumbsUpButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                binding.commentText.setText(fromHex(THUMBS_UP_HEX));
                sendComment(false);
            }
        });

        binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes both bars, restores the tool bar, drops the comment being edited and
                // hides the keyboard.
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.toolBar.setVisibility(View.VISIBLE);
                editingComment = null;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
            }
        });

        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);

        binding.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the picker: it shows when hidden and hides when shown.
                setEmojiVisibility(emojicons.isHidden());
            }
        });

        binding.commentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Both comment fields force the keyboard open when they gain focus.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {

            }

            @Override
            public void onSoftKeyboardHide() {
                // Hiding the keyboard closes any comment bar and drops editingComment, so an edit
                // is abandoned once the keyboard goes away.
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.toolBar.setVisibility(View.VISIBLE);
                editingComment = null;
            }
        });

        setEmojiVisibility(false);

        // When asked to, starts a background sync and listens for it; syncFinished then rebuilds
        // the comments and scrolls to them.
        if (Boolean.TRUE.equals(doSyncThenScrollToComments)) {
            app.registerSyncListener(this);
            app.syncWithServerBackground();
        }
    }

    /**
     * Rebuilds the list from scratch: it relinks comments to the model, redraws the header, lets
     * the subclass add its sections, appends the comments and sets a new adapter.
     */
    protected void reloadSections() {
        baseModel.linkComments(ignoreCommentDelay());
        binding.header1.setText(getHeaderText());
        entries = new ArrayList<Entry>();
        addModelSections();
        sectionComments();
        binding.listView.setAdapter(new EntryAdapter(this, entries));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters even when onCreate never registered this listener.
        app.unregisterSyncListener(this);
    }

    @Override
    public void syncFinished(boolean success, int httpStatusCode) {
        getBaseModel().linkComments(ignoreCommentDelay());
        // For now, just re-do the whole section of comments
        for (int i = 0; i < entries.size(); ) {
            // Removes comment rows in place, and i advances only when nothing was removed, so the
            // row that shifts into i is checked too. For [detail, c1, c2], c1 is removed at i=1,
            // c2 moves to 1 and is removed next, which leaves [detail].
            if (entries.get(i).getType() == Entry.Type.COMMENT) {
                entries.remove(i);
            } else {
                i++;
            }
        }
        // Fresh comments are appended after the remaining model sections, matching the order
        // reloadSections builds.
        sectionComments();
        ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        scrollToBottom();
    }

    private void scrollToBottom() {
        // Posted so it runs after the list has taken in the new rows; the count check avoids
        // selecting -1 on an empty list.
        binding.listView.post(new Runnable() {
            @Override
            public void run() {
                if (binding.listView.getCount() > 0) {
                    binding.listView.setSelection(binding.listView.getCount() - 1);
                }
            }
        });
    }

    private void sectionComments() {
        for (Comment comment : baseModel.comments()) {
            entries.add(new CommentEntry(this, comment));
        }
    }

    private class SaveMessageToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {
        private final String commentText;
        private final boolean isEdit;
        /**
         * Captured from editingComment when the handler is built, because editingComment can be
         * cleared while the request is in flight; retry puts it back before resending.
         */
        private final Comment editedComment = editingComment;

        SaveMessageToServerResponseHandler(String commentText, boolean isEdit) {
            this.commentText = commentText;
            this.isEdit = isEdit;
        }

        @Override
        public void requestFailed(FailureType errorDescription, String errorMessage, int httpCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(errorDescription, new FailureRetryHandler() {
                @Override
                public void retry() {
                    editingComment = editedComment;
                    saveTeamCommentToServer(commentText, isEdit);
                }
            });
        }

        @Override
        public void requestSuccess(AddCommentResponse response, int httpCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (response.comment != null) {
                // A reply without associated_id is tied to this model's rrId before the comment is
                // stored locally.
                if (response.comment.associated_id == null) {
                    response.comment.associated_id = baseModel.rrId();
                }
                Comment comment = Comment.createFromResponseData(response.comment, app.db(),
                        app.dbCryptoKey());
                dataChanged = true;
                baseModel.linkComments(ignoreCommentDelay());
                // With no comment being edited, the whole list is rebuilt and the comment is
                // counted as added. Otherwise only the row holding the edited comment is swapped
                // for the saved one.
                if (editingComment == null) {
                    reloadSections();
                    addedComment = true;
                } else {
                    for (Entry entry : entries) {
                        if (entry.getType() == Entry.Type.COMMENT) {
                            CommentEntry commentEntry = (CommentEntry) entry;
                            if (commentEntry.getComment().equals(editingComment)) {
                                commentEntry.setComment(comment);
                            }
                        }
                    }
                    ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
                }
                if (editingComment == null) {
                    scrollToBottom();
                }
            }
        }
    }

    private void sendComment(boolean edit) {
        // Blank or whitespace-only text sends nothing and leaves the bars as they are.
        if ((edit ? binding.editCommentText : binding.commentText).getText().toString().trim().length() == 0) {
            return;
        }
        // A new comment must not carry replaces_comment_id, so any pending edit target is dropped.
        if (!edit) {
            editingComment = null;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(), 0);
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.VISIBLE);
        // The edit field is read only when a known comment is being edited; otherwise the
        // new-comment field is sent.
        if (edit && editingComment != null) {
            saveTeamCommentToServer(binding.editCommentText.getText().toString().trim(), edit);
        } else {
            saveTeamCommentToServer(binding.commentText.getText().toString().trim(), edit);
        }
        setEmojiVisibility(false);

        // Both fields are cleared only after the trimmed text has been passed on.
        binding.commentText.setText("");
        binding.editCommentText.setText("");
    }

    private void saveTeamCommentToServer(String commentText, boolean isEdit) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        node.put("text", commentText);
        // Formatted in the US locale with a 24-hour clock, so the server gets the same digits
        // whatever the device language.
        node.put("local_time",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        node.put("associated_id", baseModelIdentifier.rrId());
        node.put("associated_type", baseModel.typeForAssociated());
        // Only an edit of a known comment names the comment it replaces.
        if (editingComment != null && isEdit) {
            node.put("replaces_comment_id", editingComment.rrId());
        }
        node.put("patient_id", baseModel.ownerId());

        // SaveMessageToServerResponseHandler handles the reply and keeps the text and mode for a
        // retry.
        SAHTTPRequest<AddCommentResponse> requestObject
                = new SAHTTPRequest<AddCommentResponse>("add_comment",
                node,
                new SaveMessageToServerResponseHandler(commentText, isEdit),
                1,
                AddCommentResponse.class,
                app);
    }


    /**
     * Hides both the fragment and its container so the picker takes no space, and swaps the button
     * icon to match.
     */
    private void setEmojiVisibility(boolean visible) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (visible) {
            trans.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            trans.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        trans.commit();
        binding.emojiButton.setImageResource(visible ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Picked emojis and backspace act on the new-comment field only, never the edit field.
        EmojiconsFragment.input(binding.commentText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(binding.commentText);
    }

    /**
     * Adds a row after those already added; this works only while reloadSections is building the
     * list.
     */
    protected void addEntry(Entry entry) {
        entries.add(entry);
    }

    /**
     * Compares the model's date string with today's and yesterday's in "yyyy-MM-dd" form, and
     * takes yesterday from Calendar so month and year changes are handled. Other dates show
     * weekday, day and short month in the default locale.
     */
    public static String getDateStr(Context context, BaseModel baseModel) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String todayStr = simpleDateFormat.format(new Date());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        String yesterdayStr = simpleDateFormat.format(c.getTime());

        if (baseModel.dateString().equals(todayStr)) {
            return context.getString(R.string.today);
        } else if (baseModel.dateString().equals(yesterdayStr)) {
            return context.getString(R.string.yesterday);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE d MMM");
            return sdf.format(baseModel.date());
        }

    }

    protected String getDateStr() {
        return getDateStr(this, baseModel);
    }

}
