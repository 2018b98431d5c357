/*
 * Gives typed access to the views of the dialog_guide_disable_layout layout under its
 * relative-layout root: a close icon, a confirm text, a title with its container, and two
 * sections. Each section has a title, a subtitle and a RecyclerView. The inflate overloads produce
 * the view tree and hand it to bind. bind resolves all eleven children by id in declaration order
 * and throws a NullPointerException naming the first one it cannot find. Otherwise it passes them
 * with the cast root to the private constructor, and getRoot returns that root. The binding only
 * holds the two RecyclerView references; nothing in this class gives them an adapter or layout
 * manager.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogGuideDisableLayoutBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView jobDisableClose;

  @NonNull
  public final IMTextView jobDisableConfirmBtn;

  /**
   * Typed as IMRelativeLayout, the same type as the root, so bind's lookup only checks that a view
   * carries this id below or at the root.
   */
  @NonNull
  public final IMRelativeLayout jobDisableContailer;

  /**
   * Held as a plain RecyclerView rather than an IM-prefixed wrapper; bind only checks that a view
   * with this id exists.
   */
  @NonNull
  public final RecyclerView jobDisableHandicapLevelRecyclerview;

  @NonNull
  public final IMTextView jobDisableHandicapLevelSubTitle;

  @NonNull
  public final IMTextView jobDisableHandicapLevelTitle;

  /**
   * Second list, looked up after the level section's title views; its presence is checked the same
   * way as the first.
   */
  @NonNull
  public final RecyclerView jobDisableHandicapTypeRecyclerview;

  @NonNull
  public final IMTextView jobDisableHandicapTypeSubTitle;

  @NonNull
  public final IMTextView jobDisableHandicapTypeTitle;

  @NonNull
  public final IMLinearLayout jobDisableTitleContainer;

  @NonNull
  public final IMTextView jobDisableTitleTv;

  /**
   * Twelve parameters: the root plus the eleven views bind found. Only bind calls it, so every
   * argument has already been checked for null.
   */
  private DialogGuideDisableLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView jobDisableClose, @NonNull IMTextView jobDisableConfirmBtn,
      @NonNull IMRelativeLayout jobDisableContailer,
      @NonNull RecyclerView jobDisableHandicapLevelRecyclerview,
      @NonNull IMTextView jobDisableHandicapLevelSubTitle,
      @NonNull IMTextView jobDisableHandicapLevelTitle,
      @NonNull RecyclerView jobDisableHandicapTypeRecyclerview,
      @NonNull IMTextView jobDisableHandicapTypeSubTitle,
      @NonNull IMTextView jobDisableHandicapTypeTitle,
      @NonNull IMLinearLayout jobDisableTitleContainer, @NonNull IMTextView jobDisableTitleTv) {
    this.rootView = rootView;
    this.jobDisableClose = jobDisableClose;
    this.jobDisableConfirmBtn = jobDisableConfirmBtn;
    this.jobDisableContailer = jobDisableContailer;
    this.jobDisableHandicapLevelRecyclerview = jobDisableHandicapLevelRecyclerview;
    this.jobDisableHandicapLevelSubTitle = jobDisableHandicapLevelSubTitle;
    this.jobDisableHandicapLevelTitle = jobDisableHandicapLevelTitle;
    this.jobDisableHandicapTypeRecyclerview = jobDisableHandicapTypeRecyclerview;
    this.jobDisableHandicapTypeSubTitle = jobDisableHandicapTypeSubTitle;
    this.jobDisableHandicapTypeTitle = jobDisableHandicapTypeTitle;
    this.jobDisableTitleContainer = jobDisableTitleContainer;
    this.jobDisableTitleTv = jobDisableTitleTv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideDisableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideDisableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value on the new root rather than the parent. The
    // parent is still used to turn the root's layout attributes into params.
    View root = inflater.inflate(R.layout.dialog_guide_disable_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideDisableLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name; a missing view breaks out to the throw below.
    String missingId;
    missingId: {
      missingId = "jobDisableClose";
      // findViewById walks rootView and all descendants, so a matching id anywhere in the tree
      // satisfies the lookup.
      IMImageView jobDisableClose = rootView.findViewById(R.id.job_disable_close);
      if (jobDisableClose == null) {
        break missingId;
      }

      missingId = "jobDisableConfirmBtn";
      IMTextView jobDisableConfirmBtn = rootView.findViewById(R.id.job_disable_confirm_btn);
      if (jobDisableConfirmBtn == null) {
        break missingId;
      }

      missingId = "jobDisableContailer";
      IMRelativeLayout jobDisableContailer = rootView.findViewById(R.id.job_disable_contailer);
      if (jobDisableContailer == null) {
        break missingId;
      }

      missingId = "jobDisableHandicapLevelRecyclerview";
      // The assignment target's declared type fixes the generic return of findViewById, so a view
      // with this id of another type fails with ClassCastException here, not with the missing-view
      // error.
      RecyclerView jobDisableHandicapLevelRecyclerview =
          rootView.findViewById(R.id.job_disable_handicap_level_recyclerview);
      if (jobDisableHandicapLevelRecyclerview == null) {
        break missingId;
      }

      missingId = "jobDisableHandicapLevelSubTitle";
      IMTextView jobDisableHandicapLevelSubTitle =
          rootView.findViewById(R.id.job_disable_handicap_level_sub_title);
      if (jobDisableHandicapLevelSubTitle == null) {
        break missingId;
      }

      missingId = "jobDisableHandicapLevelTitle";
      IMTextView jobDisableHandicapLevelTitle =
          rootView.findViewById(R.id.job_disable_handicap_level_title);
      if (jobDisableHandicapLevelTitle == null) {
        break missingId;
      }

      missingId = "jobDisableHandicapTypeRecyclerview";
      RecyclerView jobDisableHandicapTypeRecyclerview =
          rootView.findViewById(R.id.job_disable_handicap_type_recyclerview);
      if (jobDisableHandicapTypeRecyclerview == null) {
        break missingId;
      }

      missingId = "jobDisableHandicapTypeSubTitle";
      IMTextView jobDisableHandicapTypeSubTitle =
          rootView.findViewById(R.id.job_disable_handicap_type_sub_title);
      if (jobDisableHandicapTypeSubTitle == null) {
        break missingId;
      }

      missingId = "jobDisableHandicapTypeTitle";
      IMTextView jobDisableHandicapTypeTitle =
          rootView.findViewById(R.id.job_disable_handicap_type_title);
      if (jobDisableHandicapTypeTitle == null) {
        break missingId;
      }

      missingId = "jobDisableTitleContainer";
      IMLinearLayout jobDisableTitleContainer =
          rootView.findViewById(R.id.job_disable_title_container);
      if (jobDisableTitleContainer == null) {
        break missingId;
      }

      missingId = "jobDisableTitleTv";
      IMTextView jobDisableTitleTv = rootView.findViewById(R.id.job_disable_title_tv);
      if (jobDisableTitleTv == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root passed to bind is not an IMRelativeLayout.
      return new DialogGuideDisableLayoutBinding((IMRelativeLayout) rootView, jobDisableClose,
          jobDisableConfirmBtn, jobDisableContailer, jobDisableHandicapLevelRecyclerview,
          jobDisableHandicapLevelSubTitle, jobDisableHandicapLevelTitle,
          jobDisableHandicapTypeRecyclerview, jobDisableHandicapTypeSubTitle,
          jobDisableHandicapTypeTitle, jobDisableTitleContainer, jobDisableTitleTv);
    }
    // missingId always holds the name written just before the failing lookup. For example, if
    // job_disable_handicap_type_recyclerview is absent, the first six lookups pass and the message
    // ends in jobDisableHandicapTypeRecyclerview. The four lookups after it are never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
