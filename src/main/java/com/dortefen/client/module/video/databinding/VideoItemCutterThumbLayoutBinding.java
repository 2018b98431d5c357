/*
 * Wraps the cutter thumbnail item layout: a LinearLayout root holding a single thumbnail image.
 * inflate builds the view and passes it to bind, which fetches the image by id and stores both in
 * a new instance.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.client.module.video.R;

public final class VideoItemCutterThumbLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMImageView ivThumb;

  private VideoItemCutterThumbLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IMImageView ivThumb) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Unlike most bindings here, the root type is the framework LinearLayout.
    return rootView;
  }

  @NonNull
  public static VideoItemCutterThumbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemCutterThumbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated thumbnail as the return value; parent only informs its
    // layout parameters.
    View root = inflater.inflate(R.layout.video_item_cutter_thumb_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemCutterThumbLayoutBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "ivThumb";
      IMImageView ivThumb = rootView.findViewById(R.id.iv_thumb);
      if (ivThumb == null) {
        break missingId;
      }

      // The root must be a LinearLayout or a subclass of it, or this cast throws
      // ClassCastException.
      return new VideoItemCutterThumbLayoutBinding((LinearLayout) rootView, ivThumb);
    }
    // The only possible message here ends in ivThumb, since the break on a missing thumbnail is
    // the only way to reach it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
