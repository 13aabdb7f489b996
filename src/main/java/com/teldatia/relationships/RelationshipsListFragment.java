/*
 * Shows the relationships passed in its arguments in a RecyclerView, or an empty-state text when
 * there are none, and forwards user actions to the host through RelationshipsEventListener.
 * Tapping the add button or a row asks the host to open the add or edit dialog. A ReorderHelper
 * supplies the menu items and handle dragging, and when a drag ends the adapter's list is handed
 * to the host for saving. The reorder menu and toolbar setup happen only for a non-empty list. The
 * nested adapter keeps a reorder-mode flag that decides whether rows show a handle or respond to
 * clicks.
 */
package com.teldatia.relationships;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.databinding.FragmentRelationshipListBinding;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.OnReorderDoneListener;
import com.teldatia.util.reorder.ReorderHelper;

import java.util.ArrayList;

public class RelationshipsListFragment extends Fragment {
    /**
     * Argument key; the activity stores the parcelable relationship list under it.
     */
    public static final String RELATIONSHIPS_ARG = "relationships";

    /**
     * Set only when the attached context implements the interface, otherwise it stays null.
     */
    private RelationshipsEventListener mEventListener;

    private RelationshipAdapter mRelationshipAdapter;
    private ArrayList<Relationship> mRelationships;

    private ReorderHelper mReorderHelper;

    @Nullable private FragmentRelationshipListBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof RelationshipsEventListener) {
            mEventListener = (RelationshipsEventListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments or a missing key leave the list null, which the next check turns into
        // an empty list.
        if (getArguments() != null && getArguments().containsKey(RELATIONSHIPS_ARG)) {
            mRelationships = getArguments().getParcelableArrayList(RELATIONSHIPS_ARG);
        }

        if (mRelationships == null) {
            mRelationships = new ArrayList<>();
        }

        // Options menu and toolbar setup are done only for a non-empty list; an empty list gets no
        // reorder menu.
        if (!mRelationships.isEmpty()) {
            setHasOptionsMenu(true);
            setMenuVisibility(true);

            ContextUtil.findRRNoDrawActivity(getContext()).setupToolbar();
        }

        // Created for every list, empty or not, because onOptionsItemSelected always delegates to
        // it; it is tied to the RecyclerView only in onViewCreated for a non-empty list.
        mReorderHelper = new ReorderHelper();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (!mRelationships.isEmpty()) {
            mReorderHelper.inflateMenuItems(menu, menuInflater);
        }

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRelationshipListBinding.inflate(layoutInflater, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // All menu handling goes to the helper, whose return value tells whether the item was
        // consumed.
        return mReorderHelper.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEventListener.addNewRelationship();
                // Hides this fragment's menu items while the dialog is up; after a successful save
                // the activity swaps in a new fragment, whose onCreate turns the menu back on for
                // a non-empty list.
                setMenuVisibility(false);
            }
        });

        // An empty list gets no adapter and no helper attachment, so the reorder-done callback is
        // never set.
        if (mRelationships.isEmpty()) {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter wraps the same list object as mRelationships, so moves in the adapter
            // reorder this fragment's list too.
            mRelationshipAdapter = new RelationshipAdapter(getContext(), mRelationships, mReorderHelper, new OnRelationshipClickListener() {
                @Override
                public void onClick(Relationship relationship) {
                    mEventListener.editRelationship(relationship);
                    setMenuVisibility(false);
                }
            });
            binding.recyclerView.setAdapter(mRelationshipAdapter);

            Drawable divider = getResources().getDrawable(R.drawable.grey_line);
            RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration(divider);
            binding.recyclerView.addItemDecoration(itemDecoration);

            // The helper gets the adapter, which implements ItemReorderAdapter, and the
            // RecyclerView it works on.
            mReorderHelper.setAdapter(mRelationshipAdapter);
            mReorderHelper.attachRecyclerView(binding.recyclerView);
            mReorderHelper.setOnReorderDoneListener(new OnReorderDoneListener() {
                @Override
                public void reorderDone() {
                    // When a drag finishes, the adapter's list is sent to the host, which saves it
                    // in the background without rebuilding this fragment.
                    mRelationships = mRelationshipAdapter.getRelationshipList();
                    mEventListener.saveRelationshipsOrder(mRelationships);
                }
            });
        }
    }

    /**
     * Binds relationships to rows and, as an ItemReorderAdapter, moves items and switches reorder
     * mode on request.
     */
    private static class RelationshipAdapter extends RecyclerView.Adapter<RelationshipViewHolder> implements ItemReorderAdapter {
        private Context mContext;
        /**
         * Starts false and changes only through setReorderMode.
         */
        private boolean mIsReorderMode = false;
        private ArrayList<Relationship> mRelationshipList;
        private OnRelationshipClickListener mOnRelationshipClickListener;
        private ReorderHelper mReorderHelper;

        RelationshipAdapter(Context context, ArrayList<Relationship> relationshipList, ReorderHelper reorderHelper, OnRelationshipClickListener onRelationshipClickListener) {
            this.mContext = context;
            this.mRelationshipList = relationshipList;
            this.mReorderHelper = reorderHelper;
            this.mOnRelationshipClickListener = onRelationshipClickListener;
        }

        private Context getContext() { return mContext; }

        public Relationship getItem(int position) { return mRelationshipList.get(position); }

        @Override public int getItemCount() { return mRelationshipList.size(); }

        public ArrayList<Relationship> getRelationshipList() {
            return mRelationshipList;
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Removing and reinserting matches notifyItemMoved for any pair of positions. For
            // example, moving 0 to 2 in [A,B,C] gives [B,C,A], as the move shows.
            mRelationshipList.add(toPosition, mRelationshipList.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void setReorderMode(boolean isReorderMode) {
            mIsReorderMode = isReorderMode;
            // A full rebind is needed because every row's handle visibility and click listener
            // depend on the flag.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull final RelationshipViewHolder holder, int position) {
            final Relationship relationship = getItem(position);
            // The listener captures the relationship at bind time; a move calls notifyItemMoved
            // without rebinding, but the holder moves with its item, so the captured reference
            // still matches the row.
            holder.bind(relationship, mIsReorderMode, new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mOnRelationshipClickListener.onClick(relationship);
                }
            });
        }

        @NonNull
        @Override
        public RelationshipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View v = inflater.inflate(R.layout.list_item_relationship, parent, false);

            // Every holder gets the helper so its handle gets the helper's touch listener.
            return new RelationshipViewHolder(v, mReorderHelper);
        }
    }

    /**
     * Row tap callback carrying the tapped relationship.
     */
    interface OnRelationshipClickListener {
        void onClick(Relationship relationship);
    }
}
