/*
 * Shows a full-screen dialog with a toolbar title and a list of the strings in an array resource,
 * both passed as arguments under TITLE_ARG and STRING_ARRAY_ARG. onCreate reads the arguments,
 * onCreateView inflates the binding, and onViewCreated fills the toolbar and list from the values
 * read. Tapping a row hands its string to the listener, if one is set, and then dismisses the
 * dialog.
 */
package com.teldatia.recoveryPath.util.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.R;
import com.teldatia.databinding.FragmentToolbarRecyclerViewBinding;

public class ChooseStringDialogFragment extends DialogFragment {
    public static final String TITLE_ARG = "title";
    public static final String STRING_ARRAY_ARG = "string_array";
    /**
     * 0 means no array was given, and then the list gets no adapter.
     */
    @ArrayRes
    private int mArrayStringResId;
    private String mTitle;
    @Nullable
    private FragmentToolbarRecyclerViewBinding binding;
    private OnStringItemChosenListener mListener;

    /**
     * Sets the listener that is notified when an item is chosen.
     *
     * <p>The listener is not kept when Android destroys and recreates the Fragment.
     *
     * @param listener called when an item is selected.
     */
    public void setOnStringItemChosenListener(OnStringItemChosenListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Null when absent, in which case the toolbar title is left untouched.
            mTitle = getArguments().getString(TITLE_ARG, null);
            mArrayStringResId = getArguments().getInt(STRING_ARRAY_ARG, 0);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The full-screen style comes from the app's DialogFullScreen theme.
        Dialog dialog = new Dialog(getContext(), R.style.DialogFullScreen);
        // Removes the window's own title bar, so only the layout's toolbar shows a title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentToolbarRecyclerViewBinding.inflate(inflater, container, false);
        // The binding is kept in a field because onViewCreated reaches the toolbar and list
        // through it.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTitle != null) {
            binding.toolbarLayout.toolbar.setTitle(mTitle);
        }

        // Without an array id the RecyclerView stays empty with no adapter.
        if (mArrayStringResId != 0) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.setAdapter(new SimpleStringAdapter(getContext(), mArrayStringResId, new OnStringItemChosenListener() {
                @Override
                public void onStringItemChosen(String item) {
                    if (mListener != null) {
                        mListener.onStringItemChosen(item);
                    }
                    // The dialog closes after each pick, whether or not a listener was set.
                    dismiss();
                }
            }));
        }
    }
}
