/*
 * Binds the fragment_add_place layout to typed, final view references so callers reach its widgets
 * without repeated id lookups. Both inflate overloads inflate the layout and end in bind, and bind
 * can also be given a root that was inflated elsewhere. bind looks up each required child by id in
 * a fixed order and hands the included toolbar view to ToolbarBinding.bind. Only then does it
 * build the instance through the private constructor, so a constructed binding holds no null
 * reference. A missing view stops the whole bind with a NullPointerException that names that
 * view's resource.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.checkbox.CheckboxContainer;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddPlaceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout. bind casts the given root to this class, so a root of another class fails with
   * ClassCastException, and it does so only after every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addDistanceButton;

  @NonNull
  public final CheckboxContainer checkboxContainer;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editMessage;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final TextView mapDescription;

  @NonNull
  public final ConstraintLayout mapHolder;

  @NonNull
  public final Button pickHistory;

  @NonNull
  public final Button pickSuggestion;

  @NonNull
  public final Button setLocationButton;

  @NonNull
  public final ImageButton subDistanceButton;

  /**
   * Holds the nested binding of the included toolbar layout rather than a plain View. The views
   * inside it are resolved by ToolbarBinding.bind, not by this class's bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null before this constructor runs.
   */
  private FragmentAddPlaceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addDistanceButton, @NonNull CheckboxContainer checkboxContainer,
      @NonNull TextView distanceText, @NonNull Button doneButton,
      @NonNull MaterialEditText editMessage, @NonNull MaterialEditText editName,
      @NonNull TextView mapDescription, @NonNull ConstraintLayout mapHolder,
      @NonNull Button pickHistory, @NonNull Button pickSuggestion,
      @NonNull Button setLocationButton, @NonNull ImageButton subDistanceButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addDistanceButton = addDistanceButton;
    this.checkboxContainer = checkboxContainer;
    this.distanceText = distanceText;
    this.doneButton = doneButton;
    this.editMessage = editMessage;
    this.editName = editName;
    this.mapDescription = mapDescription;
    this.mapHolder = mapHolder;
    this.pickHistory = pickHistory;
    this.pickSuggestion = pickSuggestion;
    this.setLocationButton = setLocationButton;
    this.subDistanceButton = subDistanceButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater builds no layout
   * parameters from a container for the root, and the root stays detached.
   */
  @NonNull
  public static FragmentAddPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it.
    // Attaching is done by the addView below instead, so the returned root is the layout's own
    // root in both cases. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPlaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id holding the first missing view. For example, if edit_message is absent, the four
    // earlier lookups succeed and the fifth breaks with id equal to R.id.edit_message. The eight
    // lookups after it never run, and the views already found are dropped.
    missingId: {
      id = R.id.add_distance_button;
      ImageButton addDistanceButton = ViewBindings.findChildViewById(rootView, id);
      if (addDistanceButton == null) {
        break missingId;
      }

      id = R.id.checkbox_container;
      CheckboxContainer checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_message;
      MaterialEditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.edit_name;
      MaterialEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.map_description;
      TextView mapDescription = ViewBindings.findChildViewById(rootView, id);
      if (mapDescription == null) {
        break missingId;
      }

      id = R.id.map_holder;
      ConstraintLayout mapHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapHolder == null) {
        break missingId;
      }

      id = R.id.pick_history;
      Button pickHistory = ViewBindings.findChildViewById(rootView, id);
      if (pickHistory == null) {
        break missingId;
      }

      id = R.id.pick_suggestion;
      Button pickSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (pickSuggestion == null) {
        break missingId;
      }

      id = R.id.set_location_button;
      Button setLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (setLocationButton == null) {
        break missingId;
      }

      id = R.id.sub_distance_button;
      ImageButton subDistanceButton = ViewBindings.findChildViewById(rootView, id);
      if (subDistanceButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The include is found as a plain View first, and its inner views are then resolved by
      // ToolbarBinding.bind.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // This point is reached only when all thirteen lookups returned non-null views. The cast of
      // rootView happens here, after every lookup.
      return new FragmentAddPlaceBinding((LinearLayout) rootView, addDistanceButton,
          checkboxContainer, distanceText, doneButton, editMessage, editName, mapDescription,
          mapHolder, pickHistory, pickSuggestion, setLocationButton, subDistanceButton,
          binding_toolbarLayout);
    }
    // getResourceName returns package:type/entry, e.g. "Missing required view with ID:
    // com.teldatia:id/done_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
