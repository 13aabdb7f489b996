// Stand-in for io.github.rockerhieu.emojicon.EmojiconsFragment (the emojicon library, served only
// on the old support library, whose Fragment can't go into the code's androidx transactions).
// A working replacement: the emoji grid above a backspace key, both reported to the hosting
// activity, and the helpers that apply them to an EditText.
package io.github.rockerhieu.emojicon;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconsFragment extends Fragment {

    /**
     * Implemented by the activity that hosts the picker.
     */
    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    // A fixed id, so a grid restored after recreation finds its container again.
    private static final int GRID_CONTAINER_ID = android.R.id.widget_frame;

    /**
     * Replaces the selection, or inserts at the cursor when nothing is selected.
     */
    public static void input(EditText editText, Emojicon emojicon) {
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        editText.getText().replace(start, end, emojicon.getEmoji());
    }

    /**
     * Deletes as the keyboard's delete key does, so an emoji made of two chars goes at once.
     */
    public static void backspace(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout gridContainer = new FrameLayout(getContext());
        gridContainer.setId(GRID_CONTAINER_ID);
        layout.addView(gridContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button backspace = new Button(getContext());
        backspace.setText("\u232B");
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
                    ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
                }
            }
        });
        layout.addView(backspace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(GRID_CONTAINER_ID, new EmojiconGridFragment()).commit();
        }
    }
}
