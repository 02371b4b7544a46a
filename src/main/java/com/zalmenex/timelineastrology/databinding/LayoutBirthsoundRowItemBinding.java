/*
 * Gives typed access to the views of a row layout with a header and four text labels. Its root
 * LinearLayout is exposed both through getRoot and as llRootLayout. bind takes llRootLayout from
 * the root itself and looks up the other five views by ID, throwing on the first one missing. The
 * inflate methods build the row from the layout resource and then delegate to bind.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

public final class LayoutBirthsoundRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView txtNakshatra;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtProfileInitial;

  @NonNull
  public final TextView txtSound;

  private LayoutBirthsoundRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRootLayout, @NonNull RelativeLayout rlHeader,
      @NonNull TextView txtNakshatra, @NonNull TextView txtName, @NonNull TextView txtProfileInitial,
      @NonNull TextView txtSound) {
    this.rootView = rootView;
    this.llRootLayout = llRootLayout;
    this.rlHeader = rlHeader;
    this.txtNakshatra = txtNakshatra;
    this.txtName = txtName;
    this.txtProfileInitial = txtProfileInitial;
    this.txtSound = txtSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBirthsoundRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBirthsoundRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters. Attaching happens only through the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_birthsound_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBirthsoundRowItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that the error path can name the one that failed.
    int id;
    missingId: {
      // The root view doubles as llRootLayout
      LinearLayout llRootLayout = (LinearLayout) rootView;

      // Because llRootLayout comes from the root by cast rather than by lookup, it can never be
      // the reported ID. A root that is not a LinearLayout fails with ClassCastException before
      // any lookup runs.
      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.txtNakshatra;
      TextView txtNakshatra = ViewBindings.findChildViewById(rootView, id);
      if (txtNakshatra == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtProfileInitial;
      TextView txtProfileInitial = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileInitial == null) {
        break missingId;
      }

      id = R.id.txtSound;
      TextView txtSound = ViewBindings.findChildViewById(rootView, id);
      if (txtSound == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot() and llRootLayout refer to the same view and changes
      // through either affect both.
      return new LayoutBirthsoundRowItemBinding((LinearLayout) rootView, llRootLayout, rlHeader,
          txtNakshatra, txtName, txtProfileInitial, txtSound);
    }
    // Converts the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
