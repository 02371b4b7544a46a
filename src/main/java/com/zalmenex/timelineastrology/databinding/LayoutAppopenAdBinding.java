/*
 * Gives typed access to the views of a layout with an open button, a logo image and two text
 * labels. bind finds each of the four under the root in a fixed order and throws naming the first
 * one missing. The inflate methods build the view tree from the layout resource and always finish
 * through bind.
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

public final class LayoutAppopenAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtShortDes;

  /**
   * Private, so a binding can only come from bind, with all four views already found.
   */
  private LayoutAppopenAdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOpen,
      @NonNull ImageView imgAppLogo, @NonNull TextView txtAppName, @NonNull TextView txtShortDes) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.imgAppLogo = imgAppLogo;
    this.txtAppName = txtAppName;
    this.txtShortDes = txtShortDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppopenAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppopenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters here. Adding to it happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_appopen_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppopenAdBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so that after a break it names the view that was absent.
    int id;
    missingId: {
      // The first missing view in this sequence ends the search. Later views are not checked, so
      // only one ID is ever reported.
      id = R.id.btnOpen;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.imgAppLogo;
      ImageView imgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAppLogo == null) {
        break missingId;
      }

      id = R.id.txtAppName;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txtShortDes;
      TextView txtShortDes = ViewBindings.findChildViewById(rootView, id);
      if (txtShortDes == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // view type.
      return new LayoutAppopenAdBinding((LinearLayout) rootView, btnOpen, imgAppLogo, txtAppName,
          txtShortDes);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
