/*
 * Binds the views of the job_video_interview_list layout to typed, non-null fields. Both inflate
 * overloads build the tree from that layout and pass its root to bind. bind finds each child by
 * id, casts it and hands all of them to the private constructor. Any lookup that returns null
 * makes bind throw, so a returned binding always has all nine child fields set.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobVideoInterviewListBinding implements ViewBinding {
  /**
   * bind casts the root it receives to IMLinearLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobVideoBackTv;

  @NonNull
  public final IMTextView jobVideoErrorBtn;

  @NonNull
  public final IMLinearLayout jobVideoErrorView;

  @NonNull
  public final RecyclerView jobVideoInterviewList;

  @NonNull
  public final IMRelativeLayout jobVideoNormalView;

  @NonNull
  public final IMImageView jobVideoRightTopIcon;

  @NonNull
  public final IMTextView jobVideoSubtitleTv;

  @NonNull
  public final IMLinearLayout jobVideoTitleContainer;

  @NonNull
  public final IMTextView jobVideoTitleTv;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private JobVideoInterviewListBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobVideoBackTv, @NonNull IMTextView jobVideoErrorBtn,
      @NonNull IMLinearLayout jobVideoErrorView, @NonNull RecyclerView jobVideoInterviewList,
      @NonNull IMRelativeLayout jobVideoNormalView, @NonNull IMImageView jobVideoRightTopIcon,
      @NonNull IMTextView jobVideoSubtitleTv, @NonNull IMLinearLayout jobVideoTitleContainer,
      @NonNull IMTextView jobVideoTitleTv) {
    this.rootView = rootView;
    this.jobVideoBackTv = jobVideoBackTv;
    this.jobVideoErrorBtn = jobVideoErrorBtn;
    this.jobVideoErrorView = jobVideoErrorView;
    this.jobVideoInterviewList = jobVideoInterviewList;
    this.jobVideoNormalView = jobVideoNormalView;
    this.jobVideoRightTopIcon = jobVideoRightTopIcon;
    this.jobVideoSubtitleTv = jobVideoSubtitleTv;
    this.jobVideoTitleContainer = jobVideoTitleContainer;
    this.jobVideoTitleTv = jobVideoTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobVideoInterviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobVideoInterviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so LayoutInflater returns the layout's own
    // root instead of parent. Parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.job_video_interview_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is an IMLinearLayout holding all nine ids; findViewById searches
   * rootView and its descendants.
   */
  @NonNull
  public static JobVideoInterviewListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // A failed lookup breaks out to the throw below; the return inside runs only when every lookup
    // passes.
    missing: {
      // missingId is set before each lookup so a break names the view just searched for: if
      // job_video_subtitle_tv is absent, six lookups pass, missingId holds jobVideoSubtitleTv and
      // the last two views are never searched.
      missingId = "jobVideoBackTv";
      IMTextView jobVideoBackTv = (IMTextView) rootView.findViewById(R.id.job_video_back_tv);
      if (jobVideoBackTv == null) {
        break missing;
      }

      missingId = "jobVideoErrorBtn";
      IMTextView jobVideoErrorBtn = (IMTextView) rootView.findViewById(R.id.job_video_error_btn);
      if (jobVideoErrorBtn == null) {
        break missing;
      }

      missingId = "jobVideoErrorView";
      IMLinearLayout jobVideoErrorView = (IMLinearLayout) rootView.findViewById(R.id.job_video_error_view);
      if (jobVideoErrorView == null) {
        break missing;
      }

      missingId = "jobVideoInterviewList";
      RecyclerView jobVideoInterviewList = (RecyclerView) rootView.findViewById(R.id.job_video_interview_list);
      if (jobVideoInterviewList == null) {
        break missing;
      }

      missingId = "jobVideoNormalView";
      IMRelativeLayout jobVideoNormalView = (IMRelativeLayout) rootView.findViewById(R.id.job_video_normal_view);
      if (jobVideoNormalView == null) {
        break missing;
      }

      missingId = "jobVideoRightTopIcon";
      IMImageView jobVideoRightTopIcon = (IMImageView) rootView.findViewById(R.id.job_video_right_top_icon);
      if (jobVideoRightTopIcon == null) {
        break missing;
      }

      missingId = "jobVideoSubtitleTv";
      IMTextView jobVideoSubtitleTv = (IMTextView) rootView.findViewById(R.id.job_video_subtitle_tv);
      if (jobVideoSubtitleTv == null) {
        break missing;
      }

      missingId = "jobVideoTitleContainer";
      IMLinearLayout jobVideoTitleContainer = (IMLinearLayout) rootView.findViewById(R.id.job_video_title_container);
      if (jobVideoTitleContainer == null) {
        break missing;
      }

      missingId = "jobVideoTitleTv";
      IMTextView jobVideoTitleTv = (IMTextView) rootView.findViewById(R.id.job_video_title_tv);
      if (jobVideoTitleTv == null) {
        break missing;
      }

      // The casts here and after each lookup throw ClassCastException if the layout gives an id a
      // view of another type.
      return new JobVideoInterviewListBinding((IMLinearLayout) rootView, jobVideoBackTv,
          jobVideoErrorBtn, jobVideoErrorView, jobVideoInterviewList, jobVideoNormalView,
          jobVideoRightTopIcon, jobVideoSubtitleTv, jobVideoTitleContainer, jobVideoTitleTv);
    }
    // The message ends with the field name, for example Missing required view with ID:
    // jobVideoErrorBtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
