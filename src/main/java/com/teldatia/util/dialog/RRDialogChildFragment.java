package com.teldatia.util.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A child page shown inside an {@link RRParentDialogFragment}. It talks to the parent
 * through its {@link EventListener}.
 */

public abstract class RRDialogChildFragment<DT extends DialogType> extends Fragment {
	
	/* ----------------------------------  Interfaces ---------------------------------- */
	
	public interface EventListener<DT extends DialogType> {
		/** Dismiss this dialog. **/
		void dismiss();
		
		/**
		 *  onResult callback that is triggered anytime this dialog (parent) has gotten the
		 *  result of its child fragment.
		 *
		 * @param result the result of the child fragment
		 */
		void onResult(Bundle result);
		
		/** Pops the current {@link RRDialogChildFragment} off the back stack. **/
		void popFragment();
		
		/** Prepares the fragment for type with the given arguments and pops the back stack up to and including the entry for type. **/
		void popFragment(DT type, Bundle bundle);
		
		/** Sets this dialog fragment child to type without any arguments. Same as {@link #switchFragment(DT, Bundle)} without arguments **/
		void switchFragment(DT type);
		
		/** Sets this dialog fragment child to type with the arguments you pass in **/
		void switchFragment(DT type, Bundle args);
		
		/** Sets this dialog fragment child to type with the arguments you pass in, optionally keeping the current child on the back stack **/
		void switchFragment(DT type, Bundle args, boolean addToBackStack);
	}
	
	/**
	 * Set by the parent in onAttachFragment.
	 */
	private EventListener<DT> mListener;
	
	private Bundle mArgs;
	
	/* ----------------------------------  Internal Methods ---------------------------------- */
	
	/**
	 * This {@link Bundle} can change throughout the lifecycle of the DialogFragment. This
	 * makes accessing the {@link Bundle} easier - by doing "getChildArguments()" in the
	 * RRDialogChildFragment.
	 *
	 * @return arguments for the dialog
	 */
	protected Bundle getChildArguments() {
		// Once updateChildArguments has set a bundle it takes precedence. Setting null falls back
		// to the fragment's original arguments.
		return mArgs == null ? getArguments() : mArgs;
	}
	
	/**
	 * getListener is internal method that is gotten by {@link RRParentDialogFragment} so that it can
	 * execute methods when this child tells it to.
	 *
	 * @return dialog fragment listener
	 */
	protected EventListener<DT> getListener() {
		return mListener;
	}
	
	public void setListener(EventListener<DT> listener) {
		mListener = listener;
	}
	
	/**
	 * The returned type is the parent's cache key and names the back stack entry when this child
	 * is replaced.
	 */
	public abstract DT getDialogType();
	
	/**
	 * When true, the parent keeps one instance per dialog type and reuses it. Return false to get
	 * a fresh instance on every switch.
	 */
	public boolean shouldCache() {
		return true;
	}
	
	/** Replaces the arguments returned by {@link #getChildArguments()}. **/
	protected void updateChildArguments(Bundle args) {
		mArgs = args;
	}
}
