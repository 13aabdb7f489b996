/*
 * Declares the abstract data-binding type for list_item_meal_name; the name is held in mName, and
 * concrete subclasses supply setName.
 */
package com.teldatia.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data binding of R.layout.list_item_meal_name: a TextView showing name.
 */
public abstract class ListItemMealNameBinding extends ViewDataBinding {
  /**
   * The last name passed in; it starts as null and may be null.
   */
  @Nullable
  protected String mName;

  protected ListItemMealNameBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses set mName and refresh the bound views.
   */
  public abstract void setName(@Nullable String name);
}
