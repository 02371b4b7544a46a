/*
 * Binds layout_lifecycle_details, a LinearLayout holding a sign-name text, a description text and
 * a RecyclerView for list content. inflate builds the tree and hands it to bind, which finds the
 * three children in order and throws on the first one missing; a caller then sets the
 * RecyclerView's adapter and layout manager itself.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

public final class LayoutLifecycleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtSignName;

  private LayoutLifecycleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtDescription,
      @NonNull TextView txtSignName) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtDescription = txtDescription;
    this.txtSignName = txtSignName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifecycleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifecycleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so it gains the parent's layout
    // parameters; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_lifecycle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifecycleDetailsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it names the view that could not be
    // found.
    int id;
    missingId: {
      // Checks run in the order recyclerView, txtDescription, txtSignName. If recyclerView is
      // missing, id stays R.id.recyclerView and the two text views are never searched.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtSignName;
      TextView txtSignName = ViewBindings.findChildViewById(rootView, id);
      if (txtSignName == null) {
        break missingId;
      }

      // All three lookups have succeeded here; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new LayoutLifecycleDetailsBinding((LinearLayout) rootView, recyclerView, txtDescription,
          txtSignName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
