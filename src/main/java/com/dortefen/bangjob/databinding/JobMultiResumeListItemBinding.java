/*
 * Binds the eight child views of the job_multi_resume_list_item layout to final fields under an
 * IMRelativeLayout root: a name text, three description texts, a position row with its text, a
 * SimpleDraweeView icon and a sex image. inflate creates the tree from that layout and delegates
 * to bind. bind checks the children in a fixed order and stops with a NullPointerException at the
 * first missing ID, so a returned binding always has all eight set.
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
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobMultiResumeListItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobMultiResumeItemCloseDescTv;

  @NonNull
  public final IMTextView jobMultiResumeItemNameTv;

  @NonNull
  public final IMTextView jobMultiResumeItemNormalDescTv;

  /**
   * This container and the position text below it are found independently from the root, because
   * findViewById searches every descendant, so the text is not required to sit inside this
   * container.
   */
  @NonNull
  public final IMLinearLayout jobMultiResumeItemNormalPositionContainer;

  @NonNull
  public final IMTextView jobMultiResumeItemNormalPositionTv;

  @NonNull
  public final IMTextView jobMultiResumeItemWeixinDescTv;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMImageView userSex;

  /**
   * Private and reached only from bind, so callers cannot build a binding whose fields point at
   * views from different trees.
   */
  private JobMultiResumeListItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobMultiResumeItemCloseDescTv,
      @NonNull IMTextView jobMultiResumeItemNameTv,
      @NonNull IMTextView jobMultiResumeItemNormalDescTv,
      @NonNull IMLinearLayout jobMultiResumeItemNormalPositionContainer,
      @NonNull IMTextView jobMultiResumeItemNormalPositionTv,
      @NonNull IMTextView jobMultiResumeItemWeixinDescTv, @NonNull SimpleDraweeView userIcon,
      @NonNull IMImageView userSex) {
    this.rootView = rootView;
    this.jobMultiResumeItemCloseDescTv = jobMultiResumeItemCloseDescTv;
    this.jobMultiResumeItemNameTv = jobMultiResumeItemNameTv;
    this.jobMultiResumeItemNormalDescTv = jobMultiResumeItemNormalDescTv;
    this.jobMultiResumeItemNormalPositionContainer = jobMultiResumeItemNormalPositionContainer;
    this.jobMultiResumeItemNormalPositionTv = jobMultiResumeItemNormalPositionTv;
    this.jobMultiResumeItemWeixinDescTv = jobMultiResumeItemWeixinDescTv;
    this.userIcon = userIcon;
    this.userSex = userSex;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMultiResumeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that add the root themselves; without a parent, the root's layout_ attributes
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMultiResumeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent generate LayoutParams for the root, while the
    // returned View stays the new root that bind needs; the addView below does the attaching.
    View root = inflater.inflate(R.layout.job_multi_resume_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobMultiResumeListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    String missingId;
    missingId: {
      // findViewById takes its return type from this variable, so a view of another class under
      // this ID throws ClassCastException here instead of yielding null.
      IMTextView jobMultiResumeItemCloseDescTv = rootView.findViewById(R.id.job_multi_resume_item_close_desc_tv);
      if (jobMultiResumeItemCloseDescTv == null) {
        missingId = "jobMultiResumeItemCloseDescTv";
        break missingId;
      }

      IMTextView jobMultiResumeItemNameTv = rootView.findViewById(R.id.job_multi_resume_item_name_tv);
      if (jobMultiResumeItemNameTv == null) {
        missingId = "jobMultiResumeItemNameTv";
        break missingId;
      }

      IMTextView jobMultiResumeItemNormalDescTv = rootView.findViewById(R.id.job_multi_resume_item_normal_desc_tv);
      if (jobMultiResumeItemNormalDescTv == null) {
        missingId = "jobMultiResumeItemNormalDescTv";
        break missingId;
      }

      IMLinearLayout jobMultiResumeItemNormalPositionContainer = rootView.findViewById(R.id.job_multi_resume_item_normal_position_container);
      if (jobMultiResumeItemNormalPositionContainer == null) {
        missingId = "jobMultiResumeItemNormalPositionContainer";
        break missingId;
      }

      IMTextView jobMultiResumeItemNormalPositionTv = rootView.findViewById(R.id.job_multi_resume_item_normal_position_tv);
      if (jobMultiResumeItemNormalPositionTv == null) {
        missingId = "jobMultiResumeItemNormalPositionTv";
        break missingId;
      }

      IMTextView jobMultiResumeItemWeixinDescTv = rootView.findViewById(R.id.job_multi_resume_item_weixin_desc_tv);
      if (jobMultiResumeItemWeixinDescTv == null) {
        missingId = "jobMultiResumeItemWeixinDescTv";
        break missingId;
      }

      SimpleDraweeView userIcon = rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        missingId = "userIcon";
        break missingId;
      }

      IMImageView userSex = rootView.findViewById(R.id.user_sex);
      if (userSex == null) {
        missingId = "userSex";
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new JobMultiResumeListItemBinding((IMRelativeLayout) rootView,
          jobMultiResumeItemCloseDescTv, jobMultiResumeItemNameTv, jobMultiResumeItemNormalDescTv,
          jobMultiResumeItemNormalPositionContainer, jobMultiResumeItemNormalPositionTv,
          jobMultiResumeItemWeixinDescTv, userIcon, userSex);
    }
    // missingId holds a field name here. For example, it is "userIcon" when user_icon is absent
    // but the six views checked before it exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
