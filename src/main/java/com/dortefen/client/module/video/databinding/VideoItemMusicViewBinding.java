/*
 * Binds the music item layout to its cover image, frame image, inner music container and name
 * text. The cover is a Fresco SimpleDraweeView, unlike the filter and cover items. inflate builds
 * the tree and passes it to bind. bind resolves each child by id in field order and builds the
 * instance only if all four exist. Otherwise it throws, naming the first one missing.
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

public final class VideoItemMusicViewBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivMusicCover;

  @NonNull
  public final IMImageView ivViewMusicFrame;

  @NonNull
  public final IMRelativeLayout layoutMusic;

  @NonNull
  public final IMTextView textMusicName;

  private VideoItemMusicViewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull SimpleDraweeView ivMusicCover, @NonNull IMImageView ivViewMusicFrame,
      @NonNull IMRelativeLayout layoutMusic, @NonNull IMTextView textMusicName) {
    this.rootView = rootView;
    this.ivMusicCover = ivMusicCover;
    this.ivViewMusicFrame = ivViewMusicFrame;
    this.layoutMusic = layoutMusic;
    this.textMusicName = textMusicName;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemMusicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemMusicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the item root is returned; parent, if present,
    // only provides layout parameters.
    View root = inflater.inflate(R.layout.video_item_music_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemMusicViewBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "ivMusicCover";
      SimpleDraweeView ivMusicCover = rootView.findViewById(R.id.iv_music_cover);
      if (ivMusicCover == null) {
        break missingId;
      }

      missingId = "ivViewMusicFrame";
      IMImageView ivViewMusicFrame = rootView.findViewById(R.id.iv_view_music_frame);
      if (ivViewMusicFrame == null) {
        break missingId;
      }

      missingId = "layoutMusic";
      // layout_music is searched within the root, so a nested container is found as long as it
      // sits anywhere in the inflated tree.
      IMRelativeLayout layoutMusic = rootView.findViewById(R.id.layout_music);
      if (layoutMusic == null) {
        break missingId;
      }

      missingId = "textMusicName";
      IMTextView textMusicName = rootView.findViewById(R.id.text_music_name);
      if (textMusicName == null) {
        break missingId;
      }

      // ClassCastException is thrown here when the root is not an IMRelativeLayout.
      return new VideoItemMusicViewBinding((IMRelativeLayout) rootView, ivMusicCover,
          ivViewMusicFrame, layoutMusic, textMusicName);
    }
    // If iv_music_cover is absent, the block breaks right away and the message ends in
    // ivMusicCover; later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
