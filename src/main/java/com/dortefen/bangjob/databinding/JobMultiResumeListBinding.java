/*
 * Gives typed access to the views of the job_multi_resume_list layout. Either inflate overload
 * builds the tree and passes its root to bind, which looks up each child by ID and throws, naming
 * the first one absent. bind may also be called on its own for a tree inflated elsewhere, and the
 * object then keeps fixed references to that tree's views.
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
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobMultiResumeListBinding implements ViewBinding {
  /**
   * bind casts the given view to IMLinearLayout, so the layout's top element must be that class or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobMultiResumeBackTv;

  @NonNull
  public final IMLinearLayout jobMultiResumeErrorView;

  @NonNull
  public final RecyclerView jobMultiResumeListView;

  @NonNull
  public final SwipeRefreshLayout jobMultiResumeListViewRefresh;

  @NonNull
  public final IMLinearLayout jobMultiResumeNoDataView;

  /**
   * Private, so instances come only from bind after all five children were found non-null, which
   * keeps the NonNull fields true.
   */
  private JobMultiResumeListBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobMultiResumeBackTv, @NonNull IMLinearLayout jobMultiResumeErrorView,
      @NonNull RecyclerView jobMultiResumeListView,
      @NonNull SwipeRefreshLayout jobMultiResumeListViewRefresh,
      @NonNull IMLinearLayout jobMultiResumeNoDataView) {
    this.rootView = rootView;
    this.jobMultiResumeBackTv = jobMultiResumeBackTv;
    this.jobMultiResumeErrorView = jobMultiResumeErrorView;
    this.jobMultiResumeListView = jobMultiResumeListView;
    this.jobMultiResumeListViewRefresh = jobMultiResumeListViewRefresh;
    this.jobMultiResumeNoDataView = jobMultiResumeNoDataView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes have no parent to build LayoutParams from, so
   * whoever adds the view must supply them.
   */
  @NonNull
  public static JobMultiResumeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMultiResumeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.job_multi_resume_list, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so attaching needs
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobMultiResumeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    String missingId;
    missingId: {
      IMTextView jobMultiResumeBackTv = rootView.findViewById(R.id.job_multi_resume_back_tv);
      if (jobMultiResumeBackTv == null) {
        missingId = "jobMultiResumeBackTv";
        break missingId;
      }

      IMLinearLayout jobMultiResumeErrorView = rootView.findViewById(R.id.job_multi_resume_error_view);
      if (jobMultiResumeErrorView == null) {
        missingId = "jobMultiResumeErrorView";
        break missingId;
      }

      RecyclerView jobMultiResumeListView = rootView.findViewById(R.id.job_multi_resume_list_view);
      if (jobMultiResumeListView == null) {
        missingId = "jobMultiResumeListView";
        break missingId;
      }

      SwipeRefreshLayout jobMultiResumeListViewRefresh = rootView.findViewById(R.id.job_multi_resume_list_view_refresh);
      if (jobMultiResumeListViewRefresh == null) {
        missingId = "jobMultiResumeListViewRefresh";
        break missingId;
      }

      IMLinearLayout jobMultiResumeNoDataView = rootView.findViewById(R.id.job_multi_resume_no_data_view);
      if (jobMultiResumeNoDataView == null) {
        missingId = "jobMultiResumeNoDataView";
        break missingId;
      }

      return new JobMultiResumeListBinding((IMLinearLayout) rootView, jobMultiResumeBackTv,
          jobMultiResumeErrorView, jobMultiResumeListView, jobMultiResumeListViewRefresh,
          jobMultiResumeNoDataView);
    }
    // For example, a layout without job_multi_resume_list_view leaves the block at the third check
    // and skips the last two lookups, and the message reads "Missing required view with ID:
    // jobMultiResumeListView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
