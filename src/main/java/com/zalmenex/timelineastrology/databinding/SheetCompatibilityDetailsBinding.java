/*
 * Wraps the sheet_compatibility_details layout, exposing its close icon, its header and an
 * llContainer LinearLayout. Both inflate overloads funnel into bind, which resolves the three
 * children and builds the binding through the private constructor, or throws naming the first
 * absent child.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

public final class SheetCompatibilityDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlHeader;

  private SheetCompatibilityDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlHeader) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llContainer = llContainer;
    this.rlHeader = rlHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCompatibilityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCompatibilityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the sheet root itself, which bind requires;
    // attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_compatibility_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCompatibilityDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A null lookup jumps past the return to the throw below, leaving id at the failing ID; with
    // imgClose present but llContainer absent, the message names llContainer.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout.
      return new SheetCompatibilityDetailsBinding((LinearLayout) rootView, imgClose, llContainer,
          rlHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
