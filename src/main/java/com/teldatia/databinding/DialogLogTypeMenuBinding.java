/*
 * Wraps a type-menu layout that exposes no child views, so the binding holds only the parent the
 * layout was inflated into.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class DialogLogTypeMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogLogTypeMenuBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogTypeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dialog_log_type_menu, parent);
    // Inflation attaches to parent, so parent itself serves as the root.
    return bind(parent);
  }

  @NonNull
  public static DialogLogTypeMenuBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null rootView is the only failure, reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogLogTypeMenuBinding(rootView);
  }
}
