/*
 * Gives typed access to a single text view used as a button, inside a layout whose root is a
 * LinearLayout. The inflate methods create the view tree and hand it to bind, which finds the one
 * view by ID or throws naming it.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

public final class LayoutButtonAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAds;

  /**
   * Private; reached only from bind after btnAds has been found.
   */
  private LayoutButtonAdsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAds) {
    this.rootView = rootView;
    this.btnAds = btnAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_button_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure reports btnAds.
      id = R.id.btnAds;
      TextView btnAds = ViewBindings.findChildViewById(rootView, id);
      if (btnAds == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutButtonAdsBinding((LinearLayout) rootView, btnAds);
    }
    // The missing ID becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
