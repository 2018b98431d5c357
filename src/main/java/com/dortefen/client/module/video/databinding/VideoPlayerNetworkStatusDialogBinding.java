/*
 * Binds the video_player_network_status_dialog layout, whose root is an IMLinearLayout, to two
 * required children, exit and ok. Both inflate methods end in bind, which checks exit first and
 * then ok before building the object.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoPlayerNetworkStatusDialogBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView exit;

  @NonNull
  public final IMLinearLayout ok;

  private VideoPlayerNetworkStatusDialogBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView exit, @NonNull IMLinearLayout ok) {
    this.rootView = rootView;
    this.exit = exit;
    this.ok = ok;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerNetworkStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerNetworkStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. If attachToParent is
    // true, the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.video_player_network_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerNetworkStatusDialogBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that could not be found.
    String missingId;
    missingId: {
      id = R.id.exit;
      IMTextView exit = rootView.findViewById(id);
      if (exit == null) {
        missingId = "exit";
        break missingId;
      }

      id = R.id.ok;
      IMLinearLayout ok = rootView.findViewById(id);
      if (ok == null) {
        missingId = "ok";
        break missingId;
      }

      // The cast requires the layout's root to be an IMLinearLayout, or ClassCastException is
      // thrown.
      return new VideoPlayerNetworkStatusDialogBinding((IMLinearLayout) rootView, exit, ok);
    }
    // Only the first missing view is named: if both are absent, the message ends in "exit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
