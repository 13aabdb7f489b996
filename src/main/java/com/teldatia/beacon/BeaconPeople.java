/*
 * Lists the user's beacon recipients by fetching all interpersonal relationships from the server,
 * keeping the full list in mRelationships and handing it to a BeaconPeopleListFragment, which does
 * the filtering and display. The fragment and the add/edit dialog call back through the two
 * listener interfaces. Each add, edit, delete or reorder changes mRelationships and then posts the
 * whole list to the save endpoint. A successful fetch or save replaces mRelationships with the
 * server's copy, so later edits work on what the server returned. A pick from the promotion screen
 * arrives in onActivityResult and reopens the dialog in promote mode.
 */
package com.teldatia.beacon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.InterpersonalRelationshipsResponse;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.relationships.RelationshipsEventListener;
import com.teldatia.relationships.add.AddRelationshipDialogFragment;
import com.teldatia.relationships.add.AddRelationshipDialogType;
import com.teldatia.relationships.add.AddRelationshipListener;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class BeaconPeople extends RRNoDrawActivity implements
        RelationshipsEventListener, AddRelationshipListener {

    /**
     * Full relationship list, beacon recipients and others alike; it is null until the first fetch
     * succeeds, so the callbacks that change it rely on getData having completed.
     */
    private ArrayList<Relationship> mRelationships;

    /**
     * Builds a new list of the entries flagged isBeaconRecipient, in their original order;
     * mRelationships itself is left unchanged.
     */
    private ArrayList<Relationship> beaconPeople() {
        ArrayList<Relationship> list = new ArrayList<>();
        for (Relationship relationship : mRelationships) {
            if (relationship.isBeaconRecipient) list.add(relationship);
        }
        return list;
    }

    /**
     * Fetches all relationships with no request body; the throbber stays visible until one of the
     * two callbacks hides it.
     */
    private void getData() {
        throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>
                ("recovery_path/get_interpersonal_relationships",
                null,
                new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String responseString, int statusCode) {
                        throbber.setVisibility(View.GONE);
                        // On failure the shared retry prompt can call getData again, which repeats
                        // the whole fetch.
                        genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                getData();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(InterpersonalRelationshipsResponse responseObject, int statusCode) {
                        throbber.setVisibility(View.GONE);
                        // The unfiltered list is passed on, and the fragment picks out the beacon
                        // recipients itself.
                        mRelationships = responseObject.relationships;
                        showBeaconPeopleListFragment(mRelationships);
                    }
                }, 0,
                        InterpersonalRelationshipsResponse.class, app);
    }

    private boolean hasBeaconPeople() {
        return !(beaconPeople().isEmpty());
    }

    /**
     * Foreground save: shows the throbber and rebuilds the list fragment on success.
     */
    private void saveRelationships() {
        saveRelationships(false);
    }

    /**
     * Despite the parameter name, every caller passes the full relationship list, which travels to
     * the fragment as a parcelable list argument.
     */
    private void showBeaconPeopleListFragment(ArrayList<Relationship> beaconPeople) {


        Fragment fragment = new BeaconPeopleListFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList(BeaconPeopleListFragment.RELATIONSHIPS_ARG, beaconPeople);
        fragment.setArguments(b);
        // Replace rather than add, so each fetch or foreground save swaps in a fresh fragment.
        // commitAllowingStateLoss lets the commit go through even if this runs from a network
        // callback after the activity's state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Every dialog here is the same AddRelationshipDialogFragment; the bundle flags and the tag
     * decide whether it adds, edits or promotes.
     */
    private void showRelationshipDialog(Bundle bundle, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        AddRelationshipDialogFragment relationshipDialogFragment
                = new AddRelationshipDialogFragment();

        relationshipDialogFragment.setArguments(bundle);

        relationshipDialogFragment.show(ft, tag);
    }

    @Override
    public void addNewRelationship() {
        Bundle b = new Bundle();
        b.putInt("dialog_type", AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL.getInt());
        b.putBoolean("mode_add_beacon_recipient", true);
        showRelationshipDialog(b, "add_relationship");
    }

    @Override
    public void deleteRelationship(Relationship relationship) {
        // ArrayList.remove drops the first element equal to the argument, and the trimmed list is
        // then saved in full.
        mRelationships.remove(relationship);
        saveRelationships();
    }

    @Override
    public void editRelationship(Relationship relationship) {
        Bundle b = new Bundle();
        b.putInt("dialog_type", AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL.getInt());
        // Unlike add and promote, no beacon-recipient flag is set; only the relationship to edit
        // is passed.
        b.putParcelable("edit_relationship_arg", relationship);
        showRelationshipDialog(b, "edit_relationship");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The fragment started BeaconPromotion through this activity, so its result lands here. A
        // back press there returns no intent, so data is null and nothing happens.
        if (requestCode == BeaconPeopleListFragment.REQUEST_BEACON_PROMOTION && data != null) {
            if (data.hasExtra("selected_relationship_json")) {
                SAMapper<Object> mapper = new SAMapper<>();
                // The picked relationship arrives as JSON and is rebuilt here so it can be handed
                // to the dialog as a parcelable.
                Relationship relationship = (Relationship) mapper.fromJSON(data.getStringExtra("selected_relationship_json"), Relationship.class);
                Bundle b = new Bundle();
                b.putInt("dialog_type", AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL.getInt());
                b.putBoolean("mode_add_beacon_recipient", true);
                // Both beacon flags together with the edit argument open the dialog on an existing
                // non-recipient in promote mode.
                b.putBoolean("mode_promote_beacon", true);
                b.putParcelable("edit_relationship_arg", relationship);
                showRelationshipDialog(b, "edit_relationship");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beacon_people);
        setupActivity(getString(R.string.beacon_people));
        getData();
    }

    @Override
    public void saveRelationshipsOrder(ArrayList<Relationship> relationships) {
        // The reordered list replaces the stored one outright before the save.
        this.mRelationships = relationships;
        // Saved in the background: no throbber and no fragment rebuild, so the list being
        // reordered stays on screen.
        saveRelationships(true);
    }

    /**
     * Posts all of mRelationships under a relationships key; the server's reply then becomes the
     * new local list.
     */
    private void saveRelationships(final boolean background) {
        throbber.setVisibility(background ? View.GONE : View.VISIBLE);
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode jsonObject = mapper.createObjectNode();
        jsonObject.put("relationships", mapper.valueToTree(mRelationships));
        new SAHTTPRequest<>(
                "recovery_path/save_interpersonal_relationships",
                jsonObject,
                new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String responseString, int statusCode) {
                        throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // A retry always calls the no-argument overload, so even a failed
                                // background save is retried in the foreground, with the throbber
                                // and a fragment rebuild.
                                saveRelationships();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(InterpersonalRelationshipsResponse responseObject, int statusCode) {
                        throbber.setVisibility(View.GONE);
                        mRelationships = responseObject.relationships;
                        // Background saves keep the current fragment, so what it shows is not
                        // refreshed from the reply.
                        if (!background) {
                            showBeaconPeopleListFragment(mRelationships);
                        }
                    }
                }, 0, InterpersonalRelationshipsResponse.class, app);
    }

    @Override
    public void addNewRelationship(Relationship newRelationship) {
        // The new entry is appended to the end of the list that is sent.
        mRelationships.add(newRelationship);
        saveRelationships();
    }

    @Override
    public void editRelationship(Relationship oldRelationship, Relationship newRelationship) {
        // Remove then add, so the edited entry moves to the end of the saved list. If nothing
        // equals oldRelationship, remove does nothing and the new entry is still added.
        mRelationships.remove(oldRelationship);
        mRelationships.add(newRelationship);
        saveRelationships();
    }
}
