/*
 * Wraps the sheet_login_details layout, exposing email and password EditText fields, a btnLogin
 * TextView, forgot-password text with its llForgotPassLayer container, an llPassword container, a
 * header, a close icon and two more text views. Construction follows one path: the inflate
 * overloads inflate the layout and call bind, and bind resolves the ten children in a fixed order
 * before calling the private constructor. If any child is absent, no binding is produced; a
 * NullPointerException names the first absent ID instead.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

public final class SheetLoginDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  /**
   * An EditText reference gives direct access to what the user typed, through getText on this
   * field.
   */
  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llForgotPassLayer;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView txtForgotPass;

  @NonNull
  public final TextView txtLine;

  @NonNull
  public final TextView txtSignName;

  /**
   * Private, so a SheetLoginDetailsBinding always carries references that bind has checked.
   */
  private SheetLoginDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull EditText edtEmail, @NonNull EditText edtPassword, @NonNull ImageView imgClose,
      @NonNull LinearLayout llForgotPassLayer, @NonNull LinearLayout llPassword,
      @NonNull RelativeLayout rlHeader, @NonNull TextView txtForgotPass,
      @NonNull TextView txtLine, @NonNull TextView txtSignName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.imgClose = imgClose;
    this.llForgotPassLayer = llForgotPassLayer;
    this.llPassword = llPassword;
    this.rlHeader = rlHeader;
    this.txtForgotPass = txtForgotPass;
    this.txtLine = txtLine;
    this.txtSignName = txtSignName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, narrowed from ViewBinding's View
    // return type.
    return rootView;
  }

  @NonNull
  public static SheetLoginDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetLoginDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent rather than the sheet root, so
    // attaching is deferred to the check below.
    View root = inflater.inflate(R.layout.sheet_login_details, parent, false);
    // Calls addView on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetLoginDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Every lookup sets id first, so a break leaves id at the failed view. If edtEmail and
    // edtPassword exist but imgClose is absent, id is R.id.imgClose when the block exits.
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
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

      id = R.id.llForgotPassLayer;
      LinearLayout llForgotPassLayer = ViewBindings.findChildViewById(rootView, id);
      if (llForgotPassLayer == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.txtForgotPass;
      TextView txtForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPass == null) {
        break missingId;
      }

      id = R.id.txtLine;
      TextView txtLine = ViewBindings.findChildViewById(rootView, id);
      if (txtLine == null) {
        break missingId;
      }

      id = R.id.txtSignName;
      TextView txtSignName = ViewBindings.findChildViewById(rootView, id);
      if (txtSignName == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SheetLoginDetailsBinding((LinearLayout) rootView, btnLogin, edtEmail, edtPassword,
          imgClose, llForgotPassLayer, llPassword, rlHeader, txtForgotPass, txtLine, txtSignName);
    }
    // getResourceName turns the int ID into a readable name for the message, such as
    // com.zalmenex.timelineastrology:id/imgClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
