/*
 * Shows a grid of toggle buttons, one per word in a fixed list, and preselects the words found in
 * the entries passed in as JSON. On done, the selected words become new entries that keep any
 * example the old entries had. They are posted with the unchanged current favorite and, on
 * success, passed to WordsDescribeYouExamples. When that screen returns an OK result with data,
 * the data becomes this activity's result and it closes, so its caller receives the final entries.
 */
package com.teldatia.wordsdescribeyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivitySelectWordsDesribeYouBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class SelectWordsDescribeYou extends RRNoDrawActivity {
    private ActivitySelectWordsDesribeYouBinding binding;

    /**
     * Holds the entries received in onCreate and is read by existingExample to carry examples
     * over; done() replaces it with the new selection only once at least one word is selected.
     */
    ArrayList<GetWordsThatDescribeYouResponse.WordExample> mEntries;
    /**
     * Buttons in grid order; each one's selected state is the only record of whether its word is
     * chosen.
     */
    private ArrayList<Button> mButtons = new ArrayList<>();
    /**
     * Tags the launch of the examples screen so onActivityResult can recognize its reply.
     */
    private final static int REQUEST_CODE_NEXT = 134;

    @InjectExtra("entries_json")
	private String entriesJson;

    @InjectExtra("current_favorite")
    private String currentFavorite;

    /**
     * 99 words, filling 33 rows of three buttons in onCreate, so every button gets exactly one
     * word.
     */
    String[] sWordsList = new String[]{"Accepting", "Active", "Adaptable",
            "Adventuresome", "Affectionate", "Affirmative", "Alert", "Alive",
            "Ambitious", "Anchored", "Assertive", "Assured", "Attentive",
            "Bold", "Brave", "Bright", "Capable", "Careful", "Cheerful",
            "Clever", "Committed", "Competent", "Concerned", "Confident",
            "Considerate", "Courageous", "Creative", "Decisive", "Dedicated",
            "Determined", "Die-hard", "Diligent", "Doer", "Eager", "Earnest",
            "Effective", "Energetic", "Experienced", "Faithful", "Fearless",
            "Flexible", "Focused", "Forgiving", "Forward-looking", "Free",
            "Happy", "Healthy", "Hopeful", "Imaginative", "Ingenious",
            "Intelligent", "Knowledgeable", "Loving", "Mature", "Open",
            "Optimistic", "Orderly", "Organized", "Patient", "Perceptive",
            "Persevering", "Persistent", "Positive", "Powerful", "Prayerful",
            "Quick", "Reasonable", "Receptive", "Relaxed", "Reliable",
            "Resourceful", "Responsible", "Sensible", "Skillful", "Solid",
            "Spiritual", "Stable", "Steady", "Strong", "Stubborn", "Thankful",
            "Thorough", "Thoughtful", "Tough", "Trusting", "Trustworthy",
            "Truthful", "Understanding", "Unique", "Unstoppable", "Vigorous",
            "Visionary", "Whole", "Willing", "Winning", "Wise", "Worthy",
            "Zealous", "Zestful"};

    private void done() {

        ArrayList<GetWordsThatDescribeYouResponse.WordExample> entries = new ArrayList<>();

        for (Button button: mButtons) {
            if (button.isSelected()) {
                GetWordsThatDescribeYouResponse.WordExample entry = new GetWordsThatDescribeYouResponse.WordExample();
                entry.word = button.getText().toString();
                // mEntries still holds the previous list here, so a word that stays selected keeps
                // its example. For example, if Brave had an example and Bold is newly selected,
                // Brave keeps it and Bold gets null.
                entry.example = existingExample(entry.word);
                entries.add(entry);
            }
        }

        if (entries.isEmpty()) {
            Toast.makeText(this, "Please select at least one", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored only after the empty check, so a rejected attempt leaves the previous entries and
        // their examples intact.
        mEntries = entries;
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode node = mapper.createObjectNode();
        node.put("entries", mapper.valueToTree(entries));
        node.put("current_favorite", currentFavorite);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // Disabled while the request runs and re-enabled in both callbacks, so the button cannot
        // start another post until this one finishes.
        binding.doneButton.setEnabled(false);
        new SAHTTPRequest<>("recovery_path/set_words_that_describe_you", node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String responseBodyString, int statusCode) {
                binding.doneButton.setEnabled(true);
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // Retrying reruns done(), which rebuilds the list from the buttons'
                        // current selected states.
                        done();
                    }
                });

            }

            @Override
            public void requestSuccess(EmptyResponse deserialized, int statusCode) {
                binding.doneButton.setEnabled(true);
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                next();
            }
        }, 0, EmptyResponse.class, app);

    }

    private void next() {
        Intent intent = new Intent(this, WordsDescribeYouExamples.class);
        SAMapper<ArrayList<GetWordsThatDescribeYouResponse.WordExample>> mapper = new SAMapper();
        // The examples screen receives the new entries and the favorite under the same extra keys
        // this screen was given.
        intent.putExtra("entries_json", mapper.toJSON(mEntries));
        intent.putExtra("current_favorite", currentFavorite);
        startActivityForResult(intent, REQUEST_CODE_NEXT);
        transitionPushHorizontal();
    }

    /**
     * Linear search returning the example of the first entry whose word equals name, or null when
     * none matches; mEntries must already be parsed.
     */
    String existingExample(String name) {
        for (GetWordsThatDescribeYouResponse.WordExample entry: mEntries) {
            if (entry.word != null && entry.word.equals(name)) {
                return entry.example;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply carrying data from the examples screen closes this one; otherwise the
        // user is back here with the selections still on screen.
        if (requestCode == REQUEST_CODE_NEXT &&
                resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
            transitionPopVertical();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		binding = ActivitySelectWordsDesribeYouBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Select");

        SAMapper<ArrayList<GetWordsThatDescribeYouResponse.WordExample>> mapper = new SAMapper<>();
        // entriesJson must hold a JSON array of word/example entries; its words decide which
        // buttons start selected below.
        mEntries = mapper.fromJSON(entriesJson, new TypeReference<ArrayList<GetWordsThatDescribeYouResponse.WordExample>>() { });

        // create a list of words already selected
        ArrayList<String> selectedWords = new ArrayList<>();
        for (GetWordsThatDescribeYouResponse.WordExample e: mEntries) {
            selectedWords.add(e.word);
        }

        // gridLayout layout is a collection of three_row linearlayouts
        // populate the list of buttons
        LayoutInflater inflater = (LayoutInflater)getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // Steps by three because each inflated row supplies three buttons, so 99 words give 33
        // rows and 99 buttons, matching the word list one-to-one.
        for (int i = 0; i < sWordsList.length; i += 3) {
            LinearLayout l = (LinearLayout) inflater.inflate(R.layout.words_three_row, binding.gridContainer, false);
            mButtons.add((Button) l.findViewById(R.id.btn0));
            mButtons.add((Button) l.findViewById(R.id.btn1));
            mButtons.add((Button) l.findViewById(R.id.btn2));
            binding.gridContainer.addView(l);
        }


        int wordIndex = 0;
        for (Button button: mButtons) {
            // Post-increment moves wordIndex past this word, so the check below uses wordIndex-1
            // to refer to the same word.
            button.setText(sWordsList[wordIndex++]);
            button.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button b = (Button) v;
                    // Tapping only toggles the selected state; nothing is sent until done().
                    b.setSelected(!b.isSelected());
                }
            });

            if (selectedWords.contains(sWordsList[wordIndex-1])) {
                button.setSelected(true);
            }
        }

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });
    }
}
