/*
 * Maps the views of the fragment_add_person_or_animal layout onto public final fields, so the code
 * behind that screen can use each widget directly. Both inflate overloads produce the root view
 * and pass it to bind. bind checks that every required id resolves, binds the single included
 * toolbar layout through ToolbarBinding, and then builds the object. The first id that cannot be
 * found aborts the whole bind with an exception naming it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.SegmentedYesNo;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentAddPersonOrAnimalBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so the layout file's top element
   * must have that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout beaconAlertLayout;

  @NonNull
  public final SegmentedYesNo beaconAlertSelector;

  @NonNull
  public final Button contactsButton;

  @NonNull
  public final RadioButton declineButton;

  @NonNull
  public final Button doneButton;

  /**
   * Typed as SegmentedGroup from the info.hoang8f segmented-control library, not as a plain
   * RadioGroup.
   */
  @NonNull
  public final SegmentedGroup influenceSelector;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final MaterialEditText mobilePhoneNumber;

  @NonNull
  public final Button modifyRelationshipButton;

  @NonNull
  public final MaterialEditText name;

  @NonNull
  public final RadioButton neutralButton;

  @NonNull
  public final RadioButton noButton;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView positiveInfluenceText;

  @NonNull
  public final RecyclerView relationshipList;

  @NonNull
  public final TextView relationshipText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The only nested binding in this class; it comes from ToolbarBinding.bind applied to the view
   * whose id is toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioButton yesButton;

  /**
   * Reachable only from bind, after every argument has passed its null check, so each public field
   * is non-null for the whole life of the object.
   */
  private FragmentAddPersonOrAnimalBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout beaconAlertLayout,
      @NonNull SegmentedYesNo beaconAlertSelector, @NonNull Button contactsButton,
      @NonNull RadioButton declineButton, @NonNull Button doneButton,
      @NonNull SegmentedGroup influenceSelector, @NonNull ImageButton infoButton,
      @NonNull MaterialEditText mobilePhoneNumber, @NonNull Button modifyRelationshipButton,
      @NonNull MaterialEditText name, @NonNull RadioButton neutralButton,
      @NonNull RadioButton noButton, @NonNull LinearLayout phoneLayout,
      @NonNull TextView positiveInfluenceText, @NonNull RecyclerView relationshipList,
      @NonNull TextView relationshipText, @NonNull ScrollView scrollView,
      @NonNull ToolbarBinding toolbarLayout, @NonNull RadioButton yesButton) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.beaconAlertLayout = beaconAlertLayout;
    this.beaconAlertSelector = beaconAlertSelector;
    this.contactsButton = contactsButton;
    this.declineButton = declineButton;
    this.doneButton = doneButton;
    this.influenceSelector = influenceSelector;
    this.infoButton = infoButton;
    this.mobilePhoneNumber = mobilePhoneNumber;
    this.modifyRelationshipButton = modifyRelationshipButton;
    this.name = name;
    this.neutralButton = neutralButton;
    this.noButton = noButton;
    this.phoneLayout = phoneLayout;
    this.positiveInfluenceText = positiveInfluenceText;
    this.relationshipList = relationshipList;
    this.relationshipText = relationshipText;
    this.scrollView = scrollView;
    this.toolbarLayout = toolbarLayout;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPersonOrAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters declared on the root are not applied,
    // and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPersonOrAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so that matching layout parameters are generated for the
    // root.
    View root = inflater.inflate(R.layout.fragment_add_person_or_animal, parent, false);
    // This attaches by hand. A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached by this point, so a failing bind leaves it in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddPersonOrAnimalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a null result breaks out of this block, id names the
    // view that was missing. For example, if name is absent, the search stops at the eleventh
    // lookup with id equal to R.id.name.
    missingId: {
      id = R.id.autotext;
      // Returns null when no view beneath rootView has this id. A view with this id but a
      // different class throws ClassCastException at the assignment.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.beacon_alert_layout;
      LinearLayout beaconAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (beaconAlertLayout == null) {
        break missingId;
      }

      id = R.id.beacon_alert_selector;
      SegmentedYesNo beaconAlertSelector = ViewBindings.findChildViewById(rootView, id);
      if (beaconAlertSelector == null) {
        break missingId;
      }

      id = R.id.contacts_button;
      Button contactsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      RadioButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.influence_selector;
      SegmentedGroup influenceSelector = ViewBindings.findChildViewById(rootView, id);
      if (influenceSelector == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.mobile_phone_number;
      MaterialEditText mobilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.modify_relationship_button;
      Button modifyRelationshipButton = ViewBindings.findChildViewById(rootView, id);
      if (modifyRelationshipButton == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.neutral_button;
      RadioButton neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.no_button;
      RadioButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.positive_influence_text;
      TextView positiveInfluenceText = ViewBindings.findChildViewById(rootView, id);
      if (positiveInfluenceText == null) {
        break missingId;
      }

      id = R.id.relationship_list;
      RecyclerView relationshipList = ViewBindings.findChildViewById(rootView, id);
      if (relationshipList == null) {
        break missingId;
      }

      id = R.id.relationship_text;
      TextView relationshipText = ViewBindings.findChildViewById(rootView, id);
      if (relationshipText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The root of the included toolbar layout, kept as a plain View until ToolbarBinding wraps
      // it.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This runs before yes_button is checked, so the toolbar binding is built even when that
      // last lookup fails.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.yes_button;
      RadioButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed.
      return new FragmentAddPersonOrAnimalBinding((RelativeLayout) rootView, autotext,
          beaconAlertLayout, beaconAlertSelector, contactsButton, declineButton, doneButton,
          influenceSelector, infoButton, mobilePhoneNumber, modifyRelationshipButton, name,
          neutralButton, noButton, phoneLayout, positiveInfluenceText, relationshipList,
          relationshipText, scrollView, binding_toolbarLayout, yesButton);
    }
    // Converts the failed id to its full resource name for the message, for example
    // <package>:id/name, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resource name, so it shows which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
