/*
 * Binds the nav_bar layout's eight required views into final fields of one object: three nav bar
 * items, three log menus, the menu container and the item row. Unlike the other bindings here,
 * inflation always goes into a parent, and the binding's root is that parent rather than a view
 * the layout creates. inflate adds the layout's views to parent and then calls bind on parent.
 * bind looks up each view by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.LargeNavBarItem;
import com.teldatia.navbar.LogDateMenu;
import com.teldatia.navbar.LogDayMenu;
import com.teldatia.navbar.LogTypeMenu;
import com.teldatia.navbar.MessageNavBarItem;
import com.teldatia.navbar.NavBarItem;

public final class NavBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NavBarItem actionNavBarItem;

  @NonNull
  public final LargeNavBarItem largeNavBarItem;

  @NonNull
  public final LogDateMenu logDateMenu;

  @NonNull
  public final LogDayMenu logDayMenu;

  @NonNull
  public final FrameLayout logMenuContainer;

  @NonNull
  public final LogTypeMenu logTypeMenu;

  @NonNull
  public final MessageNavBarItem messageNavBarItem;

  @NonNull
  public final LinearLayout navBarItems;

  private NavBarBinding(@NonNull View rootView, @NonNull NavBarItem actionNavBarItem,
      @NonNull LargeNavBarItem largeNavBarItem, @NonNull LogDateMenu logDateMenu,
      @NonNull LogDayMenu logDayMenu, @NonNull FrameLayout logMenuContainer,
      @NonNull LogTypeMenu logTypeMenu, @NonNull MessageNavBarItem messageNavBarItem,
      @NonNull LinearLayout navBarItems) {
    this.rootView = rootView;
    this.actionNavBarItem = actionNavBarItem;
    this.largeNavBarItem = largeNavBarItem;
    this.logDateMenu = logDateMenu;
    this.logDayMenu = logDayMenu;
    this.logMenuContainer = logMenuContainer;
    this.logTypeMenu = logTypeMenu;
    this.messageNavBarItem = messageNavBarItem;
    this.navBarItems = navBarItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated straight into it; a null parent is
    // rejected here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // and returns parent itself. That is why there is no separate addView step and the return
    // value is ignored.
    inflater.inflate(R.layout.nav_bar, parent);
    // Binding parent means every id below is searched across everything parent holds, not only the
    // views just inflated.
    return bind(parent);
  }

  @NonNull
  public static NavBarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The eight lookups run top to bottom and the first null breaks out, so only the earliest
    // missing id is reported even when several are absent.
    missingId: {
      id = R.id.action_nav_bar_item;
      NavBarItem actionNavBarItem = ViewBindings.findChildViewById(rootView, id);
      if (actionNavBarItem == null) {
        break missingId;
      }

      id = R.id.large_nav_bar_item;
      LargeNavBarItem largeNavBarItem = ViewBindings.findChildViewById(rootView, id);
      if (largeNavBarItem == null) {
        break missingId;
      }

      id = R.id.log_date_menu;
      LogDateMenu logDateMenu = ViewBindings.findChildViewById(rootView, id);
      if (logDateMenu == null) {
        break missingId;
      }

      id = R.id.log_day_menu;
      LogDayMenu logDayMenu = ViewBindings.findChildViewById(rootView, id);
      if (logDayMenu == null) {
        break missingId;
      }

      id = R.id.log_menu_container;
      FrameLayout logMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (logMenuContainer == null) {
        break missingId;
      }

      id = R.id.log_type_menu;
      LogTypeMenu logTypeMenu = ViewBindings.findChildViewById(rootView, id);
      if (logTypeMenu == null) {
        break missingId;
      }

      id = R.id.message_nav_bar_item;
      MessageNavBarItem messageNavBarItem = ViewBindings.findChildViewById(rootView, id);
      if (messageNavBarItem == null) {
        break missingId;
      }

      id = R.id.nav_bar_items;
      LinearLayout navBarItems = ViewBindings.findChildViewById(rootView, id);
      if (navBarItems == null) {
        break missingId;
      }

      // No cast is made on the root, so unlike the other bindings any container type works as long
      // as all eight ids are found beneath it.
      return new NavBarBinding(rootView, actionNavBarItem, largeNavBarItem, logDateMenu, logDayMenu,
          logMenuContainer, logTypeMenu, messageNavBarItem, navBarItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
