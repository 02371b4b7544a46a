/*
 * Binds the activity_settings layout to eight typed child references plus its LinearLayout root.
 * inflate produces the tree, optionally appends it to a parent, and always delegates to bind. bind
 * resolves each ID in a fixed order and constructs the binding only if every lookup succeeds,
 * throwing otherwise. The returned object only holds references, so the views themselves are read
 * and changed through its public fields.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

/**
 * Binds R.layout.activity_settings, whose LinearLayout root holds the account section and the
 * location settings, including the SwitchCompat toggle.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The view bind received, stored after the LinearLayout cast and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llLoginLayer;

  @NonNull
  public final RelativeLayout rlChangePass;

  @NonNull
  public final TextView tvSetLocationChange;

  @NonNull
  public final TextView tvValueSetLocation;

  @NonNull
  public final TextView tvValueUsePhoneLocation;

  @NonNull
  public final TextView txtEmail;

  /**
   * Typed as SwitchCompat, so callers get its checked-state methods directly without casting.
   */
  @NonNull
  public final SwitchCompat usePhoneLocationToggle;

  /**
   * Private: bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout llLoginLayer, @NonNull RelativeLayout rlChangePass,
      @NonNull TextView tvSetLocationChange, @NonNull TextView tvValueSetLocation,
      @NonNull TextView tvValueUsePhoneLocation, @NonNull TextView txtEmail,
      @NonNull SwitchCompat usePhoneLocationToggle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.llLoginLayer = llLoginLayer;
    this.rlChangePass = rlChangePass;
    this.tvSetLocationChange = tvSetLocationChange;
    this.tvValueSetLocation = tvValueSetLocation;
    this.tvValueUsePhoneLocation = tvValueUsePhoneLocation;
    this.txtEmail = txtEmail;
    this.usePhoneLocationToggle = usePhoneLocationToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only to build the root's LayoutParams; the tree joins the
    // parent only in the branch below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups follow the order imgBack, llLoginLayer, rlChangePass, the three location text views,
    // txtEmail and the toggle, so a missing rlChangePass is reported even when later views are
    // missing too.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llLoginLayer;
      LinearLayout llLoginLayer = ViewBindings.findChildViewById(rootView, id);
      if (llLoginLayer == null) {
        break missingId;
      }

      // Assigned to a RelativeLayout variable, so the view under rlChangePass must be a
      // RelativeLayout or a subclass; findChildViewById's generic return is cast at this
      // assignment.
      id = R.id.rlChangePass;
      RelativeLayout rlChangePass = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePass == null) {
        break missingId;
      }

      id = R.id.tvSetLocationChange;
      TextView tvSetLocationChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLocationChange == null) {
        break missingId;
      }

      id = R.id.tvValueSetLocation;
      TextView tvValueSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvValueSetLocation == null) {
        break missingId;
      }

      id = R.id.tvValueUsePhoneLocation;
      TextView tvValueUsePhoneLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUsePhoneLocation == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.usePhoneLocationToggle;
      // The layout must keep a SwitchCompat or a subclass under this id, or the assignment
      // throws ClassCastException.
      SwitchCompat usePhoneLocationToggle = ViewBindings.findChildViewById(rootView, id);
      if (usePhoneLocationToggle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views; the root cast can still throw
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, imgBack, llLoginLayer,
          rlChangePass, tvSetLocationChange, tvValueSetLocation, tvValueUsePhoneLocation, txtEmail,
          usePhoneLocationToggle);
    }
    // getResourceName yields the full package:id/name form, and throws Resources.NotFoundException
    // if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
