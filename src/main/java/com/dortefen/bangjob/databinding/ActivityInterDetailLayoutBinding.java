/*
 * Binds the activity_inter_detail_layout view tree, rooted at an IMLinearLayout, to sixteen typed
 * fields, among them a head bar, a bottom button area, title texts, six JobInterDetailView rows, a
 * RecyclerView and three IMLinearLayout sections. inflate produces the tree and hands the root to
 * bind. bind resolves every ID beneath that root and only then calls the private constructor, so a
 * missing view surfaces as a NullPointerException at bind time rather than later when a field is
 * used. The holder keeps no state beyond these references and the root.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.JobInterDetailView;

public final class ActivityInterDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar headbar;

  @NonNull
  public final IMButton jobInterBottomBtn;

  @NonNull
  public final IMLinearLayout jobInterBottomContainer;

  @NonNull
  public final IMTextView jobInterBottomTipsTv;

  /**
   * Declared and looked up as an IMTextView, so the layout's view with this ID must be assignable
   * to IMTextView.
   */
  @NonNull
  public final IMTextView jobInterDetailAddNumberContainer;

  @NonNull
  public final JobInterDetailView jobInterDetailAddreseeView;

  @NonNull
  public final JobInterDetailView jobInterDetailContactView;

  @NonNull
  public final IMLinearLayout jobInterDetailErrorView;

  @NonNull
  public final IMLinearLayout jobInterDetailNormalView;

  @NonNull
  public final JobInterDetailView jobInterDetailPhoneView;

  @NonNull
  public final JobInterDetailView jobInterDetailPositionView;

  /**
   * Bound as a plain RecyclerView; nothing here sets an adapter or layout manager, so the caller
   * must attach them.
   */
  @NonNull
  public final RecyclerView jobInterDetailRecyclerView;

  @NonNull
  public final JobInterDetailView jobInterDetailRemarksView;

  @NonNull
  public final JobInterDetailView jobInterDetailTimeView;

  @NonNull
  public final IMTextView jobInterTitleStatusTv;

  @NonNull
  public final IMTextView jobInterTitleTv;

  /**
   * Argument order must match the call in bind one for one. Several parameters share a type (six
   * JobInterDetailView, four IMTextView), so a swapped pair would still compile and put the wrong
   * view in a field.
   */
  private ActivityInterDetailLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar headbar, @NonNull IMButton jobInterBottomBtn,
      @NonNull IMLinearLayout jobInterBottomContainer, @NonNull IMTextView jobInterBottomTipsTv,
      @NonNull IMTextView jobInterDetailAddNumberContainer,
      @NonNull JobInterDetailView jobInterDetailAddreseeView,
      @NonNull JobInterDetailView jobInterDetailContactView,
      @NonNull IMLinearLayout jobInterDetailErrorView,
      @NonNull IMLinearLayout jobInterDetailNormalView,
      @NonNull JobInterDetailView jobInterDetailPhoneView,
      @NonNull JobInterDetailView jobInterDetailPositionView,
      @NonNull RecyclerView jobInterDetailRecyclerView,
      @NonNull JobInterDetailView jobInterDetailRemarksView,
      @NonNull JobInterDetailView jobInterDetailTimeView, @NonNull IMTextView jobInterTitleStatusTv,
      @NonNull IMTextView jobInterTitleTv) {
    this.rootView = rootView;
    this.headbar = headbar;
    this.jobInterBottomBtn = jobInterBottomBtn;
    this.jobInterBottomContainer = jobInterBottomContainer;
    this.jobInterBottomTipsTv = jobInterBottomTipsTv;
    this.jobInterDetailAddNumberContainer = jobInterDetailAddNumberContainer;
    this.jobInterDetailAddreseeView = jobInterDetailAddreseeView;
    this.jobInterDetailContactView = jobInterDetailContactView;
    this.jobInterDetailErrorView = jobInterDetailErrorView;
    this.jobInterDetailNormalView = jobInterDetailNormalView;
    this.jobInterDetailPhoneView = jobInterDetailPhoneView;
    this.jobInterDetailPositionView = jobInterDetailPositionView;
    this.jobInterDetailRecyclerView = jobInterDetailRecyclerView;
    this.jobInterDetailRemarksView = jobInterDetailRemarksView;
    this.jobInterDetailTimeView = jobInterDetailTimeView;
    this.jobInterTitleStatusTv = jobInterTitleStatusTv;
    this.jobInterTitleTv = jobInterTitleTv;
  }

  /**
   * Returns the root unchanged, typed as IMLinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent; the returned root is detached and carries no
   * parent-derived layout parameters.
   */
  @NonNull
  public static ActivityInterDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so the parent only supplies layout parameters.
    // Attaching is done by the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inter_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the sixteen lookups must succeed before the next runs. If job_inter_detail_time_view
   * is absent, the first thirteen lookups succeed, the fourteenth sets missingId to
   * "jobInterDetailTimeView" and breaks, and the two title text views are never looked up.
   * findViewById searches the root and its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static ActivityInterDetailLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, records its field name and breaks out.
    int id;
    String missingId;
    missingId: {
      id = R.id.headbar;
      IMHeadBar headbar = rootView.findViewById(id);
      if (headbar == null) {
        missingId = "headbar";
        break missingId;
      }

      id = R.id.job_inter_bottom_btn;
      IMButton jobInterBottomBtn = rootView.findViewById(id);
      if (jobInterBottomBtn == null) {
        missingId = "jobInterBottomBtn";
        break missingId;
      }

      id = R.id.job_inter_bottom_container;
      IMLinearLayout jobInterBottomContainer = rootView.findViewById(id);
      if (jobInterBottomContainer == null) {
        missingId = "jobInterBottomContainer";
        break missingId;
      }

      id = R.id.job_inter_bottom_tips_tv;
      IMTextView jobInterBottomTipsTv = rootView.findViewById(id);
      if (jobInterBottomTipsTv == null) {
        missingId = "jobInterBottomTipsTv";
        break missingId;
      }

      id = R.id.job_inter_detail_add_number_container;
      IMTextView jobInterDetailAddNumberContainer = rootView.findViewById(id);
      if (jobInterDetailAddNumberContainer == null) {
        missingId = "jobInterDetailAddNumberContainer";
        break missingId;
      }

      id = R.id.job_inter_detail_addresee_view;
      JobInterDetailView jobInterDetailAddreseeView = rootView.findViewById(id);
      if (jobInterDetailAddreseeView == null) {
        missingId = "jobInterDetailAddreseeView";
        break missingId;
      }

      id = R.id.job_inter_detail_contact_view;
      JobInterDetailView jobInterDetailContactView = rootView.findViewById(id);
      if (jobInterDetailContactView == null) {
        missingId = "jobInterDetailContactView";
        break missingId;
      }

      id = R.id.job_inter_detail_error_view;
      IMLinearLayout jobInterDetailErrorView = rootView.findViewById(id);
      if (jobInterDetailErrorView == null) {
        missingId = "jobInterDetailErrorView";
        break missingId;
      }

      id = R.id.job_inter_detail_normal_view;
      IMLinearLayout jobInterDetailNormalView = rootView.findViewById(id);
      if (jobInterDetailNormalView == null) {
        missingId = "jobInterDetailNormalView";
        break missingId;
      }

      id = R.id.job_inter_detail_phone_view;
      JobInterDetailView jobInterDetailPhoneView = rootView.findViewById(id);
      if (jobInterDetailPhoneView == null) {
        missingId = "jobInterDetailPhoneView";
        break missingId;
      }

      id = R.id.job_inter_detail_position_view;
      JobInterDetailView jobInterDetailPositionView = rootView.findViewById(id);
      if (jobInterDetailPositionView == null) {
        missingId = "jobInterDetailPositionView";
        break missingId;
      }

      // A view with this ID of a class that is not a RecyclerView fails with ClassCastException at
      // this assignment, not with the missing-view exception.
      id = R.id.job_inter_detail_recycler_view;
      RecyclerView jobInterDetailRecyclerView = rootView.findViewById(id);
      if (jobInterDetailRecyclerView == null) {
        missingId = "jobInterDetailRecyclerView";
        break missingId;
      }

      id = R.id.job_inter_detail_remarks_view;
      JobInterDetailView jobInterDetailRemarksView = rootView.findViewById(id);
      if (jobInterDetailRemarksView == null) {
        missingId = "jobInterDetailRemarksView";
        break missingId;
      }

      id = R.id.job_inter_detail_time_view;
      JobInterDetailView jobInterDetailTimeView = rootView.findViewById(id);
      if (jobInterDetailTimeView == null) {
        missingId = "jobInterDetailTimeView";
        break missingId;
      }

      id = R.id.job_inter_title_status_tv;
      IMTextView jobInterTitleStatusTv = rootView.findViewById(id);
      if (jobInterTitleStatusTv == null) {
        missingId = "jobInterTitleStatusTv";
        break missingId;
      }

      id = R.id.job_inter_title_tv;
      IMTextView jobInterTitleTv = rootView.findViewById(id);
      if (jobInterTitleTv == null) {
        missingId = "jobInterTitleTv";
        break missingId;
      }

      // rootView is cast only after every child is found, so a root of the wrong type surfaces as
      // ClassCastException, not as a missing-view error.
      return new ActivityInterDetailLayoutBinding((IMLinearLayout) rootView, headbar,
          jobInterBottomBtn, jobInterBottomContainer, jobInterBottomTipsTv,
          jobInterDetailAddNumberContainer, jobInterDetailAddreseeView, jobInterDetailContactView,
          jobInterDetailErrorView, jobInterDetailNormalView, jobInterDetailPhoneView,
          jobInterDetailPositionView, jobInterDetailRecyclerView, jobInterDetailRemarksView,
          jobInterDetailTimeView, jobInterTitleStatusTv, jobInterTitleTv);
    }
    // The break sites are the only way here, and each assigns missingId first. The exception
    // message is the fixed prefix followed by that field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
