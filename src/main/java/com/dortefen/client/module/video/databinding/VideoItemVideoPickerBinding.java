/*
 * Binds the video picker item layout to its Fresco cover image and its time text. inflate builds
 * the tree and passes it to bind. bind resolves the cover and then the time text by id, and
 * returns a new instance only when both are present; otherwise it throws, naming the first missing
 * field.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoItemVideoPickerBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imageCover;

  @NonNull
  public final IMTextView textTime;

  private VideoItemVideoPickerBinding(@NonNull IMRelativeLayout rootView,
      @NonNull SimpleDraweeView imageCover, @NonNull IMTextView textTime) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemVideoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the item root, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.video_item_video_picker, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemVideoPickerBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "imageCover";
      SimpleDraweeView imageCover = rootView.findViewById(R.id.image_cover);
      if (imageCover == null) {
        break missingId;
      }

      missingId = "textTime";
      IMTextView textTime = rootView.findViewById(R.id.text_time);
      if (textTime == null) {
        break missingId;
      }

      // The root must be an IMRelativeLayout, otherwise this cast throws ClassCastException.
      return new VideoItemVideoPickerBinding((IMRelativeLayout) rootView, imageCover, textTime);
    }
    // If the cover is found but text_time is not, missingId holds textTime, so that is the field
    // named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
