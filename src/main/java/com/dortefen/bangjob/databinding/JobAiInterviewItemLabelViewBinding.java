/*
 * Wraps a layout rooted in an IMLinearLayout whose single required child is the IMTextView
 * labelText. Both inflate paths end in bind, which finds that view by ID and throws if it is
 * missing.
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

public final class JobAiInterviewItemLabelViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView labelText;

  private JobAiInterviewItemLabelViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @NonNull
  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobAiInterviewItemLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobAiInterviewItemLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is fixed at false so the inflated layout itself reaches bind, even when
    // a parent is given for layout parameters.
    View root = inflater.inflate(R.layout.job_ai_interview_item_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobAiInterviewItemLabelViewBinding bind(@NonNull View rootView) {
    IMTextView labelText = (IMTextView) rootView.findViewById(R.id.label_text);
    // With a single view, the name is thrown directly instead of being tracked through a labeled
    // block.
    if (labelText == null) {
      throw new NullPointerException("Missing required view with ID: "
        .concat("labelText"));
    }

    // The root passed to bind must be an IMLinearLayout, otherwise this cast throws.
    return new JobAiInterviewItemLabelViewBinding((IMLinearLayout) rootView, labelText);
  }
}
