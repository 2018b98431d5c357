/*
 * Binds an uploading list item with a circular progress bar, thumbnail, delete image, reupload
 * container, status icon and label, and a tag container with its text. The two inflate overloads
 * inflate video_list_upload_item_view_v3 and defer to bind, which resolves all eight children in a
 * fixed order and builds the instance through the private constructor only when every one is
 * present. The result keeps the inflated root and exposes each child as a public final field that
 * is non-null for the binding's whole life.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.view.widget.AIVideoCircleProgressBar;

public final class VideoListUploadItemViewV3Binding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final FrameLayout flUpItemTag;

  @NonNull
  public final AIVideoCircleProgressBar horizontalProgress;

  @NonNull
  public final SimpleDraweeView imgThumb;

  @NonNull
  public final ImageView imgUpItemDelIv;

  @NonNull
  public final IMLinearLayout reuploadLv;

  @NonNull
  public final IMImageView statusIv;

  @NonNull
  public final IMTextView statusTv;

  @NonNull
  public final TextView tvUpItemTag;

  private VideoListUploadItemViewV3Binding(@NonNull IMRelativeLayout rootView,
      @NonNull FrameLayout flUpItemTag, @NonNull AIVideoCircleProgressBar horizontalProgress,
      @NonNull SimpleDraweeView imgThumb, @NonNull ImageView imgUpItemDelIv,
      @NonNull IMLinearLayout reuploadLv, @NonNull IMImageView statusIv, @NonNull IMTextView statusTv,
      @NonNull TextView tvUpItemTag) {
    this.rootView = rootView;
    this.flUpItemTag = flUpItemTag;
    this.horizontalProgress = horizontalProgress;
    this.imgThumb = imgThumb;
    this.imgUpItemDelIv = imgUpItemDelIv;
    this.reuploadLv = reuploadLv;
    this.statusIv = statusIv;
    this.statusTv = statusTv;
    this.tvUpItemTag = tvUpItemTag;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListUploadItemViewV3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build layout params from, so the layout's
    // root layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListUploadItemViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so attaching happens only through the addView below, which
    // throws NullPointerException when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.video_list_upload_item_view_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListUploadItemViewV3Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run fl_up_item_tag, horizontalProgress, img_thumb, img_up_item_del_iv, reupload_lv,
    // status_iv, status_tv, tv_up_item_tag; missingId is updated before each, so the first absent
    // view decides the message, e.g. a layout lacking both reupload_lv and status_tv reports only
    // reuploadLv.
    missingId: {
      id = R.id.fl_up_item_tag;
      missingId = "flUpItemTag";
      FrameLayout flUpItemTag = rootView.findViewById(id);
      if (flUpItemTag == null) {
        break missingId;
      }

      // findViewById's generic result is cast on assignment, so a view of another class at this ID
      // throws ClassCastException rather than breaking out as missing.
      id = R.id.horizontalProgress;
      missingId = "horizontalProgress";
      AIVideoCircleProgressBar horizontalProgress = rootView.findViewById(id);
      if (horizontalProgress == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      missingId = "imgThumb";
      SimpleDraweeView imgThumb = rootView.findViewById(id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.img_up_item_del_iv;
      missingId = "imgUpItemDelIv";
      ImageView imgUpItemDelIv = rootView.findViewById(id);
      if (imgUpItemDelIv == null) {
        break missingId;
      }

      id = R.id.reupload_lv;
      missingId = "reuploadLv";
      IMLinearLayout reuploadLv = rootView.findViewById(id);
      if (reuploadLv == null) {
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

      id = R.id.tv_up_item_tag;
      missingId = "tvUpItemTag";
      TextView tvUpItemTag = rootView.findViewById(id);
      if (tvUpItemTag == null) {
        break missingId;
      }

      // The root cast runs last, after all eight children are found, so a wrong root type surfaces
      // as ClassCastException, not a missing-view error.
      return new VideoListUploadItemViewV3Binding((IMRelativeLayout) rootView, flUpItemTag,
          horizontalProgress, imgThumb, imgUpItemDelIv, reuploadLv, statusIv, statusTv, tvUpItemTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
