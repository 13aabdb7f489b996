package com.teldatia.enjoyable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.R;
import com.teldatia.databinding.FragmentToolbarRecyclerViewBinding;
import com.teldatia.recoveryPath.util.adapter.OnStringItemChosenListener;
import com.teldatia.recoveryPath.util.adapter.SimpleStringAdapter;
import com.teldatia.util.dialog.RRDialogChildFragment;

public class SuggestEnjoyableActivityFragment extends RRDialogChildFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {

    @Nullable
    private FragmentToolbarRecyclerViewBinding binding;

    /**
     * Key of a boolean child argument that switches the list to past-tense wording.
     */
    public static final String USE_PAST_TENSE_ARG = "use_past_tense";

    /**
     * Uses the past-tense array only when the argument is present and true; null arguments or a
     * missing key fall back to the future-tense array.
     */
    @ArrayRes
    public int getStringArray() {
        boolean usePastTense = getChildArguments() != null && getChildArguments().containsKey(USE_PAST_TENSE_ARG) ? getChildArguments().getBoolean(USE_PAST_TENSE_ARG, false) : false;

        return usePastTense ? R.array.enjoyable_activities_past : R.array.enjoyable_activities_future;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentToolbarRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    /**
     * Each tap on a suggestion returns its text as "activity_name"; where it goes depends on
     * whether a previous dialog type was given.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.suggestions);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new SimpleStringAdapter(getContext(), getStringArray(), new OnStringItemChosenListener() {
            @Override
            public void onStringItemChosen(String text) {
                Bundle args = new Bundle();
                args.putString("activity_name", text);

                // -1 marks that no previous dialog was recorded, because ordinals start at 0.
                int previousDialog = getChildArguments() == null ? -1 : getChildArguments().getInt("previous_dialog_type", -1);

                // With no previous dialog, the suggestion opens the add-activity form prefilled
                // with the name. Otherwise the fragment pops back to the recorded dialog type,
                // looked up by ordinal, which must be in range.
                if (previousDialog == -1) {
                    getListener().switchFragment(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY, args, false);
                }
                else {
                    getListener().popFragment(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.values()[previousDialog], args);
                }
            }
        }));
    }


    @Override
    public EnjoyableActivityDialogFragment.EnjoyableActivityDialogType getDialogType() {
        return EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.SUGGEST_ACTIVITY;
    }
}
