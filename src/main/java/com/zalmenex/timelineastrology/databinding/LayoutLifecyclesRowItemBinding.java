/*
 * Binds layout_lifecycles_row_item, a LinearLayout row with a dot view, an open/close image, a
 * planet name text and its own inner RecyclerView. inflate creates the row and hands it to bind,
 * which looks the children up in order and throws on the first one missing. The row root is also
 * exposed as llRootLayout, so it and getRoot refer to the same object.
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

public final class LayoutLifecyclesRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View field, so any view type carrying this ID matches and no cast can fail for it.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final ImageView imgOpenClose;

  /**
   * A nested list inside each row; the binding only finds it, and a caller supplies its adapter
   * and layout manager.
   */
  @NonNull
  public final RecyclerView innerRecyclerView;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final TextView txtPlanetName;

  private LayoutLifecyclesRowItemBinding(@NonNull LinearLayout rootView, @NonNull View dot,
      @NonNull ImageView imgOpenClose, @NonNull RecyclerView innerRecyclerView,
      @NonNull LinearLayout llRootLayout, @NonNull TextView txtPlanetName) {
    this.rootView = rootView;
    this.dot = dot;
    this.imgOpenClose = imgOpenClose;
    this.innerRecyclerView = innerRecyclerView;
    this.llRootLayout = llRootLayout;
    this.txtPlanetName = txtPlanetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifecyclesRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifecyclesRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching happens below on request, and a
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_lifecycles_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifecyclesRowItemBinding bind(@NonNull View rootView) {
    // Records the ID under search so that a break can report which view was missing.
    int id;
    // Lookups stop at the first miss. For example, if imgOpenClose is absent, id is
    // R.id.imgOpenClose and innerRecyclerView and txtPlanetName are never searched.
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.imgOpenClose;
      ImageView imgOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenClose == null) {
        break missingId;
      }

      id = R.id.innerRecyclerView;
      RecyclerView innerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (innerRecyclerView == null) {
        break missingId;
      }

      // No lookup happens here and id is unchanged; a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      LinearLayout llRootLayout = (LinearLayout) rootView;

      id = R.id.txtPlanetName;
      TextView txtPlanetName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanetName == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through llRootLayout, as the same object again.
      return new LayoutLifecyclesRowItemBinding((LinearLayout) rootView, dot, imgOpenClose,
          innerRecyclerView, llRootLayout, txtPlanetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
