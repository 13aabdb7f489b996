/*
 * Lets the user edit the saved meeting filters: program types, distance, time of day and tags.
 * Arguments supply every available program type and tag, plus a flag for a distance override. The
 * current choices come from a MeetingFilters object created in onCreate. onViewCreated builds a
 * checkbox per program and per tag and marks the radio buttons from the stored choices. Reset
 * restores the defaults and redraws each section, and done writes the widgets back into
 * MeetingFilters before dismissing.
 */
package com.teldatia.meetingFinder;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.teldatia.R;
import com.teldatia.databinding.DialogMeetingFiltersBinding;
import com.teldatia.jsonmapped.meetingFinder.SupportProgramType;
import com.teldatia.misc.Application;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class FiltersDialogFragment extends DialogFragment {

    public static final String HAS_DISTANCE_OVERRIDE_ARG = "has_distance_override_arg";
    public static final String PROGRAM_TYPES_ARG = "program_types_arg";
    public static final String TAGS_ARG = "tags_arg";

    @Nullable private DialogMeetingFiltersBinding binding;
    /**
     * When true, the distance selector starts with nothing checked, so done keeps the stored
     * distance unless the user picks one.
     */
    private boolean mHasDistanceOverride = false;
    private ArrayList<SupportProgramType> mAllProgramTypes;
    private ArrayList<String> mAllTags;

    private MeetingFilters mMeetingFilters;

    public FiltersDialogFragment() {

    }

    /**
     * Distance buttons carry their value as a numeric string tag, so tag "10" gives 10. A button
     * without a string tag yields -1.
     */
    private Integer getIntValue(RadioButton button) {
        if (button.getTag() instanceof String) {
            return Integer.valueOf((String) button.getTag());
        } else {
            return -1;
        }
    }

    private String getStringValue(RadioButton button) {
        if (button.getTag() instanceof String) {
            return (String) button.getTag();
        } else {
            return null;
        }
    }

    /**
     * Checks the first button whose value equals the stored distance. If none matches, the earlier
     * selection is left as it was.
     */
    private void updateDistanceUI() {
        for (int i = 0; i < binding.distanceSelector.getChildCount(); i++) {
            View child = binding.distanceSelector.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                Integer value = getIntValue(button);
                if (value.equals(mMeetingFilters.getDistanceLocalUnits())) {
                    binding.distanceSelector.check(button.getId());
                    break;
                }
            }
        }
    }

    /**
     * Programs are stored as exclusions, so a box is checked when its ref is absent from the
     * excluded set.
     */
    private void updateProgramsUI() {
        Set<String> programRefsExcluded = mMeetingFilters.getProgramRefsExcluded();

        for (int i = 0; i < binding.programTypesSection.getChildCount(); i++) {
            View child = binding.programTypesSection.getChildAt(i);
            if (child instanceof ProgramCheckbox) {
                ProgramCheckbox box = (ProgramCheckbox) child;
                box.setChecked(!programRefsExcluded.contains(box.getRef()));
            }
        }
    }

    private void updateTagsUI() {
        Set<String> tags = mMeetingFilters.getTags();
        for (int i = 0; i < binding.tagsSection.getChildCount(); i++) {
            View child = binding.tagsSection.getChildAt(i);
            if (child instanceof AppCompatCheckBox) {
                AppCompatCheckBox box = (AppCompatCheckBox) child;
                // Tags are matched by checkbox label, which is the tag text itself.
                box.setChecked(tags.contains(box.getText().toString()));
            }
        }
    }

    private void updateTimeOfDayUI() {
        String timeOfDay = mMeetingFilters.getTimeOfDay();
        // The selector must hold a child whose tag equals the stored time-of-day value, since that
        // child's id is read directly.
        binding.timeOfDaySelector.check(binding.timeOfDaySelector.findViewWithTag(timeOfDay).getId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey(PROGRAM_TYPES_ARG)) {
                mAllProgramTypes = getArguments().getParcelableArrayList(
                        PROGRAM_TYPES_ARG);
            }
            if (getArguments().containsKey(TAGS_ARG)) {
                mAllTags = getArguments().getStringArrayList(TAGS_ARG);
            }
            if (getArguments().containsKey(
                    HAS_DISTANCE_OVERRIDE_ARG)) {
                mHasDistanceOverride = getArguments().getBoolean(
                        HAS_DISTANCE_OVERRIDE_ARG);
            }
        }

        // Created after the arguments are read. Every update method and the done handler read and
        // write through this object.
        mMeetingFilters = new MeetingFilters(getContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), getDialogStyle());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = DialogMeetingFiltersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Program types
        Set<String> programRefsExcluded = mMeetingFilters.getProgramRefsExcluded();
        // mAllProgramTypes, and mAllTags below, must have been supplied in the arguments, because
        // these loops read them directly.
        for (SupportProgramType program : mAllProgramTypes) {
            ProgramCheckbox programCheckbox = new ProgramCheckbox(getContext());
            programCheckbox.setRef(program.ref);
            programCheckbox.setFullName(program.fullName);
            programCheckbox.setShortName(program.shortName);
            programCheckbox.setColorHex(program.colorHex);
            programCheckbox.setChecked(!programRefsExcluded.contains(program.ref));
            binding.programTypesSection.addView(programCheckbox);
        }

        // Distances
        int unitStringResource;
        if (Application.useMetricUnits()) {
            unitStringResource = R.string.int_num_km;
        } else {
            unitStringResource = R.string.int_num_mi;
        }

        for (int i = 0; i < binding.distanceSelector.getChildCount(); i++) {
            View child = binding.distanceSelector.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                Integer value = getIntValue(button);
                // The label comes from the numeric tag: value 10 with metric units fills the km
                // string with 10.
                button.setText(getString(unitStringResource, value));

                if (!mHasDistanceOverride &&
                        value.equals(mMeetingFilters.getDistanceLocalUnits())) {
                    binding.distanceSelector.check(button.getId());
                }
            }
        }

        // Time of day
        updateTimeOfDayUI();

        // tags
        Set<String> tags = mMeetingFilters.getTags();
        for (String tag : mAllTags) {
            AppCompatCheckBox checkBox = new AppCompatCheckBox(getContext());
            checkBox.setText(tag);
            checkBox.setChecked(tags.contains(tag));
            checkBox.setTextSize(16);
            checkBox.setTextColor(
                    getContext().getResources().getColor(R.color.default_text_color));
            // Converts 10 dp to pixels for the screen density, giving 20 px at density 2.0. The
            // cast drops any fraction.
            int padding10dp = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10,
                    getContext().getResources().getDisplayMetrics());
            checkBox.setPadding(0, padding10dp, 0, padding10dp);
            binding.tagsSection.addView(checkBox);
        }

        // reset button
        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored filters are reset first, then each section is redrawn from them. Unlike
                // the first setup, updateDistanceUI checks a distance button even under an
                // override.
                mMeetingFilters.resetFilters();
                updateProgramsUI();
                updateDistanceUI();
                updateTimeOfDayUI();
                updateTagsUI();
            }
        });

        // done button
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Programs
                Set<String> excluded = new HashSet<>();
                for (int i = 0; i < binding.programTypesSection.getChildCount(); i++) {
                    View child = binding.programTypesSection.getChildAt(i);
                    if (child instanceof ProgramCheckbox) {
                        ProgramCheckbox box = (ProgramCheckbox) child;
                        if (!box.isChecked()) {
                            excluded.add(box.getRef());
                        }
                    }
                }
                mMeetingFilters.setProgramRefsExcluded(excluded);

                // Distances
                if (binding.distanceSelector.getCheckedRadioButtonId() != -1) {
                    RadioButton button =
                            (RadioButton) binding.distanceSelector.findViewById(
                            binding.distanceSelector.getCheckedRadioButtonId());
                    Integer distance = getIntValue(button);

                    if (!mMeetingFilters.getDistanceLocalUnits().equals(distance)) {
                        mMeetingFilters.setDistanceLocalUnits(distance);
                    }
                }

                // Time of Day
                if (binding.timeOfDaySelector.getCheckedRadioButtonId() != -1) {
                    RadioButton button = (RadioButton) binding.timeOfDaySelector.findViewById(
                            binding.timeOfDaySelector.getCheckedRadioButtonId());
                    mMeetingFilters.setTimeOfDay(getStringValue(button));
                }

                // Tags
                Set<String> tags = new HashSet<>();
                for (int i = 0; i < binding.tagsSection.getChildCount(); i++) {
                    View child = binding.tagsSection.getChildAt(i);
                    if (child instanceof AppCompatCheckBox) {
                        AppCompatCheckBox box = (AppCompatCheckBox) child;
                        if (box.isChecked()) {
                            tags.add(box.getText().toString());
                        }
                    }
                }
                mMeetingFilters.setTags(tags);

                dismiss();
            }
        });
    }

    @StyleRes
    protected int getDialogStyle() {
        return R.style.DialogFullScreen;
    }
}
