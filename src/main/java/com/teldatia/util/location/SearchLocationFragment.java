package com.teldatia.util.location;

import androidx.fragment.app.DialogFragment;

// TODO(Step 19): searching a place by name and handing the one picked to the host's
// searchLocationSelected. Until then the dialog opens empty.
public class SearchLocationFragment extends DialogFragment {

    /**
     * The host activity, told the place the user picked.
     */
    public interface OnSearchLocationSelectedListener {
        void searchLocationSelected(SearchLocation searchLocation);
    }
}
