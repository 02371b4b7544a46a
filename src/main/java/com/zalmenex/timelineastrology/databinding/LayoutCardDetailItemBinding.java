/*
 * Wraps the inflated layout_card_detail_item view tree so callers reach its root row and pin-point
 * text without repeated lookups. Either inflate overload builds the tree and hands it to bind,
 * which resolves the single child and fails at once if it is absent; bind also works on a tree
 * inflated elsewhere.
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

public final class LayoutCardDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final TextView txtPinPoint;

  private LayoutCardDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRootLayout, @NonNull TextView txtPinPoint) {
    this.rootView = rootView;
    this.llRootLayout = llRootLayout;
    this.txtPinPoint = txtPinPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching;
    // attachment happens below only on request, and a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_card_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardDetailItemBinding bind(@NonNull View rootView) {
    // The root itself serves as llRootLayout, so this field and getRoot return the same object; a
    // root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout llRootLayout = (LinearLayout) rootView;

    TextView txtPinPoint = ViewBindings.findChildViewById(rootView, R.id.txtPinPoint);
    if (txtPinPoint == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.txtPinPoint)));
    }

    return new LayoutCardDetailItemBinding((LinearLayout) rootView, llRootLayout, txtPinPoint);
  }
}
