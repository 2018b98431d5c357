/*
 * Binds job_invite_list_fragment_layout: an IMLinearLayout root holding a filter expand layout and
 * its text, a no-data layout and its text, and a PullToRefreshListView. inflate builds the tree
 * and hands its root to bind. bind fetches the five children by ID in field order and calls the
 * private constructor only after all are found, so a built object never holds a null field.
 * getRoot returns the same root that was bound, typed as IMLinearLayout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class JobInviteListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout filterExpandLayout;

  @NonNull
  public final IMTextView filterExpandText;

  @NonNull
  public final IMLinearLayout jobTalentFragmentNoDataLayout;

  @NonNull
  public final IMTextView jobTalentFragmentNoDataTxt;

  @NonNull
  public final PullToRefreshListView listview;

  private JobInviteListFragmentLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout filterExpandLayout, @NonNull IMTextView filterExpandText,
      @NonNull IMLinearLayout jobTalentFragmentNoDataLayout,
      @NonNull IMTextView jobTalentFragmentNoDataTxt, @NonNull PullToRefreshListView listview) {
    this.rootView = rootView;
    this.filterExpandLayout = filterExpandLayout;
    this.filterExpandText = filterExpandText;
    this.jobTalentFragmentNoDataLayout = jobTalentFragmentNoDataLayout;
    this.jobTalentFragmentNoDataTxt = jobTalentFragmentNoDataTxt;
    this.listview = listview;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobInviteListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no params from a container
    // until some caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInviteListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; attaching here would make inflate return parent
    // instead of the layout root.
    View root = inflater.inflate(R.layout.job_invite_list_fragment_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent is then used directly, so it must not be
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInviteListFragmentLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    String missingId;
    // The label gives one exit for all five failed lookups. Each break skips the return and lands
    // on the throw, with missingId still naming the view just searched for. For example, if
    // job_talent_fragment_no_data_txt is absent, the message ends in "jobTalentFragmentNoDataTxt",
    // the field name, not the resource name.
    missingId: {
      missingId = "filterExpandLayout";
      IMLinearLayout filterExpandLayout = rootView.findViewById(R.id.filter_expand_layout);
      if (filterExpandLayout == null) {
        break missingId;
      }

      missingId = "filterExpandText";
      IMTextView filterExpandText = rootView.findViewById(R.id.filter_expand_text);
      if (filterExpandText == null) {
        break missingId;
      }

      missingId = "jobTalentFragmentNoDataLayout";
      IMLinearLayout jobTalentFragmentNoDataLayout = rootView.findViewById(R.id.job_talent_fragment_no_data_layout);
      if (jobTalentFragmentNoDataLayout == null) {
        break missingId;
      }

      missingId = "jobTalentFragmentNoDataTxt";
      IMTextView jobTalentFragmentNoDataTxt = rootView.findViewById(R.id.job_talent_fragment_no_data_txt);
      if (jobTalentFragmentNoDataTxt == null) {
        break missingId;
      }

      missingId = "listview";
      // The result is assigned to a PullToRefreshListView, so a view of an unrelated class under
      // R.id.listview throws ClassCastException here rather than being reported missing.
      PullToRefreshListView listview = rootView.findViewById(R.id.listview);
      if (listview == null) {
        break missingId;
      }

      // The cast requires an IMLinearLayout root. Any other root type throws ClassCastException
      // here even when every child was found.
      return new JobInviteListFragmentLayoutBinding((IMLinearLayout) rootView, filterExpandLayout,
          filterExpandText, jobTalentFragmentNoDataLayout, jobTalentFragmentNoDataTxt, listview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
