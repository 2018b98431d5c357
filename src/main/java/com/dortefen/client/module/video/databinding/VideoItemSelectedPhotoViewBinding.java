/*
 * Binds the selected photo item layout to its close button and its Fresco cover image. inflate
 * builds the view tree and passes it to bind. bind finds the button and then the image by id, and
 * either builds the instance or throws, naming the first one not found.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.client.module.video.R;

public final class VideoItemSelectedPhotoViewBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageButton btnClose;

  @NonNull
  public final SimpleDraweeView ivCover;

  private VideoItemSelectedPhotoViewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageButton btnClose, @NonNull SimpleDraweeView ivCover) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    // Returns the root given to bind, typed as IMRelativeLayout.
    return rootView;
  }

  @NonNull
  public static VideoItemSelectedPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemSelectedPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the returned view is this item and not parent; parent only affects
    // layout parameters.
    View root = inflater.inflate(R.layout.video_item_selected_photo_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemSelectedPhotoViewBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "btnClose";
      IMImageButton btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "ivCover";
      SimpleDraweeView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not an IMRelativeLayout.
      return new VideoItemSelectedPhotoViewBinding((IMRelativeLayout) rootView, btnClose, ivCover);
    }
    // With the close button found but iv_cover missing, missingId has been set to ivCover, so the
    // message ends in ivCover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
