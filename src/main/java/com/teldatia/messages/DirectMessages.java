/*
 * Shows and sends the direct messages with one clinician. load() refills the shared comments list
 * from the local store and refreshes the adapter; it runs on create, after each sent message and
 * after each patient sync. A sync starts on create, on pull-to-refresh, and whenever the new
 * direct message broadcast arrives while the screen is started. patientSyncFinished stops the
 * refresh spinner. A sent message is stored locally from the server's reply, so it shows without
 * waiting for a sync.
 */
package com.teldatia.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.databinding.DirectMessagesBinding;
import com.teldatia.db.Comment;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.AddCommentResponse;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncDelegate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The conversation with one clinician, named by the "physicianId" and "physicianName" extras: the
 * comments with that clinician that are not shared with the treatment team. A message goes out
 * with add_comment and "physician_id"; replies arrive through the patient sync.
 */
public class DirectMessages extends RRNoDrawActivity implements SyncDelegate {
    private DirectMessagesBinding binding;
    /**
     * Backs the list adapter; load() changes it in place, so the adapter must keep this same
     * instance.
     */
    private final ArrayList<Comment> comments = new ArrayList<>();
    private int physicianId;
    private String physicianName;

    /**
     * Each broadcast starts a patient sync, whose end calls patientSyncFinished and reloads the
     * list.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            app.syncPatientWithServer(DirectMessages.this);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DirectMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // -1 when the extra is absent; load() compares each comment's clinician_id against this
        // value.
        physicianId = getIntent().getIntExtra("physicianId", -1);
        physicianName = getIntent().getStringExtra("physicianName");
        setupActivity(getString(R.string.messages_from_x, physicianName));
        binding.emojiButton.setVisibility(View.GONE);

        // Resource 0 is passed because getView builds every row itself from the entry layout,
        // finding its parts by tag.
        binding.listView.setAdapter(new ArrayAdapter<Comment>(this, 0, comments) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Comment comment = getItem(position);
                View row = getLayoutInflater().inflate(R.layout.clinician_conversation_physician_entry, parent, false);
                ((TextView) row.findViewWithTag("author")).setText(comment.authorName(DirectMessages.this));
                ((TextView) row.findViewWithTag("text")).setText(comment.text());
                ((ImageView) row.findViewWithTag("avatar")).setImageResource(getResources().getIdentifier(
                        "drawable/avatar_no_bg_" + comment.avatarId(app), null, getPackageName()));
                row.findViewWithTag("associatedContainer").setVisibility(View.GONE);
                return row;
            }
        });
        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                send();
            }
        });
        // Pull-to-refresh only starts the sync; the spinner stops in patientSyncFinished.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> app.syncPatientWithServer(this));

        // Shows what is already stored right away, then syncs for anything new.
        load();
        app.syncPatientWithServer(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so the receiver is registered only while the activity is started.
        registerReceiver(refreshReceiver, new IntentFilter("com.teldatia.direct_message.new"));
    }

    @Override
    protected void onStop() {
        unregisterReceiver(refreshReceiver);
        super.onStop();
    }

    private void load() {
        comments.clear();
        for (Comment comment : Comment.all(app.db(), app.dbCryptoKey(), true)) {
            // Drops comments shared with the treatment team and those belonging to other
            // clinicians.
            if (!comment.sharedWithTreatmentTeam() && comment.intValueForKey("clinician_id", -1) == physicianId) {
                comments.add(comment);
            }
        }
        ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        binding.noMessagesLabel.setText(getString(R.string.no_messages, physicianName));
        // The empty label names the clinician and shows only when no comment matched.
        binding.noMessagesLabel.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void send() {
        String message = binding.sendText.getText().toString().trim();
        // Input that is empty after trimming sends nothing.
        if (message.length() == 0) {
            return;
        }
        ObjectNode data = new ObjectMapper().createObjectNode();
        data.put("text", message);
        // Device local time, formatted with the US locale so the digits stay ASCII whatever the
        // user's language.
        data.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        data.put("patient_id", new SupporterAndPatientHelper(this).getLinkedPatientId());
        data.put("physician_id", physicianId);
        // Request id 1. On success the returned comment is saved locally before the input is
        // cleared and the list reloaded, so the message appears at once. On failure the text stays
        // in the field for another try.
        new SAHTTPRequest<>("add_comment", data, new SAHTTPDelegate<AddCommentResponse>() {
            public void requestSuccess(AddCommentResponse response, int requestId) {
                Comment.createFromResponseData(response.comment, app.db(), app.dbCryptoKey());
                binding.sendText.setText("");
                load();
            }

            public void requestFailed(SAHTTPDelegate.FailureType reason, String error, int requestId) {
                safeShowDialog(new AlertDialog.Builder(DirectMessages.this).setTitle(R.string.hmmm)
                        .setMessage(R.string.unable_to_send_note).setNeutralButton(R.string.ok, null).create());
            }
        }, 1, AddCommentResponse.class, app);
    }

    public void newPatientLinked(boolean success, Integer patientId) { }

    public void supporterSyncFinished(boolean success, int numAdded) { }

    /**
     * Reloads whether or not the sync succeeded, and turns the spinner off either way.
     */
    public void patientSyncFinished(boolean success, int numAdded) {
        binding.swipeRefreshLayout.setRefreshing(false);
        load();
    }
}
