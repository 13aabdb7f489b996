/*
 * Shows a bottom sheet with a time picker preset from fragment arguments, or from the current
 * clock time, and reports the chosen hour and minute, or a delete request, to a listener supplied
 * by the caller. onCreate reads the arguments into fields, and onViewCreated applies them to the
 * inflated binding and wires the delete, cancel and done buttons, each of which dismisses the
 * sheet. setListener must be called before delete or done is tapped, because both handlers call
 * the listener directly.
 */
package com.teldatia.medication;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.teldatia.databinding.DialogFragmentBottomTimePickerBinding;

import java.util.Calendar;

public class BottomTimePickerDialogFragment extends BottomSheetDialogFragment {
    /**
     * Argument keys read in onCreate; when a key is absent, hour and minute fall back to the
     * current time, deletion to allowed and the cancel button to hidden.
     */
    public static final String HOUR_ARG = "hour_arg";
    public static final String MIN_ARG = "min_arg";
    public static final String CAN_DELETE_ARG = "can_delete_arg";
    public static final String HAS_CANCEL_ARG = "has_cancel_arg";

    private Integer mHour;
    private Integer mMin;
    private boolean mCanDelete = true;
    private boolean mHasCancel = false;

    private EventListener mListener;

    @Nullable
    private DialogFragmentBottomTimePickerBinding binding;

    /**
     * The delete and done handlers fetch the listener through this accessor rather than reading
     * the field.
     */
    protected EventListener getListener() {
        return mListener;
    }

    public interface EventListener {
        void onDelete();
        void onDone(int hour, int minute);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments at all, the sheet still opens on the current time, e.g. 14:05, with
        // delete shown and cancel hidden.
        if (getArguments() != null) {
            mCanDelete = getArguments().getBoolean(CAN_DELETE_ARG, true);
            mHasCancel = getArguments().getBoolean(HAS_CANCEL_ARG, false);

            Calendar now = Calendar.getInstance();
            mHour = getArguments().getInt(HOUR_ARG, now.get(Calendar.HOUR_OF_DAY));
            mMin = getArguments().getInt(MIN_ARG, now.get(Calendar.MINUTE));
        } else {
            Calendar now = Calendar.getInstance();
            mHour = now.get(Calendar.HOUR_OF_DAY);
            mMin = now.get(Calendar.MINUTE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DialogFragmentBottomTimePickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!mCanDelete) {
            binding.deleteButton.setVisibility(View.GONE);
        }

        // A cancel option replaces the delete button, so delete stays hidden here even when
        // mCanDelete is true.
        if (mHasCancel) {
            binding.deleteButton.setVisibility(View.GONE);
            binding.cancelButton.setVisibility(View.VISIBLE);
        }

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener().onDelete();
                dismiss();
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getHour and getMinute exist only from API 23 (M); older devices need the
                // deprecated getCurrentHour and getCurrentMinute.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getListener().onDone(binding.timePicker.getHour(), binding.timePicker.getMinute());
                } else {
                    getListener().onDone(binding.timePicker.getCurrentHour(), binding.timePicker.getCurrentMinute());
                }
                dismiss();
            }
        });

        // The preset time goes through the same API split as the done handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.timePicker.setHour(mHour);
            binding.timePicker.setMinute(mMin);
        } else {
            binding.timePicker.setCurrentHour(mHour);
            binding.timePicker.setCurrentMinute(mMin);
        }
    }

    public void setListener(EventListener listener) {
        mListener = listener;
    }
}
