/*
 * Parses the options_json extra into a list of strings, shows them with the platform's one-line
 * list item, and finishes on the first tap with RESULT_OK. Leaving without a tap sets no result,
 * which Android reports to the caller as RESULT_CANCELED.
 */
package com.teldatia.triggered;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.teldatia.R;
import com.teldatia.databinding.ActivitySingleSelectListBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.RRNoDrawActivity;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

/** Lists the "options_json" strings and returns the one tapped as "option", with the "tag" extra as it came. */
public class SingleSelectList extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySingleSelectListBinding binding = ActivitySingleSelectListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.choose));

        // options is final because the click listener captures it and reads the tapped entry by
        // list position.
        final ArrayList<String> options = new SAMapper<ArrayList<String>>().fromJSON(
                getIntent().getStringExtra("options_json"), new TypeReference<ArrayList<String>>() {});
        binding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, options));
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // The position maps straight to the parsed list, since the adapter shows that same
                // list in order.
                result.putExtra("option", options.get(position));
                // Read with a default of 0, so a list opened without a tag returns tag 0.
                result.putExtra("tag", getIntent().getIntExtra("tag", 0));
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
