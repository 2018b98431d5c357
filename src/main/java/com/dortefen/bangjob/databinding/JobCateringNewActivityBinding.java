/*
 * Binds the catering screen layout: a linear root holding buttons, count labels, images, a head
 * bar, a no-pass panel and a progress line, 21 required children in all. inflate creates the tree
 * and passes it to bind. bind looks up each child by ID in a fixed order and, once all are found,
 * passes them by position to the private constructor. A missing child aborts with a
 * NullPointerException that names it, so a partly bound instance cannot be returned.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.progressline.ProgressLine;
import com.dortefen.bangjob.R;

public final class JobCateringNewActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot; bind requires it to be an
   * IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Each public field below is final and non-null once construction finishes, because bind stops
   * before construction if any lookup returns null.
   */
  @NonNull
  public final IMButton cateringInviteBtn;

  @NonNull
  public final IMTextView cateringInviteNumTv;

  @NonNull
  public final IMButton cateringJinpinBtn;

  @NonNull
  public final IMTextView cateringJinpinNumTv;

  @NonNull
  public final IMButton cateringJinpinRefreshBtn;

  @NonNull
  public final IMTextView cateringJinpinRefreshNumTv;

  @NonNull
  public final IMImageView cateringSetImage;

  /**
   * image0, image1 and image2 share one type, so only their resource IDs in bind tell them apart.
   */
  @NonNull
  public final IMImageView image0;

  @NonNull
  public final IMImageView image1;

  @NonNull
  public final IMImageView image2;

  @NonNull
  public final IMImageView jobCateringDot;

  @NonNull
  public final IMHeadBar jobCateringHeadbar;

  @NonNull
  public final IMTextView jobCateringHotlineText;

  @NonNull
  public final IMImageView jobCateringNoPassIv;

  @NonNull
  public final IMRelativeLayout jobCateringNoPassLayout;

  @NonNull
  public final IMTextView jobCateringNoPassTv;

  @NonNull
  public final ProgressLine jobCateringProgressLine;

  @NonNull
  public final IMImageView jobCateringSetButton;

  @NonNull
  public final IMTextView jobCateringSetStateText;

  @NonNull
  public final IMTextView jobCateringSetTypeNameText;

  @NonNull
  public final IMTextView jobCateringTimeRemain;

  /**
   * Arguments are matched by position. Eight are IMTextView, seven IMImageView and three IMButton,
   * so swapping two same-typed arguments here or at the call in bind still compiles but stores a
   * view in the wrong field.
   */
  private JobCateringNewActivityBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton cateringInviteBtn, @NonNull IMTextView cateringInviteNumTv,
      @NonNull IMButton cateringJinpinBtn, @NonNull IMTextView cateringJinpinNumTv,
      @NonNull IMButton cateringJinpinRefreshBtn, @NonNull IMTextView cateringJinpinRefreshNumTv,
      @NonNull IMImageView cateringSetImage, @NonNull IMImageView image0, @NonNull IMImageView image1,
      @NonNull IMImageView image2, @NonNull IMImageView jobCateringDot,
      @NonNull IMHeadBar jobCateringHeadbar, @NonNull IMTextView jobCateringHotlineText,
      @NonNull IMImageView jobCateringNoPassIv,
      @NonNull IMRelativeLayout jobCateringNoPassLayout, @NonNull IMTextView jobCateringNoPassTv,
      @NonNull ProgressLine jobCateringProgressLine, @NonNull IMImageView jobCateringSetButton,
      @NonNull IMTextView jobCateringSetStateText, @NonNull IMTextView jobCateringSetTypeNameText,
      @NonNull IMTextView jobCateringTimeRemain) {
    this.rootView = rootView;
    this.cateringInviteBtn = cateringInviteBtn;
    this.cateringInviteNumTv = cateringInviteNumTv;
    this.cateringJinpinBtn = cateringJinpinBtn;
    this.cateringJinpinNumTv = cateringJinpinNumTv;
    this.cateringJinpinRefreshBtn = cateringJinpinRefreshBtn;
    this.cateringJinpinRefreshNumTv = cateringJinpinRefreshNumTv;
    this.cateringSetImage = cateringSetImage;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.jobCateringDot = jobCateringDot;
    this.jobCateringHeadbar = jobCateringHeadbar;
    this.jobCateringHotlineText = jobCateringHotlineText;
    this.jobCateringNoPassIv = jobCateringNoPassIv;
    this.jobCateringNoPassLayout = jobCateringNoPassLayout;
    this.jobCateringNoPassTv = jobCateringNoPassTv;
    this.jobCateringProgressLine = jobCateringProgressLine;
    this.jobCateringSetButton = jobCateringSetButton;
    this.jobCateringSetStateText = jobCateringSetStateText;
    this.jobCateringSetTypeNameText = jobCateringSetTypeNameText;
    this.jobCateringTimeRemain = jobCateringTimeRemain;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCateringNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCateringNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attach is false here,
    // and the add below is conditional.
    View root = inflater.inflate(R.layout.job_catering_new_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCateringNewActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // The string kept in missingId is the Java field name, not the resource ID, so
    // catering_invite_btn is reported as cateringInviteBtn.
    missingId: {
      // The lookup order decides which name is reported when several children are absent, because
      // the first failure wins. For example, if image0 exists but image1 does not, the lookups
      // stop at image1, the later views are never searched, and the message reads "Missing
      // required view with ID: image1".
      missingId = "cateringInviteBtn";
      IMButton cateringInviteBtn = rootView.findViewById(R.id.catering_invite_btn);
      if (cateringInviteBtn == null) {
        break missingId;
      }

      missingId = "cateringInviteNumTv";
      IMTextView cateringInviteNumTv = rootView.findViewById(R.id.catering_invite_num_tv);
      if (cateringInviteNumTv == null) {
        break missingId;
      }

      missingId = "cateringJinpinBtn";
      IMButton cateringJinpinBtn = rootView.findViewById(R.id.catering_jinpin_btn);
      if (cateringJinpinBtn == null) {
        break missingId;
      }

      missingId = "cateringJinpinNumTv";
      IMTextView cateringJinpinNumTv = rootView.findViewById(R.id.catering_jinpin_num_tv);
      if (cateringJinpinNumTv == null) {
        break missingId;
      }

      missingId = "cateringJinpinRefreshBtn";
      IMButton cateringJinpinRefreshBtn = rootView.findViewById(R.id.catering_jinpin_refresh_btn);
      if (cateringJinpinRefreshBtn == null) {
        break missingId;
      }

      missingId = "cateringJinpinRefreshNumTv";
      IMTextView cateringJinpinRefreshNumTv = rootView.findViewById(R.id.catering_jinpin_refresh_num_tv);
      if (cateringJinpinRefreshNumTv == null) {
        break missingId;
      }

      missingId = "cateringSetImage";
      IMImageView cateringSetImage = rootView.findViewById(R.id.catering_set_image);
      if (cateringSetImage == null) {
        break missingId;
      }

      missingId = "image0";
      IMImageView image0 = rootView.findViewById(R.id.image0);
      if (image0 == null) {
        break missingId;
      }

      missingId = "image1";
      IMImageView image1 = rootView.findViewById(R.id.image1);
      if (image1 == null) {
        break missingId;
      }

      missingId = "image2";
      IMImageView image2 = rootView.findViewById(R.id.image2);
      if (image2 == null) {
        break missingId;
      }

      missingId = "jobCateringDot";
      IMImageView jobCateringDot = rootView.findViewById(R.id.job_catering_dot);
      if (jobCateringDot == null) {
        break missingId;
      }

      // The head bar is checked like any other child and gets no special handling in this binding.
      missingId = "jobCateringHeadbar";
      IMHeadBar jobCateringHeadbar = rootView.findViewById(R.id.job_catering_headbar);
      if (jobCateringHeadbar == null) {
        break missingId;
      }

      missingId = "jobCateringHotlineText";
      IMTextView jobCateringHotlineText = rootView.findViewById(R.id.job_catering_hotline_text);
      if (jobCateringHotlineText == null) {
        break missingId;
      }

      missingId = "jobCateringNoPassIv";
      IMImageView jobCateringNoPassIv = rootView.findViewById(R.id.job_catering_no_pass_iv);
      if (jobCateringNoPassIv == null) {
        break missingId;
      }

      missingId = "jobCateringNoPassLayout";
      IMRelativeLayout jobCateringNoPassLayout = rootView.findViewById(R.id.job_catering_no_pass_layout);
      if (jobCateringNoPassLayout == null) {
        break missingId;
      }

      missingId = "jobCateringNoPassTv";
      IMTextView jobCateringNoPassTv = rootView.findViewById(R.id.job_catering_no_pass_tv);
      if (jobCateringNoPassTv == null) {
        break missingId;
      }

      missingId = "jobCateringProgressLine";
      // ProgressLine is the only child of its type here, so a type mismatch for it cannot be
      // confused with another field.
      ProgressLine jobCateringProgressLine = rootView.findViewById(R.id.job_catering_progress_line);
      if (jobCateringProgressLine == null) {
        break missingId;
      }

      missingId = "jobCateringSetButton";
      IMImageView jobCateringSetButton = rootView.findViewById(R.id.job_catering_set_button);
      if (jobCateringSetButton == null) {
        break missingId;
      }

      missingId = "jobCateringSetStateText";
      IMTextView jobCateringSetStateText = rootView.findViewById(R.id.job_catering_set_state_text);
      if (jobCateringSetStateText == null) {
        break missingId;
      }

      missingId = "jobCateringSetTypeNameText";
      // Unlike its neighbours, this resource ID mixes case, so searching the layout for the
      // field's snake-case form won't find it.
      IMTextView jobCateringSetTypeNameText = rootView.findViewById(R.id.job_catering_setTypeName_text);
      if (jobCateringSetTypeNameText == null) {
        break missingId;
      }

      missingId = "jobCateringTimeRemain";
      IMTextView jobCateringTimeRemain = rootView.findViewById(R.id.job_catering_time_remain);
      if (jobCateringTimeRemain == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed. The cast throws ClassCastException when
      // rootView is not an IMLinearLayout.
      return new JobCateringNewActivityBinding((IMLinearLayout) rootView, cateringInviteBtn,
          cateringInviteNumTv, cateringJinpinBtn, cateringJinpinNumTv, cateringJinpinRefreshBtn,
          cateringJinpinRefreshNumTv, cateringSetImage, image0, image1, image2, jobCateringDot,
          jobCateringHeadbar, jobCateringHotlineText, jobCateringNoPassIv, jobCateringNoPassLayout,
          jobCateringNoPassTv, jobCateringProgressLine, jobCateringSetButton,
          jobCateringSetStateText, jobCateringSetTypeNameText, jobCateringTimeRemain);
    }
    // Reached only through a break, when missingId holds the field name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
