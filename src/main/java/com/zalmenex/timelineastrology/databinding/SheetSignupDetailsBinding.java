/*
 * Turns an inflated sheet_signup_details tree into an object with typed handles on thirteen child
 * views. These are the layers llSignupLayer and llChangePassLayer, six EditTexts, four TextViews
 * and the close icon. inflate builds the tree and passes it to bind, which looks each view up in a
 * fixed order and throws on the first one missing. Both layers are bound together, so a layout
 * lacking a view from either one fails in bind, even where only the other is used. Nothing here
 * changes visibility or reads input; that is done through the public fields.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

/**
 * Binds R.layout.sheet_signup_details, which holds both the sign-up layer and the
 * change-password layer under one LinearLayout root; all thirteen views are required.
 */
public final class SheetSignupDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChangePass;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText edtConfirmNewPass;

  @NonNull
  public final EditText edtConfirmPass;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final EditText edtOldPass;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llChangePassLayer;

  @NonNull
  public final LinearLayout llSignupLayer;

  @NonNull
  public final TextView txtGreet;

  @NonNull
  public final TextView txtSignName;

  private SheetSignupDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnChangePass,
      @NonNull TextView btnLogin, @NonNull EditText edtConfirmNewPass,
      @NonNull EditText edtConfirmPass, @NonNull EditText edtEmail,
      @NonNull EditText edtNewPassword, @NonNull EditText edtOldPass, @NonNull EditText edtPassword,
      @NonNull ImageView imgClose, @NonNull LinearLayout llChangePassLayer,
      @NonNull LinearLayout llSignupLayer, @NonNull TextView txtGreet,
      @NonNull TextView txtSignName) {
    this.rootView = rootView;
    this.btnChangePass = btnChangePass;
    this.btnLogin = btnLogin;
    this.edtConfirmNewPass = edtConfirmNewPass;
    this.edtConfirmPass = edtConfirmPass;
    this.edtEmail = edtEmail;
    this.edtNewPassword = edtNewPassword;
    this.edtOldPass = edtOldPass;
    this.edtPassword = edtPassword;
    this.imgClose = imgClose;
    this.llChangePassLayer = llChangePassLayer;
    this.llSignupLayer = llSignupLayer;
    this.txtGreet = txtGreet;
    this.txtSignName = txtSignName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSignupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root are not turned into LayoutParams until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSignupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.sheet_signup_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSignupDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup records its ID in id first, so the break leaves the first absent view's ID. With
    // btnChangePass and btnLogin present but edtConfirmNewPass absent, the message names
    // id/edtConfirmNewPass, even if later views are also missing.
    missingId: {
      id = R.id.btnChangePass;
      // The target type comes from the variable. A view with this ID that is not a TextView fails
      // with ClassCastException instead of the missing-view message; a Button passes, since it is
      // a TextView.
      TextView btnChangePass = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePass == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edtConfirmNewPass;
      EditText edtConfirmNewPass = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmNewPass == null) {
        break missingId;
      }

      id = R.id.edtConfirmPass;
      EditText edtConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPass == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      EditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.edtOldPass;
      EditText edtOldPass = ViewBindings.findChildViewById(rootView, id);
      if (edtOldPass == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llChangePassLayer;
      // Only the layer containers themselves are checked here. bind does not check which fields
      // sit inside each layer.
      LinearLayout llChangePassLayer = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassLayer == null) {
        break missingId;
      }

      id = R.id.llSignupLayer;
      LinearLayout llSignupLayer = ViewBindings.findChildViewById(rootView, id);
      if (llSignupLayer == null) {
        break missingId;
      }

      id = R.id.txtGreet;
      TextView txtGreet = ViewBindings.findChildViewById(rootView, id);
      if (txtGreet == null) {
        break missingId;
      }

      id = R.id.txtSignName;
      TextView txtSignName = ViewBindings.findChildViewById(rootView, id);
      if (txtSignName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new SheetSignupDetailsBinding((LinearLayout) rootView, btnChangePass, btnLogin,
          edtConfirmNewPass, edtConfirmPass, edtEmail, edtNewPassword, edtOldPass, edtPassword,
          imgClose, llChangePassLayer, llSignupLayer, txtGreet, txtSignName);
    }
    // Resolves the failed ID to its package:id/name form for the message; this runs only after a
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
