// Stand-in for com.baoyz.actionsheet.ActionSheet (the android-ActionSheet library, served only on
// the old support library, whose Fragment can't go into the code's androidx FragmentManager).
// A working replacement: a dialog listing the other buttons above a cancel button.
package com.baoyz.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows a list of buttons. Tapping one reports its index to onOtherButtonClick and then dismisses
 * with isCancel false; the cancel button, or a touch outside when allowed, dismisses with isCancel
 * true.
 */
public class ActionSheet extends DialogFragment {

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    private String[] mOtherButtonTitles;
    private String mCancelButtonTitle;
    private ActionSheetListener mListener;
    private boolean mIsCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(mOtherButtonTitles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mIsCancel = false;
                        if (mListener != null) {
                            mListener.onOtherButtonClick(ActionSheet.this, which);
                        }
                    }
                })
                .setNegativeButton(mCancelButtonTitle, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss(this, mIsCancel);
        }
    }

    public static class Builder {
        private final Context mContext;
        private final FragmentManager mFragmentManager;
        private String[] mOtherButtonTitles;
        private String mCancelButtonTitle;
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setOtherButtonTitles(String... titles) {
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        public Builder setCancelButtonTitle(int titleRes) {
            return setCancelButtonTitle(mContext.getString(titleRes));
        }

        /**
         * When false, neither a touch outside nor Back closes the sheet: a button must be tapped.
         */
        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet();
            sheet.mOtherButtonTitles = mOtherButtonTitles;
            sheet.mCancelButtonTitle = mCancelButtonTitle;
            sheet.mListener = mListener;
            sheet.setCancelable(mCancelableOnTouchOutside);
            sheet.show(mFragmentManager, "actionSheet");
            return sheet;
        }
    }
}
