/*
 * Binds the image item layout, giving typed access to a Fresco SimpleDraweeView, a close ImageView
 * and a name TextView under a ConstraintLayout root. inflate inflates the item and calls bind,
 * which looks up the three children in a fixed order. The binding is built only after every child
 * is found, and the first absent view stops the lookup with a NullPointerException that names it.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

/**
 * 图片item
 */
public final class JobCreateMultiImgItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Fresco drawee view, so its image is usually set through Fresco calls such as setImageURI
   * rather than by passing a bitmap.
   */
  @NonNull
  public final SimpleDraweeView imgAvatar;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtName;

  private JobCreateMultiImgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imgAvatar, @NonNull ImageView imgClose, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgClose = imgClose;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCreateMultiImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCreateMultiImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params. Only the addView
    // below attaches the view, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.job_create_multi_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCreateMultiImgItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.img_avatar;
      missingId = "imgAvatar";
      SimpleDraweeView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      // Reached only after imgAvatar was found. If img_close is missing, the message ends with
      // "imgClose" even when txt_name is missing as well.
      id = R.id.img_close;
      missingId = "imgClose";
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txt_name;
      missingId = "txtName";
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new JobCreateMultiImgItemBinding((ConstraintLayout) rootView, imgAvatar, imgClose,
          txtName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
