/*
 * Gives typed access to the root and eighteen child views of the video_player_layout resource.
 * Callers either let one of the inflate methods build the tree or hand an existing tree to bind;
 * both routes end in bind. bind looks up each child by ID in a fixed order and stops at the first
 * one it cannot find. Only when every lookup succeeds does it pass all the views to the private
 * constructor. The resulting object holds only final references, so it stays tied to the one view
 * tree it was bound to.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.custom.text.MarqueeTextView;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.commonview.MHorizontalProgressBar;
import com.dortefen.client.module.video.recorder.commonview.MWPlayerVideoView;

/**
 * Each public field is set once in the constructor and never reassigned, so callers can cache the
 * binding for as long as its view tree lives.
 */
public final class VideoPlayerLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete layout type.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final MHorizontalProgressBar horizontalProgress;

  @NonNull
  public final MWPlayerVideoView videoPlayer;

  @NonNull
  public final IMImageView videoPlayerBack;

  @NonNull
  public final IMRelativeLayout videoPlayerBottomLayout;

  @NonNull
  public final IMTextView videoPlayerCompanyname;

  @NonNull
  public final IMLinearLayout videoPlayerDelete;

  @NonNull
  public final IMImageView videoPlayerFirst;

  @NonNull
  public final IMTextView videoPlayerFirstTv;

  @NonNull
  public final IMView videoPlayerLine;

  @NonNull
  public final IMImageView videoPlayerMenu;

  @NonNull
  public final IMView videoPlayerMenuBg;

  @NonNull
  public final IMLinearLayout videoPlayerMenuLayout;

  @NonNull
  public final IMView videoPlayerMenuLine;

  @NonNull
  public final IMLinearLayout videoPlayerShare;

  @NonNull
  public final IMTextView videoPlayerStatus;

  @NonNull
  public final MarqueeTextView videoPlayerTag;

  @NonNull
  public final IMTextView videoPlayerTime;

  @NonNull
  public final IMImageView videoPlayerVoice;

  /**
   * Private, so bind is the only way to get an instance; bind calls it only after every lookup has
   * returned a non-null view.
   */
  private VideoPlayerLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull MHorizontalProgressBar horizontalProgress, @NonNull MWPlayerVideoView videoPlayer,
      @NonNull IMImageView videoPlayerBack,
      @NonNull IMRelativeLayout videoPlayerBottomLayout,
      @NonNull IMTextView videoPlayerCompanyname, @NonNull IMLinearLayout videoPlayerDelete,
      @NonNull IMImageView videoPlayerFirst, @NonNull IMTextView videoPlayerFirstTv,
      @NonNull IMView videoPlayerLine, @NonNull IMImageView videoPlayerMenu,
      @NonNull IMView videoPlayerMenuBg,
      @NonNull IMLinearLayout videoPlayerMenuLayout, @NonNull IMView videoPlayerMenuLine,
      @NonNull IMLinearLayout videoPlayerShare, @NonNull IMTextView videoPlayerStatus,
      @NonNull MarqueeTextView videoPlayerTag, @NonNull IMTextView videoPlayerTime,
      @NonNull IMImageView videoPlayerVoice) {
    this.rootView = rootView;
    this.horizontalProgress = horizontalProgress;
    this.videoPlayer = videoPlayer;
    this.videoPlayerBack = videoPlayerBack;
    this.videoPlayerBottomLayout = videoPlayerBottomLayout;
    this.videoPlayerCompanyname = videoPlayerCompanyname;
    this.videoPlayerDelete = videoPlayerDelete;
    this.videoPlayerFirst = videoPlayerFirst;
    this.videoPlayerFirstTv = videoPlayerFirstTv;
    this.videoPlayerLine = videoPlayerLine;
    this.videoPlayerMenu = videoPlayerMenu;
    this.videoPlayerMenuBg = videoPlayerMenuBg;
    this.videoPlayerMenuLayout = videoPlayerMenuLayout;
    this.videoPlayerMenuLine = videoPlayerMenuLine;
    this.videoPlayerShare = videoPlayerShare;
    this.videoPlayerStatus = videoPlayerStatus;
    this.videoPlayerTag = videoPlayerTag;
    this.videoPlayerTime = videoPlayerTime;
    this.videoPlayerVoice = videoPlayerVoice;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    // The covariant return type lets callers use the root as an IMRelativeLayout without casting.
    return rootView;
  }

  @NonNull
  public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which bind needs. The parent is still passed so the root's layout
    // parameters are built for that container.
    View root = inflater.inflate(R.layout.video_player_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The root is already in the parent by now, so if bind then throws, the parent keeps a view
    // that has no binding.
    return bind(root);
  }

  @NonNull
  public static VideoPlayerLayoutBinding bind(@NonNull View rootView) {
    // Holds the resource ID of the current lookup; the error message uses the string name instead.
    int id;
    // Name of the first required view that could not be found.
    String missingId;
    // Every failed check breaks out of this labelled block to the throw below it. The success path
    // returns from inside the block, so the throw runs only after a failure.
    missingId: {
      // The order of these checks decides which name is reported. If both horizontalProgress and
      // videoPlayer are absent, only "horizontalProgress" appears in the exception.
      id = R.id.horizontalProgress;
      // findViewById searches the root and all of its descendants. The result is cast to the
      // declared local type, so a view of some other class under this ID throws ClassCastException
      // instead of returning null.
      MHorizontalProgressBar horizontalProgress = rootView.findViewById(id);
      if (horizontalProgress == null) {
        missingId = "horizontalProgress";
        break missingId;
      }

      id = R.id.videoPlayer;
      MWPlayerVideoView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        missingId = "videoPlayer";
        break missingId;
      }

      id = R.id.video_player_back;
      IMImageView videoPlayerBack = rootView.findViewById(id);
      if (videoPlayerBack == null) {
        // The reported name is the camelCase field name, not the resource name, so
        // R.id.video_player_back shows up as "videoPlayerBack".
        missingId = "videoPlayerBack";
        break missingId;
      }

      id = R.id.video_player_bottom_layout;
      IMRelativeLayout videoPlayerBottomLayout = rootView.findViewById(id);
      if (videoPlayerBottomLayout == null) {
        missingId = "videoPlayerBottomLayout";
        break missingId;
      }

      id = R.id.video_player_companyname;
      IMTextView videoPlayerCompanyname = rootView.findViewById(id);
      if (videoPlayerCompanyname == null) {
        missingId = "videoPlayerCompanyname";
        break missingId;
      }

      id = R.id.video_player_delete;
      IMLinearLayout videoPlayerDelete = rootView.findViewById(id);
      if (videoPlayerDelete == null) {
        missingId = "videoPlayerDelete";
        break missingId;
      }

      id = R.id.video_player_first;
      IMImageView videoPlayerFirst = rootView.findViewById(id);
      if (videoPlayerFirst == null) {
        missingId = "videoPlayerFirst";
        break missingId;
      }

      id = R.id.video_player_first_tv;
      IMTextView videoPlayerFirstTv = rootView.findViewById(id);
      if (videoPlayerFirstTv == null) {
        missingId = "videoPlayerFirstTv";
        break missingId;
      }

      id = R.id.video_player_line;
      IMView videoPlayerLine = rootView.findViewById(id);
      if (videoPlayerLine == null) {
        missingId = "videoPlayerLine";
        break missingId;
      }

      id = R.id.video_player_menu;
      IMImageView videoPlayerMenu = rootView.findViewById(id);
      if (videoPlayerMenu == null) {
        missingId = "videoPlayerMenu";
        break missingId;
      }

      id = R.id.video_player_menu_bg;
      IMView videoPlayerMenuBg = rootView.findViewById(id);
      if (videoPlayerMenuBg == null) {
        missingId = "videoPlayerMenuBg";
        break missingId;
      }

      id = R.id.video_player_menu_layout;
      IMLinearLayout videoPlayerMenuLayout = rootView.findViewById(id);
      if (videoPlayerMenuLayout == null) {
        missingId = "videoPlayerMenuLayout";
        break missingId;
      }

      id = R.id.video_player_menu_line;
      IMView videoPlayerMenuLine = rootView.findViewById(id);
      if (videoPlayerMenuLine == null) {
        missingId = "videoPlayerMenuLine";
        break missingId;
      }

      id = R.id.video_player_share;
      IMLinearLayout videoPlayerShare = rootView.findViewById(id);
      if (videoPlayerShare == null) {
        missingId = "videoPlayerShare";
        break missingId;
      }

      id = R.id.video_player_status;
      IMTextView videoPlayerStatus = rootView.findViewById(id);
      if (videoPlayerStatus == null) {
        missingId = "videoPlayerStatus";
        break missingId;
      }

      id = R.id.video_player_tag;
      MarqueeTextView videoPlayerTag = rootView.findViewById(id);
      if (videoPlayerTag == null) {
        missingId = "videoPlayerTag";
        break missingId;
      }

      id = R.id.video_player_time;
      IMTextView videoPlayerTime = rootView.findViewById(id);
      if (videoPlayerTime == null) {
        missingId = "videoPlayerTime";
        break missingId;
      }

      id = R.id.video_player_voice;
      IMImageView videoPlayerVoice = rootView.findViewById(id);
      if (videoPlayerVoice == null) {
        missingId = "videoPlayerVoice";
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast requires the layout's root to be
      // an IMRelativeLayout; any other root class throws ClassCastException.
      return new VideoPlayerLayoutBinding((IMRelativeLayout) rootView, horizontalProgress,
          videoPlayer, videoPlayerBack, videoPlayerBottomLayout, videoPlayerCompanyname,
          videoPlayerDelete, videoPlayerFirst, videoPlayerFirstTv, videoPlayerLine, videoPlayerMenu,
          videoPlayerMenuBg, videoPlayerMenuLayout, videoPlayerMenuLine, videoPlayerShare,
          videoPlayerStatus, videoPlayerTag, videoPlayerTime, videoPlayerVoice);
    }
    // For example, when the layout lacks video_player_time, the message reads "Missing required
    // view with ID: videoPlayerTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
