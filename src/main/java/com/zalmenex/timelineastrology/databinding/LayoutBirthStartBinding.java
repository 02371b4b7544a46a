/*
 * Gives typed access to the views of a layout with a sign image, a RecyclerView and five text
 * labels. Callers inflate or bind it once and then fill the labels and give the RecyclerView its
 * adapter through the public final fields. bind looks up all seven views in a fixed order and
 * throws naming the first ID it cannot find.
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

public final class LayoutBirthStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSign;

  /**
   * Only the view reference is held here. The binding does not set up a layout manager or an
   * adapter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtBottomDescription;

  @NonNull
  public final TextView txtNakshatraSymbol;

  @NonNull
  public final TextView txtSignName;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTopDescription;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private LayoutBirthStartBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSign,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtBottomDescription,
      @NonNull TextView txtNakshatraSymbol, @NonNull TextView txtSignName,
      @NonNull TextView txtTitle, @NonNull TextView txtTopDescription) {
    this.rootView = rootView;
    this.imgSign = imgSign;
    this.recyclerView = recyclerView;
    this.txtBottomDescription = txtBottomDescription;
    this.txtNakshatraSymbol = txtNakshatraSymbol;
    this.txtSignName = txtSignName;
    this.txtTitle = txtTitle;
    this.txtTopDescription = txtTopDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBirthStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBirthStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A true attachToParent adds the view afterwards and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_birth_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBirthStartBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the failing ID in it.
    int id;
    // A break from this labeled block skips the constructor. Only the path where all seven lookups
    // succeed returns a binding.
    missingId: {
      // Order matters for error reporting: if imgSign and txtTitle are both missing, only imgSign
      // is named.
      id = R.id.imgSign;
      ImageView imgSign = ViewBindings.findChildViewById(rootView, id);
      if (imgSign == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtBottomDescription;
      TextView txtBottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomDescription == null) {
        break missingId;
      }

      id = R.id.txtNakshatraSymbol;
      TextView txtNakshatraSymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtNakshatraSymbol == null) {
        break missingId;
      }

      id = R.id.txtSignName;
      TextView txtSignName = ViewBindings.findChildViewById(rootView, id);
      if (txtSignName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTopDescription;
      TextView txtTopDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtTopDescription == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the given root is another view type.
      return new LayoutBirthStartBinding((LinearLayout) rootView, imgSign, recyclerView,
          txtBottomDescription, txtNakshatraSymbol, txtSignName, txtTitle, txtTopDescription);
    }
    // Builds a readable name from the numeric ID; getResourceName throws NotFoundException for an
    // ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
