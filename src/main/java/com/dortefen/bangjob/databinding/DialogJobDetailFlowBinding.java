/*
 * Binds the dialog_job_detail_flow layout, an IMLinearLayout root with nine tracked children, to
 * typed final fields. Both inflate overloads end in bind, which checks each child in a fixed order
 * and only then calls the private constructor, so every field of a returned binding is non-null. A
 * missing child raises a NullPointerException naming its field, and a child of an incompatible
 * class raises a ClassCastException at its lookup.
 */
package com.dortefen.bangjob.databinding;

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
import com.dortefen.bangjob.R;

public final class DialogJobDetailFlowBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton jobDetailBtn;

  @NonNull
  public final TextView jobDetailContentOneTv;

  @NonNull
  public final TextView jobDetailContentThreeTv;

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
    // With no parent, the root's layout_ attributes have no container to become layout params
    // against; use the three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobDetailFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root; attachToParent
    // true then adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_job_detail_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobDetailFlowBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view for the error message.
    int id;
    String missingId;
    // The lookups run in field-name order, and that order decides which view is named when several
    // are missing. For example, with both job_detail_icon and tip_layout absent, the break happens
    // at jobDetailIcon and tipLayout is never checked.
    missingId: {
      id = R.id.job_detail_btn;
      missingId = "jobDetailBtn";
      IMButton jobDetailBtn = rootView.findViewById(id);
      if (jobDetailBtn == null) {
        break missingId;
      }

      id = R.id.job_detail_content_one_tv;
      missingId = "jobDetailContentOneTv";
      TextView jobDetailContentOneTv = rootView.findViewById(id);
      if (jobDetailContentOneTv == null) {
        break missingId;
      }

      id = R.id.job_detail_content_three_tv;
      missingId = "jobDetailContentThreeTv";
      TextView jobDetailContentThreeTv = rootView.findViewById(id);
      if (jobDetailContentThreeTv == null) {
        break missingId;
      }

      id = R.id.job_detail_content_two_bg;
      missingId = "jobDetailContentTwoBg";
      // jobDetailContentTwoBg is typed as TextView, so the view under job_detail_content_two_bg
      // must be a TextView or subclass for this assignment to succeed.
      TextView jobDetailContentTwoBg = rootView.findViewById(id);
      if (jobDetailContentTwoBg == null) {
        break missingId;
      }

      id = R.id.job_detail_content_two_tv;
      missingId = "jobDetailContentTwoTv";
      TextView jobDetailContentTwoTv = rootView.findViewById(id);
      if (jobDetailContentTwoTv == null) {
        break missingId;
      }

      id = R.id.job_detail_flow_close;
      missingId = "jobDetailFlowClose";
      IMImageView jobDetailFlowClose = rootView.findViewById(id);
      if (jobDetailFlowClose == null) {
        break missingId;
      }

      id = R.id.job_detail_icon;
      missingId = "jobDetailIcon";
      ImageView jobDetailIcon = rootView.findViewById(id);
      if (jobDetailIcon == null) {
        break missingId;
      }

      id = R.id.job_detail_title_tv;
      missingId = "jobDetailTitleTv";
      TextView jobDetailTitleTv = rootView.findViewById(id);
      if (jobDetailTitleTv == null) {
        break missingId;
      }

      // tip_layout is searched only within rootView's tree; the same ID is also bound in other
      // layouts, but each search is limited to its own root and its descendants.
      id = R.id.tip_layout;
      missingId = "tipLayout";
      IMLinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // The root cast requires the top-level element of dialog_job_detail_flow to be an
      // IMLinearLayout; arguments follow the constructor's parameter order.
      return new DialogJobDetailFlowBinding((IMLinearLayout) rootView, jobDetailBtn,
          jobDetailContentOneTv, jobDetailContentThreeTv, jobDetailContentTwoBg,
          jobDetailContentTwoTv, jobDetailFlowClose, jobDetailIcon, jobDetailTitleTv, tipLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
