/*
 * Holds the notes row and binds its text box to the adapter's notes text and watcher.
 */
package com.teldatia.feelings.viewholders;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;

public class NotesViewHolder extends RecyclerView.ViewHolder {

    private EditText notesEdit;
    private TextWatcher mTextWatcher;

    public NotesViewHolder(@NonNull View itemView) {
        super(itemView);
        notesEdit = itemView.findViewById(R.id.thoughts_edit);
    }

    /**
     * The previous watcher is removed before setText so filling in the text does not fire it, and
     * the new one is remembered so the next bind can remove it.
     */
    public void bind(String thoughts, TextWatcher textWatcher) {
        notesEdit.removeTextChangedListener(mTextWatcher);
        notesEdit.setText(thoughts);
        notesEdit.addTextChangedListener(textWatcher);
        mTextWatcher = textWatcher;
    }

}
