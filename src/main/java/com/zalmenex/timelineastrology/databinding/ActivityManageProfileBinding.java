/*
 * Wraps the activity_manage_profile layout: inflate creates the tree and passes its root to bind,
 * which resolves imgBack, llAddProfile, recyclerView and txtDelete in that order. Only when all
 * four are found does bind call the private constructor with the root cast to LinearLayout.
 * Otherwise it throws a NullPointerException naming the missing ID, so a caller never receives a
 * binding with null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

/**
 * Binds R.layout.activity_manage_profile: a LinearLayout root holding the header, the profile
 * list and the add-profile row.
 */
public final class ActivityManageProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind was given, assigned directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llAddProfile;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtDelete;

  private ActivityManageProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout llAddProfile, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtDelete) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.llAddProfile = llAddProfile;
    this.recyclerView = recyclerView;
    this.txtDelete = txtDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manage_profile, parent, false);
    // If attachToParent is true and parent is null, this line throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // break missingId jumps past the return to the error code after the block, with id still
    // holding the ID whose lookup returned null.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llAddProfile;
      LinearLayout llAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (llAddProfile == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The layout manager is not set in the layout; the activity attaches one before
      // its adapter.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }

      return new ActivityManageProfileBinding((LinearLayout) rootView, imgBack, llAddProfile,
          recyclerView, txtDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without txtDelete passes the first three checks and breaks with id equal
    // to R.id.txtDelete, so the message ends with that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
