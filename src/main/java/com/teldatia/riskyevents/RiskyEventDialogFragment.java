/*
 * Hosts the risky-event pages, the add or edit form and the who picker, as child pages, and passes
 * results on to the host activity. The argument keys are shared with the children: onCreate keeps
 * the edit event and the type flag, and createChild puts them into each new form page. onResult
 * passes a returned event list to the activity, but only if it implements RiskyEventListener. Page
 * types map to and from ints by enum ordinal.
 */
package com.teldatia.riskyevents;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldatia.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.util.dialog.DialogType;
import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.util.dialog.RRParentDialogFragment;

import java.util.ArrayList;

public class RiskyEventDialogFragment
        extends RRParentDialogFragment<RiskyEventDialogFragment.RiskyEventDialogType> {

    public static final String RISKY_EVENTS_ARG = "risky_events";
    public static final String PREVIOUS_DIALOG_TYPE_ARG = "previous_dialog_type";
    public static final String WHO_LIST_ARG = "who_list";
    public static final String IS_SITUATION_ARG = "is_situation";
    public static final String EDIT_RISKY_EVENT_ARG = "edit_risky_event";

    private RiskyEventListener mListener;
    private boolean mIsSituation = false;
    private RiskyEventsResponse.RiskyEvent mEventToEdit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // With any other context the listener stays null and onResult drops results.
        if (context instanceof RiskyEventListener) {
            mListener = (RiskyEventListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() == null) return;

        if (getArguments().containsKey(EDIT_RISKY_EVENT_ARG)) {
            mEventToEdit = getArguments().getParcelable(EDIT_RISKY_EVENT_ARG);
        }

        if (getArguments().containsKey(IS_SITUATION_ARG)) {
            mIsSituation = getArguments().getBoolean(IS_SITUATION_ARG, false);
        }
    }

    @Override
    public void onResult(Bundle result) {
        // Results without the events key are ignored.
        if (result.containsKey(RISKY_EVENTS_ARG) && mListener != null) {
            ArrayList<RiskyEventsResponse.RiskyEvent> resultEvents =
                    result.getParcelableArrayList(RISKY_EVENTS_ARG);
            mListener.updateRiskyEvents(resultEvents);
        }
    }

    @Override
    protected RRDialogChildFragment createChild(RiskyEventDialogType dialogType, @Nullable Bundle args) {
        // A new bundle lets the puts below work when no arguments are given.
        if (args == null) args = new Bundle();

        RRDialogChildFragment child = null;
        switch (dialogType) {
            case ADD_RISKY_EVENT:
                child = new AddRiskyEventDialogFragment();
                // Each new form page gets the edit event and the type flag, including when it is
                // rebuilt after the who page.
                if (mEventToEdit != null) {
                    args.putParcelable(RiskyEventDialogFragment.EDIT_RISKY_EVENT_ARG,
                            mEventToEdit);
                }
                args.putBoolean(RiskyEventDialogFragment.IS_SITUATION_ARG, mIsSituation);
                break;
            case SELECT_WHO:
                child = new SelectWhoRiskyFragment();
                break;
        }
        // Both enum cases assign a child, so it is non-null here for every current type.
        child.setArguments(args);
        return child;
    }

    @Override
    protected RiskyEventDialogType getDialogTypeFor(int index) {
        // Inverse of getInt; the index must be a valid ordinal, so 1 gives SELECT_WHO and 2 throws
        // ArrayIndexOutOfBoundsException.
        return RiskyEventDialogType.values()[index];
    }

    public enum RiskyEventDialogType implements DialogType {
        ADD_RISKY_EVENT,
        SELECT_WHO;

        @Override
        public int getInt() {
            // The int follows declaration order, so reordering the constants changes the values
            // that are passed around.
            return ordinal();
        }
    }
}
