/*
 * Hosts the relationship dialog and switches between its child screens, which are the add/edit
 * form, the type chooser and the beacon info page. onAttach takes the listener from the hosting
 * context, and onCreate reads the relationship being edited and the two mode flags. createChild
 * passes those values only into the form's arguments. onResult turns the form's bundle into add,
 * edit or delete calls on the listener.
 */
package com.teldatia.relationships.add;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.misc.PeopleSelectList;
import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.util.dialog.RRParentDialogFragment;

public class AddRelationshipDialogFragment
    extends RRParentDialogFragment<AddRelationshipDialogType> {

  public static final String EDIT_RELATIONSHIP_ARG = "edit_relationship_arg";

  static final String SAVE_RELATIONSHIP_ARG = "save_relationship_arg";
  static final String DELETE_RELATIONSHIP_ARG = "delete_relationship_arg";

  /**
   * Set only if the hosting context implements a listener type; otherwise results are dropped in
   * onResult.
   */
  private AddRelationshipListener mListener;
  private Relationship mEditRelationship;
  private boolean mAddBeaconRecipientMode = false;
  private boolean mPromoteBeaconMode = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    if (context instanceof AddRelationshipListener) {
      this.mListener = (AddRelationshipListener) context;
    }
    // A PeopleSelectList context is assigned as well, which replaces the first assignment when the
    // context is both types.
    if (context instanceof PeopleSelectList) {
      this.mListener = (PeopleSelectList) context;
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    if (getArguments() == null) {
      return;
    }

    // When this is present the dialog edits; onResult then calls editRelationship with the
    // original and deleteRelationship on it.
    if (getArguments().containsKey(EDIT_RELATIONSHIP_ARG)) {
      mEditRelationship = getArguments().getParcelable(EDIT_RELATIONSHIP_ARG);
    }

    mAddBeaconRecipientMode = Boolean.TRUE.equals(getArguments().getBoolean("mode_add_beacon_recipient", false));
    mPromoteBeaconMode = Boolean.TRUE.equals(getArguments().getBoolean("mode_promote_beacon", false));
  }

  @Override
  public void onResult(Bundle args) {
    // A save becomes addNewRelationship when no relationship was passed in, and
    // editRelationship(original, updated) otherwise.
    if (args.containsKey(SAVE_RELATIONSHIP_ARG) && mListener != null) {
      Relationship relationship = args.getParcelable(SAVE_RELATIONSHIP_ARG);
      if (mEditRelationship == null) {
        mListener.addNewRelationship(relationship);
      } else {
        mListener.editRelationship(mEditRelationship, relationship);
      }
    } else if (args.containsKey(DELETE_RELATIONSHIP_ARG) && mListener != null) {
      mListener.deleteRelationship(mEditRelationship);
    }
  }

  @SuppressWarnings("all")
  @Override
  protected RRDialogChildFragment createChild(AddRelationshipDialogType dialogType,
      @Nullable Bundle args) {
    RRDialogChildFragment fragment = null;
    // A null bundle is replaced so the form's flags can still be added and setArguments gets a
    // bundle.
    if (args == null) {
      args = new Bundle();
    }
    // Only the form receives the edit relationship and mode flags; the chooser and info page use
    // only the bundle they were given.
    switch (dialogType) {
      case ADD_PERSON_OR_ANIMAL:
        fragment = new AddPersonOrAnimalFragment();
        if (mEditRelationship != null) {
          args.putParcelable(EDIT_RELATIONSHIP_ARG, mEditRelationship);
        }
        args.putBoolean("mode_add_beacon_recipient", mAddBeaconRecipientMode);
        args.putBoolean("mode_promote_beacon", mPromoteBeaconMode);
        break;
      case CHOOSE_RELATIONSHIP_TYPE:
        fragment = new ChooseRelationshipTypeFragment();
        break;
      case BEACON_INFO:
        fragment = new BeaconInfoFragment();
        break;
    }

    fragment.setArguments(args);

    return fragment;
  }

  @Override
  protected AddRelationshipDialogType getDialogTypeFor(int id) {
    // Converts a stored integer id back into a dialog type through fromInt.
    return AddRelationshipDialogType.fromInt(id);
  }
}
