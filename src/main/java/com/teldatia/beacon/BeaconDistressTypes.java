/*
 * Lets the user tick one or more distress descriptions and passes them, with the beacon
 * recipients, on to BeaconRecipients. onCreate hides the next button and fetches options and
 * recipients from the server. On success the options are adjusted, the button is shown and a
 * multiple-choice list is built. mOptions and mCheckedItems line up by position, and the last
 * option is treated as "Other": choosing it opens a text prompt, and the text entered is inserted
 * just before it and checked. A RESULT_OK from BeaconRecipients makes this screen finish with
 * RESULT_OK as well.
 */
package com.teldatia.beacon;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityBeaconDistressTypesBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

public class BeaconDistressTypes extends RRNoDrawActivity {
    /**
     * Identifies the BeaconRecipients launch in onActivityResult.
     */
    private static final int REQUEST_CODE_NEXT = 3434;

    private ActivityBeaconDistressTypesBinding binding;

    /**
     * These are wrapper Booleans that stay null when the extra is absent, which is why each check
     * uses Boolean.TRUE.equals.
     */
    @InjectExtra(optional = true, value = "cameFromInfoScreen")
    protected Boolean cameFromInfoScreen;

    @InjectExtra(optional = true, value = "modePlaceToAvoid")
    protected Boolean modePlaceToAvoid;

    @InjectExtra(optional = true, value = "popVertical")
    protected Boolean popVertical;

    /**
     * Checked state keyed by position in mOptions. It is kept apart from the ListView because
     * setupListView replaces the adapter.
     */
    private SparseBooleanArray mCheckedItems = new SparseBooleanArray();
    private ArrayList<Relationship> mRecipients = new ArrayList<>();
    private ArrayList<String> mOptions = new ArrayList<>();

    private boolean mIgnoreUpdates = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBeaconDistressTypesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("Select all that apply");

        // Hidden until the request succeeds, so next() cannot run before the options have loaded.
        binding.nextButton.setVisibility(View.GONE);

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                next();
            }
        });
        getBeaconContentAndRecipients();

    }

    private void getBeaconContentAndRecipients() {
        // Sends the request with no parameters. On failure, the retry handler simply issues the
        // same request again.
        SAHTTPRequest<BeaconContentAndRecipientResponse> request = new SAHTTPRequest<>(
                "recovery_path/get_beacon_content_and_recipients",
                null, new SAHTTPDelegate<BeaconContentAndRecipientResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int responseCode) {
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getBeaconContentAndRecipients();
                    }
                });
            }

            @Override
            public void requestSuccess(BeaconContentAndRecipientResponse response, int responseCode) {
                // Both lists are replaced wholesale by the server's, and later positions refer to
                // this new mOptions.
                mRecipients = response.recipients;
                mOptions = response.distressOptions;

                // remove default locations choices from server response
                mOptions.remove("I'm near a high risk location");
                mOptions.remove("I'm at a high risk location");
                if(Boolean.TRUE.equals(modePlaceToAvoid)) {
                    mOptions.add(0, "I'm near a high risk location");
                    mOptions.add(0, "I'm at a high risk location");
                }

                binding.nextButton.setVisibility(View.VISIBLE);
                setupListView();
            }
        }, 0, BeaconContentAndRecipientResponse.class, app);
    }

    /**
     * Collects the labels of the checked positions in list order. If none are checked, the user is
     * asked to type an "Other" reason instead of moving on.
     */
    private void next() {
        ArrayList<String> checkedTypes = new ArrayList<>();
        for (int i = 0; i< mOptions.size(); i++) {
            if (mCheckedItems.get(i)) {
                checkedTypes.add(mOptions.get(i));
            }
        }
        if (checkedTypes.isEmpty()) {
            solicitOther();
        } else {
            Intent nextIntent = new Intent(this, BeaconRecipients.class);

            // Both lists are sent as JSON strings, because the extras carry only the serialized
            // form.
            nextIntent.putExtra("recipients_json", new SAMapper().toJSON(mRecipients));
            nextIntent.putExtra("distress_points_json", new SAMapper().toJSON(checkedTypes));

            startActivityForResult(nextIntent, REQUEST_CODE_NEXT);
            transitionPushHorizontal();
        }
    }

    /**
     * Ignores text that is blank after trimming. Otherwise it inserts the text just before the
     * last ("Other") entry and checks it. Example: ["A","B","Other"] (size 3) becomes
     * ["A","B","X","Other"] (size 4), and index 4-2=2, which is "X", is marked checked.
     */
    private void addOther(String other) {
        String otherTrimmed = other.trim();
        if (otherTrimmed.isEmpty()) {
            return;
        }
        mOptions.add(mOptions.size() - 1, otherTrimmed);
        mCheckedItems.put(mOptions.size() - 2, true);
        setupListView();
        scrollToBottom();
    }

    /**
     * Posted so the selection is applied after the list has laid out the adapter that
     * setupListView just set.
     */
    private void scrollToBottom() {
        binding.listView.post(new Runnable() {
            @Override public void run() {
                binding.listView.setSelection(binding.listView.getAdapter().getCount() - 1);
            }
        });
    }

    private void setupListView() {
        // we want to preserve a copy of this against adapter calls that clear history
        SparseBooleanArray recycleCheckedItems = mCheckedItems.clone();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.sa_simple_list_item_multiple_choice, mOptions);
        binding.listView.setAdapter(adapter);
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Checks are reapplied by position from the copy, so after addOther both the new entry and
        // the earlier ticks show in the rebuilt list.
        for (int i = 0; i< mOptions.size(); i++) {
            if (recycleCheckedItems.get(i)) {
                binding.listView.setItemChecked(i, true);
            }
        }

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // if we are programatically changing the listview, we don't want to listen
                // for on click events
                if (mIgnoreUpdates) {
                    return;
                }

                // Each click refreshes the snapshot that next() and addOther rely on.
                mCheckedItems = binding.listView.getCheckedItemPositions();

                // "Other" is chosen, so solicit text specifying other
                if (mCheckedItems.get(mOptions.size() - 1)) {
                    solicitOther();

                    // uncheck "Other"
                    binding.listView.setItemChecked(mOptions.size() - 1, false);
                }
            }
        });
    }

    private void solicitOther() {
        final View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_other,  null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.setTitle(R.string.please_specify);
        // The listener is null here and replaced in onShow, because the button only exists once
        // the dialog is shown. The replacement reads the field, adds the text through addOther,
        // and then dismisses the dialog itself.
        builder.setPositiveButton(getString(R.string.done), null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogIntf) {
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText editText = dialogView.findViewById(R.id.reason_edit);
                        addOther(editText.getText().toString());

                        dialog.dismiss();
                    }
                });
            }
        });
        safeShowDialog(dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result, such as backing out of BeaconRecipients, leaves this screen open with
        // its ticks intact. On RESULT_OK the animation depends on how this screen was entered.
        if (requestCode == REQUEST_CODE_NEXT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            if (Boolean.TRUE.equals(cameFromInfoScreen)) {
                transitionNone();
            } else {
                transitionPopVertical();
            }
            return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // BeaconInfo sets popVertical when it skipped ahead, and then the back navigation animates
        // vertically.
        if (Boolean.TRUE.equals(popVertical)) {
            transitionPopVertical();
        }
    }
}
