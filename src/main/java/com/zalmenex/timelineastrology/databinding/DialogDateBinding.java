/*
 * Gives typed access to the views of a date dialog: buttons, date and year fields, a month
 * spinner, labels and nested layouts. Each view is found once in bind and kept in a final field,
 * so callers read them without further lookups. Both inflate methods end in bind, which fails fast
 * if any of the ten expected views is missing.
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

public final class DialogDateBinding implements ViewBinding {
  /**
   * This view is not looked up by ID. It is the view handed to bind, cast to LinearLayout, and
   * getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ButtonCancel;

  @NonNull
  public final TextView ButtonSet;

  @NonNull
  public final EditText editTextDate;

  @NonNull
  public final EditText editTextYear;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDateOnly;

  @NonNull
  public final Spinner spinnerMonths;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogDateBinding(@NonNull LinearLayout rootView, @NonNull TextView ButtonCancel,
      @NonNull TextView ButtonSet, @NonNull EditText editTextDate, @NonNull EditText editTextYear,
      @NonNull TextView errorTextView, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutDateOnly,
      @NonNull Spinner spinnerMonths, @NonNull TextView textView) {
    this.rootView = rootView;
    this.ButtonCancel = ButtonCancel;
    this.ButtonSet = ButtonSet;
    this.editTextDate = editTextDate;
    this.editTextYear = editTextYear;
    this.errorTextView = errorTextView;
    this.layoutButtons = layoutButtons;
    this.layoutContent = layoutContent;
    this.layoutDateOnly = layoutDateOnly;
    this.spinnerMonths = spinnerMonths;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters without adding the view.
    // Attachment is done explicitly below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    // Each break leaves this labeled block, skips the constructor and falls through to the error
    // path after it. Reaching the return means all ten lookups succeeded.
    missingId: {
      id = R.id.ButtonCancel;
      // Lookups run in this fixed order and the first failure is the only one reported. If both
      // ButtonCancel and spinnerMonths are absent, the message names only ButtonCancel.
      TextView ButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCancel == null) {
        break missingId;
      }

      id = R.id.ButtonSet;
      TextView ButtonSet = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSet == null) {
        break missingId;
      }

      id = R.id.editTextDate;
      EditText editTextDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextDate == null) {
        break missingId;
      }

      id = R.id.editTextYear;
      EditText editTextYear = ViewBindings.findChildViewById(rootView, id);
      if (editTextYear == null) {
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

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutDateOnly;
      LinearLayout layoutDateOnly = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateOnly == null) {
        break missingId;
      }

      id = R.id.spinnerMonths;
      Spinner spinnerMonths = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonths == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the inflated or given view is not a
      // LinearLayout.
      return new DialogDateBinding((LinearLayout) rootView, ButtonCancel, ButtonSet, editTextDate,
          editTextYear, errorTextView, layoutButtons, layoutContent, layoutDateOnly, spinnerMonths,
          textView);
    }
    // The numeric ID is turned into its full resource name so the message is readable.
    // Resources.getResourceName throws NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
