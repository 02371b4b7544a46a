/*
 * Binds layout_home_content, a RelativeLayout screen with a header, a side-menu image, a transit
 * image with date, short description and transit texts, a read-more control, and five LinearLayout
 * sections. inflate creates the tree and delegates to bind, which resolves twelve children in a
 * fixed order and throws on the first one missing. Callers work with the typed public fields, each
 * set once by the private constructor.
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

public final class LayoutHomeContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView although named as a button, so the layout element must be a TextView or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnReadMore;

  @NonNull
  public final ImageView imgSideMenu;

  @NonNull
  public final ImageView imgTransit;

  @NonNull
  public final LinearLayout llBirthSound;

  @NonNull
  public final LinearLayout llBirthStar;

  @NonNull
  public final LinearLayout llCompatibility;

  @NonNull
  public final LinearLayout llLifecycles;

  @NonNull
  public final LinearLayout llSunSign;

  /**
   * rlHeader is a nested RelativeLayout found by ID, separate from the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtShortDes;

  @NonNull
  public final TextView txtTransit;

  private LayoutHomeContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnReadMore,
      @NonNull ImageView imgSideMenu, @NonNull ImageView imgTransit,
      @NonNull LinearLayout llBirthSound, @NonNull LinearLayout llBirthStar,
      @NonNull LinearLayout llCompatibility, @NonNull LinearLayout llLifecycles,
      @NonNull LinearLayout llSunSign, @NonNull RelativeLayout rlHeader, @NonNull TextView txtDate,
      @NonNull TextView txtShortDes, @NonNull TextView txtTransit) {
    this.rootView = rootView;
    this.btnReadMore = btnReadMore;
    this.imgSideMenu = imgSideMenu;
    this.imgTransit = imgTransit;
    this.llBirthSound = llBirthSound;
    this.llBirthStar = llBirthStar;
    this.llCompatibility = llCompatibility;
    this.llLifecycles = llLifecycles;
    this.llSunSign = llSunSign;
    this.rlHeader = rlHeader;
    this.txtDate = txtDate;
    this.txtShortDes = txtShortDes;
    this.txtTransit = txtTransit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done separately, and a null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeContentBinding bind(@NonNull View rootView) {
    // Holds the most recently searched ID, so the code after the labeled block can name the
    // missing view.
    int id;
    // A break from any check skips the return and lands on the throw. For example, if
    // llCompatibility is absent, btnReadMore through llBirthStar are already found, id is
    // R.id.llCompatibility, and the lookups from llLifecycles to txtTransit never run.
    missingId: {
      id = R.id.btnReadMore;
      TextView btnReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnReadMore == null) {
        break missingId;
      }

      id = R.id.imgSideMenu;
      ImageView imgSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgSideMenu == null) {
        break missingId;
      }

      id = R.id.imgTransit;
      ImageView imgTransit = ViewBindings.findChildViewById(rootView, id);
      if (imgTransit == null) {
        break missingId;
      }

      id = R.id.llBirthSound;
      LinearLayout llBirthSound = ViewBindings.findChildViewById(rootView, id);
      if (llBirthSound == null) {
        break missingId;
      }

      id = R.id.llBirthStar;
      LinearLayout llBirthStar = ViewBindings.findChildViewById(rootView, id);
      if (llBirthStar == null) {
        break missingId;
      }

      id = R.id.llCompatibility;
      LinearLayout llCompatibility = ViewBindings.findChildViewById(rootView, id);
      if (llCompatibility == null) {
        break missingId;
      }

      id = R.id.llLifecycles;
      LinearLayout llLifecycles = ViewBindings.findChildViewById(rootView, id);
      if (llLifecycles == null) {
        break missingId;
      }

      id = R.id.llSunSign;
      LinearLayout llSunSign = ViewBindings.findChildViewById(rootView, id);
      if (llSunSign == null) {
        break missingId;
      }

      // Searched like the other children; it is not the root, so its absence raises the
      // missing-view exception rather than a cast failure.
      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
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

      // Unlike most bindings here, the root is cast to RelativeLayout, which getRoot also returns;
      // a root of another type throws ClassCastException.
      return new LayoutHomeContentBinding((RelativeLayout) rootView, btnReadMore, imgSideMenu,
          imgTransit, llBirthSound, llBirthStar, llCompatibility, llLifecycles, llSunSign, rlHeader,
          txtDate, txtShortDes, txtTransit);
    }
    // Builds the message from the full resource name of whichever ID was being looked up when the
    // break occurred.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
