/*
 * Binds the fourteen children of the video_ai_palyer_video_view layout to typed final fields on an
 * IMFrameLayout root: a WPlayerVideoView, a SimpleDraweeView, several image and text views, and
 * the RelativeLayout and LinearLayout containers around them. Both inflate methods create the tree
 * and pass its root to bind. bind looks up every child in turn and constructs the instance only
 * after all fourteen lookups succeed. The first missing child stops the search and is named in a
 * NullPointerException, so no partly filled binding is ever returned.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.client.module.video.R;
import com.dortefen.wplayer.widget.WPlayerVideoView;

public final class VideoAiPalyerVideoViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as IMFrameLayout so callers can
   * treat it as a frame layout without casting.
   */
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMImageView videoLoading;

  @NonNull
  public final RelativeLayout videoLoadingContainer;

  @NonNull
  public final IMTextView videoNextRepeatTv;

  @NonNull
  public final IMImageView videoPlay;

  @NonNull
  public final RelativeLayout videoPlayContainer;

  @NonNull
  public final IMView videoPlayLayout;

  @NonNull
  public final IMTextView videoRepeatBackTv;

  @NonNull
  public final LinearLayout videoRepeatContainer;

  @NonNull
  public final LinearLayout videoRepeatNextContainer;

  @NonNull
  public final IMTextView videoRepeatNextTv;

  @NonNull
  public final IMTextView videoRepeatTv;

  @NonNull
  public final RelativeLayout videoResetContainer;

  @NonNull
  public final WPlayerVideoView videoView;

  @NonNull
  public final SimpleDraweeView wbvideoappPlayCover;

  private VideoAiPalyerVideoViewBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMImageView videoLoading, @NonNull RelativeLayout videoLoadingContainer,
      @NonNull IMTextView videoNextRepeatTv, @NonNull IMImageView videoPlay,
      @NonNull RelativeLayout videoPlayContainer, @NonNull IMView videoPlayLayout,
      @NonNull IMTextView videoRepeatBackTv, @NonNull LinearLayout videoRepeatContainer,
      @NonNull LinearLayout videoRepeatNextContainer, @NonNull IMTextView videoRepeatNextTv,
      @NonNull IMTextView videoRepeatTv, @NonNull RelativeLayout videoResetContainer,
      @NonNull WPlayerVideoView videoView, @NonNull SimpleDraweeView wbvideoappPlayCover) {
    this.rootView = rootView;
    this.videoLoading = videoLoading;
    this.videoLoadingContainer = videoLoadingContainer;
    this.videoNextRepeatTv = videoNextRepeatTv;
    this.videoPlay = videoPlay;
    this.videoPlayContainer = videoPlayContainer;
    this.videoPlayLayout = videoPlayLayout;
    this.videoRepeatBackTv = videoRepeatBackTv;
    this.videoRepeatContainer = videoRepeatContainer;
    this.videoRepeatNextContainer = videoRepeatNextContainer;
    this.videoRepeatNextTv = videoRepeatNextTv;
    this.videoRepeatTv = videoRepeatTv;
    this.videoResetContainer = videoResetContainer;
    this.videoView = videoView;
    this.wbvideoappPlayCover = wbvideoappPlayCover;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAiPalyerVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAiPalyerVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the same path works with or without a parent; the parent, when
    // given, only shapes the layout params. addView then runs on it when attachToParent is true,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.video_ai_palyer_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAiPalyerVideoViewBinding bind(@NonNull View rootView) {
    // missingId is rewritten before each lookup, so after a break it names exactly the child that
    // failed. Children are checked in alphabetical order of their field names, so when several are
    // absent, the one reported is the alphabetically earliest.
    int id;
    String missingId;
    missingId: {
      id = R.id.video_loading;
      missingId = "videoLoading";
      // findViewById searches rootView and its descendants. Its generic result is cast to the
      // declared type on assignment, so a child of a different class throws ClassCastException
      // here rather than being reported as missing.
      IMImageView videoLoading = rootView.findViewById(id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.video_loading_container;
      missingId = "videoLoadingContainer";
      RelativeLayout videoLoadingContainer = rootView.findViewById(id);
      if (videoLoadingContainer == null) {
        break missingId;
      }

      id = R.id.video_next_repeat_tv;
      missingId = "videoNextRepeatTv";
      IMTextView videoNextRepeatTv = rootView.findViewById(id);
      if (videoNextRepeatTv == null) {
        break missingId;
      }

      id = R.id.video_play;
      missingId = "videoPlay";
      IMImageView videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.video_play_container;
      missingId = "videoPlayContainer";
      RelativeLayout videoPlayContainer = rootView.findViewById(id);
      if (videoPlayContainer == null) {
        break missingId;
      }

      id = R.id.video_play_layout;
      missingId = "videoPlayLayout";
      IMView videoPlayLayout = rootView.findViewById(id);
      if (videoPlayLayout == null) {
        break missingId;
      }

      id = R.id.video_repeat_back_tv;
      missingId = "videoRepeatBackTv";
      IMTextView videoRepeatBackTv = rootView.findViewById(id);
      if (videoRepeatBackTv == null) {
        break missingId;
      }

      id = R.id.video_repeat_container;
      missingId = "videoRepeatContainer";
      LinearLayout videoRepeatContainer = rootView.findViewById(id);
      if (videoRepeatContainer == null) {
        break missingId;
      }

      id = R.id.video_repeat_next_container;
      missingId = "videoRepeatNextContainer";
      LinearLayout videoRepeatNextContainer = rootView.findViewById(id);
      if (videoRepeatNextContainer == null) {
        break missingId;
      }

      id = R.id.video_repeat_next_tv;
      missingId = "videoRepeatNextTv";
      IMTextView videoRepeatNextTv = rootView.findViewById(id);
      if (videoRepeatNextTv == null) {
        break missingId;
      }

      id = R.id.video_repeat_tv;
      missingId = "videoRepeatTv";
      IMTextView videoRepeatTv = rootView.findViewById(id);
      if (videoRepeatTv == null) {
        break missingId;
      }

      id = R.id.video_reset_container;
      missingId = "videoResetContainer";
      RelativeLayout videoResetContainer = rootView.findViewById(id);
      if (videoResetContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      missingId = "videoView";
      // The WPlayerVideoView is looked up like any other child; bind neither configures it nor
      // touches any player state, and only stores the reference.
      WPlayerVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.wbvideoapp_play_cover;
      missingId = "wbvideoappPlayCover";
      // This is the last check, so reaching the end of the block means all fourteen children are
      // present and correctly typed.
      SimpleDraweeView wbvideoappPlayCover = rootView.findViewById(id);
      if (wbvideoappPlayCover == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly, because several
      // neighbouring parameters share a type and a swap would still compile.
      return new VideoAiPalyerVideoViewBinding((IMFrameLayout) rootView, videoLoading,
          videoLoadingContainer, videoNextRepeatTv, videoPlay, videoPlayContainer, videoPlayLayout,
          videoRepeatBackTv, videoRepeatContainer, videoRepeatNextContainer, videoRepeatNextTv,
          videoRepeatTv, videoResetContainer, videoView, wbvideoappPlayCover);
    }
    // Example: if the tree lacks the video_view child, the message reads "Missing required view
    // with ID: videoView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
