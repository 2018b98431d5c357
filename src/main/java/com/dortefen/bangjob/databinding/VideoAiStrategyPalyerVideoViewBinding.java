/*
 * Holds typed references to the fifteen required views of a video player layout under an
 * IMFrameLayout root. These include the WPlayerVideoView, a SimpleDraweeView cover, and the
 * loading, play, repeat and reset containers. Both inflate overloads build the tree and hand its
 * root to bind, which looks up each child by ID in alphabetical order of field name and only then
 * calls the private constructor. Every public field is therefore non-null on any instance, and the
 * first missing child aborts binding with a NullPointerException naming its field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.dortefen.bangjob.R;
import com.dortefen.wplayer.widget.WPlayerVideoView;

public final class VideoAiStrategyPalyerVideoViewBinding implements ViewBinding {
  /**
   * Kept private and typed as IMFrameLayout so getRoot can return that type rather than a plain
   * View.
   */
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final FrameLayout flVideoPlayDeal;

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

  /**
   * The player widget from the wplayer library; this class only finds and stores it, without
   * touching playback.
   */
  @NonNull
  public final WPlayerVideoView videoView;

  @NonNull
  public final SimpleDraweeView wbvideoappPlayCover;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter in
   * the same order as the fields.
   */
  private VideoAiStrategyPalyerVideoViewBinding(@NonNull IMFrameLayout rootView,
      @NonNull FrameLayout flVideoPlayDeal, @NonNull IMImageView videoLoading,
      @NonNull RelativeLayout videoLoadingContainer, @NonNull IMTextView videoNextRepeatTv,
      @NonNull IMImageView videoPlay, @NonNull RelativeLayout videoPlayContainer,
      @NonNull IMView videoPlayLayout, @NonNull IMTextView videoRepeatBackTv,
      @NonNull LinearLayout videoRepeatContainer, @NonNull LinearLayout videoRepeatNextContainer,
      @NonNull IMTextView videoRepeatNextTv, @NonNull IMTextView videoRepeatTv,
      @NonNull RelativeLayout videoResetContainer, @NonNull WPlayerVideoView videoView,
      @NonNull SimpleDraweeView wbvideoappPlayCover) {
    this.rootView = rootView;
    this.flVideoPlayDeal = flVideoPlayDeal;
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
  public static VideoAiStrategyPalyerVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToParent false, so the returned root is detached and the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAiStrategyPalyerVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root itself,
    // which is what bind needs. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.video_ai_strategy_palyer_video_view, parent, false);
    // With attachToParent true the parent must be non-null, else addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAiStrategyPalyerVideoViewBinding bind(@NonNull View rootView) {
    // Each failed lookup records the binding field name of the missing view and breaks out.
    int id;
    String missingId;
    missingId: {
      // Lookups run in the same order as the constructor parameters. findViewById searches the
      // root and all its descendants, so a view nested at any depth is found.
      id = R.id.fl_video_play_deal;
      FrameLayout flVideoPlayDeal = rootView.findViewById(id);
      if (flVideoPlayDeal == null) {
        missingId = "flVideoPlayDeal";
        break missingId;
      }

      id = R.id.video_loading;
      IMImageView videoLoading = rootView.findViewById(id);
      if (videoLoading == null) {
        missingId = "videoLoading";
        break missingId;
      }

      id = R.id.video_loading_container;
      RelativeLayout videoLoadingContainer = rootView.findViewById(id);
      if (videoLoadingContainer == null) {
        missingId = "videoLoadingContainer";
        break missingId;
      }

      id = R.id.video_next_repeat_tv;
      IMTextView videoNextRepeatTv = rootView.findViewById(id);
      if (videoNextRepeatTv == null) {
        missingId = "videoNextRepeatTv";
        break missingId;
      }

      id = R.id.video_play;
      IMImageView videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        missingId = "videoPlay";
        break missingId;
      }

      id = R.id.video_play_container;
      RelativeLayout videoPlayContainer = rootView.findViewById(id);
      if (videoPlayContainer == null) {
        missingId = "videoPlayContainer";
        break missingId;
      }

      // videoPlayLayout is typed IMView, not a container, so only the View API is available on it
      // without a cast.
      id = R.id.video_play_layout;
      IMView videoPlayLayout = rootView.findViewById(id);
      if (videoPlayLayout == null) {
        missingId = "videoPlayLayout";
        break missingId;
      }

      id = R.id.video_repeat_back_tv;
      IMTextView videoRepeatBackTv = rootView.findViewById(id);
      if (videoRepeatBackTv == null) {
        missingId = "videoRepeatBackTv";
        break missingId;
      }

      id = R.id.video_repeat_container;
      LinearLayout videoRepeatContainer = rootView.findViewById(id);
      if (videoRepeatContainer == null) {
        missingId = "videoRepeatContainer";
        break missingId;
      }

      id = R.id.video_repeat_next_container;
      LinearLayout videoRepeatNextContainer = rootView.findViewById(id);
      if (videoRepeatNextContainer == null) {
        missingId = "videoRepeatNextContainer";
        break missingId;
      }

      id = R.id.video_repeat_next_tv;
      IMTextView videoRepeatNextTv = rootView.findViewById(id);
      if (videoRepeatNextTv == null) {
        missingId = "videoRepeatNextTv";
        break missingId;
      }

      id = R.id.video_repeat_tv;
      IMTextView videoRepeatTv = rootView.findViewById(id);
      if (videoRepeatTv == null) {
        missingId = "videoRepeatTv";
        break missingId;
      }

      id = R.id.video_reset_container;
      RelativeLayout videoResetContainer = rootView.findViewById(id);
      if (videoResetContainer == null) {
        missingId = "videoResetContainer";
        break missingId;
      }

      // The order decides which failure is reported. If both video_play and video_view are absent,
      // the failure names videoPlay, since it is checked fifth and videoView fourteenth.
      id = R.id.video_view;
      WPlayerVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        missingId = "videoView";
        break missingId;
      }

      // The cover is the last lookup, so its absence is reported only when the other fourteen
      // views were all found.
      id = R.id.wbvideoapp_play_cover;
      SimpleDraweeView wbvideoappPlayCover = rootView.findViewById(id);
      if (wbvideoappPlayCover == null) {
        missingId = "wbvideoappPlayCover";
        break missingId;
      }

      // Reached only once all fifteen lookups succeed; the IMFrameLayout cast then throws
      // ClassCastException if bind was handed a root of another type.
      return new VideoAiStrategyPalyerVideoViewBinding((IMFrameLayout) rootView, flVideoPlayDeal,
          videoLoading, videoLoadingContainer, videoNextRepeatTv, videoPlay, videoPlayContainer,
          videoPlayLayout, videoRepeatBackTv, videoRepeatContainer, videoRepeatNextContainer,
          videoRepeatNextTv, videoRepeatTv, videoResetContainer, videoView, wbvideoappPlayCover);
    }
    // missingId is always set before a break, so the message is never built from an unassigned
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
