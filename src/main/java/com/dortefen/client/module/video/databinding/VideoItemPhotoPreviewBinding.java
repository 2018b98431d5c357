/*
 * Wraps the photo preview item layout, a relative layout root holding one zoomable drawee view.
 * inflate creates the tree and passes it to bind. bind fetches that view by id and builds the
 * binding, or throws if the view is absent.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.commonview.zoomable.ZoomableDraweeView;

public final class VideoItemPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final ZoomableDraweeView itemPhotoView;

  private VideoItemPhotoPreviewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull ZoomableDraweeView itemPhotoView) {
    this.rootView = rootView;
    this.itemPhotoView = itemPhotoView;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated preview root, not parent, is returned because the inflater is told not to
    // attach it.
    View root = inflater.inflate(R.layout.video_item_photo_preview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true ends in a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemPhotoPreviewBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "itemPhotoView";
      ZoomableDraweeView itemPhotoView = rootView.findViewById(R.id.item_photo_view);
      if (itemPhotoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not an IMRelativeLayout.
      return new VideoItemPhotoPreviewBinding((IMRelativeLayout) rootView, itemPhotoView);
    }
    // Only a missing item_photo_view leads here, so the message always ends in itemPhotoView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
