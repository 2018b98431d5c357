/*
 * Wraps the connected video-call fragment layout in typed references: a buttons container,
 * disconnect, look-resume and to-audio buttons, and a time text view. Both inflate overloads
 * produce the view tree from the layout resource and delegate to bind. bind resolves the five
 * children by ID in declaration order and builds the immutable binding only when every one is
 * found. Otherwise it throws a NullPointerException naming the first field it could not find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ImFaceWrtcFragmentVideoConnectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout faceVideoConnectedButtonsContainer;

  @NonNull
  public final Button faceVideoConnectedDisconnect;

  @NonNull
  public final Button faceVideoConnectedLookResume;

  @NonNull
  public final TextView faceVideoConnectedTime;

  @NonNull
  public final Button faceVideoConnectedToAudio;

  /**
   * Private constructor; it is called only from bind, after all five lookups succeed.
   */
  private ImFaceWrtcFragmentVideoConnectedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout faceVideoConnectedButtonsContainer,
      @NonNull Button faceVideoConnectedDisconnect, @NonNull Button faceVideoConnectedLookResume,
      @NonNull TextView faceVideoConnectedTime, @NonNull Button faceVideoConnectedToAudio) {
    this.rootView = rootView;
    this.faceVideoConnectedButtonsContainer = faceVideoConnectedButtonsContainer;
    this.faceVideoConnectedDisconnect = faceVideoConnectedDisconnect;
    this.faceVideoConnectedLookResume = faceVideoConnectedLookResume;
    this.faceVideoConnectedTime = faceVideoConnectedTime;
    this.faceVideoConnectedToAudio = faceVideoConnectedToAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFaceWrtcFragmentVideoConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFaceWrtcFragmentVideoConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params, but attachment is deferred to addView. Passing
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.im_face_wrtc_fragment_video_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFaceWrtcFragmentVideoConnectedBinding bind(@NonNull View rootView) {
    // Field name of the first view that could not be found, reported in the exception.
    String missingName;
    // missingName is reassigned before each lookup, so after a break it names the failing view. If
    // only face_video_connected_to_audio is missing, all four earlier checks pass and the message
    // ends in "faceVideoConnectedToAudio".
    missingId: {
      missingName = "faceVideoConnectedButtonsContainer";
      RelativeLayout faceVideoConnectedButtonsContainer =
          rootView.findViewById(R.id.face_video_connected_buttons_container);
      if (faceVideoConnectedButtonsContainer == null) {
        break missingId;
      }

      missingName = "faceVideoConnectedDisconnect";
      // Like every lookup here, this searches the whole tree from the root rather than inside the
      // buttons container.
      Button faceVideoConnectedDisconnect =
          rootView.findViewById(R.id.face_video_connected_disconnect);
      if (faceVideoConnectedDisconnect == null) {
        break missingId;
      }

      missingName = "faceVideoConnectedLookResume";
      Button faceVideoConnectedLookResume =
          rootView.findViewById(R.id.face_video_connected_lookResume);
      if (faceVideoConnectedLookResume == null) {
        break missingId;
      }

      missingName = "faceVideoConnectedTime";
      TextView faceVideoConnectedTime = rootView.findViewById(R.id.face_video_connected_time);
      if (faceVideoConnectedTime == null) {
        break missingId;
      }

      missingName = "faceVideoConnectedToAudio";
      Button faceVideoConnectedToAudio = rootView.findViewById(R.id.face_video_connected_to_audio);
      if (faceVideoConnectedToAudio == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new ImFaceWrtcFragmentVideoConnectedBinding((RelativeLayout) rootView,
          faceVideoConnectedButtonsContainer, faceVideoConnectedDisconnect,
          faceVideoConnectedLookResume, faceVideoConnectedTime, faceVideoConnectedToAudio);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
