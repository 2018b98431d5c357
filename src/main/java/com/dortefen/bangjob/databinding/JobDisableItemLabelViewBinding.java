/*
 * Wraps the job_disable_item_label_view layout: inflate builds the view tree and passes it to
 * bind, which finds the one label_text child and returns the root with that child, or throws if
 * the child is absent.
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

public final class JobDisableItemLabelViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to IMLinearLayout, so a layout whose top view
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView labelText;

  private JobDisableItemLabelViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDisableItemLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDisableItemLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is used only to build the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.job_disable_item_label_view, parent, false);
    if (attachToRoot) {
      // Reached only when attachToRoot is true, so a null parent in that case throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDisableItemLabelViewBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.label_text;
      missingName = "labelText";
      IMTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      return new JobDisableItemLabelViewBinding((IMLinearLayout) rootView, labelText);
    }
    // Reached only when the lookup returned null. For example, a layout without label_text gives
    // "Missing required view with ID: labelText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
