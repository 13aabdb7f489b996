/*
 * Lists each clinician who has written to the caller and opens the direct conversation for the
 * tapped one. The list is rebuilt from the stored comments on every resume, so new messages appear
 * when the user returns from a conversation.
 */
package com.teldatia.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.db.Comment;
import com.teldatia.misc.RRNoDrawActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The conversations with clinicians: one row for each clinician who has written, which opens
 * DirectMessages with that clinician.
 */
public class ClinicianMessages extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clinician_messages);
        setupActivity(getString(R.string.messages));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keyed by clinician id so each clinician appears once. Insertion order keeps the order
        // the comments come in. A later comment from the same clinician replaces the name but not
        // the position.
        final Map<Integer, String> clinicians = new LinkedHashMap<>();
        for (Comment comment : Comment.all(app.db(), app.dbCryptoKey(), true)) {
            // Only comments tied to a clinician (an id other than the -1 default) and not written
            // by the caller count.
            if (comment.intValueForKey("clinician_id", -1) != -1 && !comment.isFromCaller()) {
                clinicians.put(comment.intValueForKey("clinician_id", -1), comment.stringValueForKey("clinician_name", ""));
            }
        }
        // Keys and values are copied in the same order, so a row position gives both the id and
        // the name.
        final ArrayList<Integer> ids = new ArrayList<>(clinicians.keySet());
        ListView list = findViewById(R.id.listView);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(clinicians.values())));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClinicianMessages.this, DirectMessages.class);
                intent.putExtra("physicianId", ids.get(position));
                intent.putExtra("physicianName", clinicians.get(ids.get(position)));
                startActivity(intent);
            }
        });
    }
}
