/*
 * Binds the job_resume_video_interview_new tree, rooted at an IMRelativeLayout, to nine non-null
 * children. These are a FrameLayout, an IMButton, three NestedScrollView panels, a RecyclerView
 * and three IMTextViews. inflate builds the tree and hands the root to bind, which checks each id
 * in declaration order and either builds the binding or throws naming the first missing field. The
 * binding only holds references; deciding which panel is shown, and filling the list, is left to
 * whoever uses it.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobResumeVideoInterviewNewBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * Held as a plain FrameLayout, not an IM component, matching the type bind assigns it.
   */
  @NonNull
  public final FrameLayout bottomFloatBtn;

  @NonNull
  public final IMButton jobResumeVideoInterviewBtnState;

  /**
   * This panel and the next two are separate NestedScrollView children that are all bound at once.
   * Nothing in this class shows or hides any of them.
   */
  @NonNull
  public final NestedScrollView jobResumeVideoInterviewLayoutError;

  @NonNull
  public final NestedScrollView jobResumeVideoInterviewLayoutNoData;

  @NonNull
  public final NestedScrollView jobResumeVideoInterviewLayoutState;

  /**
   * Only the RecyclerView reference is handed back; this class sets no adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView jobResumeVideoInterviewList;

  @NonNull
  public final IMTextView jobResumeVideoInterviewTxtMore;

  @NonNull
  public final IMTextView jobResumeVideoInterviewTxtStateDes;

  @NonNull
  public final IMTextView jobResumeVideoInterviewTxtStateTitle;

  /**
   * Reached only from bind once all nine lookups returned non-null, so every field here is set
   * exactly once.
   */
  private JobResumeVideoInterviewNewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull FrameLayout bottomFloatBtn, @NonNull IMButton jobResumeVideoInterviewBtnState,
      @NonNull NestedScrollView jobResumeVideoInterviewLayoutError,
      @NonNull NestedScrollView jobResumeVideoInterviewLayoutNoData,
      @NonNull NestedScrollView jobResumeVideoInterviewLayoutState,
      @NonNull RecyclerView jobResumeVideoInterviewList, @NonNull IMTextView jobResumeVideoInterviewTxtMore,
      @NonNull IMTextView jobResumeVideoInterviewTxtStateDes,
      @NonNull IMTextView jobResumeVideoInterviewTxtStateTitle) {
    this.rootView = rootView;
    this.bottomFloatBtn = bottomFloatBtn;
    this.jobResumeVideoInterviewBtnState = jobResumeVideoInterviewBtnState;
    this.jobResumeVideoInterviewLayoutError = jobResumeVideoInterviewLayoutError;
    this.jobResumeVideoInterviewLayoutNoData = jobResumeVideoInterviewLayoutNoData;
    this.jobResumeVideoInterviewLayoutState = jobResumeVideoInterviewLayoutState;
    this.jobResumeVideoInterviewList = jobResumeVideoInterviewList;
    this.jobResumeVideoInterviewTxtMore = jobResumeVideoInterviewTxtMore;
    this.jobResumeVideoInterviewTxtStateDes = jobResumeVideoInterviewTxtStateDes;
    this.jobResumeVideoInterviewTxtStateTitle = jobResumeVideoInterviewTxtStateTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeVideoInterviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root carries no layout params from its layout_* attributes until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeVideoInterviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while passing false keeps the return value as the new root.
    // Attaching through addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.job_resume_video_interview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeVideoInterviewNewBinding bind(@NonNull View rootView) {
    String id;
    // Lookups run top to bottom and the first null ends them. For example, if both
    // job_resume_video_interview_list and job_resume_video_interview_txt_more are absent, the
    // message names jobResumeVideoInterviewList.
    missingId: {
      FrameLayout bottomFloatBtn = rootView.findViewById(R.id.bottom_float_btn);
      if (bottomFloatBtn == null) {
        id = "bottomFloatBtn";
        break missingId;
      }

      IMButton jobResumeVideoInterviewBtnState = rootView.findViewById(R.id.job_resume_video_interview_btn_state);
      if (jobResumeVideoInterviewBtnState == null) {
        id = "jobResumeVideoInterviewBtnState";
        break missingId;
      }

      // The three panel lookups are checked independently. A layout holding only the state panel
      // still fails here, on the error panel, before the state panel is reached.
      NestedScrollView jobResumeVideoInterviewLayoutError = rootView.findViewById(R.id.job_resume_video_interview_layout_error);
      if (jobResumeVideoInterviewLayoutError == null) {
        id = "jobResumeVideoInterviewLayoutError";
        break missingId;
      }

      NestedScrollView jobResumeVideoInterviewLayoutNoData = rootView.findViewById(R.id.job_resume_video_interview_layout_no_data);
      if (jobResumeVideoInterviewLayoutNoData == null) {
        id = "jobResumeVideoInterviewLayoutNoData";
        break missingId;
      }

      NestedScrollView jobResumeVideoInterviewLayoutState = rootView.findViewById(R.id.job_resume_video_interview_layout_state);
      if (jobResumeVideoInterviewLayoutState == null) {
        id = "jobResumeVideoInterviewLayoutState";
        break missingId;
      }

      RecyclerView jobResumeVideoInterviewList = rootView.findViewById(R.id.job_resume_video_interview_list);
      if (jobResumeVideoInterviewList == null) {
        id = "jobResumeVideoInterviewList";
        break missingId;
      }

      IMTextView jobResumeVideoInterviewTxtMore = rootView.findViewById(R.id.job_resume_video_interview_txt_more);
      if (jobResumeVideoInterviewTxtMore == null) {
        id = "jobResumeVideoInterviewTxtMore";
        break missingId;
      }

      IMTextView jobResumeVideoInterviewTxtStateDes = rootView.findViewById(R.id.job_resume_video_interview_txt_state_des);
      if (jobResumeVideoInterviewTxtStateDes == null) {
        id = "jobResumeVideoInterviewTxtStateDes";
        break missingId;
      }

      IMTextView jobResumeVideoInterviewTxtStateTitle = rootView.findViewById(R.id.job_resume_video_interview_txt_state_title);
      if (jobResumeVideoInterviewTxtStateTitle == null) {
        id = "jobResumeVideoInterviewTxtStateTitle";
        break missingId;
      }

      // The cast requires the bound root to be an IMRelativeLayout. Otherwise a ClassCastException
      // is thrown after all nine children were found.
      return new JobResumeVideoInterviewNewBinding((IMRelativeLayout) rootView, bottomFloatBtn,
          jobResumeVideoInterviewBtnState, jobResumeVideoInterviewLayoutError,
          jobResumeVideoInterviewLayoutNoData, jobResumeVideoInterviewLayoutState,
          jobResumeVideoInterviewList, jobResumeVideoInterviewTxtMore,
          jobResumeVideoInterviewTxtStateDes, jobResumeVideoInterviewTxtStateTitle);
    }
    // Reached only through a break, so id is always one of the nine field names, appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
