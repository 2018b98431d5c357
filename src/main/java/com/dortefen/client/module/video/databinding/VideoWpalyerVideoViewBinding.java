/*
 * Binds the video_wpalyer_video_view layout to its IMFrameLayout root and five children: loading
 * and play images, a play-layout view, a WPlayerVideoView and a SimpleDraweeView cover. Inflation
 * and binding follow the same path as the other bindings. The layout is inflated without
 * attaching, optionally added to the parent, then passed to bind. bind checks every child in order
 * and throws on the first absent one.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.client.module.video.R;
import com.dortefen.wplayer.widget.WPlayerVideoView;

/**
 * Instances come only from bind, so all five public fields are non-null.
 */
public final class VideoWpalyerVideoViewBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMImageView videoLoading;

  @NonNull
  public final IMImageView videoPlay;

  @NonNull
  public final IMView videoPlayLayout;

  @NonNull
  public final WPlayerVideoView videoView;

  @NonNull
  public final SimpleDraweeView wbvideoappPlayCover;

  private VideoWpalyerVideoViewBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMImageView videoLoading, @NonNull IMImageView videoPlay,
      @NonNull IMView videoPlayLayout, @NonNull WPlayerVideoView videoView,
      @NonNull SimpleDraweeView wbvideoappPlayCover) {
    this.rootView = rootView;
    this.videoLoading = videoLoading;
    this.videoPlay = videoPlay;
    this.videoPlayLayout = videoPlayLayout;
    this.videoView = videoView;
    this.wbvideoappPlayCover = wbvideoappPlayCover;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWpalyerVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWpalyerVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, reaches bind. Passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.video_wpalyer_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWpalyerVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that could not be found.
    String missingId;
    missingId: {
      id = R.id.video_loading;
      IMImageView videoLoading = rootView.findViewById(id);
      if (videoLoading == null) {
        missingId = "videoLoading";
        break missingId;
      }

      id = R.id.video_play;
      IMImageView videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        missingId = "videoPlay";
        break missingId;
      }

      id = R.id.video_play_layout;
      IMView videoPlayLayout = rootView.findViewById(id);
      if (videoPlayLayout == null) {
        missingId = "videoPlayLayout";
        break missingId;
      }

      id = R.id.video_view;
      // The lookup result is cast to WPlayerVideoView, so a different view class under video_view
      // throws ClassCastException.
      WPlayerVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        missingId = "videoView";
        break missingId;
      }

      id = R.id.wbvideoapp_play_cover;
      // Reported under the field name "wbvideoappPlayCover", not the resource name
      // wbvideoapp_play_cover.
      SimpleDraweeView wbvideoappPlayCover = rootView.findViewById(id);
      if (wbvideoappPlayCover == null) {
        missingId = "wbvideoappPlayCover";
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be an IMFrameLayout for the
      // cast to hold.
      return new VideoWpalyerVideoViewBinding((IMFrameLayout) rootView, videoLoading, videoPlay,
          videoPlayLayout, videoView, wbvideoappPlayCover);
    }
    // For example, with video_play missing, the message ends in "videoPlay" and the later lookups
    // never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
