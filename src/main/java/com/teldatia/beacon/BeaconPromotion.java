/*
 * Lets the user pick one relationship to promote. It parses the JSON list supplied by the caller,
 * shows one list item per entry, and returns the chosen entry as JSON with RESULT_OK before
 * finishing.
 */
package com.teldatia.beacon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityBeaconPromotionBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.misc.RRNoDrawActivity;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class BeaconPromotion extends RRNoDrawActivity {
    private ActivityBeaconPromotionBinding binding;
    ArrayList<Relationship> mRelationships;

    /**
     * Back leaves without calling setResult, so the caller gets no data intent; the vertical pop
     * matches the vertical push used to open this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBeaconPromotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("");

        this.slideLeftOnBack = false;

        SAMapper<Object> relationshipMapper = new SAMapper<>();
        // The relationships_json text is parsed into a typed list through a TypeReference.
        mRelationships = (ArrayList<Relationship>) relationshipMapper.fromJSON(relationshipsJson,
                new TypeReference<ArrayList<Relationship>>() {
                });

        ArrayList<String> itemStrings = new ArrayList<>();
        for (Relationship relationship : mRelationships) {
            // A non-empty relationship label gives an item of the form "name (label)"; a null or
            // empty label shows the name alone.
            if (relationship.relationship != null && !relationship.relationship.isEmpty()) {
                String itemText = String.format("%s (%s)", relationship.name, relationship.relationship);
                itemStrings.add(itemText);
            } else {
                itemStrings.add(relationship.name);
            }
        }

        ArrayAdapter<String> relationshipAdapter = new ArrayAdapter<>(this,
                R.layout.sa_simple_list_item_1,
                itemStrings);

        binding.listView.setAdapter(relationshipAdapter);

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The items were built in list order, so the clicked position i picks out the same
                // entry in mRelationships.
                Relationship selectedRelationship = mRelationships.get(i);

                Intent returnIntent = new Intent();
                SAMapper relationshipMapper = new SAMapper();
                String relationshipJSON = relationshipMapper.toJSON(selectedRelationship);
                returnIntent.putExtra("selected_relationship_json", relationshipJSON);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                transitionNone();
            }
        });
    }

    /**
     * Receives the relationships_json extra named in the annotation, which the list fragment fills
     * with the non-recipients.
     */
    @InjectExtra("relationships_json")
    protected String relationshipsJson;
}
