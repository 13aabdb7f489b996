/*
 * Shows a fixed list of affirmation categories as buttons and reports the chosen category's id to
 * the host activity. onAttach captures the host as AffirmationEventListener, and the toolbar close
 * icon, the configure menu item and every list button call back into it. getTypes builds the
 * label/id pairs once per fragment instance. AffirmationTypeAdapter binds each pair to a button
 * through AffirmationTypeViewHolder, whose click passes the id through OnTypeSelectedListener up
 * to the host. The view binding exists only between onCreateView and onDestroyView.
 */
package com.teldatia.affirmations;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.databinding.FragmentSelectAffirmationTypeBinding;
import com.teldatia.helpers.SupporterAndPatientHelper;

import java.util.ArrayList;

public class SelectAffirmationTypeFragment extends Fragment {
    /**
     * Assigned in onAttach only when the host context implements AffirmationEventListener; all
     * user actions on this screen are forwarded through it.
     */
    private AffirmationEventListener mEventListener;

    /**
     * Non-null only between onCreateView and onDestroyView; cleared there so the fragment does not
     * keep the destroyed view hierarchy.
     */
    @Nullable
    private FragmentSelectAffirmationTypeBinding binding;

    /**
     * Filled lazily by getTypes and kept across view recreations, so each new adapter is backed by
     * the same list.
     */
    private ArrayList<AffirmationType> mTypes;

    /**
     * On the first call it builds seven pairs, resolving each label with getString, so the
     * fragment must be attached to a context. Later calls return the same list. The first argument
     * is the localized text shown on the button; the second is the fixed id handed to the
     * listener.
     */
    public ArrayList<AffirmationType> getTypes() {
        if (mTypes == null) {
            mTypes = new ArrayList<>();
            mTypes.add(new AffirmationType(getString(R.string.motivation), "motivation"));
            mTypes.add(new AffirmationType(getString(R.string.well_done), "well_done"));
            mTypes.add(new AffirmationType(getString(R.string.reminder_of_self_worth), "reminder_of_self_worth"));
            mTypes.add(new AffirmationType(getString(R.string.sending_love), "sending_love"));
            mTypes.add(new AffirmationType(getString(R.string.funny_distraction), "funny_distraction"));
            mTypes.add(new AffirmationType(getString(R.string.wisdom), "wisdom"));
            mTypes.add(new AffirmationType(getString(R.string.build_your_own), "build_your_own"));
        }
        return mTypes;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The instanceof guard means a host without the interface does not fail here, and
        // mEventListener stays null.
        if (context instanceof AffirmationEventListener) {
            mEventListener = (AffirmationEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSelectAffirmationTypeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.affirmation_type);
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.assets_close);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventListener.onClose();
            }
        });
        // Only action_configure is consumed. Returning false for any other item leaves it to the
        // toolbar's default handling.
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.settings_menu);
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_configure) {
                    mEventListener.onConfigure();
                    return true;
                }
                return false;
            }
        });

        // The patient name from SupporterAndPatientHelper is the format argument of the intro
        // string.
        binding.introParagraph.setText(getString(R.string.send_affirmation_image_intro_paragraph, new SupporterAndPatientHelper(getContext()).getPatientName()));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is created each time the view is created, but it reuses the cached list
        // from getTypes. The selection callback forwards only the id, never the label.
        binding.recyclerView.setAdapter(new AffirmationTypeAdapter(getContext(), getTypes(), new OnTypeSelectedListener() {
            @Override
            public void selectedType(String affirmationType) {
                mEventListener.onAffirmationTypeSelected(affirmationType);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Pairs a display label with the id the host receives. Being a non-static inner class, each
     * instance also holds a reference to the fragment.
     */
    private class AffirmationType {
        String text;
        String id;
        public AffirmationType(String text, String id) {
            this.text = text;
            this.id = id;
        }
    }

    /**
     * Lets the static adapter and view holder report a choice without referencing the fragment
     * directly.
     */
    interface OnTypeSelectedListener {
        void selectedType(String affirmationType);
    }

    /**
     * Keeps the list reference it is given rather than a copy, so the rows come directly from the
     * list returned by getTypes.
     */
    private static class AffirmationTypeAdapter extends RecyclerView.Adapter<AffirmationTypeViewHolder> {
        private Context mContext;
        private ArrayList<AffirmationType> mTypes;
        private OnTypeSelectedListener mOnTypeSelectedListener;

        AffirmationTypeAdapter(Context context, ArrayList<AffirmationType> types, OnTypeSelectedListener onTypeSelectedListener) {
            mContext = context;
            mTypes = types;
            mOnTypeSelectedListener = onTypeSelectedListener;
        }

        AffirmationType getAffirmationType(int position) {
            return mTypes.get(position);
        }

        @Override
        public int getItemCount() {
            return mTypes.size();
        }

        @Override
        public void onBindViewHolder(@NonNull AffirmationTypeViewHolder holder, int position) {
            // bind replaces the button's click listener each time, so a recycled holder reports
            // only the type of the row it currently shows.
            holder.bind(getAffirmationType(position), mOnTypeSelectedListener);
        }

        @NonNull
        @Override
        public AffirmationTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed so the row gets its layout params, but it is not attached,
            // because RecyclerView attaches rows itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_affirmation_type, parent, false);
            return new AffirmationTypeViewHolder(view);
        }
    }

    private static class AffirmationTypeViewHolder extends RecyclerView.ViewHolder {
        Button button;

        AffirmationTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
        }

        /**
         * Both parameters are final because the anonymous click listener captures them and fires
         * later.
         */
        void bind(final AffirmationType affirmationType, final OnTypeSelectedListener onTypeSelectedListener) {
            button.setText(affirmationType.text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTypeSelectedListener.selectedType(affirmationType.id);
                }
            });
        }
    }
}
