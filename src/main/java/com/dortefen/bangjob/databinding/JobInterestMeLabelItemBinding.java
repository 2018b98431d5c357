/*
 * Holds the job_interest_me_label_item layout: an IMLinearLayout root with a single labelText text
 * view, built by bind either after inflating or from an existing root.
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

public final class JobInterestMeLabelItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView labelText;

  private JobInterestMeLabelItemBinding(@NonNull IMLinearLayout rootView,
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
  public static JobInterestMeLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInterestMeLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attachment happens through addView and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.job_interest_me_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInterestMeLabelItemBinding bind(@NonNull View rootView) {
    // With one child, no labeled block is needed: a failed lookup throws at once and names
    // labelText.
    int id = R.id.label_text;
    IMTextView labelText = rootView.findViewById(id);
    if (labelText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("labelText"));
    }
    // rootView must itself be an IMLinearLayout, or the cast throws.
    return new JobInterestMeLabelItemBinding((IMLinearLayout) rootView, labelText);
  }
}
