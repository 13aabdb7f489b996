/*
 * Gives field access to the done screen of the resolve ambivalence flow: two buttons, two labels,
 * and the included throbber and toolbar sections. Inflation goes through the three-argument
 * inflate, which ends in bind. bind resolves the six children in declaration order, turns the two
 * includes into nested bindings and builds the instance, or throws naming the first absent ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityResolveAmbivalenceDoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button emailButton;

  /**
   * primaryLabel and secondaryLabel are separate required TextViews, so a layout that provides
   * only one of them fails bind.
   */
  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  /**
   * A nested ThrobberBinding over the throbber_layout include, not the included View.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityResolveAmbivalenceDoneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull Button emailButton, @NonNull TextView primaryLabel,
      @NonNull TextView secondaryLabel, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.emailButton = emailButton;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResolveAmbivalenceDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation applies no parent LayoutParams and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResolveAmbivalenceDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root. Attaching is left to addView,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_resolve_ambivalence_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResolveAmbivalenceDoneBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out keeps id at the failed lookup's ID; for example, with doneButton present but
    // emailButton missing, id holds emailButton's ID at the throw.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.emailButton;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.primaryLabel;
      TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.secondaryLabel;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Only reached after all six children are found. The cast requires a RelativeLayout root.
      return new ActivityResolveAmbivalenceDoneBinding((RelativeLayout) rootView, doneButton,
          emailButton, primaryLabel, secondaryLabel, binding_throbberLayout, binding_toolbarLayout);
    }
    // The int ID becomes its full resource name, so the message says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
