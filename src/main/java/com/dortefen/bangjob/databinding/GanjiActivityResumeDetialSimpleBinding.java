/*
 * Binds the simple resume-detail layout, rooted at a linear layout, to typed fields for a head
 * bar, a share button, a content frame and a ZCMViewPager. Inflation and binding follow one path:
 * each inflate overload produces a root view and hands it to bind. bind resolves the four children
 * in a fixed order. The binding exists only when all four were found, so its fields can be used
 * without null checks.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.ZCMViewPager;

public final class GanjiActivityResumeDetialSimpleBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar ganjiResumeDetailHeadbar;

  @NonNull
  public final IMButton ganjiResumeDetailShare;

  @NonNull
  public final IMFrameLayout ganjiResumeDetailSimpleContent;

  @NonNull
  public final ZCMViewPager ganjiResumeDetialViewpager;

  /**
   * Private constructor; bind is its only caller and passes only views it has already found.
   */
  private GanjiActivityResumeDetialSimpleBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar ganjiResumeDetailHeadbar, @NonNull IMButton ganjiResumeDetailShare,
      @NonNull IMFrameLayout ganjiResumeDetailSimpleContent,
      @NonNull ZCMViewPager ganjiResumeDetialViewpager) {
    this.rootView = rootView;
    this.ganjiResumeDetailHeadbar = ganjiResumeDetailHeadbar;
    this.ganjiResumeDetailShare = ganjiResumeDetailShare;
    this.ganjiResumeDetailSimpleContent = ganjiResumeDetailSimpleContent;
    this.ganjiResumeDetialViewpager = ganjiResumeDetialViewpager;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiActivityResumeDetialSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiActivityResumeDetialSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that
    // container while still returning the inflated root itself.
    View root = inflater.inflate(R.layout.ganji_activity_resume_detial_simple, parent, false);
    if (attachToParent) {
      // Because attaching happens after inflation, a null parent with attachToParent true fails
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiActivityResumeDetialSimpleBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "ganjiResumeDetailHeadbar";
      IMHeadBar ganjiResumeDetailHeadbar = (IMHeadBar) rootView.findViewById(R.id.ganji_resume_detail_headbar);
      if (ganjiResumeDetailHeadbar == null) {
        break missingId;
      }

      missingId = "ganjiResumeDetailShare";
      IMButton ganjiResumeDetailShare = (IMButton) rootView.findViewById(R.id.ganji_resume_detail_share);
      if (ganjiResumeDetailShare == null) {
        break missingId;
      }

      missingId = "ganjiResumeDetailSimpleContent";
      IMFrameLayout ganjiResumeDetailSimpleContent = (IMFrameLayout) rootView.findViewById(R.id.ganji_resume_detail_simple_content);
      if (ganjiResumeDetailSimpleContent == null) {
        break missingId;
      }

      missingId = "ganjiResumeDetialViewpager";
      // The layout must declare this id with the pager class from the app's own view package, or
      // the cast fails.
      ZCMViewPager ganjiResumeDetialViewpager = (ZCMViewPager) rootView.findViewById(R.id.ganji_resume_detial_viewpager);
      if (ganjiResumeDetialViewpager == null) {
        break missingId;
      }

      return new GanjiActivityResumeDetialSimpleBinding((IMLinearLayout) rootView,
          ganjiResumeDetailHeadbar, ganjiResumeDetailShare, ganjiResumeDetailSimpleContent,
          ganjiResumeDetialViewpager);
    }
    // missingId names the first lookup that returned null, since each assignment comes before its
    // search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
