/*
 * Wraps the sheet_lifecyclesdasha_details layout: a header with a close icon, a profile image and
 * two profile text views, an llContainer LinearLayout and a Material FloatingActionButton named
 * fabChangeProfile. Inflating through either inflate overload, or calling bind directly, ends in
 * bind, which checks all seven children before constructing the binding. Lookups happen once, so
 * the references stay tied to this particular tree, and a fresh tree needs a new call to bind.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class SheetLifecyclesdashaDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material components FloatingActionButton; if the view under this ID is another
   * type, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fabChangeProfile;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView txtProfile;

  @NonNull
  public final TextView txtProfileName;

  /**
   * Private constructor; only bind supplies its arguments, each already checked non-null.
   */
  private SheetLifecyclesdashaDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabChangeProfile, @NonNull ImageView imgClose,
      @NonNull ImageView imgProfile, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlHeader, @NonNull TextView txtProfile,
      @NonNull TextView txtProfileName) {
    this.rootView = rootView;
    this.fabChangeProfile = fabChangeProfile;
    this.imgClose = imgClose;
    this.imgProfile = imgProfile;
    this.llContainer = llContainer;
    this.rlHeader = rlHeader;
    this.txtProfile = txtProfile;
    this.txtProfileName = txtProfileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetLifecyclesdashaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetLifecyclesdashaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the sheet root itself; the optional parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.sheet_lifecyclesdasha_details, parent, false);
    // Attaches manually after inflation, so parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetLifecyclesdashaDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The first null lookup breaks to the throw with id still set to that view's ID. A tree
    // lacking fabChangeProfile fails immediately, before any other child is checked.
    missingId: {
      id = R.id.fabChangeProfile;
      FloatingActionButton fabChangeProfile = ViewBindings.findChildViewById(rootView, id);
      if (fabChangeProfile == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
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

      id = R.id.txtProfile;
      TextView txtProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtProfile == null) {
        break missingId;
      }

      id = R.id.txtProfileName;
      TextView txtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileName == null) {
        break missingId;
      }

      // All seven lookups passed; the root must be a LinearLayout for this cast to succeed.
      return new SheetLifecyclesdashaDetailsBinding((LinearLayout) rootView, fabChangeProfile,
          imgClose, imgProfile, llContainer, rlHeader, txtProfile, txtProfileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
