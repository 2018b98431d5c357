/*
 * Binds the views of the activity_disable_people_layout layout to typed fields so callers avoid
 * repeated lookups. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up the eight child views by id in a fixed order and builds the instance only when every
 * lookup succeeds. A missing view ends binding with a NullPointerException naming that view, and
 * getRoot returns the view bind received.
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
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

/**
 * The constructor is private, so instances come only from bind; every field is final and set once,
 * tying each binding to the one view tree it was built from.
 */
public final class ActivityDisablePeopleLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar headbar;

  @NonNull
  public final IMLinearLayout jobDisablePeopleErrorView;

  @NonNull
  public final IMExFilterComponent jobDisablePeopleFilter;

  @NonNull
  public final PullToRefreshListView jobDisablePeopleListview;

  @NonNull
  public final IMLinearLayout jobDisablePeopleNormalView;

  @NonNull
  public final IMTextView jobDisablePeopleTipsTv;

  @NonNull
  public final IMRelativeLayout jobFilterContainer;

  @NonNull
  public final IMLinearLayout jobMultiWaitNoDataView;

  private ActivityDisablePeopleLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar headbar, @NonNull IMLinearLayout jobDisablePeopleErrorView,
      @NonNull IMExFilterComponent jobDisablePeopleFilter,
      @NonNull PullToRefreshListView jobDisablePeopleListview,
      @NonNull IMLinearLayout jobDisablePeopleNormalView, @NonNull IMTextView jobDisablePeopleTipsTv,
      @NonNull IMRelativeLayout jobFilterContainer, @NonNull IMLinearLayout jobMultiWaitNoDataView) {
    this.rootView = rootView;
    this.headbar = headbar;
    this.jobDisablePeopleErrorView = jobDisablePeopleErrorView;
    this.jobDisablePeopleFilter = jobDisablePeopleFilter;
    this.jobDisablePeopleListview = jobDisablePeopleListview;
    this.jobDisablePeopleNormalView = jobDisablePeopleNormalView;
    this.jobDisablePeopleTipsTv = jobDisablePeopleTipsTv;
    this.jobFilterContainer = jobFilterContainer;
    this.jobMultiWaitNoDataView = jobMultiWaitNoDataView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisablePeopleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor sized by a container, so the caller must add
    // it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisablePeopleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root itself rather than
    // the parent; attaching, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.activity_disable_people_layout, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisablePeopleLayoutBinding bind(@NonNull View rootView) {
    // Name of the view whose lookup is in progress, reported if it is missing
    String missingId;
    // The labeled block lets a failed lookup jump straight to the throw below; reaching the return
    // means all eight views were found. Lookups run in field order, so if headbar and
    // jobDisablePeopleFilter are both absent only headbar is named.
    missingId: {
      missingId = "headbar";
      IMHeadBar headbar = rootView.findViewById(R.id.headbar);
      if (headbar == null) {
        break missingId;
      }

      missingId = "jobDisablePeopleErrorView";
      IMLinearLayout jobDisablePeopleErrorView = rootView.findViewById(R.id.job_disable_people_error_view);
      if (jobDisablePeopleErrorView == null) {
        break missingId;
      }

      missingId = "jobDisablePeopleFilter";
      IMExFilterComponent jobDisablePeopleFilter = rootView.findViewById(R.id.job_disable_people_filter);
      if (jobDisablePeopleFilter == null) {
        break missingId;
      }

      missingId = "jobDisablePeopleListview";
      PullToRefreshListView jobDisablePeopleListview = rootView.findViewById(R.id.job_disable_people_listview);
      if (jobDisablePeopleListview == null) {
        break missingId;
      }

      missingId = "jobDisablePeopleNormalView";
      IMLinearLayout jobDisablePeopleNormalView = rootView.findViewById(R.id.job_disable_people_normal_view);
      if (jobDisablePeopleNormalView == null) {
        break missingId;
      }

      missingId = "jobDisablePeopleTipsTv";
      IMTextView jobDisablePeopleTipsTv = rootView.findViewById(R.id.job_disable_people_tips_tv);
      if (jobDisablePeopleTipsTv == null) {
        break missingId;
      }

      missingId = "jobFilterContainer";
      IMRelativeLayout jobFilterContainer = rootView.findViewById(R.id.job_filter_container);
      if (jobFilterContainer == null) {
        break missingId;
      }

      missingId = "jobMultiWaitNoDataView";
      IMLinearLayout jobMultiWaitNoDataView = rootView.findViewById(R.id.job_multi_wait_no_data_view);
      if (jobMultiWaitNoDataView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type fails here
      // with ClassCastException rather than the missing-view error.
      return new ActivityDisablePeopleLayoutBinding((IMLinearLayout) rootView, headbar,
          jobDisablePeopleErrorView, jobDisablePeopleFilter, jobDisablePeopleListview,
          jobDisablePeopleNormalView, jobDisablePeopleTipsTv, jobFilterContainer,
          jobMultiWaitNoDataView);
    }
    // Reached only through a break, so missingId holds the first view not found, giving e.g.
    // "Missing required view with ID: headbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
