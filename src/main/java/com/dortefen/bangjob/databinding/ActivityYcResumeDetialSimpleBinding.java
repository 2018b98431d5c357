/*
 * Binds the three children of the activity_yc_resume_detial_simple layout (a FrameLayout, an
 * IMHeadBar and a ZCMViewPager) under a LinearLayout root. Either inflate overload inflates that
 * layout and passes the root to bind. bind looks the children up in declaration order, stops at
 * the first one that is absent and throws with that id's resource name. The resulting fields are
 * final and all refer into the one tree that was bound.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.ZCMViewPager;

public final class ActivityYcResumeDetialSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ycResumeDetailContent;

  @NonNull
  public final IMHeadBar ycResumeDetailHeadbar;

  @NonNull
  public final ZCMViewPager ycResumeDetailViewpager;

  private ActivityYcResumeDetialSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ycResumeDetailContent, @NonNull IMHeadBar ycResumeDetailHeadbar,
      @NonNull ZCMViewPager ycResumeDetailViewpager) {
    this.rootView = rootView;
    this.ycResumeDetailContent = ycResumeDetailContent;
    this.ycResumeDetailHeadbar = ycResumeDetailHeadbar;
    this.ycResumeDetailViewpager = ycResumeDetailViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYcResumeDetialSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYcResumeDetialSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root; attachment, if
    // asked for, is done afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_yc_resume_detial_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYcResumeDetialSimpleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: with both content
      // and headbar absent, the break happens at yc_resume_detail_content and only that id is
      // named.
      id = R.id.yc_resume_detail_content;
      FrameLayout ycResumeDetailContent = (FrameLayout) rootView.findViewById(id);
      if (ycResumeDetailContent == null) {
        break missingId;
      }

      id = R.id.yc_resume_detail_headbar;
      IMHeadBar ycResumeDetailHeadbar = (IMHeadBar) rootView.findViewById(id);
      if (ycResumeDetailHeadbar == null) {
        break missingId;
      }

      id = R.id.yc_resume_detail_viewpager;
      ZCMViewPager ycResumeDetailViewpager = (ZCMViewPager) rootView.findViewById(id);
      if (ycResumeDetailViewpager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails here with ClassCastException,
      // even after all lookups have succeeded.
      return new ActivityYcResumeDetialSimpleBinding((LinearLayout) rootView, ycResumeDetailContent,
          ycResumeDetailHeadbar, ycResumeDetailViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
