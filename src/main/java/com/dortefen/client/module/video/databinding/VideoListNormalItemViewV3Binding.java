/*
 * Binds a list item layout with a thumbnail, status icon and label, a delete image, and a tag
 * container with its text. The inflate overloads create the view tree and hand it to bind, which
 * resolves all six children in a fixed order and builds the binding through the private
 * constructor only when each is found, so callers may use every public field without null checks.
 * getRoot returns the inflated root itself.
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
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoListNormalItemViewV3Binding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final FrameLayout flUpItemTag;

  @NonNull
  public final SimpleDraweeView imgThumb;

  @NonNull
  public final ImageView imgUpItemDelIv;

  @NonNull
  public final IMImageView statusIv;

  @NonNull
  public final IMTextView statusTv;

  @NonNull
  public final TextView tvUpItemTag;

  private VideoListNormalItemViewV3Binding(@NonNull IMRelativeLayout rootView,
      @NonNull FrameLayout flUpItemTag, @NonNull SimpleDraweeView imgThumb,
      @NonNull ImageView imgUpItemDelIv, @NonNull IMImageView statusIv,
      @NonNull IMTextView statusTv, @NonNull TextView tvUpItemTag) {
    this.rootView = rootView;
    this.flUpItemTag = flUpItemTag;
    this.imgThumb = imgThumb;
    this.imgUpItemDelIv = imgUpItemDelIv;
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
  public static VideoListNormalItemViewV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent drops the layout's root layout attributes, since there is no
    // container to create layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListNormalItemViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching is done by the explicit addView; a null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.video_list_normal_item_view_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListNormalItemViewV3Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step records the field name in missingId before calling findViewById, which also
    // searches descendants; the first null jumps past the return to the throw, e.g. a layout
    // lacking img_up_item_del_iv yields "Missing required view with ID: imgUpItemDelIv" after
    // flUpItemTag and imgThumb were found.
    missingId: {
      id = R.id.fl_up_item_tag;
      missingId = "flUpItemTag";
      FrameLayout flUpItemTag = rootView.findViewById(id);
      if (flUpItemTag == null) {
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

      // The cast comes after all six lookups, so a root of another type fails with
      // ClassCastException rather than a missing-view error.
      return new VideoListNormalItemViewV3Binding((IMRelativeLayout) rootView, flUpItemTag,
          imgThumb, imgUpItemDelIv, statusIv, statusTv, tvUpItemTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
