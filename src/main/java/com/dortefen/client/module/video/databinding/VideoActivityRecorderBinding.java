/*
 * Wraps the recorder screen's layout. It inflates the layout resource, looks up nineteen views
 * inside the inflated tree by resource ID and keeps them in final fields, with the root kept apart
 * for getRoot. Both inflate overloads end in bind, and bind is the only place that builds an
 * instance, so an object exists only after every lookup has returned a view. A missing view stops
 * binding with a NullPointerException that names the first absent field. Fields are set once in
 * the constructor and never reassigned, so callers can read them directly without null checks.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.preview.SquareLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.recorder.commonview.CircleRecorderView;
import com.dortefen.client.module.video.recorder.commonview.RecorderSelectFilterView;
import com.dortefen.client.module.video.recorder.commonview.ZenveLorAppProgress;

/**
 * Holds typed references to the recorder layout's views, so callers reach them as fields instead
 * of repeating findViewById, and meets the ViewBinding contract through getRoot.
 */
public final class VideoActivityRecorderBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to IMRelativeLayout; it is kept private so the root is reached
   * only through getRoot.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMRelativeLayout layoutLoading;

  @NonNull
  public final RecorderSelectFilterView recorderFilterviewFilter;

  @NonNull
  public final IMImageView recorderImgClose;

  @NonNull
  public final IMImageView recorderImgComplete;

  @NonNull
  public final IMImageView recorderImgDelete;

  @NonNull
  public final IMImageView recorderImgFilter;

  @NonNull
  public final IMImageView recorderImgLight;

  @NonNull
  public final CircleRecorderView recorderImgRecord;

  @NonNull
  public final IMImageView recorderImgSwitchCamera;

  @NonNull
  public final SquareLayout recorderLayoutBorder;

  @NonNull
  public final LinearLayout recorderLayoutFilter;

  @NonNull
  public final IMRelativeLayout recorderLayoutRecorder;

  @NonNull
  public final IMRelativeLayout recorderLayoutRoot;

  @NonNull
  public final IMLinearLayout recorderLayoutTitle;

  @NonNull
  public final ZenveLorAppProgress recorderProgressTop;

  @NonNull
  public final CustomGLSurfaceView recorderSurfaceViewPreview;

  @NonNull
  public final IMTextView recorderTxtFilter;

  @NonNull
  public final IMTextView recorderTxtRecord;

  @NonNull
  public final IMTextView recorderTxtRight;

  /**
   * Private so that bind, after all nineteen lookups succeed, is the single way to get an
   * instance; it stores each argument as given without checking it.
   */
  private VideoActivityRecorderBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout layoutLoading,
      @NonNull RecorderSelectFilterView recorderFilterviewFilter,
      @NonNull IMImageView recorderImgClose, @NonNull IMImageView recorderImgComplete,
      @NonNull IMImageView recorderImgDelete, @NonNull IMImageView recorderImgFilter,
      @NonNull IMImageView recorderImgLight, @NonNull CircleRecorderView recorderImgRecord,
      @NonNull IMImageView recorderImgSwitchCamera, @NonNull SquareLayout recorderLayoutBorder,
      @NonNull LinearLayout recorderLayoutFilter,
      @NonNull IMRelativeLayout recorderLayoutRecorder,
      @NonNull IMRelativeLayout recorderLayoutRoot, @NonNull IMLinearLayout recorderLayoutTitle,
      @NonNull ZenveLorAppProgress recorderProgressTop,
      @NonNull CustomGLSurfaceView recorderSurfaceViewPreview,
      @NonNull IMTextView recorderTxtFilter, @NonNull IMTextView recorderTxtRecord,
      @NonNull IMTextView recorderTxtRight) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.recorderFilterviewFilter = recorderFilterviewFilter;
    this.recorderImgClose = recorderImgClose;
    this.recorderImgComplete = recorderImgComplete;
    this.recorderImgDelete = recorderImgDelete;
    this.recorderImgFilter = recorderImgFilter;
    this.recorderImgLight = recorderImgLight;
    this.recorderImgRecord = recorderImgRecord;
    this.recorderImgSwitchCamera = recorderImgSwitchCamera;
    this.recorderLayoutBorder = recorderLayoutBorder;
    this.recorderLayoutFilter = recorderLayoutFilter;
    this.recorderLayoutRecorder = recorderLayoutRecorder;
    this.recorderLayoutRoot = recorderLayoutRoot;
    this.recorderLayoutTitle = recorderLayoutTitle;
    this.recorderProgressTop = recorderProgressTop;
    this.recorderSurfaceViewPreview = recorderSurfaceViewPreview;
    this.recorderTxtFilter = recorderTxtFilter;
    this.recorderTxtRecord = recorderTxtRecord;
    this.recorderTxtRight = recorderTxtRight;
  }

  /**
   * Returns the exact view object bind received, which is the top of the tree every public field
   * was found in.
   */
  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater ignores the root's layout attributes and attaches it
   * nowhere; adding it to a container is left to the caller.
   */
  @NonNull
  public static VideoActivityRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout attributes become layout
    // parameters for that parent type; false stops the inflater from attaching, so the attach
    // below happens exactly once.
    View root = inflater.inflate(R.layout.video_activity_recorder, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // view is added before bind runs, so it is already in the parent if a lookup then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these IDs, not only one from inflate; the lookups run in
   * field order and the first one that returns null decides the exception message.
   */
  @NonNull
  public static VideoActivityRecorderBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    String missingId;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // throw below; only a pass where every lookup found a view reaches the return.
    missingId: {
      // Example: if layout_loading and recorder_filterview_filter are found but recorder_img_close
      // is not, missingId was last set to "recorderImgClose", the block is left, and the message
      // reads "Missing required view with ID: recorderImgClose"; the remaining sixteen IDs are
      // never looked up.
      missingId = "layoutLoading";
      IMRelativeLayout layoutLoading = rootView.findViewById(R.id.layout_loading);
      if (layoutLoading == null) {
        break missingId;
      }

      missingId = "recorderFilterviewFilter";
      RecorderSelectFilterView recorderFilterviewFilter = rootView.findViewById(R.id.recorder_filterview_filter);
      if (recorderFilterviewFilter == null) {
        break missingId;
      }

      missingId = "recorderImgClose";
      IMImageView recorderImgClose = rootView.findViewById(R.id.recorder_img_close);
      if (recorderImgClose == null) {
        break missingId;
      }

      missingId = "recorderImgComplete";
      IMImageView recorderImgComplete = rootView.findViewById(R.id.recorder_img_complete);
      if (recorderImgComplete == null) {
        break missingId;
      }

      missingId = "recorderImgDelete";
      IMImageView recorderImgDelete = rootView.findViewById(R.id.recorder_img_delete);
      if (recorderImgDelete == null) {
        break missingId;
      }

      missingId = "recorderImgFilter";
      IMImageView recorderImgFilter = rootView.findViewById(R.id.recorder_img_filter);
      if (recorderImgFilter == null) {
        break missingId;
      }

      missingId = "recorderImgLight";
      IMImageView recorderImgLight = rootView.findViewById(R.id.recorder_img_light);
      if (recorderImgLight == null) {
        break missingId;
      }

      missingId = "recorderImgRecord";
      CircleRecorderView recorderImgRecord = rootView.findViewById(R.id.recorder_img_record);
      if (recorderImgRecord == null) {
        break missingId;
      }

      missingId = "recorderImgSwitchCamera";
      IMImageView recorderImgSwitchCamera = rootView.findViewById(R.id.recorder_img_switch_camera);
      if (recorderImgSwitchCamera == null) {
        break missingId;
      }

      missingId = "recorderLayoutBorder";
      SquareLayout recorderLayoutBorder = rootView.findViewById(R.id.recorder_layout_border);
      if (recorderLayoutBorder == null) {
        break missingId;
      }

      missingId = "recorderLayoutFilter";
      LinearLayout recorderLayoutFilter = rootView.findViewById(R.id.recorder_layout_filter);
      if (recorderLayoutFilter == null) {
        break missingId;
      }

      missingId = "recorderLayoutRecorder";
      IMRelativeLayout recorderLayoutRecorder = rootView.findViewById(R.id.recorder_layout_recorder);
      if (recorderLayoutRecorder == null) {
        break missingId;
      }

      missingId = "recorderLayoutRoot";
      IMRelativeLayout recorderLayoutRoot = rootView.findViewById(R.id.recorder_layout_root);
      if (recorderLayoutRoot == null) {
        break missingId;
      }

      missingId = "recorderLayoutTitle";
      IMLinearLayout recorderLayoutTitle = rootView.findViewById(R.id.recorder_layout_title);
      if (recorderLayoutTitle == null) {
        break missingId;
      }

      missingId = "recorderProgressTop";
      ZenveLorAppProgress recorderProgressTop = rootView.findViewById(R.id.recorder_progress_top);
      if (recorderProgressTop == null) {
        break missingId;
      }

      missingId = "recorderSurfaceViewPreview";
      CustomGLSurfaceView recorderSurfaceViewPreview = rootView.findViewById(R.id.recorder_surface_view_preview);
      if (recorderSurfaceViewPreview == null) {
        break missingId;
      }

      missingId = "recorderTxtFilter";
      IMTextView recorderTxtFilter = rootView.findViewById(R.id.recorder_txt_filter);
      if (recorderTxtFilter == null) {
        break missingId;
      }

      missingId = "recorderTxtRecord";
      IMTextView recorderTxtRecord = rootView.findViewById(R.id.recorder_txt_record);
      if (recorderTxtRecord == null) {
        break missingId;
      }

      missingId = "recorderTxtRight";
      IMTextView recorderTxtRight = rootView.findViewById(R.id.recorder_txt_right);
      if (recorderTxtRight == null) {
        break missingId;
      }

      // The root must itself be an IMRelativeLayout; any other view type fails here with a
      // ClassCastException even when all nineteen views were found.
      return new VideoActivityRecorderBinding((IMRelativeLayout) rootView, layoutLoading,
          recorderFilterviewFilter, recorderImgClose, recorderImgComplete, recorderImgDelete,
          recorderImgFilter, recorderImgLight, recorderImgRecord, recorderImgSwitchCamera,
          recorderLayoutBorder, recorderLayoutFilter, recorderLayoutRecorder, recorderLayoutRoot,
          recorderLayoutTitle, recorderProgressTop, recorderSurfaceViewPreview, recorderTxtFilter,
          recorderTxtRecord, recorderTxtRight);
    }
    // Reached only by a break, so missingId holds the name set just before the failed lookup; the
    // message carries the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
