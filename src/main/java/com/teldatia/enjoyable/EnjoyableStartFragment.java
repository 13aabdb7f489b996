/*
 * Shows the planner's start page and turns taps on its two buttons into calls on the hosting
 * activity, which is looked up once when the fragment attaches. Taps do nothing when the host does
 * not implement EnjoyableEventListener.
 */
package com.teldatia.enjoyable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.R;

/**
 * The first page of the planner, shown while nothing is planned. Its buttons forward to the
 * host's EnjoyableEventListener.
 */
public class EnjoyableStartFragment extends Fragment {
    /**
     * Null until onAttach finds a host that implements the listener; from then on it is that
     * activity.
     */
    private EnjoyableEventListener mEventListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without the interface is not rejected: the field stays null and both buttons
        // become no-ops.
        if (context instanceof EnjoyableEventListener) {
            mEventListener = (EnjoyableEventListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enjoyable_start, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.plan_activity_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards taps that arrive while no listener was found.
                if (mEventListener != null) {
                    mEventListener.planNewActivity();
                }
            }
        });
        view.findViewById(R.id.add_completed_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.addCompletedActivity();
                }
            }
        });
    }
}
