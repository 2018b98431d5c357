/*
 * Wraps the dialog_job_shelf_narmal_guide layout under an IMRelativeLayout root, binding nine
 * children by ID through bind, which inflate calls on the freshly inflated tree. It declares the
 * same fields and IDs as DialogJobAihrIconGuideBinding, minus upShelfMsgIconIv and
 * upShelfMsgIconNameTv. The two classes are unrelated apart from ViewBinding, so code written for
 * one does not accept the other. The first child that findViewById cannot find aborts binding with
 * a NullPointerException naming that field.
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

public final class DialogJobShelfNarmalGuideBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMLinearLayout tipLayout;

  @NonNull
  public final IMImageView titleImg;

  /**
   * upShelfBsBtn is an IMTextView and upShelfBsBtnLayout an IMRelativeLayout; they have separate
   * IDs, and bind requires both.
   */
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
  public final IMTextView upShelfMsgTitleTv;

  /**
   * Five parameters share the IMTextView type, so the argument order in bind's call is the only
   * thing keeping each text view in its own field.
   */
  private DialogJobShelfNarmalGuideBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMLinearLayout tipLayout, @NonNull IMImageView titleImg,
      @NonNull IMTextView upShelfBsBtn, @NonNull IMRelativeLayout upShelfBsBtnLayout,
      @NonNull IMImageView upShelfCloseBtn, @NonNull IMTextView upShelfHeadcontentTv,
      @NonNull IMTextView upShelfHeadtitleTv, @NonNull IMTextView upShelfMsgContentTv,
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
    this.upShelfMsgTitleTv = upShelfMsgTitleTv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobShelfNarmalGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root's layout_ attributes are ignored because there is no container
    // to build params from, until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobShelfNarmalGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind requires to be an
    // IMRelativeLayout.
    View root = inflater.inflate(R.layout.dialog_job_shelf_narmal_guide, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobShelfNarmalGuideBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name for the exception below.
    String missingId;
    missingId: {
      // Lookups follow the order the fields are declared. Each found view is cast to its local
      // variable's type, so a view of the wrong class under an ID fails with ClassCastException
      // instead of the missing-view message.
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
      IMTextView upShelfMsgTitleTv = rootView.findViewById(R.id.up_shelf_msg_title_tv);
      if (upShelfMsgTitleTv == null) {
        missingId = "upShelfMsgTitleTv";
        break missingId;
      }
      return new DialogJobShelfNarmalGuideBinding((IMRelativeLayout) rootView, tipLayout, titleImg,
          upShelfBsBtn, upShelfBsBtnLayout, upShelfCloseBtn, upShelfHeadcontentTv, upShelfHeadtitleTv,
          upShelfMsgContentTv, upShelfMsgTitleTv);
    }
    // Only one name is ever reported: with both titleImg and upShelfMsgTitleTv missing, the
    // message names titleImg because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
