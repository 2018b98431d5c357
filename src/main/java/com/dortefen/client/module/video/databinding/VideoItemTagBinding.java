/*
 * Wraps the tag item layout, a relative layout root holding one text view. inflate builds the view
 * and passes it to bind. bind looks up the text by id and returns a new binding, or throws naming
 * the missing field.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoItemTagBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView videoItemTagText;

  private VideoItemTagBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView videoItemTagText) {
    this.rootView = rootView;
    this.videoItemTagText = videoItemTagText;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the tag root itself reaches bind.
    View root = inflater.inflate(R.layout.video_item_tag, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemTagBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "videoItemTagText";
      IMTextView videoItemTagText = rootView.findViewById(R.id.video_item_tag_text);
      if (videoItemTagText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout root is not an IMRelativeLayout.
      return new VideoItemTagBinding((IMRelativeLayout) rootView, videoItemTagText);
    }
    // Reached only when video_item_tag_text is absent, so the message ends in videoItemTagText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
