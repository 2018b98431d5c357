/*
 * Binds the im_face_wrtc_main layout to typed view references. Its root is a FrameLayout. It
 * exposes a RelativeLayout container, a FrameLayout fragment container, a RichWebView, an
 * IMImageView, two PercentFrameLayout views and two SurfaceViewRenderer views. Both inflate
 * overloads inflate the layout and pass the new root to bind. bind looks up all eight views by id
 * once and throws if any is absent, so every public field is non-null for the life of the binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.PercentFrameLayout;
import com.dortefen.client.framework.jump.webviews.RichWebView;

import org.wrtc.SurfaceViewRenderer;

public final class ImFaceWrtcMainBinding implements ViewBinding {
  /**
   * This is the same object that bind received, held as a FrameLayout. getRoot returns it, and
   * this is the view a caller adds to or removes from a hierarchy.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout faceResumeContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RichWebView jobFaceBottomWebview;

  @NonNull
  public final IMImageView jobFaceCloseImg;

  @NonNull
  public final PercentFrameLayout localVideoLayout;

  @NonNull
  public final SurfaceViewRenderer localVideoView;

  @NonNull
  public final PercentFrameLayout remoteVideoLayout;

  @NonNull
  public final SurfaceViewRenderer remoteVideoView;

  private ImFaceWrtcMainBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout faceResumeContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull RichWebView jobFaceBottomWebview, @NonNull IMImageView jobFaceCloseImg,
      @NonNull PercentFrameLayout localVideoLayout, @NonNull SurfaceViewRenderer localVideoView,
      @NonNull PercentFrameLayout remoteVideoLayout, @NonNull SurfaceViewRenderer remoteVideoView) {
    this.rootView = rootView;
    this.faceResumeContainer = faceResumeContainer;
    this.fragmentContainer = fragmentContainer;
    this.jobFaceBottomWebview = jobFaceBottomWebview;
    this.jobFaceCloseImg = jobFaceCloseImg;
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
  public static ImFaceWrtcMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and nothing is attached, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFaceWrtcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only supplies layout
    // params here, and the addView below does the attaching, so bind always gets the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.im_face_wrtc_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFaceWrtcMainBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up when the block is left early.
    String missingId;
    // Lookups run in field order, and the first null leaves the block. For example, if
    // face_resume_container is found but fragment_container is not, missingId is
    // "fragmentContainer" and the remaining six lookups never run.
    missingView: {
      missingId = "faceResumeContainer";
      RelativeLayout faceResumeContainer = rootView.findViewById(R.id.face_resume_container);
      if (faceResumeContainer == null) {
        break missingView;
      }

      missingId = "fragmentContainer";
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingView;
      }

      missingId = "jobFaceBottomWebview";
      RichWebView jobFaceBottomWebview = rootView.findViewById(R.id.job_face_bottom_webview);
      if (jobFaceBottomWebview == null) {
        break missingView;
      }

      missingId = "jobFaceCloseImg";
      IMImageView jobFaceCloseImg = rootView.findViewById(R.id.job_face_close_img);
      if (jobFaceCloseImg == null) {
        break missingView;
      }

      missingId = "localVideoLayout";
      PercentFrameLayout localVideoLayout = rootView.findViewById(R.id.local_video_layout);
      if (localVideoLayout == null) {
        break missingView;
      }

      missingId = "localVideoView";
      SurfaceViewRenderer localVideoView = rootView.findViewById(R.id.local_video_view);
      if (localVideoView == null) {
        break missingView;
      }

      missingId = "remoteVideoLayout";
      PercentFrameLayout remoteVideoLayout = rootView.findViewById(R.id.remote_video_layout);
      if (remoteVideoLayout == null) {
        break missingView;
      }

      missingId = "remoteVideoView";
      SurfaceViewRenderer remoteVideoView = rootView.findViewById(R.id.remote_video_view);
      if (remoteVideoView == null) {
        break missingView;
      }

      // The cast requires rootView to be a FrameLayout. Any other type throws ClassCastException,
      // even after all eight lookups succeed.
      return new ImFaceWrtcMainBinding((FrameLayout) rootView, faceResumeContainer,
          fragmentContainer, jobFaceBottomWebview, jobFaceCloseImg, localVideoLayout, localVideoView,
          remoteVideoLayout, remoteVideoView);
    }
    // This is reached only through a break. The message names the field, not the resource, e.g.
    // "Missing required view with ID: remoteVideoView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
