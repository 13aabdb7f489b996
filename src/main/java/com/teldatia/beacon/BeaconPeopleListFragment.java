/*
 * Shows the beacon recipients among the relationships passed in its arguments, and routes user
 * actions back to the hosting activity through RelationshipsEventListener. onCreate filters the
 * arguments into mBeaconPeople. onViewCreated then either shows the empty text or fills a
 * RecyclerView with those entries, where tapping a row asks the listener to edit it. The add
 * button either adds directly or, when there are non-recipients, offers to promote one through
 * BeaconPromotion. The send button offers two message screens and passes the recipient list as
 * JSON to one of them.
 */
package com.teldatia.beacon;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.actionsheet.ActionSheet;
import com.teldatia.R;
import com.teldatia.databinding.FragmentBeaconPeopleListBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.relationships.RelationshipViewHolder;
import com.teldatia.relationships.RelationshipsEventListener;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

public class BeaconPeopleListFragment extends Fragment {
    /**
     * Key under which the hosting activity stores the full parcelable relationship list.
     */
    public static final String RELATIONSHIPS_ARG = "relationships";
    /**
     * Request code for the BeaconPromotion screen; the host activity compares against it in its
     * result handler.
     */
    public static int REQUEST_BEACON_PROMOTION = 183;
    /**
     * Every relationship from the arguments; never null once onCreate has run.
     */
    private ArrayList<Relationship> mRelationships;
    /**
     * Beacon recipients, computed once in onCreate; the activity shows changes by committing a new
     * fragment, not by updating this list.
     */
    private ArrayList<Relationship> mBeaconPeople;
    /**
     * Set only when the hosting context implements RelationshipsEventListener; otherwise it stays
     * null.
     */
    private RelationshipsEventListener mEventListener;
    private RelationshipAdapter mRelationshipAdapter;

    @Nullable
    private FragmentBeaconPeopleListBinding binding;

