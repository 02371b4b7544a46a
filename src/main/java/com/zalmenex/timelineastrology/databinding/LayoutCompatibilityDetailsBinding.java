/*
 * Binds layout_compatibility_details, which pairs two profiles: two RoundedImageView pictures,
 * their profile and nakshatra texts, a score with its title, a sign name and two description
 * texts, all under a LinearLayout root. inflate creates the view tree and passes it to bind, and
 * bind can also be applied to a tree inflated elsewhere. The fields are final and set only by the
 * private constructor, which bind reaches only after finding all eleven children.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutCompatibilityDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the makeramen RoundedImageView, so the layout must declare that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgProfileOne;

  @NonNull
  public final RoundedImageView imgProfileTwo;

  @NonNull
  public final TextView txtCompatibleScore;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDescription2;

  @NonNull
  public final TextView txtNakshatra1;

  @NonNull
  public final TextView txtNakshatra2;

  @NonNull
  public final TextView txtProfile1;

  @NonNull
  public final TextView txtProfile2;

  @NonNull
  public final TextView txtScoreTitle;

  @NonNull
  public final TextView txtSignName;

  /**
   * Arguments arrive in the same order bind finds them; keeping that order matters because nine of
   * them share the TextView type and a swap would still compile.
   */
  private LayoutCompatibilityDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgProfileOne, @NonNull RoundedImageView imgProfileTwo,
      @NonNull TextView txtCompatibleScore, @NonNull TextView txtDescription,
      @NonNull TextView txtDescription2, @NonNull TextView txtNakshatra1,
      @NonNull TextView txtNakshatra2, @NonNull TextView txtProfile1, @NonNull TextView txtProfile2,
      @NonNull TextView txtScoreTitle, @NonNull TextView txtSignName) {
    this.rootView = rootView;
    this.imgProfileOne = imgProfileOne;
    this.imgProfileTwo = imgProfileTwo;
    this.txtCompatibleScore = txtCompatibleScore;
    this.txtDescription = txtDescription;
    this.txtDescription2 = txtDescription2;
    this.txtNakshatra1 = txtNakshatra1;
    this.txtNakshatra2 = txtNakshatra2;
    this.txtProfile1 = txtProfile1;
    this.txtProfile2 = txtProfile2;
    this.txtScoreTitle = txtScoreTitle;
    this.txtSignName = txtSignName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompatibilityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is left for the caller
    // to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompatibilityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so it picks up the parent's layout
    // parameters; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_compatibility_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompatibilityDetailsBinding bind(@NonNull View rootView) {
    // Records each ID just before its lookup so the throw after the labeled block can report which
    // view was missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if imgProfileOne is
    // found but imgProfileTwo is not, id stays R.id.imgProfileTwo and the remaining nine views are
    // never searched.
    missingId: {
      id = R.id.imgProfileOne;
      RoundedImageView imgProfileOne = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileOne == null) {
        break missingId;
      }

      id = R.id.imgProfileTwo;
      RoundedImageView imgProfileTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileTwo == null) {
        break missingId;
      }

      id = R.id.txtCompatibleScore;
      TextView txtCompatibleScore = ViewBindings.findChildViewById(rootView, id);
      if (txtCompatibleScore == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDescription2;
      TextView txtDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription2 == null) {
        break missingId;
      }

      id = R.id.txtNakshatra1;
      TextView txtNakshatra1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNakshatra1 == null) {
        break missingId;
      }

      id = R.id.txtNakshatra2;
      TextView txtNakshatra2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNakshatra2 == null) {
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

      id = R.id.txtScoreTitle;
      TextView txtScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtScoreTitle == null) {
        break missingId;
      }

      id = R.id.txtSignName;
      TextView txtSignName = ViewBindings.findChildViewById(rootView, id);
      if (txtSignName == null) {
        break missingId;
      }

      // Every child has been found by this point; the cast still throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutCompatibilityDetailsBinding((LinearLayout) rootView, imgProfileOne,
          imgProfileTwo, txtCompatibleScore, txtDescription, txtDescription2, txtNakshatra1,
          txtNakshatra2, txtProfile1, txtProfile2, txtScoreTitle, txtSignName);
    }
    // Converts the failing ID into its full resource name so the message identifies the view
    // without a numeric lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
