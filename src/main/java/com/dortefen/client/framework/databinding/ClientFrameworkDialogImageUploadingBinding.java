/*
 * Binds the image-uploading dialog layout, an IMFrameLayout root holding an IMProgressBar and an
 * IMTextView. inflate creates the tree from R.layout.client_framework_dialog_image_uploading and
 * passes it to bind. bind finds both views by ID and throws, naming the first one it cannot find.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMProgressBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.R;

public final class ClientFrameworkDialogImageUploadingBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts its argument to IMFrameLayout to fill this field.
   */
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMProgressBar progress;

  @NonNull
  public final IMTextView tips;

  private ClientFrameworkDialogImageUploadingBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMProgressBar progress, @NonNull IMTextView tips) {
    this.rootView = rootView;
    this.progress = progress;
    this.tips = tips;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkDialogImageUploadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkDialogImageUploadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it happens in the next step when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.client_framework_dialog_image_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkDialogImageUploadingBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // progress is looked up before tips. If both are absent, the message names only "progress",
    // because the block is left at the first null.
    missingView: {
      missingId = "progress";
      IMProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingView;
      }

      missingId = "tips";
      IMTextView tips = rootView.findViewById(R.id.tips);
      if (tips == null) {
        break missingView;
      }

      return new ClientFrameworkDialogImageUploadingBinding((IMFrameLayout) rootView, progress,
          tips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
