/*
 * Binds an uploading list item: a horizontal progress bar, thumbnail, position label, a reupload
 * container, and a status icon and label. bind resolves these six children by ID in order and
 * passes them with the root to the private constructor, so the public fields are set once and
 * never null afterwards. Either inflate overload creates the tree from video_list_upload_item_view
 * and ends in bind, so both share the same checks.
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
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.commonview.MHorizontalProgressBar;

public final class VideoListUploadItemViewBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final MHorizontalProgressBar horizontalProgress;

  @NonNull
  public final SimpleDraweeView imgThumb;

  @NonNull
  public final IMTextView positionTv;

  @NonNull
  public final IMLinearLayout reuploadLv;

  @NonNull
  public final IMImageView statusIv;

  @NonNull
  public final IMTextView statusTv;

  private VideoListUploadItemViewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull MHorizontalProgressBar horizontalProgress, @NonNull SimpleDraweeView imgThumb,
      @NonNull IMTextView positionTv, @NonNull IMLinearLayout reuploadLv,
      @NonNull IMImageView statusIv, @NonNull IMTextView statusTv) {
    this.rootView = rootView;
    this.horizontalProgress = horizontalProgress;
    this.imgThumb = imgThumb;
    this.positionTv = positionTv;
    this.reuploadLv = reuploadLv;
    this.statusIv = statusIv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListUploadItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root, so the layout's root layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListUploadItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent is used only for layout params, and the explicit
    // addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.video_list_upload_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListUploadItemViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A labeled block stands in for early return: each failed lookup breaks out with missingId
    // naming that field, e.g. finding horizontalProgress and img_thumb but not position_tv throws
    // "Missing required view with ID: positionTv"; id is set alongside but does not appear in the
    // message.
    missingId: {
      id = R.id.horizontalProgress;
      missingId = "horizontalProgress";
      MHorizontalProgressBar horizontalProgress = rootView.findViewById(id);
      if (horizontalProgress == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      missingId = "imgThumb";
      SimpleDraweeView imgThumb = rootView.findViewById(id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.position_tv;
      missingId = "positionTv";
      IMTextView positionTv = rootView.findViewById(id);
      if (positionTv == null) {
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

      // Casting rootView happens only once every child exists, so a root that is not an
      // IMRelativeLayout throws ClassCastException here.
      return new VideoListUploadItemViewBinding((IMRelativeLayout) rootView, horizontalProgress,
          imgThumb, positionTv, reuploadLv, statusIv, statusTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
