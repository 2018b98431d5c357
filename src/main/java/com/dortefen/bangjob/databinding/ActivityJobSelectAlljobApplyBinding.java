/*
 * Binds the activity_job_select_alljob_apply layout. inflate builds the view tree, and bind pulls
 * six required child views out of it by ID. bind checks those views in order and fails with the
 * name of the first one that is absent. The result exposes the views as final fields and the root
 * through getRoot. Only bind reaches the private constructor, so no instance can exist with a
 * missing view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class ActivityJobSelectAlljobApplyBinding implements ViewBinding {
  /**
   * This is the cast target for the root in bind, so the layout's top element must be an
   * IMRelativeLayout.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMFrameLayout bottomArea;

  @NonNull
  public final IMTextView btnBtnPanelRight;

  @NonNull
  public final IMHeadBar headbar;

  @NonNull
  public final IMTextView jobSelNumTv;

  @NonNull
  public final IMFrameLayout layoutLoading;

  @NonNull
  public final PullToRefreshListView listView;

  private ActivityJobSelectAlljobApplyBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMFrameLayout bottomArea, @NonNull IMTextView btnBtnPanelRight,
      @NonNull IMHeadBar headbar, @NonNull IMTextView jobSelNumTv,
      @NonNull IMFrameLayout layoutLoading, @NonNull PullToRefreshListView listView) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.btnBtnPanelRight = btnBtnPanelRight;
    this.headbar = headbar;
    this.jobSelNumTv = jobSelNumTv;
    this.layoutLoading = layoutLoading;
    this.listView = listView;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobSelectAlljobApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is left detached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobSelectAlljobApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params while still
    // returning the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.activity_job_select_alljob_apply, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobSelectAlljobApplyBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    // Lookups run in field order, and the first null breaks out to the throw. For example, with
    // btn_btn_panel_right missing, bottomArea is found, missingId is "btnBtnPanelRight", and
    // headbar and the views after it are never searched.
    missingId: {
      missingId = "bottomArea";
      IMFrameLayout bottomArea = rootView.findViewById(R.id.bottom_area);
      if (bottomArea == null) {
        break missingId;
      }

      missingId = "btnBtnPanelRight";
      IMTextView btnBtnPanelRight = rootView.findViewById(R.id.btn_btn_panel_right);
      if (btnBtnPanelRight == null) {
        break missingId;
      }

      missingId = "headbar";
      IMHeadBar headbar = rootView.findViewById(R.id.headbar);
      if (headbar == null) {
        break missingId;
      }

      missingId = "jobSelNumTv";
      IMTextView jobSelNumTv = rootView.findViewById(R.id.job_sel_num_tv);
      if (jobSelNumTv == null) {
        break missingId;
      }

      missingId = "layoutLoading";
      IMFrameLayout layoutLoading = rootView.findViewById(R.id.layout_loading);
      if (layoutLoading == null) {
        break missingId;
      }

      missingId = "listView";
      // This ID is written in camel case, so the resource name and the field name are the same
      // here, unlike the snake_case IDs above.
      PullToRefreshListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      // The root is cast only after all six views are found, so a root of the wrong type surfaces
      // as ClassCastException rather than as the missing-view exception.
      return new ActivityJobSelectAlljobApplyBinding((IMRelativeLayout) rootView, bottomArea,
          btnBtnPanelRight, headbar, jobSelNumTv, layoutLoading, listView);
    }
    // Reached only by a break, with missingId naming the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
