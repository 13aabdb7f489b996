/*
 * Vertical or horizontal layout that keeps a typed list of the compound buttons added through it
 * and relays their check changes to one listener, passing each button's String tag. The listener
 * is installed per button: addCheckbox wires new buttons only when a listener already exists, and
 * setOnCheckChangedListener rewires every button added so far. Tags must be Strings, because
 * reading them casts.
 */
package com.teldatia.util.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckboxContainer<C extends CompoundButton> extends LinearLayout {
	/**
	 * Mirrors the added children in insertion order; only addCheckbox and clear change it.
	 */
	private List<C> mCheckboxes = new ArrayList<>();
	private OnCheckChangeListener<C> mOnCheckChangeListener;
	
	public interface OnCheckChangeListener<C extends CompoundButton> {
		/** This is the callback method triggered when the user checks any checkbox. */
		void onCheckedChange(C checkbox, String tag, boolean isChecked);
	}
	
	public CheckboxContainer(Context context) {
		super(context);
	}
	
	public CheckboxContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CheckboxContainer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * A non-String tag throws ClassCastException here; a missing tag yields null.
	 */
	private String getTag(C checkbox) {
		return (String) checkbox.getTag();
	}
	
	/**
	 * Buttons added before any listener is set get wired later by setOnCheckChangedListener.
	 */
	public void addCheckbox(final C checkBox) {
		mCheckboxes.add(checkBox);
		addView(checkBox);
		
		if (mOnCheckChangeListener != null) {
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
					// Reads the field at callback time, so a later replacement listener is the one
					// notified.
					mOnCheckChangeListener.onCheckedChange(checkBox, getTag(checkBox), checked);
				}
			});
		}
	}
	
	public void checkTag(String tag, boolean checked) {
		// Matches the tag by equals across the whole subtree. The cast throws if the match is not
		// a CompoundButton.
		CompoundButton checkBox = (CompoundButton) findViewWithTag(tag);
		if (checkBox != null) {
			checkBox.setChecked(checked);
		}
	}
	
	public void clear() {
		// Only when a listener exists can the buttons carry relaying callbacks that need
		// detaching.
		if (mOnCheckChangeListener != null) {
			for (C checkBox : getCheckboxes()) {
				checkBox.setOnCheckedChangeListener(null);
			}
		}
		mCheckboxes.clear();
		removeAllViews();
	}
	
	/**
	 * Returns the live list, so callers' edits change what the container tracks.
	 */
	public List<C> getCheckboxes() {
		return mCheckboxes;
	}
	
	/**
	 * Tags come in insertion order, with null for untagged checked buttons.
	 */
	public ArrayList<String> getCheckedTags() {
		ArrayList<String> tags = new ArrayList<>(mCheckboxes.size());
		for (C checkbox : mCheckboxes) {
			if (checkbox.isChecked()) {
				tags.add(getTag(checkbox));
			}
		}
		return tags;
	}
	
	public List<C> getSelectedCheckboxes() {
		List<C> checkboxes = new ArrayList<>(mCheckboxes.size());
		for (C checkbox : mCheckboxes) {
			if (checkbox.isChecked()) {
				checkboxes.add(checkbox);
			}
		}
		return checkboxes;
	}

	/**
	 * Set a single callback method for when the user checks any checkbox.
	 */
	public void setOnCheckChangedListener(OnCheckChangeListener<C> onCheckChangeListener) {
		// Setting null leaves wrappers in place that do nothing until a new listener is set.
		mOnCheckChangeListener = onCheckChangeListener;
		for (final C checkbox : getCheckboxes()) {
			checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
					if (mOnCheckChangeListener != null) {
						mOnCheckChangeListener.onCheckedChange(checkbox, getTag(checkbox), checked);
					}
				}
			});
		}
	}
}
