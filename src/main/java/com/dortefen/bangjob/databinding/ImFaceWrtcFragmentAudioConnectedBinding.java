/*
 * Wraps the connected audio-call fragment layout in typed references: an avatar image, a buttons
 * container, disconnect, hands-free and look-resume buttons, and name and time text views. Either
 * inflate overload builds the view tree from the layout resource and passes its root to bind. bind
 * looks up the seven children by ID in a fixed order and calls the private constructor only when
 * all are present. The stored references are final. getRoot returns the RelativeLayout root so a
 * caller can place the whole layout. When a child is absent, bind throws a NullPointerException
 * naming the first field not found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ImFaceWrtcFragmentAudioConnectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView faceAudioConnectedAvatar;

  @NonNull
  public final RelativeLayout faceAudioConnectedButtonsContainer;

  @NonNull
  public final Button faceAudioConnectedDisconnect;

  @NonNull
  public final Button faceAudioConnectedHandsFree;

  @NonNull
  public final Button faceAudioConnectedLookResume;

  @NonNull
  public final TextView faceAudioConnectedName;

  @NonNull
  public final TextView faceAudioConnectedTime;

  /**
   * Private; bind is the sole path here, so all seven children are non-null once stored.
   */
  private ImFaceWrtcFragmentAudioConnectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView faceAudioConnectedAvatar,
      @NonNull RelativeLayout faceAudioConnectedButtonsContainer,
      @NonNull Button faceAudioConnectedDisconnect, @NonNull Button faceAudioConnectedHandsFree,
      @NonNull Button faceAudioConnectedLookResume, @NonNull TextView faceAudioConnectedName,
      @NonNull TextView faceAudioConnectedTime) {
    this.rootView = rootView;
    this.faceAudioConnectedAvatar = faceAudioConnectedAvatar;
    this.faceAudioConnectedButtonsContainer = faceAudioConnectedButtonsContainer;
    this.faceAudioConnectedDisconnect = faceAudioConnectedDisconnect;
    this.faceAudioConnectedHandsFree = faceAudioConnectedHandsFree;
    this.faceAudioConnectedLookResume = faceAudioConnectedLookResume;
    this.faceAudioConnectedName = faceAudioConnectedName;
    this.faceAudioConnectedTime = faceAudioConnectedTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFaceWrtcFragmentAudioConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so the root keeps its own layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFaceWrtcFragmentAudioConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false lets the inflater build layout params
    // suited to that parent. The manual addView below then attaches the root, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.im_face_wrtc_fragment_audio_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFaceWrtcFragmentAudioConnectedBinding bind(@NonNull View rootView) {
    // Field name of the first view that could not be found, reported in the exception.
    String missingName;
    // Each lookup first records its field name. Any break jumps past the return to the throw,
    // carrying the name of the first view not found. For example, with the avatar and buttons
    // container present but face_audio_connected_disconnect missing, the message ends in
    // "faceAudioConnectedDisconnect" and the later four lookups are skipped.
    missingId: {
      missingName = "faceAudioConnectedAvatar";
      ImageView faceAudioConnectedAvatar = rootView.findViewById(R.id.face_audio_connected_avatar);
      if (faceAudioConnectedAvatar == null) {
        break missingId;
      }

      missingName = "faceAudioConnectedButtonsContainer";
      // findViewById searches the root and its descendants. The three buttons are found from the
      // root too, not from within this container.
      RelativeLayout faceAudioConnectedButtonsContainer =
          rootView.findViewById(R.id.face_audio_connected_buttons_container);
      if (faceAudioConnectedButtonsContainer == null) {
        break missingId;
      }

      missingName = "faceAudioConnectedDisconnect";
      Button faceAudioConnectedDisconnect =
          rootView.findViewById(R.id.face_audio_connected_disconnect);
      if (faceAudioConnectedDisconnect == null) {
        break missingId;
      }

      missingName = "faceAudioConnectedHandsFree";
      Button faceAudioConnectedHandsFree =
          rootView.findViewById(R.id.face_audio_connected_hands_free);
      if (faceAudioConnectedHandsFree == null) {
        break missingId;
      }

      missingName = "faceAudioConnectedLookResume";
      Button faceAudioConnectedLookResume =
          rootView.findViewById(R.id.face_audio_connected_lookResume);
      if (faceAudioConnectedLookResume == null) {
        break missingId;
      }

      missingName = "faceAudioConnectedName";
      TextView faceAudioConnectedName = rootView.findViewById(R.id.face_audio_connected_name);
      if (faceAudioConnectedName == null) {
        break missingId;
      }

      missingName = "faceAudioConnectedTime";
      TextView faceAudioConnectedTime = rootView.findViewById(R.id.face_audio_connected_time);
      if (faceAudioConnectedTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different type makes this cast throw
      // ClassCastException before any binding exists.
      return new ImFaceWrtcFragmentAudioConnectedBinding((RelativeLayout) rootView,
          faceAudioConnectedAvatar, faceAudioConnectedButtonsContainer,
          faceAudioConnectedDisconnect, faceAudioConnectedHandsFree, faceAudioConnectedLookResume,
          faceAudioConnectedName, faceAudioConnectedTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
