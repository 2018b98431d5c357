/*
 * Maps the dialog_resume_new_screen_guide_alert layout onto an IMRelativeLayout root and four
 * typed children. Inflation goes through bind, which finds the four children by ID in declaration
 * order. If any is absent, bind refuses to build the holder and names it in a
 * NullPointerException.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

/**
 * 简历引导弹窗 ViewBinding。
 */
public final class DialogResumeNewScreenGuideAlertBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView jobResumeBottomIcon;

  @NonNull
  public final IMLinearLayout jobResumeBottomView;

  @NonNull
  public final IMImageView jobResumeIcon;

  /**
   * Lookup casts to IMView, so the view under job_resume_next_btn must be an IMView or a subclass,
   * or ClassCastException is thrown.
   */
  @NonNull
  public final IMView jobResumeNextBtn;

  private DialogResumeNewScreenGuideAlertBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView jobResumeBottomIcon, @NonNull IMLinearLayout jobResumeBottomView,
      @NonNull IMImageView jobResumeIcon, @NonNull IMView jobResumeNextBtn) {
    this.rootView = rootView;
    this.jobResumeBottomIcon = jobResumeBottomIcon;
    this.jobResumeBottomView = jobResumeBottomView;
    this.jobResumeIcon = jobResumeIcon;
    this.jobResumeNextBtn = jobResumeNextBtn;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResumeNewScreenGuideAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResumeNewScreenGuideAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, so bind receives the IMRelativeLayout and
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_resume_new_screen_guide_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResumeNewScreenGuideAlertBinding bind(@NonNull View rootView) {
    String missingId;
    // Each break leaves missingId at the name set just before the failing lookup. If
    // job_resume_icon is absent, the two earlier views were found and the message names
    // "jobResumeIcon".
    missingId: {
      missingId = "jobResumeBottomIcon";
      IMImageView jobResumeBottomIcon = rootView.findViewById(R.id.job_resume_bottom_icon);
      if (jobResumeBottomIcon == null) {
        break missingId;
      }

      missingId = "jobResumeBottomView";
      IMLinearLayout jobResumeBottomView = rootView.findViewById(R.id.job_resume_bottom_view);
      if (jobResumeBottomView == null) {
        break missingId;
      }

      missingId = "jobResumeIcon";
      IMImageView jobResumeIcon = rootView.findViewById(R.id.job_resume_icon);
      if (jobResumeIcon == null) {
        break missingId;
      }

      missingId = "jobResumeNextBtn";
      IMView jobResumeNextBtn = rootView.findViewById(R.id.job_resume_next_btn);
      if (jobResumeNextBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not an IMRelativeLayout.
      return new DialogResumeNewScreenGuideAlertBinding((IMRelativeLayout) rootView,
          jobResumeBottomIcon, jobResumeBottomView, jobResumeIcon, jobResumeNextBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
