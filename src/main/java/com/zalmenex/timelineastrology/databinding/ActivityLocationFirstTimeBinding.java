/*
 * Maps the activity_location_first_time layout onto three typed child views and its root. Both
 * inflate overloads end in bind, which can also be called on a tree that is already inflated. bind
 * resolves close, tvNotNow and tvTurnOn in that order, then either builds the binding through the
 * private constructor or throws naming the first absent ID.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

/**
 * Binds R.layout.activity_location_first_time. All three child views are required, and the root
 * must be a LinearLayout.
 */
public final class ActivityLocationFirstTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvTurnOn;

  /**
   * Private, so every instance comes from bind with all four references non-null.
   */
  private ActivityLocationFirstTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView tvNotNow, @NonNull TextView tvTurnOn) {
    this.rootView = rootView;
    this.close = close;
    this.tvNotNow = tvNotNow;
    this.tvTurnOn = tvTurnOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationFirstTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationFirstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root's layout_* attributes.
    // Attaching is done separately below, so the returned View is always the layout root.
    View root = inflater.inflate(R.layout.activity_location_first_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationFirstTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.close;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // Its generic return is cast to ImageView here, so a view of another type under this ID
      // throws ClassCastException.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tvTurnOn;
      TextView tvTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn == null) {
        break missingId;
      }

      return new ActivityLocationFirstTimeBinding((LinearLayout) rootView, close, tvNotNow,
          tvTurnOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
