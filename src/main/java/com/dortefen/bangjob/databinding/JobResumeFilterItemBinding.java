/*
 * Binds the job_resume_filter_item layout, a ConstraintLayout root with seventeen required views,
 * among them two Guidelines, a SimpleDraweeView and two views kept as plain View. inflate builds
 * the tree detached or attached, depending on the flag, and always binds the layout's own root.
 * bind walks the IDs in declaration order and stops at the first one absent. The constructor
 * stores the results unchanged in final fields.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

/**
 * tvTitleFind is a plain TextView and vJobTypeSplit and vLocationSplit are plain Views, so callers
 * get only base-class methods on those three.
 */
public final class JobResumeFilterItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives; a root of any other type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IMImageView ganjiIcon;

  /**
   * Guidelines draw nothing but are required like every other view, so a layout without
   * guide_line_v_left or guide_line_v_right fails to bind.
   */
  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final IMFrameLayout operationArea;

  @NonNull
  public final IMImageView resumeCall;

  @NonNull
  public final IMTextView resumeDownload;

  @NonNull
  public final IMTextView resumeFilteritemjob;

  @NonNull
  public final IMUserNameTv resumeFilteritemname;

  @NonNull
  public final IMTextView resumeInvite;

  @NonNull
  public final IMImageView resumeRealName;

  @NonNull
  public final TextView tvTitleFind;

  @NonNull
  public final IMTextView userBaseInfo;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMTextView userLocation;

  @NonNull
  public final IMTextView userSalary;

  @NonNull
  public final View vJobTypeSplit;

  @NonNull
  public final View vLocationSplit;

  /**
   * Receives its arguments in the order bind resolves them; many share IMTextView or IMImageView,
   * so a mismatched order would still compile but assign fields to the wrong views.
   */
  private JobResumeFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IMImageView ganjiIcon, @NonNull Guideline guideLineVLeft,
      @NonNull Guideline guideLineVRight, @NonNull IMFrameLayout operationArea,
      @NonNull IMImageView resumeCall, @NonNull IMTextView resumeDownload,
      @NonNull IMTextView resumeFilteritemjob, @NonNull IMUserNameTv resumeFilteritemname,
      @NonNull IMTextView resumeInvite, @NonNull IMImageView resumeRealName,
      @NonNull TextView tvTitleFind, @NonNull IMTextView userBaseInfo,
      @NonNull SimpleDraweeView userIcon, @NonNull IMTextView userLocation,
      @NonNull IMTextView userSalary, @NonNull View vJobTypeSplit, @NonNull View vLocationSplit) {
    this.rootView = rootView;
    this.ganjiIcon = ganjiIcon;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.operationArea = operationArea;
    this.resumeCall = resumeCall;
    this.resumeDownload = resumeDownload;
    this.resumeFilteritemjob = resumeFilteritemjob;
    this.resumeFilteritemname = resumeFilteritemname;
    this.resumeInvite = resumeInvite;
    this.resumeRealName = resumeRealName;
    this.tvTitleFind = tvTitleFind;
    this.userBaseInfo = userBaseInfo;
    this.userIcon = userIcon;
    this.userLocation = userLocation;
    this.userSalary = userSalary;
    this.vJobTypeSplit = vJobTypeSplit;
    this.vLocationSplit = vLocationSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's XML layout params are not
    // resolved against any container and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root rather than parent; parent,
    // when given, only supplies layout params. Passing true for attachToParent with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.job_resume_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The block is left either by the return, once all seventeen lookups succeed, or by a break,
   * with missingId still holding the name set just before the failing lookup.
   */
  @NonNull
  public static JobResumeFilterItemBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "ganjiIcon";
      IMImageView ganjiIcon = (IMImageView) rootView.findViewById(R.id.ganji_icon);
      if (ganjiIcon == null) {
        break missingId;
      }

      missingId = "guideLineVLeft";
      Guideline guideLineVLeft = (Guideline) rootView.findViewById(R.id.guide_line_v_left);
      if (guideLineVLeft == null) {
        break missingId;
      }

      missingId = "guideLineVRight";
      Guideline guideLineVRight = (Guideline) rootView.findViewById(R.id.guide_line_v_right);
      if (guideLineVRight == null) {
        break missingId;
      }

      missingId = "operationArea";
      IMFrameLayout operationArea = (IMFrameLayout) rootView.findViewById(R.id.operation_area);
      if (operationArea == null) {
        break missingId;
      }

      missingId = "resumeCall";
      IMImageView resumeCall = (IMImageView) rootView.findViewById(R.id.resume_call);
      if (resumeCall == null) {
        break missingId;
      }

      missingId = "resumeDownload";
      IMTextView resumeDownload = (IMTextView) rootView.findViewById(R.id.resume_download);
      if (resumeDownload == null) {
        break missingId;
      }

      missingId = "resumeFilteritemjob";
      IMTextView resumeFilteritemjob = (IMTextView) rootView.findViewById(R.id.resume_filteritemjob);
      if (resumeFilteritemjob == null) {
        break missingId;
      }

      missingId = "resumeFilteritemname";
      IMUserNameTv resumeFilteritemname = (IMUserNameTv) rootView.findViewById(R.id.resume_filteritemname);
      if (resumeFilteritemname == null) {
        break missingId;
      }

      missingId = "resumeInvite";
      IMTextView resumeInvite = (IMTextView) rootView.findViewById(R.id.resume_invite);
      if (resumeInvite == null) {
        break missingId;
      }

      missingId = "resumeRealName";
      IMImageView resumeRealName = (IMImageView) rootView.findViewById(R.id.resume_real_name);
      if (resumeRealName == null) {
        break missingId;
      }

      missingId = "tvTitleFind";
      TextView tvTitleFind = (TextView) rootView.findViewById(R.id.tv_title_find);
      if (tvTitleFind == null) {
        break missingId;
      }

      missingId = "userBaseInfo";
      IMTextView userBaseInfo = (IMTextView) rootView.findViewById(R.id.user_base_info);
      if (userBaseInfo == null) {
        break missingId;
      }

      missingId = "userIcon";
      SimpleDraweeView userIcon = (SimpleDraweeView) rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        break missingId;
      }

      missingId = "userLocation";
      IMTextView userLocation = (IMTextView) rootView.findViewById(R.id.user_location);
      if (userLocation == null) {
        break missingId;
      }

      missingId = "userSalary";
      IMTextView userSalary = (IMTextView) rootView.findViewById(R.id.user_salary);
      if (userSalary == null) {
        break missingId;
      }

      missingId = "vJobTypeSplit";
      // These two lookups need no cast, so they can fail only by returning null, never by
      // ClassCastException.
      View vJobTypeSplit = rootView.findViewById(R.id.v_job_type_split);
      if (vJobTypeSplit == null) {
        break missingId;
      }

      missingId = "vLocationSplit";
      View vLocationSplit = rootView.findViewById(R.id.v_location_split);
      if (vLocationSplit == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root of the wrong type with every child
      // present still throws ClassCastException here.
      return new JobResumeFilterItemBinding((ConstraintLayout) rootView, ganjiIcon,
          guideLineVLeft, guideLineVRight, operationArea, resumeCall, resumeDownload,
          resumeFilteritemjob, resumeFilteritemname, resumeInvite, resumeRealName, tvTitleFind,
          userBaseInfo, userIcon, userLocation, userSalary, vJobTypeSplit, vLocationSplit);
    }
    // Example: if every ID up to user_salary resolves but v_job_type_split is absent, control
    // breaks at vJobTypeSplit, v_location_split is never searched, and the message ends with
    // "vJobTypeSplit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
