/*
 * Binds the job_resume_video_interview_footer_layout tree: an IMRelativeLayout root holding one
 * required IMTextView. inflate builds the tree and calls bind, which returns a binding only if
 * that text view is found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobResumeVideoInterviewFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobResumeVideoInterviewFooterTxtDes;

  private JobResumeVideoInterviewFooterLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobResumeVideoInterviewFooterTxtDes) {
    this.rootView = rootView;
    this.jobResumeVideoInterviewFooterTxtDes = jobResumeVideoInterviewFooterTxtDes;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeVideoInterviewFooterLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeVideoInterviewFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root is returned, then attaches it with addView only
    // on request. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.job_resume_video_interview_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeVideoInterviewFooterLayoutBinding bind(@NonNull View rootView) {
    String id;
    // With a single lookup, the only possible failure message ends in
    // jobResumeVideoInterviewFooterTxtDes.
    missingId: {
      IMTextView jobResumeVideoInterviewFooterTxtDes = rootView.findViewById(R.id.job_resume_video_interview_footer_txt_des);
      if (jobResumeVideoInterviewFooterTxtDes == null) {
        id = "jobResumeVideoInterviewFooterTxtDes";
        break missingId;
      }

      // Throws ClassCastException if the root is not an IMRelativeLayout, even when the child was
      // found.
      return new JobResumeVideoInterviewFooterLayoutBinding((IMRelativeLayout) rootView,
          jobResumeVideoInterviewFooterTxtDes);
    }
    // Only the break above reaches this line, so id is set whenever the exception is built.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
