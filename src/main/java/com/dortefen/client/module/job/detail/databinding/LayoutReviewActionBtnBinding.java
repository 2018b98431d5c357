/*
 * View binding for the review action button layout. inflate inflates the layout and adds it to the
 * parent by hand when asked. bind finds the single text view and wraps it together with the frame
 * layout root.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.detail.R;

public final class LayoutReviewActionBtnBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final IMTextView tvJobReviewAction;

  private LayoutReviewActionBtnBinding(@NonNull FrameLayout rootView,
      @NonNull IMTextView tvJobReviewAction) {
    this.rootView = rootView;
    this.tvJobReviewAction = tvJobReviewAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewActionBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewActionBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params, while attach stays false so the
    // returned view is the frame root that bind needs; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_review_action_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewActionBtnBinding bind(@NonNull View rootView) {
    // If tv_job_review_action is absent this throws NullPointerException naming tvJobReviewAction;
    // a view of another type there gives a ClassCastException from the cast.
    IMTextView tvJobReviewAction = (IMTextView) rootView.findViewById(R.id.tv_job_review_action);
    if (tvJobReviewAction == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvJobReviewAction"));
    }
    return new LayoutReviewActionBtnBinding((FrameLayout) rootView, tvJobReviewAction);
  }
}
