/*
 * Turns an inflated sheet_profile_details tree into an object with typed handles on the profile
 * form's eleven child views and its root. Either inflate builds the tree and passes it to bind, or
 * a caller that already has the tree calls bind directly. bind checks the children in a fixed
 * order and throws on the first one missing, so a constructed instance never holds a null view.
 * The children are public final fields that callers read and attach listeners to; the root is
 * reached through getRoot().
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

/**
 * Binds R.layout.sheet_profile_details, the add and edit profile form: a LinearLayout root with
 * the name field, the gender RadioGroup and its three buttons, and the birth date, time and
 * place pickers.
 */
public final class SheetProfileDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final RadioButton radioNotBinary;

  @NonNull
  public final TextView txtDob;

  @NonNull
  public final TextView txtPlace;

  @NonNull
  public final TextView txtProfileName;

  @NonNull
  public final TextView txtTime;

  private SheetProfileDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull EditText editName, @NonNull ImageView imgClose, @NonNull RadioButton radioFemale,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioMale,
      @NonNull RadioButton radioNotBinary, @NonNull TextView txtDob, @NonNull TextView txtPlace,
      @NonNull TextView txtProfileName, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editName = editName;
    this.imgClose = imgClose;
    this.radioFemale = radioFemale;
    this.radioGroup = radioGroup;
    this.radioMale = radioMale;
    this.radioNotBinary = radioNotBinary;
    this.txtDob = txtDob;
    this.txtPlace = txtPlace;
    this.txtProfileName = txtProfileName;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the form's root are not turned into LayoutParams until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and the lines below do the attaching.
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.sheet_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetProfileDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The lookups run in field order and each stores its ID first. When several views are absent,
    // only the first in that order is named in the exception: btnSave ahead of editName, and so
    // on.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editName;
      // Each lookup also fixes the view's type. A view with this ID that is not an EditText fails
      // with ClassCastException rather than the missing-view message.
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.radioFemale;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // The three RadioButtons are children of this group, so checking one unchecks the others.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioMale;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.radioNotBinary;
      RadioButton radioNotBinary = ViewBindings.findChildViewById(rootView, id);
      if (radioNotBinary == null) {
        break missingId;
      }

      id = R.id.txtDob;
      TextView txtDob = ViewBindings.findChildViewById(rootView, id);
      if (txtDob == null) {
        break missingId;
      }

      id = R.id.txtPlace;
      TextView txtPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtPlace == null) {
        break missingId;
      }

      id = R.id.txtProfileName;
      TextView txtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileName == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout, even
      // after all eleven children were found.
      return new SheetProfileDetailsBinding((LinearLayout) rootView, btnSave, editName, imgClose,
          radioFemale, radioGroup, radioMale, radioNotBinary, txtDob, txtPlace, txtProfileName,
          txtTime);
    }
    // getResourceName gives the package:id/name form, so the message ends in id/txtTime when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
