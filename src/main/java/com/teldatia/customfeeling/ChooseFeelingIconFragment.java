package com.teldatia.customfeeling;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

// TODO(Step 10): the icon grid for a custom feeling; a pick goes to the listener, then the host
// pops this fragment. Until then it is empty.
public class ChooseFeelingIconFragment extends Fragment {

    public interface FeelingIconChosenListener {
        void feelingIconChosen(@DrawableRes int resId);
    }

    public interface FragmentPopHandler {
        void popFragment();
    }

    private FeelingIconChosenListener mFeelingIconListener;

    public void setFeelingIconListener(FeelingIconChosenListener feelingIconListener) {
        mFeelingIconListener = feelingIconListener;
    }
}
