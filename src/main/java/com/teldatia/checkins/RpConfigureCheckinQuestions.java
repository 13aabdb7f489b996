/*
 * Screen that lets the user turn single morning and evening check-in questions on or off. onCreate
 * fetches the configuration from the server. On success the reply's question lists are flattened
 * into a header-plus-question row list for the adapter, and its disabled-id lists become state
 * shared by the adapter and the click handler. Tapping a question row toggles its id in the
 * matching disabled list, redraws the list and posts both lists back. The done button stays hidden
 * until a load succeeds.
 */
package com.teldatia.checkins;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.databinding.ActivityRpCheckinQuestionsBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class RpConfigureCheckinQuestions extends RRNoDrawActivity {

	private ActivityRpCheckinQuestionsBinding binding;
	/**
	 * Ids of questions the user turned off; a row is shown checked when its id is absent. These
	 * are null until getConfiguration succeeds, are changed in place by the click handler and are
	 * sent whole by saveConfiguration.
	 */
	private ArrayList<String> morningCheckinDisabledQuestionIds;
	private ArrayList<String> eveningCheckinDisabledQuestionIds;
	public ArrayList<CheckinConfigurationResponse.CheckinQuestion> morningQuestions;
	public ArrayList<CheckinConfigurationResponse.CheckinQuestion> eveningQuestions;

	/**
	 * One list row. It is a header when headerText is set; otherwise it is a question, and
	 * isMorning picks which disabled list that question belongs to.
	 */
	class Entry {
		String headerText;
		CheckinConfigurationResponse.CheckinQuestion question;
		boolean isMorning = false;
	}

	/**
	 * Flat row list in display order. The positions given to the item click listener index
	 * straight into it, matching the adapter's positions.
	 */
	ArrayList<Entry> mEntires;

	Adapter mAdapter;

	private class Adapter extends ArrayAdapter<Entry> {
		private final Context context;
		private final ArrayList<Entry> entries;

		public Adapter(Context context, ArrayList<Entry> entries) {
			super(context, R.layout.questionnaires , entries);
			this.context = context;
			this.entries = entries;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types let ListView recycle header views only for headers and checkbox views
			// only for questions. getView relies on this when it reuses convertView without
			// checking its type.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Header rows are type 0 and question rows type 1.
			return (entries.get(position).headerText != null) ? 0 : 1;
		}

		@NotNull
		@Override
		public View getView(int position, View convertView, @NotNull ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			Entry data = entries.get(position);

			// section header
			if (data.headerText != null) {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.coping_tactics_list_section_header, parent, false);
				}

				// The header layout's text view is looked up by tag, not id.
				TextView tv = convertView.findViewWithTag("heading");
				tv.setText(data.headerText);
			}
			else {  // question cell
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.sa_simple_list_item_multiple_choice, parent, false);
				}

				// The root of the multiple-choice layout is itself the CheckedTextView.
				CheckedTextView checkedTextView = (CheckedTextView) convertView;
				checkedTextView.setText(data.question.text);

				// Checked means enabled. For example, with morning disabled ids ["q2"], the
				// morning row q2 is unchecked while an evening row q2 stays checked.
				ArrayList<String> disabledIds = data.isMorning ? morningCheckinDisabledQuestionIds : eveningCheckinDisabledQuestionIds;
				checkedTextView.setChecked(!disabledIds.contains(data.question.id));
			}

			return convertView;
		}
	}

	/**
	 * Builds {"morning_checkin_disabled_question_ids": [...],
	 * "evening_checkin_disabled_question_ids": [...]} from the current lists and posts it. Both
	 * lists are sent whole on each toggle, so the server gets the full state, not a diff.
	 */
	private void saveConfiguration() {
		ObjectMapper mapper = SAMapper.objectMapperInstance();
		ObjectNode payload = mapper.createObjectNode();

		ArrayNode morning = mapper.createArrayNode();
		ArrayNode evening = mapper.createArrayNode();

		for(String morningEntry: morningCheckinDisabledQuestionIds) {
			morning.add(morningEntry);
		}

		for(String eveningEntry: eveningCheckinDisabledQuestionIds) {
			evening.add(eveningEntry);
		}

		payload.put("morning_checkin_disabled_question_ids", morning);
		payload.put("evening_checkin_disabled_question_ids", evening);

		// No UI change follows either a successful or a failed save.
		new SAHTTPRequest<>("recovery_path/set_checkin_configuration", payload, new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestSuccess(EmptyResponse response, int responseCode) {

			}

			@Override
			public void requestFailed(FailureType failureType, String errorString, int response_code) {

			}
		}, 0, EmptyResponse.class, app);
	}

	private void getConfiguration() {
		// The spinner shows after a delay and is hidden by whichever callback runs.
		binding.throbberLayout.throbber.setVisibleWithDelay();
		new SAHTTPRequest<>(
				"recovery_path/get_checkin_configuration",
				null,
				new SAHTTPDelegate<CheckinConfigurationResponse>() {
					@Override
					public void requestSuccess(CheckinConfigurationResponse checkinConfigurationResponse, int responseCode) {
						binding.throbberLayout.throbber.setVisibility(View.GONE);
						// Keeps references to the reply's own lists, so later toggles edit them in
						// place.
						morningCheckinDisabledQuestionIds = checkinConfigurationResponse.morningCheckinDisabledQuestionIds;
						eveningCheckinDisabledQuestionIds = checkinConfigurationResponse.eveningCheckinDisabledQuestionIds;

						morningQuestions = checkinConfigurationResponse.morningQuestions;
						eveningQuestions = checkinConfigurationResponse.eveningQuestions;

						// Row order is: morning header, each morning question, evening header,
						// each evening question.
						mEntires = new ArrayList<>();
						Entry entry = new Entry();
						entry.headerText = "Morning check-ins";
						mEntires.add(entry);

						for(CheckinConfigurationResponse.CheckinQuestion morningEntry: morningQuestions) {
							entry = new Entry();
							entry.question = morningEntry;
							entry.isMorning = true;
							mEntires.add(entry);
						}

						entry = new Entry();
						entry.headerText = "Evening check-ins";
						mEntires.add(entry);

						for(CheckinConfigurationResponse.CheckinQuestion eveningEntry: eveningQuestions) {
							entry = new Entry();
							entry.question = eveningEntry;
							entry.isMorning = false;
							mEntires.add(entry);
						}

						// A new adapter is built on each successful load, so a retry rebuilds the
						// list from scratch.
						mAdapter = new Adapter(RpConfigureCheckinQuestions.this, mEntires);
						binding.listView.setAdapter(mAdapter);
						// Done appears only here, once the configuration has loaded.
						binding.doneButton.setVisibility(View.VISIBLE);
					}

					@Override
					public void requestFailed(FailureType failureType, String errorString, int responseCode) {
						binding.throbberLayout.throbber.setVisibility(View.GONE);
						// Retry sends the same request again, which also shows the spinner again.
						genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
							@Override
							public void retry() {
								getConfiguration();
							}
						});
					}
				},
				0,
				CheckinConfigurationResponse.class,
				app
		);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		transitionPopVertical();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityRpCheckinQuestionsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupActivity("Check-In Questions");

		// Hidden until the configuration has loaded.
		binding.doneButton.setVisibility(View.GONE);
		binding.doneButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				finish();
				transitionPopVertical();
			}
		});

		getConfiguration();

		binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final Entry entry = mEntires.get(position);

				// Header rows carry no question and ignore taps.
				if (entry.question != null) {
					ArrayList<String> disabledQuestionIdNodes = entry.isMorning ? morningCheckinDisabledQuestionIds : eveningCheckinDisabledQuestionIds;
					// Toggle: an id already in the list means the question is disabled, so
					// removing it enables the question again; adding the id disables it.
					if (disabledQuestionIdNodes.contains(entry.question.id)) {
						disabledQuestionIdNodes.remove(entry.question.id);
					} else {
						disabledQuestionIdNodes.add(entry.question.id);
					}

					// Redraws so the checkmark matches the changed list, then sends the new state.
					mAdapter.notifyDataSetChanged();

					saveConfiguration();
				}
			}
		});
	}
}
