/*
 * Binds the job_multi_list_icon_item layout to three views: an avatar SimpleDraweeView, an
 * IMImageView and a plain TextView for the name. inflate creates the layout and bind looks up the
 * three views in alphabetical order of field name. It throws on the first one absent, so every
 * returned binding has all three. Loading an image into the avatar and setting the name are left
 * to callers.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class JobMultiListIconItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, with the IMRelativeLayout type fixed by the cast in bind.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imgAvatar;

  @NonNull
  public final IMImageView jobMultiResumeItemWeixinDescTv;

  @NonNull
  public final TextView txtName;

  private JobMultiListIconItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull SimpleDraweeView imgAvatar, @NonNull IMImageView jobMultiResumeItemWeixinDescTv,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.jobMultiResumeItemWeixinDescTv = jobMultiResumeItemWeixinDescTv;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMultiListIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMultiListIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned. When attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.job_multi_list_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobMultiListIconItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // If img_avatar is absent, the block breaks at the first check and the message ends in
    // "imgAvatar". Later views are then not looked up.
    missingId: {
      id = R.id.img_avatar;
      missingId = "imgAvatar";
      SimpleDraweeView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.job_multi_resume_item_weixin_desc_tv;
      missingId = "jobMultiResumeItemWeixinDescTv";
      IMImageView jobMultiResumeItemWeixinDescTv = rootView.findViewById(id);
      if (jobMultiResumeItemWeixinDescTv == null) {
        break missingId;
      }

      id = R.id.txt_name;
      missingId = "txtName";
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not an IMRelativeLayout throws
      // ClassCastException here.
      return new JobMultiListIconItemBinding((IMRelativeLayout) rootView, imgAvatar,
          jobMultiResumeItemWeixinDescTv, txtName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
