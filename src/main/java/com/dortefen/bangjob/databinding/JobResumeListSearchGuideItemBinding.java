/*
 * Binds a job_resume_list_search_guide_item tree, rooted at an IMRelativeLayout, to four non-null
 * child views. Both inflate overloads pass the new root to bind. bind looks up each id in turn and
 * stops at the first one it cannot find, so a binding exists only when all four views were found.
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

public final class JobResumeListSearchGuideItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView guideUserJobBt;

  @NonNull
  public final IMTextView guideUserJobLable;

  @NonNull
  public final IMTextView guideUserName;

  /**
   * A Fresco SimpleDraweeView. It shares the user_icon resource id with a field in
   * JobResumeFilterItemV2Binding, and each binding searches only its own tree.
   */
  @NonNull
  public final SimpleDraweeView userIcon;

  private JobResumeListSearchGuideItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView guideUserJobBt, @NonNull IMTextView guideUserJobLable,
      @NonNull IMTextView guideUserName, @NonNull SimpleDraweeView userIcon) {
    this.rootView = rootView;
    this.guideUserJobBt = guideUserJobBt;
    this.guideUserJobLable = guideUserJobLable;
    this.guideUserName = guideUserName;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeListSearchGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeListSearchGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the item root rather than parent. The optional
    // addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.job_resume_list_search_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeListSearchGuideItemBinding bind(@NonNull View rootView) {
    String id;
    // Example: if guide_user_job_lable is missing, bind returns nothing and throws with
    // guideUserJobLable, before guide_user_name is even looked up.
    missingId: {
      IMImageView guideUserJobBt = rootView.findViewById(R.id.guide_user_job_bt);
      if (guideUserJobBt == null) {
        id = "guideUserJobBt";
        break missingId;
      }

      IMTextView guideUserJobLable = rootView.findViewById(R.id.guide_user_job_lable);
      if (guideUserJobLable == null) {
        id = "guideUserJobLable";
        break missingId;
      }

      IMTextView guideUserName = rootView.findViewById(R.id.guide_user_name);
      if (guideUserName == null) {
        id = "guideUserName";
        break missingId;
      }

      SimpleDraweeView userIcon = rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        id = "userIcon";
        break missingId;
      }

      // The cast requires the bound root to be an IMRelativeLayout. A tree with a different root
      // type throws ClassCastException here.
      return new JobResumeListSearchGuideItemBinding((IMRelativeLayout) rootView, guideUserJobBt,
          guideUserJobLable, guideUserName, userIcon);
    }
    // The message carries the field name, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
