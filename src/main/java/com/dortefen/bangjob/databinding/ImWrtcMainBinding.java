/*
 * Binds the call screen's layout: a frame holding a fragment container plus local and remote video
 * areas, each a PercentFrameLayout wrapping a SurfaceViewRenderer. The two inflate methods build
 * the view tree and pass it to bind, which looks up all five children by ID. bind returns an
 * instance only when each child is found; a missing one raises NullPointerException naming it.
 * Callers then reach the renderers and layouts through the final public fields.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.PercentFrameLayout;

import org.wrtc.SurfaceViewRenderer;

public final class ImWrtcMainBinding implements ViewBinding {
  /**
   * Top FrameLayout of the layout, handed out by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final PercentFrameLayout localVideoLayout;

  @NonNull
  public final SurfaceViewRenderer localVideoView;

  @NonNull
  public final PercentFrameLayout remoteVideoLayout;

  @NonNull
  public final SurfaceViewRenderer remoteVideoView;

  private ImWrtcMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer,
      @NonNull PercentFrameLayout localVideoLayout, @NonNull SurfaceViewRenderer localVideoView,
      @NonNull PercentFrameLayout remoteVideoLayout, @NonNull SurfaceViewRenderer remoteVideoView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.localVideoLayout = localVideoLayout;
    this.localVideoView = localVideoView;
    this.remoteVideoLayout = remoteVideoLayout;
    this.remoteVideoView = remoteVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImWrtcMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImWrtcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only supplies layout params here,
    // and adding happens below.
    View root = inflater.inflate(R.layout.im_wrtc_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImWrtcMainBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups run in field order and stop at the first null, so only that view's name reaches the
    // exception.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        missingName = "fragmentContainer";
        break missingId;
      }

      id = R.id.local_video_layout;
      PercentFrameLayout localVideoLayout = rootView.findViewById(id);
      if (localVideoLayout == null) {
        missingName = "localVideoLayout";
        break missingId;
      }

      id = R.id.local_video_view;
      SurfaceViewRenderer localVideoView = rootView.findViewById(id);
      if (localVideoView == null) {
        missingName = "localVideoView";
        break missingId;
      }

      id = R.id.remote_video_layout;
      PercentFrameLayout remoteVideoLayout = rootView.findViewById(id);
      if (remoteVideoLayout == null) {
        missingName = "remoteVideoLayout";
        break missingId;
      }

      id = R.id.remote_video_view;
      SurfaceViewRenderer remoteVideoView = rootView.findViewById(id);
      if (remoteVideoView == null) {
        missingName = "remoteVideoView";
        break missingId;
      }

      // Casts the root to FrameLayout, so binding a tree with a different top view type fails
      // here.
      return new ImWrtcMainBinding((FrameLayout) rootView, fragmentContainer, localVideoLayout,
          localVideoView, remoteVideoLayout, remoteVideoView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
