/*
 * Binds the common picture item layout, whose root is a frame layout, to its select image, inner
 * picture frame, play icon and Fresco drawee view. inflate builds the tree and passes it to bind.
 * bind resolves the four children by id in declaration order and stops at the first one absent in
 * that order. Only when all four are found is the private constructor called, with the root cast
 * to IMFrameLayout.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.client.module.video.R;

public final class VideoHomeActivityItemPicV3CommonBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMImageView cbSelect;

  @NonNull
  public final IMFrameLayout flCommonPic;

  @NonNull
  public final IMImageView ivVideoPlay;

  @NonNull
  public final SimpleDraweeView sdvCompanyCommon;

  private VideoHomeActivityItemPicV3CommonBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMImageView cbSelect, @NonNull IMFrameLayout flCommonPic,
      @NonNull IMImageView ivVideoPlay, @NonNull SimpleDraweeView sdvCompanyCommon) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.flCommonPic = flCommonPic;
    this.ivVideoPlay = ivVideoPlay;
    this.sdvCompanyCommon = sdvCompanyCommon;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHomeActivityItemPicV3CommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHomeActivityItemPicV3CommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the item itself; parent, if given, only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.video_home_activity_item_pic_v3_common, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHomeActivityItemPicV3CommonBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "cbSelect";
      IMImageView cbSelect = rootView.findViewById(R.id.cb_select);
      if (cbSelect == null) {
        break missingId;
      }

      missingId = "flCommonPic";
      IMFrameLayout flCommonPic = rootView.findViewById(R.id.fl_common_pic);
      if (flCommonPic == null) {
        break missingId;
      }

      missingId = "ivVideoPlay";
      IMImageView ivVideoPlay = rootView.findViewById(R.id.iv_video_play);
      if (ivVideoPlay == null) {
        break missingId;
      }

      missingId = "sdvCompanyCommon";
      SimpleDraweeView sdvCompanyCommon = rootView.findViewById(R.id.sdv_company_common);
      if (sdvCompanyCommon == null) {
        break missingId;
      }

      // A root that is not an IMFrameLayout makes this cast throw ClassCastException, even after
      // all four lookups succeed.
      return new VideoHomeActivityItemPicV3CommonBinding((IMFrameLayout) rootView, cbSelect,
          flCommonPic, ivVideoPlay, sdvCompanyCommon);
    }
    // For example, a layout lacking iv_video_play gives a message ending in ivVideoPlay, because
    // missingId still holds the last name set before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
