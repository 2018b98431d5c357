/*
 * Binds the activity_resume_detial_simple layout, whose linear root holds a head bar, a share
 * button, a frame container and a ZCMViewPager. Callers either inflate the layout through an
 * inflate overload or hand an existing tree to bind. bind resolves the four children in the order
 * the fields are declared and throws a NullPointerException with the field name of the first one
 * absent. An instance exists only after all four are found, and its fields are final, so each
 * keeps the view found at bind time.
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

public final class ActivityResumeDetialSimpleBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar resumeDetailHeadbar;

  @NonNull
  public final IMButton resumeDetailShare;

  @NonNull
  public final IMFrameLayout resumeDetailSimpleContent;

  /**
   * Typed as ZCMViewPager from the app's own view package, so the view with this id in the layout
   * must be that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final ZCMViewPager resumeDetialViewpager;

  /**
   * Private: bind is the only caller, and it passes each child only after its null check has
   * passed.
   */
  private ActivityResumeDetialSimpleBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar resumeDetailHeadbar, @NonNull IMButton resumeDetailShare,
      @NonNull IMFrameLayout resumeDetailSimpleContent, @NonNull ZCMViewPager resumeDetialViewpager) {
    this.rootView = rootView;
    this.resumeDetailHeadbar = resumeDetailHeadbar;
    this.resumeDetailShare = resumeDetailShare;
    this.resumeDetailSimpleContent = resumeDetailSimpleContent;
    this.resumeDetialViewpager = resumeDetialViewpager;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResumeDetialSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResumeDetialSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent while not attaching yields layout params suited to parent; when
    // attachToParent is true, the root is added in the next step, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_resume_detial_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResumeDetialSimpleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; missingId then holds that view's field name.
    String missingId;
    missing: {
      missingId = "resumeDetailHeadbar";
      IMHeadBar resumeDetailHeadbar = (IMHeadBar) rootView.findViewById(R.id.resume_detail_headbar);
      if (resumeDetailHeadbar == null) {
        break missing;
      }

      missingId = "resumeDetailShare";
      IMButton resumeDetailShare = (IMButton) rootView.findViewById(R.id.resume_detail_share);
      if (resumeDetailShare == null) {
        break missing;
      }

      missingId = "resumeDetailSimpleContent";
      IMFrameLayout resumeDetailSimpleContent = (IMFrameLayout) rootView.findViewById(R.id.resume_detail_simple_content);
      if (resumeDetailSimpleContent == null) {
        break missing;
      }

      missingId = "resumeDetialViewpager";
      // A null result from findViewById passes the cast, so the explicit null check is what routes
      // an absent pager to the throw.
      ZCMViewPager resumeDetialViewpager = (ZCMViewPager) rootView.findViewById(R.id.resume_detial_viewpager);
      if (resumeDetialViewpager == null) {
        break missing;
      }

      // The root is cast to IMLinearLayout only here, after every child lookup succeeded.
      return new ActivityResumeDetialSimpleBinding((IMLinearLayout) rootView,
          resumeDetailHeadbar, resumeDetailShare, resumeDetailSimpleContent, resumeDetialViewpager);
    }
    // Thrown rather than returning null, so a caller never holds a half-filled binding; the text
    // names a field, such as resumeDetailShare, not a resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
