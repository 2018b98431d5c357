/*
 * Binds the photo picker item layout to its selection checkbox and its Fresco cover image. inflate
 * builds the views and passes the root to bind. bind looks up the checkbox and then the image by
 * id, and returns a new instance only when both are found.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.client.module.video.R;

public final class VideoItemPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMCheckBox cbCover;

  @NonNull
  public final SimpleDraweeView imageCover;

  private VideoItemPhotoPickerBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMCheckBox cbCover, @NonNull SimpleDraweeView imageCover) {
    this.rootView = rootView;
    this.cbCover = cbCover;
    this.imageCover = imageCover;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the picker item as the inflated result; it is attached, if asked, only by the
    // next step.
    View root = inflater.inflate(R.layout.video_item_photo_picker, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemPhotoPickerBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "cbCover";
      IMCheckBox cbCover = rootView.findViewById(R.id.cb_cover);
      if (cbCover == null) {
        break missingId;
      }

      missingId = "imageCover";
      SimpleDraweeView imageCover = rootView.findViewById(R.id.image_cover);
      if (imageCover == null) {
        break missingId;
      }

      // The root must be an IMRelativeLayout or this cast throws ClassCastException.
      return new VideoItemPhotoPickerBinding((IMRelativeLayout) rootView, cbCover, imageCover);
    }
    // For a layout lacking both views, the message names cbCover, because the checkbox lookup
    // comes first and breaks before the image is tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
