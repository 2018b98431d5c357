/*
 * Binds the job_multi_inter_wait_list layout to four views: a RecyclerView, the SwipeRefreshLayout
 * around it, and two linear layouts for the error and empty states. bind resolves them in
 * alphabetical order of field name and throws on the first one missing. Which of the list, error
 * and empty views is visible is not decided here. Callers toggle them, and also attach the list's
 * adapter and the refresh listener.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class JobMultiInterWaitListBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout jobMultiWaitErrorView;

  @NonNull
  public final RecyclerView jobMultiWaitListView;

  @NonNull
  public final SwipeRefreshLayout jobMultiWaitListViewRefresh;

  @NonNull
  public final IMLinearLayout jobMultiWaitNoDataView;

  private JobMultiInterWaitListBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobMultiWaitErrorView,
      @NonNull RecyclerView jobMultiWaitListView,
      @NonNull SwipeRefreshLayout jobMultiWaitListViewRefresh,
      @NonNull IMLinearLayout jobMultiWaitNoDataView) {
    this.rootView = rootView;
    this.jobMultiWaitErrorView = jobMultiWaitErrorView;
    this.jobMultiWaitListView = jobMultiWaitListView;
    this.jobMultiWaitListViewRefresh = jobMultiWaitListViewRefresh;
    this.jobMultiWaitNoDataView = jobMultiWaitNoDataView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMultiInterWaitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not applied until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMultiInterWaitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root. Attaching, when asked, happens on
    // the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.job_multi_inter_wait_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobMultiInterWaitListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Only the first absent view is reported. Example: if both the error and no-data views are
    // missing, the message names "jobMultiWaitErrorView", which is checked first.
    missingId: {
      id = R.id.job_multi_wait_error_view;
      missingId = "jobMultiWaitErrorView";
      IMLinearLayout jobMultiWaitErrorView = rootView.findViewById(id);
      if (jobMultiWaitErrorView == null) {
        break missingId;
      }

      id = R.id.job_multi_wait_list_view;
      missingId = "jobMultiWaitListView";
      RecyclerView jobMultiWaitListView = rootView.findViewById(id);
      if (jobMultiWaitListView == null) {
        break missingId;
      }

      id = R.id.job_multi_wait_list_view_refresh;
      missingId = "jobMultiWaitListViewRefresh";
      SwipeRefreshLayout jobMultiWaitListViewRefresh = rootView.findViewById(id);
      if (jobMultiWaitListViewRefresh == null) {
        break missingId;
      }

      id = R.id.job_multi_wait_no_data_view;
      missingId = "jobMultiWaitNoDataView";
      IMLinearLayout jobMultiWaitNoDataView = rootView.findViewById(id);
      if (jobMultiWaitNoDataView == null) {
        break missingId;
      }

      // The root cast runs after all four lookups succeed. A root that is not an IMLinearLayout
      // fails here with ClassCastException.
      return new JobMultiInterWaitListBinding((IMLinearLayout) rootView, jobMultiWaitErrorView,
          jobMultiWaitListView, jobMultiWaitListViewRefresh, jobMultiWaitNoDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
