/*
 * Intro screen shown on the first visit to planning tools. It fills its text with the linked
 * patient's name, and its button tells the host through PlanningEventListener so the host can
 * record the visit and swap in the real list.
 */
package com.teldatia.planningtools;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.R;
import com.teldatia.databinding.FragmentStartPlanningBinding;
import com.teldatia.helpers.SupporterAndPatientHelper;

public class StartPlanningFragment extends Fragment {
    @Nullable private FragmentStartPlanningBinding binding;
    private PlanningEventListener mEventListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is kept only if the host implements PlanningEventListener, as
        // PlanningToolsActivity does.
        if (context instanceof PlanningEventListener) {
            mEventListener = (PlanningEventListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentStartPlanningBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SupporterAndPatientHelper supporterAndPatientHelper = new SupporterAndPatientHelper(getContext());
        // The patient name fills both placeholders of get_started_planning.
        binding.getStartedText.setText(
                getString(
                        R.string.get_started_planning,
                        supporterAndPatientHelper.getPatientName(),
                        supporterAndPatientHelper.getPatientName()
                )
        );

        binding.getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In PlanningToolsActivity this saves the seen flag and loads the selected tab,
                // which then replaces this fragment in the container.
                mEventListener.onGetStarted();
            }
        });
    }
}
