/*
 * Shows a list of feelings followed by a notes row and a submit row, and reports the user's
 * choices when submit is tapped. getItemViewType picks a row kind from the position and the
 * feeling's type, onCreateViewHolder inflates the matching layout, and onBindViewHolder binds that
 * holder with the same kind. The view holders write selection, tick index and reason straight into
 * the shared Feeling objects, while the notes text is kept in this adapter through one shared
 * TextWatcher. On submit, the selected feelings and the current notes are handed to the
 * OnSubmitListener.
 */
package com.teldatia.feelings;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.feelings.viewholders.NotesViewHolder;
import com.teldatia.feelings.viewholders.OptionalFeelingViewHolder;
import com.teldatia.feelings.viewholders.RequiredFeelingViewHolder;
import com.teldatia.feelings.viewholders.SubmitButtonViewHolder;
import com.teldatia.feelings.viewholders.TiredFeelingViewHolder;

import java.util.ArrayList;

public class FeelingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; FeelingsAdapterItemDecoration imports these same values to decide where
     * dividers go.
     */
    public static final int REQUIRED = 0;
    public static final int OPTIONAL = 1;
    public static final int TIRED = 2;
    public static final int NOTES = 3;
    public static final int SUBMIT = 4;

    private Context mContext;
    /**
     * The list is held by reference, so edits made by the view holders land in these objects and
     * are what submit reads later.
     */
    private ArrayList<Feeling> mFeelings;
    /**
     * Latest notes text, seeded by the constructor and replaced on every edit by
     * mNotesTextWatcher.
     */
    private String mNotes;
    private OnSubmitListener mOnSubmitListener;


    /**
     * A single watcher serves whichever NotesViewHolder is bound; NotesViewHolder attaches it only
     * after setText, so binding the stored text does not echo back into mNotes.
     */
    private TextWatcher mNotesTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Stores the whole text after each edit, not the changed range.
            mNotes = editable.toString();
        }
    };

    public FeelingsAdapter(Context context,
                           ArrayList<Feeling> feelings,
                           String notes,
                           OnSubmitListener onSubmitListener) {
        mContext = context;
        mFeelings = feelings;
        mNotes = notes;
        mOnSubmitListener = onSubmitListener;
    }

    /**
     * Returns null for the two trailing rows. Example: 3 feelings give 5 rows; positions 0 to 2
     * are feelings, getItem(3) (notes) and getItem(4) (submit) return null.
     */
    public Feeling getItem(int position) {
        if (position >= 0 && position < getItemCount() - 2) {
            return mFeelings.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows for notes and submit, so an empty list still shows 2 rows.
        return mFeelings.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The trailing rows are checked first because getItem returns null there and the isCustom
        // call below would fail.
        if (position == getItemCount() - 1) return SUBMIT;
        if (position == getItemCount() - 2) return NOTES;

        Feeling feeling = getItem(position);
        // Every custom feeling gets the optional row, whatever it is named.
        if (feeling.isCustom()) return OPTIONAL;

        // Any non-custom feeling must be a StandardFeeling for this cast to hold.
        FeelingType feelingType = ((StandardFeeling) feeling).feelingType;
        // OVERALL and ENERGETIC are required rows, TIRED has its own row, and every other standard
        // type is optional.
        return feelingType == FeelingType.OVERALL || feelingType == FeelingType.ENERGETIC ?
                REQUIRED :
                feelingType == FeelingType.TIRED ? TIRED : OPTIONAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position with the same rules used at creation, so each
        // cast below matches the holder that onCreateViewHolder built.
        switch (getItemViewType(position)) {
            case REQUIRED:
                RequiredFeelingViewHolder requiredFeelingViewHolder =
                        (RequiredFeelingViewHolder) holder;
                requiredFeelingViewHolder.bind(getItem(position));
                break;
            case OPTIONAL:
                OptionalFeelingViewHolder optionalFeelingViewHolder =
                        (OptionalFeelingViewHolder) holder;
                optionalFeelingViewHolder.bind(getItem(position));
                break;
            case TIRED:
                TiredFeelingViewHolder tiredFeelingViewHolder = (TiredFeelingViewHolder) holder;
                tiredFeelingViewHolder.bind(getItem(position));
                break;
            case NOTES:
                NotesViewHolder notesViewHolder = (NotesViewHolder) holder;
                // Passes the stored text, so a recycled notes row shows what was typed before it
                // scrolled away.
                notesViewHolder.bind(mNotes, mNotesTextWatcher);
                break;
            case SUBMIT:
                SubmitButtonViewHolder submitButtonViewHolder = (SubmitButtonViewHolder) holder;
                // A fresh listener is set on each bind; submit reads the model at click time, not
                // at bind time.
                submitButtonViewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submit();
                    }
                });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        switch (viewType) {
            case REQUIRED:
                View requiredFeelingView = inflater.inflate(R.layout.list_item_required_feeling,
                        viewGroup,
                        false);
                return new RequiredFeelingViewHolder(mContext, requiredFeelingView);
            case OPTIONAL:
                View optionalFeelingView = inflater.inflate(R.layout.list_item_optional_feeling,
                        viewGroup,
                        false);
                return new OptionalFeelingViewHolder(mContext, optionalFeelingView);
            case TIRED:
                View tiredFeelingView = inflater.inflate(R.layout.list_item_tired_feeling,
                        viewGroup,
                        false);
                return new TiredFeelingViewHolder(mContext, tiredFeelingView);
            case NOTES:
                View thoughtsView = inflater.inflate(R.layout.list_item_notes,
                        viewGroup,
                        false);
                return new NotesViewHolder(thoughtsView);
            case SUBMIT:
                View submitView = inflater.inflate(R.layout.list_item_submit,
                        viewGroup,
                        false);
                return new SubmitButtonViewHolder(submitView);
        }

        // Reached only for a view type not handled above.
        throw new IllegalStateException("Unknown view type: " + viewType);
    }

    /**
     * Keeps the order of mFeelings and drops unselected feelings, even if their tick index was
     * changed.
     */
    private ArrayList<Feeling> getSelectedFeelings() {
        ArrayList<Feeling> selectedFeelings = new ArrayList<>();
        for (Feeling feeling : mFeelings) {
            if (feeling.isSelected) selectedFeelings.add(feeling);
        }

        return selectedFeelings;
    }

    private String getNotes() {
        return mNotes;
    }

    private void submit() {
        mOnSubmitListener.onSubmit(getSelectedFeelings(), getNotes());
    }

    /**
     * Receives the selected feelings and the notes text when the submit row is clicked.
     */
    public interface OnSubmitListener {
        void onSubmit(ArrayList<Feeling> feelings, String thoughts);
    }

}
