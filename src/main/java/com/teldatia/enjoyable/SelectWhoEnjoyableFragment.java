/*
 * Shows a checkable list of the people an enjoyable activity was done with, with entries from the
 * earlier selection already checked, and returns the checked names to the dialog that opened it.
 * The preselection arrives once through child arguments. The done button packs the checked texts
 * under the same "who_list" key and pops back to the dialog type whose ordinal was passed in.
 */
package com.teldatia.enjoyable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.R;
import com.teldatia.databinding.FragmentSelectWhoBinding;
import com.teldatia.recoveryPath.util.adapter.SelectMultiStringAdapter;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SelectWhoEnjoyableFragment extends RRDialogChildFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {
    private SelectMultiStringAdapter mAdapter;
    /**
     * Starts empty, so without a "who_list" argument nothing is pre-checked.
     */
    private ArrayList<String> mWhoWith = new ArrayList<>();

    @Nullable
    private FragmentSelectWhoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The argument is removed after it is read, so it is consumed only once.
        if (getChildArguments() != null && getChildArguments().containsKey("who_list")) {
            mWhoWith = getChildArguments().getStringArrayList("who_list");

            //Clear fragment arguments
            getChildArguments().remove("who_list");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSelectWhoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.who_with);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The choices always come from the full resource array; the earlier selection only marks
        // which of them are checked.
        List<String> whoList = Arrays.asList(getContext().getResources().getStringArray(R.array.full_who_list));

        // A HashSet drops duplicate names, so each name counts once whatever the incoming list
        // holds.
        mAdapter = new SelectMultiStringAdapter(getContext(), whoList, new HashSet<>(mWhoWith));
        binding.recyclerView.setAdapter(mAdapter);

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putStringArrayList("who_list", mAdapter.getCheckedTexts());

                // The int is used as an ordinal of EnjoyableActivityDialogType; when it is missing
                // it defaults to 0, the first constant. The stored value must be a valid ordinal,
                // or values()[...] throws.
                int previousDialog = getChildArguments() != null ?  getChildArguments().getInt("previous_dialog_type", 0) : 0;
                getListener().popFragment(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.values()[previousDialog], args);
            }
        });
    }


    @Override
    public EnjoyableActivityDialogFragment.EnjoyableActivityDialogType getDialogType() {
        return EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.SELECT_WHO;
    }
}
