/*
 * Binds the image processing prompt layout: a FrameLayout root holding a ProgressBar and a tips
 * TextView, both required and looked up by ID in bind.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

/**
 * 图片处理提示
 */

public final class CmJobstoreDialogImgUploadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tips;

  /**
   * Called only from bind, after both lookups have returned non-null views.
   */
  private CmJobstoreDialogImgUploadingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView tips) {
    this.rootView = rootView;
    this.progress = progress;
    this.tips = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreDialogImgUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreDialogImgUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and the addView that follows does. Passing attachToParent true
    // with a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.cm_jobstore_dialog_img_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreDialogImgUploadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, progress first and then tips. The first one that returns null ends the
    // block, so if both are missing, only the progress view is named.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new CmJobstoreDialogImgUploadingBinding((FrameLayout) rootView, progress, tips);
    }
    // Converts the failing ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
