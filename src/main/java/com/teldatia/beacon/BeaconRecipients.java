/*
 * Shows the recipients parsed from a JSON extra as a checkable list, lets the user add more
 * through a relationship dialog, and builds an SMS draft from the distress points for whoever is
 * selected. Control runs from onCreate through setupRecipientList to next, which opens
 * SendBeaconMessage for a result. onActivityResult passes the returned text to saveToServer, which
 * posts a beacon record and then closes this screen. mEntries is the shared state: the adapter
 * draws it, item clicks toggle it, addNewRelationship appends to it and next reads it.
 */
package com.teldatia.beacon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityBeaconRecipientsBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.relationships.add.AddRelationshipDialogFragment;
import com.teldatia.relationships.add.AddRelationshipDialogType;
import com.teldatia.relationships.add.AddRelationshipListener;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

public class BeaconRecipients extends RRNoDrawActivity implements AddRelationshipListener {
	/**
	 * Request code that onActivityResult matches to recognise the result coming back from
	 * SendBeaconMessage.
	 */
	final private int REQUEST_SEND_SMS = 343;
	@InjectExtra(value = "distress_points_json")
	protected String distressPointsJSON;
	@InjectExtra(value = "recipients_json")
	protected String recipientsJSON;
	/**
	 * Optional extras may be null, so every check uses Boolean.TRUE.equals, which treats null as
	 * false.
	 */
	@InjectExtra(value = "auto_select_only_recipient", optional = true)
	protected Boolean autoSelectOnlyRecipient;
	@InjectExtra(value = "popVertical", optional = true)
	protected Boolean popVertical;
	/**
	 * Filled by next() and read again by saveToServer after the message screen returns, so it must
	 * hold the same selection across that round trip.
	 */
	ArrayList<Relationship> selectedRecipients;
	private ArrayList<Relationship> mRecipients;
	private ArrayList<String> mDistressPoints;
	Adapter mAdapter;
	ArrayList<Entry> mEntries;
	/**
	 * Set by next() and later sent as the suggested body; it stays an empty string when there are
	 * no distress points.
	 */
	private String draft;
	private ArrayList<String> mPhoneNumbers;
	private ActivityBeaconRecipientsBinding binding;

	/**
	 * True only when the flag is explicitly true and the parsed extra held exactly one recipient;
	 * entries added later through the dialog go into mEntries, not mRecipients, so they never
	 * change this.
	 */
	private boolean isAutoSelectFirst() {
		return Boolean.TRUE.equals(autoSelectOnlyRecipient) && mRecipients.size() == 1;
	}

	/**
	 * Collects the selected entries in list order and stops with a toast if there are none;
	 * otherwise it derives phone numbers and a draft and opens the message screen.
	 */
	private void next() {
		selectedRecipients = new ArrayList<>();
		// get the list of selected recipients and feed it to SendBeaconMessage activity
		for (Entry entry : mEntries) {
			if (entry.isSelected) {
				selectedRecipients.add(entry.relationship);
			}
		}
		if (selectedRecipients.isEmpty()) {
			String s = getString(R.string.please_add_at_least_one_recipient);
			Toast.makeText(BeaconRecipients.this, mRecipients.isEmpty() ? getString(R.string.please_add_at_least_one_recipient) : s, Toast.LENGTH_SHORT).show();
			return;
		}
		// Numbers travel as a JSON string extra, and SendBeaconMessage parses them back into a
		// list.
		mPhoneNumbers = new ArrayList<>();
		for (Relationship relationship : selectedRecipients) {
			mPhoneNumbers.add(relationship.mobilePhoneNumber);
		}
		draft = "";
		if (mDistressPoints != null && !mDistressPoints.isEmpty()) {
			ArrayList<String> lines = new ArrayList<>();
			if (selectedRecipients.size() == 1) {
				lines.add(String.format("%s, I need your help....", selectedRecipients.get(0).name));
			} else {
				lines.add("Trusted supporters, I need your help...");
			}
			for (String point : mDistressPoints) {
				lines.add(String.format(" - %s", point));
			}
			draft = TextUtils.join("\n", lines);
		}
		// start beacon message edit page
		Intent intent = new Intent(this, SendBeaconMessage.class);
		intent.putExtra("draft", draft);
		intent.putExtra("phone_numbers_json", new SAMapper().toJSON(mPhoneNumbers));
		// The edited message comes back through onActivityResult, which then calls saveToServer.
		startActivityForResult(intent, REQUEST_SEND_SMS);
		transitionPushVertical();
	}

