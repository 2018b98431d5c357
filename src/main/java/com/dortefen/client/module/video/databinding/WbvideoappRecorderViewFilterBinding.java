/*
 * Wraps the filter item layout, which has a LinearLayout root holding two image views and a text
 * view. inflate builds the tree detached, adds it to the parent only when attachToParent is true,
 * and then calls bind. bind resolves the three children by ID in order and stops at the first one
 * missing, throwing a NullPointerException that names that field.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.video.R;

public final class WbvideoappRecorderViewFilterBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so binding a view of another type throws a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wbvideoappRecorderViewImageIv;

  /**
   * A second image view with its own ID, resolved and checked exactly like the first.
   */
  @NonNull
  public final ImageView wbvideoappRecorderViewImageIvCover;

  @NonNull
  public final TextView wbvideoappRecorderViewTextTv;

  private WbvideoappRecorderViewFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wbvideoappRecorderViewImageIv,
      @NonNull ImageView wbvideoappRecorderViewImageIvCover,
      @NonNull TextView wbvideoappRecorderViewTextTv) {
    this.rootView = rootView;
    this.wbvideoappRecorderViewImageIv = wbvideoappRecorderViewImageIv;
    this.wbvideoappRecorderViewImageIvCover = wbvideoappRecorderViewImageIvCover;
    this.wbvideoappRecorderViewTextTv = wbvideoappRecorderViewTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WbvideoappRecorderViewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WbvideoappRecorderViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false. Attaching is done by addView
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wbvideoapp_recorder_view_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WbvideoappRecorderViewFilterBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each findViewById. Breaking out of the block on a null result
    // therefore leaves the name of the failing view for the exception message.
    missingView: {
      missingId = "wbvideoappRecorderViewImageIv";
      ImageView wbvideoappRecorderViewImageIv =
          rootView.findViewById(R.id.wbvideoapp_recorder_view_image_iv);
      if (wbvideoappRecorderViewImageIv == null) {
        break missingView;
      }

      missingId = "wbvideoappRecorderViewImageIvCover";
      ImageView wbvideoappRecorderViewImageIvCover =
          rootView.findViewById(R.id.wbvideoapp_recorder_view_image_iv_cover);
      if (wbvideoappRecorderViewImageIvCover == null) {
        break missingView;
      }

      missingId = "wbvideoappRecorderViewTextTv";
      TextView wbvideoappRecorderViewTextTv =
          rootView.findViewById(R.id.wbvideoapp_recorder_view_text_tv);
      if (wbvideoappRecorderViewTextTv == null) {
        break missingView;
      }

      // Reached only after all three lookups returned non-null views.
      return new WbvideoappRecorderViewFilterBinding((LinearLayout) rootView,
          wbvideoappRecorderViewImageIv, wbvideoappRecorderViewImageIvCover,
          wbvideoappRecorderViewTextTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
