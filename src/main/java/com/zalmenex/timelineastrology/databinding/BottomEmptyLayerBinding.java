/*
 * Holds the root LinearLayout of a layout that exposes no child views by ID. Both inflate methods
 * end in bind, which builds the binding around whatever view it is given.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalmenex.timelineastrology.R;

public final class BottomEmptyLayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BottomEmptyLayerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomEmptyLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomEmptyLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true the view is
    // added on the next lines, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.bottom_empty_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomEmptyLayerBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument, before the cast to LinearLayout
    // can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomEmptyLayerBinding((LinearLayout) rootView);
  }
}
