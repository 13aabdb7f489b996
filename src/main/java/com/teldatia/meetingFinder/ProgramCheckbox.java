package com.teldatia.meetingFinder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.teldatia.databinding.CheckboxProgramBinding;

/**
 * One support program in the filters: a checkbox, the program's full name, and its short name on
 * a badge in the program's colour, the colour of its meetings on the map.
 */
public class ProgramCheckbox extends FrameLayout {
    private final CheckboxProgramBinding binding;
    private String mRef;

    public ProgramCheckbox(Context context) {
        super(context);
        binding = CheckboxProgramBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public String getRef() {
        return mRef;
    }

    public void setRef(String ref) {
        mRef = ref;
    }

    public void setFullName(String fullName) {
        binding.programFullName.setText(fullName);
    }

    public void setShortName(String shortName) {
        binding.programShortName.setText(shortName);
    }

    /**
     * E.g. "#1E88E5".
     */
    public void setColorHex(String colorHex) {
        binding.programShortName.setBackgroundColor(Color.parseColor(colorHex));
    }

    public boolean isChecked() {
        return binding.checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        binding.checkBox.setChecked(checked);
    }
}
