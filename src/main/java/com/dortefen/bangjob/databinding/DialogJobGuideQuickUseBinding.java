/*
 * Inflates dialog_job_guide_quick_use and binds eleven children (nine text views and two image
 * views) under an IMLinearLayout root. Either inflate overload ends in bind, which finds each
 * child by id in alphabetical field order. It builds the binding only when every lookup succeeds,
 * so the public final fields are never null on a constructed instance.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * The class is final and has no public constructor, so bind is the only way to obtain an instance.
 */
public final class DialogJobGuideQuickUseBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobGuideQuickUseCancelButton;

  @NonNull
  public final IMTextView jobGuideQuickUseCategory;

  @NonNull
  public final IMImageView jobGuideQuickUseCloseImg;

  @NonNull
  public final IMImageView jobGuideQuickUseIcon;

  @NonNull
  public final IMTextView jobGuideQuickUsePositionNum;

  @NonNull
  public final IMTextView jobGuideQuickUsePositionTitle;

  @NonNull
  public final IMTextView jobGuideQuickUsePullNum;

  @NonNull
  public final IMTextView jobGuideQuickUsePullTitle;

  @NonNull
  public final IMTextView jobGuideQuickUseShelvesButton;

  @NonNull
  public final IMTextView jobGuideQuickUseTitle;

  @NonNull
  public final IMTextView jobGuideQuickUseTopButton;

  /**
   * Parameter order must match the call in bind; nine arguments share the IMTextView type, so a
   * mismatched order would compile and silently cross-wire the text views.
   */
  private DialogJobGuideQuickUseBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobGuideQuickUseCancelButton,
      @NonNull IMTextView jobGuideQuickUseCategory,
      @NonNull IMImageView jobGuideQuickUseCloseImg, @NonNull IMImageView jobGuideQuickUseIcon,
      @NonNull IMTextView jobGuideQuickUsePositionNum,
      @NonNull IMTextView jobGuideQuickUsePositionTitle,
      @NonNull IMTextView jobGuideQuickUsePullNum, @NonNull IMTextView jobGuideQuickUsePullTitle,
      @NonNull IMTextView jobGuideQuickUseShelvesButton,
      @NonNull IMTextView jobGuideQuickUseTitle, @NonNull IMTextView jobGuideQuickUseTopButton) {
    this.rootView = rootView;
    this.jobGuideQuickUseCancelButton = jobGuideQuickUseCancelButton;
    this.jobGuideQuickUseCategory = jobGuideQuickUseCategory;
    this.jobGuideQuickUseCloseImg = jobGuideQuickUseCloseImg;
    this.jobGuideQuickUseIcon = jobGuideQuickUseIcon;
    this.jobGuideQuickUsePositionNum = jobGuideQuickUsePositionNum;
    this.jobGuideQuickUsePositionTitle = jobGuideQuickUsePositionTitle;
    this.jobGuideQuickUsePullNum = jobGuideQuickUsePullNum;
    this.jobGuideQuickUsePullTitle = jobGuideQuickUsePullTitle;
    this.jobGuideQuickUseShelvesButton = jobGuideQuickUseShelvesButton;
    this.jobGuideQuickUseTitle = jobGuideQuickUseTitle;
    this.jobGuideQuickUseTopButton = jobGuideQuickUseTopButton;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    // The root is kept separate from the children and is the view the caller shows or attaches.
    return rootView;
  }

  @NonNull
  public static DialogJobGuideQuickUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobGuideQuickUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params only; the explicit addView below then
    // runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_job_guide_quick_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobGuideQuickUseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    // Each step stores id and idName before calling findViewById, so at the throw below the name
    // belongs to the lookup that failed.
    missingId: {
      id = R.id.job_guide_quick_use_cancel_button;
      idName = "jobGuideQuickUseCancelButton";
      IMTextView jobGuideQuickUseCancelButton = rootView.findViewById(id);
      if (jobGuideQuickUseCancelButton == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_use_category;
      idName = "jobGuideQuickUseCategory";
      IMTextView jobGuideQuickUseCategory = rootView.findViewById(id);
      if (jobGuideQuickUseCategory == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_use_close_img;
      idName = "jobGuideQuickUseCloseImg";
      // If the view at this id is not an IMImageView, the assignment throws ClassCastException
      // instead of breaking out.
      IMImageView jobGuideQuickUseCloseImg = rootView.findViewById(id);
      if (jobGuideQuickUseCloseImg == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_use_icon;
      idName = "jobGuideQuickUseIcon";
      IMImageView jobGuideQuickUseIcon = rootView.findViewById(id);
      if (jobGuideQuickUseIcon == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_use_position_num;
      idName = "jobGuideQuickUsePositionNum";
      IMTextView jobGuideQuickUsePositionNum = rootView.findViewById(id);
      if (jobGuideQuickUsePositionNum == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_use_position_title;
      idName = "jobGuideQuickUsePositionTitle";
      IMTextView jobGuideQuickUsePositionTitle = rootView.findViewById(id);
      if (jobGuideQuickUsePositionTitle == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_use_pull_num;
      idName = "jobGuideQuickUsePullNum";
      IMTextView jobGuideQuickUsePullNum = rootView.findViewById(id);
      if (jobGuideQuickUsePullNum == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_use_pull_title;
      idName = "jobGuideQuickUsePullTitle";
      IMTextView jobGuideQuickUsePullTitle = rootView.findViewById(id);
      if (jobGuideQuickUsePullTitle == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_use_shelves_button;
      idName = "jobGuideQuickUseShelvesButton";
      IMTextView jobGuideQuickUseShelvesButton = rootView.findViewById(id);
      if (jobGuideQuickUseShelvesButton == null) {
        break missingId;
      }

      id = R.id.job_guide_quick_use_title;
      idName = "jobGuideQuickUseTitle";
      IMTextView jobGuideQuickUseTitle = rootView.findViewById(id);
      if (jobGuideQuickUseTitle == null) {
        break missingId;
      }

      // This is the final lookup; passing it means all eleven children exist.
      id = R.id.job_guide_quick_use_top_button;
      idName = "jobGuideQuickUseTopButton";
      IMTextView jobGuideQuickUseTopButton = rootView.findViewById(id);
      if (jobGuideQuickUseTopButton == null) {
        break missingId;
      }

      // The cast requires an IMLinearLayout root, otherwise ClassCastException; the arguments
      // follow the constructor's parameter order.
      return new DialogJobGuideQuickUseBinding((IMLinearLayout) rootView, jobGuideQuickUseCancelButton,
          jobGuideQuickUseCategory, jobGuideQuickUseCloseImg, jobGuideQuickUseIcon,
          jobGuideQuickUsePositionNum, jobGuideQuickUsePositionTitle, jobGuideQuickUsePullNum,
          jobGuideQuickUsePullTitle, jobGuideQuickUseShelvesButton, jobGuideQuickUseTitle,
          jobGuideQuickUseTopButton);
    }
    // A layout lacking only the shelves button gets through the first eight lookups and throws
    // with "jobGuideQuickUseShelvesButton" appended.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
