/*
 * Reads a program module from the "moduleJSON" extra and shows its goals and skills in two lists,
 * with a radio selector switching which list is visible. Each row's checkbox writes its state
 * straight into the matching part of mProgramModule, so the edits live in that one shared object.
 * done() serialises the edited module back under the same key with result code 1. Back calls the
 * inherited handler and attaches no data, so unsaved edits go back to no one.
 */
package com.teldatia.programgoalsskills.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ProgramTuneModuleBinding;
import com.teldatia.jsonmapped.ProgramModule;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

/**
 * Modal for applying, tuning and changing the chosen status of a module
 * This relies exclusively upon data already in the {@link ProgramModule} object. No communication
 * with the backend is required here.
 */
public class ProgramTuneModule extends RRNoDrawActivity {
		@InjectExtra("moduleJSON")
		protected String mProgramModuleJSON;
		@InjectExtra("show_goals_first")
		protected boolean mShowGoalsFirst;

		/**
		 * Holds the parsed module; the adapters mutate its goals and skills lists in place, and
		 * done() serialises this same object.
		 */
		private ProgramModule mProgramModule;
		private ProgramTuneModuleBinding binding;

		private void done() {
				// Pass the modified Program Module back to the parent activity
				Intent data = new Intent();
				SAMapper<ProgramModule> programModuleMapper = new SAMapper<>();
				// The result goes under the same "moduleJSON" key the input was read from, so the
				// caller can use one key for both directions.
				data.putExtra("moduleJSON", programModuleMapper.toJSON(mProgramModule));
				// Result code 1 marks a returned module; back sets no data here.
				setResult(1, data);
				finish();
				transitionPopVertical();
		}

		@Override
		public void onBackPressed() {
				super.onBackPressed();
				transitionPopVertical();
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				binding = ProgramTuneModuleBinding.inflate(getLayoutInflater());
				setContentView(binding.getRoot());

				setupActivity(getString(R.string.modify_goals_and_skills));

				// Load and extract the ProgramModule object
				SAMapper<ProgramModule> programModuleMapper = new SAMapper<>();
				mProgramModule = programModuleMapper.fromJSON(mProgramModuleJSON, ProgramModule.class);

				binding.doneButton.setOnClickListener(new OnSingleClickListener() {
						@Override
						public void onSingleClick(View v) {
								done();
						}
				});

				// Any checked id other than selectorGoals shows the skills list, so the two lists
				// are never visible together after a change.
				binding.selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {
								if (checkedId == R.id.selectorGoals) {
										binding.listViewGoals.setVisibility(View.VISIBLE);
										binding.listViewSkills.setVisibility(View.GONE);
								} else {
										binding.listViewGoals.setVisibility(View.GONE);
										binding.listViewSkills.setVisibility(View.VISIBLE);
								}
						}
				});
				binding.listViewGoals.setAdapter(new Adapter(this, mProgramModule.goals));
				binding.listViewSkills.setAdapter(new Adapter(this, mProgramModule.skills));

				// RadioGroup.check fires the change listener, which is why the listener is
				// attached before this call. When goals should come first nothing is checked here,
				// and the layout's initial state decides what shows.
				if (!mShowGoalsFirst) {
						binding.selector.check(R.id.selectorSkills);
				}
		}

		/**
		 * Builds each row itself in getView, binding a checkbox to one part's name and checked
		 * flag and a text view to its description.
		 */
		private class Adapter extends ArrayAdapter {
				private final Context context;
				private final ArrayList<? extends ProgramModule.ProgramPart> entries;

				public Adapter(Context context, ArrayList<? extends ProgramModule.ProgramPart> entries) {
						super(context, R.layout.questionnaires, entries);
						this.context = context;
						this.entries = entries;
				}

				@NonNull
				@Override
				public View getView(int position, View convertView, @NonNull ViewGroup parent) {
						LayoutInflater inflater = (LayoutInflater) context
										.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						final ProgramModule.ProgramPart entry = entries.get(position);

						// convertView is never reused, so every row is a fresh view. A checkbox
						// therefore never carries a listener bound to another entry when it is
						// scrolled back into view.
						View view = inflater.inflate(R.layout.program_module_entry, parent, false);

						CheckBox name = view.findViewById(R.id.name);
						TextView description = view.findViewById(R.id.description);

						// The checked state is set before the listener is attached, so showing the
						// row does not write back into the entry.
						name.setChecked(entry.checked);
						name.setText(entry.name);
						name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
										// entry is the object held in mProgramModule's goals or
										// skills list, so this change is already part of what
										// done() serialises.
										entry.checked = isChecked;
								}
						});
						description.setText(entry.description);

						return view;
				}
		}
}
