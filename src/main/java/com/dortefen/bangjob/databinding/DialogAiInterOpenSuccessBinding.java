/*
 * Binds a dialog layout with an IMLinearLayout root, a text view held as gosetting and a nested
 * linear layout held as tipLayout. inflate creates the tree and delegates to bind. bind looks up
 * gosetting first, then tipLayout, and returns a binding only when both are found; otherwise it
 * throws NullPointerException with the missing field's name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogAiInterOpenSuccessBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView gosetting;

  @NonNull
  public final IMLinearLayout tipLayout;

  private DialogAiInterOpenSuccessBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView gosetting, @NonNull IMLinearLayout tipLayout) {
    this.rootView = rootView;
    // Both child references are final, so a binding stays tied to the view tree it was built from;
    // a re-inflated layout needs a new binding.
    this.gosetting = gosetting;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiInterOpenSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiInterOpenSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_inter_open_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiInterOpenSuccessBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingName;
    missingId: {
      id = R.id.gosetting;
      missingName = "gosetting";
      IMTextView gosetting = rootView.findViewById(id);
      if (gosetting == null) {
        break missingId;
      }

      // Checked only after gosetting was found; if both views are absent, the error names
      // gosetting.
      id = R.id.tip_layout;
      missingName = "tipLayout";
      IMLinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // getRoot later returns this same cast rootView, typed as IMLinearLayout.
      return new DialogAiInterOpenSuccessBinding((IMLinearLayout) rootView, gosetting, tipLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
