/*
 * Collects a free-text message and hands it to the host activity through
 * AffirmationEventListener.onMessageSelected when the user taps next. An empty field blocks
 * progress with an alert, and a non-empty one first hides the keyboard. The host is captured in
 * onAttach, and the view binding is valid only between onCreateView and onDestroyView.
 */
package com.teldatia.affirmations;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.teldatia.R;
import com.teldatia.databinding.FragmentSetAffirmationMessageBinding;
import com.teldatia.util.KeyboardUtil;

public class SetAffirmationMessageFragment extends Fragment {
    /**
     * Set in onAttach only when the host context implements AffirmationEventListener; the next
     * button's handler reports the message through it.
     */
    private AffirmationEventListener mEventListener;

    @Nullable
    private FragmentSetAffirmationMessageBinding binding;

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        if (context instanceof AffirmationEventListener) {
            mEventListener = (AffirmationEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSetAffirmationMessageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.message);
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for null or zero-length text only, so whitespace such
                // as "  " counts as a message and is passed on unchanged.
                if (TextUtils.isEmpty(binding.messageEdit.getText())) {
                    new AlertDialog.Builder(getContext()).setTitle(R.string.oops).setMessage(R.string.please_write_a_message)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create().show();
                    // Returning here means the host never receives an empty message.
                    return;
                } else {
                    // The keyboard is hidden before control passes to the host, while messageEdit
                    // is still on screen.
                    KeyboardUtil.hideKeyboard(getContext(), binding.messageEdit);
                }
                // The text is read at click time. The binding is still set, because the button can
                // only be tapped while the view exists.
                mEventListener.onMessageSelected(binding.messageEdit.getText().toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not keep the view hierarchy after it is destroyed.
        binding = null;
    }
}
