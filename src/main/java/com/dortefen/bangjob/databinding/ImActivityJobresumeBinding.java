/*
 * Wraps the job-resume activity layout in typed references to its header bar and the
 * noImJobresumeView linear layout. Inflation always routes through bind, which finds both children
 * by ID and builds the binding only when both exist. Otherwise it throws with the first missing
 * field name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class ImActivityJobresumeBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar headerbar;

  @NonNull
  public final IMLinearLayout noImJobresumeView;

  /**
   * Private; bind is the only caller, after both lookups succeed.
   */
  private ImActivityJobresumeBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar headerbar, @NonNull IMLinearLayout noImJobresumeView) {
    this.rootView = rootView;
    this.headerbar = headerbar;
    this.noImJobresumeView = noImJobresumeView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImActivityJobresumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImActivityJobresumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even with a parent. Attachment happens via addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.im_activity_jobresume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImActivityJobresumeBinding bind(@NonNull View rootView) {
    // Field name of the first view that could not be found, reported in the exception.
    String missingName;
    // Lookups run headerbar first, then noImJobresumeView. A break keeps whichever name was set
    // last, so the message reports the first failure.
    missingId: {
      missingName = "headerbar";
      IMHeadBar headerbar = rootView.findViewById(R.id.headerbar);
      if (headerbar == null) {
        break missingId;
      }

      missingName = "noImJobresumeView";
      IMLinearLayout noImJobresumeView = rootView.findViewById(R.id.no_im_jobresume_view);
      if (noImJobresumeView == null) {
        break missingId;
      }

      // The inflated root must be an IMLinearLayout for this cast to succeed.
      return new ImActivityJobresumeBinding((IMLinearLayout) rootView, headerbar, 
          noImJobresumeView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
