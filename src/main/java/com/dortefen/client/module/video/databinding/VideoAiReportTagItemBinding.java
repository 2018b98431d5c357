/*
 * Binds the FrameLayout root of the video_ai_report_tag_item layout and its single TextView,
 * layoutTagContent, using only platform widget types. inflate creates the tree, and bind checks
 * that the TextView is present before building the instance.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.video.R;

public final class VideoAiReportTagItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView layoutTagContent;

  private VideoAiReportTagItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView layoutTagContent) {
    this.rootView = rootView;
    this.layoutTagContent = layoutTagContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAiReportTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAiReportTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the addView below is the only place the root joins parent; a
    // true flag with a null parent throws.
    View root = inflater.inflate(R.layout.video_ai_report_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAiReportTagItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.layout_tag_content;
      missingId = "layoutTagContent";
      TextView layoutTagContent = rootView.findViewById(id);
      if (layoutTagContent == null) {
        break missingId;
      }

      // Because of the FrameLayout cast, bind accepts any root whose class is FrameLayout or a
      // subclass of it and throws ClassCastException for any other root.
      return new VideoAiReportTagItemBinding((FrameLayout) rootView, layoutTagContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
