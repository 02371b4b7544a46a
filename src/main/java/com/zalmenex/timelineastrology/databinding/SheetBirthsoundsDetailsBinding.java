/*
 * Gives typed access to the sheet_birthsounds_details layout: its LinearLayout root,
 * fabChangeProfile, imgClose and llContainer. inflate produces the view tree and delegates to
 * bind. bind resolves the three IDs in that order and either constructs the binding or throws
 * naming the first one not found, so every returned instance has all fields set.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds R.layout.sheet_birthsounds_details: a LinearLayout root with imgClose, the llContainer
 * the sections are added to, and fabChangeProfile.
 */
public final class SheetBirthsoundsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Material FloatingActionButton; the view under fabChangeProfile must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final FloatingActionButton fabChangeProfile;

  @NonNull
  public final ImageView imgClose;

  /**
   * A plain LinearLayout reference; bind neither checks nor changes its children.
   */
  @NonNull
  public final LinearLayout llContainer;

  private SheetBirthsoundsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabChangeProfile, @NonNull ImageView imgClose,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.fabChangeProfile = fabChangeProfile;
    this.imgClose = imgClose;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBirthsoundsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBirthsoundsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_birthsounds_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBirthsoundsDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fabChangeProfile;
      // The first lookup: if fabChangeProfile is missing, bind stops here and the other two views
      // are never searched for.
      FloatingActionButton fabChangeProfile = ViewBindings.findChildViewById(rootView, id);
      if (fabChangeProfile == null) {
        break missingId;
      }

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

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only after
      // all three children are found.
      return new SheetBirthsoundsDetailsBinding((LinearLayout) rootView, fabChangeProfile, imgClose,
          llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
