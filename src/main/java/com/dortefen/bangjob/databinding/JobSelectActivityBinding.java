/*
 * Binds the job selection screen layout R.layout.job_select_activity to typed view references and
 * checks at bind time that all eight required views exist. inflate builds the tree, optionally
 * adds it to a parent, then delegates to bind. bind looks up each child by ID in a fixed order and
 * either returns a fully populated binding or throws, naming the first view it could not find.
 * After construction the instance does not change, and callers read its public final fields and
 * getRoot.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class JobSelectActivityBinding implements ViewBinding {
  /**
   * Unlike most of the children, the root is typed as a plain LinearLayout, so bind's final cast
   * needs the layout's root element to be a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMLinearLayout jobSelectErrorView;

  @NonNull
  public final IMHeadBar jobSelectHeadbar;

  /**
   * bind casts the view found under this ID to PullToRefreshListView, so the layout must declare
   * that class or a subclass there.
   */
  @NonNull
  public final PullToRefreshListView jobSelectList;

  @NonNull
  public final IMLinearLayout jobSelectNoJobView;

  @NonNull
  public final IMRelativeLayout jobSelectNormalView;

  @NonNull
  public final IMButton jobSelectPublishBtn;

  @NonNull
  public final IMView jobSelectPublishHintView;

  @NonNull
  public final LinearLayout jobSelectPublishView;

  private JobSelectActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IMLinearLayout jobSelectErrorView, @NonNull IMHeadBar jobSelectHeadbar,
      @NonNull PullToRefreshListView jobSelectList, @NonNull IMLinearLayout jobSelectNoJobView,
      @NonNull IMRelativeLayout jobSelectNormalView, @NonNull IMButton jobSelectPublishBtn,
      @NonNull IMView jobSelectPublishHintView, @NonNull LinearLayout jobSelectPublishView) {
    this.rootView = rootView;
    this.jobSelectErrorView = jobSelectErrorView;
    this.jobSelectHeadbar = jobSelectHeadbar;
    this.jobSelectList = jobSelectList;
    this.jobSelectNoJobView = jobSelectNoJobView;
    this.jobSelectNormalView = jobSelectNormalView;
    this.jobSelectPublishBtn = jobSelectPublishBtn;
    this.jobSelectPublishHintView = jobSelectPublishHintView;
    this.jobSelectPublishView = jobSelectPublishView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the result is a detached tree that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true, because inflating with attach true
    // would return the parent instead of the layout root that bind needs. The explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.job_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSelectActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // A break skips the remaining lookups and the return. missingId then still holds the field
    // name assigned just before the failed lookup.
    missingId: {
      missingId = "jobSelectErrorView";
      IMLinearLayout jobSelectErrorView = (IMLinearLayout) rootView.findViewById(R.id.job_select_error_view);
      if (jobSelectErrorView == null) {
        break missingId;
      }

      missingId = "jobSelectHeadbar";
      IMHeadBar jobSelectHeadbar = (IMHeadBar) rootView.findViewById(R.id.job_select_headbar);
      if (jobSelectHeadbar == null) {
        break missingId;
      }

      missingId = "jobSelectList";
      PullToRefreshListView jobSelectList = (PullToRefreshListView) rootView.findViewById(R.id.job_select_list);
      if (jobSelectList == null) {
        break missingId;
      }

      missingId = "jobSelectNoJobView";
      IMLinearLayout jobSelectNoJobView = (IMLinearLayout) rootView.findViewById(R.id.job_select_no_job_view);
      if (jobSelectNoJobView == null) {
        break missingId;
      }

      missingId = "jobSelectNormalView";
      IMRelativeLayout jobSelectNormalView = (IMRelativeLayout) rootView.findViewById(R.id.job_select_normal_view);
      if (jobSelectNormalView == null) {
        break missingId;
      }

      missingId = "jobSelectPublishBtn";
      IMButton jobSelectPublishBtn = (IMButton) rootView.findViewById(R.id.job_select_publish_btn);
      if (jobSelectPublishBtn == null) {
        break missingId;
      }

      missingId = "jobSelectPublishHintView";
      IMView jobSelectPublishHintView = (IMView) rootView.findViewById(R.id.job_select_publish_hint_view);
      if (jobSelectPublishHintView == null) {
        break missingId;
      }

      missingId = "jobSelectPublishView";
      // This child is also a plain LinearLayout. If the layout puts this ID on another view class,
      // the cast fails with ClassCastException rather than the missing-view exception.
      LinearLayout jobSelectPublishView = (LinearLayout) rootView.findViewById(R.id.job_select_publish_view);
      if (jobSelectPublishView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The root is cast only here,
      // after the child checks.
      return new JobSelectActivityBinding((LinearLayout) rootView, jobSelectErrorView,
          jobSelectHeadbar, jobSelectList, jobSelectNoJobView, jobSelectNormalView,
          jobSelectPublishBtn, jobSelectPublishHintView, jobSelectPublishView);
    }
    // Example: if job_select_headbar is absent, bind stops after the second lookup and throws
    // Missing required view with ID: jobSelectHeadbar, even if later views are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
