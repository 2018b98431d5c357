/*
 * Binds the ganji_resume_deliver_list_close_item layout: an IMRelativeLayout root with a
 * SimpleDraweeView icon, name, job label and time text views, and a sex image view. Both inflate
 * overloads end in bind. bind fetches the five children by ID in a fixed order and casts each to
 * its field type. It either returns a holder with all of them non-null or throws a
 * NullPointerException naming the first field it could not find.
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

public final class GanjiResumeDeliverListCloseItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView resumeTime;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMTextView userJobLable;

  @NonNull
  public final IMTextView userName;

  @NonNull
  public final IMImageView userSex;

  private GanjiResumeDeliverListCloseItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView resumeTime, @NonNull SimpleDraweeView userIcon,
      @NonNull IMTextView userJobLable, @NonNull IMTextView userName, @NonNull IMImageView userSex) {
    this.rootView = rootView;
    this.resumeTime = resumeTime;
    this.userIcon = userIcon;
    this.userJobLable = userJobLable;
    this.userName = userName;
    this.userSex = userSex;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiResumeDeliverListCloseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiResumeDeliverListCloseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ganji_resume_deliver_list_close_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiResumeDeliverListCloseItemBinding bind(@NonNull View rootView) {
    String missingName;
    // The name in the message is the field name, not the resource ID; a missing
    // R.id.user_job_lable is reported as "userJobLable".
    missingId: {
      missingName = "resumeTime";
      IMTextView resumeTime = (IMTextView) rootView.findViewById(R.id.resume_time);
      if (resumeTime == null) {
        break missingId;
      }

      missingName = "userIcon";
      // The view under user_icon must be a Fresco SimpleDraweeView or a subclass, or this cast
      // throws.
      SimpleDraweeView userIcon = (SimpleDraweeView) rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        break missingId;
      }

      missingName = "userJobLable";
      IMTextView userJobLable = (IMTextView) rootView.findViewById(R.id.user_job_lable);
      if (userJobLable == null) {
        break missingId;
      }

      missingName = "userName";
      IMTextView userName = (IMTextView) rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      missingName = "userSex";
      IMImageView userSex = (IMImageView) rootView.findViewById(R.id.user_sex);
      if (userSex == null) {
        break missingId;
      }

      // Reaching here means all five lookups returned views, which matches the @NonNull on every
      // field.
      return new GanjiResumeDeliverListCloseItemBinding((IMRelativeLayout) rootView, resumeTime,
          userIcon, userJobLable, userName, userSex);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
