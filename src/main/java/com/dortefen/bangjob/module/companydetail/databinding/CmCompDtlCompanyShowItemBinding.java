/*
 * Inflates the cm_comp_dtl_company_show_item layout, whose root is an IMFrameLayout, and binds an
 * ImageView (iv_video_play) and a Fresco SimpleDraweeView (sdv_show_image). inflate delegates to
 * bind, which checks the two IDs in that order and throws NullPointerException naming the first
 * one absent.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlCompanyShowItemBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final SimpleDraweeView sdvShowImage;

  private CmCompDtlCompanyShowItemBinding(@NonNull IMFrameLayout rootView,
      @NonNull ImageView ivVideoPlay, @NonNull SimpleDraweeView sdvShowImage) {
    this.rootView = rootView;
    this.ivVideoPlay = ivVideoPlay;
    this.sdvShowImage = sdvShowImage;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlCompanyShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlCompanyShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for LayoutParams, with attach set to false, and the
    // addView below does the attaching. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_company_show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlCompanyShowItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivVideoPlay";
      ImageView ivVideoPlay = rootView.findViewById(R.id.iv_video_play);
      if (ivVideoPlay == null) {
        break missingId;
      }

      missingId = "sdvShowImage";
      SimpleDraweeView sdvShowImage = rootView.findViewById(R.id.sdv_show_image);
      if (sdvShowImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any other root type, even when both children were
      // found.
      return new CmCompDtlCompanyShowItemBinding((IMFrameLayout) rootView, ivVideoPlay,
          sdvShowImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
