package com.teldatia.used;

import android.view.View;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.db.TriggeredLog;

/**
 * A row of the triggered logs attached to a used-substance log: the trigger's name with edit and
 * remove buttons.
 */
class TriggeredListItemHolder {

    interface EditOrRemoveListener {
        void onEdit(TriggeredLog triggeredLog);
        void onRemove(TriggeredLog triggeredLog);
    }

    private View mView;
    private TextView mName;
    private View mEditButton;
    private View mRemoveButton;

    TriggeredListItemHolder(View view) {
        mView = view;
        mName = view.findViewById(R.id.name);
        mEditButton = view.findViewById(R.id.edit_button);
        mRemoveButton = view.findViewById(R.id.remove_button);
    }

    View getView() {
        return mView;
    }

    /**
     * Holders are reused for other logs, so both listeners are replaced on every bind.
     */
    void bind(final TriggeredLog triggeredLog, final EditOrRemoveListener listener) {
        mName.setText(triggeredLog.triggerName());
        mEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit(triggeredLog);
            }
        });
        mRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRemove(triggeredLog);
            }
        });
    }
}
