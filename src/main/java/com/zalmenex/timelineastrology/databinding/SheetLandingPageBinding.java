/*
 * Wraps the sheet_landing_page layout and exposes ten typed child views, among them an app icon, a
 * close icon, btnCreateProfile, a layoutLogin container, a header, a description and several text
 * views. The two inflate overloads inflate the layout and delegate to bind, and bind can also be
 * called directly on an already inflated tree. bind either returns a binding whose references are
 * all non-null or throws, so code holding a SheetLandingPageBinding needs no null checks on its
 * fields.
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

public final class SheetLandingPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from its layout ID; bind looks it up as R.id.app_icon.
   */
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView btnCreateProfile;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout layoutLogin;

  @NonNull
  public final TextView lllogin;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView oo;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvHere;

  @NonNull
  public final TextView txtDescription;

  /**
   * Private; the argument order matches the order in which bind resolves the views.
   */
  private SheetLandingPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView btnCreateProfile, @NonNull ImageView imgClose,
      @NonNull RelativeLayout layoutLogin, @NonNull TextView lllogin, @NonNull TextView login,
      @NonNull TextView oo, @NonNull RelativeLayout rlHeader, @NonNull TextView tvHere,
      @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.btnCreateProfile = btnCreateProfile;
    this.imgClose = imgClose;
    this.layoutLogin = layoutLogin;
    this.lllogin = lllogin;
    this.login = login;
    this.oo = oo;
    this.rlHeader = rlHeader;
    this.tvHere = tvHere;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent without attaching gives the root parent-derived layout params, yet
    // returns the root rather than parent for bind to cast.
    View root = inflater.inflate(R.layout.sheet_landing_page, parent, false);
    if (attachToParent) {
      // Runs only when requested and dereferences parent, so a null parent is valid only with
      // attachToParent false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetLandingPageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup exit with one break. Because id is assigned before
    // every search, after a break it holds exactly the missing ID, for example R.id.layoutLogin if
    // the first three views exist but layoutLogin does not.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.btnCreateProfile;
      TextView btnCreateProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateProfile == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      RelativeLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.lllogin;
      TextView lllogin = ViewBindings.findChildViewById(rootView, id);
      if (lllogin == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.oo;
      TextView oo = ViewBindings.findChildViewById(rootView, id);
      if (oo == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvHere;
      TextView tvHere = ViewBindings.findChildViewById(rootView, id);
      if (tvHere == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      return new SheetLandingPageBinding((LinearLayout) rootView, appIcon, btnCreateProfile,
          imgClose, layoutLogin, lllogin, login, oo, rlHeader, tvHere, txtDescription);
    }
    // The exception carries the resource name rather than the numeric ID, so the message reads
    // like com.zalmenex.timelineastrology:id/layoutLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
