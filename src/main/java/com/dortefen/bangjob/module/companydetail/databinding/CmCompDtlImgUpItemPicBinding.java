/*
 * Binds one picture cell, cm_comp_dtl_img_up_item_pic, into final fields. inflate builds the cell
 * and passes it to bind, which resolves four required views in a fixed order under a
 * RelativeLayout root and throws on the first absent one. The cell holds a Fresco SimpleDraweeView
 * for the image and two ImageViews.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;

/**
 * {@link CmCompDtlImgUpItemPicBinding} 用于访问 layout/cm_comp_dtl_img_up_item_pic 中的控件
 *
 */
public final class CmCompDtlImgUpItemPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgUpItemDelIv;

  @NonNull
  public final ImageView imgUpItemEditIv;

  @NonNull
  public final SimpleDraweeView imgUpItemPicSd;

  /**
   * Same ID as the tag view in the item-end bindings, but typed as RelativeLayout here because
   * this layout places a different view class under it.
   */
  @NonNull
  public final RelativeLayout imgUpItemTagView;

  /**
   * Private constructor; bind calls it only after all four views were found non-null.
   */
  private CmCompDtlImgUpItemPicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgUpItemDelIv, @NonNull ImageView imgUpItemEditIv,
      @NonNull SimpleDraweeView imgUpItemPicSd, @NonNull RelativeLayout imgUpItemTagView) {
    this.rootView = rootView;
    this.imgUpItemDelIv = imgUpItemDelIv;
    this.imgUpItemEditIv = imgUpItemEditIv;
    this.imgUpItemPicSd = imgUpItemPicSd;
    this.imgUpItemTagView = imgUpItemTagView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlImgUpItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlImgUpItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the cell root; parent, when given, only sets layout
    // params.
    View root = inflater.inflate(R.layout.cm_comp_dtl_img_up_item_pic, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlImgUpItemPicBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is updated before each lookup, so the first failed check leaves its own name for
    // the exception.
    missingId: {
      id = R.id.img_up_item_del_iv;
      missingId = "imgUpItemDelIv";
      ImageView imgUpItemDelIv = rootView.findViewById(id);
      if (imgUpItemDelIv == null) {
        break missingId;
      }

      id = R.id.img_up_item_edit_iv;
      missingId = "imgUpItemEditIv";
      ImageView imgUpItemEditIv = rootView.findViewById(id);
      if (imgUpItemEditIv == null) {
        break missingId;
      }

      id = R.id.img_up_item_pic_sd;
      missingId = "imgUpItemPicSd";
      // The assignment casts to SimpleDraweeView, so a plain ImageView under img_up_item_pic_sd
      // would throw ClassCastException.
      SimpleDraweeView imgUpItemPicSd = rootView.findViewById(id);
      if (imgUpItemPicSd == null) {
        break missingId;
      }

      id = R.id.img_up_item_tag_view;
      missingId = "imgUpItemTagView";
      RelativeLayout imgUpItemTagView = rootView.findViewById(id);
      if (imgUpItemTagView == null) {
        break missingId;
      }

      // All four views were found; the root must be a RelativeLayout or the cast throws.
      return new CmCompDtlImgUpItemPicBinding((RelativeLayout) rootView, imgUpItemDelIv,
          imgUpItemEditIv, imgUpItemPicSd, imgUpItemTagView);
    }
    // Example: a cell lacking img_up_item_edit_iv passes the delete-icon check, breaks at the
    // second step, and throws naming "imgUpItemEditIv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
