/*
 * Lets the user pick one of the chosen words as the current favorite through a radio group and
 * write an example for it. Entries and favorite arrive as extras. done() writes the edited example
 * into the favorite's entry and posts all entries, and allDone then returns them with the favorite
 * as an OK result and closes. While the soft keyboard is up, the bottom done button is hidden and
 * a done item appears in the action bar instead, driven by mShowDoneTopRight and
 * invalidateOptionsMenu.
 */
package com.teldatia.wordsdescribeyou;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityWordsDescribeYouExamplesBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.misc.SoftKeyboardHandledLinearLayout;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class WordsDescribeYouExamples extends RRNoDrawActivity {
    private ActivityWordsDescribeYouExamplesBinding binding;

    /**
     * Parsed from entriesJson in onCreate; done() edits the favorite's example in place before
     * posting.
     */
    ArrayList<GetWordsThatDescribeYouResponse.WordExample> mEntries;

    @InjectExtra("entries_json")
    private String entriesJson;

    /**
     * Starts as the passed-in favorite and follows the checked radio button; compared with entry
     * words to find whose example to edit.
     */
    @InjectExtra("current_favorite")
    private String mCurrentFavorite;
    /**
     * When true, onCreateOptionsMenu adds the done item; set while the keyboard is shown.
     */
    private boolean mShowDoneTopRight = false;

    /**
     * Returns entries and favorite under the extra keys WordsDescribeYou reads, with RESULT_OK,
     * which SelectWordsDescribeYou needs before it forwards the data and closes as well.
     */
    private void allDone() {
        Intent data = new Intent();
        SAMapper<ArrayList<GetWordsThatDescribeYouResponse.WordExample>> mapper = new SAMapper();
        data.putExtra("entries_json", mapper.toJSON(mEntries));
        data.putExtra("current_favorite", mCurrentFavorite);
        setResult(RESULT_OK, data);
        finish();
        transitionPopVertical();
    }

    private void done() {

        // -1 means no radio button is checked, so nothing is posted and the entries and favorite
        // go back unchanged.
        if (binding.radioGroup.getCheckedRadioButtonId() == -1) {
            allDone();
            return;
        }

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        // Every entry whose word equals the favorite gets the trimmed text of the edit box,
        // whatever word was checked when that text was typed.
        for (GetWordsThatDescribeYouResponse.WordExample entry: mEntries) {
            if (entry.word != null && entry.word.equals(mCurrentFavorite)) {
                entry.example = binding.exampleEdit.getText().toString().trim();
            }
        }

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode node = mapper.createObjectNode();
        node.put("entries", mapper.valueToTree(mEntries));
        node.put("current_favorite", mCurrentFavorite);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // Kept disabled until a callback runs, so the button cannot start the request again
        // meanwhile.
        binding.doneButton.setEnabled(false);
        new SAHTTPRequest<>("recovery_path/set_words_that_describe_you", node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String responseBodyString, int statusCode) {
                binding.doneButton.setEnabled(true);
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // Retry repeats the whole done(), writing the example again from the
                        // current edit text.
                        done();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse deserialized, int statusCode) {
                binding.doneButton.setEnabled(true);
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                allDone();
            }
        }, 0, EmptyResponse.class, app);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		binding = ActivityWordsDescribeYouExamplesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Current Favorite");

        SAMapper<ArrayList<GetWordsThatDescribeYouResponse.WordExample>> mapper = new SAMapper<>();
        mEntries = mapper.fromJSON(entriesJson, new TypeReference<ArrayList<GetWordsThatDescribeYouResponse.WordExample>>() { });

        // The keyboard's done key is handled by the editor action listener below, which calls
        // done().
        binding.exampleEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.exampleEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // Label and edit box stay hidden until a favorite is checked, either the passed-in one
        // below or one the user picks.
        binding.exampleLabel.setVisibility(View.GONE);
        binding.exampleEdit.setVisibility(View.GONE);

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
                binding.doneButton.setVisibility(View.GONE);
                mShowDoneTopRight = true;
                // Rebuilds the options menu so onCreateOptionsMenu sees the new flag.
                WordsDescribeYouExamples.this.invalidateOptionsMenu();
            }

            @Override
            public void onSoftKeyboardHide() {
                // delay showing the button again
                binding.mainView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 200 ms after the keyboard hides; ignoreChangesFor is given 500
                        // before the bottom button returns and the menu item goes away.
                        binding.mainView.ignoreChangesFor(500);
                        binding.doneButton.setVisibility(View.VISIBLE);
                        mShowDoneTopRight = false;
                        WordsDescribeYouExamples.this.invalidateOptionsMenu();
                    }
                }, 200);
            }

        });

        binding.exampleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    done();
                    return true;
                }
                return false;
            }
        });

        // One radio button per entry. The favorite is checked here before the change listener is
        // attached, so its label, edit box and saved example are set directly instead of through
        // the listener.
        for (GetWordsThatDescribeYouResponse.WordExample entry: mEntries) {
            RadioButton button = new RadioButton(this);
            button.setText(entry.word);
            binding.radioGroup.addView(button);
            if (entry.word.equals(mCurrentFavorite)) {
                // Uses the id the button holds after being added to the group.
                binding.radioGroup.check(button.getId());
                binding.exampleLabel.setVisibility(View.VISIBLE);
                binding.exampleEdit.setVisibility(View.VISIBLE);
                binding.exampleEdit.setText(entry.example);
                String template = "In what way does this describe you? Jot down an example of when you been %s";
                binding.exampleLabel.setText(String.format(template,
                        entry.word));
            }
        }

        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Changing the favorite updates the label and mCurrentFavorite but leaves the edit
                // box text as it was.
                binding.exampleLabel.setVisibility(View.VISIBLE);
                binding.exampleEdit.setVisibility(View.VISIBLE);

                RadioButton button = (RadioButton) group.findViewById(checkedId);

                String template = "In what way does this describe you? Jot down an example of when you been %s";

                binding.exampleLabel.setText(String.format(template,
                        button.getText().toString()));

                mCurrentFavorite = button.getText().toString();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (mShowDoneTopRight) {
            // Inflated only while the keyboard flag is set; returning false otherwise leaves the
            // action bar without a menu.
            getMenuInflater().inflate(R.menu.done_menu, menu);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_done) {
            done();
        }
        // Every item is reported as handled; only action_done triggers done().
        return true;
    }
}
