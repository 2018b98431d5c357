/*
 * Gives typed access to the interest-me layout: a head bar, a pull-to-refresh list, three
 * IMLinearLayout views, a top IMRelativeLayout and two text views. Both inflate overloads build
 * the tree from R.layout.activity_ganji_interest_me and pass its root to bind. bind checks all
 * eight IDs in a fixed order and throws a NullPointerException naming the first one that is
 * absent; only when all are present does the private constructor store them. Unlike the company
 * bindings, the root is typed as the platform LinearLayout rather than an IM component.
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
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class ActivityGanjiInterestMeBinding implements ViewBinding {
  /**
   * Held as a plain LinearLayout. bind casts its argument to that type, so any LinearLayout
   * subclass at the top of the layout is accepted.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMHeadBar headbar;

  @NonNull
  public final IMLinearLayout interestMeErrorView;

  @NonNull
  public final PullToRefreshListView interestMeList;

  @NonNull
  public final IMLinearLayout interestMeNoJobView;

  @NonNull
  public final IMLinearLayout interestMeNoResumeView;

  @NonNull
  public final IMTextView numbersTitleTv;

  @NonNull
  public final IMRelativeLayout topView;

  @NonNull
  public final IMTextView upLimitText;

  /**
   * Private; bind is its only caller and has already rejected every null lookup.
   */
  private ActivityGanjiInterestMeBinding(@NonNull LinearLayout rootView,
      @NonNull IMHeadBar headbar, @NonNull IMLinearLayout interestMeErrorView,
      @NonNull PullToRefreshListView interestMeList,
      @NonNull IMLinearLayout interestMeNoJobView,
      @NonNull IMLinearLayout interestMeNoResumeView, @NonNull IMTextView numbersTitleTv,
      @NonNull IMRelativeLayout topView, @NonNull IMTextView upLimitText) {
    this.rootView = rootView;
    this.headbar = headbar;
    this.interestMeErrorView = interestMeErrorView;
    this.interestMeList = interestMeList;
    this.interestMeNoJobView = interestMeNoJobView;
    this.interestMeNoResumeView = interestMeNoResumeView;
    this.numbersTitleTv = numbersTitleTv;
    this.topView = topView;
    this.upLimitText = upLimitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGanjiInterestMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false even when a parent is given, so the inflater returns the layout
   * root rather than the parent, which is what bind needs. Attaching, if asked for, happens
   * afterwards through addView.
   */
  @NonNull
  public static ActivityGanjiInterestMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ganji_interest_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGanjiInterestMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingView: {
      missingId = "headbar";
      // The headbar ID is also used by the resume-deliver layout. findViewById only searches
      // inside rootView, so this lookup stays within this tree.
      IMHeadBar headbar = (IMHeadBar) rootView.findViewById(R.id.headbar);
      if (headbar == null) {
        break missingView;
      }

      missingId = "interestMeErrorView";
      IMLinearLayout interestMeErrorView = (IMLinearLayout) rootView.findViewById(R.id.interest_me_error_view);
      if (interestMeErrorView == null) {
        break missingView;
      }

      missingId = "interestMeList";
      PullToRefreshListView interestMeList = (PullToRefreshListView) rootView.findViewById(R.id.interest_me_list);
      if (interestMeList == null) {
        break missingView;
      }

      missingId = "interestMeNoJobView";
      IMLinearLayout interestMeNoJobView = (IMLinearLayout) rootView.findViewById(R.id.interest_me_no_job_view);
      if (interestMeNoJobView == null) {
        break missingView;
      }

      missingId = "interestMeNoResumeView";
      IMLinearLayout interestMeNoResumeView = (IMLinearLayout) rootView.findViewById(R.id.interest_me_no_resume_view);
      if (interestMeNoResumeView == null) {
        break missingView;
      }

      missingId = "numbersTitleTv";
      IMTextView numbersTitleTv = (IMTextView) rootView.findViewById(R.id.numbers_title_tv);
      if (numbersTitleTv == null) {
        break missingView;
      }

      missingId = "topView";
      IMRelativeLayout topView = (IMRelativeLayout) rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingView;
      }

      missingId = "upLimitText";
      IMTextView upLimitText = (IMTextView) rootView.findViewById(R.id.up_limit_text);
      if (upLimitText == null) {
        break missingView;
      }

      // The eight found views are passed in the order their fields are declared, together with the
      // cast root.
      return new ActivityGanjiInterestMeBinding((LinearLayout) rootView, headbar,
          interestMeErrorView, interestMeList, interestMeNoJobView, interestMeNoResumeView,
          numbersTitleTv, topView, upLimitText);
    }
    // Only one view is named per failure. If both numbersTitleTv and upLimitText are absent, the
    // message names numbersTitleTv because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
