/*
 * Gives typed access to an image view and a nested LinearLayout inside a layout whose root is also
 * a LinearLayout. bind looks up both by ID under the root and throws if either is missing. The
 * inflate methods create the view tree and then pass it to bind.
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

public final class LayoutBannerAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAds;

  @NonNull
  public final LinearLayout llBannerAds;

  private LayoutBannerAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAds,
      @NonNull LinearLayout llBannerAds) {
    this.rootView = rootView;
    this.imgAds = imgAds;
    this.llBannerAds = llBannerAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView below, which fails if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.layout_banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerAdsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that the error path can name it.
    int id;
    missingId: {
      // imgAds is checked first, so if both views are absent, the message names imgAds.
      id = R.id.imgAds;
      ImageView imgAds = ViewBindings.findChildViewById(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      id = R.id.llBannerAds;
      LinearLayout llBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (llBannerAds == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new LayoutBannerAdsBinding((LinearLayout) rootView, imgAds, llBannerAds);
    }
    // Turns the missing ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
