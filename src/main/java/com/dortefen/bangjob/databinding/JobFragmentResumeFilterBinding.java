/*
 * Gives typed access to the job_fragment_resume_filter layout, whose linear-layout root holds
 * several linear layouts, two text views, a filter component and a pull-to-refresh list. The
 * inflate methods create the view tree and pass it to bind. bind resolves the seven children by id
 * in a fixed order and constructs the binding only when every lookup succeeds. An instance only
 * hands back the view references it was built with, so its fields point at the same views for its
 * lifetime.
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
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class JobFragmentResumeFilterBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout fragmentResumeListZeroTip;

  @NonNull
  public final IMExFilterComponent fragmentResumefilter;

  @NonNull
  public final IMLinearLayout fragmentResumefilterAuthContainer;

  @NonNull
  public final IMTextView fragmentResumefilterSubtitle;

  @NonNull
  public final IMTextView fragmentResumefilterTitle;

  @NonNull
  public final PullToRefreshListView fragmentResumeprof;

  @NonNull
  public final IMLinearLayout jobSearchErrorLayout;

  private JobFragmentResumeFilterBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout fragmentResumeListZeroTip,
      @NonNull IMExFilterComponent fragmentResumefilter,
      @NonNull IMLinearLayout fragmentResumefilterAuthContainer,
      @NonNull IMTextView fragmentResumefilterSubtitle,
      @NonNull IMTextView fragmentResumefilterTitle,
      @NonNull PullToRefreshListView fragmentResumeprof,
      @NonNull IMLinearLayout jobSearchErrorLayout) {
    this.rootView = rootView;
    this.fragmentResumeListZeroTip = fragmentResumeListZeroTip;
    this.fragmentResumefilter = fragmentResumefilter;
    this.fragmentResumefilterAuthContainer = fragmentResumefilterAuthContainer;
    this.fragmentResumefilterSubtitle = fragmentResumefilterSubtitle;
    this.fragmentResumefilterTitle = fragmentResumefilterTitle;
    this.fragmentResumeprof = fragmentResumeprof;
    this.jobSearchErrorLayout = jobSearchErrorLayout;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobFragmentResumeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobFragmentResumeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent. Attaching, when asked, happens in the next step.
    View root = inflater.inflate(R.layout.job_fragment_resume_filter, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobFragmentResumeFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.fragment_resume_list_zero_tip;
      IMLinearLayout fragmentResumeListZeroTip = rootView.findViewById(id);
      if (fragmentResumeListZeroTip == null) {
        missingId = "fragmentResumeListZeroTip";
        break missingId;
      }

      id = R.id.fragment_resumefilter;
      // findViewById searches the whole subtree under rootView and is generic. A view found under
      // this id but of another class therefore throws ClassCastException on this assignment rather
      // than reaching the missing-view branch.
      IMExFilterComponent fragmentResumefilter = rootView.findViewById(id);
      if (fragmentResumefilter == null) {
        missingId = "fragmentResumefilter";
        break missingId;
      }

      id = R.id.fragment_resumefilter_auth_container;
      IMLinearLayout fragmentResumefilterAuthContainer = rootView.findViewById(id);
      if (fragmentResumefilterAuthContainer == null) {
        missingId = "fragmentResumefilterAuthContainer";
        break missingId;
      }

      id = R.id.fragment_resumefilter_subtitle;
      IMTextView fragmentResumefilterSubtitle = rootView.findViewById(id);
      if (fragmentResumefilterSubtitle == null) {
        missingId = "fragmentResumefilterSubtitle";
        break missingId;
      }

      id = R.id.fragment_resumefilter_title;
      IMTextView fragmentResumefilterTitle = rootView.findViewById(id);
      if (fragmentResumefilterTitle == null) {
        missingId = "fragmentResumefilterTitle";
        break missingId;
      }

      id = R.id.fragment_resumeprof;
      PullToRefreshListView fragmentResumeprof = rootView.findViewById(id);
      if (fragmentResumeprof == null) {
        missingId = "fragmentResumeprof";
        break missingId;
      }

      id = R.id.job_search_error_layout;
      IMLinearLayout jobSearchErrorLayout = rootView.findViewById(id);
      if (jobSearchErrorLayout == null) {
        missingId = "jobSearchErrorLayout";
        break missingId;
      }

      // The root is cast only after all seven lookups pass; a root that is not an IMLinearLayout
      // fails here with ClassCastException.
      return new JobFragmentResumeFilterBinding((IMLinearLayout) rootView,
          fragmentResumeListZeroTip, fragmentResumefilter, fragmentResumefilterAuthContainer,
          fragmentResumefilterSubtitle, fragmentResumefilterTitle, fragmentResumeprof,
          jobSearchErrorLayout);
    }
    // Lookups stop at the first miss. If both fragment_resumefilter_title and fragment_resumeprof
    // are absent, the message names only fragmentResumefilterTitle, and fragmentResumeprof is
    // never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
