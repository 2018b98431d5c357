/*
 * Gives typed access to the resume-deliver layout: a head bar, a pull-to-refresh list and three
 * IMLinearLayout views under a LinearLayout root. Its shape matches the interest-me binding
 * without the top container and its two text views. inflate builds the tree from
 * R.layout.activity_ganji_resume_deliver and calls bind. bind resolves the five IDs in order and
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * one that is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class ActivityGanjiResumeDeliverBinding implements ViewBinding {
  /**
   * Cast from bind's argument. A layout whose top element is not a LinearLayout fails with
   * ClassCastException, and only after all five lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMHeadBar headbar;

  @NonNull
  public final IMLinearLayout resumeDeliverErrorView;

  @NonNull
  public final PullToRefreshListView resumeDeliverList;

  @NonNull
  public final IMLinearLayout resumeDeliverNoJobView;

  @NonNull
  public final IMLinearLayout resumeDeliverNoResumeView;

  private ActivityGanjiResumeDeliverBinding(@NonNull LinearLayout rootView,
      @NonNull IMHeadBar headbar, @NonNull IMLinearLayout resumeDeliverErrorView,
      @NonNull PullToRefreshListView resumeDeliverList,
      @NonNull IMLinearLayout resumeDeliverNoJobView,
      @NonNull IMLinearLayout resumeDeliverNoResumeView) {
    this.rootView = rootView;
    this.headbar = headbar;
    this.resumeDeliverErrorView = resumeDeliverErrorView;
    this.resumeDeliverList = resumeDeliverList;
    this.resumeDeliverNoJobView = resumeDeliverNoJobView;
    this.resumeDeliverNoResumeView = resumeDeliverNoResumeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGanjiResumeDeliverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The inflater never attaches, so addView is the
   * only place the root joins the parent, and it is added as the last child.
   */
  @NonNull
  public static ActivityGanjiResumeDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ganji_resume_deliver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that contains these IDs, whether or not it came from the inflate overloads
   * above.
   */
  @NonNull
  public static ActivityGanjiResumeDeliverBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingView: {
      missingId = "headbar";
      IMHeadBar headbar = (IMHeadBar) rootView.findViewById(R.id.headbar);
      if (headbar == null) {
        break missingView;
      }

      missingId = "resumeDeliverErrorView";
      IMLinearLayout resumeDeliverErrorView = (IMLinearLayout) rootView.findViewById(R.id.resume_deliver_error_view);
      if (resumeDeliverErrorView == null) {
        break missingView;
      }

      missingId = "resumeDeliverList";
      PullToRefreshListView resumeDeliverList = (PullToRefreshListView) rootView.findViewById(R.id.resume_deliver_list);
      if (resumeDeliverList == null) {
        break missingView;
      }

      missingId = "resumeDeliverNoJobView";
      IMLinearLayout resumeDeliverNoJobView = (IMLinearLayout) rootView.findViewById(R.id.resume_deliver_no_job_view);
      if (resumeDeliverNoJobView == null) {
        break missingView;
      }

      missingId = "resumeDeliverNoResumeView";
      IMLinearLayout resumeDeliverNoResumeView = (IMLinearLayout) rootView.findViewById(R.id.resume_deliver_no_resume_view);
      if (resumeDeliverNoResumeView == null) {
        break missingView;
      }

      // Every lookup succeeded, so all five children are non-null when handed to the constructor
      // with the cast root.
      return new ActivityGanjiResumeDeliverBinding((LinearLayout) rootView, headbar,
          resumeDeliverErrorView, resumeDeliverList, resumeDeliverNoJobView,
          resumeDeliverNoResumeView);
    }
    // A missing resumeDeliverList, for example, ends the search before the two later lookups and
    // reports "Missing required view with ID: resumeDeliverList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
