/*
 * Binds the activity_authenticate_failed layout, whose root is a ConstraintLayout, to five typed
 * child references. Each inflate overload inflates the layout and calls bind. bind finds each
 * child by ID in a fixed order and builds the instance through the private constructor, or throws
 * a NullPointerException naming the first field whose view is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Instances come only from bind; every field is final and non-null after construction.
 */
public final class ActivityAuthenticateFailedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IMImageView imageView2;

  public final IMHeadBar jobAuthenticationSuccessHeadbar;

  public final IMTextView textView2;

  public final IMTextView tvFailedReason;

  public final IMTextView tvReturn;

  private ActivityAuthenticateFailedBinding(ConstraintLayout rootView, IMImageView imageView2,
      IMHeadBar jobAuthenticationSuccessHeadbar, IMTextView textView2, IMTextView tvFailedReason,
      IMTextView tvReturn) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.jobAuthenticationSuccessHeadbar = jobAuthenticationSuccessHeadbar;
    this.textView2 = textView2;
    this.tvFailedReason = tvFailedReason;
    this.tvReturn = tvReturn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  public static ActivityAuthenticateFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind receives the layout root itself. A true attachToParent
   * then calls addView on parent, which must not be null in that case.
   */
  public static ActivityAuthenticateFailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_authenticate_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks: imageView2, job_authentication_success_headbar, textView2, tv_failed_reason,
   * tv_return. If only tv_return is absent, the first four are found and the exception message is
   * "Missing required view with ID: tvReturn".
   */
  public static ActivityAuthenticateFailedBinding bind(View rootView) {
    // Each lookup records the field name that is reported if its view is missing.
    String missingName;
    missingId: {
      missingName = "imageView2";
      IMImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      missingName = "jobAuthenticationSuccessHeadbar";
      IMHeadBar jobAuthenticationSuccessHeadbar =
          rootView.findViewById(R.id.job_authentication_success_headbar);
      if (jobAuthenticationSuccessHeadbar == null) {
        break missingId;
      }

      missingName = "textView2";
      IMTextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      missingName = "tvFailedReason";
      IMTextView tvFailedReason = rootView.findViewById(R.id.tv_failed_reason);
      if (tvFailedReason == null) {
        break missingId;
      }

      missingName = "tvReturn";
      IMTextView tvReturn = rootView.findViewById(R.id.tv_return);
      if (tvReturn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all lookups succeed.
      return new ActivityAuthenticateFailedBinding((ConstraintLayout) rootView, imageView2,
          jobAuthenticationSuccessHeadbar, textView2, tvFailedReason, tvReturn);
    }
    // Reached solely by a break, with missingName naming the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
