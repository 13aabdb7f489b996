/*
 * Binds the fragment_select_affirmation_type layout, rooted at a LinearLayout, to an intro text
 * view, a recycler view and a nested toolbar binding. Both inflate methods build the view tree and
 * pass it to bind. bind resolves the three children in order and throws a NullPointerException
 * naming the first missing ID. An instance exists only after every lookup succeeded.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentSelectAffirmationTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView introParagraph;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentSelectAffirmationTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView introParagraph, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.introParagraph = introParagraph;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAffirmationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAffirmationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching, and the check below attaches instead. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_select_affirmation_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAffirmationTypeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so a break leaves it naming the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.introParagraph;
      TextView introParagraph = ViewBindings.findChildViewById(rootView, id);
      if (introParagraph == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is bound last. Its failure propagates straight out of
      // ToolbarBinding.bind, not through the missing-ID message.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentSelectAffirmationTypeBinding((LinearLayout) rootView, introParagraph,
          recyclerView, binding_toolbarLayout);
    }
    // For example, if introParagraph is found but recycler_view is not, id still equals
    // R.id.recycler_view here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
