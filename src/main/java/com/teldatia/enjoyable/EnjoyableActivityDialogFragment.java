/*
 * Hosts the enjoyable-activity dialogs as a parent dialog that swaps in one child fragment per
 * EnjoyableActivityDialogType and passes the children's results on to the host screen. The type
 * travels as an int: getInt produces it and getDialogTypeFor turns it back into a constant.
 * onCreate pulls the activity to edit or review out of the arguments, and createChild copies it
 * into the arguments of the matching child. onResult hands any returned activity list to the
 * EnjoyableEventListener captured in onAttach.
 */
package com.teldatia.enjoyable;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.util.dialog.DialogType;
import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.util.dialog.RRParentDialogFragment;

import java.util.ArrayList;

public class EnjoyableActivityDialogFragment extends RRParentDialogFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {
    public static final String PREVIOUS_DIALOG_TYPE_ARG = "previous_dialog_type";
    public static final String ENJOYABLE_ACTIVITIES_ARG = "enjoyable_activities";
    public static final String SHOW_REVIEWED_LIST_ARG = "show_reviewed_list";
    public static final String WHO_LIST_ARG = "who_list";
    public static final String EDIT_ENJOYABLE_ACTIVITY_ARG = "enjoyable_activity_to_edit";
    public static final String REVIEW_ENJOYABLE_ACTIVITY_ARG = "enjoyable_activity_to_review";
    public static final String ACTIVITY_NAME_ARG = "activity_name";

    /**
     * getInt returns the ordinal, so the declared order is the encoding: ADD_ACTIVITY is 0 and
     * SELECT_WHO is 4. Reordering the constants changes what a stored int means.
     */
    public enum EnjoyableActivityDialogType implements DialogType {
        ADD_ACTIVITY,
        SUGGEST_ACTIVITY,
        REVIEW_ACTIVITY,
        COMPLETED_ACTIVITY,
        SELECT_WHO;

        @Override
        public int getInt() {
            return ordinal();
        }
    }

    /**
     * Set only when the attached context implements the listener; otherwise it stays null and
     * onResult drops every result.
     */
    private EnjoyableEventListener mListener;
    private EnjoyableActivitiesResponse.EnjoyableActivity mActivityToEdit;
    private EnjoyableActivitiesResponse.EnjoyableActivity mActivityToReview;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof EnjoyableEventListener) {
            mListener = (EnjoyableEventListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments neither activity field is set, so the add and review children get no
        // preloaded activity.
        if (getArguments() == null) {
            return;
        }

        if (getArguments().containsKey(EDIT_ENJOYABLE_ACTIVITY_ARG)) {
            mActivityToEdit = getArguments().getParcelable(EDIT_ENJOYABLE_ACTIVITY_ARG);
        }

        if (getArguments().containsKey(REVIEW_ENJOYABLE_ACTIVITY_ARG)) {
            mActivityToReview = getArguments().getParcelable(REVIEW_ENJOYABLE_ACTIVITY_ARG);
        }
    }

    @Override
    protected EnjoyableActivityDialogType getDialogTypeFor(int ordinal) {
        // Inverse of getInt, so 2 yields REVIEW_ACTIVITY; an int outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return EnjoyableActivityDialogType.values()[ordinal];
    }

    @Override
    protected RRDialogChildFragment createChild(EnjoyableActivityDialogType newType, @Nullable Bundle argOverrides) {
        RRDialogChildFragment dialog = null;
        // A null argOverrides becomes an empty Bundle, so the puts below and setArguments always
        // have a target.
        argOverrides = argOverrides == null ? new Bundle() : argOverrides;

        // Every constant has a case, so dialog is non-null for any non-null newType;
        // SUGGEST_ACTIVITY, COMPLETED_ACTIVITY and SELECT_WHO receive only the overrides.
        switch(newType) {
            case ADD_ACTIVITY:
                dialog = new AddEnjoyableActivityFragment();

                if (mActivityToEdit != null) {
                    argOverrides.putParcelable(EDIT_ENJOYABLE_ACTIVITY_ARG, mActivityToEdit);
                }
                break;
            case SUGGEST_ACTIVITY:
                dialog = new SuggestEnjoyableActivityFragment();
                break;
            case REVIEW_ACTIVITY:
                if (mActivityToReview != null) {
                    argOverrides.putParcelable(REVIEW_ENJOYABLE_ACTIVITY_ARG, mActivityToReview);
                }
                dialog = new ReviewEnjoyableActivityFragment();
                break;
            case COMPLETED_ACTIVITY:
                dialog = new AddCompletedActivityFragment();
                break;
            case SELECT_WHO:
                dialog = new SelectWhoEnjoyableFragment();
                break;
        }

        dialog.setArguments(argOverrides);

        return dialog;
    }

    @Override
    public void onResult(Bundle resultData) {
        // Results without an activity list are ignored, and the reviewed-list flag defaults to
        // false when it is absent.
        if (resultData.containsKey(ENJOYABLE_ACTIVITIES_ARG) && mListener != null) {
            ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities = resultData.getParcelableArrayList(ENJOYABLE_ACTIVITIES_ARG);
            boolean showReviewedList = resultData.getBoolean(SHOW_REVIEWED_LIST_ARG, false);
            mListener.updateEnjoyableActivities(enjoyableActivities, showReviewedList);
        }
    }
}
