/*
 * Gives typed access to the add-video text of a list item layout whose root is a RelativeLayout.
 * The inflate overloads build the tree and pass it to bind, which requires tv_add_video and wraps
 * the root through the private constructor.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.video.R;

public final class VideoListAddItemViewV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAddVideo;

  private VideoListAddItemViewV3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAddVideo) {
    this.rootView = rootView;
    this.tvAddVideo = tvAddVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListAddItemViewV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListAddItemViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the layout params without attaching;
    // attaching happens below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_list_add_item_view_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListAddItemViewV3Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_add_video;
      missingId = "tvAddVideo";
      TextView tvAddVideo = rootView.findViewById(id);
      if (tvAddVideo == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view error.
      return new VideoListAddItemViewV3Binding((RelativeLayout) rootView, tvAddVideo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
