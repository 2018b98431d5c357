/*
 * Gives typed access to a screen layout built around a pull-to-refresh list, with an error layout,
 * a scrolling no-data panel (image, title, description and button) and a top tip view under a
 * relative-layout root. inflate loads the layout, optionally adds it to the parent, and calls
 * bind. bind resolves all eight children by ID in a fixed order and builds the object only if
 * every one is found. Otherwise it throws a NullPointerException carrying the name of the first
 * missing view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.MsgTabTipView;

public final class JobResumeAiVideoBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMLinearLayout jobResumeAiVideoLayoutError;

  /**
   * An androidx NestedScrollView rather than one of the IM components, so the layout element with
   * this ID must be that class or a subclass.
   */
  @NonNull
  public final NestedScrollView jobResumeAiVideoLayoutNoData;

  /**
   * The list is a PullToRefreshListView, so refresh behaviour comes from that component, not from
   * this class.
   */
  @NonNull
  public final PullToRefreshListView jobResumeAiVideoList;

  @NonNull
  public final IMTextView jobResumeAiVideoNoDataBtn;

  @NonNull
  public final IMTextView jobResumeAiVideoNoDataDes;

  @NonNull
  public final IMImageView jobResumeAiVideoNoDataImg;

  @NonNull
  public final IMTextView jobResumeAiVideoNoDataTitle;

  /**
   * Typed as the app's own MsgTabTipView, so the element with the top_view ID must be of that type
   * for the lookup assignment to succeed.
   */
  @NonNull
  public final MsgTabTipView topView;

  /**
   * Private; bind is the only caller, and it passes the views only after checking each one for
   * null.
   */
  private JobResumeAiVideoBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMLinearLayout jobResumeAiVideoLayoutError,
      @NonNull NestedScrollView jobResumeAiVideoLayoutNoData,
      @NonNull PullToRefreshListView jobResumeAiVideoList,
      @NonNull IMTextView jobResumeAiVideoNoDataBtn, @NonNull IMTextView jobResumeAiVideoNoDataDes,
      @NonNull IMImageView jobResumeAiVideoNoDataImg,
      @NonNull IMTextView jobResumeAiVideoNoDataTitle, @NonNull MsgTabTipView topView) {
    this.rootView = rootView;
    this.jobResumeAiVideoLayoutError = jobResumeAiVideoLayoutError;
    this.jobResumeAiVideoLayoutNoData = jobResumeAiVideoLayoutNoData;
    this.jobResumeAiVideoList = jobResumeAiVideoList;
    this.jobResumeAiVideoNoDataBtn = jobResumeAiVideoNoDataBtn;
    this.jobResumeAiVideoNoDataDes = jobResumeAiVideoNoDataDes;
    this.jobResumeAiVideoNoDataImg = jobResumeAiVideoNoDataImg;
    this.jobResumeAiVideoNoDataTitle = jobResumeAiVideoNoDataTitle;
    this.topView = topView;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeAiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here; it is attached separately below if
    // attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.job_resume_ai_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeAiVideoBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order and stop at the first null. For example, if the title view is
    // missing but the first six exist, missingId holds "jobResumeAiVideoNoDataTitle" when the
    // block is left.
    missingId: {
      missingId = "jobResumeAiVideoLayoutError";
      IMLinearLayout jobResumeAiVideoLayoutError = rootView.findViewById(R.id.job_resume_ai_video_layout_error);
      if (jobResumeAiVideoLayoutError == null) {
        break missingId;
      }

      missingId = "jobResumeAiVideoLayoutNoData";
      NestedScrollView jobResumeAiVideoLayoutNoData = rootView.findViewById(R.id.job_resume_ai_video_layout_no_data);
      if (jobResumeAiVideoLayoutNoData == null) {
        break missingId;
      }

      missingId = "jobResumeAiVideoList";
      PullToRefreshListView jobResumeAiVideoList = rootView.findViewById(R.id.job_resume_ai_video_list);
      if (jobResumeAiVideoList == null) {
        break missingId;
      }

      missingId = "jobResumeAiVideoNoDataBtn";
      IMTextView jobResumeAiVideoNoDataBtn = rootView.findViewById(R.id.job_resume_ai_video_no_data_btn);
      if (jobResumeAiVideoNoDataBtn == null) {
        break missingId;
      }

      missingId = "jobResumeAiVideoNoDataDes";
      IMTextView jobResumeAiVideoNoDataDes = rootView.findViewById(R.id.job_resume_ai_video_no_data_des);
      if (jobResumeAiVideoNoDataDes == null) {
        break missingId;
      }

      missingId = "jobResumeAiVideoNoDataImg";
      IMImageView jobResumeAiVideoNoDataImg = rootView.findViewById(R.id.job_resume_ai_video_no_data_img);
      if (jobResumeAiVideoNoDataImg == null) {
        break missingId;
      }

      missingId = "jobResumeAiVideoNoDataTitle";
      IMTextView jobResumeAiVideoNoDataTitle = rootView.findViewById(R.id.job_resume_ai_video_no_data_title);
      if (jobResumeAiVideoNoDataTitle == null) {
        break missingId;
      }

      missingId = "topView";
      // Lookup is by ID only, so a view with this ID anywhere beneath the root is accepted, not
      // just a direct child.
      MsgTabTipView topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so its type depends on the layout's top element rather
      // than on any ID.
      return new JobResumeAiVideoBinding((IMRelativeLayout) rootView, jobResumeAiVideoLayoutError,
          jobResumeAiVideoLayoutNoData, jobResumeAiVideoList, jobResumeAiVideoNoDataBtn,
          jobResumeAiVideoNoDataDes, jobResumeAiVideoNoDataImg, jobResumeAiVideoNoDataTitle,
          topView);
    }
    // Only a break leads here, so missingId is always one of the eight names assigned above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
