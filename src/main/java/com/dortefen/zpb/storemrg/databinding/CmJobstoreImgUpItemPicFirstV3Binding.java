/*
 * Binds a layout under a RelativeLayout root holding imgUpItemDelIv, an ImageView;
 * imgUpItemEditIv, a FrameLayout; imgUpItemPicSd, a SimpleDraweeView; and a RelativeLayout tag
 * container with its TextView. Both inflate overloads lead into bind, which looks up the five
 * views in order and throws with the name of the first one that is missing. Because findViewById
 * searches only this root, IDs shared with other layouts resolve to views inside this item alone.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.zpb.storemrg.R;

/**
 * 编辑图片头部
 */

public final class CmJobstoreImgUpItemPicFirstV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgUpItemDelIv;

  @NonNull
  public final FrameLayout imgUpItemEditIv;

  /**
   * SimpleDraweeView comes from the Fresco library; the view with this ID must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imgUpItemPicSd;

  /**
   * Typed as a RelativeLayout here, while the same ID is a TextView in
   * CmJobstoreImgUpItemEndV3Binding. Code that handles both bindings must not assume one type for
   * this field.
   */
  @NonNull
  public final RelativeLayout imgUpItemTagView;

  @NonNull
  public final TextView tvImgTag;

  private CmJobstoreImgUpItemPicFirstV3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgUpItemDelIv, @NonNull FrameLayout imgUpItemEditIv,
      @NonNull SimpleDraweeView imgUpItemPicSd, @NonNull RelativeLayout imgUpItemTagView,
      @NonNull TextView tvImgTag) {
    this.rootView = rootView;
    this.imgUpItemDelIv = imgUpItemDelIv;
    this.imgUpItemEditIv = imgUpItemEditIv;
    this.imgUpItemPicSd = imgUpItemPicSd;
    this.imgUpItemTagView = imgUpItemTagView;
    this.tvImgTag = tvImgTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreImgUpItemPicFirstV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreImgUpItemPicFirstV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root rather than parent; attaching, when requested, is done by the
    // addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobstore_img_up_item_pic_first_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreImgUpItemPicFirstV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which ID is reported: with several views missing, the earliest one in
      // this sequence is named.
      id = R.id.img_up_item_del_iv;
      ImageView imgUpItemDelIv = rootView.findViewById(id);
      if (imgUpItemDelIv == null) {
        break missingId;
      }

      id = R.id.img_up_item_edit_iv;
      FrameLayout imgUpItemEditIv = rootView.findViewById(id);
      if (imgUpItemEditIv == null) {
        break missingId;
      }

      id = R.id.img_up_item_pic_sd;
      SimpleDraweeView imgUpItemPicSd = rootView.findViewById(id);
      if (imgUpItemPicSd == null) {
        break missingId;
      }

      id = R.id.img_up_item_tag_view;
      // Throws ClassCastException if the view with this ID in this layout is a plain TextView
      // rather than a RelativeLayout.
      RelativeLayout imgUpItemTagView = rootView.findViewById(id);
      if (imgUpItemTagView == null) {
        break missingId;
      }

      id = R.id.tv_img_tag;
      TextView tvImgTag = rootView.findViewById(id);
      if (tvImgTag == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root must itself be a
      // RelativeLayout for the cast to succeed.
      return new CmJobstoreImgUpItemPicFirstV3Binding((RelativeLayout) rootView, imgUpItemDelIv,
          imgUpItemEditIv, imgUpItemPicSd, imgUpItemTagView, tvImgTag);
    }
    // Resolves the missing ID to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
