/*
 * Binds the four TextView options of a day menu. Its layout is inflated straight into a parent the
 * caller provides, and that parent becomes the root that getRoot returns. bind looks up other,
 * today, two_days_ago and yesterday in that order and throws a NullPointerException naming the
 * first one missing.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DialogLogDayMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * None of the four option fields can be null after construction, because bind throws before
   * reaching the constructor whenever a lookup fails.
   */
  @NonNull
  public final TextView other;

  @NonNull
  public final TextView today;

  @NonNull
  public final TextView twoDaysAgo;

  @NonNull
  public final TextView yesterday;

  private DialogLogDayMenuBinding(@NonNull View rootView, @NonNull TextView other,
      @NonNull TextView today, @NonNull TextView twoDaysAgo, @NonNull TextView yesterday) {
    this.rootView = rootView;
    this.other = other;
    this.today = today;
    this.twoDaysAgo = twoDaysAgo;
    this.yesterday = yesterday;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogDayMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the menu's children to parent at once, which is why parent, and not the inflated
    // result, is passed to bind.
    inflater.inflate(R.layout.dialog_log_day_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogLogDayMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. If today is present but two_days_ago is
      // missing, the message names two_days_ago and yesterday is never searched for.
      id = R.id.two_days_ago;
      TextView twoDaysAgo = ViewBindings.findChildViewById(rootView, id);
      if (twoDaysAgo == null) {
        break missingId;
      }

      id = R.id.yesterday;
      TextView yesterday = ViewBindings.findChildViewById(rootView, id);
      if (yesterday == null) {
        break missingId;
      }

      return new DialogLogDayMenuBinding(rootView, other, today, twoDaysAgo, yesterday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
