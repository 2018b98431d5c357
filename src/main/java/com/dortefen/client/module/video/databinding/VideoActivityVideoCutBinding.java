/*
 * Binds the video cut screen's layout. inflate creates the view tree and hands it to bind, which
 * finds six views by ID and builds the object only when all six exist. The root is kept privately
 * for getRoot and the other views as final public fields; the first absent view ends binding with
 * a NullPointerException naming its field.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.preview.SquareLayout;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoActivityVideoCutBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMRelativeLayout layoutLoading;

  @NonNull
  public final RecyclerView recyclerViewCutterFrames;

  @NonNull
  public final IMLinearLayout seekBarLayoutCutter;

  @NonNull
  public final IMTextView textCutTime;

  @NonNull
  public final CustomGLSurfaceView videoCutterPreview;

  @NonNull
  public final SquareLayout videoCutterSl;

  /**
   * Reached only from bind, so each field holds a view that a lookup actually returned.
   */
  private VideoActivityVideoCutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout layoutLoading, @NonNull RecyclerView recyclerViewCutterFrames,
      @NonNull IMLinearLayout seekBarLayoutCutter, @NonNull IMTextView textCutTime,
      @NonNull CustomGLSurfaceView videoCutterPreview, @NonNull SquareLayout videoCutterSl) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.recyclerViewCutterFrames = recyclerViewCutterFrames;
    this.seekBarLayoutCutter = seekBarLayoutCutter;
    this.textCutTime = textCutTime;
    this.videoCutterPreview = videoCutterPreview;
    this.videoCutterSl = videoCutterSl;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters suited to that parent without
    // attaching it; the addView below does the attach and needs parent to be non-null.
    View root = inflater.inflate(R.layout.video_activity_video_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityVideoCutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    String missingId;
    // Lookups run in this order. For example, if recyclerView_cutter_frames is absent, only
    // layout_loading has been checked and the message ends with "recyclerViewCutterFrames".
    missingId: {
      missingId = "layoutLoading";
      IMRelativeLayout layoutLoading = rootView.findViewById(R.id.layout_loading);
      if (layoutLoading == null) {
        break missingId;
      }

      missingId = "recyclerViewCutterFrames";
      RecyclerView recyclerViewCutterFrames = rootView.findViewById(R.id.recyclerView_cutter_frames);
      if (recyclerViewCutterFrames == null) {
        break missingId;
      }

      missingId = "seekBarLayoutCutter";
      IMLinearLayout seekBarLayoutCutter = rootView.findViewById(R.id.seekBarLayout_cutter);
      if (seekBarLayoutCutter == null) {
        break missingId;
      }

      missingId = "textCutTime";
      IMTextView textCutTime = rootView.findViewById(R.id.text_cut_time);
      if (textCutTime == null) {
        break missingId;
      }

      missingId = "videoCutterPreview";
      CustomGLSurfaceView videoCutterPreview = rootView.findViewById(R.id.video_cutter_preview);
      if (videoCutterPreview == null) {
        break missingId;
      }

      missingId = "videoCutterSl";
      SquareLayout videoCutterSl = rootView.findViewById(R.id.video_cutter_sl);
      if (videoCutterSl == null) {
        break missingId;
      }

      // The cast needs the root to be an IMRelativeLayout; otherwise a ClassCastException is
      // thrown after all six lookups have succeeded.
      return new VideoActivityVideoCutBinding((IMRelativeLayout) rootView, layoutLoading,
          recyclerViewCutterFrames, seekBarLayoutCutter, textCutTime, videoCutterPreview,
          videoCutterSl);
    }
    // Only a break lands here, carrying the name that was set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
