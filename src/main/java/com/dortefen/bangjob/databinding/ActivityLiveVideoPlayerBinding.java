/*
 * Binds the activity_live_video_player layout, holding eight child views as public final fields on
 * an IMRelativeLayout root. The children are a horizontal progress bar, the video player view,
 * back, share and voice image views, and title, time and content text views. inflate builds the
 * view tree and hands it to bind, which finds every child by its resource ID, casts it to the
 * declared type and builds the binding only once all eight are present. Any missing child ends in
 * a NullPointerException rather than a partly filled binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.live.video.LiveWPlayerVideoView;
import com.dortefen.client.module.video.commonview.MHorizontalProgressBar;

public final class ActivityLiveVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * Each public field is assigned once in the private constructor after bind has checked it for
   * null, so callers can use the fields without null checks.
   */
  @NonNull
  public final MHorizontalProgressBar liveHorizontalProgress;

  @NonNull
  public final LiveWPlayerVideoView liveVideoPlayer;

  @NonNull
  public final IMImageView liveVideoPlayerBackIv;

  @NonNull
  public final IMTextView liveVideoPlayerContent;

  @NonNull
  public final IMImageView liveVideoPlayerShareIv;

  @NonNull
  public final IMTextView liveVideoPlayerTime;

  @NonNull
  public final IMTextView liveVideoPlayerTitle;

  @NonNull
  public final IMImageView liveVideoPlayerVoice;

  /**
   * Private so that instances come only from bind, which guarantees that every argument was found.
   */
  private ActivityLiveVideoPlayerBinding(@NonNull IMRelativeLayout rootView,
      @NonNull MHorizontalProgressBar liveHorizontalProgress,
      @NonNull LiveWPlayerVideoView liveVideoPlayer, @NonNull IMImageView liveVideoPlayerBackIv,
      @NonNull IMTextView liveVideoPlayerContent, @NonNull IMImageView liveVideoPlayerShareIv,
      @NonNull IMTextView liveVideoPlayerTime, @NonNull IMTextView liveVideoPlayerTitle,
      @NonNull IMImageView liveVideoPlayerVoice) {
    this.rootView = rootView;
    this.liveHorizontalProgress = liveHorizontalProgress;
    this.liveVideoPlayer = liveVideoPlayer;
    this.liveVideoPlayerBackIv = liveVideoPlayerBackIv;
    this.liveVideoPlayerContent = liveVideoPlayerContent;
    this.liveVideoPlayerShareIv = liveVideoPlayerShareIv;
    this.liveVideoPlayerTime = liveVideoPlayerTime;
    this.liveVideoPlayerTitle = liveVideoPlayerTitle;
    this.liveVideoPlayerVoice = liveVideoPlayerVoice;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination in which a null
    // parent is valid.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps inflation from attaching, while still letting
    // the parent supply layout params for the root.
    View root = inflater.inflate(R.layout.activity_live_video_player, parent, false);
    if (attachToParent) {
      // An attaching inflate would return the parent rather than the new root, so attaching is
      // done here by hand and root is what bind receives.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveVideoPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    String missingId;
    // The block is a chain of checks. For example, if only liveVideoPlayerContent is absent, the
    // first three lookups pass and the message ends in "liveVideoPlayerContent".
    missingId: {
      missingId = "liveHorizontalProgress";
      // findViewById searches rootView and all its descendants; a view found with a different
      // class makes the cast throw ClassCastException before the null check is reached.
      MHorizontalProgressBar liveHorizontalProgress = (MHorizontalProgressBar) rootView.findViewById(R.id.live_horizontalProgress);
      if (liveHorizontalProgress == null) {
        break missingId;
      }

      missingId = "liveVideoPlayer";
      LiveWPlayerVideoView liveVideoPlayer = (LiveWPlayerVideoView) rootView.findViewById(R.id.live_video_player);
      if (liveVideoPlayer == null) {
        break missingId;
      }

      missingId = "liveVideoPlayerBackIv";
      IMImageView liveVideoPlayerBackIv = (IMImageView) rootView.findViewById(R.id.live_video_player_back_iv);
      if (liveVideoPlayerBackIv == null) {
        break missingId;
      }

      missingId = "liveVideoPlayerContent";
      IMTextView liveVideoPlayerContent = (IMTextView) rootView.findViewById(R.id.live_video_player_content);
      if (liveVideoPlayerContent == null) {
        break missingId;
      }

      missingId = "liveVideoPlayerShareIv";
      IMImageView liveVideoPlayerShareIv = (IMImageView) rootView.findViewById(R.id.live_video_player_share_iv);
      if (liveVideoPlayerShareIv == null) {
        break missingId;
      }

      missingId = "liveVideoPlayerTime";
      IMTextView liveVideoPlayerTime = (IMTextView) rootView.findViewById(R.id.live_video_player_time);
      if (liveVideoPlayerTime == null) {
        break missingId;
      }

      missingId = "liveVideoPlayerTitle";
      IMTextView liveVideoPlayerTitle = (IMTextView) rootView.findViewById(R.id.live_video_player_title);
      if (liveVideoPlayerTitle == null) {
        break missingId;
      }

      missingId = "liveVideoPlayerVoice";
      IMImageView liveVideoPlayerVoice = (IMImageView) rootView.findViewById(R.id.live_video_player_voice);
      if (liveVideoPlayerVoice == null) {
        break missingId;
      }

      return new ActivityLiveVideoPlayerBinding((IMRelativeLayout) rootView, liveHorizontalProgress,
          liveVideoPlayer, liveVideoPlayerBackIv, liveVideoPlayerContent, liveVideoPlayerShareIv,
          liveVideoPlayerTime, liveVideoPlayerTitle, liveVideoPlayerVoice);
    }
    // Reached only through a break, because the successful path returns inside the block, so
    // missingId is always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
