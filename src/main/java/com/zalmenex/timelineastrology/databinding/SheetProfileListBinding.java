/*
 * Turns an inflated sheet_profile_list tree into an object holding its LinearLayout root and the
 * RecyclerView of profiles. inflate builds the tree and calls bind, which throws if the
 * RecyclerView is absent, so the private constructor only receives non-null views. This class sets
 * no adapter or layout manager on recyclerView; that is left to whoever holds the binding.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

/**
 * Binds R.layout.sheet_profile_list: a LinearLayout root and the RecyclerView of profiles.
 */
public final class SheetProfileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private SheetProfileListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies LayoutParams. attachToParent true with a null parent throws
    // on addView.
    View root = inflater.inflate(R.layout.sheet_profile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetProfileListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      // A layout without this list reaches the exception below, whose message ends in
      // id/recyclerView.
      if (recyclerView == null) {
        break missingId;
      }

      return new SheetProfileListBinding((LinearLayout) rootView, recyclerView);
    }
    // Runs only after a lookup failed, and resolves the ID held in id to its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
