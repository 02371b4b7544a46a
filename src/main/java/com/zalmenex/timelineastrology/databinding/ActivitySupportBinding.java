/*
 * Binds the activity_support layout: the LinearLayout root, an ImageView and three RelativeLayout
 * rows. Both inflate overloads build the tree and pass its root to bind. bind looks the four views
 * up in order and either returns a fully populated binding or throws a NullPointerException whose
 * message names the first absent ID.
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

/**
 * Binds R.layout.activity_support: a back icon and three RelativeLayout rows under a
 * LinearLayout root.
 */
public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout layoutPrivacyPolicy;

  @NonNull
  public final RelativeLayout layoutReportaProblem;

  @NonNull
  public final RelativeLayout layoutTermsofService;

  private ActivitySupportBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull RelativeLayout layoutPrivacyPolicy, @NonNull RelativeLayout layoutReportaProblem,
      @NonNull RelativeLayout layoutTermsofService) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutReportaProblem = layoutReportaProblem;
    this.layoutTermsofService = layoutTermsofService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null, and the root is added
      // at the end of its child list before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step stores the ID in id first, so a break leaves id equal to the ID just looked up,
    // which the code after the block turns into a name.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutPrivacyPolicy;
      RelativeLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.layoutReportaProblem;
      RelativeLayout layoutReportaProblem = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportaProblem == null) {
        break missingId;
      }

      id = R.id.layoutTermsofService;
      RelativeLayout layoutTermsofService = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsofService == null) {
        break missingId;
      }

      // The three RelativeLayout rows were already cast on assignment above; here only the root is
      // cast, to LinearLayout.
      return new ActivitySupportBinding((LinearLayout) rootView, imgBack, layoutPrivacyPolicy,
          layoutReportaProblem, layoutTermsofService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
