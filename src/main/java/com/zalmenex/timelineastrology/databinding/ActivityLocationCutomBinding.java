/*
 * Turns the activity_location_cutom layout into typed view references. inflate builds the view
 * tree and hands its root to bind, which finds each required child by ID and passes them with the
 * root to the private constructor. bind is the only path that creates an instance, and it throws
 * rather than return a binding with a missing view.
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
 * Binds R.layout.activity_location_cutom, the manual location screen: a LinearLayout root with
 * a close icon and two text buttons.
 */
public final class ActivityLocationCutomBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvEnterLocation;

  @NonNull
  public final TextView tvNotNow;

  private ActivityLocationCutomBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView tvEnterLocation, @NonNull TextView tvNotNow) {
    this.rootView = rootView;
    this.close = close;
    this.tvEnterLocation = tvEnterLocation;
    this.tvNotNow = tvNotNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationCutomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationCutomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no parent, the root's layout_* attributes are dropped, and the view stays detached.
    View root = inflater.inflate(R.layout.activity_location_cutom, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException; the root is
    // appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationCutomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, on break, it still names the view that was not
      // found.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tvEnterLocation;
      TextView tvEnterLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterLocation == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-LinearLayout root with all
      // children present fails here with ClassCastException rather than the NullPointerException
      // below.
      return new ActivityLocationCutomBinding((LinearLayout) rootView, close, tvEnterLocation,
          tvNotNow);
    }
    // getResourceName turns the int ID into a full package:id/name string for the message; with
    // several views missing, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
