/*
 * Lets the user pick one program template from a JSON list passed in as an extra, and reports the
 * choice back as the activity result code. onCreate parses the JSON and adds one radio button per
 * template in list order, so each button's child index is its template's position. done() turns
 * the checked button back into that index, while back returns -1.
 */
package com.teldatia.programgoalsskills.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.PickFromProgramTemplatesBinding;
import com.teldatia.jsonmapped.ProgramTemplate;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class PickFromProgramTemplates extends RRNoDrawActivity {
	@InjectExtra("program_templates_json")
	protected String programTemplatesJson;

	private PickFromProgramTemplatesBinding binding;
	private ArrayList<ProgramTemplate> programTemplates;

	private void done() {
		int checkedId = binding.radioGroup.getCheckedRadioButtonId();
		if (checkedId == -1) {
			Toast.makeText(this, R.string.please_make_a_selection, Toast.LENGTH_SHORT).show();
			return;
		}

		// getCheckedRadioButtonId gives -1 when nothing is checked, which is handled above. The
		// child index matches the template position only while the group holds just the buttons
		// added in onCreate, in order. For example, checking the third button gives index 2.
		int index = binding.radioGroup.indexOfChild(findViewById(checkedId));
		// The result code itself carries the chosen index, so no Intent data is returned. -1 from
		// back can't clash with a real index because indexes start at 0.
		setResult(index);
		finish();
		transitionPopVertical();
	}

	@Override
	public void onBackPressed() {
		setResult(-1);
		finish();
		transitionPopVertical();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = PickFromProgramTemplatesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupActivity(getString(R.string.choose_a_program));

		// The TypeReference keeps the generic element type so Jackson builds ProgramTemplate
		// objects rather than plain maps.
		programTemplates = new SAMapper<ArrayList<ProgramTemplate>>().fromJSON(programTemplatesJson, new TypeReference<ArrayList<ProgramTemplate>>() {});
		for (ProgramTemplate t : programTemplates) {
			RadioButton rb = new RadioButton(this);
			rb.setText(t.name);
			binding.radioGroup.addView(rb);
		}

		binding.doneButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				done();
			}
		});
	}
}
