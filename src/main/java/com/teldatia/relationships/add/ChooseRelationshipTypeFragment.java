/*
 * Lists relationship types for selection: either the top-level list passed in by the form, or the
 * subtypes of a super type. Choosing a leaf pops back to the add form with the chosen type string.
 * Choosing a type that has subtypes opens another instance of this chooser on that type. A leaf
 * treated by isOther under a super type returns the super type's name instead.
 */
package com.teldatia.relationships.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.R;
import com.teldatia.databinding.FragmentToolbarRecyclerViewBinding;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.util.ArrayList;

public class ChooseRelationshipTypeFragment extends RRDialogChildFragment<AddRelationshipDialogType> {

  static final String SUPER_TYPE_ARG = "super_type";
  static final String RELATIONSHIP_TYPE_LIST_ARG = "relationship_type_list";

  /**
   * Types shown in the list; they come from the super type's subtypes or from the passed list, and
   * stay null when neither argument is present.
   */
  private ArrayList<RelationshipType> mRelationshipTypes;
  /**
   * Parent of the listed types; null when the top-level list was passed in.
   */
  private RelationshipType mSuperType;

  @SuppressWarnings("all")
  @Nullable
  private FragmentToolbarRecyclerViewBinding binding;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    if (getChildArguments() == null) {
      return;
    }

    // A super type takes precedence when both arguments are present.
    if (getChildArguments().containsKey(SUPER_TYPE_ARG)) {
      mSuperType = getChildArguments().getParcelable(SUPER_TYPE_ARG);
      mRelationshipTypes = mSuperType.subtypes;
    } else if (getChildArguments().containsKey(RELATIONSHIP_TYPE_LIST_ARG)) {
      mRelationshipTypes = getChildArguments().getParcelableArrayList(RELATIONSHIP_TYPE_LIST_ARG);
    }
  }

  @Override
  public AddRelationshipDialogType getDialogType() {
    return AddRelationshipDialogType.CHOOSE_RELATIONSHIP_TYPE;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding =  FragmentToolbarRecyclerViewBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.toolbarLayout.toolbar.setTitle(R.string.choose);

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.setAdapter(
        new RelationshipTypeAdapter(getContext(), mRelationshipTypes, new RelationshipTypeAdapter.RelationshipTypeChosenListener() {
          @Override
          public void onRelationshipTypeChosen(RelationshipType relationshipType) {
            if (relationshipType.subtypes.isEmpty()) {
              String chosenRelationship = relationshipType.relationship;
              RelationshipHelper mHelper = new RelationshipHelper(getContext());
              // Choosing an "other" leaf under a super type returns the super type's own name; for
              // a top-level "other", mSuperType is null and the leaf name itself is returned.
              if (mHelper.isOther(relationshipType.relationship) && mSuperType != null) {
                chosenRelationship = mSuperType.relationship;
              }

              Bundle bundle = new Bundle();
              bundle.putString(AddPersonOrAnimalFragment.RELATIONSHIP_TYPE_ARG, chosenRelationship);
              // Pops back to the form and passes the type string, which onViewCreated there writes
              // onto its relationship.
              getListener().popFragment(AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL, bundle);
            } else {
              Bundle bundle = new Bundle();
              bundle.putParcelable(SUPER_TYPE_ARG, relationshipType);
              // Nesting continues one level per subtype choice, each in a new chooser.
              getListener().switchFragment(AddRelationshipDialogType.CHOOSE_RELATIONSHIP_TYPE, bundle);
            }
          }
        }));
  }

  @Override
  public boolean shouldCache() {
    return false;
  }
}
