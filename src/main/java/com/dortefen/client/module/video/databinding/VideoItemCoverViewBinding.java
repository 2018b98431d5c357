/*
 * Gives typed access to the cover item layout: a relative layout root holding a cover image and a
 * frame image. inflate creates the views and calls bind, which looks up the two images by id,
 * cover first. bind then either builds the binding or throws, naming the first image not found.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.client.module.video.R;

public final class VideoItemCoverViewBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView ivViewCover;

  @NonNull
  public final IMImageView ivViewCoverFrame;

  private VideoItemCoverViewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView ivViewCover, @NonNull IMImageView ivViewCoverFrame) {
    this.rootView = rootView;
    this.ivViewCover = ivViewCover;
    this.ivViewCoverFrame = ivViewCoverFrame;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemCoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the result is the cover layout and not
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.video_item_cover_view, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemCoverViewBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "ivViewCover";
      IMImageView ivViewCover = rootView.findViewById(R.id.iv_view_cover);
      if (ivViewCover == null) {
        break missingId;
      }

      missingId = "ivViewCoverFrame";
      IMImageView ivViewCoverFrame = rootView.findViewById(R.id.iv_view_cover_frame);
      if (ivViewCoverFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not an IMRelativeLayout.
      return new VideoItemCoverViewBinding((IMRelativeLayout) rootView, ivViewCover,
          ivViewCoverFrame);
    }
    // If only iv_view_cover_frame is absent, missingId has already moved past ivViewCover, so the
    // message names ivViewCoverFrame.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
