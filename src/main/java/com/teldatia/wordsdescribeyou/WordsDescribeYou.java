/*
 * Lists the user's descriptive words with their examples, fetched from the server when the screen
 * is created. A Setup or Edit button opens SelectWordsDescribeYou with the current entries and
 * favorite as extras. When a result carrying entries_json comes back, those entries and that
 * favorite replace the ones shown. refreshData redraws from mEntries and mCurrentFavorite, which
 * getData and onActivityResult each update first.
 */
package com.teldatia.wordsdescribeyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.databinding.ActivityWordsDescribeYouBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

public class WordsDescribeYou extends RRNoDrawActivity {
    /**
     * Starts empty, so refreshData shows the Setup state if the server returns no entries.
     */
    private ArrayList<GetWordsThatDescribeYouResponse.WordExample> mEntries = new ArrayList<>();
    private String mCurrentFavorite;
	private ActivityWordsDescribeYouBinding binding;

    /**
     * Passed when launching the selection screen.
     */
    private static final int SETUP_REQUEST_CODE = 45;

    private void setup() {
        Intent intent = new Intent(this, SelectWordsDescribeYou.class);
        SAMapper<ArrayList<GetWordsThatDescribeYouResponse.WordExample>> mapper = new SAMapper();
        intent.putExtra("entries_json", mapper.toJSON(mEntries));
        intent.putExtra("current_favorite", mCurrentFavorite);
        startActivityForResult(intent, SETUP_REQUEST_CODE);
        transitionPushVertical();
    }

    /**
     * Row adapter over the same list object as mEntries; getView inflates its own row layout, so
     * the layout given to super is not used for rows here.
     */
    private class Adapter extends ArrayAdapter<GetWordsThatDescribeYouResponse.WordExample> {
        private final Context context;
        private final ArrayList<GetWordsThatDescribeYouResponse.WordExample> values;

        public Adapter(Context context, ArrayList<GetWordsThatDescribeYouResponse.WordExample> values) {
            super(context, R.layout.questionnaires, values);
            this.context = context;
            this.values = values;
        }

        @Override
        @NotNull
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);

            // A recycled row keeps the previous word's text and visibility, so both labels are
            // cleared and the example hidden before being filled.
            View rowView = convertView;
            final GetWordsThatDescribeYouResponse.WordExample entry = values.get(position);

            if (rowView == null) {
                rowView = inflater.inflate(R.layout.relapse_warning_and_plan_entry, parent, false);
            }
            TextView primaryLabel = (TextView) rowView.findViewById(R.id.primaryTextLabel);
            TextView secondaryLabel = (TextView) rowView.findViewById(R.id.secondaryTextLabel);
            primaryLabel.setText("");
            secondaryLabel.setText("");
            secondaryLabel.setVisibility(View.GONE);
            if (entry.word != null) {
                primaryLabel.setText(entry.word);
            }

            // The example line appears only for a non-null, non-empty example; otherwise the row
            // shows the word alone.
            if (entry.example != null && !entry.example.isEmpty()) {
                secondaryLabel.setText(entry.example);
                secondaryLabel.setVisibility(View.VISIBLE);
            }

            return rowView;
        }
    }



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned intent carrying entries_json replaces the list, whatever the request and
		// result codes; a reply without data leaves the list as it was.
		if (data != null && data.hasExtra("entries_json")) {
			SAMapper<ArrayList<GetWordsThatDescribeYouResponse.WordExample>> mapper = new SAMapper<>();
			mEntries = mapper.fromJSON(data.getStringExtra("entries_json"), new TypeReference<ArrayList<GetWordsThatDescribeYouResponse.WordExample>>() { });
			mCurrentFavorite = data.getStringExtra("current_favorite");
			refreshData();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		binding = ActivityWordsDescribeYouBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Words that best describe you");
        binding.setupButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setup();
            }
        });
        // Both stay hidden until refreshData decides, after the first fetch, whether to show Setup
        // or Edit.
        binding.setupButton.setVisibility(View.GONE);
        binding.infoText.setVisibility(View.GONE);
        getData();
    }

    private void refreshData() {

        // A null favorite becomes empty text, so the next setup launch sends an empty string
        // rather than null.
        if (mCurrentFavorite == null) {
            mCurrentFavorite = "";
        }

        // With no entries the list is cleared and the info text and a Setup button invite a first
        // selection; otherwise the button reads Edit and a new adapter shows mEntries.
        if (mEntries.isEmpty()) {
            binding.listView.setAdapter(null);
            binding.infoText.setVisibility(View.VISIBLE);
            binding.setupButton.setVisibility(View.VISIBLE);
            binding.setupButton.setText("Setup");
        } else {
            binding.infoText.setVisibility(View.GONE);
            binding.setupButton.setVisibility(View.VISIBLE);
            binding.setupButton.setText(getString(R.string.edit));
            Adapter adapter = new Adapter(this, mEntries);
            binding.listView.setAdapter(adapter);
        }
    }

    private void getData() {

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // The request has no body, and retry on failure reruns the whole fetch.
        new SAHTTPRequest<>("recovery_path/get_words_that_describe_you", null, new SAHTTPDelegate<GetWordsThatDescribeYouResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String responseBodyString, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getData();
                    }
                });

            }

            @Override
            public void requestSuccess(GetWordsThatDescribeYouResponse deserialized, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // A missing wrapper or entries list keeps the current entries, which are empty on
                // first load; refreshData still runs, so the screen then offers Setup.
                if (deserialized.wordsThatDescribeYou != null && deserialized.wordsThatDescribeYou.entries != null) {
                    mEntries = deserialized.wordsThatDescribeYou.entries;
                    mCurrentFavorite = deserialized.wordsThatDescribeYou.currentFavorite;
                }
                refreshData();
            }
        }, 0, GetWordsThatDescribeYouResponse.class, app);

    }
}
