/*
 * Binds the filter item layout to its preview image, frame image, inner filter container and name
 * text. inflate creates the tree and passes it to bind. bind looks up the four children by id in
 * field order and returns at once with a new instance when all are present. Otherwise it falls
 * through to a NullPointerException naming the first missing field. The root itself must be an
 * IMRelativeLayout.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoItemFilterViewBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView ivViewFilter;

  @NonNull
  public final IMImageView ivViewFilterFrame;

  @NonNull
  public final IMRelativeLayout layoutFilter;

  @NonNull
  public final IMTextView textFilterName;

  private VideoItemFilterViewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView ivViewFilter, @NonNull IMImageView ivViewFilterFrame,
      @NonNull IMRelativeLayout layoutFilter, @NonNull IMTextView textFilterName) {
    this.rootView = rootView;
    this.ivViewFilter = ivViewFilter;
    this.ivViewFilterFrame = ivViewFilterFrame;
    this.layoutFilter = layoutFilter;
    this.textFilterName = textFilterName;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    // Returns the root view held since construction; the same instance comes back on every call.
    return rootView;
  }

  @NonNull
  public static VideoItemFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so the value passed to bind is the
    // filter item root and not the parent.
    View root = inflater.inflate(R.layout.video_item_filter_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemFilterViewBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "ivViewFilter";
      IMImageView ivViewFilter = rootView.findViewById(R.id.iv_view_filter);
      if (ivViewFilter == null) {
        break missingId;
      }

      missingId = "ivViewFilterFrame";
      IMImageView ivViewFilterFrame = rootView.findViewById(R.id.iv_view_filter_frame);
      if (ivViewFilterFrame == null) {
        break missingId;
      }

      missingId = "layoutFilter";
      IMRelativeLayout layoutFilter = rootView.findViewById(R.id.layout_filter);
      if (layoutFilter == null) {
        break missingId;
      }

      missingId = "textFilterName";
      IMTextView textFilterName = rootView.findViewById(R.id.text_filter_name);
      if (textFilterName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not an IMRelativeLayout, even
      // after all four lookups pass.
      return new VideoItemFilterViewBinding((IMRelativeLayout) rootView, ivViewFilter,
          ivViewFilterFrame, layoutFilter, textFilterName);
    }
    // For example, when only text_filter_name is missing, the three earlier lookups pass and the
    // message ends in textFilterName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
