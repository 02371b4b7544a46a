/*
 * Wraps the view tree inflated from the sheet_check_compatibility layout, giving typed final
 * references to its header, close icon, two profile slots with add and profile images and labels,
 * a description, a sign name label and btnCheckCompaible. Callers either inflate the layout
 * through one of the two inflate overloads or hand an existing tree to bind, and both routes end
 * in bind. bind resolves all thirteen child views and passes them to the private constructor. The
 * object holds no state besides these references, and bind throws rather than return a partial
 * binding.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot.
 */
public final class SheetCheckCompatibilityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCheckCompaible;

  @NonNull
  public final ImageView imgAdd1;

  @NonNull
  public final ImageView imgAdd2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgProfile1;

  @NonNull
  public final ImageView imgProfile2;

  @NonNull
  public final ImageView imgProfileOne;

  @NonNull
  public final ImageView imgProfileTwo;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtProfile1;

  @NonNull
  public final TextView txtProfile2;

  @NonNull
  public final TextView txtSignName;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree.
   */
  private SheetCheckCompatibilityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCheckCompaible, @NonNull ImageView imgAdd1, @NonNull ImageView imgAdd2,
      @NonNull ImageView imgClose, @NonNull ImageView imgProfile1, @NonNull ImageView imgProfile2,
      @NonNull ImageView imgProfileOne, @NonNull ImageView imgProfileTwo,
      @NonNull RelativeLayout rlHeader, @NonNull TextView txtDescription,
      @NonNull TextView txtProfile1, @NonNull TextView txtProfile2, @NonNull TextView txtSignName) {
    this.rootView = rootView;
    this.btnCheckCompaible = btnCheckCompaible;
    this.imgAdd1 = imgAdd1;
    this.imgAdd2 = imgAdd2;
    this.imgClose = imgClose;
    this.imgProfile1 = imgProfile1;
    this.imgProfile2 = imgProfile2;
    this.imgProfileOne = imgProfileOne;
    this.imgProfileTwo = imgProfileTwo;
    this.rlHeader = rlHeader;
    this.txtDescription = txtDescription;
    this.txtProfile1 = txtProfile1;
    this.txtProfile2 = txtProfile2;
    this.txtSignName = txtSignName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCheckCompatibilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCheckCompatibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root itself. Inflating with true would return parent
    // instead of the sheet root that bind expects.
    View root = inflater.inflate(R.layout.sheet_check_compatibility, parent, false);
    // Attaching happens only after inflation, so parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCheckCompatibilityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break skips the return and leaves id
    // naming the view that failed. Lookups run in field order, so if both imgAdd2 and txtSignName
    // are absent, only imgAdd2 is reported.
    missingId: {
      id = R.id.btnCheckCompaible;
      TextView btnCheckCompaible = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckCompaible == null) {
        break missingId;
      }

      id = R.id.imgAdd1;
      ImageView imgAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd1 == null) {
        break missingId;
      }

      id = R.id.imgAdd2;
      ImageView imgAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd2 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgProfile1;
      ImageView imgProfile1 = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile1 == null) {
        break missingId;
      }

      id = R.id.imgProfile2;
      ImageView imgProfile2 = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile2 == null) {
        break missingId;
      }

      id = R.id.imgProfileOne;
      ImageView imgProfileOne = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileOne == null) {
        break missingId;
      }

      id = R.id.imgProfileTwo;
      ImageView imgProfileTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileTwo == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtProfile1;
      TextView txtProfile1 = ViewBindings.findChildViewById(rootView, id);
      if (txtProfile1 == null) {
        break missingId;
      }

      id = R.id.txtProfile2;
      TextView txtProfile2 = ViewBindings.findChildViewById(rootView, id);
      if (txtProfile2 == null) {
        break missingId;
      }

      id = R.id.txtSignName;
      TextView txtSignName = ViewBindings.findChildViewById(rootView, id);
      if (txtSignName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the given root is not a LinearLayout.
      return new SheetCheckCompatibilityBinding((LinearLayout) rootView, btnCheckCompaible, imgAdd1,
          imgAdd2, imgClose, imgProfile1, imgProfile2, imgProfileOne, imgProfileTwo, rlHeader,
          txtDescription, txtProfile1, txtProfile2, txtSignName);
    }
    // getResourceName yields the package:type/entry form, so a missing imgAdd2 produces a message
    // ending in com.zalmenex.timelineastrology:id/imgAdd2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
