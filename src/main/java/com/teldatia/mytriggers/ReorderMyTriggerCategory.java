/*
 * Lets the user drag one category's triggers into a new order and sends the result back to the
 * caller. onCreate deserialises the JSON list from the extras into MyTrigger objects, gives that
 * list to the adapter, and attaches a ReorderHelper to the RecyclerView so drags start from each
 * row's handle. The adapter rearranges its list in place as items move. done, reached from the
 * Done button or the back key, serialises that list and finishes with RESULT_OK, echoing the
 * category id.
 */
package com.teldatia.mytriggers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityReorderItemsBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.ReorderHelper;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class ReorderMyTriggerCategory extends RRNoDrawActivity {
    private ActivityReorderItemsBinding binding;
    private Adapter adapter;
    private ReorderHelper mReorderHelper;

    @InjectExtra("category_id")
    private String categoryId;
    @InjectExtra("triggers_list_json")
    private String triggersListJSON;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityReorderItemsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.drag_to_reorder));

        // One helper is shared: the adapter gives it to every view holder for its drag handle, and
        // the helper is given the adapter below.
        mReorderHelper = new ReorderHelper();

        SAMapper<ArrayList<MyTrigger>> mapper = new SAMapper<>();
        ArrayList<MyTrigger> openingTriggers = mapper.fromJSON(triggersListJSON, new TypeReference<ArrayList<MyTrigger>>() {});

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });

        adapter = new Adapter(this, openingTriggers, mReorderHelper);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mReorderHelper.setAdapter(adapter);

        // With long-press dragging off, only touching a row's drag handle starts a move.
        mReorderHelper.setLongPressDragEnabled(false);
        mReorderHelper.attachRecyclerView(binding.recyclerView);
    }

    private void done() {
        Intent backIntent = new Intent();
        // The category id goes back under a different key from the one it arrived under, while the
        // list uses the same key both ways.
        backIntent.putExtra("reordered_category_id", categoryId);
        // serialise items to json and return
        SAMapper<ArrayList<MyTrigger>> mapper = new SAMapper<>();
        // Serialises the adapter's own list, which onItemMove has already rearranged.
        String json = mapper.toJSON(adapter.getTriggers());
        backIntent.putExtra("triggers_list_json", json);
        setResult(RESULT_OK, backIntent);
        finish();
        transitionPopVertical();
    }

    @Override
    public void onBackPressed() {
        // Back returns the same RESULT_OK as Done, so leaving this way keeps the new order.
        done();
    }

    static class Adapter extends RecyclerView.Adapter<TriggerViewHolder> implements ItemReorderAdapter {
        private ArrayList<MyTrigger> mTriggers;
        private Context mContext;
        private ReorderHelper mReorderHelper;

        Adapter(Context context, ArrayList<MyTrigger> triggers, ReorderHelper reorderHelper) {
            this.mContext = context;
            this.mTriggers = triggers;
            this.mReorderHelper = reorderHelper;
        }

        @Override
        public int getItemCount() {
            return this.mTriggers.size();
        }

        public ArrayList<MyTrigger> getTriggers() { return mTriggers; }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Removing and reinserting matches notifyItemMoved for any pair of positions.
            mTriggers.add(toPosition, mTriggers.remove(fromPosition));
            // Example moving 0 to 2 in [a, b, c]: remove gives [b, c], then add at 2 gives [b, c,
            // a]. The list changes before the notify call, so rebinding reads the new order.
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onBindViewHolder(@NonNull TriggerViewHolder holder, int position) {
            // Position indexes the same list that onItemMove rearranges.
            MyTrigger myTrigger = mTriggers.get(position);
            holder.bind(myTrigger.primaryText, myTrigger.secondaryText);
        }

        @NonNull
        @Override
        public TriggerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.drag_handle_primary_seconday_entry, parent, false);
            return new TriggerViewHolder(itemView, mReorderHelper);
        }

        @Override
        public void setReorderMode(boolean isReorderMode) {}
    }

    static class TriggerViewHolder extends RecyclerView.ViewHolder {
        private ImageView dragHandle;
        private TextView primaryTextView;
        private TextView secondaryTextView;

        public TriggerViewHolder(@NonNull View itemView, ReorderHelper reorderHelper) {
            super(itemView);

            dragHandle = itemView.findViewById(R.id.drag_handle);
            primaryTextView = itemView.findViewById(R.id.primaryTextLabel);
            secondaryTextView = itemView.findViewById(R.id.secondaryTextLabel);
            // Without a helper the handle gets no touch listener, and the row cannot be dragged
            // from it.
            if (reorderHelper != null)
                dragHandle.setOnTouchListener(reorderHelper.getReorderHandleTouchListener(this));
        }

        public void bind(String primaryText, String secondaryText) {
            primaryTextView.setText(primaryText);
            secondaryTextView.setText(secondaryText);
        }
    }
}
