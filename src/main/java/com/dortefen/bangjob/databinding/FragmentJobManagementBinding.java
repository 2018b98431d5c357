/*
 * Binds the fragment_job_management layout, whose root is a SwipeRefreshLayout, into references to
 * an AppBarLayout, a CustomViewPager and a SwipeRefreshLayout. Both inflate methods end in bind,
 * which looks the three views up in order and returns a binding only when all exist, otherwise
 * throwing with the first missing name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.CustomViewPager;

public final class FragmentJobManagementBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CustomViewPager jobViewPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentJobManagementBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CustomViewPager jobViewPager,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.jobViewPager = jobViewPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand when attachToParent is true; that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_job_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    // Checks app_bar, job_view_pager and swipe_refresh_layout in that order; if app_bar is absent,
    // "appBar" is reported and the other two are not searched.
    missingId: {
      id = R.id.app_bar;
      missingId = "appBar";
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.job_view_pager;
      missingId = "jobViewPager";
      CustomViewPager jobViewPager = rootView.findViewById(id);
      if (jobViewPager == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      missingId = "swipeRefreshLayout";
      // findViewById also tests the root itself, so this succeeds when the root view carries the
      // swipe_refresh_layout id.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentJobManagementBinding((SwipeRefreshLayout) rootView, appBar, jobViewPager,
          swipeRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
