/*
 * Binds the five child views of layout_card_details (an image plus date, description, short
 * description and transit texts) to typed fields under a LinearLayout root. inflate builds the
 * tree and delegates to bind, which checks each child in turn and throws on the first one missing.
 * Only bind calls the private constructor, so a finished instance has every field set.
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

public final class LayoutCardDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTransit;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtShortDes;

  @NonNull
  public final TextView txtTransit;

  private LayoutCardDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTransit,
      @NonNull TextView txtDate, @NonNull TextView txtDescription, @NonNull TextView txtShortDes,
      @NonNull TextView txtTransit) {
    this.rootView = rootView;
    this.imgTransit = imgTransit;
    this.txtDate = txtDate;
    this.txtDescription = txtDescription;
    this.txtShortDes = txtShortDes;
    this.txtTransit = txtTransit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters;
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardDetailsBinding bind(@NonNull View rootView) {
    // id always holds the last ID searched for, so after any break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means all five were found. For example, if txtDescription is absent, id is
    // R.id.txtDescription, the message ends with that view's full resource name, and txtShortDes
    // and txtTransit are never searched.
    missingId: {
      id = R.id.imgTransit;
      ImageView imgTransit = ViewBindings.findChildViewById(rootView, id);
      if (imgTransit == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtShortDes;
      TextView txtShortDes = ViewBindings.findChildViewById(rootView, id);
      if (txtShortDes == null) {
        break missingId;
      }

      id = R.id.txtTransit;
      TextView txtTransit = ViewBindings.findChildViewById(rootView, id);
      if (txtTransit == null) {
        break missingId;
      }

      return new LayoutCardDetailsBinding((LinearLayout) rootView, imgTransit, txtDate,
          txtDescription, txtShortDes, txtTransit);
    }
    // getResourceName turns the integer ID into its readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
