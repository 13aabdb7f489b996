/*
 * Gives the activity_rp_home screen one object with typed references to fifteen of its views, two
 * of which are nested bindings for included layouts. inflate creates the tree and passes its root
 * to bind. bind looks up every ID in the order the fields are declared, binds the smiley card and
 * toolbar includes through their own classes, and builds the object only when all fifteen are
 * present. Otherwise it throws a NullPointerException naming the first missing ID, so no partly
 * filled binding reaches a caller.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.misc.SoftKeyboardHandledLinearLayout;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityRpHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button buttonBarButton0;

  @NonNull
  public final Button buttonBarButton1;

  @NonNull
  public final LinearLayout checkInContainerWrapper;

  /**
   * Typed as a LinearLayout, not a Button, so any click listener is attached to this container
   * itself.
   */
  @NonNull
  public final LinearLayout configureLoggingAndTrackingButton;

  /**
   * Declared as a plain View, so the lookup accepts whatever widget type the layout uses under
   * this ID; callers needing more than View methods must cast.
   */
  @NonNull
  public final View devSettingsEeBox;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final LinearLayout motivationCheckinCard;

  /**
   * The class comes from the info.hoang8f segmented library, and the XML element must use it for
   * the typed lookup to succeed.
   */
  @NonNull
  public final SegmentedGroup motivationSegmented;

  @NonNull
  public final NavBar navBar;

  /**
   * Holds the nested binding for the included smiley card, so its inner views are reached through
   * this object rather than through a View.
   */
  @NonNull
  public final SmileyRatingCardBinding smileyCardLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final FrameLayout topContentHolder;

  @NonNull
  public final RelativeLayout wallpaperHolder;

  @NonNull
  public final ImageView wallpaperImage;

  private ActivityRpHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonBar,
      @NonNull Button buttonBarButton0, @NonNull Button buttonBarButton1,
      @NonNull LinearLayout checkInContainerWrapper,
      @NonNull LinearLayout configureLoggingAndTrackingButton, @NonNull View devSettingsEeBox,
      @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull LinearLayout motivationCheckinCard, @NonNull SegmentedGroup motivationSegmented,
      @NonNull NavBar navBar, @NonNull SmileyRatingCardBinding smileyCardLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull FrameLayout topContentHolder,
      @NonNull RelativeLayout wallpaperHolder, @NonNull ImageView wallpaperImage) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonBarButton0 = buttonBarButton0;
    this.buttonBarButton1 = buttonBarButton1;
    this.checkInContainerWrapper = checkInContainerWrapper;
    this.configureLoggingAndTrackingButton = configureLoggingAndTrackingButton;
    this.devSettingsEeBox = devSettingsEeBox;
    this.mainView = mainView;
    this.motivationCheckinCard = motivationCheckinCard;
    this.motivationSegmented = motivationSegmented;
    this.navBar = navBar;
    this.smileyCardLayout = smileyCardLayout;
    this.toolbarLayout = toolbarLayout;
    this.topContentHolder = topContentHolder;
    this.wallpaperHolder = wallpaperHolder;
    this.wallpaperImage = wallpaperImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done separately below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rp_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before looking it up, so a break names the first missing view. For
    // example, if only wallpaper_image is absent, fourteen lookups succeed, id ends as
    // R.id.wallpaper_image, and the views already found are discarded.
    missingId: {
      id = R.id.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.buttonBarButton0;
      Button buttonBarButton0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarButton0 == null) {
        break missingId;
      }

      id = R.id.buttonBarButton1;
      Button buttonBarButton1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarButton1 == null) {
        break missingId;
      }

      id = R.id.checkInContainerWrapper;
      LinearLayout checkInContainerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (checkInContainerWrapper == null) {
        break missingId;
      }

      id = R.id.configureLoggingAndTrackingButton;
      LinearLayout configureLoggingAndTrackingButton = ViewBindings.findChildViewById(rootView, id);
      if (configureLoggingAndTrackingButton == null) {
        break missingId;
      }

      id = R.id.dev_settings_ee_box;
      View devSettingsEeBox = ViewBindings.findChildViewById(rootView, id);
      if (devSettingsEeBox == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.motivationCheckinCard;
      LinearLayout motivationCheckinCard = ViewBindings.findChildViewById(rootView, id);
      if (motivationCheckinCard == null) {
        break missingId;
      }

      id = R.id.motivationSegmented;
      SegmentedGroup motivationSegmented = ViewBindings.findChildViewById(rootView, id);
      if (motivationSegmented == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.smiley_card_layout;
      View smileyCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (smileyCardLayout == null) {
        break missingId;
      }
      // Any exception raised by the nested bind propagates at once, before the toolbar and later
      // views are checked.
      SmileyRatingCardBinding binding_smileyCardLayout = SmileyRatingCardBinding.bind(smileyCardLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topContentHolder;
      FrameLayout topContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (topContentHolder == null) {
        break missingId;
      }

      id = R.id.wallpaperHolder;
      RelativeLayout wallpaperHolder = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperHolder == null) {
        break missingId;
      }

      id = R.id.wallpaper_image;
      ImageView wallpaperImage = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Neighbours share
      // types (two Buttons and four LinearLayouts), so a swap would still compile and would wire
      // the fields to the wrong views.
      return new ActivityRpHomeBinding((RelativeLayout) rootView, buttonBar, buttonBarButton0,
          buttonBarButton1, checkInContainerWrapper, configureLoggingAndTrackingButton,
          devSettingsEeBox, mainView, motivationCheckinCard, motivationSegmented, navBar,
          binding_smileyCardLayout, binding_toolbarLayout, topContentHolder, wallpaperHolder,
          wallpaperImage);
    }
    // On the error path id holds the first ID whose lookup came back null, and it is reported by
    // resource name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
