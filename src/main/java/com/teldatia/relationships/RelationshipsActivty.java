/*
 * Loads the relationships from the server, shows them in a RelationshipsListFragment, and writes
 * every change back by posting the whole list. The list fragment and the add/edit dialog call back
 * into this activity through the two listener interfaces. Each add, edit or delete changes
 * mRelationships in place and then saves it. A successful fetch or foreground save replaces
 * mRelationships with the server's list and rebuilds the list fragment, while a reorder save
 * leaves the current fragment on screen. A network failure hides the throbber and offers a retry
 * of the same operation.
 */
package com.teldatia.relationships;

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
import com.teldatia.relationships.add.AddRelationshipDialogFragment;
import com.teldatia.relationships.add.AddRelationshipDialogType;
import com.teldatia.relationships.add.AddRelationshipListener;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class RelationshipsActivty extends RRNoDrawActivity implements RelationshipsEventListener, AddRelationshipListener {
    /**
     * Working list, null until the first fetch succeeds, then replaced by each successful response
     * and changed in place by add, edit and delete.
     */
    private ArrayList<Relationship> mRelationships;

    private void fetchRelationships() {
        throbber.setVisibility(View.VISIBLE);
        // The fetch has no body; on success the returned list becomes mRelationships and a new
        // list fragment is built from it.
        SAHTTPRequest<InterpersonalRelationshipsResponse> sahttpRequest = new SAHTTPRequest<>("recovery_path/get_interpersonal_relationships", null, new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String s, int i) {
                throbber.setVisibility(View.GONE);
                // The retry handler reruns the whole fetch, so the throbber shows again.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchRelationships();
                    }
                });
            }

            @Override
            public void requestSuccess(InterpersonalRelationshipsResponse response, int i) {
                throbber.setVisibility(View.GONE);
                mRelationships = response.relationships;
                showRelationshipListFragment(mRelationships);
            }
        }, 0, InterpersonalRelationshipsResponse.class, app);
    }

    /**
     * Foreground save: shows the throbber and rebuilds the list fragment when the server answers.
     */
    private void saveRelationships() {
        saveRelationships(false);
    }

    /**
     * Add and edit open the same dialog class; its arguments carry the dialog type and, for edit,
     * the existing relationship, and the tag names the shown dialog.
     */
    private void showRelationshipDialog(Bundle dialogArgs, String dialogTag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        AddRelationshipDialogFragment addRelationshipDialog = new AddRelationshipDialogFragment();
        addRelationshipDialog.setArguments(dialogArgs);
        addRelationshipDialog.show(ft, dialogTag);
    }

    private void showRelationshipListFragment(ArrayList<Relationship> relationshipList) {
        Fragment listFragment = new RelationshipsListFragment();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putParcelableArrayList(RelationshipsListFragment.RELATIONSHIPS_ARG, relationshipList);
        listFragment.setArguments(fragmentArgs);
        // commitAllowingStateLoss lets the replace go through even if a network reply arrives
        // after the activity saved its state, where a plain commit would throw
        // IllegalStateException.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, listFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void addNewRelationship() {
        Bundle dialogArgs = new Bundle();
        // Add and edit both ask for the ADD_PERSON_OR_ANIMAL type; edit differs only by also
        // passing the relationship under edit_relationship_arg and using its own tag.
        dialogArgs.putInt("dialog_type", AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL.getInt());
        showRelationshipDialog(dialogArgs, "add_relationship");
    }

    @Override
    public void deleteRelationship(Relationship relationship) {
        // List.remove(Object) drops the first element equal to it; if none matches the list is
        // unchanged but is still saved.
        mRelationships.remove(relationship);
        saveRelationships();
    }

    @Override
    public void editRelationship(Relationship relationship) {
        Bundle dialogArgs = new Bundle();
        dialogArgs.putInt("dialog_type", AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL.getInt());
        dialogArgs.putParcelable("edit_relationship_arg", relationship);
        showRelationshipDialog(dialogArgs, "edit_relationship");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_with_nav);
        setupActivity(getString(R.string.relationships));
        fetchRelationships();
    }

    @Override
    public void saveRelationshipsOrder(ArrayList<Relationship> relationshipList) {
        // Adopts the fragment's reordered list before saving, so the order sent is the order on
        // screen.
        mRelationships = relationshipList;
        saveRelationships(true);
    }

    private void saveRelationships(boolean isBackgroundSave) {
        // A background save keeps the throbber hidden.
        throbber.setVisibility(isBackgroundSave ? View.GONE : View.VISIBLE);

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode req = mapper.createObjectNode();
        // The entire current list goes under "relationships" as a JSON tree from the shared
        // mapper, not just the changed entry.
        req.put("relationships", mapper.valueToTree(mRelationships));

        SAHTTPRequest<InterpersonalRelationshipsResponse> sahttpRequest = new SAHTTPRequest<>("recovery_path/save_interpersonal_relationships", req, new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String s, int i) {
                throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // A retry calls the no-argument overload, so it runs as a foreground save:
                        // throbber shown and list fragment rebuilt on success.
                        saveRelationships();
                    }
                });
            }

            @Override
            public void requestSuccess(InterpersonalRelationshipsResponse response, int i) {
                throbber.setVisibility(View.GONE);
                // The server's list becomes the working list even after a background save, so
                // later edits start from what the server returned.
                mRelationships = response.relationships;

                // After a reorder the current fragment already shows the new order, so it is left
                // in place rather than replaced.
                if (!isBackgroundSave) {
                    showRelationshipListFragment(mRelationships);
                }
            }
        }, 0, InterpersonalRelationshipsResponse.class, app);
    }


    @Override
    public void addNewRelationship(Relationship relationship) {
        // New entries go at the end of the list.
        mRelationships.add(relationship);
        saveRelationships();
    }

    @Override
    public void editRelationship(Relationship oldRelationship, Relationship newRelationship) {
        // Edit replaces the old entry in place, e.g. editing B in [A,B,C] yields [A,B',C]. If the
        // old entry is not found, the new one is appended.
        int index = mRelationships.indexOf(oldRelationship);
        if (index >= 0) {
            mRelationships.set(index, newRelationship);
        } else {
            mRelationships.add(newRelationship);
        }
        saveRelationships();
    }
}
