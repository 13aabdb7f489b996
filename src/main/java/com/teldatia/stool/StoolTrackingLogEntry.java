/*
 * Builds the radio choices from the stool_types array, fills them in when editing, and on save
 * posts a JSON node to the server and then stores that same node locally. The radio button ids
 * double as stool type numbers, so the checked id is both what the form reads back and what is
 * sent. Local writes happen only after the server answers with an id. A failed request offers a
 * retry that rebuilds the node from the current form.
 */
package com.teldatia.stool;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.StoolTrackingLog;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.sync.DictResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.Date;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The stool log form: a stool type (1 to 7) and a note, sent to add_stool_tracking_log and kept
 * locally under the id the server gives. An edit (editIdentifier) replaces the log and returns
 * the new id as the result code, as StoolTrackingLogView expects.
 */
public class StoolTrackingLogEntry extends RRNoDrawActivity {
    /**
     * Null for a new log. When set, it names the local log to load into the form, the log to
     * delete once the replacement is stored, and the id sent as the edit target.
     */
    @InjectExtra(value = "editIdentifier", optional = true)
    protected BaseModelIdentifier editIdentifier;
    private RadioGroup mTypes;
    private EditText mNote;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stool_log_form);
        setupActivity(getString(R.string.stool_tracking,
                new StoolTrackingHelper(this).getPreferredStoolTerminology()));
        mTypes = findViewById(R.id.stool_type);
        mNote = findViewById(R.id.stool_note);
        String[] types = getResources().getStringArray(R.array.stool_types);
        for (int i = 0; i < types.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 so that id equals stool type: the third entry gets id 3 and the text
            // "3. " followed by its name.
            button.setId(i + 1);
            button.setText((i + 1) + ". " + types[i]);
            mTypes.addView(button);
        }
        if (editIdentifier != null) {
            StoolTrackingLog log = BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
            // This works because the stored stool type is the button id set above.
            mTypes.check(log.stoolType());
            mNote.setText(log.note());
        }
        findViewById(R.id.stool_save).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Nothing is sent until a type is chosen. With no selection the group reports -1,
                // which fails this test silently.
                if (mTypes.getCheckedRadioButtonId() > 0) {
                    save();
                }
            }
        });
    }

    private void save() {
        final ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        // local_time is when Save was pressed. A retry runs save() again and takes a new time.
        node.put("local_time", DateHelper.dateTimeNoTString(new Date()));
        node.put("stool_type", mTypes.getCheckedRadioButtonId());
        node.put("note", mNote.getText().toString().trim());
        if (editIdentifier != null) {
            // Sent only for edits; it marks the request as replacing the log with this id.
            node.put("edit_of_stool_tracking_log_id", editIdentifier.rrId());
        }
        new SAHTTPRequest<>("add_stool_tracking_log", node, new SAHTTPDelegate<DictResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String msg, int status) {
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // Calls save() anew, so the node is rebuilt from the current form and the
                        // current time.
                        save();
                    }
                });
            }

            @Override
            public void requestSuccess(DictResponse response, int status) {
                // The server's new id also becomes the local id. A missing value throws an
                // exception here, before anything is stored.
                int id = ((Number) response.mDict.get("stool_tracking_log_id")).intValue();
                Integer supporterId = new SupporterAndPatientHelper(StoolTrackingLogEntry.this).getSupporterId();
                // With no supporter id, -1 is stored.
                StoolTrackingLog log = new StoolTrackingLog(app.db(), app.dbCryptoKey(), id, supporterId == null ? -1 : supporterId);
                // The node that was sent fills the local log, so the local copy holds the same
                // fields the server received.
                log.bulkSetAttributes(node);
                log.saveToDB();
                // The old local log is deleted only after the new one is saved, so a failure
                // before this point leaves it in place.
                if (editIdentifier != null) {
                    BaseModel.deleteWithIdentifier(editIdentifier, app.db());
                }
                // The new id goes out as the result code, so the caller must read the code as an
                // id rather than compare it with RESULT_OK.
                setResult(id);
                finish();
                transitionPopVertical();
            }
        }, 0, DictResponse.class, app);
    }
}
