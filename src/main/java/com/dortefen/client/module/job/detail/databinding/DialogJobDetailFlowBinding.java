/*
 * Wraps the dialog_job_detail_flow layout, rooted at an IMLinearLayout. It exposes nine children:
 * an IMButton, five TextViews, an IMImageView close view, a plain ImageView icon and an
 * IMLinearLayout tip container. inflate produces the tree and bind fetches each child by ID in
 * declaration order, throwing on the first one that is absent. The returned binding keeps the root
 * and the children in final fields for the caller to fill and show.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.client.module.job.detail.R;

public final class DialogJobDetailFlowBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton jobDetailBtn;

  @NonNull
  public final TextView jobDetailContentOneTv;

  @NonNull
  public final TextView jobDetailContentThreeTv;

  /**
   * Typed as TextView, so any other view class under job_detail_content_two_bg fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final TextView jobDetailContentTwoBg;

  @NonNull
  public final TextView jobDetailContentTwoTv;

  @NonNull
  public final IMImageView jobDetailFlowClose;

  @NonNull
  public final ImageView jobDetailIcon;

  @NonNull
  public final TextView jobDetailTitleTv;

  @NonNull
  public final IMLinearLayout tipLayout;

  /**
   * Takes the views in the order bind resolves them. Five parameters are TextView, so swapping two
   * in the call would compile but bind the wrong views.
   */
  private DialogJobDetailFlowBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton jobDetailBtn, @NonNull TextView jobDetailContentOneTv,
      @NonNull TextView jobDetailContentThreeTv, @NonNull TextView jobDetailContentTwoBg,
      @NonNull TextView jobDetailContentTwoTv, @NonNull IMImageView jobDetailFlowClose,
      @NonNull ImageView jobDetailIcon, @NonNull TextView jobDetailTitleTv,
      @NonNull IMLinearLayout tipLayout) {
    this.rootView = rootView;
    this.jobDetailBtn = jobDetailBtn;
    this.jobDetailContentOneTv = jobDetailContentOneTv;
    this.jobDetailContentThreeTv = jobDetailContentThreeTv;
    this.jobDetailContentTwoBg = jobDetailContentTwoBg;
    this.jobDetailContentTwoTv = jobDetailContentTwoTv;
    this.jobDetailFlowClose = jobDetailFlowClose;
    this.jobDetailIcon = jobDetailIcon;
    this.jobDetailTitleTv = jobDetailTitleTv;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobDetailFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, so layout params declared on the
    // root are dropped until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobDetailFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning the parent instead of the layout root; the
    // optional attach follows.
    View root = inflater.inflate(R.layout.dialog_job_detail_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobDetailFlowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name for the exception below.
    String missingId;
    missingId: {
      // Each findViewById result is cast to the declared variable type on assignment. An ID that
      // exists with the wrong view class therefore fails with ClassCastException, not with the
      // missing-view message.
      IMButton jobDetailBtn = rootView.findViewById(R.id.job_detail_btn);
      if (jobDetailBtn == null) {
        missingId = "jobDetailBtn";
        break missingId;
      }
      TextView jobDetailContentOneTv = rootView.findViewById(R.id.job_detail_content_one_tv);
      if (jobDetailContentOneTv == null) {
        missingId = "jobDetailContentOneTv";
        break missingId;
      }
      TextView jobDetailContentThreeTv = rootView.findViewById(R.id.job_detail_content_three_tv);
      if (jobDetailContentThreeTv == null) {
        missingId = "jobDetailContentThreeTv";
        break missingId;
      }
      TextView jobDetailContentTwoBg = rootView.findViewById(R.id.job_detail_content_two_bg);
      if (jobDetailContentTwoBg == null) {
        missingId = "jobDetailContentTwoBg";
        break missingId;
      }
      TextView jobDetailContentTwoTv = rootView.findViewById(R.id.job_detail_content_two_tv);
      if (jobDetailContentTwoTv == null) {
        missingId = "jobDetailContentTwoTv";
        break missingId;
      }
      IMImageView jobDetailFlowClose = rootView.findViewById(R.id.job_detail_flow_close);
      if (jobDetailFlowClose == null) {
        missingId = "jobDetailFlowClose";
        break missingId;
      }
      ImageView jobDetailIcon = rootView.findViewById(R.id.job_detail_icon);
      if (jobDetailIcon == null) {
        missingId = "jobDetailIcon";
        break missingId;
      }
      TextView jobDetailTitleTv = rootView.findViewById(R.id.job_detail_title_tv);
      if (jobDetailTitleTv == null) {
        missingId = "jobDetailTitleTv";
        break missingId;
      }
      // tipLayout is checked last here but first in the two shelf guide bindings, so which view
      // gets reported when several are missing depends on this order.
      IMLinearLayout tipLayout = rootView.findViewById(R.id.tip_layout);
      if (tipLayout == null) {
        missingId = "tipLayout";
        break missingId;
      }
      return new DialogJobDetailFlowBinding((IMLinearLayout) rootView, jobDetailBtn,
          jobDetailContentOneTv, jobDetailContentThreeTv, jobDetailContentTwoBg,
          jobDetailContentTwoTv, jobDetailFlowClose, jobDetailIcon, jobDetailTitleTv, tipLayout);
    }
    // If jobDetailIcon and tipLayout are both absent, only jobDetailIcon is named, because the
    // break leaves the block before tipLayout is looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
