/*
 * Wraps the view tree of the activity_im_quick_handler layout, whose root is an IMRelativeLayout,
 * and exposes seven of its child views as typed fields. Either inflate overload builds the tree
 * and passes its root to bind, and bind can also be called on a tree inflated elsewhere. bind
 * finds every child by ID before the private constructor stores them, so an instance never exists
 * with a view missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.ZCMViewPager;

public final class ActivityImQuickHandlerBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMLinearLayout imBottomLayout;

  @NonNull
  public final IMFrameLayout quickHandlerVideo;

  @NonNull
  public final IMHeadBar quickHeadbar;

  @NonNull
  public final IMImageView quickLeftBtn;

  @NonNull
  public final IMImageView quickRightBtn;

  @NonNull
  public final IMLinearLayout quickShadow;

  @NonNull
  public final ZCMViewPager quickVp;

  private ActivityImQuickHandlerBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMLinearLayout imBottomLayout, @NonNull IMFrameLayout quickHandlerVideo,
      @NonNull IMHeadBar quickHeadbar, @NonNull IMImageView quickLeftBtn,
      @NonNull IMImageView quickRightBtn, @NonNull IMLinearLayout quickShadow,
      @NonNull ZCMViewPager quickVp) {
    this.rootView = rootView;
    this.imBottomLayout = imBottomLayout;
    this.quickHandlerVideo = quickHandlerVideo;
    this.quickHeadbar = quickHeadbar;
    this.quickLeftBtn = quickLeftBtn;
    this.quickRightBtn = quickRightBtn;
    this.quickShadow = quickShadow;
    this.quickVp = quickVp;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the inflated root gets no layout parameters from a parent and
   * is left unattached.
   */
  @NonNull
  public static ActivityImQuickHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImQuickHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can still derive layout parameters from it
    // without adding the view. The add is done separately below, and attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_im_quick_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so a tree lacking both quick_shadow and quick_vp fails with
   * "quickShadow". A view found under an ID whose class is not assignable to its local variable
   * throws ClassCastException rather than this method's NullPointerException.
   */
  @NonNull
  public static ActivityImQuickHandlerBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, records its field name and breaks out.
    int id;
    String missingId;
    missingId: {
      id = R.id.im_bottom_layout;
      IMLinearLayout imBottomLayout = rootView.findViewById(id);
      if (imBottomLayout == null) {
        missingId = "imBottomLayout";
        break missingId;
      }

      id = R.id.quick_handler_video;
      IMFrameLayout quickHandlerVideo = rootView.findViewById(id);
      if (quickHandlerVideo == null) {
        missingId = "quickHandlerVideo";
        break missingId;
      }

      id = R.id.quick_headbar;
      IMHeadBar quickHeadbar = rootView.findViewById(id);
      if (quickHeadbar == null) {
        missingId = "quickHeadbar";
        break missingId;
      }

      id = R.id.quick_left_btn;
      IMImageView quickLeftBtn = rootView.findViewById(id);
      if (quickLeftBtn == null) {
        missingId = "quickLeftBtn";
        break missingId;
      }

      id = R.id.quick_right_btn;
      IMImageView quickRightBtn = rootView.findViewById(id);
      if (quickRightBtn == null) {
        missingId = "quickRightBtn";
        break missingId;
      }

      id = R.id.quick_shadow;
      IMLinearLayout quickShadow = rootView.findViewById(id);
      if (quickShadow == null) {
        missingId = "quickShadow";
        break missingId;
      }

      id = R.id.quick_vp;
      ZCMViewPager quickVp = rootView.findViewById(id);
      if (quickVp == null) {
        missingId = "quickVp";
        break missingId;
      }

      // The root itself must be an IMRelativeLayout, or this cast throws ClassCastException even
      // after all lookups succeeded.
      return new ActivityImQuickHandlerBinding((IMRelativeLayout) rootView, imBottomLayout,
          quickHandlerVideo, quickHeadbar, quickLeftBtn, quickRightBtn, quickShadow, quickVp);
    }
    // Reached only through a break, so missingId is always assigned here; the message carries the
    // field name, e.g. "quickVp", not the numeric resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
