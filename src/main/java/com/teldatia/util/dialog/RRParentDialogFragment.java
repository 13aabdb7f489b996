package com.teldatia.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;

import java.util.HashMap;
import java.util.Map;

/**
 * This class extends {@link DialogFragment} and implements the interface {@link RRDialogChildFragment.EventListener}.
 * <p>
 * NOTE: If the context (activity) implements {@link DialogInterface.OnDismissListener} it is
 * notified when this dialog is dismissed.
 */

public abstract class RRParentDialogFragment<DT extends DialogType> extends DialogFragment implements RRDialogChildFragment.EventListener<DT> {
	public static final String DIALOG_TYPE_ARG = "dialog_type";
	/**
	 * One cached child per dialog type, keyed by DT's equals and hashCode.
	 */
	private Map<DT, RRDialogChildFragment> mChildFragmentsMap = new HashMap<>();
	private DT mDialogType;
	private DialogInterface.OnDismissListener mOnDismissListener;
	
	/**
	 * This class is responsible for creating the child dialog fragments
	 *
	 * @param dialogType type of the child to create. Return your
	 *                   {@link RRDialogChildFragment} so it can maybe be cached.
	 * @return returns a fragment NOTE: make sure the fragment is NOT null!
	 */
	protected abstract RRDialogChildFragment createChild(DT dialogType, @Nullable Bundle args);
	
	/**
	 * Returns the cached child fragment for dialogType, or creates a new one.
	 *
	 * @param dialogType fragment to be shown
	 * @return the child fragment
	 */
	protected Fragment getFragmentFor(DT dialogType, @Nullable Bundle args) {
		// first check the hashmap to see if we have
		// cached this fragment already NOTE: that making fields null with setters
		// or removing stuff from bundles might not behave correctly when keeping
		// a cache of the dialogs. The caching can be disabled per fragment in case
		// of wanting a view dialog fragment to just be instantiated
		if (mChildFragmentsMap.containsKey(dialogType)) {
			RRDialogChildFragment fragment = mChildFragmentsMap.get(dialogType);
			// update the arguments since they may have changed
			fragment.updateChildArguments(args);
			return fragment;
		}
		
		// else create and set it to the child fragment types
		RRDialogChildFragment fragment = createChild(dialogType, args);
		// createChild must not return null, or this call throws.
		if (fragment.shouldCache()) {
			mChildFragmentsMap.put(dialogType, fragment);
		}
		
		return fragment;
	}
	
	/* ----------------------------------  Lifecycle Methods ---------------------------------- */
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof DialogInterface.OnDismissListener) {
			mOnDismissListener = (DialogInterface.OnDismissListener) context;
		}
	}
	
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// ensure set listener if fragment has implemented
		if (fragment instanceof RRDialogChildFragment) {
			((RRDialogChildFragment) fragment).setListener(this);
		}
	}
	
	/**
	 * Reads the initial dialog type from the arguments.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Without this argument mDialogType stays null, and onCreateView asks createChild for a
		// null type.
		if (getArguments() != null && getArguments().containsKey(DIALOG_TYPE_ARG)) {
			int type = getArguments().getInt(DIALOG_TYPE_ARG);
			mDialogType = getDialogTypeFor(type);
		}
	}
	
	/**
	 * Creates a dialog without a title in which back presses pop the child back stack
	 * before closing the dialog.
	 */
	@Override
	public @NonNull
	Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getContext(), getDialogStyle()) {
			@Override
			public void onBackPressed() {
				// Order priority
				// 1. Backstack pop
				// 2. default back handling
				if (getChildFragmentManager().getBackStackEntryCount() >= 1) {
					popFragment();
				} else {
					super.onBackPressed();
				}
			}
		};
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}
	
	/**
	 * Inflates the container and adds the initial child fragment for the dialog type.
	 */
	@Override
	public @Nullable
	View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_rr_parent_dialog, container, false);
		
		// set the initial fragment
		if (savedInstanceState == null) {
			Fragment fragment = getFragmentFor(mDialogType, null);
			
			getChildFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.sa_none, R.anim.sa_none, R.anim.sa_none, R.anim.sa_none)
					.add(R.id.fragment_container, fragment)
					.commit();
		}
		
		return rootView;
	}
	
	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		super.onDismiss(dialogInterface);
		if (mOnDismissListener != null) {
			mOnDismissListener.onDismiss(dialogInterface);
		}
	}
	
	/**
	 * @return style of a dialog. This can be overwritten. Otherwise the default style will be
	 * {@link R.style#DialogFullScreen}
	 */
	@StyleRes
	protected int getDialogStyle() {
		return R.style.DialogFullScreen;
	}
	
	// return the specific dialog type to get the style and other specifics
	protected abstract DT getDialogTypeFor(int type2Int);
	
	@Override
	public void onResult(Bundle bundle) {}
	
	private RRDialogChildFragment<DT> getCurrentFragment() {
		// Whatever fragment currently fills the container.
		Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_container); // current sub child fragment
		if (fragment instanceof RRDialogChildFragment) {
			return (RRDialogChildFragment) fragment;
		}
		// There should be a child fragment in the container
		return null;
	}
	
	@Override
	public void popFragment() {
		getChildFragmentManager().popBackStack();
	}
	
	@Override
	public void popFragment(DT dialogType, Bundle args) {
		// refresh the arguments of the fragment being returned to
		getFragmentFor(dialogType, args);
		// The entry named for this type was pushed when that type was replaced. Popping it
		// inclusively puts that fragment back in the container.
		getChildFragmentManager().popBackStack(dialogType.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}
	
	@Override
	public void switchFragment(DT dialogType) {
		switchFragment(dialogType, null);
	}
	
	@Override
	public void switchFragment(DT dialogType, Bundle args) {
		switchFragment(dialogType, args, true);
	}
	
	/**
	 * this is used to switch fragments.
	 *
	 * @param dialogType        Type of dialog
	 * @param bundle            Arguments of the fragment to be shown
	 * @param addToBackStack    whether the current fragment is saved to the back stack under its dialog type
	 */
	@Override
	public void switchFragment(DT dialogType, @Nullable Bundle bundle, boolean addToBackStack) {
		// 1. If there is a fragment already for this type of
		// dialog return the current one
		Fragment fragment = getFragmentFor(dialogType, bundle);
		
		// 2. Determine what current fragment is in container
		// NOTE: if the fragment to be added is already in the stack
		// it will create two of that fragment type in the backstack
		// so be weary of creating endless loops... eek
		RRDialogChildFragment<DT> currentFragment = getCurrentFragment();
		// Requires an RRDialogChildFragment in the container. getCurrentFragment returns null
		// otherwise and this line throws.
		DT currentFragmentDialogType = currentFragment.getDialogType();
		
		// 3. Replace the fragment in the container, saving the current one
		// to the back stack if requested
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(R.id.fragment_container, fragment); // PRE: Requires fragment to be not be null or Exception
		if (addToBackStack) {
			// The entry is named after the fragment being replaced, which is the name
			// popFragment(type, args) looks up.
			transaction.addToBackStack(currentFragmentDialogType.toString());
		}
		transaction.commit();
	}
}