	/**
	 * Both callbacks set RESULT_OK and finish, so the screen closes whether or not the record was
	 * stored; only success shows the toast and starts a background sync.
	 */
	private void saveToServer(String actualMessage) {
		// record the sent beacon message on the server
		ObjectMapper m = SAMapper.objectMapperInstance();
		ObjectNode beaconMessage = m.createObjectNode();
		beaconMessage.put("suggested_message_body", draft);
		beaconMessage.put("actual_message_body", actualMessage);
		// Relationships are converted to JSON trees by the shared Jackson mapper before being put
		// in the request body.
		beaconMessage.put("selected_recipients", m.valueToTree(selectedRecipients));
		beaconMessage.put("actual_recipients", m.valueToTree(selectedRecipients));
		// Records the device's local time at the moment of saving, not the moment the SMS was
		// sent.
		beaconMessage.put("local_time", DateHelper.dateTimeString(new Date()));
		new SAHTTPRequest<>("add_beacon_message", beaconMessage, new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String message, int statusCode) {
				setResult(RESULT_OK);
				finish();
				if (Boolean.TRUE.equals(popVertical)) {
					transitionPopVertical();
				} else {
					transitionNone();
				}
			}

			@Override
			public void requestSuccess(EmptyResponse response, int statusCode) {
				setResult(RESULT_OK);
				finish();
				if (Boolean.TRUE.equals(popVertical)) {
					transitionPopVertical();
				} else {
					transitionNone();
				}
				Toast.makeText(BeaconRecipients.this, "Sent", Toast.LENGTH_SHORT).show();
				app.syncWithServerBackground();
			}
		}, 0, EmptyResponse.class, app);
	}

	/**
	 * Builds one Entry per parsed recipient, all unselected unless auto-select applies, in which
	 * case the single entry starts checked. The adapter wraps this same list, so later changes to
	 * it appear after notifyDataSetChanged.
	 */
	private void setupRecipientList() {
		mEntries = new ArrayList<>();
		for (final Relationship relationship : mRecipients) {
			Entry entry = new Entry();
			entry.relationship = relationship;
			entry.isSelected = false;
			if (isAutoSelectFirst()) {
				entry.isSelected = true;
			}
			mEntries.add(entry);
		}
		mAdapter = new Adapter(this, mEntries);
		binding.listView.setAdapter(mAdapter);
		binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Position indexes mEntries directly because the adapter shows the list in the
				// same order.
				mEntries.get(position).isSelected = !mEntries.get(position).isSelected;
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Called after the initial setup and after each added relationship, so the empty view tracks
	 * mEntries.
	 */
	private void showHideNoneVisible() {
		if (mEntries.isEmpty()) {
			binding.noneView.setVisibility(View.VISIBLE);
			binding.listView.setVisibility(View.GONE);
		} else {
			binding.noneView.setVisibility(View.GONE);
			binding.listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The dialog runs in add-beacon-recipient mode, and whatever it creates comes back through
	 * addNewRelationship.
	 */
	private void showRelationshipDialog() {
		Bundle dialogBundle = new Bundle();
		dialogBundle.putInt("dialog_type", AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL.getInt());
		dialogBundle.putBoolean("mode_add_beacon_recipient", true);

		FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
		AddRelationshipDialogFragment dialogFrag = new AddRelationshipDialogFragment();
		dialogFrag.setArguments(dialogBundle);
		dialogFrag.show(fragTransaction, "add_relationship");
	}

	@Override
	public void addNewRelationship(Relationship relationship) {
		Entry entry = new Entry();
		entry.isSelected = true;
		entry.relationship = relationship;
		mEntries.add(entry);
		mAdapter.notifyDataSetChanged();
		showHideNoneVisible();
		// submit the new relationship to the server
		{
			ObjectMapper mapper = SAMapper.objectMapperInstance();
			ObjectNode node = mapper.createObjectNode();
			node.put("relationship", mapper.valueToTree(relationship));
			// If the server rejects it, the entry stays in the list and the user is told.
			new SAHTTPRequest<>("recovery_path/add_interpersonal_relationship", node, new SAHTTPDelegate<EmptyResponse>() {
				@Override
				public void requestFailed(FailureType failureType, String message, int statusCode) {
					genericNetworkFailureWithRetry(failureType, null);
				}

				@Override
				public void requestSuccess(EmptyResponse response, int statusCode) {
				}
			}, 0, EmptyResponse.class, app);
		}
	}

	@Override
	public void deleteRelationship(Relationship relationship) {

	}

	@Override
	public void editRelationship(Relationship incarnation, Relationship current) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; backing out of the message screen leaves this screen open
		// with its selection kept.
		if ((requestCode == REQUEST_SEND_SMS) && (resultCode == RESULT_OK)) {
			// SendBeaconMessage.finishUp always puts the final text under "message" when it
			// returns RESULT_OK.
			String actualMessage = data.getStringExtra("message");
			saveToServer(actualMessage);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityBeaconRecipientsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity("Who to?");

		// SAMapper's result is cast to a raw ArrayList to fit the typed fields.
		mRecipients = (ArrayList) new SAMapper<>().fromJSON(recipientsJSON, new TypeReference<ArrayList<Relationship>>() {
		});
		mDistressPoints = (ArrayList) new SAMapper<>().fromJSON(distressPointsJSON, new TypeReference<ArrayList<String>>() {
		});

		binding.addAnotherRecipientButton.setOnClickListener(new OnSingleClickListener() {
					 @Override
					 public void onSingleClick(View v) {
						 showRelationshipDialog();
					 }
				 }
		);
		binding.nextButton.setOnClickListener(new OnSingleClickListener() {
					 @Override
					 public void onSingleClick(View v) {
						 next();
					 }
				 }
		);
		// The list must be built before the auto-select check, because next() reads mEntries.
		setupRecipientList();
		showHideNoneVisible();
		if (isAutoSelectFirst()) {
			next();
		}
	}

	static class Entry {
		Relationship relationship;
		boolean isSelected;
	}

	/**
	 * Makes a fresh row for every call from relationship_checkbox, putting the name in the "text"
	 * view and the relationship label, followed by two spaces, in the checkable view.
	 */
	public class Adapter extends ArrayAdapter<Entry> {
		private final ArrayList<Entry> entries;
		private final Context context;

		public Adapter(Context context, ArrayList<Entry> entries) {
			super(context, R.layout.questionnaires, entries);
			this.context = context;
			this.entries = entries;
		}

		@NotNull
		@Override
		public View getView(int position, View convertView, @NotNull ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			Entry entry = entries.get(position);
			View rowView = inflater.inflate(R.layout.relationship_checkbox, parent, false);
			TextView textView = rowView.findViewWithTag("text");
			textView.setText(entry.relationship.name);
			CheckedTextView check = rowView.findViewWithTag("checktextview");
			final boolean isSelected = entry.isSelected;
			check.setChecked(isSelected);
			check.setText("");
			if (entry.relationship.relationship != null) {
				check.setText(entry.relationship.relationship + "  ");
			} else {
				check.setText("");

			}
			return rowView;
		}

	}
}
