/*
 * Binds R.layout.job_select_inter_list into one object of typed, non-null references: an
 * IMLinearLayout root holding two RecyclerViews, their containers and three text views. Creation
 * flows from inflate to bind to the private constructor. bind resolves eight child IDs in order
 * and throws on the first one that is absent, so a returned binding has every field set. None of
 * the views are configured here; no adapter, layout manager or listener is set.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobSelectInterListBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout jobInterDetailNormalView;

  @NonNull
  public final IMLinearLayout jobInterMarkersContainer;

  /**
   * The binding only finds this RecyclerView; it sets no layout manager or adapter.
   */
  @NonNull
  public final RecyclerView jobInterMarkersRecyclerView;

  @NonNull
  public final IMLinearLayout jobInterWayContainer;

  @NonNull
  public final RecyclerView jobInterWayRecyclerView;

  @NonNull
  public final IMTextView jobSelectInterConfirmBtn;

  @NonNull
  public final IMTextView jobSelectInterResetBtn;

  @NonNull
  public final IMTextView jobSelectInterTv;

  private JobSelectInterListBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobInterDetailNormalView,
      @NonNull IMLinearLayout jobInterMarkersContainer,
      @NonNull RecyclerView jobInterMarkersRecyclerView,
      @NonNull IMLinearLayout jobInterWayContainer, @NonNull RecyclerView jobInterWayRecyclerView,
      @NonNull IMTextView jobSelectInterConfirmBtn, @NonNull IMTextView jobSelectInterResetBtn,
      @NonNull IMTextView jobSelectInterTv) {
    this.rootView = rootView;
    this.jobInterDetailNormalView = jobInterDetailNormalView;
    this.jobInterMarkersContainer = jobInterMarkersContainer;
    this.jobInterMarkersRecyclerView = jobInterMarkersRecyclerView;
    this.jobInterWayContainer = jobInterWayContainer;
    this.jobInterWayRecyclerView = jobInterWayRecyclerView;
    this.jobSelectInterConfirmBtn = jobSelectInterConfirmBtn;
    this.jobSelectInterResetBtn = jobSelectInterResetBtn;
    this.jobSelectInterTv = jobSelectInterTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSelectInterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no parent to build layout params for the root, and the
    // caller receives a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSelectInterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating and attaching are separate steps. Passing attach false keeps the returned view as
    // the layout root for bind, while the parent argument still lets the inflater build params for
    // that parent.
    View root = inflater.inflate(R.layout.job_select_inter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSelectInterListBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // missingId is assigned on every path that reaches a break. That is why the throw after the
    // block can read it under Java's definite assignment rules.
    missingId: {
      missingId = "jobInterDetailNormalView";
      IMLinearLayout jobInterDetailNormalView = (IMLinearLayout) rootView.findViewById(R.id.job_inter_detail_normal_view);
      if (jobInterDetailNormalView == null) {
        break missingId;
      }

      missingId = "jobInterMarkersContainer";
      IMLinearLayout jobInterMarkersContainer = (IMLinearLayout) rootView.findViewById(R.id.job_inter_markers_container);
      if (jobInterMarkersContainer == null) {
        break missingId;
      }

      missingId = "jobInterMarkersRecyclerView";
      // findViewById searches the root and its descendants, so this RecyclerView can sit anywhere
      // in the tree, nested containers included.
      RecyclerView jobInterMarkersRecyclerView = (RecyclerView) rootView.findViewById(R.id.job_inter_markers_recycler_view);
      if (jobInterMarkersRecyclerView == null) {
        break missingId;
      }

      missingId = "jobInterWayContainer";
      IMLinearLayout jobInterWayContainer = (IMLinearLayout) rootView.findViewById(R.id.job_inter_way_container);
      if (jobInterWayContainer == null) {
        break missingId;
      }

      missingId = "jobInterWayRecyclerView";
      RecyclerView jobInterWayRecyclerView = (RecyclerView) rootView.findViewById(R.id.job_inter_way_recycler_view);
      if (jobInterWayRecyclerView == null) {
        break missingId;
      }

      missingId = "jobSelectInterConfirmBtn";
      IMTextView jobSelectInterConfirmBtn = (IMTextView) rootView.findViewById(R.id.job_select_inter_confirm_btn);
      if (jobSelectInterConfirmBtn == null) {
        break missingId;
      }

      missingId = "jobSelectInterResetBtn";
      IMTextView jobSelectInterResetBtn = (IMTextView) rootView.findViewById(R.id.job_select_inter_reset_btn);
      if (jobSelectInterResetBtn == null) {
        break missingId;
      }

      missingId = "jobSelectInterTv";
      IMTextView jobSelectInterTv = (IMTextView) rootView.findViewById(R.id.job_select_inter_tv);
      if (jobSelectInterTv == null) {
        break missingId;
      }

      // Reached with eight non-null children. The root cast to IMLinearLayout runs last.
      return new JobSelectInterListBinding((IMLinearLayout) rootView, jobInterDetailNormalView,
          jobInterMarkersContainer, jobInterMarkersRecyclerView, jobInterWayContainer,
          jobInterWayRecyclerView, jobSelectInterConfirmBtn, jobSelectInterResetBtn, jobSelectInterTv);
    }
    // Example: a layout missing job_select_inter_reset_btn passes six lookups, fails the seventh
    // and throws Missing required view with ID: jobSelectInterResetBtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
