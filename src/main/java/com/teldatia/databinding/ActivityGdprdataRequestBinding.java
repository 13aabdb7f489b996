/*
 * Binds the GDPR data request layout from a FrameLayout root: three EditText fields, a done
 * button, a scroll view and an included throbber sub-layout wrapped in ThrobberBinding. Both
 * inflate methods end in bind, which resolves six IDs in a fixed order and either builds the
 * instance or throws for the first absent one. The throbber binding is created inside bind, so its
 * own checks run midway, after scrollView and before zipPasswordEdit.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handles to the views of R.layout.activity_gdprdata_request that the code reads.
 */
public final class ActivityGdprdataRequestBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout; a root of any other class fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText accountPasswordEdit;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText emailAddressEdit;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A nested binding, not a view; the included layout's root is available through
   * throbberLayout.getRoot().
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final EditText zipPasswordEdit;

  private ActivityGdprdataRequestBinding(@NonNull FrameLayout rootView,
      @NonNull EditText accountPasswordEdit, @NonNull Button doneButton,
      @NonNull EditText emailAddressEdit, @NonNull ScrollView scrollView,
      @NonNull ThrobberBinding throbberLayout, @NonNull EditText zipPasswordEdit) {
    this.rootView = rootView;
    this.accountPasswordEdit = accountPasswordEdit;
    this.doneButton = doneButton;
    this.emailAddressEdit = emailAddressEdit;
    this.scrollView = scrollView;
    this.throbberLayout = throbberLayout;
    this.zipPasswordEdit = zipPasswordEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdprdataRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprdataRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_gdprdata_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdprdataRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accountPasswordEdit;
      EditText accountPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountPasswordEdit == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.emailAddressEdit;
      EditText emailAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEdit == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Any failure inside ThrobberBinding.bind leaves this method directly, without reaching the
      // missing-ID message below.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // Checked last, so if both throbber_layout and zipPasswordEdit are absent, the exception
      // names throbber_layout.
      id = R.id.zipPasswordEdit;
      EditText zipPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (zipPasswordEdit == null) {
        break missingId;
      }

      return new ActivityGdprdataRequestBinding((FrameLayout) rootView, accountPasswordEdit,
          doneButton, emailAddressEdit, scrollView, binding_throbberLayout, zipPasswordEdit);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
