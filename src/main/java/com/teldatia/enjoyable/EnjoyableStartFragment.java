package com.teldatia.enjoyable;

import androidx.fragment.app.Fragment;

// TODO(Step 16): the first page of the planner, shown while nothing is planned. Until then it is
// empty.
public class EnjoyableStartFragment extends Fragment {
}
