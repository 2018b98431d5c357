/*
 * Binds the views of the dialog_vip_pre_resume_download_58_2gj layout to typed final fields.
 * inflate builds the layout and hands its top view to bind; bind may also be called on any view
 * already inflated from a layout with the same IDs. bind resolves thirteen child IDs in a fixed
 * order and constructs the object only if all resolve, so no public field is null after
 * construction. Most fields use IMTextView, IMLinearLayout, IMRelativeLayout or IMImageView types,
 * and the root is an IMLinearLayout returned by getRoot.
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
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogVipPreResumeDownload582gjBinding implements ViewBinding {
  /**
   * Top of the layout, reachable only via getRoot.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView btnCancel;

  @NonNull
  public final IMTextView btnOk;

  /**
   * Typed as plain View, so any view class at control_top_splash_line binds without a cast
   * failure.
   */
  @NonNull
  public final View controlTopSplashLine;

  @NonNull
  public final IMTextView dialogResumeDownloadPremiumTitle;

  @NonNull
  public final IMTextView dialogResumeDownloadPreviewTitle;

  @NonNull
  public final IMLinearLayout frameResumeCount;

  @NonNull
  public final IMRelativeLayout rlDialogInviteResume;

  @NonNull
  public final IMImageView titleImg;

  @NonNull
  public final IMTextView tvRepeatDownloadTips;

  @NonNull
  public final IMTextView tvResumeCountAccount;

  @NonNull
  public final IMTextView tvResumeCountCity;

  @NonNull
  public final IMTextView tvResumeCountCountry;

  /**
   * Also plain View, so whatever class sits at view_dialog_invite_resume is accepted.
   */
  @NonNull
  public final View viewDialogInviteResume;

  /**
   * Private; bind is the only caller and passes only views it has confirmed to be non-null.
   */
  private DialogVipPreResumeDownload582gjBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView btnCancel, @NonNull IMTextView btnOk, @NonNull View controlTopSplashLine,
      @NonNull IMTextView dialogResumeDownloadPremiumTitle,
      @NonNull IMTextView dialogResumeDownloadPreviewTitle,
      @NonNull IMLinearLayout frameResumeCount, @NonNull IMRelativeLayout rlDialogInviteResume,
      @NonNull IMImageView titleImg, @NonNull IMTextView tvRepeatDownloadTips,
      @NonNull IMTextView tvResumeCountAccount, @NonNull IMTextView tvResumeCountCity,
      @NonNull IMTextView tvResumeCountCountry, @NonNull View viewDialogInviteResume) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.controlTopSplashLine = controlTopSplashLine;
    this.dialogResumeDownloadPremiumTitle = dialogResumeDownloadPremiumTitle;
    this.dialogResumeDownloadPreviewTitle = dialogResumeDownloadPreviewTitle;
    this.frameResumeCount = frameResumeCount;
    this.rlDialogInviteResume = rlDialogInviteResume;
    this.titleImg = titleImg;
    this.tvRepeatDownloadTips = tvRepeatDownloadTips;
    this.tvResumeCountAccount = tvResumeCountAccount;
    this.tvResumeCountCity = tvResumeCountCity;
    this.tvResumeCountCountry = tvResumeCountCountry;
    this.viewDialogInviteResume = viewDialogInviteResume;
  }

  /**
   * Returns the view given to bind, cast to IMLinearLayout.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached until the caller adds it.
   */
  @NonNull
  public static DialogVipPreResumeDownload582gjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called directly.
   */
  @NonNull
  public static DialogVipPreResumeDownload582gjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent but attach false lets it create layout params for the root from
    // parent while leaving the adding to the explicit branch.
    View root = inflater.inflate(R.layout.dialog_vip_pre_resume_download_58_2gj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child ID is missing, bind throws here, even after the root was already added to parent.
    return bind(root);
  }

  /**
   * rootView must be an IMLinearLayout whose subtree, searched by findViewById including rootView
   * itself, contains all thirteen IDs.
   */
  @NonNull
  public static DialogVipPreResumeDownload582gjBinding bind(@NonNull View rootView) {
    // On a missing view, the exception names the first field that could not be bound.
    String missingId;
    // Each name is written to missingId before its lookup; if title_img and tv_resume_count_city
    // are both missing, the lookups stop at titleImg and the later IDs are never read.
    missingId: {
      missingId = "btnCancel";
      IMTextView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnOk";
      IMTextView btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "controlTopSplashLine";
      View controlTopSplashLine = rootView.findViewById(R.id.control_top_splash_line);
      if (controlTopSplashLine == null) {
        break missingId;
      }

      missingId = "dialogResumeDownloadPremiumTitle";
      // Assigning findViewById's generic result to IMTextView throws ClassCastException if the
      // view at this ID has another class.
      IMTextView dialogResumeDownloadPremiumTitle = rootView.findViewById(R.id.dialog_resume_download_premium_title);
      if (dialogResumeDownloadPremiumTitle == null) {
        break missingId;
      }

      missingId = "dialogResumeDownloadPreviewTitle";
      IMTextView dialogResumeDownloadPreviewTitle = rootView.findViewById(R.id.dialog_resume_download_preview_title);
      if (dialogResumeDownloadPreviewTitle == null) {
        break missingId;
      }

      missingId = "frameResumeCount";
      IMLinearLayout frameResumeCount = rootView.findViewById(R.id.frame_resume_count);
      if (frameResumeCount == null) {
        break missingId;
      }

      missingId = "rlDialogInviteResume";
      IMRelativeLayout rlDialogInviteResume = rootView.findViewById(R.id.rl_dialog_invite_resume);
      if (rlDialogInviteResume == null) {
        break missingId;
      }

      missingId = "titleImg";
      IMImageView titleImg = rootView.findViewById(R.id.title_img);
      if (titleImg == null) {
        break missingId;
      }

      missingId = "tvRepeatDownloadTips";
      IMTextView tvRepeatDownloadTips = rootView.findViewById(R.id.tv_repeat_download_tips);
      if (tvRepeatDownloadTips == null) {
        break missingId;
      }

      missingId = "tvResumeCountAccount";
      IMTextView tvResumeCountAccount = rootView.findViewById(R.id.tv_resume_count_account);
      if (tvResumeCountAccount == null) {
        break missingId;
      }

      missingId = "tvResumeCountCity";
      IMTextView tvResumeCountCity = rootView.findViewById(R.id.tv_resume_count_city);
      if (tvResumeCountCity == null) {
        break missingId;
      }

      missingId = "tvResumeCountCountry";
      IMTextView tvResumeCountCountry = rootView.findViewById(R.id.tv_resume_count_country);
      if (tvResumeCountCountry == null) {
        break missingId;
      }

      missingId = "viewDialogInviteResume";
      View viewDialogInviteResume = rootView.findViewById(R.id.view_dialog_invite_resume);
      if (viewDialogInviteResume == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the cast to IMLinearLayout fails
      // with ClassCastException for any other root type.
      return new DialogVipPreResumeDownload582gjBinding((IMLinearLayout) rootView, btnCancel, btnOk,
          controlTopSplashLine, dialogResumeDownloadPremiumTitle, dialogResumeDownloadPreviewTitle,
          frameResumeCount, rlDialogInviteResume, titleImg, tvRepeatDownloadTips,
          tvResumeCountAccount, tvResumeCountCity, tvResumeCountCountry, viewDialogInviteResume);
    }
    // Reached only by a break; the message ends with a field name like "btnOk" rather than the
    // resource name btn_ok.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
