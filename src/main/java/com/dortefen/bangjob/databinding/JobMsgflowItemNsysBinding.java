/*
 * Gives typed, non-null access to the seven child views of one message flow item, including a
 * Fresco SimpleDraweeView. Inflate builds the item, bind finds, casts and null-checks each child
 * in order, and only then does the private constructor store them. A missing child ends the
 * binding with a NullPointerException naming its field.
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

public final class JobMsgflowItemNsysBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Typed as SimpleDraweeView, so the matching view in the layout must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final SimpleDraweeView jobIvMsgflowImg;

  /**
   * The delete and icon fields are IMImageView, and the remaining fields other than the image are
   * IMTextView; the casts in bind enforce these types.
   */
  @NonNull
  public final IMImageView jobTvMsgflowDelete;

  @NonNull
  public final IMTextView jobTvMsgflowDetailslogo;

  @NonNull
  public final IMImageView jobTvMsgflowIcon;

  @NonNull
  public final IMTextView jobTvMsgflowText;

  @NonNull
  public final IMTextView jobTvMsgflowTimestamp;

  @NonNull
  public final IMTextView jobTvMsgflowTitle;

  /**
   * Private, so bind is the sole source of instances. Four arguments share IMTextView and two
   * share IMImageView, so their order must match bind's call exactly or fields get crossed.
   */
  private JobMsgflowItemNsysBinding(@NonNull IMLinearLayout rootView,
      @NonNull SimpleDraweeView jobIvMsgflowImg, @NonNull IMImageView jobTvMsgflowDelete,
      @NonNull IMTextView jobTvMsgflowDetailslogo, @NonNull IMImageView jobTvMsgflowIcon,
      @NonNull IMTextView jobTvMsgflowText, @NonNull IMTextView jobTvMsgflowTimestamp,
      @NonNull IMTextView jobTvMsgflowTitle) {
    this.rootView = rootView;
    this.jobIvMsgflowImg = jobIvMsgflowImg;
    this.jobTvMsgflowDelete = jobTvMsgflowDelete;
    this.jobTvMsgflowDetailslogo = jobTvMsgflowDetailslogo;
    this.jobTvMsgflowIcon = jobTvMsgflowIcon;
    this.jobTvMsgflowText = jobTvMsgflowText;
    this.jobTvMsgflowTimestamp = jobTvMsgflowTimestamp;
    this.jobTvMsgflowTitle = jobTvMsgflowTitle;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMsgflowItemNsysBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout attributes produce no layout params until a caller
    // attaches it with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMsgflowItemNsysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params of the parent's type without attaching. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.job_msgflow_item_nsys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search all descendants of rootView. A child with a matching ID but another class
   * throws ClassCastException at its cast, before any null check.
   */
  @NonNull
  public static JobMsgflowItemNsysBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing names the error.
    String missingId;
    missingView: {
      missingId = "jobIvMsgflowImg";
      SimpleDraweeView jobIvMsgflowImg = (SimpleDraweeView) rootView.findViewById(R.id.job_iv_msgflow_img);
      if (jobIvMsgflowImg == null) {
        break missingView;
      }

      missingId = "jobTvMsgflowDelete";
      IMImageView jobTvMsgflowDelete = (IMImageView) rootView.findViewById(R.id.job_tv_msgflow_delete);
      if (jobTvMsgflowDelete == null) {
        break missingView;
      }

      missingId = "jobTvMsgflowDetailslogo";
      IMTextView jobTvMsgflowDetailslogo = (IMTextView) rootView.findViewById(R.id.job_tv_msgflow_detailslogo);
      if (jobTvMsgflowDetailslogo == null) {
        break missingView;
      }

      // Set ahead of the lookup so a break reports this view. If only job_tv_msgflow_icon is
      // absent, three lookups pass and the message ends in jobTvMsgflowIcon.
      missingId = "jobTvMsgflowIcon";
      IMImageView jobTvMsgflowIcon = (IMImageView) rootView.findViewById(R.id.job_tv_msgflow_icon);
      if (jobTvMsgflowIcon == null) {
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

      // Reached only when every lookup succeeded; the root must be an IMLinearLayout for this
      // cast.
      return new JobMsgflowItemNsysBinding((IMLinearLayout) rootView, jobIvMsgflowImg,
          jobTvMsgflowDelete, jobTvMsgflowDetailslogo, jobTvMsgflowIcon, jobTvMsgflowText,
          jobTvMsgflowTimestamp, jobTvMsgflowTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
