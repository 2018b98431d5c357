/*
 * Inflates the common_activity_infomation_detail layout and binds twelve required views to public
 * final fields. These include text buttons, image buttons, a head bar, a button bar, a RichWebView
 * and an error container. Both inflate overloads create the tree and pass its root to bind. bind
 * checks each id in declaration order and builds the immutable holder only if all of them resolve.
 * The first missing view ends the lookup and raises a NullPointerException carrying that field's
 * name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

/**
 * Each field is assigned once in the private constructor and never reassigned, so callers can
 * cache the references for as long as the root view lives.
 */
public final class CommonActivityInfomationDetailBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView infoJobEditBt;

  /**
   * This and the other ImageView fields use the platform ImageView type rather than IMImageView,
   * so only ImageView methods are reachable through them without a cast.
   */
  @NonNull
  public final ImageView infoJobSocializeBtn;

  @NonNull
  public final ImageView infoJobWechatBtn;

  @NonNull
  public final IMLinearLayout infomationDetailButtonBar;

  @NonNull
  public final IMTextView infomationDetailCloseButt;

  @NonNull
  public final IMImageView infomationDetailCloseIcon;

  @NonNull
  public final IMTextView infomationDetailCloseText;

  @NonNull
  public final ImageView infomationDetailExposureImg;

  @NonNull
  public final IMHeadBar infomationDetailHeadBar;

  @NonNull
  public final IMTextView infomationDetailTuiguangButt;

  @NonNull
  public final RichWebView infomationDetailWebview;

  @NonNull
  public final IMLinearLayout jobWebErrorLayout;

  private CommonActivityInfomationDetailBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView infoJobEditBt, @NonNull ImageView infoJobSocializeBtn,
      @NonNull ImageView infoJobWechatBtn, @NonNull IMLinearLayout infomationDetailButtonBar,
      @NonNull IMTextView infomationDetailCloseButt, @NonNull IMImageView infomationDetailCloseIcon,
      @NonNull IMTextView infomationDetailCloseText, @NonNull ImageView infomationDetailExposureImg,
      @NonNull IMHeadBar infomationDetailHeadBar, @NonNull IMTextView infomationDetailTuiguangButt,
      @NonNull RichWebView infomationDetailWebview, @NonNull IMLinearLayout jobWebErrorLayout) {
    this.rootView = rootView;
    this.infoJobEditBt = infoJobEditBt;
    this.infoJobSocializeBtn = infoJobSocializeBtn;
    this.infoJobWechatBtn = infoJobWechatBtn;
    this.infomationDetailButtonBar = infomationDetailButtonBar;
    this.infomationDetailCloseButt = infomationDetailCloseButt;
    this.infomationDetailCloseIcon = infomationDetailCloseIcon;
    this.infomationDetailCloseText = infomationDetailCloseText;
    this.infomationDetailExposureImg = infomationDetailExposureImg;
    this.infomationDetailHeadBar = infomationDetailHeadBar;
    this.infomationDetailTuiguangButt = infomationDetailTuiguangButt;
    this.infomationDetailWebview = infomationDetailWebview;
    this.jobWebErrorLayout = jobWebErrorLayout;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityInfomationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityInfomationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the root take that container's layout
    // params without being added. The addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.common_activity_infomation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityInfomationDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // findViewById is generic, so the declared variable type sets the cast. A view with this id
      // but an unrelated class throws ClassCastException at the assignment, before the null check.
      id = R.id.info_job_edit_bt;
      missingId = "infoJobEditBt";
      IMTextView infoJobEditBt = rootView.findViewById(id);
      if (infoJobEditBt == null) {
        // Breaking out skips every later lookup. With infoJobEditBt absent, the message is
        // "Missing required view with ID: infoJobEditBt", whatever the state of the other eleven
        // views.
        break missingId;
      }

      id = R.id.info_job_socialize_btn;
      missingId = "infoJobSocializeBtn";
      ImageView infoJobSocializeBtn = rootView.findViewById(id);
      if (infoJobSocializeBtn == null) {
        break missingId;
      }

      id = R.id.info_job_wechat_btn;
      missingId = "infoJobWechatBtn";
      ImageView infoJobWechatBtn = rootView.findViewById(id);
      if (infoJobWechatBtn == null) {
        break missingId;
      }

      id = R.id.infomation_detail_button_bar;
      missingId = "infomationDetailButtonBar";
      IMLinearLayout infomationDetailButtonBar = rootView.findViewById(id);
      if (infomationDetailButtonBar == null) {
        break missingId;
      }

      id = R.id.infomation_detail_close_butt;
      missingId = "infomationDetailCloseButt";
      IMTextView infomationDetailCloseButt = rootView.findViewById(id);
      if (infomationDetailCloseButt == null) {
        break missingId;
      }

      id = R.id.infomation_detail_close_icon;
      missingId = "infomationDetailCloseIcon";
      IMImageView infomationDetailCloseIcon = rootView.findViewById(id);
      if (infomationDetailCloseIcon == null) {
        break missingId;
      }

      id = R.id.infomation_detail_close_text;
      missingId = "infomationDetailCloseText";
      IMTextView infomationDetailCloseText = rootView.findViewById(id);
      if (infomationDetailCloseText == null) {
        break missingId;
      }

      id = R.id.infomation_detail_exposure_img;
      missingId = "infomationDetailExposureImg";
      ImageView infomationDetailExposureImg = rootView.findViewById(id);
      if (infomationDetailExposureImg == null) {
        break missingId;
      }

      id = R.id.infomation_detail_head_bar;
      missingId = "infomationDetailHeadBar";
      IMHeadBar infomationDetailHeadBar = rootView.findViewById(id);
      if (infomationDetailHeadBar == null) {
        break missingId;
      }

      id = R.id.infomation_detail_tuiguang_butt;
      missingId = "infomationDetailTuiguangButt";
      IMTextView infomationDetailTuiguangButt = rootView.findViewById(id);
      if (infomationDetailTuiguangButt == null) {
        break missingId;
      }

      // The web view is looked up like the other views. A layout without it fails here with the
      // name infomationDetailWebview, after the ten earlier lookups have already succeeded.
      id = R.id.infomation_detail_webview;
      missingId = "infomationDetailWebview";
      RichWebView infomationDetailWebview = rootView.findViewById(id);
      if (infomationDetailWebview == null) {
        break missingId;
      }

      // This is the last lookup, so its name is reported only when all eleven earlier views are
      // present.
      id = R.id.job_web_error_layout;
      missingId = "jobWebErrorLayout";
      IMLinearLayout jobWebErrorLayout = rootView.findViewById(id);
      if (jobWebErrorLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root must also be an
      // IMLinearLayout, or the cast throws.
      return new CommonActivityInfomationDetailBinding((IMLinearLayout) rootView, infoJobEditBt,
          infoJobSocializeBtn, infoJobWechatBtn, infomationDetailButtonBar,
          infomationDetailCloseButt, infomationDetailCloseIcon, infomationDetailCloseText,
          infomationDetailExposureImg, infomationDetailHeadBar, infomationDetailTuiguangButt,
          infomationDetailWebview, jobWebErrorLayout);
    }
    // Only a break reaches this line, so missingId always holds the name of the view that failed
    // its lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
