/*
 * Binds layout_lifecycles_inner_item, a LinearLayout row with a planet name, start and end time
 * texts and a viewLine view. inflate creates the row and passes it to bind, which finds the four
 * children in order and throws on the first one missing. A caller such as a list adapter can
 * inflate one binding per row and then fill the public fields.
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

public final class LayoutLifecyclesInnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtPlanetName;

  @NonNull
  public final TextView txtStartTime;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup and no cast can fail
   * for it.
   */
  @NonNull
  public final View viewLine;

  private LayoutLifecyclesInnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtEndTime, @NonNull TextView txtPlanetName,
      @NonNull TextView txtStartTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.txtEndTime = txtEndTime;
    this.txtPlanetName = txtPlanetName;
    this.txtStartTime = txtStartTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifecyclesInnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifecyclesInnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching; attaching happens only on request,
    // and a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_lifecycles_inner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifecyclesInnerItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves the missing ID behind for the error
    // message.
    int id;
    // Order is txtEndTime, txtPlanetName, txtStartTime, viewLine. If txtStartTime is absent, id
    // holds R.id.txtStartTime, viewLine is never searched, and the thrown message ends with
    // txtStartTime's full resource name.
    missingId: {
      id = R.id.txtEndTime;
      TextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txtPlanetName;
      TextView txtPlanetName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanetName == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all four children exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutLifecyclesInnerItemBinding((LinearLayout) rootView, txtEndTime, txtPlanetName,
          txtStartTime, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
