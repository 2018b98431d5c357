/*
 * Gives typed access to the job_inter_detail_resume_item layout: a relative-layout root holding a
 * SimpleDraweeView, an image view and three text views. The inflate methods create the tree and
 * pass it to bind, which can also wrap a tree inflated elsewhere. bind checks the five ids in a
 * fixed order and returns a binding only when every view is present, so none of its fields is ever
 * null.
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
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobInterDetailResumeItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobInterResumeItemCloseDescTv;

  @NonNull
  public final IMImageView jobInterResumeItemImTv;

  @NonNull
  public final IMTextView jobInterResumeItemNameTv;

  @NonNull
  public final IMTextView jobInterResumeItemNormalDescTv;

  @NonNull
  public final SimpleDraweeView userIcon;

  private JobInterDetailResumeItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobInterResumeItemCloseDescTv,
      @NonNull IMImageView jobInterResumeItemImTv,
      @NonNull IMTextView jobInterResumeItemNameTv,
      @NonNull IMTextView jobInterResumeItemNormalDescTv,
      @NonNull SimpleDraweeView userIcon) {
    this.rootView = rootView;
    this.jobInterResumeItemCloseDescTv = jobInterResumeItemCloseDescTv;
    this.jobInterResumeItemImTv = jobInterResumeItemImTv;
    this.jobInterResumeItemNameTv = jobInterResumeItemNameTv;
    this.jobInterResumeItemNormalDescTv = jobInterResumeItemNormalDescTv;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobInterDetailResumeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller is left to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInterDetailResumeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root, which bind needs; with true
    // it would return the parent.
    View root = inflater.inflate(R.layout.job_inter_detail_resume_item, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInterDetailResumeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.job_inter_resume_item_close_desc_tv;
      IMTextView jobInterResumeItemCloseDescTv = rootView.findViewById(id);
      if (jobInterResumeItemCloseDescTv == null) {
        missingId = "jobInterResumeItemCloseDescTv";
        break missingId;
      }

      id = R.id.job_inter_resume_item_im_tv;
      // bind requires the view under job_inter_resume_item_im_tv to be an IMImageView. A view of
      // another class there makes this assignment throw ClassCastException rather than hitting the
      // missing-view branch.
      IMImageView jobInterResumeItemImTv = rootView.findViewById(id);
      if (jobInterResumeItemImTv == null) {
        missingId = "jobInterResumeItemImTv";
        break missingId;
      }

      id = R.id.job_inter_resume_item_name_tv;
      IMTextView jobInterResumeItemNameTv = rootView.findViewById(id);
      if (jobInterResumeItemNameTv == null) {
        missingId = "jobInterResumeItemNameTv";
        break missingId;
      }

      id = R.id.job_inter_resume_item_normal_desc_tv;
      IMTextView jobInterResumeItemNormalDescTv = rootView.findViewById(id);
      if (jobInterResumeItemNormalDescTv == null) {
        missingId = "jobInterResumeItemNormalDescTv";
        break missingId;
      }

      id = R.id.user_icon;
      SimpleDraweeView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        missingId = "userIcon";
        break missingId;
      }

      // The cast of the root runs only after all five lookups pass; a root that is not an
      // IMRelativeLayout fails here with ClassCastException.
      return new JobInterDetailResumeItemBinding((IMRelativeLayout) rootView,
          jobInterResumeItemCloseDescTv, jobInterResumeItemImTv, jobInterResumeItemNameTv,
          jobInterResumeItemNormalDescTv, userIcon);
    }
    // For example, if only user_icon is absent, four lookups succeed, the fifth breaks out, and
    // the message reads "Missing required view with ID: userIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