    /**
     * Action sheet shown when there is at least one non-recipient: index 0 adds a new person, and
     * any other index opens the promotion picker.
     */
    private void askNewOrPromote() {
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setOtherButtonTitles("Add new person",
                        "Add from your relationships")
                .setCancelButtonTitle(R.string.cancel)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) {
                            mEventListener.addNewRelationship();
                        } else {
                            Intent intent = new Intent(getActivity(), BeaconPromotion.class);
                            SAMapper relationshipMapper = new SAMapper();
                            // Only non-recipients are offered for promotion, serialised as JSON
                            // under relationships_json.
                            String nonBeaconRecipientsJSON = relationshipMapper
                                    .toJSON(nonBeaconPeople());
                            intent.putExtra("relationships_json", nonBeaconRecipientsJSON);
                            // Started on the activity rather than the fragment, so the result goes
                            // to the activity's onActivityResult and not to this fragment.
                            getActivity().startActivityForResult(intent, REQUEST_BEACON_PROMOTION);
                            ((RRNoDrawActivity) getActivity()).transitionPushVertical();
                        }
                    }
                }).show();
    }

    /**
     * Index 0 goes to the guided message builder, and any other index goes to the free-text
     * recipient screen.
     */
    private void askSendMessageType() {
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setOtherButtonTitles("Quickly build a message",
                        "Write your own message")
                .setCancelButtonTitle(R.string.cancel)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) {
                            buildBeaconMessage();
                        } else {
                            writeBeaconMessage();
                        }
                    }
                }).show();
    }

    /**
     * Same filter the activity uses: recipients only, in list order.
     */
    private ArrayList<Relationship> beaconPeople() {
        ArrayList<Relationship> list = new ArrayList<>();
        for (Relationship relationship : mRelationships) {
            if (relationship.isBeaconRecipient) list.add(relationship);
        }
        return list;
    }

    /**
     * The guided path opens the distress type screen and passes no recipients.
     */
    private void buildBeaconMessage() {
        Intent intent = new Intent(getActivity(), BeaconDistressTypes.class);
        intent.putExtra("popVertical", true);
        startActivity(intent);
        ((RRNoDrawActivity) getActivity()).transitionPushVertical();
    }

    /**
     * Complement of beaconPeople, giving the candidates for promotion.
     */
    private ArrayList<Relationship> nonBeaconPeople() {
        ArrayList<Relationship> list = new ArrayList<>();
        for (Relationship relationship : mRelationships) {
            if (!relationship.isBeaconRecipient) list.add(relationship);
        }
        return list;
    }

    /**
     * Opens the recipient screen with an empty JSON array of distress points and all current
     * recipients as JSON.
     */
    private void writeBeaconMessage() {
        Intent intent = new Intent(getActivity(), BeaconRecipients.class);
        intent.putExtra("popVertical", true);
        intent.putExtra("distress_points_json", "[]");
        SAMapper relationshipMapper = new SAMapper();
        String beaconRecipientsJSON = relationshipMapper
                .toJSON(mBeaconPeople);
        intent.putExtra("recipients_json", beaconRecipientsJSON);

        // With exactly one recipient the next screen is told to preselect it; with two or more,
        // nothing is preselected.
        if (mBeaconPeople.size() == 1) intent.putExtra("auto_select_only_recipient", true);

        startActivity(intent);
        ((RRNoDrawActivity) getActivity()).transitionPushVertical();
    }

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
        // A missing bundle or key leaves an empty list rather than null, so the filters below
        // never see null.
        if (getArguments() != null && getArguments().containsKey(RELATIONSHIPS_ARG)) {
            mRelationships = getArguments().getParcelableArrayList(RELATIONSHIPS_ARG);
        }
        if (mRelationships == null) {
            mRelationships = new ArrayList<>();
        }

        mBeaconPeople = beaconPeople();

        setHasOptionsMenu(false);
        setMenuVisibility(false);

        // The toolbar is set up only when there is at least one recipient.
        if (!mBeaconPeople.isEmpty()) {
            RRNoDrawActivity ndActivity = ContextUtil.findRRNoDrawActivity(getContext());
            ndActivity.setupToolbar();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is kept so onViewCreated and its listeners can reach the views.
        this.binding = FragmentBeaconPeopleListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMenuVisibility(false);
                // With no non-recipients there is nothing to promote, so the add dialog opens
                // directly, without the action sheet.
                if (nonBeaconPeople().isEmpty()) {
                    mEventListener.addNewRelationship();
                } else {
                    askNewOrPromote();
                }
            }
        });

        // Empty case: shows the hint text, hides the list and the send button, and returns before
        // the adapter is created, so mRelationshipAdapter stays null.
        if (mBeaconPeople.isEmpty()) {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.sendMessageButton.setVisibility(View.GONE);
            return;
        }

        binding.sendMessageButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                askSendMessageType();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter shares mBeaconPeople itself; tapping a row asks the activity to open the
        // edit dialog for that entry.
        mRelationshipAdapter = new RelationshipAdapter(getContext(), mBeaconPeople, new OnRelationshipClickListener() {
            @Override
            public void onClick(Relationship relationship) {
                mEventListener.editRelationship(relationship);
                setMenuVisibility(false);
            }
        });
        binding.recyclerView.setAdapter(mRelationshipAdapter);
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.grey_line);
        HorizontalDividerItemDecoration decoration;
        decoration = new HorizontalDividerItemDecoration(dividerDrawable);
        binding.recyclerView.addItemDecoration(decoration);
    }

    /**
     * Row-tap callback passed to the adapter; it receives the Relationship bound to the tapped
     * row.
     */
    interface OnRelationshipClickListener {
        void onClick(Relationship relationship);
    }

    // Internal RecyclerView adapter class

    private static class RelationshipAdapter extends RecyclerView.Adapter<RelationshipViewHolder> {

        private Context mContext;
        /**
         * The list it was given, not a copy, so positions index straight into the fragment's
         * mBeaconPeople.
         */
        private ArrayList<Relationship> mRelationshipList;
        /**
         * Passed to each row at bind time; setReorderMode rebinds all rows so a change takes
         * effect.
         */
        private boolean mIsReorderMode = false;
        private OnRelationshipClickListener mOnRelationshipClickListener;

        RelationshipAdapter(Context context,
                            ArrayList<Relationship> relationshipList,
                            OnRelationshipClickListener onRelationshipClickListener) {
            mContext = context;
            mRelationshipList = relationshipList;
            mOnRelationshipClickListener = onRelationshipClickListener;
        }

        private Context getContext() {
            return mContext;
        }

        public Relationship getItem(int position) {
            return mRelationshipList.get(position);
        }

        @Override
        public int getItemCount() {
            return mRelationshipList.size();
        }

        public ArrayList<Relationship> getRelationshipList() {
            return mRelationshipList;
        }

        @Override
        public void onBindViewHolder(@NonNull RelationshipViewHolder viewHolder, int position) {
            // The relationship is captured at each bind, so a recycled view's click reports the
            // item it currently shows.
            final Relationship relationship = getItem(position);
            viewHolder.bind(relationship, mIsReorderMode, new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mOnRelationshipClickListener.onClick(relationship);
                }
            });

        }

        @NonNull
        @Override
        public RelationshipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_item_relationship, parent, false);
            return new RelationshipViewHolder(view, null);
        }


        public void setReorderMode(boolean isReorderMode) {
            mIsReorderMode = isReorderMode;
            // notifyDataSetChanged rebinds every visible row with the new flag.
            notifyDataSetChanged();
        }

    }

}
