/*
 * Turns the home screen's layout into typed view fields. inflate builds the view tree, adds it to
 * a parent only when asked, and passes the root to bind. bind looks up each required view in a
 * fixed order, hands the included content to LayoutHomeContentBinding, and builds the binding only
 * when every lookup succeeds. Otherwise it throws, naming the first missing ID. getRoot returns
 * the same DrawerLayout object as the drawerLayout field.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

/**
 * Binds R.layout.activity_home: a DrawerLayout root whose own ID, drawer_layout, gives the
 * drawerLayout field, the included home content, and the drawer's menu entries.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Holds the same DrawerLayout as drawerLayout; it is kept apart only so that getRoot can return
   * it.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LayoutHomeContentBinding includeHomecontent;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llManageProfiles;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llSupport;

  @NonNull
  public final TextView txtAppDomain;

  /**
   * Private, so instances come only from bind, and every field is set to a view that was actually
   * found.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull LayoutHomeContentBinding includeHomecontent, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llLogout, @NonNull LinearLayout llManageProfiles,
      @NonNull LinearLayout llRateApp, @NonNull LinearLayout llSettings,
      @NonNull LinearLayout llShareApp, @NonNull LinearLayout llSupport,
      @NonNull TextView txtAppDomain) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.includeHomecontent = includeHomecontent;
    this.llAbout = llAbout;
    this.llLogout = llLogout;
    this.llManageProfiles = llManageProfiles;
    this.llRateApp = llRateApp;
    this.llSettings = llSettings;
    this.llShareApp = llShareApp;
    this.llSupport = llSupport;
    this.txtAppDomain = txtAppDomain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false mean the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false so that it returns the layout's own root rather
    // than the parent. bind needs that root, and the attach is then done by hand.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each break in this labelled block skips the return and goes to the throw below. id then
    // still holds the ID of the lookup that failed.
    missingId: {
      // The root carries the drawer_layout ID itself, so it is not looked up among its
      // descendants; it is only cast.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Lookups run in field order, so only the first gap is reported. If both llLogout and
      // llSupport are absent, the message names llLogout.
      id = R.id.includeHomecontent;
      // The include tag's ID replaces the ID of layout_home_content's root, so the
      // included root is found under includeHomecontent and bound on its own.
      View includeHomecontent = ViewBindings.findChildViewById(rootView, id);
      if (includeHomecontent == null) {
        break missingId;
      }
      // This nested bind can itself throw for a view missing inside the included layout, before
      // the checks below run.
      LayoutHomeContentBinding binding_includeHomecontent =
          LayoutHomeContentBinding.bind(includeHomecontent);

      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llLogout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.llManageProfiles;
      LinearLayout llManageProfiles = ViewBindings.findChildViewById(rootView, id);
      if (llManageProfiles == null) {
        break missingId;
      }

      id = R.id.llRateApp;
      LinearLayout llRateApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateApp == null) {
        break missingId;
      }

      id = R.id.llSettings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.llShareApp;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.llSupport;
      LinearLayout llSupport = ViewBindings.findChildViewById(rootView, id);
      if (llSupport == null) {
        break missingId;
      }

      id = R.id.txtAppDomain;
      TextView txtAppDomain = ViewBindings.findChildViewById(rootView, id);
      if (txtAppDomain == null) {
        break missingId;
      }

      // rootView appears twice because it fills both the root and the drawerLayout field.
      return new ActivityHomeBinding((DrawerLayout) rootView, drawerLayout,
          binding_includeHomecontent, llAbout, llLogout, llManageProfiles, llRateApp, llSettings,
          llShareApp, llSupport, txtAppDomain);
    }
    // getResourceName returns the full package:type/entry form, so the message names the ID as the
    // layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
