/*
 * Shows the FAQ screen. Question and answer string ids are resolved into Entry objects and
 * collected in a fixed order, and an ArrayAdapter turns each one into a help_entry row. Each row's
 * title and content views are found by tag and filled. Flavors other than Nourishly get seven more
 * entries appended.
 */
package com.teldatia.misc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.R;
import com.teldatia.databinding.FaqAndHelpBinding;

import java.util.ArrayList;

public class Help extends RRNoDrawActivity {
	private FaqAndHelpBinding binding;

	/**
	 * This is an inner class, not a static one, because it reads strings through the activity's
	 * getResources(); the text is resolved once, at construction.
	 */
	private class Entry {
		public String title;
		public String content;
		
		public Entry(int titleId, int contentId) {
			title = getResources().getString(titleId); 
			content = getResources().getString(contentId);
		}
	}
	
	private class Adapter extends ArrayAdapter<Entry> {
		/**
		 * This is the same list passed to the base ArrayAdapter, kept so that getView can index it
		 * directly.
		 */
		private ArrayList<Entry> entries;
		
		public Adapter(Context context, int textViewResourceId, ArrayList<Entry> objects) {
			super(context, textViewResourceId, objects);
			entries = objects;
		}
		
		@NonNull
		@Override
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {
			View v = convertView;
			
			// A recycled row from the ListView is reused, and only a null convertView inflates a
			// new help_entry layout.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Passing parent with attachToRoot false gives the row the parent's layout params
				// without adding it; the ListView adds the row itself.
				v = vi.inflate(R.layout.help_entry, parent, false);
			}
			
			Entry e = entries.get(position);
				
			if (e != null) {
				// The child views are found by the tag strings "title" and "content", so the
				// help_entry layout must set those tags.
				TextView title = v.findViewWithTag("title");
				TextView content = v.findViewWithTag("content");
				
				title.setText(e.title);
				content.setText(e.content);
			}

			return v;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = FaqAndHelpBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupActivity(getString(R.string.title_faq_general_help));
		
		ArrayList<Entry> entries = new ArrayList<>();
		
		entries.add(new Entry(R.string.help_Q_0, R.string.help_A_0));
		entries.add(new Entry(R.string.help_Q_1, R.string.help_A_1));
		entries.add(new Entry(R.string.help_Q_2, R.string.help_A_2));
		entries.add(new Entry(R.string.help_Q_3, R.string.help_A_3));
		entries.add(new Entry(R.string.help_Q_4, R.string.help_A_4));
		entries.add(new Entry(R.string.help_Q_5, R.string.help_A_5));
		entries.add(new Entry(R.string.help_Q_6, R.string.help_A_6));
		entries.add(new Entry(R.string.help_Q_7, R.string.help_A_7));
		entries.add(new Entry(R.string.help_Q_8, R.string.help_A_8));
		entries.add(new Entry(R.string.help_Q_9, R.string.help_A_9));
		entries.add(new Entry(R.string.help_Q_10, R.string.help_A_10));
		entries.add(new Entry(R.string.help_Q_11, R.string.help_A_11));
		entries.add(new Entry(R.string.help_Q_13, R.string.help_A_13));
		entries.add(new Entry(R.string.help_Q_14, R.string.help_A_14));

		// Because isNourishly() is hard-coded to false, these seven entries are always added.
		if (!FlavorHelper.isNourishly()) {
			entries.add(new Entry(R.string.help_Q_15, R.string.help_A_15));
			entries.add(new Entry(R.string.help_Q_16, R.string.help_A_16));
			entries.add(new Entry(R.string.help_Q_17, R.string.help_A_17));
			entries.add(new Entry(R.string.help_Q_18, R.string.help_A_18));
			entries.add(new Entry(R.string.help_Q_19, R.string.help_A_19));
			entries.add(new Entry(R.string.help_Q_20, R.string.help_A_20));
			entries.add(new Entry(R.string.help_Q_22, R.string.help_A_22));
		}
		
		// The cia_list_entry id goes only to the base class, because getView inflates help_entry
		// itself.
		Adapter adapter = new Adapter(this, R.layout.cia_list_entry, entries);
					
		binding.list.setAdapter(adapter);				
	}
}
