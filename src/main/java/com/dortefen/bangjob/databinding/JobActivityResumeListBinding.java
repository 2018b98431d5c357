/*
 * Binds the resume list layout, with an IMRelativeLayout root holding a head bar, a
 * pull-to-refresh list, a tip text and a no-data group. inflate creates the tree, and bind
 * resolves the four children by id. The binding is built only when all four exist; otherwise bind
 * throws NullPointerException naming the first field that is missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class JobActivityResumeListBinding implements ViewBinding {
  /**
   * Unlike the linear-layout bindings, this root is an IMRelativeLayout, and bind casts the
   * supplied view to that class.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMHeadBar jobResumelistHeadbar;

  @NonNull
  public final PullToRefreshListView jobResumelistList;

  @NonNull
  public final IMTextView jobResumelistListTip;

  @NonNull
  public final IMLinearLayout jobResumelistNodataGroup;

  /**
   * Private; only bind calls it, with four views already confirmed non-null.
   */
  private JobActivityResumeListBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMHeadBar jobResumelistHeadbar,
      @NonNull PullToRefreshListView jobResumelistList, @NonNull IMTextView jobResumelistListTip,
      @NonNull IMLinearLayout jobResumelistNodataGroup) {
    this.rootView = rootView;
    this.jobResumelistHeadbar = jobResumelistHeadbar;
    this.jobResumelistList = jobResumelistList;
    this.jobResumelistListTip = jobResumelistListTip;
    this.jobResumelistNodataGroup = jobResumelistNodataGroup;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobActivityResumeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobActivityResumeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; the root is added to parent afterwards only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.job_activity_resume_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobActivityResumeListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Checks run head bar, list, tip, no-data group; the first null stops the sequence and leads
    // to the throw.
    missingId: {
      id = R.id.job_resumelist_headbar;
      IMHeadBar jobResumelistHeadbar = rootView.findViewById(id);
      if (jobResumelistHeadbar == null) {
        missingId = "jobResumelistHeadbar";
        break missingId;
      }

      id = R.id.job_resumelist_list;
      PullToRefreshListView jobResumelistList = rootView.findViewById(id);
      if (jobResumelistList == null) {
        missingId = "jobResumelistList";
        break missingId;
      }

      id = R.id.job_resumelist_list_tip;
      IMTextView jobResumelistListTip = rootView.findViewById(id);
      if (jobResumelistListTip == null) {
        missingId = "jobResumelistListTip";
        break missingId;
      }

      id = R.id.job_resumelist_nodata_group;
      IMLinearLayout jobResumelistNodataGroup = rootView.findViewById(id);
      if (jobResumelistNodataGroup == null) {
        missingId = "jobResumelistNodataGroup";
        break missingId;
      }

      // The cast requires the layout's top element to be an IMRelativeLayout.
      return new JobActivityResumeListBinding((IMRelativeLayout) rootView, jobResumelistHeadbar,
          jobResumelistList, jobResumelistListTip, jobResumelistNodataGroup);
    }
    // For example, a layout missing only the no-data group passes three lookups, then throws
    // "Missing required view with ID: jobResumelistNodataGroup".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
