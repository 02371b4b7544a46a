/*
 * Gives typed access to the views of a time dialog: buttons, hour and minute fields, a spinner, an
 * error label, a label and a button row. bind looks up all eight views under the root, in order,
 * and either builds the binding or throws naming the first ID it could not find. The inflate
 * methods only create the view tree and then delegate to bind.
 */
package com.zalmenex.timelineastrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.timelineastrology.R;

public final class DialogTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ButtonCancel;

  @NonNull
  public final TextView ButtonSet;

  @NonNull
  public final EditText editTextHours;

  @NonNull
  public final EditText editTextMinutes;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final Spinner spinnerNoon;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this constructor, after confirming that none of the eight views is null.
   */
  private DialogTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView ButtonCancel,
      @NonNull TextView ButtonSet, @NonNull EditText editTextHours,
      @NonNull EditText editTextMinutes, @NonNull TextView errorTextView,
      @NonNull LinearLayout layoutButtons, @NonNull Spinner spinnerNoon,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.ButtonCancel = ButtonCancel;
    this.ButtonSet = ButtonSet;
    this.editTextHours = editTextHours;
    this.editTextMinutes = editTextMinutes;
    this.errorTextView = errorTextView;
    this.layoutButtons = layoutButtons;
    this.spinnerNoon = spinnerNoon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root is neither attached nor given
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching is controlled by the check below. A true flag with a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path below knows which ID failed.
    int id;
    // Leaving this block by break is the only way to reach the error path. The return inside it is
    // taken only when every lookup found a view.
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing. For
      // example, with editTextHours and textView both absent, editTextHours is named.
      id = R.id.ButtonCancel;
      TextView ButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCancel == null) {
        break missingId;
      }

      id = R.id.ButtonSet;
      TextView ButtonSet = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSet == null) {
        break missingId;
      }

      id = R.id.editTextHours;
      EditText editTextHours = ViewBindings.findChildViewById(rootView, id);
      if (editTextHours == null) {
        break missingId;
      }

      id = R.id.editTextMinutes;
      EditText editTextMinutes = ViewBindings.findChildViewById(rootView, id);
      if (editTextMinutes == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.spinnerNoon;
      Spinner spinnerNoon = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNoon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogTimeBinding((LinearLayout) rootView, ButtonCancel, ButtonSet, editTextHours,
          editTextMinutes, errorTextView, layoutButtons, spinnerNoon, textView);
    }
    // Converts the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
