/*
 * Wraps the select-filter layout, which has a FrameLayout root holding a horizontal scroll view
 * and a linear layout. Both inflate overloads inflate the layout detached, attach it to the parent
 * only when asked, and then hand the root to bind. bind looks up the two children by ID and builds
 * the binding. If a child is absent, it throws a NullPointerException that names the missing
 * field.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.video.R;

public final class WbvideoappRecorderSelectFilterViewBinding implements ViewBinding {
  /**
   * bind casts the passed view to FrameLayout, so a layout whose root is any other type fails
   * there with a ClassCastException before any field is set.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollView wbvideoappRecorderSelectFilterHsv;

  @NonNull
  public final LinearLayout wbvideoappRecorderSelectFilterLl;

  private WbvideoappRecorderSelectFilterViewBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollView wbvideoappRecorderSelectFilterHsv,
      @NonNull LinearLayout wbvideoappRecorderSelectFilterLl) {
    this.rootView = rootView;
    this.wbvideoappRecorderSelectFilterHsv = wbvideoappRecorderSelectFilterHsv;
    this.wbvideoappRecorderSelectFilterLl = wbvideoappRecorderSelectFilterLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WbvideoappRecorderSelectFilterViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated without layout params generated by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WbvideoappRecorderSelectFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added manually afterwards, so bind sees the same
    // tree either way. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.wbvideoapp_recorder_select_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WbvideoappRecorderSelectFilterViewBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its field name in missingId. A null result breaks out of this
    // labeled block to the throw below, so the message names exactly the view that was not found.
    missingView: {
      missingId = "wbvideoappRecorderSelectFilterHsv";
      HorizontalScrollView wbvideoappRecorderSelectFilterHsv =
          rootView.findViewById(R.id.wbvideoapp_recorder_select_filter_hsv);
      if (wbvideoappRecorderSelectFilterHsv == null) {
        break missingView;
      }

      missingId = "wbvideoappRecorderSelectFilterLl";
      LinearLayout wbvideoappRecorderSelectFilterLl =
          rootView.findViewById(R.id.wbvideoapp_recorder_select_filter_ll);
      if (wbvideoappRecorderSelectFilterLl == null) {
        break missingView;
      }

      // Only reached when both lookups succeeded, so every public field of the binding is
      // non-null.
      return new WbvideoappRecorderSelectFilterViewBinding((FrameLayout) rootView,
          wbvideoappRecorderSelectFilterHsv, wbvideoappRecorderSelectFilterLl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
