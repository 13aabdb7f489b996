/*
 * Shows a checklist built from four JSON extras: a header, the relationships with their selection,
 * an add button, a second header, then the generic options with theirs. Tapping a relationship or
 * generic row flips its isSelected flag, and tapping the add row opens a dialog.
 * addNewRelationship, this activity's listener method, inserts a selected row above the button and
 * uploads every relationship row. Done collects the rows into three JSON extras and returns
 * RESULT_OK. The adapter, the click handlers and the upload all share the one list mEntries, so
 * list positions and entry indices always match.
 */
package com.teldatia.misc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityPeopleSelectListBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.InterpersonalRelationshipsResponse;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.relationships.add.AddRelationshipDialogFragment;
import com.teldatia.relationships.add.AddRelationshipDialogType;
import com.teldatia.relationships.add.AddRelationshipListener;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

public class PeopleSelectList extends RRNoDrawActivity implements AddRelationshipListener {
	
	private ActivityPeopleSelectListBinding binding;
	
	@InjectExtra("relationship_options_json")
	protected String relationshipOptionsJson;
	
	@InjectExtra("selected_relationship_options_json")
	String selectedRelationshipOptionsJson;
	
	@InjectExtra("generic_options_json")
	String genericOptionsJson;
	
	@InjectExtra("selected_generic_options_json")
	String selectedGenericOptionsJson;
	
	/**
	 * Rows in display order; the adapter holds this same list, so changing it and calling
	 * notifyDataSetChanged updates the screen.
	 */
	ArrayList<Entry> mEntries;
	
	Adapter mAdapter;
	
	/**
	 * Decides each row's layout in getView and what a tap does in the item click listener.
	 */
	enum EntryType {
		HEADER,
		RELATIONSHIP,
		ADD_RELATIONSHIP_BUTTON,
		GENERIC_OPTION
	}
	
	/**
	 * Only the fields for its type are set: headerText for headers, relationship and isSelected
	 * for relationships, genericOption and isSelected for generic options, and none for the
	 * button.
	 */
	static class Entry {
		EntryType entryType;
		String headerText;
		Relationship relationship;
		boolean isSelected;
		String genericOption;
		
	}

	public class Adapter extends ArrayAdapter<Entry> {
		private final Context context;
		private final ArrayList<Entry> entries;
		
		public Adapter(Context context, ArrayList<Entry> entries) {
			super(context, R.layout.questionnaires, entries);
			this.context = context;
			this.entries = entries;
		}
		
		@NotNull
		@Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			
			Entry entry = entries.get(position);
			
			if (entry.entryType == EntryType.HEADER) {
				View v = li.inflate(R.layout.coping_tactics_list_section_header, parent, false);
				// Child views are found by tag, so the layouts must keep the tags "heading",
				// "text" and "checktextview".
				TextView mTextView = (TextView)(v.findViewWithTag("heading"));
				mTextView.setText(entry.headerText);
				return v;
				
			} else if (entry.entryType == EntryType.RELATIONSHIP) {
				View rowView = li.inflate(R.layout.relationship_checkbox, parent, false);
				
				TextView mTextView = (TextView)(rowView.findViewWithTag("text"));
				mTextView.setText(entry.relationship.name);
				CheckedTextView mRelTextView = (CheckedTextView)(rowView.findViewWithTag("checktextview"));
				mRelTextView.setChecked(entry.isSelected);
				
				mRelTextView.setText("");
				// A relationship type, if present, is shown with two trailing spaces on the
				// checked view; otherwise that view stays blank.
				if (entry.relationship.relationship != null) {
					mRelTextView.setText(entry.relationship.relationship+"  ");
				} else {
					mRelTextView.setText("");
				}
				return rowView;
			
			} else if (entry.entryType == EntryType.ADD_RELATIONSHIP_BUTTON) {
				View rowView = li.inflate(R.layout.simple_list_button, parent, false);
				TextView mTextView = (TextView)(rowView.findViewWithTag("text"));
				// The label is fixed English text, like the two header titles set in onCreate.
				mTextView.setText("Add Relationship");
				return rowView;
			
			} else if (entry.entryType == EntryType.GENERIC_OPTION) {
				
				LayoutInflater inflater = LayoutInflater.from(context);
			    CheckedTextView view = (CheckedTextView) inflater
			            .inflate(R.layout.sa_simple_list_item_multiple_choice, parent, false);
			    view.setChecked(entry.isSelected);
			    view.setText(entry.genericOption);
			    return view;
			}
			
