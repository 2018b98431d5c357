/*
 * Binds the three child views of the job_video_interview_list_item layout, under an
 * IMRelativeLayout root, to non-null fields. inflate builds the tree and passes its root to bind.
 * bind looks up jobVideoItemDescTv, jobVideoItemImg and jobVideoItemNameTv in that order and
 * throws if any is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobVideoInterviewListItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobVideoItemDescTv;

  @NonNull
  public final SimpleDraweeView jobVideoItemImg;

  @NonNull
  public final IMTextView jobVideoItemNameTv;

  private JobVideoInterviewListItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobVideoItemDescTv, @NonNull SimpleDraweeView jobVideoItemImg,
      @NonNull IMTextView jobVideoItemNameTv) {
    this.rootView = rootView;
    this.jobVideoItemDescTv = jobVideoItemDescTv;
    this.jobVideoItemImg = jobVideoItemImg;
    this.jobVideoItemNameTv = jobVideoItemNameTv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobVideoInterviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobVideoInterviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item's own root rather than parent. Parent only
    // supplies layout params, and attachToParent is honored by the addView below.
    View root = inflater.inflate(R.layout.job_video_interview_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an IMRelativeLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static JobVideoInterviewListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    missing: {
      // If job_video_item_img is absent, the first lookup passes, the second breaks with missingId
      // holding jobVideoItemImg, and the third is never run.
      missingId = "jobVideoItemDescTv";
      IMTextView jobVideoItemDescTv = (IMTextView) rootView.findViewById(R.id.job_video_item_desc_tv);
      if (jobVideoItemDescTv == null) {
        break missing;
      }

      missingId = "jobVideoItemImg";
      SimpleDraweeView jobVideoItemImg = (SimpleDraweeView) rootView.findViewById(R.id.job_video_item_img);
      if (jobVideoItemImg == null) {
        break missing;
      }

      missingId = "jobVideoItemNameTv";
      IMTextView jobVideoItemNameTv = (IMTextView) rootView.findViewById(R.id.job_video_item_name_tv);
      if (jobVideoItemNameTv == null) {
        break missing;
      }

      return new JobVideoInterviewListItemBinding((IMRelativeLayout) rootView, jobVideoItemDescTv,
          jobVideoItemImg, jobVideoItemNameTv);
    }
    // Reached only through a break, so missingId holds the name set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
