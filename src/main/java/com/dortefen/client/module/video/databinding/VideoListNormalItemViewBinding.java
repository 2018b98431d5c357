/*
 * Binds a list item layout holding a thumbnail and a status icon and label, exposing them as typed
 * final fields. inflate builds the tree and defers to bind, which resolves the three children in
 * order and constructs the binding only when all exist; otherwise it throws naming the first
 * absent one.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoListNormalItemViewBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imgThumb;

  @NonNull
  public final IMImageView statusIv;

  @NonNull
  public final IMTextView statusTv;

  private VideoListNormalItemViewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull SimpleDraweeView imgThumb, @NonNull IMImageView statusIv,
      @NonNull IMTextView statusTv) {
    this.rootView = rootView;
    this.imgThumb = imgThumb;
    this.statusIv = statusIv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListNormalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the
    // layout's root layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListNormalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; it is attached below on request, and attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.video_list_normal_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListNormalItemViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run img_thumb, status_iv, status_tv; if status_iv is absent the exception message
    // ends in statusIv and status_tv is not searched.
    missingId: {
      id = R.id.img_thumb;
      missingId = "imgThumb";
      SimpleDraweeView imgThumb = rootView.findViewById(id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.status_iv;
      missingId = "statusIv";
      IMImageView statusIv = rootView.findViewById(id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      missingId = "statusTv";
      IMTextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      return new VideoListNormalItemViewBinding((IMRelativeLayout) rootView, imgThumb, statusIv,
          statusTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