			// Reached only for an entry with no type set, and every entry built in this class sets
			// one.
			return null;
		}
		
	}
	
	/**
	 * Sends every relationship in the list, selected or not. The server response is ignored, so
	 * the list is not reconciled with the server.
	 */
	private void saveRelationships() {
		
		// Collects rows in list order, so a relationship added by addNewRelationship is included;
		// a retry calls this method again and rebuilds the list from the current rows.
		ArrayList<Relationship> relships = new ArrayList<>();
		for (Entry entry: mEntries) {
			if (entry.entryType == EntryType.RELATIONSHIP) {
				relships.add(entry.relationship);
			}
		}

		ObjectMapper mapper = SAMapper.objectMapperInstance();
	    ObjectNode requestData = mapper.createObjectNode();
		requestData.put("relationships", mapper.valueToTree(relships));
		
		new SAHTTPRequest<InterpersonalRelationshipsResponse>("recovery_path/save_interpersonal_relationships", requestData, new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {
			
			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failureType, String content, int httpResponseCode) {
				// On failure the shared retry helper gets a handler that resends the whole list.
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry() {
						saveRelationships();
					}
				});
			}
			
			@Override
			public void requestSuccess(InterpersonalRelationshipsResponse response, int httpResponseCode) {
			}
		}, 0, InterpersonalRelationshipsResponse.class, app);
		
	}
	
	/**
	 * Only opens the dialog; the list changes only through addNewRelationship.
	 */
	private void showRelationshipDialog() {
		// Create the fragment and show it as a dialog.
		Bundle args = new Bundle();
		args.putInt("dialog_type", AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL.getInt());
		final FragmentManager fManager = getSupportFragmentManager();
		final FragmentTransaction ft = fManager.beginTransaction();
		AddRelationshipDialogFragment newFragment = new AddRelationshipDialogFragment();
		newFragment.setArguments(args);
		newFragment.show(ft, "add_relationship");
	}
	
	/**
	 * New relationships start selected and go in at the button's index. With a header at 0, two
	 * relationships at 1 and 2 and the button at 3, the new row takes 3 and the button moves to 4.
	 */
	@Override
	public void addNewRelationship(Relationship relationship) {
		Entry entry = new Entry();
		entry.entryType = EntryType.RELATIONSHIP;
		entry.isSelected = true;
		entry.relationship = relationship;

		// place right above the 'Add Relationship' button
		int i = 0;
		for (Entry e: mEntries) {
			if (e.entryType == EntryType.ADD_RELATIONSHIP_BUTTON) {
				// Breaking right after the insert keeps the loop from advancing its iterator over
				// a changed list, which would throw ConcurrentModificationException.
				mEntries.add(i, entry);
				mAdapter.notifyDataSetChanged();
				break;
			}
			i++;
		}
		
		// upload the whole set of relationships to the server
		saveRelationships();
	}
	

	@Override
	public void editRelationship(Relationship oldRelationship, Relationship newRelationship) {
		// not used in this screen
	}

	@Override
	public void deleteRelationship(Relationship relationship) {
		// not used in this screen
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		transitionPopVertical();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		binding = ActivityPeopleSelectListBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		
		setupActivity("");
		binding.toolbarLayout.toolbar.setVisibility(View.GONE);

		// The loops below iterate these decoded lists and call contains on the selected ones, so
		// each extra is expected to hold a JSON array.
		ArrayList<Relationship> relationshipOptions = new SAMapper<ArrayList<Relationship>>().fromJSON(relationshipOptionsJson, new TypeReference<ArrayList<Relationship>>(){});
		ArrayList<Relationship> selectedRelationshipOptions = new SAMapper<ArrayList<Relationship>>().fromJSON(selectedRelationshipOptionsJson, new TypeReference<ArrayList<Relationship>>(){});
		
		ArrayList<String> genericOptions = new SAMapper<ArrayList<String>>().fromJSON(genericOptionsJson, new TypeReference<ArrayList<String>>(){});
		ArrayList<String> selectedGenericOptions = new SAMapper<ArrayList<String>>().fromJSON(selectedGenericOptionsJson, new TypeReference<ArrayList<String>>(){});
		
		mEntries = new ArrayList<>();

		Entry entry = new Entry();
		entry.entryType = EntryType.HEADER;
		entry.headerText = "Your relationships";
		mEntries.add(entry);

		for (Relationship r: relationshipOptions) {
			Entry relEntry = new Entry();
			relEntry.entryType = EntryType.RELATIONSHIP;
			relEntry.relationship = r;
			// A relationship is ticked when the selected list contains it, which depends on how
			// Relationship defines equals.
			relEntry.isSelected = selectedRelationshipOptions.contains(r);
			mEntries.add(relEntry);
		}
		
		Entry buttonEntry = new Entry();
		buttonEntry.entryType = EntryType.ADD_RELATIONSHIP_BUTTON;
		mEntries.add(buttonEntry);
		
		Entry header2Entry = new Entry();
		header2Entry.entryType = EntryType.HEADER;
		header2Entry.headerText = "Other less specific options";
		mEntries.add(header2Entry);
		

		for (String opt: genericOptions) {
			Entry optEntry = new Entry();
			optEntry.entryType = EntryType.GENERIC_OPTION;
			optEntry.genericOption = opt;
			optEntry.isSelected = selectedGenericOptions.contains(opt);
			mEntries.add(optEntry);
		}
		
		mAdapter = new Adapter(this, mEntries);
		binding.listView.setAdapter(mAdapter);
		// The position indexes mEntries directly because the adapter shows that list; taps on
		// header rows match no branch and change nothing.
		binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				Entry entry = mEntries.get(position);
				if (entry.entryType == EntryType.ADD_RELATIONSHIP_BUTTON) {
					showRelationshipDialog();
					return;
					
				} else if (entry.entryType == EntryType.RELATIONSHIP) {
					// Toggling only flips the flag in memory; nothing is sent until done returns
					// the selection to the caller.
					entry.isSelected = !entry.isSelected;
					mAdapter.notifyDataSetChanged();
				
				} else if (entry.entryType == EntryType.GENERIC_OPTION) {
					entry.isSelected = !entry.isSelected;
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		
		binding.doneButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				
				// gather the selections as result json and finish this activity
				Intent i = new Intent();
				
				// relationship_options_json is rebuilt from the rows, so relationships added here
				// reach the caller with the selections; unselected generic options are not
				// returned.
				ArrayList<Relationship> relationshipOptions = new ArrayList<>();
				ArrayList<Relationship> selectedRelationshipOptions = new ArrayList<>();
				ArrayList<String> selectedGenericOptions = new ArrayList<>();
				
				for (Entry e: mEntries) {
					if (e.entryType == EntryType.RELATIONSHIP) {
						if (e.isSelected) selectedRelationshipOptions.add(e.relationship);
						relationshipOptions.add(e.relationship);
					} else if (e.entryType == EntryType.GENERIC_OPTION) {
						if (e.isSelected) selectedGenericOptions.add(e.genericOption);
					}
				}
				
				i.putExtra("selected_relationship_options_json", new SAMapper().toJSON(selectedRelationshipOptions));
				i.putExtra("relationship_options_json", new SAMapper().toJSON(relationshipOptions));
				i.putExtra("selected_generic_options_json", new SAMapper().toJSON(selectedGenericOptions));

				// Only this path sets RESULT_OK with the three extras; the back key closes the
				// screen without setting a result.
				setResult(RESULT_OK, i);
				finish();
				transitionPopVertical();
			}
		});
		
	}
	
}
