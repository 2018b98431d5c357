/*
 * Gives typed, non-null access to the six child views of the simple message flow item. Inflate
 * builds the item, bind finds and checks each child in order, and the private constructor stores
 * them. A missing child ends the binding with a NullPointerException naming its field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobMsgflowItemSimpleBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Several IDs here, such as job_iv_msgflow_img and job_tv_msgflow_text, are also looked up by
   * JobMsgflowItemNsysBinding. Each bind searches only under its own root, so the shared IDs do
   * not clash between the two items.
   */
  @NonNull
  public final SimpleDraweeView jobIvMsgflowImg;

  @NonNull
  public final IMImageView jobIvMsgflowType;

  @NonNull
  public final IMTextView jobTvMsgflowText;

  @NonNull
  public final IMTextView jobTvMsgflowTimestamp;

  @NonNull
  public final IMTextView jobTvMsgflowTitle;

  @NonNull
  public final IMTextView jobTvMsgflowUrlTitleText;

  /**
   * Private, so only bind creates instances. The four IMTextView arguments are matched by
   * position, so their order must follow bind's call.
   */
  private JobMsgflowItemSimpleBinding(@NonNull IMLinearLayout rootView,
      @NonNull SimpleDraweeView jobIvMsgflowImg, @NonNull IMImageView jobIvMsgflowType,
      @NonNull IMTextView jobTvMsgflowText, @NonNull IMTextView jobTvMsgflowTimestamp,
      @NonNull IMTextView jobTvMsgflowTitle, @NonNull IMTextView jobTvMsgflowUrlTitleText) {
    this.rootView = rootView;
    this.jobIvMsgflowImg = jobIvMsgflowImg;
    this.jobIvMsgflowType = jobIvMsgflowType;
    this.jobTvMsgflowText = jobTvMsgflowText;
    this.jobTvMsgflowTimestamp = jobTvMsgflowTimestamp;
    this.jobTvMsgflowTitle = jobTvMsgflowTitle;
    this.jobTvMsgflowUrlTitleText = jobTvMsgflowUrlTitleText;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMsgflowItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout attributes give no layout params; the attaching caller
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMsgflowItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the item root. addView below attaches only when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.job_msgflow_item_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup casts its result, so a view with the right ID but a different class throws
   * ClassCastException before its null check.
   */
  @NonNull
  public static JobMsgflowItemSimpleBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing names the error.
    String missingId;
    missingView: {
      missingId = "jobIvMsgflowImg";
      SimpleDraweeView jobIvMsgflowImg = (SimpleDraweeView) rootView.findViewById(R.id.job_iv_msgflow_img);
      if (jobIvMsgflowImg == null) {
        break missingView;
      }

      missingId = "jobIvMsgflowType";
      IMImageView jobIvMsgflowType = (IMImageView) rootView.findViewById(R.id.job_iv_msgflow_type);
      if (jobIvMsgflowType == null) {
        break missingView;
      }

      missingId = "jobTvMsgflowText";
      IMTextView jobTvMsgflowText = (IMTextView) rootView.findViewById(R.id.job_tv_msgflow_text);
      if (jobTvMsgflowText == null) {
        break missingView;
      }

      missingId = "jobTvMsgflowTimestamp";
      IMTextView jobTvMsgflowTimestamp = (IMTextView) rootView.findViewById(R.id.job_tv_msgflow_timestamp);
      if (jobTvMsgflowTimestamp == null) {
        break missingView;
      }

      missingId = "jobTvMsgflowTitle";
      IMTextView jobTvMsgflowTitle = (IMTextView) rootView.findViewById(R.id.job_tv_msgflow_title);
      if (jobTvMsgflowTitle == null) {
        break missingView;
      }

      // Last lookup: if only this view is absent, the five before it pass and the message reads
      // "Missing required view with ID: jobTvMsgflowUrlTitleText".
      missingId = "jobTvMsgflowUrlTitleText";
      IMTextView jobTvMsgflowUrlTitleText = (IMTextView) rootView.findViewById(R.id.job_tv_msgflow_url_title_text);
      if (jobTvMsgflowUrlTitleText == null) {
        break missingView;
      }

      return new JobMsgflowItemSimpleBinding((IMLinearLayout) rootView, jobIvMsgflowImg,
          jobIvMsgflowType, jobTvMsgflowText, jobTvMsgflowTimestamp, jobTvMsgflowTitle,
          jobTvMsgflowUrlTitleText);
    }
    // Reached only by a break; missingId holds the camel-case field name, not the layout ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
