/*
 * Holds direct references to the children of one image item layout: a picture view, a delete icon,
 * an edit frame and a tag label with its text. Both inflate overloads end in bind, which looks up
 * the five children in a fixed order. It builds the holder only when all five are found; otherwise
 * it throws, naming the first id that is missing. The instance keeps only these view references,
 * which are set once in the constructor.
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

public final class CmJobstoreImgUpItemPicV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgUpItemDelIv;

  @NonNull
  public final FrameLayout imgUpItemEditIv;

  @NonNull
  public final SimpleDraweeView imgUpItemPicSd;

  @NonNull
  public final RelativeLayout imgUpItemTagView;

  @NonNull
  public final TextView tvImgTag;

  /**
   * Private, so each instance comes from bind, which has already checked that every view argument
   * is non-null.
   */
  private CmJobstoreImgUpItemPicV3Binding(@NonNull RelativeLayout rootView,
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
  public static CmJobstoreImgUpItemPicV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreImgUpItemPicV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from the parent while leaving attachment to the next step; attachToParent true with a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.cm_jobstore_img_up_item_pic_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreImgUpItemPicV3Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into a jump to the shared error path below and
    // skips the remaining lookups, so only the first missing view is reported.
    missingId: {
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
      RelativeLayout imgUpItemTagView = rootView.findViewById(id);
      if (imgUpItemTagView == null) {
        break missingId;
      }

      id = R.id.tv_img_tag;
      TextView tvImgTag = rootView.findViewById(id);
      if (tvImgTag == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new CmJobstoreImgUpItemPicV3Binding((RelativeLayout) rootView, imgUpItemDelIv,
          imgUpItemEditIv, imgUpItemPicSd, imgUpItemTagView, tvImgTag);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
