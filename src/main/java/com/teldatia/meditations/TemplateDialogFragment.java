/*
 * Shows a titled dialog of template strings and passes the tapped one to the listener that was
 * set. newInstance stores the list in the fragment arguments, and onCreateDialog reads it back
 * from there, so the list survives the fragment being recreated. The listener is a plain field,
 * not part of the arguments, so it has to be set again after a recreation.
 */
package com.teldatia.meditations;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.teldatia.R;

import java.util.ArrayList;

/**
 * Lists the message templates; tapping one hands it to the listener and closes the dialog.
 */
public class TemplateDialogFragment extends DialogFragment {

    private static final String TEMPLATES_KEY = "templates";

    private ChooseTemplateListener mListener;

    /**
     * Use this rather than the constructor, so the templates travel in the arguments bundle.
     */
    public static TemplateDialogFragment newInstance(ArrayList<String> templates) {
        Bundle args = new Bundle();
        args.putStringArrayList(TEMPLATES_KEY, templates);

        TemplateDialogFragment fragment = new TemplateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs the arguments set by newInstance; the list order is the order shown, so which
        // indexes straight into it.
        final ArrayList<String> templates = getArguments().getStringArrayList(TEMPLATES_KEY);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.label_use_a_template)
                .setItems(templates.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, a tap only closes the dialog.
                        if (mListener != null) {
                            mListener.onTemplateChosen(templates.get(which));
                        }
                    }
                })
                .create();
    }

    public void setChooseTemplateListener(ChooseTemplateListener chooseTemplateListener) {
        mListener = chooseTemplateListener;
    }

    public interface ChooseTemplateListener {
        void onTemplateChosen(String template);
    }
}
