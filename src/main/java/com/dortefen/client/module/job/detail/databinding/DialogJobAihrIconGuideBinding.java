/*
 * Wraps the dialog_job_aihr_icon_guide layout: inflate creates the view tree under an
 * IMRelativeLayout root, and bind resolves eleven child views by ID into public final fields. The
 * checks run in the order the fields are declared. The first view that findViewById cannot locate
 * stops binding and is named in a NullPointerException, so a partly bound instance is never
 * returned. Callers fill texts and images and wire the buttons through these fields, then show
 * getRoot.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.detail.R;

public final class DialogJobAihrIconGuideBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMLinearLayout tipLayout;

  @NonNull
  public final IMImageView titleImg;

  @NonNull
  public final IMTextView upShelfBsBtn;

  @NonNull
  public final IMRelativeLayout upShelfBsBtnLayout;

  @NonNull
  public final IMImageView upShelfCloseBtn;

  @NonNull
  public final IMTextView upShelfHeadcontentTv;

  @NonNull
  public final IMTextView upShelfHeadtitleTv;

  @NonNull
  public final IMTextView upShelfMsgContentTv;

  @NonNull
  public final IMImageView upShelfMsgIconIv;

  @NonNull
  public final IMTextView upShelfMsgIconNameTv;

  @NonNull
  public final IMTextView upShelfMsgTitleTv;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * in bind, because several parameters share the IMTextView type and a swap would still compile.
   */
  private DialogJobAihrIconGuideBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMLinearLayout tipLayout, @NonNull IMImageView titleImg,
      @NonNull IMTextView upShelfBsBtn, @NonNull IMRelativeLayout upShelfBsBtnLayout,
      @NonNull IMImageView upShelfCloseBtn, @NonNull IMTextView upShelfHeadcontentTv,
      @NonNull IMTextView upShelfHeadtitleTv, @NonNull IMTextView upShelfMsgContentTv,
      @NonNull IMImageView upShelfMsgIconIv, @NonNull IMTextView upShelfMsgIconNameTv,
      @NonNull IMTextView upShelfMsgTitleTv) {
    this.rootView = rootView;
    this.tipLayout = tipLayout;
    this.titleImg = titleImg;
    this.upShelfBsBtn = upShelfBsBtn;
    this.upShelfBsBtnLayout = upShelfBsBtnLayout;
    this.upShelfCloseBtn = upShelfCloseBtn;
    this.upShelfHeadcontentTv = upShelfHeadcontentTv;
    this.upShelfHeadtitleTv = upShelfHeadtitleTv;
    this.upShelfMsgContentTv = upShelfMsgContentTv;
    this.upShelfMsgIconIv = upShelfMsgIconIv;
    this.upShelfMsgIconNameTv = upShelfMsgIconNameTv;
    this.upShelfMsgTitleTv = upShelfMsgTitleTv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobAihrIconGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobAihrIconGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_job_aihr_icon_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobAihrIconGuideBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name for the exception below.
    String missingId;
    missingId: {
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth inside the layout.
      IMLinearLayout tipLayout = rootView.findViewById(R.id.tip_layout);
      if (tipLayout == null) {
        missingId = "tipLayout";
        break missingId;
      }
      IMImageView titleImg = rootView.findViewById(R.id.title_img);
      if (titleImg == null) {
        missingId = "titleImg";
        break missingId;
      }
      IMTextView upShelfBsBtn = rootView.findViewById(R.id.up_shelf_bs_btn);
      if (upShelfBsBtn == null) {
        missingId = "upShelfBsBtn";
        break missingId;
      }
      IMRelativeLayout upShelfBsBtnLayout = rootView.findViewById(R.id.up_shelf_bs_btn_layout);
      if (upShelfBsBtnLayout == null) {
        missingId = "upShelfBsBtnLayout";
        break missingId;
      }
      IMImageView upShelfCloseBtn = rootView.findViewById(R.id.up_shelf_close_btn);
      if (upShelfCloseBtn == null) {
        missingId = "upShelfCloseBtn";
        break missingId;
      }
      IMTextView upShelfHeadcontentTv = rootView.findViewById(R.id.up_shelf_headcontent_tv);
      if (upShelfHeadcontentTv == null) {
        missingId = "upShelfHeadcontentTv";
        break missingId;
      }
      IMTextView upShelfHeadtitleTv = rootView.findViewById(R.id.up_shelf_headtitle_tv);
      if (upShelfHeadtitleTv == null) {
        missingId = "upShelfHeadtitleTv";
        break missingId;
      }
      IMTextView upShelfMsgContentTv = rootView.findViewById(R.id.up_shelf_msg_content_tv);
      if (upShelfMsgContentTv == null) {
        missingId = "upShelfMsgContentTv";
        break missingId;
      }
      // If upShelfMsgIconIv were missing but every earlier view were present, the message would
      // read "Missing required view with ID: upShelfMsgIconIv", and the later views would not be
      // checked.
      IMImageView upShelfMsgIconIv = rootView.findViewById(R.id.up_shelf_msg_icon_iv);
      if (upShelfMsgIconIv == null) {
        missingId = "upShelfMsgIconIv";
        break missingId;
      }
      IMTextView upShelfMsgIconNameTv = rootView.findViewById(R.id.up_shelf_msg_icon_name_tv);
      if (upShelfMsgIconNameTv == null) {
        missingId = "upShelfMsgIconNameTv";
        break missingId;
      }
      IMTextView upShelfMsgTitleTv = rootView.findViewById(R.id.up_shelf_msg_title_tv);
      if (upShelfMsgTitleTv == null) {
        missingId = "upShelfMsgTitleTv";
        break missingId;
      }
      // The root cast requires an IMRelativeLayout; otherwise it throws ClassCastException.
      return new DialogJobAihrIconGuideBinding((IMRelativeLayout) rootView, tipLayout, titleImg,
          upShelfBsBtn, upShelfBsBtnLayout, upShelfCloseBtn, upShelfHeadcontentTv, upShelfHeadtitleTv,
          upShelfMsgContentTv, upShelfMsgIconIv, upShelfMsgIconNameTv, upShelfMsgTitleTv);
    }
    // Reached only through a break, so missingId is always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
